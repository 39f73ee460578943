/*
 * Pages a purchase-history list from the server, pageSize items per request, and tracks progress
 * in offset. Each resume shows a loading dialog and restarts from the first page. loadNextPage
 * continues from the offset left by the last page received. The first page replaces the view's
 * list and later pages are appended.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex.mvp;

import com.dalberen.fiction.base_dranonex.beans_dranonex.CommonBeanWrapper;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import app.api.ApiManager;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import f.h.a.e.i.membership.PurchaseHistoryPresenterContract;
import f.h.a.e.i.membership.PurchaseHistoryView;

import io.reactivex.disposables.Disposable;

public class PurchaseHistoryPresenter extends BasePresenterImp<PurchaseHistoryView> implements PurchaseHistoryPresenterContract {

    /**
     * Advances by the size of each received page; 0 marks the next result as a refresh.
     */
    public int offset = 0;
    /**
     * Serves both as the request limit and as the threshold for reporting more pages.
     */
    public int pageSize = 20;

    public PurchaseHistoryPresenter(PurchaseHistoryView view) {
        super(view);
    }

    @Override
    public void loadFirstPage() {
        // Reset before the request so that its result replaces the list.
        offset = 0;
        loadPurchaseHistory();
    }

    @Override
    public void loadNextPage() {
        // No reset: it relies on the offset from the last page received, so two calls made before
        // a page arrives request the same offset.
        loadPurchaseHistory();
    }

    public void loadPurchaseHistory() {
        Disposable disposable = ApiManager.getInstance().getApiService()
                .getPurchaseHistory(offset, pageSize).map(HttpResponse::getData)
                .compose(MainScheduler.get())
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(commonBeanWrapper -> onPurchaseHistoryLoaded(commonBeanWrapper),
                        throwable -> onPurchaseHistoryError(throwable));
        compositeDisposable.add(disposable);

    }

    private void onPurchaseHistoryLoaded(
            CommonBeanWrapper commonBeanWrapper) throws Exception {
        // The has-more flag is true when items.size() is at least pageSize. With 20, a page of 20
        // gives true and a page of 7 gives false.
        if (offset == 0) {
            view.onRefreshSuccess(commonBeanWrapper.items,
                    !(commonBeanWrapper.items.size() < pageSize));
        } else {
            view.onLoadMoreSuccess(commonBeanWrapper.items,
                    !(commonBeanWrapper.items.size() < pageSize));
        }
        // Example: pages of 20 and then 7 leave offset at 27.
        offset += commonBeanWrapper.items.size();
    }

    private void onPurchaseHistoryError(Throwable throwable) throws Exception {
        // Shows the empty/error view with empty text and logs the throwable's cause rather than
        // the throwable itself.
        view.showEmptyErrorView("", "1");
        LogUtils.e(throwable.getCause());
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        // 提示加载
        view.showLoadingDialog();
        // Every resume reloads from the first page and drops any pages appended before.
        loadFirstPage();
    }
}
