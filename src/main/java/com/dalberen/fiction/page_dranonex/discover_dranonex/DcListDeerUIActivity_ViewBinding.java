/*
 * Looks up the refresh layout, list, title bar and empty/error view of the column list activity
 * and writes them into its fields. unbind nulls them again, and the activity's null checks rely on
 * that after teardown.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.SimpleTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DcListDeerUIActivity_ViewBinding implements Unbinder {
    public DcListDeerUIActivity target;

    public DcListDeerUIActivity_ViewBinding(DcListDeerUIActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing from the layout or its view has a
        // different type, so all four views must be present.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvList'", RecyclerView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", SimpleTitleView.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    }

    @Override
    public void unbind() {
        DcListDeerUIActivity target = this.target;
        // A repeated unbind throws, because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.rvList = null;
        target.mTitleView = null;
        target.emptyErrorView = null;
    }
}
