/*
 * Shows a paged list of inbox events loaded from the API, with pull-to-refresh, load-more and a
 * tap action on each event. onCreateView keeps the data binding so that initView and the response
 * callbacks can reach the views. initView wires the list, the two refresh gestures and item
 * clicks, then starts the first load. loadData shares the offset field loadedCount between calls:
 * a refresh resets it to zero and each successful page adds its item count. An empty or failed
 * first page is replaced by the empty view, while a failed append only shows a toast.
 */
package com.dalberen.fiction.kotlin_dranonex;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.ApiManager;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import app.novel.core.base.util.rx.LifecycleHelper;
import com.zalratec.app.base.util.ToastUtils;
import app.web.bridge.DeepLinkRouter;
import app.databinding.FragmentInboxEventBinding;
import app.dranonex.adapter.InboxEventAdapter;
import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class InboxEventFragment extends BaseFragment {
    public final InboxEventAdapter adapter = new InboxEventAdapter();
    /**
     * Offset sent as the second request argument. It is reset to 0 on a non-append load and grows
     * by the size of each page that arrives.
     */
    public int loadedCount;
    /**
     * Serves both as the requested page size and as the threshold below which paging is marked
     * finished.
     */
    public final int pageSize = 20;
    public FragmentInboxEventBinding binding;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dranonex_fragment_inbox_event;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the root is handed back to the framework as the fragment's
        // view.
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false);
        this.binding = (FragmentInboxEventBinding) inflate;
        FragmentInboxEventBinding fragmentInboxEventBinding = this.binding;
        View root = fragmentInboxEventBinding.getRoot();
        return root;
    }

    @Override
    public void initView(View rootView) {
        FragmentInboxEventBinding fragmentInboxEventBinding = this.binding;
        final InboxEventFragment fragment = this;
        fragmentInboxEventBinding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        fragmentInboxEventBinding.recyclerView.setAdapter(this.adapter);
        // A refresh reloads from offset zero, while load-more continues from loadedCount and
        // appends the results.
        fragmentInboxEventBinding.refreshLayout.setOnRefreshListener((layout) -> {
            fragment.loadData(false);
        });
        fragmentInboxEventBinding.refreshLayout.setOnLoadMoreListener((layout) -> {
            fragment.loadData(true);
        });
        // Taps on events whose post_url is null or empty do nothing, since TextUtils.isEmpty
        // covers both cases.
        this.adapter.setListener((event) -> {
            if (!TextUtils.isEmpty(event.post_url)) {
                DeepLinkRouter.handleUrl(fragment.getContext(), event.post_url);
            }
        });
        this.loadInitialData();
    }

    public final void loadInitialData() {
        loadData(false);
    }

    /**
     * Example: after two full pages loadedCount is 40, so load-more requests (20, 40). A reply of
     * 7 items raises it to 47, appends them, and switches off further loading because 7 < 20.
     */
    public final void loadData(boolean append) {
        if (!append) {
            loadedCount = 0;
        }
        final InboxEventFragment fragment = this;
        // Pages are requested by size and the number of items already loaded
        ApiManager.getInstance().getApiService().getInboxEvents(pageSize, loadedCount).map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .as(LifecycleHelper.bindLifecycle(this))
                .subscribe((model) -> {
                    // Only a first page with no items shows the empty view. An empty appended page
                    // falls through to the else branch, adds nothing, and then ends paging because
                    // 0 < pageSize.
                    if (!append && model.items.size() == 0) {
                        String string = fragment.getString(R.string.dranonex_no_event);
                        fragment.showEmptyErrorView(string, "0");
                    } else {
                        fragment.binding.emptyView.setVisibility(View.GONE);
                        fragment.loadedCount += model.items.size();
                        if (append) {
                            fragment.adapter.addEvents(model.items);
                        } else {
                            fragment.adapter.setEvents(model.items);
                        }
                    }
                    // finishRefresh is called on every success path, so the indicator stops
                    // whichever gesture started the load.
                    fragment.binding.refreshLayout.finishRefresh();
                    // A short page means there is nothing more to load
                    if (model.items.size() < fragment.pageSize) {
                        fragment.binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        fragment.binding.refreshLayout.finishLoadMore();
                    }
                }, (throwable) -> {
                    // Both indicators are stopped because either gesture may have started this
                    // request.
                    fragment.binding.refreshLayout.finishRefresh();
                    fragment.binding.refreshLayout.finishLoadMore();
                    // A failed refresh replaces the list area with the retry view. A failed append
                    // keeps the items already shown and toasts the error message, skipping the
                    // toast when the message is null.
                    if (!append) {
                        String string = Utils.getApp().getString(R.string.dranonex_txt_net_is_error);
                        fragment.showEmptyErrorView(string, "1");
                    } else {
                        String message = throwable.getMessage();
                        if (message != null) {
                            ToastUtils.show(message);
                        }
                    }
                });
    }

    // Type "0" marks an empty list, type "1" a network error with a retry action
    public final void showEmptyErrorView(String tip, String type) {
        FragmentInboxEventBinding fragmentInboxEventBinding = this.binding;
        fragmentInboxEventBinding.emptyView.setVisibility(View.VISIBLE);
        fragmentInboxEventBinding.emptyView.showEmptyView(tip, type);
        if ("0".equals(type)) {
            fragmentInboxEventBinding.emptyView.setEmptyImageResource(R.drawable.dranonex_ic_history_empty);
            fragmentInboxEventBinding.emptyView.setHintActionText();
        } else if ("1".equals(type)) {
            fragmentInboxEventBinding.emptyView.setEmptyImageResource(R.drawable.dranonex_ic_network_error);
            fragmentInboxEventBinding.emptyView.setShowActionText();
            final InboxEventFragment fragment = this;
            // The retry button reloads from the first page. Each call replaces the button's
            // previous click listener instead of adding another.
            fragmentInboxEventBinding.emptyView.getBtnAction().setOnClickListener((view) -> fragment.loadData(false));
        }
    }

}
