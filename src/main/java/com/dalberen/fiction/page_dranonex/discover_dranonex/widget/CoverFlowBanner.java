/*
 * Cover-flow carousel that moves forward one item every 2000 ms while it is not being touched. It
 * treats its adapter as a looped list whose first item is a copy of the last real item and whose
 * last item is a copy of the first. Selecting either copy jumps without animation to the matching
 * real item. Selecting a real item moves an attached BannerIndicator to that item's index minus
 * one.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @description 轮播
 */

public class CoverFlowBanner extends RecyclerCoverFlow {
    public BannerIndicator indicator;
    public boolean isTouching;
    public final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // The constructor and onAttachedToWindow both post this task, so removing pending
            // copies first keeps only one queued run.
            removeCallbacks(this);
            if (!isTouching && getAdapter() != null) {
                int currentItem = getSelectedPos();
                // Scrolling stops at the last index; the loop continues because selecting that
                // copy jumps back to position 1.
                if (currentItem < getAdapter().getItemCount() - 1) {
                    smoothScrollToPosition(currentItem + 1);
                }
            }
            // The task reposts even while the view is touched, so auto-scroll resumes after the
            // finger lifts.
            postDelayed(this, 2000);
        }
    };

    public CoverFlowBanner(Context context) {
        this(context, null);
    }

    public CoverFlowBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverFlowBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupAutoScroll();
    }

    /**
     * 设置自动滚动
     */
    public void setupAutoScroll() {
        // Scrolling starts at construction, stops in onDetachedFromWindow and starts again in
        // onAttachedToWindow.
        postDelayed(autoScrollTask, 2000);
        setOnItemSelectedListener(position -> onPageSelected(position));
    }

    /**
     * 手势监测
     *
     * @param ev 事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only DOWN, UP and CANCEL change the flag. All other actions leave it unchanged.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 监听
     *
     * @param position 位置
     */
    private void onPageSelected(int position) {
        RecyclerView.Adapter adapter = getAdapter();
        // Adapters with fewer than three items are not treated as looped and leave the indicator
        // unchanged.
        if (adapter != null && adapter.getItemCount() >= 3) {
            if (position == 0) {
                // 轮播图(1,2,3,4,5) 添加后变成(5,1,2,3,4,5,1)
                // 第一项实际是图5，跳到倒数第二项(图5)，切换不会产生跳跃
                scrollToPosition(adapter.getItemCount() - 2);
            } else if (position == adapter.getItemCount() - 1) {
                // 最后一项实际是图1，跳到第1项(图1)，切换不会产生跳跃
                scrollToPosition(1);
            } else {
                // 修改指示器状态
                if (indicator != null) {
                    indicator.setCurrentPosition(position - 1);
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(autoScrollTask, 2000);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(autoScrollTask);
    }

    public void setIndicator(BannerIndicator indicator) {
        if (indicator != null) {
            this.indicator = indicator;
            // This must be called after an adapter is set. The two copies are left out of the
            // count, so 7 items give 5 cells, and selection 1 maps to cell 0.
            this.indicator.setCellCount(getAdapter().getItemCount() - 2);
            this.indicator.setCurrentPosition(getSelectedPos() - 1);
        }
    }
}
