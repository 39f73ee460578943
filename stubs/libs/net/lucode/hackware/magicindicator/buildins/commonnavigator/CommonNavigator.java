// Small stand-in for MagicIndicator, written for this build; not the library itself.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.*;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter's title views in a row, its indicator behind them. In adjust mode the titles share
 * the width by weight; otherwise the row scrolls sideways to keep the current title in view.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitles;
    private IPagerIndicator mIndicator;
    private int mCurrent;
    private final List<PositionData> mPositions = new ArrayList<>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override public void onChanged() { init(); }
    };

    public CommonNavigator(Context context) { super(context); }

    public boolean isAdjustMode() { return mAdjustMode; }

    public void setAdjustMode(boolean adjustMode) { mAdjustMode = adjustMode; }

    public CommonNavigatorAdapter getAdapter() { return mAdapter; }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(mObserver);
        init();
    }

    public IPagerTitleView getPagerTitleView(int i) { return mTitles == null ? null : (IPagerTitleView) mTitles.getChildAt(i); }

    private void init() {
        removeAllViews();
        mTitles = null;
        mScrollView = null;
        if (mAdapter == null) return;
        Context c = getContext();
        FrameLayout content = new FrameLayout(c);
        mTitles = new LinearLayout(c);
        mIndicator = mAdapter.getIndicator(c);
        if (mIndicator instanceof View) content.addView((View) mIndicator, -1, -1);
        content.addView(mTitles, -1, -1);
        if (mAdjustMode) {
            addView(content, -1, -1);
        } else {
            mScrollView = new HorizontalScrollView(c);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.addView(content, -2, -1);
            addView(mScrollView, -1, -1);
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View v = (View) mAdapter.getTitleView(c, i);
            mTitles.addView(v, mAdjustMode ? new LinearLayout.LayoutParams(0, -1, mAdapter.getTitleWeight(c, i)) : new LinearLayout.LayoutParams(-2, -1));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitles == null) return;
        mPositions.clear();
        for (int i = 0; i < mTitles.getChildCount(); i++) {
            View v = mTitles.getChildAt(i);
            PositionData d = new PositionData();
            d.mLeft = v.getLeft(); d.mTop = v.getTop(); d.mRight = v.getRight(); d.mBottom = v.getBottom();
            // The library takes text bounds from titles that report them through
            // IMeasurablePagerTitleView; here only a TextView's measured text counts, and any
            // other view uses its full width.
            int text = v instanceof TextView ? (int) ((TextView) v).getPaint().measureText(((TextView) v).getText().toString()) : d.width();
            d.mContentLeft = d.mLeft + (d.width() - text) / 2;
            d.mContentRight = d.mContentLeft + text;
            mPositions.add(d);
        }
        if (mIndicator != null) mIndicator.onPositionDataProvide(mPositions);
        onPageSelected(mCurrent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitles == null) return;
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int n = mTitles.getChildCount();
        // leftToRight is always true here, whereas the library works out the scroll direction and
        // gives the percentages to match.
        if (position < n) getPagerTitleView(position).onLeave(position, n, positionOffset, true);
        if (position + 1 < n) getPagerTitleView(position + 1).onEnter(position + 1, n, positionOffset, true);
    }

    @Override
    public void onPageSelected(int position) {
        mCurrent = position;
        if (mTitles == null) return;
        int n = mTitles.getChildCount();
        for (int i = 0; i < n; i++) {
            if (i == position) getPagerTitleView(i).onSelected(i, n); else getPagerTitleView(i).onDeselected(i, n);
        }
        if (mIndicator != null) mIndicator.onPageSelected(position);
        if (mScrollView != null && position < mPositions.size()) {
            PositionData d = mPositions.get(position);
            mScrollView.smoothScrollTo(d.mLeft + d.width() / 2 - getWidth() / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) mIndicator.onPageScrollStateChanged(state);
    }

    @Override public void onAttachToMagicIndicator() { init(); }

    @Override public void onDetachFromMagicIndicator() { }

    @Override public void notifyDataSetChanged() { init(); }
}
