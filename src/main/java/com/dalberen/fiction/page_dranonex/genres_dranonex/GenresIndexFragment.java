/*
 * Shows one genre's books in a vertical list with pull-to-refresh and load more, driven by a
 * presenter built from this fragment's two arguments. The refresh and load-more gestures call the
 * presenter. It answers through onRefreshSuccess, which replaces the adapter's items, or
 * onLoadMoreSuccess, which appends to them. Each answer then closes the matching spinner and marks
 * "no more data" when hasMore is false. Tapping a book opens its detail screen.
 */
package com.dalberen.fiction.page_dranonex.genres_dranonex;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.core.page.category.genres.GenresIndexContract;
import com.app.core.page.category.genres.GenresIndexView;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpFragment;
import com.dalberen.fiction.page_dranonex.book_dranonex.BkDetailUIDeerActivity;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverModel;
import com.dalberen.fiction.page_dranonex.genres_dranonex.mvp.GenresIndexPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalratec.app.base.util.NavigationUtils;

import app.shared.core.page.discover.adapter.DiscoverItemAdapter;

import java.util.List;

/**
 * One page of the Genres tab: the books of one genre, page by page through GenresIndexPresenter,
 * with pull-to-refresh and load more. The first showing loads the first page.
 */
public class GenresIndexFragment extends BaseMvpFragment<GenresIndexContract> implements GenresIndexView {
    public SmartRefreshLayout mRefreshLayout;
    public RecyclerView recyclerView;
    public DiscoverItemAdapter adapter;

    /**
     * Create the fragment through this method: createPresenter reads both keys with
     * requireArguments, which throws if no arguments were set.
     */
    public static GenresIndexFragment newInstance(int categoryId, int genreType) {
        GenresIndexFragment fragment = new GenresIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", categoryId);
        bundle.putInt("genreType", genreType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dranonex_fragment_classify_detail;
    }

    @Override
    public GenresIndexContract createPresenter() {
        // The presenter is bound to this fragment and to the category id and genre type it was
        // created with.
        return new GenresIndexPresenter(this, requireArguments().getInt("categoryId"), requireArguments().getInt("genreType"));
    }

    @Override
    public void setupViews(View view) {
        // onFragmentVisible and both success callbacks use the refresh layout and the adapter set
        // up here.
        mRefreshLayout = view.findViewById(R.id.srl_refresh);
        recyclerView = view.findViewById(R.id.recycler_view);
        mRefreshLayout.setOnRefreshListener(layout -> mPresenter.refreshData());
        mRefreshLayout.setOnLoadMoreListener(layout -> mPresenter.loadMore());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DiscoverItemAdapter();
        adapter.setOnItemClickListener((position, item) -> {
            Bundle bundle = new Bundle();
            // The detail screen receives only the book id, under "book_id".
            bundle.putInt("book_id", item.getBookId());
            NavigationUtils.startActivityWithBundle(getContext(), BkDetailUIDeerActivity.class, bundle);
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFragmentVisible() {
        // A load runs only while the list is empty, so a page that already holds items keeps them
        // when shown again.
        if (adapter.getItemCount() == 0) mPresenter.onRefresh();
    }

    @Override
    public void onRefreshSuccess(List<DiscoverModel.Items.InnerItems> items, boolean hasMore) {
        // Clears any earlier empty or error state before the new items appear.
        hideEmptyErrorView();
        adapter.setItems(items, hasMore);
        // When hasMore is false, the layout is told there is no more data, so load more stops
        // asking for pages.
        if (hasMore) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishRefreshWithNoMoreData();
        }
    }

    @Override
    public void onLoadMoreSuccess(List<DiscoverModel.Items.InnerItems> items, boolean hasMore) {
        // New items are added after the existing ones; hasMore closes the load-more state the same
        // way as in onRefreshSuccess.
        adapter.appendItems(items, hasMore);
        if (hasMore) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
