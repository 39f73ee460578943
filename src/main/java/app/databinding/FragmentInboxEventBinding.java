/*
 * Holds typed references to the three id'd views of the inbox events layout: an EmptyErrorView, a
 * RecyclerView and a SmartRefreshLayout. A subclass finds these views by id and passes them to the
 * constructor, which keeps them in final fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the inbox events page; InboxEventFragment gets it from DataBindingUtil.inflate.
 */
public abstract class FragmentInboxEventBinding extends ViewDataBinding {
    public final com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView emptyView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * The three views arrive in the same order as the subclass's slots 1 to 3. localFieldCount
     * goes straight to the base class, and InboxEventBindingImpl passes 0.
     */
    public FragmentInboxEventBinding(Object boundComponent, View root, int localFieldCount
        , com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView emptyView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        ) {
        super(boundComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
