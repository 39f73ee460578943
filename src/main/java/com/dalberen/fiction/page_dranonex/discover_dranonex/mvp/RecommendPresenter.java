/*
 * Presenter for the discover recommendation screen. On each resume it shows a loading dialog and
 * starts two requests, one for recommended items and one for library data; it also sends
 * add-to-bookshelf requests on demand. Each result goes through a private callback that updates
 * the IRecommendView, and every subscription is added to the inherited disposables collection.
 * Both load failures show the same empty/error view with code "1", and both load successes hide
 * it, so whichever of the two requests finishes last decides whether that view stays visible.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex.mvp;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.beans_dranonex.CommonBeanWrapper;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.page_dranonex.library_dranonex.bean.LibraryData;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import app.common.core.page.discover.contract.IRecommendPresenter;
import app.common.core.page.discover.contract.IRecommendView;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

/**
 * @description 推荐控制器
 */

public class RecommendPresenter extends BasePresenterImp<IRecommendView> implements IRecommendPresenter {
    public RecommendPresenter(IRecommendView view) {
        super(view);
    }

    @Override
    public void onResume(LifecycleOwner o) {
        super.onResume(o);
        // Only onLibraryLoaded or onLibraryError hide this dialog; the recommendation callbacks
        // never do.
        view.showLoadingDialog();
        loadRecommend();
        loadLibrary();
    }

    @Override
    public void loadRecommend() {
        // Unwraps each HttpResponse to its data and applies the io and main scheduler
        // transformers, then passes the CommonBeanWrapper or the error to the callbacks below.
        Disposable disposable = ApiManager.getInstance().getApiService()
                .getDiscoverItems().map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe((wrapper) -> onRecommendLoaded(wrapper), (t) -> onRecommendError(t));
        disposables.add(disposable);
    }

    @Override
    public void addToLibrary(int bookId) {
        JsonObject params = new JsonObject();
        params.addProperty("bookId", bookId);
        // Unlike the loads, this chain applies only the io transformer and passes the whole
        // HttpResponse on, because success is judged from its code; failures are only logged.
        Disposable disposable = ApiManager.getInstance().getApiService()
                .addToBookshelf(params)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe((response) -> onLibraryAdded(response), (t) -> LogUtils.e(t.getMessage()));
        disposables.add(disposable);
    }

    private void onRecommendLoaded(CommonBeanWrapper wrapper) throws Exception {
        ((IRecommendView) view).refreshRecommendData(wrapper.items);
        ((IRecommendView) view).hideEmptyErrorView();
    }

    private void onRecommendError(Throwable t) throws Exception {
        LogUtils.e(t.getMessage());
        view.showEmptyErrorView(Utils.getApp().getString(R.string.dranonex_txt_net_is_error), "1");
    }

    private void onLibraryAdded(HttpResponse response) throws Exception {
        // Codes 0 and 200 both count as success; any other code shows the server's message
        // instead.
        if (response.getCode() == 0 || response.getCode() == 200) {
            view.addToLibrarySuccess();
            view.showMessage(Utils.getApp().getString(R.string.dranonex_add_library_success));
        } else {
            view.showMessage(response.getMsg());
        }
    }

    public void loadLibrary() {
        Disposable disposable = ApiManager.getInstance().getApiService()
                .getLibraryData().map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe((collectedBooksData) -> onLibraryLoaded(collectedBooksData), (t) -> onLibraryError(t));
        disposables.add(disposable);
    }

    private void onLibraryLoaded(LibraryData collectedBooksData) throws Exception {
        view.onLoadSuccess(collectedBooksData);
        view.hideLoadingDialog();
        view.hideEmptyErrorView();
    }

    private void onLibraryError(Throwable t) throws Exception {
        view.showEmptyErrorView(Utils.getApp().getString(R.string.dranonex_txt_net_is_error), "1");
        view.hideLoadingDialog();
        LogUtils.d(t.getMessage());
    }
}
