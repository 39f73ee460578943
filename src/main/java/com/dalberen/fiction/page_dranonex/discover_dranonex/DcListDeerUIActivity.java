/*
 * Lists the books of one column with pull-to-refresh and load-more paging. createPresenter reads
 * the title, the scan flag and two integer codes from the intent extras and passes the codes to
 * DiscoverListPresenter. setupViews then builds the list with the scan flag, shows the loading
 * state and starts the first refresh. Results return through onRefreshSuccess and
 * onLoadMoreSuccess. The empty/error view doubles as the loading state and offers a retry button
 * that refreshes again.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.SimpleTitleView;
import com.dalberen.fiction.page_dranonex.book_dranonex.BkDetailUIDeerActivity;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.ColumnBookInfo;
import com.dalberen.fiction.page_dranonex.discover_dranonex.mvp.DiscoverListPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.mvp.view.ErrorViewHelper;
import com.zalratec.app.base.util.NavigationUtils;
import app.shared.core.page.discover.adapter.ColumnBookAdapter;
import app.shared.core.page.discover.contract.DiscoverListView;
import app.shared.core.page.discover.contract.DiscoverPresenter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class DcListDeerUIActivity extends BaseMvpActivity<DiscoverPresenter> implements DiscoverListView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.empty_error_view)
    public EmptyErrorView emptyErrorView;
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView rvList;
    @BindView(R.id.title_view)
    public SimpleTitleView mTitleView;
    public ColumnBookAdapter bookAdapter;
    /**
     * Read from the "is_show_scan" extra and passed to ColumnBookAdapter when it is created.
     */
    public boolean isShowScan;
    public String pageTitle;

    @Override
    public void initContentView() {
        setContentView(R.layout.dranonex_activity_discover_list);
    }

    @Override
    public DiscoverListPresenter createPresenter() {
        Bundle bundle = getIntent().getExtras();
        pageTitle = bundle.getString("title");
        isShowScan = bundle.getBoolean("is_show_scan");
        // Missing int extras become 0 before they reach the presenter.
        int home_page_code = bundle.getInt("home_page_code");
        int column_place_code = bundle.getInt("column_place_code");
        return new DiscoverListPresenter(this, home_page_code, column_place_code);
    }

    @Override
    public void hideEmptyErrorView() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadingDialog() {
        // Hides through the view's own setVisibilityGone, while hideEmptyErrorView sets GONE
        // directly.
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibilityGone();
    }

    /**
     * Does nothing when the refresh layout is not bound.
     */
    public void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadMore();
    }

    @Override
    public void onLoadMoreSuccess(List<ColumnBookInfo.ColumnBookItem> items, boolean hasMore) {
        // Drops results that arrive after the views have been unbound and the fields nulled.
        if (mRefreshLayout == null || bookAdapter == null) return;
        // A null page adds nothing, but the footer is still finished below.
        if (items != null) {
            bookAdapter.appendItems(items, hasMore);
        }
        if (hasMore) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refresh();
    }

    @Override
    public void onRefreshSuccess(List<ColumnBookInfo.ColumnBookItem> items, boolean hasMore) {
        if (mRefreshLayout == null || bookAdapter == null) return;
        // The loading state lives in the same empty/error view, so both branches replace it. A
        // non-empty page hides the view; an empty or null page switches it to code "1".
        if (items != null && items.size() > 0) {
            hideEmptyErrorView();
            bookAdapter.setItems(items, hasMore);
        } else {
            showEmptyErrorView("", "1");
        }
        mRefreshLayout.finishRefresh();
        // When the first page is also the last one, load-more is turned off immediately.
        if (!hasMore) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showEmptyErrorView(String text, String code) {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(text, code);
        // Each call sets a new listener, replacing the previous one.
        emptyErrorView.getBtnAction().setOnClickListener(view -> onRetryClick(view));
    }

    @Override
    public void showLoadingDialog() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView("", "2");
    }

    private void onRetryClick(View v) {
        showLoadingDialog();
        mPresenter.refresh();
    }

    @Override
    public void setupViews() {
        // Lets the base activity run its own setup before this screen's views are wired.
        super.setupViews();
        mTitleView.setTitle(pageTitle);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Uses isShowScan, which createPresenter has already set from the extras.
        bookAdapter = new ColumnBookAdapter(isShowScan);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(bookAdapter);
        bookAdapter.setOnItemClickListener((position, item) -> openBookDetail(position, item));
        // The loading state stays visible until the first onRefreshSuccess hides it or shows the
        // empty state.
        showLoadingDialog();
        mPresenter.refresh();
    }

    @Override
    public EmptyErrorView getErrorView() {
        // Goes through ErrorViewHelper instead of returning the bound field directly.
        return ErrorViewHelper.getErrorView(this);
    }

    @Override
    public void showLoadingDialog(int i) {
        ErrorViewHelper.showLoadingDialog(this, i);
    }

    @Override
    public void showMessage(int i) {
        ErrorViewHelper.showMessage(this, i);
    }

    @Override
    public void showMessage(String s) {
        ErrorViewHelper.showMessage(this, s);
    }

    @Override
    public void showMessage(String s, int i) {
        ErrorViewHelper.showMessage(this, s, i);
    }

    private void openBookDetail(int position, ColumnBookInfo.ColumnBookItem info) {
        Bundle bundle = new Bundle();
        // getBookId is cast to int to fit the int "book_id" extra that the tag list fragment also
        // uses.
        bundle.putInt("book_id", (int) info.getBookId());
        NavigationUtils.startActivityWithBundle(getApplicationContext(), BkDetailUIDeerActivity.class, bundle);
    }
}
