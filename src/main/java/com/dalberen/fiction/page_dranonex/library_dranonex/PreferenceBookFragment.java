/*
 * Shows a vertical list of suggested books for one content type, read from the "type" argument
 * that newInstance sets. Each request calls getGuessData for that type and fills GuessAdapter on
 * success, and a tap on an item opens the book detail screen with its id. loadData runs from
 * initView and again on each onVisible, and on failure it shows an error view with a retry button.
 * refreshData is a separate reload that reports its start and end through an optional
 * RefreshCallback and only logs failures.
 */
package com.dalberen.fiction.page_dranonex.library_dranonex;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import app.novel.core.base.util.rx.LifecycleHelper;
import com.zalratec.app.base.util.NavigationUtils;
import com.app.core.page.library.adapter.GuessAdapter;
import reader.model.EnabledFlag;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.MyBaseFragment;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.page_dranonex.book_dranonex.BkDetailUIDeerActivity;
import com.dalberen.fiction.page_dranonex.library_dranonex.bean.GuessData;
import com.dalberen.fiction.page_dranonex.library_dranonex.widget.nestrecycler.manager.NestedLinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreferenceBookFragment extends MyBaseFragment {
    /**
     * 0 means not yet read: loadData and refreshData reread it from the arguments while it is 0.
     */
    public int contentType;
    /**
     * Created with an empty list when the fragment is constructed; the later null checks recreate
     * or skip it if it is null.
     */
    public GuessAdapter guessAdapter = new GuessAdapter(new ArrayList<>());
    public RecyclerView guessRecyclerView;

    /**
     * Optional; set through setRefreshCallback and used only by refreshData and its two result
     * handlers.
     */
    public RefreshCallback refreshCallback;


    @BindView(R.id.empty_error_view)
    public EmptyErrorView emptyErrorView;

    /**
     * onRefreshStart fires before the request is sent, and onRefreshComplete fires after either
     * result, success or error.
     */
    public interface RefreshCallback {
        void onRefreshStart();

        void onRefreshComplete();
    }

    @Override
    public void initView(View view) {
        guessRecyclerView = (RecyclerView) view.findViewById(R.id.rv_guess);
        Bundle bundle = getArguments();
        // getArguments must be non-null here, which holds for instances built by newInstance.
        contentType = bundle.getInt("type");
        LinearLayoutManager linearLayoutManager = new NestedLinearLayoutManager(getContext());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.isAutoMeasureEnabled();
        guessRecyclerView.setLayoutManager(linearLayoutManager);
        guessRecyclerView.setHasFixedSize(true);
        guessRecyclerView.setNestedScrollingEnabled(false);
        if (guessAdapter == null) {
            guessAdapter = new GuessAdapter(new ArrayList<>());
        }
        guessRecyclerView.setAdapter(guessAdapter);
        guessAdapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> onItemClick(baseQuickAdapter, view1, i));
        // Loads right after setup.
        loadData();
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Looks up the tapped row by position in the adapter's data and passes its book id to the
        // detail screen under "book_id".
        GuessData.ItemsBean item = (GuessData.ItemsBean) baseQuickAdapter.getData().get(position);
        if (null != item) {
            Bundle bundle = new Bundle();
            bundle.putInt("book_id", item.getBookId());
            NavigationUtils.startActivityWithBundle(getActivity(), BkDetailUIDeerActivity.class, bundle);
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // The list is fetched again every time the fragment becomes visible.
        loadData();
    }

    public final void loadData() {
        LogUtils.d("PreferenceBookFragment", "getData First");
        // Restores the type from the arguments while it is still 0; for a type of 0 this rereads
        // the same value on each call.
        if (contentType == 0) {
            contentType = getArguments().getInt("type");
        }
        // The request goes through SchedulerProvider's io transformer and is bound to this
        // fragment with LifecycleHelper; results go to onDataLoaded or onDataError.
        LogUtils.i("PreferenceBookFragment", "getData type = " + contentType + " mGuessAdapter = " + guessAdapter);
        ((ObservableSubscribeProxy) ApiManager.getInstance().getApiService().getGuessData(contentType)
                .compose(SchedulerProvider.getInstance().io()).as(LifecycleHelper.bindLifecycle(this)))
                .subscribe((Consumer<HttpResponse>) response01 -> onDataLoaded(response01), (Consumer<Throwable>) throwable -> onDataError(throwable));
    }

    /**
     * Null until initView has run.
     */
    public RecyclerView getRecyclerView() {
        return guessRecyclerView;
    }

    /**
     * Unlike the shelf's version, this one forces the action text visible, uses a refresh label
     * and a network-error image, and retries through loadData.
     */
    public void showEmptyErrorView(String content, String exceptionMessage) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.setShowActionText();
            emptyErrorView.setActionText(R.string.dranonex_refresh);
            emptyErrorView.setEmptyImageResource(R.drawable.dranonex_ic_network_error);
            emptyErrorView.showEmptyView(content, exceptionMessage);
            emptyErrorView.getBtnAction().setOnClickListener(view -> onRetryClick(view));
        }
    }

    private void onRetryClick(View view) {
        loadData();
    }

    public void hideEmptyErrorView() {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Reload started from outside: it notifies the callback first, recreates the adapter only if
     * it is null, and routes results to onRefreshSuccess or onRefreshError instead of the loadData
     * handlers.
     */
    public void refreshData() {
        if (refreshCallback != null) {
            refreshCallback.onRefreshStart();
        }
        if (contentType == 0) {
            contentType = getArguments().getInt("type");
        }
        LogUtils.i("PreferenceBookFragment", "refresh type = " + contentType + " mGuessAdapter = " + guessAdapter);
        if (guessAdapter == null) {
            guessAdapter = new GuessAdapter(new ArrayList<>());
            if (guessRecyclerView != null) {
                guessRecyclerView.setAdapter(guessAdapter);
            }
        }

        ((ObservableSubscribeProxy) ApiManager.getInstance().getApiService().getGuessData(contentType)
                .compose(SchedulerProvider.getInstance().io()).as(LifecycleHelper.bindLifecycle(this)))
                .subscribe((Consumer<HttpResponse>) response -> onRefreshSuccess(response), (Consumer<Throwable>) throwable -> onRefreshError(throwable));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGuessRefreshEvent(EnabledFlag event) {
        boolean enabled = event.enabled;
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public PreferenceBookFragment setRefreshCallback(RefreshCallback callback) {
        this.refreshCallback = callback;
        return this;
    }

    /**
     * Stores the type under "type", the key that initView, loadData and refreshData read back.
     */
    public static PreferenceBookFragment newInstance(int type1) {
        PreferenceBookFragment preferenceBookFragment = new PreferenceBookFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type1);
        preferenceBookFragment.setArguments(bundle);
        return preferenceBookFragment;
    }

    /**
     * The error view is hidden before the code is checked and shown again if the code is non-zero.
     * Code 0 with items replaces the list; code 0 with no items leaves the previous list on screen
     * and only logs.
     */
    private void onDataLoaded(HttpResponse response) throws Exception {
        hideEmptyErrorView();
        if (response.getCode() == 0) {
            LogUtils.d("PreferenceBookFragment getData :: " + CollectionUtils.size(((GuessData) response.getData()).getItems()));
            if (guessAdapter != null) {
                List<GuessData.ItemsBean> dataLists = ((GuessData) response.getData()).getItems();
                if (CollectionUtils.isNotEmpty(dataLists)) {
                    LogUtils.i("PreferenceBookFragment", "getData dataLists.size = " + dataLists.size());
                    guessAdapter.setList(dataLists);
                } else {
                    LogUtils.e("PreferenceBookFragment", "item dataLists isEmpty...");
                }
            } else {
                LogUtils.e("PreferenceBookFragment", "getData:: mGuessAdapter is null...");
            }
        } else {
            showEmptyErrorView(Utils.getApp().getString(R.string.dranonex_txt_net_is_error), "1");
        }
    }

    /**
     * Any failure, including a null throwable, ends with the error view and its retry button.
     */
    private void onDataError(Throwable throwable) throws Exception {
        if (throwable != null) {
            LogUtils.e("PreferenceBookFragment", "getData :: throwable" + throwable.getMessage());
        }
        showEmptyErrorView(Utils.getApp().getString(R.string.dranonex_txt_net_is_error), "1");
    }

    /**
     * The callback completes before the response is inspected, so the caller's start and complete
     * calls stay paired whatever the result. A non-zero code is only logged; unlike in
     * onDataLoaded, no error view is shown and the current list stays.
     */
    private void onRefreshSuccess(HttpResponse response) throws Exception {
        if (refreshCallback != null) {
            refreshCallback.onRefreshComplete();
        }
        if (response.getCode() == 0) {
            if (guessAdapter != null) {
                List<GuessData.ItemsBean> dataLists = ((GuessData) response.getData()).getItems();
                if (CollectionUtils.isNotEmpty(dataLists)) {
                    LogUtils.i("PreferenceBookFragment", "getData dataLists.size = " + dataLists.size());
                    // The error view is hidden only when new items actually arrive.
                    hideEmptyErrorView();
                    guessAdapter.setList(dataLists);
                } else {
                    LogUtils.e("PreferenceBookFragment", "item dataLists isEmpty...");
                }
            } else {
                LogUtils.e("PreferenceBookFragment", "mGuessAdapter is null...");
            }
        } else {
            LogUtils.e("PreferenceBookFragment", "mGuessAdapter errorCode = " + response.getCode());
        }
    }

    /**
     * A failure still completes the callback, keeping the start and complete calls paired; no
     * error view is shown.
     */
    private void onRefreshError(Throwable throwable) throws Exception {
        if (throwable != null) {
            LogUtils.e("PreferenceBookFragment", "refresh :: throwable" + throwable.getMessage());
        }
        if (refreshCallback != null) {
            refreshCallback.onRefreshComplete();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dranonex_fragment_preference_books;
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }
}
