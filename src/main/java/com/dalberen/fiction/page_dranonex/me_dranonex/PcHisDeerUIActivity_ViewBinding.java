/*
 * Binds PcHisDeerUIActivity's three view fields to views found under a given root view, and clears
 * them again in unbind. Each lookup is required, so a layout missing any of these ids fails in the
 * constructor with the quoted field name in the error.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PcHisDeerUIActivity_ViewBinding implements Unbinder {
    public PcHisDeerUIActivity target;

    public PcHisDeerUIActivity_ViewBinding(PcHisDeerUIActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    }

    @Override
    public void unbind() {
        PcHisDeerUIActivity target = this.target;
        // The target is cleared right after this check, so a second unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.emptyErrorView = null;
    }
}
