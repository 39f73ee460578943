/*
 * Drives the main screen's network-backed features and passes each result to the MainView. Each
 * fetch method calls the API, unwraps the HttpResponse payload, subscribes on the io scheduler and
 * delivers on MainScheduler. It then adds the subscription to the inherited disposables container,
 * which every request shares. Pop-up and welcome-reward results go to view callbacks, and account
 * data goes to SpUtils plus a sticky EventBus event. Account info is fetched again on every
 * lifecycle resume, while the email-recall submission is sent without handling its result.
 */
package com.dalberen.fiction.page_dranonex.core_dranonex.mvp;

import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;
import com.dalberen.fiction.page_dranonex.core_dranonex.datasource.PopBean;
import com.dalberen.fiction.page_dranonex.core_dranonex.datasource.WelcomeReward;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import app.api.ApiManager;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import com.zalratec.app.base.util.SpUtils;
import common.client.app.feature.main.contract.MainPresenterContract;
import common.client.app.feature.main.contract.MainView;
import f.h.a.e.i.flags.EmptyHolder;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class MainPresenter
        extends BasePresenterImp<MainView>
        implements MainPresenterContract {

    public MainPresenter(MainView view) {
        super(view);
    }

    /**
     * A null bean leaves the view untouched; otherwise the view receives the bean's item list
     * as-is.
     */
    private void showPopWindow(PopBean popBean) throws Exception {
        if (popBean != null) {
            view.setPopWindow(popBean.getItems());
        }
    }

    /**
     * The view is called only when both the reward object and its emailRecallAward are non-null,
     * so a reward without that field shows nothing.
     */
    private void showWelcomeReward(WelcomeReward reward) throws Exception {
        if (reward != null) {
            Integer emailRecallAward = reward.emailRecallAward;
            if (emailRecallAward != null) {
                // 显示欢迎回归提示
                view.showWelcomeBack(emailRecallAward);
            }
        }
    }

    @Override
    public void submitEmailRecall(String userId, String emailId) {
        JsonObject params = new JsonObject();
        params.addProperty("userId", userId);
        params.addProperty("emailRecordId", emailId);
        // The subscriber ignores the response, so only the server-side effect of submitSettings
        // matters here.
        Disposable disposable = ApiManager.getInstance().getApiService()
                .submitSettings(params)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe();
        disposables.add(disposable);
    }

    @Override
    public void fetchPopWindow() {
        // The popup config is requested with argument 1; errors are only printed, so a failed
        // request shows no pop-up.
        Disposable disposable = ApiManager.getInstance().getApiService()
                .getPopupConfig(1).map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(this::showPopWindow, Throwable::printStackTrace);
        disposables.add(disposable);
    }

    @Override
    public void fetchAccountInfo() {
        Disposable disposable = ApiManager.getInstance().getApiService()
                .getAccountInfo().map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(result -> {
                    if (result != null) {
                        // Saving comes before EmptyHolder so that anything reacting to the
                        // event reads the new account from SpUtils.
                        SpUtils.saveAccount(result);
                        EventBus.getDefault().postSticky(new EmptyHolder());
                        // Logs the stored coin and bonus values under the "Account" tag after the
                        // save and the event.
                        LogUtils.e("Account", "coin:" + result.getCoin() + ",Bonus:" + result.getBonus());
                    }
                }, Throwable::printStackTrace);
        disposables.add(disposable);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        // Runs after the base resume handling, so account data is refreshed each time the screen
        // returns to the foreground, not only on first start.
        fetchAccountInfo();
    }

    @Override
    public void fetchWelcomeReward() {
        Disposable disposable = ApiManager.getInstance().getApiService()
                .getWelcomeReward().map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(this::showWelcomeReward, Throwable::printStackTrace);
        disposables.add(disposable);
    }


}
