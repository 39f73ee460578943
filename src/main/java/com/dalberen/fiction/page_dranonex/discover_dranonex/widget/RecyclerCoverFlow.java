/*
 * Keeps one item in the middle of the scaled sideways list and reports which item that is. A
 * PagerSnapHelper, attached in the constructor, finds the centred child, and getSelectedPos reads
 * that child's adapter position. The listener is called when scrolling comes to rest and on every
 * scrollToPosition call. Both scroll methods measure from the child that is snapped now, and they
 * fall back to plain RecyclerView behaviour when there is none.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * A cover flow: the item at the centre is the selected one and the others shrink beside it. The
 * list always settles with one item centred, and the listener hears each selection.
 */
public class RecyclerCoverFlow extends ScaleInRecyclerView {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * findSnapView on this helper decides which child counts as selected, both for getSelectedPos
     * and for measuring scroll distances.
     */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnItemSelectedListener itemSelectedListener;

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        snapHelper.attachToRecyclerView(this);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    /**
     * Returns 0 when there is no layout manager or no child to snap to.
     */
    public int getSelectedPos() {
        View view = snapView();
        return view == null ? 0 : getLayoutManager().getPosition(view);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            notifySelected();
        }
    }

    /** Jumps to the item with it centred, and reports it as selected. */
    @Override
    public void scrollToPosition(int position) {
        View current = snapView();
        // The left offset (width minus item width) / 2 centres the target when it is as wide as
        // the current item. For example, width 1080 and item 600 give 240. Without a snapped child
        // there is nothing to measure, so the plain jump is used.
        if (current != null && getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, (getWidth() - itemWidth(current)) / 2);
        } else {
            super.scrollToPosition(position);
        }
        // The requested position is reported at once, without waiting for the list to go idle.
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(position);
        }
    }

    /** Glides to the item so that it ends centred. */
    @Override
    public void smoothScrollToPosition(int position) {
        View current = snapView();
        if (current == null) {
            super.smoothScrollToPosition(position);
            return;
        }
        // The distance that centres the current item, plus one item width for each position
        // stepped. For example, the current item is at 3 and 20 px off centre, the target is 5,
        // and items are 600 wide: 20 + 2×600 = 1220 px. This is exact only when every item has the
        // current item's width.
        int[] distance = snapHelper.calculateDistanceToFinalSnap(getLayoutManager(), current);
        smoothScrollBy(distance[0] + (position - getLayoutManager().getPosition(current)) * itemWidth(current), 0);
    }

    private View snapView() {
        return getLayoutManager() == null ? null : snapHelper.findSnapView(getLayoutManager());
    }

    /**
     * Decorated width plus left and right margins, which is the step from one item's centre to the
     * next.
     */
    private int itemWidth(View item) {
        LayoutParams params = (LayoutParams) item.getLayoutParams();
        return getLayoutManager().getDecoratedMeasuredWidth(item) + params.leftMargin + params.rightMargin;
    }

    private void notifySelected() {
        // Nothing is reported without a listener, an adapter, or at least one item, so an empty
        // list never reports the fallback position 0.
        if (itemSelectedListener != null && getAdapter() != null && getAdapter().getItemCount() > 0) {
            itemSelectedListener.onItemSelected(getSelectedPos());
        }
    }
}
