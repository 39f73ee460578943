/*
 * Shrinks each visible child in proportion to how far its centre lies from the list's horizontal
 * centre. The scale is recomputed after every layout and every scroll step, so it follows the
 * motion.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A sideways list whose items shrink as they move away from its centre. */
public class ScaleInRecyclerView extends HRecyclerView {
    /**
     * Smallest scale, reached when a child's centre is half the list's width or more from the
     * middle.
     */
    private static final float MIN_SCALE = 0.8f;

    public ScaleInRecyclerView(Context context) {
        this(context, null);
    }

    public ScaleInRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleInRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scaleChildren();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        scaleChildren();
    }

    private void scaleChildren() {
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // For example, width 1000 and a child centred at 750 give distance 250 and scale 1 −
            // 0.25×0.4 = 0.9. Math.max(1, getWidth()) avoids dividing by zero before the view has
            // a width.
            float distance = Math.abs((child.getLeft() + child.getRight()) / 2f - center);
            float scale = 1 - Math.min(1f, distance / Math.max(1, getWidth())) * (1 - MIN_SCALE) * 2;
            scale = Math.max(MIN_SCALE, scale);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
