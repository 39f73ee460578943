/*
 * Gives a skinnable LinearLayout a divider drawable that follows the active skin. Construction
 * reads android:divider from the layout attributes, stores its resource id and sets the drawable.
 * Each later applySkin() call reloads the drawable for the current skin.
 */
package com.dalberen.fiction.base_dranonex.commonlist_dranonex.skinviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.dalberen.fiction.R;

import skin.support.content.res.SkinCompatResources;

import skin.support.widget.SkinCompatLinearLayout;

/**
 * Keeps the divider resource id so that applySkin() can load the drawable again.
 */
public class SupportNightDividerLinearLayout extends SkinCompatLinearLayout {

    public int dividerResId;

    public SupportNightDividerLinearLayout(Context context) {
        super(context);
        loadDivider(context,null);
    }

    public SupportNightDividerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDivider(context,attrs);
    }

    public SupportNightDividerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadDivider(context,attrs);
    }

    public final void loadDivider(Context context, AttributeSet attrs){
        // Built without attrs, dividerResId stays 0 and applySkin() leaves the divider alone.
        if(attrs == null){
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs,new int[]{android.R.attr.divider});
        if(ta == null){
            return;
        }
        // If the layout omits android:divider, the common horizontal divider is used. So once
        // attrs are read, dividerResId is either the layout's id or that default.
        dividerResId = ta.getResourceId(0,R.drawable.dranonex_common_horizontal_divider);
        ta.recycle();
        // Loading through SkinCompatResources picks the active skin's variant of the drawable, not
        // always the base resource.
        Drawable drawable = SkinCompatResources.getDrawableCompat(context,dividerResId);
        setDividerDrawable(drawable);
    }

    @Override
    public void applySkin() {
        // The parent reskins its own attributes first, then the divider is swapped.
        super.applySkin();
        if(dividerResId != 0){
            Drawable drawable = SkinCompatResources.getDrawableCompat(getContext(),dividerResId);
            setDividerDrawable(drawable);
        }
    }
}
