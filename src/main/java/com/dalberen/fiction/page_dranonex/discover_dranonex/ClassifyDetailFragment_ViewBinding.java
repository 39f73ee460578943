/*
 * Looks up the refresh layout, list and empty/error view of the tag list fragment and writes them
 * into its fields. unbind nulls them, and the null checks in the fragment's result callbacks rely
 * on that.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ClassifyDetailFragment_ViewBinding implements Unbinder {
    public ClassifyDetailFragment target;

    public ClassifyDetailFragment_ViewBinding(ClassifyDetailFragment target, View source) {
        this.target = target;

        // Throws if a view id is missing from the fragment layout or has another type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    }

    @Override
    public void unbind() {
        ClassifyDetailFragment target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.recyclerView = null;
        target.emptyErrorView = null;
    }
}
