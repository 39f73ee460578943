package com.dalberen.fiction.base_dranonex.commonlist_dranonex.skinviews;

import android.content.Context;
import skin.support.widget.SkinCompatBackgroundHelper;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import novel.app.core.base.list.decoration.LineDividerDecoration;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatRecycleView extends RecyclerView implements SkinCompatSupportable {

    public final SkinCompatBackgroundHelper skinHelper;

    public SkinCompatRecycleView(Context context) {
        this(context, null);
    }

    public SkinCompatRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        // Only the first decoration survives. All are removed, then only it, or its rebuilt copy,
        // is added back. The background is reskinned with or without decorations.
        int count = getItemDecorationCount();
        if(count > 0){
            RecyclerView.ItemDecoration decoration = getItemDecorationAt(0);
            // Recreate the divider so it reloads its resources for the current skin
            if(decoration instanceof LineDividerDecoration){
                LineDividerDecoration decoration1 = (LineDividerDecoration)decoration;
                decoration = new LineDividerDecoration(getContext(),decoration1.getOrientation(),decoration1.getDividerSize());
            }
            // Removing index 0 count times empties the list however the indices shift.
            for (int i = count; i > 0; i--) {
                removeItemDecorationAt(0);
            }
            addItemDecoration(decoration);
        }
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }
}
