package com.dalberen.fiction.page_dranonex.login_dranonex.mvp;

import com.blankj.utilcode.util.NetworkUtils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.account_dranonex.LoginResultBean;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;

import d.r.c_2;
import d.r.n_2;

import f.d.a.a.v;
import app.common.core.base.account.AccountManager;
import app.common.core.base.account.AccountSession;
import com.zalratec.app.base.util.LogUtils;
import com.zalratec.app.base.util.ToastUtils;
import app.api.ApiManager;
import app.login.contract.LoginPresenter2;
import app.login.contract.LoginView;
import app.mvp.view.FragmentLifecycleHelper;
import app.mvp.view.SubscriptionHelper;
import app.common.core.base.api.scheduler.SchedulerProvider;
import f.k.d.m_2;

/**
 * Presenter for the login request. It is also the AccountSession passed to AccountManager, so
 * stored account data and token lookups go through this instance.
 */
public class LoginPresenter implements LoginView, AccountSession {
    public final LoginPresenter2 view;
    /**
     * Holds only the latest request. A second showLoginInfo call overwrites it, so cancelRequest
     * reaches only the newest subscription.
     */
    public g.b.t.b disposable;

    public LoginPresenter(LoginPresenter2 view) {
        this.view = view;
    }

    @Override
    public void showLoginInfo(String email, String emailCode, String password) {
        m_2 params = new m_2();
        params.q("emailCode", emailCode);
        params.q("email", email);
        params.q("password", password);

        // The response is moved to the main scheduler before subscribing, because handleResponse
        // calls the view directly.
        disposable = ApiManager.getInstance().getApiService()
                .login(params).f(SchedulerProvider.getInstance().getMainScheduler())
                .z(this::handleResponse, throwable -> {
                    // Failures never reach onLoginFailed. The network toast is shown only when
                    // NetworkUtils.c() returns false; any other error goes only to v.n.
                    v.n(throwable.getMessage());
                    if (!NetworkUtils.c()) {
                        ToastUtils.showShortRes(R.string.dranonex_app_please_check_network);
                    }
                });
    }

    private void handleResponse(HttpResponse response) throws Exception {
        // The response carries account data, so only its status is logged
        LogUtils.logInfo("code=" + response.getCode() + ", msg=" + response.getMsg());
        // Code 0 is the only success value. The account is stored before the view is told, so
        // onLoginSuccess already sees the saved account.
        if (response.getCode() == 0) {
            saveAccountInfo((LoginResultBean) response.getData(), false);
            view.showMessage(response.getMsg());
            view.onLoginSuccess();
        } else {
            view.onLoginFailed(response.getCode(), response.getMsg());
        }
    }

    @Override
    public void addDisposable(g.b.t.b disposable) {
        // Hands the subscription to disposeQuietly, which cancelRequest relies on to stop a
        // pending login.
        SubscriptionHelper.disposeQuietly(this, disposable);
    }

    public void cancelRequest() {
        addDisposable(disposable);
    }

    @Override
    public String getUserToken() {
        return AccountManager.getToken(this);
    }

    @Override
    public void initViews() {
        FragmentLifecycleHelper.onFragmentVisible(this);
    }

    @Override
    public void loadLazyData() {
        FragmentLifecycleHelper.onFragmentInvisible(this);
    }

    @Override
    public void onCreate(n_2 owner) {
        onInit();
    }

    @Override
    public void onDestroy(n_2 owner) {
        // Destroying the owner cancels the pending login, so no callback reaches a destroyed view.
        cancelRequest();
    }

    @Override
    public void onFragmentPause() {
        FragmentLifecycleHelper.onFragmentFirstVisible(this);
    }

    @Override
    public void onFragmentResume() {
        FragmentLifecycleHelper.onFragmentDestroyView(this);
    }

    public void onInit() {

    }

    @Override
    public void onPause(n_2 owner) {
        c_2.c(this, owner);
    }

    @Override
    public void onResume(n_2 owner) {
        c_2.d(this, owner);
    }

    @Override
    public void onStart(n_2 owner) {
        c_2.e(this, owner);
    }

    @Override
    public void onStop(n_2 owner) {
        c_2.f(this, owner);
    }

    @Override
    public void saveAccountInfo(LoginResultBean info, boolean shouldSwitch) {
        // Called from handleResponse, this always passes shouldSwitch as false.
        AccountManager.storeAccountInfo(this, info, shouldSwitch);
    }
}
