/*
 * Manages a reading-history list: it pages records from the server by offset and pageSize, deletes
 * a single record and clears the whole history. Page results go to onRefreshSuccess when offset is
 * 0 and to onLoadMoreSuccess otherwise, and offset then grows by the page size. Delete and clear
 * notify the view only when the response code is 0. A non-zero code gives no feedback, while
 * network errors are logged and shown as a message.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex.mvp;

import com.dalberen.fiction.base_dranonex.beans_dranonex.CommonBeanWrapper;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;

import com.blankj.utilcode.util.LogUtils;
import app.mvp.view.Presenter;
import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import f.h.a.e.i.membership.ReadHistoryView;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

public class ReadHistoryPresenter extends BasePresenterImp<ReadHistoryView> implements Presenter {

    /**
     * Number of records already received; 0 marks the next result as a refresh.
     */
    public int offset = 0;
    /**
     * Request limit and has-more threshold for each page.
     */
    public int pageSize = 20;

    public ReadHistoryPresenter(ReadHistoryView view) {
        super(view);
    }

    public void loadReadHistory() {
        Disposable disposable = ApiManager.getInstance().getApiService()
            .getReadHistory(offset, pageSize).map(HttpResponse::getData)
            .compose(MainScheduler.get())
            .compose(SchedulerProvider.getInstance().io())
            .subscribe(readHistoryCommon -> onReadHistoryLoaded(readHistoryCommon),
                throwable -> onReadHistoryError(throwable));
        compositeDisposable.add(disposable);
    }

    private void onReadHistoryLoaded(CommonBeanWrapper readHistory) throws Exception {
        // Example with pageSize 20: a first page of 20 refreshes the list with has-more true and
        // sets offset to 20. A next page of 4 is appended with has-more false and sets offset to
        // 24.
        if (offset == 0) {
            view.onRefreshSuccess(readHistory.items,
                !(readHistory.items.size() < pageSize));
        } else {
            view.onLoadMoreSuccess(readHistory.items,
                !(readHistory.items.size() < pageSize));
        }
        offset += readHistory.items.size();
    }

    private void onReadHistoryError(Throwable throwable) throws Exception {
        // Shows the empty/error view with empty text and logs only the cause.
        view.showEmptyErrorView("", "1");
        LogUtils.e(throwable.getCause());
    }

    public void resetAndRefresh() {
        // Resetting before loading makes the result replace the list.
        offset = 0;
        loadReadHistory();
    }

    public void refreshReadHistory() {
        // Continues from the current offset, so the result is appended unless offset is still 0.
        loadReadHistory();
    }

    public void deleteReadHistory(final int bookId) {
        JsonObject params = new JsonObject();
        params.addProperty("id", bookId);

        // The id is sent to removeRecord as a string, and the same int is handed back to the view
        // on success so it can remove that row.
        Disposable disposable = ApiManager.getInstance().getApiService()
            .removeRecord(String.valueOf(bookId))
            .compose(SchedulerProvider.getInstance().io())
            .subscribe(httpResponse -> onDeleteReadHistoryResponse(bookId, httpResponse),
                throwable -> onDeleteReadHistoryError(throwable));
        compositeDisposable.add(disposable);
    }

    private void onDeleteReadHistoryResponse(int bookId, HttpResponse httpResponse)
        throws Exception {
        // A non-zero code is ignored, so the view gets neither a success nor an error callback.
        if (httpResponse.getCode() == 0) {
            view.onDelReadHistorySuccess(bookId);
        }
    }

    private void onDeleteReadHistoryError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        // The raw exception message, which can be null, is shown to the user.
        view.showMessage(throwable.getMessage());
    }

    public void clearReadHistory() {
        // deleteItem is called with null, and the list-wide clear is reported only when the
        // response code is 0.
        Disposable disposable = ApiManager.getInstance().getApiService()
            .deleteItem(null)
            .compose(SchedulerProvider.getInstance().io())
            .subscribe(httpResponse -> onClearResponse(httpResponse),
                throwable -> onClearError(throwable));
        compositeDisposable.add(disposable);
    }

    private void onClearResponse(HttpResponse httpResponse) throws Exception {
        if (httpResponse.getCode() == 0) {
            view.onClearReadHistorySuccess();
        }
    }

    private void onClearError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        view.showMessage(throwable.getMessage());
    }
}
