/*
 * Loads a paged list of books for one category id and genre type, 30 per page, and hands each page
 * to a GenresIndexView. refreshData clears the paging cursor (offset and lastBookId) before
 * calling fetchBooks. loadMore calls fetchBooks with the cursor left by the previous response.
 * handleResult sends the result to the refresh or load-more callback depending on whether offset
 * is still null, then stores the new cursor. Each fetch disposes the previous subscription, and
 * onDestroy disposes the last one, so at most one request is live at a time.
 */
package com.dalberen.fiction.page_dranonex.genres_dranonex.mvp;

import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverItemV3Bean;

import androidx.lifecycle.LifecycleOwner;


import app.mvp.view.FragmentLifecycleHelper;
import app.api.ApiManager;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import com.app.core.page.category.genres.GenresIndexContract;
import com.app.core.page.category.genres.GenresIndexView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class GenresIndexPresenter implements GenresIndexContract {

    /**
     * Null means no page has arrived since the last reset. fetchBooks then sends an empty offset,
     * and handleResult treats the response as a refresh.
     */
    public Double offset = null;
    public Disposable disposable;
    public GenresIndexView view;
    public final int categoryId;
    public final int genreType;
    /**
     * Id of the last book in the most recent non-empty page, sent as "bookId". It is 0 after a
     * reset.
     */
    public int lastBookId = 0;

    public GenresIndexPresenter(GenresIndexView view, int categoryId, int genreType) {
        this.view = view;
        this.categoryId = categoryId;
        this.genreType = genreType;
    }

    private void onError(Throwable throwable) throws Exception {
        // Every failure shows the same empty/error view with an empty message and "1", whatever
        // the throwable is and whether the call was a refresh or a load-more.
        view.showEmptyErrorView("", "1");
    }

    private void handleResult(DiscoverItemV3Bean bean) throws Exception {
        //refresh data
        if (offset == null) {
            //Second parameter, whether there may be more books
            view.onRefreshSuccess(bean.getBookInfoItems(), (bean.getBookInfoItems().size() >= 30));
        } else {
            // Whether more pages exist is inferred from page size. A full page of 30 items passes
            // true; 29 or fewer passes false.
            view.onLoadMoreSuccess(bean.getBookInfoItems(), (bean.getBookInfoItems().size() >= 30));
        }
        // The cursor becomes whatever offset the server returned. If that is null, the next
        // response is again delivered through onRefreshSuccess.
        offset = bean.getOffset();
        // An empty page leaves the previous lastBookId in place.
        if (bean.getBookInfoItems().size() > 0) {
            lastBookId = bean.getBookInfoItems().get(bean.getBookInfoItems().size() - 1).getBookId();
        }
    }

    @Override
    public void onRefresh() {
        view.showLoadingDialog();
        refreshData();
    }


    public void fetchBooks() {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("cid", String.valueOf(categoryId));
        params.put("type", String.valueOf(genreType));
        params.put("limit", String.valueOf(30));
        params.put("bookId", String.valueOf(lastBookId));
        //offset
        if (offset == null) {
            // The first page sends the key with an empty value rather than leaving it out.
            params.put("offset", "");
        } else {
            // String.valueOf on a Double keeps the decimal part, so 30 is sent as "30.0".
            params.put("offset", String.valueOf(offset));
        }
        // Cancelling the earlier request stops a slow response from arriving after a newer one and
        // mixing pages.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = ApiManager.getInstance().getApiService()
                .getDiscoverItemsV3(params).map(HttpResponse::getData)
                .compose(MainScheduler.get())
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(this::handleResult, this::onError);
    }


    @Override
    public void refreshData() {
        // Both parts of the cursor are cleared first, so the request goes out as a first page and
        // its response is routed to onRefreshSuccess.
        offset = null;
        lastBookId = 0;
        fetchBooks();
    }

    @Override
    public void loadMore() {
        fetchBooks();
    }

    @Override
    public void loadLazyData() {
        FragmentLifecycleHelper.loadLazyData(this);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        GenresIndexContract.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // The null check covers a presenter destroyed before any fetch ran.
        if (disposable != null) {
            disposable.dispose();
        }
        GenresIndexContract.super.onDestroy(owner);
    }

    @Override
    public void onFragmentResume() {
        FragmentLifecycleHelper.onFragmentResume(this);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        GenresIndexContract.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        GenresIndexContract.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        GenresIndexContract.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        GenresIndexContract.super.onStop(owner);
    }


    @Override
    public void onFragmentPause() {
        FragmentLifecycleHelper.onFragmentPause(this);
    }


    @Override
    public void addDisposable(Disposable disposable) {
        FragmentLifecycleHelper.addDisposable(this, disposable);
    }
}
