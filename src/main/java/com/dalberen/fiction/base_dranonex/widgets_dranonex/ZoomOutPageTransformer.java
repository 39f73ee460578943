package com.dalberen.fiction.base_dranonex.widgets_dranonex;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/** Shrinks pages as they move away from the centre, so the side covers look smaller. */
public class ZoomOutPageTransformer implements ViewPager2.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
