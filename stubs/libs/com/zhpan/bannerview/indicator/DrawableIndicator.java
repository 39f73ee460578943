// Small stand-in for zhpan BannerViewPager, written for this build; not the library itself.
package com.zhpan.bannerview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zhpan.indicator.base.IIndicator;

/** A row of drawables: the checked one for the current page, the normal one for the others. */
public class DrawableIndicator extends View implements IIndicator {
    private Drawable mNormal, mChecked;
    private int mGap, mPageSize, mCurrent;

    public DrawableIndicator(Context context) { this(context, null); }

    public DrawableIndicator(Context context, AttributeSet attrs) { super(context, attrs); }

    public DrawableIndicator setIndicatorDrawable(int normalDrawable, int checkedDrawable) {
        mNormal = ContextCompat.getDrawable(getContext(), normalDrawable);
        mChecked = ContextCompat.getDrawable(getContext(), checkedDrawable);
        requestLayout();
        return this;
    }

    public DrawableIndicator setIndicatorGap(int gap) {
        mGap = gap;
        requestLayout();
        return this;
    }

    @Override public void setPageSize(int pageSize) { mPageSize = pageSize; }

    @Override public void onPageSelected(int position) { mCurrent = position; invalidate(); }

    @Override public void notifyDataChanged() { requestLayout(); }

    private int width() {
        int w = 0;
        for (int i = 0; i < mPageSize; i++) w += (i == mCurrent ? mChecked : mNormal).getIntrinsicWidth() + (i > 0 ? mGap : 0);
        return w;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean none = mNormal == null || mChecked == null;
        setMeasuredDimension(resolveSize(none ? 0 : width(), widthSpec),
                resolveSize(none ? 0 : Math.max(mNormal.getIntrinsicHeight(), mChecked.getIntrinsicHeight()), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mNormal == null || mChecked == null) return;
        for (int i = 0, left = 0; i < mPageSize; i++) {
            Drawable d = i == mCurrent ? mChecked : mNormal;
            int top = (getHeight() - d.getIntrinsicHeight()) / 2;
            d.setBounds(left, top, left + d.getIntrinsicWidth(), top + d.getIntrinsicHeight());
            d.draw(canvas);
            left += d.getIntrinsicWidth() + mGap;
        }
    }
}
