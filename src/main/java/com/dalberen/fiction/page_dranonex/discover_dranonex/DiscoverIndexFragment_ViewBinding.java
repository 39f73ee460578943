/*
 * Butter Knife binding that looks up four views by id in the inflated layout and assigns them to
 * DiscoverIndexFragment's fields; unbind clears them again. findRequiredViewAsType throws when an
 * id is missing or the view has another type, so these ids must stay in the layout.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DiscoverIndexFragment_ViewBinding implements Unbinder {
    public DiscoverIndexFragment target;

    public DiscoverIndexFragment_ViewBinding(DiscoverIndexFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        DiscoverIndexFragment target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.recyclerView = null;
        target.emptyErrorView = null;
        target.llContent = null;
    }
}
