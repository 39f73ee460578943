/*
 * Search screen that switches between three lists: recommendations while the input is empty, live
 * keyword hints while typing, and book results after a query is submitted or a hint is tapped.
 * SearchInputView events become presenter requests. The presenter's callbacks for hints,
 * recommendations, book pages and feedback set which refresh layout is visible and fill the
 * matching adapter. keyword and searchType hold the last query, so pull-to-refresh and load-more
 * repeat it.
 */
package com.dalberen.fiction.page_dranonex.search_dranonex;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.page_dranonex.book_dranonex.BkDetailUIDeerActivity;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverModel;
import com.dalberen.fiction.page_dranonex.search_dranonex.bean.SearchBookBean;
import com.dalberen.fiction.page_dranonex.search_dranonex.bean.SearchHintBean;
import com.dalberen.fiction.page_dranonex.search_dranonex.mvp.SearchPresenter;
import com.dalberen.fiction.page_dranonex.search_dranonex.widget.SearchInputView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.zalratec.app.base.util.NavigationUtils;
import com.zalratec.app.base.util.ResourceUtils;
import com.zalratec.app.base.util.ToastUtils;
import app.main.core.page.search.adapter.RecommendAdapter;
import app.main.core.page.search.adapter.SearchHintAdapter;
import app.main.core.page.search.adapter.SearchResultAdapter;
import app.core.module.page.search.contract.ISearchPresenter;
import app.core.module.page.search.contract.ISearchView;
import app.main.core.page.search.dialog.ReportDialog;
import com.blankj.utilcode.util.CollectionUtils;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class SearchUIDeerActivity extends BaseMvpActivity<ISearchPresenter>
        implements ISearchView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.srl_refresh_hint)
    public SmartRefreshLayout mRefreshHintLayout;
    @BindView(R.id.srl_refresh_recommend)
    public SmartRefreshLayout mRefreshRecommendLayout;
    @BindView(R.id.srl_refresh_result)
    public SmartRefreshLayout mRefreshResultLayout;
    @BindView(R.id.empty_error_view)
    public EmptyErrorView emptyErrorView;
    @BindView(R.id.search_input)
    public SearchInputView mSearchInput;

    /**
     * These adapters are created by the init*List methods that initViews calls. The input listener
     * and the presenter callbacks use them afterwards.
     */
    public SearchResultAdapter resultAdapter;
    public RecommendAdapter recommendAdapter;
    public SearchHintAdapter hintAdapter;

    /**
     * Holds the last query as actually sent, including the "#" that search adds. Refresh and
     * load-more replay it. Before any search it is null.
     */
    public String keyword;
    /**
     * Holds 0 or 4 for typed searches, or the tapped hint's own type.
     */
    public int searchType;

    public ReportDialog reportDialog;

    @Override
    public void initLayout() {
        setContentView(R.layout.dranonex_activity_search);
    }

    @Override
    public void initViews() {
        initSearchInput();
        initHintList();
        initRecommendList();
        initResultList();
    }

    @Override
    public ISearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    public void showLoadingDialog() {
        // The empty/error view doubles as the loading indicator. Nothing is shown when that view
        // is not bound.
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView("", "3");
    }


    public final void initSearchInput() {
        mSearchInput.setSearchMenuAction(new SearchInputView.SearchMenuListener() {

            @Override
            public void onInputChanged(CharSequence text) {
                // Clearing the input hides and empties both hints and results. It also turns off
                // the recommendations' empty state, which an empty result page turns on in
                // onSearchBookSuccess.
                if (TextUtils.isEmpty(text)) {
                    //空状态
                    recommendAdapter.setEmptyState(false);
                    mRefreshHintLayout.setVisibility(View.GONE);
                    hintAdapter.clear();
                    mRefreshResultLayout.setVisibility(View.GONE);
                    resultAdapter.clear();
                } else {
                    //用户输入
                    mRefreshHintLayout.setVisibility(View.VISIBLE);
                    // A lone "#" matches the prefix that search adds for types 1 and 2, so no hint
                    // request is sent for it. The hint layout is still shown.
                    if (!"#".equals(text.toString())) {
                        mPresenter.fetchHints(text.toString());
                    }
                }
            }

            @Override
            public void onSearchSubmitted(CharSequence text) {
                //输入法的搜索按钮
                if ("#".equals(text.toString())) {
                    return;
                }
                showLoadingDialog();
                // Typed text that matches ResourceUtils.isMatch is searched as type 4 and anything
                // else as type 0. Unlike search, this path sends the text unchanged and does not
                // rewrite the input box.
                if (ResourceUtils.isMatch(text.toString())) {
                    searchType = 4;
                } else {
                    searchType = 0;
                }
                keyword = text.toString();
                mPresenter.search(keyword, searchType);
                hideSoftKeyBoard();
            }
        });
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        finish();
    }

    public final void initHintList() {
        RecyclerView rvHint = findViewById(R.id.rv_hint);
        rvHint.setLayoutManager(new LinearLayoutManager(this));
        hintAdapter = new SearchHintAdapter();
        hintAdapter.setOnItemClickListener((pos, item) -> onHintItemClick(pos, item));
        rvHint.setAdapter(hintAdapter);
    }

    private void onHintItemClick(int pos, SearchHintBean item) {
        // Hints are hidden at once instead of waiting for onSearchBookSuccess, which hides them as
        // well.
        mRefreshHintLayout.setVisibility(View.GONE);
        showLoadingDialog();
        // Goes through search so that the input box shows the hint's keyword, with the prefix for
        // types 1 and 2, and the hint's own type is kept.
        search(item.getKeyWord(), item.getType());
        hideSoftKeyBoard();
    }

    public final void initRecommendList() {
        RecyclerView rvRecommend = findViewById(R.id.rv_recommend);
        rvRecommend.setLayoutManager(new LinearLayoutManager(this));
        recommendAdapter = new RecommendAdapter();
        // Both tap callbacks open book detail, passing the item's book id under "book_id".
        recommendAdapter.setOnItemClickListener(new RecommendAdapter.RecommendListener() {
            @Override
            public void onItemClick(int type, DiscoverModel.Items.InnerItems item) {
                Bundle bundle = new Bundle();
                bundle.putInt("book_id", item.getBookId());
                NavigationUtils.startActivityWithBundle(Utils.getApp(), BkDetailUIDeerActivity.class, bundle);
            }

            @Override
            public void onBookClick(DiscoverModel.Items.InnerItems item) {
                Bundle bundle = new Bundle();
                bundle.putInt("book_id", item.getBookId());
                NavigationUtils.startActivityWithBundle(Utils.getApp(), BkDetailUIDeerActivity.class, bundle);
            }

            @Override
            public void onReportClick() {
                showReportDialog();
            }
        });
        rvRecommend.setAdapter(recommendAdapter);
    }

    public void showReportDialog() {
        // The dialog and its submit listener are built once and reused on later reports.
        // onFeedbackSuccess resets and dismisses it after a successful submit.
        if (reportDialog == null) {
            reportDialog = new ReportDialog(this);
            reportDialog.setSubmitListener(content -> submitReport(content));
        }
        ToastUtils.showDialog(reportDialog);
    }

    private void submitReport(String content) {
        // Empty text is rejected here with a toast and is never sent to the presenter.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(R.string.dranonex_content_can_not_be_empty);
        } else {
            mPresenter.submitFeedback(content);
        }
    }

    @Override
    public void onFeedbackSuccess() {
        // This guard covers a feedback success that arrives before the dialog was ever created.
        if (reportDialog != null) {
            reportDialog.reset();
            reportDialog.dismiss();
        }
    }

    public final void initResultList() {
        // Refresh and load-more on the result list both land in this activity's onRefresh and
        // onLoadMore, which replay keyword and searchType.
        mRefreshResultLayout.setOnRefreshListener(this);
        mRefreshResultLayout.setOnLoadMoreListener(this);
        RecyclerView rvResult = findViewById(R.id.rv_result);
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new SearchResultAdapter();
        resultAdapter.setOnItemClickListener((pos, item) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("book_id", item.getBookId());
            NavigationUtils.startActivityWithBundle(Utils.getApp(), BkDetailUIDeerActivity.class, bundle);
        });
        rvResult.setAdapter(resultAdapter);
    }

    /**
     * Used for hint taps. For example, a type-2 hint "abc" becomes keyword "#abc" with searchType
     * 2; that text is written into the input box and then searched.
     */
    public final void search(String text, int type) {
        // types 1 and 2 are searched with a leading "#"
        if (1 == type
                || 2 == type) {
            text = "#" + text;
        }
        this.searchType = type;
        this.keyword = text;
        mSearchInput.setInputContent(keyword);
        mPresenter.search(keyword, searchType);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Repeats the last query. If no search has run yet, keyword is null and searchType is 0.
        mPresenter.search(keyword, searchType);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Paging is left to the presenter; the activity passes only the stored query.
        mPresenter.loadMoreBooks(keyword, searchType);
    }

    @Override
    public void onSearchHintSuccess(List<SearchHintBean> list) {
        // A null or empty hint list clears old hints but leaves the empty/error view as it is.
        if (CollectionUtils.isEmpty(list)) {
            hintAdapter.clear();
            return;
        }

        hideEmptyErrorView();
        // The current input text is passed along with the hints so the adapter can use it for each
        // hint.
        hintAdapter.updateHints(mSearchInput.getInputContent(), list);
    }

    @Override
    public void onSearchRecommendSuccess(List<DiscoverModel.Items.InnerItems> trendWords,
                                         List<DiscoverModel.Items.InnerItems> youLikes) {
        // Nothing changes when both lists are empty. One non-empty list is enough to hide the
        // empty/error view and fill the adapter.
        if (CollectionUtils.isEmpty(trendWords)
                && CollectionUtils.isEmpty(youLikes)) return;

        hideEmptyErrorView();
        recommendAdapter.setData(trendWords, youLikes);
    }

    @Override
    public void hideEmptyErrorView() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.GONE);
    }


    @Override
    public void onSearchBookSuccess(List<SearchBookBean> books, boolean isRefresh) {
        // Hint results are hidden on every book result, whether the page is empty or not.
        hideEmptyErrorView();
        if (mRefreshHintLayout != null) {
            mRefreshHintLayout.setVisibility(View.GONE);
        }

        if (mRefreshResultLayout != null) {
            // A null or empty page hides the result list and switches recommendations to their
            // empty state. onInputChanged undoes that state when the input is cleared.
            if (books != null && books.size() > 0) {
                mRefreshResultLayout.setVisibility(View.VISIBLE);
                if (resultAdapter != null) {
                    resultAdapter.setData(keyword, searchType, books, isRefresh);
                }
            } else {
                mRefreshResultLayout.setVisibility(View.GONE);
                if (recommendAdapter != null) {
                    recommendAdapter.setEmptyState(true);
                }
            }
            // finishRefresh runs on every outcome so the pull indicator stops. When isRefresh is
            // false, load-more is also closed with no more data, so the list stops asking for
            // further pages.
            mRefreshResultLayout.finishRefresh();
            if (!isRefresh) {
                mRefreshResultLayout.finishLoadMoreWithNoMoreData();//全部加载完毕
            }
        }
    }

    @Override
    public void onLoadMoreSearchBookSuccess(List<SearchBookBean> books, boolean canLoadMore) {
        // A null page appends nothing but still closes the load-more state below. When canLoadMore
        // is false, the list is also marked as fully loaded.
        if (resultAdapter != null && books != null) {
            resultAdapter.appendData(books, canLoadMore);
        }
        if (mRefreshResultLayout != null) {
            if (canLoadMore) {
                mRefreshResultLayout.finishLoadMore();
            } else {
                mRefreshResultLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showEmptyErrorView(String emptyMessage, String errorMessage) {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(emptyMessage, errorMessage);
        // The retry listener is replaced on each call, so only one handler is attached at a time.
        emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
    }

    /**
     * reload data
     *
     * @param view 点击的view
     */
    private void onRetryClick(View view) {
        showLoadingDialog();
        // Retry requests hot books rather than repeating the last keyword search.
        mPresenter.fetchHotBooks();
    }
}
