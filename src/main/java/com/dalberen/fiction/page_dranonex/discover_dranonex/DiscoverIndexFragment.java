/*
 * Runs one discover page: a pull-to-refresh list of columns with a banner header above it.
 * newInstance stores the page code in the arguments, and createPresenter reads it and passes it to
 * BaseDiscoverPresenter. A pull or an auto refresh calls presenter.loadData. The results come back
 * through showColumns, showBanners, updateColumnDetails, onRefreshComplete or onNetworkError. The
 * adapter's data list is shared by the scroll listener, onFragmentVisible and updateColumnDetails.
 * The instance registers on EventBus in initView and unregisters in onDestroy.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpFragment;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverBannerBean;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverColumnBean;
import com.dalberen.fiction.page_dranonex.discover_dranonex.mvp.BaseDiscoverPresenter;
import com.dalberen.fiction.page_dranonex.discover_dranonex.widget.DiscoverIndexBannerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.main.core.feature.discover.adapter.DiscoverIndexAdapter;
import app.main.core.feature.discover.contract.DiscoverIndexPresenterContract;
import app.main.core.feature.discover.contract.DiscoverIndexViewContract;
import app.main.core.feature.event.discover.DiscoverLoadedEvent;
import com.blankj.utilcode.util.CollectionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发现分页列表页。
 */
public class DiscoverIndexFragment extends BaseMvpFragment<DiscoverIndexPresenterContract> implements DiscoverIndexViewContract, OnRefreshListener {

    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.empty_error_view)
    public EmptyErrorView emptyErrorView;
    @BindView(R.id.ll_content)
    public FrameLayout llContent;

    /**
     * Created in initView. onFragmentVisible reads it without a null check, so initView must run
     * before the fragment is first shown.
     */
    public DiscoverIndexAdapter adapter;
    /**
     * Taken from the arguments in createPresenter and left at 0 if there are none. Only the value
     * 200 lets onRefreshComplete post DiscoverLoadedEvent.
     */
    public int homepageCode;
    /**
     * One-shot flag, so DiscoverLoadedEvent is posted at most once per fragment instance, however
     * many refreshes finish.
     */
    public boolean loadEventSent = false;
    /**
     * Set after the scroll listener forces one redraw, and cleared by showColumns, so each new
     * column list gets at most one such redraw.
     */
    public boolean columnNotifyPending = false;

    public DiscoverIndexBannerView bannerView;

    /**
     * The code goes into the arguments bundle instead of a field, because createPresenter reads it
     * back from getArguments.
     */
    public static DiscoverIndexFragment newInstance(int homePageCode) {
        DiscoverIndexFragment fragment = new DiscoverIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("homepageCode", homePageCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dranonex_fragment_discover_index;
    }

    @Override
    public void initView(View view) {
        // The check keeps a second initView call from registering the same instance twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRefreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used; this list has no paging at the bottom.
        mRefreshLayout.setEnableLoadMore(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DiscoverIndexAdapter();

        // The banner starts hidden until showBanners receives data. Because it is a header, every
        // column sits one layout position after its data index.
        bannerView = new DiscoverIndexBannerView(requireContext());
        bannerView.setVisibility(View.GONE);
        adapter.addHeaderView(bannerView);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // Layout positions count the header, so data index = last visible position -
                    // 1. For example, last visible position 4 gives item 3, which is used only if
                    // 0 <= 3 < size. If that item's layout type is 3 and no redraw is pending,
                    // position 4 (the same item) is redrawn once, and the method returns early.
                    if (adapter.getData().size() > lastVisibleItemPosition - 1 && lastVisibleItemPosition - 1 >= 0) {
                        if (adapter.getItem(lastVisibleItemPosition - 1).getColumnDetails().getLayoutType() == 3 && !columnNotifyPending) {
                            adapter.notifyItemChanged(lastVisibleItemPosition);
                            columnNotifyPending = true;
                            return;
                        }
                    }
                    String message = "onScrollStateChanged: " + firstVisibleItemPosition + " " + lastVisibleItemPosition;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // Refreshes automatically only when the list is empty, so returning to a page that already
        // loaded keeps its data without a reload.
        if (adapter.getData().size() <= 0) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public DiscoverIndexPresenterContract createPresenter() {
        if (getArguments() != null) {
            homepageCode = getArguments().getInt("homepageCode");
        }
        return new BaseDiscoverPresenter(this, homepageCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onNetworkError() {
        showEmptyErrorView(Utils.getApp().getString(R.string.dranonex_txt_net_is_error), "1");
        if (mRefreshLayout != null) {
            // mRefreshLayout may already be cleared by unbinding, hence the null check before
            // stopping the spinner.
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadData();
    }

    @Override
    public void showColumns(List<DiscoverColumnBean.Column> columns) {
        hideEmptyErrorView();
        // A new data set makes the one-time type-3 redraw in the scroll listener available again.
        columnNotifyPending = false;
        if (adapter != null) {
            adapter.setNewData(columns);
        }
    }

    @Override
    public void showBanners(List<DiscoverBannerBean> bannerBeans) {
        // A null or empty list hides the header. The header row itself stays in the adapter, so
        // column positions remain offset by one.
        if (CollectionUtils.isNotEmpty(bannerBeans)) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setData(bannerBeans);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateColumnDetails(DiscoverColumnBean.ColumnDetails columnDetails) {
        if (adapter == null) {
            return;
        }
        // Every row whose placeCode and name both match is updated in place, so duplicates are all
        // refreshed. Data index i is redrawn at layout position i + 1; a match at index 2 redraws
        // position 3. A row with a null placeCode or name throws here.
        for (int i = 0; i < adapter.getData().size(); i++) {
            DiscoverColumnBean.Column column = adapter.getItem(i);
            DiscoverColumnBean.ColumnDetails innerColumnDetails = column.getColumnDetails();
            if (innerColumnDetails.getPlaceCode().equals(columnDetails.getPlaceCode()) &&
                    innerColumnDetails.getName().equals(columnDetails.getName())) {
                innerColumnDetails.setOffset(columnDetails.getOffset());
                innerColumnDetails.setBookInfoItems(columnDetails.getBookInfoItems());
                innerColumnDetails.setTopicList(columnDetails.getTopicList());
                innerColumnDetails.setGenresList(columnDetails.getGenresList());
                innerColumnDetails.setBannerBeans(columnDetails.getBannerBeans());
                // +1 skips the banner header
                adapter.notifyItemChanged(i + 1);
            }
        }
    }

    @Override
    public void onRefreshComplete() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        // Fires once, only for page code 200, and only while attached to an activity with the view
        // bound. Otherwise loadEventSent stays false and a later refresh may post the event.
        if (!loadEventSent && homepageCode == 200) {
            if (getActivity() != null && llContent != null) {
                EventBus.getDefault().post(new DiscoverLoadedEvent());
                loadEventSent = true;
            }
        }
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    @Override
    public void showEmptyErrorView(String tips, String type) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView(tips, type);
            //重试按钮的点击事件
            emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClicked);
        }
    }

    @Override
    public void showLoadingDialog() {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            // The loading state reuses the empty view with an empty tip and type "2".
            emptyErrorView.showEmptyView("", "2");
        }
    }

    /**
     * Shows the loading state and then reloads. The refresh spinner is not involved, so it is not
     * started here.
     */
    private void onRetryClicked(View view) {
        showLoadingDialog();
        presenter.loadData();
    }
}
