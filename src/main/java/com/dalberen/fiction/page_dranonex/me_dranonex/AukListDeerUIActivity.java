/*
 * Shows a paged, pull-to-refresh list of per-book auto-unlock settings, backed by
 * AutoUnlockListPresenter. Every onResume and every retry shows the loading state and asks for the
 * first page. The presenter answers through onRefreshSuccess, which fills or empties the list, and
 * later pages arrive through onLoadMore and onLoadMoreSuccess. A single EmptyErrorView carries the
 * loading, empty and error states, so each of those methods first makes it visible. Toggling an
 * item's switch asks the presenter to change that book's setting.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.AutoUnlockConfigBean;
import com.dalberen.fiction.page_dranonex.me_dranonex.mvp.AutoUnlockListPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.dranonex.adapter.AutoUnlockAdapter;
import app.mvp.view.ErrorViewHelper;
import com.zalratec.app.base.util.NavigationUtils;
import f.h.a.e.i.membership.AutoUnlockPresenter;
import f.h.a.e.i.membership.AutoUnlockView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class AukListDeerUIActivity extends BaseMvpActivity<AutoUnlockPresenter> implements AutoUnlockView, OnRefreshListener, OnLoadMoreListener {
    /**
     * Bound by the generated view binding in onCreate and nulled again on unbind, which is why the
     * view methods check it for null first.
     */
    public EmptyErrorView emptyErrorView;
    public SmartRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    /**
     * Created in initView; onRefreshSuccess and onLoadMoreSuccess do nothing while it is null.
     */
    public AutoUnlockAdapter adapter;

    private void onRetryClick(View v) {
        showLoadingDialog();
        mPresenter.loadFirstPage();
    }

    public static void start(Context context) {
        // Launches the screen with no extras.
        NavigationUtils.startActivityWithBundle(context, AukListDeerUIActivity.class, null);
    }

    @Override
    public void initLayout() {

        setContentView(R.layout.dranonex_activity_auto_unlock_list);
    }

    @Override
    public AutoUnlockPresenter createPresenter() {
        return new AutoUnlockListPresenter(this);
    }

    @Override
    public void hideEmptyErrorView() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadNextPage();
    }

    @Override
    public void onLoadMoreSuccess(List<AutoUnlockConfigBean> data, boolean isLastPage) {
        if (mRefreshLayout != null && adapter != null) {
            // A null page adds nothing to the adapter but still finishes the load-more state
            // below.
            if (data != null) adapter.addItems(data, isLastPage);
            if (isLastPage) mRefreshLayout.finishLoadMore();
            else mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        mPresenter.loadFirstPage();
    }

    @Override
    public void onRefreshSuccess(List<AutoUnlockConfigBean> data, boolean isLastPage) {
        if (mRefreshLayout != null && adapter != null) {
            // A null or empty first page shows the empty view instead, and setItems is not called.
            if (data != null && data.size() > 0) {
                hideEmptyErrorView();
                adapter.setItems(data, isLastPage);
            } else {
                showEmptyView();
            }
            // The refresh indicator is finished on every path, whether or not data arrived.
            mRefreshLayout.finishRefresh();
            if (!isLastPage) mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoadingDialog();
        // Each resume reloads from the first page; the null check skips the load when no presenter
        // has been created.
        if (mPresenter != null) mPresenter.loadFirstPage();
    }

    @Override
    public void showEmptyErrorView(String message, String code) {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(message, code);
        // The retry listener is set again on each call, replacing the previous one; a click shows
        // the loading state and reloads page one.
        emptyErrorView.getBtnAction().setOnClickListener(v -> onRetryClick(v));
    }

    @Override
    public void onSwitchAutoUnlockSuccess(int position) {
    }

    public void showEmptyView() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.setEmptyImageResource(R.drawable.dranonex_ic_history_empty);
        // Uses a fixed empty-list text and image with code "0", unlike showEmptyErrorView, which
        // takes the presenter's message and code.
        emptyErrorView.showEmptyView(getString(R.string.dranonex_no_auto_unlock_novels), "0");
    }

    @Override
    public void showLoadingDialog() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        // The loading state is the same view with an empty message and code "3".
        emptyErrorView.showEmptyView("", "3");
    }

    @Override
    public void initView() {
        super.initView();
        // Both refresh and load-more gestures call back into this activity.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        adapter = new AutoUnlockAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(new AutoUnlockAdapter.AutoUnlockListener() {
            @Override
            public void onItemSwitch(int position, AutoUnlockConfigBean historyBean, boolean isChecked) {
                mPresenter.switchAutoUnlock(position, historyBean.getBookId(), 0);
            }

            @Override
            public void onItemSelected(int position, AutoUnlockConfigBean historyBean) {
            }
        });
    }

    @Override
    public EmptyErrorView getErrorView() {
        return ErrorViewHelper.resolveErrorView(this);
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.setErrorViewGone(this);
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    @Override
    public void showLoadingDialog(int code) {
        // Coded loading and message calls are left to ErrorViewHelper, unlike the no-argument
        // loading state above.
        ErrorViewHelper.showErrorViewWithCode(this, code);
    }

    @Override
    public void showMessage(int res) {
        ErrorViewHelper.showMessageRes(this, res);
    }

    @Override
    public void showMessage(String content) {
        ErrorViewHelper.showMessageText(this, content);
    }

    @Override
    public void showMessage(String content, int code) {
        ErrorViewHelper.showMessageUnlessCode(this, content, code);
    }

}
