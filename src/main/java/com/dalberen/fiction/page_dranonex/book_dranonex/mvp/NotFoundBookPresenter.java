/*
 * Fetches last-read recommendations for a book id and passes their items to the view. Errors are
 * only logged, and the subscription joins the inherited disposable container.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.mvp;

import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.LastReadRecommend;

import com.blankj.utilcode.util.LogUtils;
import app.api.ApiManager;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.zalratec.app.page.book.contract.NotFoundBookPresenterBase;
import com.zalratec.app.page.book.contract.NotFoundBookView;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;

import io.reactivex.disposables.Disposable;

public class NotFoundBookPresenter extends BasePresenterImp<NotFoundBookView> implements NotFoundBookPresenterBase {
    public NotFoundBookPresenter(NotFoundBookView view) {
        super(view);
    }

    @Override
    public void loadRecommend(String bookId) {
        Disposable subscribe = ApiManager.getInstance().getApiService().fetchLastReadRecommend(bookId).map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(this::onRecommendLoaded, throwable -> LogUtils.e("getRecommend::" + throwable.getMessage()));
        disposable.add(subscribe);
    }

    private void onRecommendLoaded(LastReadRecommend lastReadRecommend) throws Exception {
        // getItems is passed on as-is; nothing here filters out null or empty lists, so the view
        // must handle both.
        view.loadRecommendSuccess(lastReadRecommend.getItems());
    }
}
