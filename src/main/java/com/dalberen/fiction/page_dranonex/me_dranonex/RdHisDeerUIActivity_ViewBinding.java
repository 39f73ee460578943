/*
 * Fills the four BindView fields of RdHisDeerUIActivity with views found by id in the given
 * source, and sets them back to null on unbind. findRequiredViewAsType fails when a view is
 * missing or has another type, naming the field in its message.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex;

import android.view.View;

import butterknife.Unbinder;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.SimpleTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import butterknife.internal.Utils;

public class RdHisDeerUIActivity_ViewBinding implements Unbinder {
    public RdHisDeerUIActivity target;

    public RdHisDeerUIActivity_ViewBinding(RdHisDeerUIActivity target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", SimpleTitleView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeRecyclerView.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    }

    @Override
    public void unbind() {
        RdHisDeerUIActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.emptyErrorView = null;
    }
}
