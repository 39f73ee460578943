/*
 * Loads the genre tag list for a GenresTabView and submits user feedback, each as an Rx request
 * whose subscription goes into the inherited disposables collection. onRefresh shows the loading
 * dialog and then reloads the tags. A successful load shows the tags and hides the empty/error
 * view; a failure logs the error and shows the network-error string.
 */
package com.dalberen.fiction.page_dranonex.genres_dranonex.mvp;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.beans_dranonex.CommonBeanWrapper;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;

import com.blankj.utilcode.util.LogUtils;
import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import com.app.core.page.category.genres.GenresTabContract;
import com.app.core.page.category.genres.GenresTabView;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

public class GenresTabPresenter extends BasePresenterImp<GenresTabView> implements GenresTabContract {

    public GenresTabPresenter(GenresTabView view) {
        super(view);
    }

    private void onLoadError(Throwable e) throws Exception {
        LogUtils.e(e.getMessage());
        view.showEmptyErrorView(Utils.getApp().getString(R.string.dranonex_txt_net_is_error), "1");
    }

    private void onFeedbackResult(HttpResponse httpResponse) throws Exception {
        // Code 0 counts as success and triggers onFeedbackSuccess. The server message is shown
        // whatever the code is.
        if (0 == httpResponse.getCode()) {
            view.onFeedbackSuccess();
        }

        view.showMessage(httpResponse.getMsg());
    }

    private void onFeedbackError(Throwable e) throws Exception {
        LogUtils.e(e.getMessage());
        // The raw exception message is shown to the user as is.
        view.showMessage(e.getMessage());
    }

    private void onItemsLoaded(CommonBeanWrapper commonBeanWrapper) throws Exception {
        view.showTags(commonBeanWrapper.items);
        view.hideEmptyErrorView();
    }

    @Override
    public void loadItems() {
        Disposable disposable = ApiManager.getInstance().getApiService().getGenresTags().map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(this::onItemsLoaded, this::onLoadError);

        // The subscription is kept in the inherited disposables collection instead of being
        // dropped.
        disposables.add(disposable);
    }

    @Override
    public void onRefresh() {
        view.showLoadingDialog();
        loadItems();
    }

    @Override
    public void submitFeedback(String content) {
        JsonObject formData = new JsonObject();
        formData.addProperty("desc", content);
        // Feedback sent from this screen always uses type 5.
        formData.addProperty("type", 5);

        Disposable disposable = ApiManager.getInstance().getApiService().submitFeedback(formData).compose(SchedulerProvider.getInstance().io())
                .subscribe(this::onFeedbackResult, this::onFeedbackError);
        disposables.add(disposable);
    }
}
