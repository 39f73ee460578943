/*
 * Shows the user's purchase history as a paged list with pull-to-refresh and load-more. Pull and
 * load gestures go to the presenter's loadFirstPage and loadNextPage. The presenter answers
 * through onRefreshSuccess or onLoadMoreSuccess, which replace or append the adapter's items and
 * close the matching spinner. An empty first page switches to the empty-history view. An error
 * shown through showEmptyErrorView offers a button that shows the loading state and reloads page
 * one. initViews must run before any result arrives, because both callbacks ignore results while
 * the adapter is null.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.PurchaseHistoryBean;
import com.dalberen.fiction.page_dranonex.me_dranonex.mvp.PurchaseHistoryPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.dranonex.adapter.PurchaseHistoryAdapter;
import f.h.a.e.i.membership.PurchaseHistoryPresenterContract;
import f.h.a.e.i.membership.PurchaseHistoryView;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class PcHisDeerUIActivity extends BaseMvpActivity<PurchaseHistoryPresenterContract> implements PurchaseHistoryView, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    /**
     * Created in initViews. Both result callbacks check it for null and drop any page that arrives
     * before it exists.
     */
    private PurchaseHistoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the three @BindView fields from the activity's content view; they stay null until
        // this call.
        ButterKnife.bind(this);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.dranonex_activity_purchase_history);
    }

    @Override
    public PurchaseHistoryPresenterContract createPresenter() {
        return new PurchaseHistoryPresenter(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.loadFirstPage();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadNextPage();
    }

    @Override
    public void onRefreshSuccess(List<PurchaseHistoryBean> dataBeanList, boolean hasMore) {
        // Results that arrive with no refresh layout or no adapter are ignored entirely, spinners
        // included.
        if (mRefreshLayout != null && adapter != null) {
            // A null list and an empty list both lead to the empty-history view. The adapter is
            // not touched in that case, so it keeps its previous items.
            if (dataBeanList != null && dataBeanList.size() > 0) {
                hideEmptyErrorView();
                adapter.setItems(dataBeanList, hasMore);
            } else {
                showEmptyHisToryView();
            }
            // The refresh spinner closes in both branches. When hasMore is false, the footer is
            // also put into its no-more-data state so further load-more gestures stop.
            mRefreshLayout.finishRefresh();
            if (!hasMore) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onLoadMoreSuccess(List<PurchaseHistoryBean> dataBeanList, boolean hasMore) {
        if (mRefreshLayout != null && adapter != null) {
            // A null page is skipped, but the footer below is still closed, so the load-more
            // spinner is settled either way.
            if (dataBeanList != null) {
                adapter.appendItems(dataBeanList, hasMore);
            }
            if (hasMore) {
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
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
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    @Override
    public void showEmptyErrorView(String title, String message) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView(title, message);
            // setOnClickListener replaces any earlier listener, so repeated errors still leave a
            // single reload handler on the button.
            emptyErrorView.getBtnAction().setOnClickListener(this::reloadData);
        }
    }

    public void showEmptyHisToryView() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        // The history image is set before showEmptyView, so the empty-history state differs from
        // the error state by its image and title.
        emptyErrorView.setEmptyImageResource(R.drawable.dranonex_ic_history_empty);
        emptyErrorView.showEmptyView(getString(R.string.dranonex_no_purchase_records), "0");
    }

    /**
     * Has the View.OnClickListener signature so it can be passed as this::reloadData; it shows the
     * loading state first, then requests page one again.
     */
    private void reloadData(View view) {
        showLoadingDialog();
        mPresenter.loadFirstPage();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Both listeners are this activity, so pull-down reaches onRefresh and pull-up reaches
        // onLoadMore.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        adapter = new PurchaseHistoryAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }
}
