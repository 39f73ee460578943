/*
 * A StaggeredGridLayoutManager, built only from XML attributes, whose scrolling the
 * SelectionListener callback can switch off: each canScroll method returns false while the flag is
 * false and otherwise gives the superclass answer.
 */
package com.dalberen.fiction.page_dranonex.library_dranonex.widget.nestrecycler.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.library.ui.selection.SelectionListener;

public class NestedStaggeredGridLayoutManager extends StaggeredGridLayoutManager implements SelectionListener {


    /**
     * Public and starting true, so it can also be set directly without going through onSelected.
     */
    public boolean scrollEnabled = true;

    public NestedStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollHorizontally() {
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
