/*
 * Binds the catalog screen's views to fields of BkCatalogDeerUIActivity and sends clicks on three
 * views to its single onViewClicked(View) handler. The constructor looks up each view by id in the
 * source view and assigns it to the target. unbind later nulls those fields and removes the
 * listeners. The binding keeps its own references to the clickable views so their listeners can
 * still be removed after the target's fields are cleared.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;

public class BkCatalogDeerUIActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind nulls it; a null target is how a second unbind call is detected.
     */
    public BkCatalogDeerUIActivity target;
    public View viewRangeMenu;
    public View viewListOrder;
    public View viewCatalog;

    /**
     * Every lookup is required: a missing id or a view of the wrong type throws
     * IllegalStateException naming the quoted field or method, so the layout must contain all
     * these ids.
     */
    public BkCatalogDeerUIActivity_ViewBinding(BkCatalogDeerUIActivity target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
        target.tvChaptersTotal = Utils.findRequiredViewAsType(source, R.id.tv_chapters_total, "field 'tvChaptersTotal'", TextView.class);
        target.ivArrowDown = Utils.findRequiredViewAsType(source, R.id.iv_arrow_down, "field 'ivArrowDown'", ImageView.class);
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.rvRangeMenu = Utils.findRequiredViewAsType(source, R.id.rv_range_menu, "field 'rvRangeMenu'", RecyclerView.class);
        viewRangeMenu = Utils.findRequiredView(source, R.id.fl_range_menu, "field 'flRangeMenu' and method 'onViewClicked'");
        target.flRangeMenu = Utils.castView(viewRangeMenu, R.id.fl_range_menu, "field 'flRangeMenu'", FrameLayout.class);
        // The debouncing listener drops a second click that arrives before the first is released,
        // so a quick double tap reaches onViewClicked once.
        viewRangeMenu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view has no field on the activity; it is kept here only so its listener can be
        // removed in unbind.
        viewListOrder = Utils.findRequiredView(source, R.id.iv_list_order, "method 'onViewClicked'");
        viewListOrder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewCatalog = Utils.findRequiredView(source, R.id.cl_catalog, "method 'onViewClicked'");
        viewCatalog.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BkCatalogDeerUIActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerView = null;
        target.emptyErrorView = null;
        target.tvChaptersTotal = null;
        target.ivArrowDown = null;
        target.vLine = null;
        target.rvRangeMenu = null;
        target.flRangeMenu = null;
        // Listeners are removed through the binding's own references, because the activity's
        // flRangeMenu was already nulled above.
        viewRangeMenu.setOnClickListener(null);
        viewRangeMenu = null;
        viewListOrder.setOnClickListener(null);
        viewListOrder = null;
        viewCatalog.setOnClickListener(null);
        viewCatalog = null;
    }
}
