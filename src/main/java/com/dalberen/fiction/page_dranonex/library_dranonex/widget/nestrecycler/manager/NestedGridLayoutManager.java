/*
 * A GridLayoutManager whose scrolling can be switched off: onSelected stores the flag, and both
 * canScroll methods check it before taking the superclass answer. It also requests the same extra
 * layout space on every pass.
 */
package com.dalberen.fiction.page_dranonex.library_dranonex.widget.nestrecycler.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.library.ui.selection.SelectionListener;

public class NestedGridLayoutManager extends GridLayoutManager implements SelectionListener {
    /**
     * Starts true, so scrolling follows the orientation until onSelected(false) arrives.
     */
    public boolean scrollEnabled = true;

    public NestedGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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

    // Lays out a large extra area beyond the visible part.
    @Override
    public int getExtraLayoutSpace(RecyclerView.State state) {
        // The state argument is ignored, so the same value is returned even when the adapter is
        // empty.
        return 200000;
    }
}
