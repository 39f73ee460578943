/*
 * A LinearLayoutManager whose scrolling can be switched off: onSelected stores a flag that both
 * canScroll methods check before deferring to the superclass, which still decides by orientation.
 */
package com.dalberen.fiction.page_dranonex.library_dranonex.widget.nestrecycler.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.library.ui.selection.SelectionListener;

public class NestedLinearLayoutManager extends LinearLayoutManager implements SelectionListener {

    public boolean scrollEnabled = true;

    public NestedLinearLayoutManager(Context context) {
        super(context);
    }

    public NestedLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollHorizontally() {
        // Example: with scrollEnabled false this is false even for a horizontal list; with it
        // true, a vertical list still gets false from the superclass.
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    // Turns scrolling in both directions on or off.
    @Override
    public void onSelected(boolean isSelected) {
        scrollEnabled = isSelected;
    }
}
