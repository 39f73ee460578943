/*
 * Lists the books for one tag and type pair with pull-to-refresh and load-more paging. newInstance
 * stores both ids in the fragment arguments, createPresenter reads them back, and
 * ClassifyDetailPresenter performs the requests. Results return through the ClassifyView
 * callbacks. The refresh layout and the adapter handle the list, and emptyErrorView serves as both
 * the empty state and the loading state. Tapping a book opens the book detail screen with its id.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpFragment;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.page_dranonex.book_dranonex.BkDetailUIDeerActivity;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverItemBean;
import com.dalberen.fiction.page_dranonex.discover_dranonex.mvp.ClassifyDetailPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.mvp.view.ErrorViewHelper;
import com.zalratec.app.base.util.NavigationUtils;
import app.shared.core.page.discover.adapter.DiscoverItemAdapter;
import app.shared.core.page.discover.contract.ClassifyPresenter;
import app.shared.core.page.discover.contract.ClassifyView;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ClassifyDetailFragment extends BaseMvpFragment<ClassifyPresenter> implements ClassifyView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.empty_error_view)
    public EmptyErrorView emptyErrorView;
    public DiscoverItemAdapter adapter;
    public int tagId;//标签ID
    public int typeId;//类型ID

    @Override
    public int getLayoutId() {
        return R.layout.dranonex_fragment_classify_detail;
    }

    /**
     * Passing the ids through arguments rather than fields lets them survive when the framework
     * recreates the fragment, because createPresenter reads them from the arguments again.
     */
    public static ClassifyDetailFragment newInstance(int tagId, int typeId) {
        ClassifyDetailFragment fragment = new ClassifyDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag_id", tagId);
        bundle.putInt("type_id", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupViews(View view) {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DiscoverItemAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((position, item) -> openBookDetail(position, item));
    }

    @Override
    public ClassifyPresenter createPresenter() {
        // Without arguments, tagId and typeId keep their default of 0 and are passed to the
        // presenter unchanged.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tagId = bundle.getInt("tag_id");
            typeId = bundle.getInt("type_id");
        }
        return new ClassifyDetailPresenter(this, tagId, typeId);
    }

    @Override
    public EmptyErrorView getErrorView() {
        return this.emptyErrorView;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadMore();
    }

    @Override
    public void onLoadMoreSuccess(List<DiscoverItemBean> items, boolean hasMore) {
        // The bound views become null after unbinding, so a result that arrives late is dropped
        // instead of touching released views.
        if (mRefreshLayout == null || adapter == null) return;
        // A null page adds nothing, but the load-more footer is still finished below so it does
        // not keep spinning.
        if (items != null) adapter.appendItems(items, hasMore);
        // When hasMore is false, the footer switches to its no-more-data state and stops asking
        // for pages.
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
    public void onRefreshSuccess(List<DiscoverItemBean> items, boolean hasMore) {
        if (mRefreshLayout == null || adapter == null) return;

        // A null or empty first page shows the empty view with code "1" and leaves the adapter
        // contents untouched. A non-empty page replaces the adapter contents.
        if (items != null && items.size() > 0) {
            hideEmptyErrorView();
            adapter.setItems(items, hasMore);
        } else {
            showEmptyErrorView("", "1");
        }
        mRefreshLayout.finishRefresh();
        // Disables load-more right away when the first page is also the last one.
        if (!hasMore) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showEmptyErrorView(String title, String code) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView(title, code);
            emptyErrorView.getBtnAction().setOnClickListener(view -> onRetryClick(view));
        }
    }

    @Override
    public void showLoadingDialog() {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView("", "2");
        }
    }

    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideEmptyErrorView(this);
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.hideLoadingDialog(this);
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

    /**
     * Shows the loading state first, so the user sees progress until onRefreshSuccess hides or
     * replaces it.
     */
    private void onRetryClick(View v) {
        showLoadingDialog();
        mPresenter.refresh();
    }

    private void openBookDetail(int position, DiscoverItemBean item) {
        Bundle bundle = new Bundle();
        // Only the book id is passed, under "book_id".
        bundle.putInt("book_id", item.getBookId());
        NavigationUtils.startActivityWithBundle(getContext(), BkDetailUIDeerActivity.class, bundle);
    }
}
