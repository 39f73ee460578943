package com.dalberen.fiction.base_dranonex.commonlist_dranonex.skinviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import novel.app.core.base.list.decoration.LineDividerDecoration;

import p.a.i.g_2;

public class SkinCompatRecycleView extends RecyclerView implements g_2 {

    public final p.a.i.a skinHelper;

    public SkinCompatRecycleView(Context context) {
        this(context, null);
    }

    public SkinCompatRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new p.a.i.a(this);
        skinHelper.c(attrs, defStyleAttr);
    }

    @Override
    public void t() {
        // Only the first decoration survives. All are removed, then only it, or its rebuilt copy,
        // is added back. With no decorations nothing happens, and skinHelper.b() is not called.
        int count = getItemDecorationCount();
        if(count > 0){
            n_2 decoration = getItemDecorationAt(0);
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
            if (skinHelper != null) {
                skinHelper.b();
            }
        }
    }
}
