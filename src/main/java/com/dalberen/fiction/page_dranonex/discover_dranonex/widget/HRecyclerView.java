/*
 * Keeps a sideways drag inside this list by asking the parent view not to intercept touches. Every
 * press claims the gesture, and each move then keeps it here or hands it back, depending on which
 * way the finger has gone further. The constructor sets a horizontal layout manager, so every
 * instance scrolls sideways.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A sideways list placed inside a vertical one: a drag that is more sideways than up or down
 * stays with this list instead of scrolling the page.
 */
public class HRecyclerView extends RecyclerView {
    /**
     * The press position; each move is measured from this point.
     */
    private float downX;
    private float downY;

    public HRecyclerView(Context context) {
        this(context, null);
    }

    public HRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Claiming the gesture at the press stops the parent from taking it before the
                // first move can be judged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A tie counts as sideways. For example, dx 12 with dy 12 keeps the drag here,
                // while dy 13 lets the parent intercept again.
                getParent().requestDisallowInterceptTouchEvent(
                        Math.abs(ev.getX() - downX) >= Math.abs(ev.getY() - downY));
                break;
            default:
                break;
        }
        // Every event still reaches RecyclerView, so this list scrolls as usual.
        return super.dispatchTouchEvent(ev);
    }
}
