// Small stand-in for zhpan BannerViewPager, written for this build; not the library itself.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.base.IIndicator;

import java.util.List;

/** A ViewPager2 banner that turns its pages every few seconds and drives an indicator. */
public class BannerViewPager<T> extends FrameLayout implements DefaultLifecycleObserver {
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 mViewPager;
    private BaseBannerAdapter<T> mAdapter;
    private IIndicator mIndicator;
    private OnPageClickListener mClickListener;
    /**
     * Fixed here, while the library's setInterval can change it.
     */
    private static final int INTERVAL = 3000;
    private boolean mLooping;
    private final Runnable mLoop = new Runnable() {
        @Override public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getItemCount();
            if (count > 1) {
                // From the last page this scrolls back through every page to page 0; the library
                // loops by default, so the first page follows the last one directly.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
                postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerViewPager(Context context) { this(context, null); }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(-1, -1));
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override public void onPageSelected(int position) {
                if (mIndicator != null) mIndicator.onPageSelected(position);
            }
        });
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    @Override public void onResume(LifecycleOwner owner) { startLoop(); }

    @Override public void onPause(LifecycleOwner owner) { stopLoop(); }

    @Override public void onDestroy(LifecycleOwner owner) { stopLoop(); }

    public BannerViewPager<T> setIndicatorView(IIndicator indicator) {
        mIndicator = indicator;
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mAdapter = adapter;
        adapter.mPageClickListener = mClickListener;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        mClickListener = listener;
        if (mAdapter != null) mAdapter.mPageClickListener = listener;
        return this;
    }

    public void create() { create(null); }

    public void create(List<T> data) {
        if (mAdapter == null) throw new NullPointerException("You must set adapter for BannerViewPager");
        mViewPager.setAdapter(mAdapter);
        refreshData(data);
    }

    public void refreshData(List<T> list) {
        stopLoop();
        mAdapter.setData(list);
        mViewPager.setCurrentItem(0, false);
        if (mIndicator != null) {
            mIndicator.setPageSize(mAdapter.getItemCount());
            mIndicator.onPageSelected(0);
            mIndicator.notifyDataChanged();
        }
        startLoop();
    }

    public List<T> getData() { return mAdapter == null ? null : mAdapter.getData(); }

    public void startLoop() {
        if (mLooping || mAdapter == null || mAdapter.getItemCount() <= 1) return;
        mLooping = true;
        postDelayed(mLoop, INTERVAL);
    }

    public void stopLoop() {
        mLooping = false;
        removeCallbacks(mLoop);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
