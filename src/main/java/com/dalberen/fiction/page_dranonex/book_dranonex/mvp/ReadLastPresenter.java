/*
 * Serves the last-read screen: it loads recommendations for a book into the view and adds a book
 * to the bookshelf, reporting either the server's AddBookshelf data or its message.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.mvp;

import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.AddBookshelf;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.LastReadRecommend;

import com.blankj.utilcode.util.LogUtils;
import app.mvp.view.Presenter;
import app.api.ApiManager;
import com.zalratec.app.page.book.contract.ReadLastView;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

/**
 * Besides the inherited container, this class keeps two named Disposables. Every request also goes
 * into the container, which disposes them when the view is destroyed.
 */
public class ReadLastPresenter extends BasePresenterImp<ReadLastView> implements Presenter {
    /**
     * Overwritten by each addSelf call, so only the latest bookshelf request is held here.
     */
    public Disposable addSelfDisposable;
    public Disposable lastReadDisposable;

    public ReadLastPresenter(ReadLastView view) {
        super(view);
    }

    public void loadLastReadRecommend(int bookId) {
        // The book id is passed as an int here, whereas NotFoundBookPresenter passes a string id
        // to fetchLastReadRecommend.
        Disposable subscribe = ApiManager.getInstance().getApiService().getLastReadRecommend(bookId).map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(this::onLastReadRecommendLoaded, throwable -> LogUtils.e("getRecommend::" + throwable.getMessage()));
        disposable.add(subscribe);
    }

    private void onLastReadRecommendLoaded(LastReadRecommend lastReadRecommend) throws Exception {
        view.loadLastReadRecommendSuccess(lastReadRecommend.getItems());
    }

    public void addSelf(int bookId) {
        JsonObject params = new JsonObject();
        params.addProperty("bookId", bookId);
        // bookId is sent as a numeric JSON property.
        addSelfDisposable = ApiManager.getInstance().getApiService().addToBookshelf(params)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(this::onAddSelfResponse, throwable -> LogUtils.e(throwable.getMessage()));
        disposable.add(addSelfDisposable);
    }

    private void onAddSelfResponse(HttpResponse<AddBookshelf> response) throws Exception {
        // The full response is logged at error level on every reply, whether or not it succeeded.
        LogUtils.e(response.toString());
        // Only 0 and 200 count as success; any other code shows the server's msg.
        if (response.getCode() == 0 || response.getCode() == 200) {
            view.addSelfSuccess(response.getData());
        } else {
            view.showMessage(response.getMsg());
        }
    }
}
