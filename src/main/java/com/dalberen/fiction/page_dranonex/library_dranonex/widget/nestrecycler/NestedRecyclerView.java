package com.dalberen.fiction.page_dranonex.library_dranonex.widget.nestrecycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An outer list whose last item holds an inner list. Scrolling up inside the inner list first
 * carries the outer list to its end, scrolling down lets the inner list reach its top before the
 * outer list moves, and a fling that reaches the outer list's end carries on in the inner list.
 */
public class NestedRecyclerView extends RecyclerView implements NestedScrollingParent2 {

    public interface ChildRecyclerViewHelper {
        RecyclerView getChildRecyclerView();
    }

    private ChildRecyclerViewHelper childHelper;
    private int flingVelocityY;

    public NestedRecyclerView(Context context) {
        this(context, null);
    }

    public NestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChildRecyclerViewHelper(ChildRecyclerViewHelper helper) {
        this.childHelper = helper;
    }

    private RecyclerView child() {
        return childHelper == null ? null : childHelper.getChildRecyclerView();
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        boolean fling = super.fling(velocityX, velocityY);
        flingVelocityY = fling ? velocityY : 0;
        return fling;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            flingVelocityY = 0;
        }
        if (state == SCROLL_STATE_IDLE) {
            RecyclerView child = child();
            if (flingVelocityY > 0 && child != null && !canScrollVertically(1)) {
                child.fling(0, flingVelocityY / 2);
            }
            flingVelocityY = 0;
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        boolean outerFirst = dy > 0 ? canScrollVertically(1)
                : dy < 0 && !target.canScrollVertically(-1) && canScrollVertically(-1);
        if (outerFirst) {
            scrollBy(0, dy);
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (dyUnconsumed < 0) {
            scrollBy(0, dyUnconsumed);
        }
    }
}
