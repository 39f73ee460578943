/*
 * Drives the search screen by fetching hot books, hot-search recommendations, typed-ahead hints
 * and paged book results from the API service, and passing each result to the ISearchView. Each
 * request is an Rx chain that unwraps the HttpResponse data and applies the shared scheduler
 * transformers, and its Disposable is added to compositeDisposable. On resume, fetchHotBooks runs
 * first and its outcome (the hot list, or null on failure) is passed into loadRecommend, so the
 * view gets both lists in one onSearchRecommendSuccess call. Book searches share the offset field:
 * search resets it, loadMoreBooks continues from it, and onBooksLoaded advances it.
 */
package com.dalberen.fiction.page_dranonex.search_dranonex.mvp;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.beans_dranonex.CommonBeanWrapper;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverModel;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.SearchHotV2Bean;
import com.dalberen.fiction.page_dranonex.search_dranonex.bean.SearchType;
import com.google.gson.JsonObject;

import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import app.core.module.page.search.contract.ISearchPresenter;
import app.core.module.page.search.contract.ISearchView;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SearchPresenter extends BasePresenterImp<ISearchView> implements ISearchPresenter {

    /**
     * Paging cursor sent as the offset of the next book search; it counts the items already
     * received for the current query.
     */
    public int offset = 0;
    /**
     * Sent as the page size of each book search, and also the threshold for reporting that more
     * results may exist.
     */
    public int pageSize = 20;

    public SearchPresenter(ISearchView view) {
        super(view);
    }

    private void onRecommendLoaded(List<DiscoverModel.Items.InnerItems> list, SearchHotV2Bean searchHotV2Bean) throws Exception {
        view.onSearchRecommendSuccess(searchHotV2Bean.getItems().getBookInfoItems(), list);

    }

    /**
     * On failure the view still gets the hot list, with null for the recommendations, and then an
     * empty-error view with the network-error text and the tag "1".
     */
    private void onRecommendFailed(List<DiscoverModel.Items.InnerItems> list, Throwable throwable) throws Exception {
        view.onSearchRecommendSuccess(null, list);
        LogUtils.e(throwable.getMessage());
        view.showEmptyErrorView(Utils.getApp().getString(R.string.dranonex_txt_net_is_error), "1");
    }

    private void onHotBooksLoaded(SearchHotV2Bean commonBean) throws Exception {
        loadRecommend(commonBean.getItems().getBookInfoItems());
    }

    /**
     * A code of 0 triggers onFeedbackSuccess; the server message is shown whether or not the code
     * was 0.
     */
    private void onFeedbackResponse(HttpResponse httpResponse) throws Exception {
        if (httpResponse.getCode() == 0) {
            view.onFeedbackSuccess();
        }
        view.showMessage(httpResponse.getMsg());
    }

    /**
     * A failed hot-book request still runs loadRecommend, with a null hot list.
     */
    private void onHotBooksFailed(Throwable throwable) throws Exception {
        loadRecommend(null);
        LogUtils.e(throwable.getMessage());
    }

    private void onBooksLoaded(CommonBeanWrapper searchBooks) throws Exception {
        if (offset == 0) {
            // At offset 0 the result goes to onSearchBookSuccess, and at any other offset to
            // onLoadMoreSearchBookSuccess. The flag is true when a full page came back: with
            // pageSize 20, a page of 20 reports more and a page of 7 does not.
            view.onSearchBookSuccess(searchBooks.items, searchBooks.items.size() >= pageSize);
        } else {
            view.onLoadMoreSearchBookSuccess(searchBooks.items, searchBooks.items.size() >= pageSize);
        }
        // Advances the cursor by the items actually received, e.g. pages of 20 and then 7 leave
        // offset at 27.
        offset = offset + searchBooks.items.size();
    }

    private void onSearchFailed(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        view.showMessage(throwable.getMessage());
    }

    private void onFeedbackFailed(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        view.showMessage(throwable.getMessage());
    }

    private void onHintsLoaded(CommonBeanWrapper searchHintBeanCommonBeanWrapper) throws Exception {
        view.onSearchHintSuccess(searchHintBeanCommonBeanWrapper.items);
    }

    /**
     * The list is the hot-book list, possibly null, and is only passed through to the view in both
     * outcomes.
     */
    public void loadRecommend(List<DiscoverModel.Items.InnerItems> list) {
        Disposable disposable = ApiManager.getInstance()
                .getApiService()
                .getHotSearchWords().map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(
                        (SearchHotV2Bean searchHotV2Bean) -> {
                            onRecommendLoaded(list, searchHotV2Bean);
                        }, throwable -> {
                            onRecommendFailed(list, throwable);
                        });
        this.compositeDisposable.add(disposable);
    }


    public void searchBooks(String key, @SearchType int type) {
        Disposable disposable = ApiManager.getInstance()
                .getApiService()
                .searchBooks(key, type, pageSize, offset).map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe((CommonBeanWrapper searchBooks) -> {
                    onBooksLoaded(searchBooks);
                }, throwable -> {
                    onSearchFailed(throwable);
                });
        this.compositeDisposable.add(disposable);
    }

    @Override
    public void search(String key, @SearchType int type) {
        // A new query resets paging so that onBooksLoaded treats its result as the first page.
        offset = 0;
        searchBooks(key, type);
    }

    @Override
    public void fetchHints(String key) {
        Disposable disposable = ApiManager.getInstance()
                .getApiService()
                .getSearchHints(key).map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe((CommonBeanWrapper searchHintBeanCommonBeanWrapper) -> {
                    onHintsLoaded(searchHintBeanCommonBeanWrapper);
                }, throwable -> {
                    // Hint errors are only logged; the view is not told.
                    LogUtils.e(throwable.getMessage());
                });
        this.compositeDisposable.add(disposable);
    }

    @Override
    public void fetchHotBooks() {
        Disposable disposable = ApiManager.getInstance()
                .getApiService()
                .getHotSearch().map(HttpResponse::getData)
                .compose(MainScheduler.get())
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(this::onHotBooksLoaded, this::onHotBooksFailed);
        this.compositeDisposable.add(disposable);
    }

    @Override
    public void submitFeedback(String content) {
        JsonObject params = new JsonObject();
        // Request body is a JSON object with the feedback text under desc and a fixed type of 5.
        params.addProperty("desc", content);
        params.addProperty("type", 5);
        Disposable disposable = ApiManager.getInstance()
                .getApiService()
                .submitFeedback(params)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(this::onFeedbackResponse, this::onFeedbackFailed);
        this.compositeDisposable.add(disposable);
    }

    @Override
    public void loadMoreBooks(String key, @SearchType int type) {
        // Uses the current offset, so it continues the query that search last started for the same
        // key and type.
        searchBooks(key, type);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        view.showLoadingDialog();
        fetchHotBooks();
    }
}
