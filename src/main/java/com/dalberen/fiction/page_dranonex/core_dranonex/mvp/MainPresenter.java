package com.dalberen.fiction.page_dranonex.core_dranonex.mvp;

import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;
import com.dalberen.fiction.page_dranonex.core_dranonex.datasource.PopBean;
import com.dalberen.fiction.page_dranonex.core_dranonex.datasource.WelcomeReward;

import d.r.LifecycleOwner;

import f.d.a.a.v;
import app.api.ApiManager;
import f.h.a.b.l.j.MainScheduler;
import f.h.a.b.l.k.SchedulerProvider;
import com.zalratec.app.base.util.SpUtils;
import f.h.a.e.c.t.MainPresenterContract;
import f.h.a.e.c.t.MainView;
import f.h.a.e.i.flags.AccountUpdateEvent;
import f.k.d.JsonObject;

import g.b.t.Disposable;

import n.a.a.EventBus;

/**
 * Presenter for the main screen. Each request adds its subscription to disposables, and results
 * are handed to the view. Failures are only printed; the view is never told.
 */
public class MainPresenter
        extends BasePresenterImp<MainView>
        implements MainPresenterContract {

    public MainPresenter(MainView view) {
        super(view);
    }

    /**
     * A null response is ignored, so the view's pop window is left as it was.
     */
    private void showPopWindow(PopBean popBean) throws Exception {
        if (popBean != null) {
            view.setPopWindow(popBean.getItems());
        }
    }

    /**
     * The welcome back prompt appears only when both the reward and its emailRecallAward are
     * non-null. Otherwise nothing is shown.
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
        // The result is not observed. Nothing reaches the view whether the call succeeds or fails.
        Disposable disposable = ApiManager.getInstance().getApiService()
                .emailRecall(params)
                .f(SchedulerProvider.getInstance().io())
                .f(MainScheduler.get())
                .subscribe();
        disposables.b(disposable);
    }

    @Override
    public void fetchPopWindow() {
        Disposable disposable = ApiManager.getInstance().getApiService()
                .getPopWindow(1)
                .f(SchedulerProvider.getInstance().io())
                .f(MainScheduler.get())
                .subscribe(this::showPopWindow, Throwable::printStackTrace);
        disposables.b(disposable);
    }

    @Override
    public void fetchAccountInfo() {
        Disposable disposable = ApiManager.getInstance().getApiService()
                .getAccountInfo()
                .f(SchedulerProvider.getInstance().io())
                .f(MainScheduler.get())
                .subscribe(result -> {
                    // A null account is skipped, so the saved account and listeners keep their
                    // previous state.
                    if (result != null) {
                        // Saving comes before AccountUpdateEvent so that anything reacting to the
                        // event reads the new account from SpUtils.
                        SpUtils.saveAccount(result);
                        EventBus.getDefault().o(new AccountUpdateEvent());
                        v.n("Account", "coin:" + result.getCoin() + ",Bonus:" + result.getBonus());
                    }
                }, Throwable::printStackTrace);
        disposables.b(disposable);
    }

    /**
     * The account is fetched again every time the screen resumes. super runs first so the base
     * presenter's own resume handling comes before the request.
     */
    @Override
    public void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        fetchAccountInfo();
    }

    @Override
    public void fetchWelcomeReward() {
        Disposable disposable = ApiManager.getInstance().getApiService()
                .getWelcomeReward()
                .f(SchedulerProvider.getInstance().io())
                .f(MainScheduler.get())
                .subscribe(this::showWelcomeReward, Throwable::printStackTrace);
        disposables.b(disposable);
    }


}
