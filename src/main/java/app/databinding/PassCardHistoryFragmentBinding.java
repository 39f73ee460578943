/*
 * Stores the list and refresh container of a pass-card history page in final fields.
 * PassCardHistoryBindingImpl finds them by id and passes them in slot order, the list first and
 * then the refresh layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of one pass-card history page; BaseFragment gets it from DataBindingUtil.inflate.
 */
public abstract class PassCardHistoryFragmentBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    public PassCardHistoryFragmentBinding(Object boundComponent, View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        ) {
        // The count is forwarded unchanged; PassCardHistoryBindingImpl passes 0.
        super(boundComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
