/*
 * Runs an email login for a login screen: loginByEmail sends the email, code and password as a
 * JSON body, and handleResponse turns the reply into one of two results. On success it saves the
 * account and calls onLoginSuccess; otherwise it calls onLoginFailed with the server's code and
 * message. The only state kept is the latest request's Disposable, which onDestroy hands back
 * through cancelRequest. Lifecycle and fragment callbacks are forwarded to FragmentLifecycleHelper
 * or to the contract's default methods, and onInit is the empty hook run from onCreate.
 */
package com.dalberen.fiction.page_dranonex.login_dranonex.mvp;

import com.blankj.utilcode.util.NetworkUtils;
import io.reactivex.disposables.Disposable;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.account_dranonex.LoginResultBean;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;

import androidx.lifecycle.LifecycleOwner;

import com.zalratec.core.base.account.AccountManager;
import com.zalratec.core.base.account.AccountSession;
import com.blankj.utilcode.util.LogUtils;
import com.zalratec.app.base.util.ToastUtils;
import app.api.ApiManager;
import app.login.contract.LoginView;
import app.login.contract.LoginPresenterContract;
import app.mvp.view.FragmentLifecycleHelper;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.google.gson.JsonObject;

public class LoginPresenter implements LoginPresenterContract, AccountSession {
    public final LoginView view;
    /**
     * Holds only the latest request. A second loginByEmail call overwrites it, so cancelRequest
     * reaches only the newest subscription.
     */
    public Disposable disposable;

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    @Override
    public void loginByEmail(String email, String emailCode, String password) {
        // Keys emailCode, email and password form the request body; Gson stores a null argument as
        // JSON null rather than dropping the key.
        JsonObject params = new JsonObject();
        params.addProperty("emailCode", emailCode);
        params.addProperty("email", email);
        params.addProperty("password", password);

        // The scheduler transformer from SchedulerProvider is composed in before subscribing.
        // Replies go to handleResponse, and an exception thrown there, such as a failed cast, is
        // routed by RxJava's lambda subscriber into the error handler below.
        disposable = ApiManager.getInstance().getApiService()
                .loginByEmail(params).compose(SchedulerProvider.getInstance().io())
                .subscribe(this::handleResponse, throwable -> {
                    // Failures never reach onLoginFailed. The network toast is shown only when
                    // NetworkUtils.isConnected() returns false; any other error is logged and its
                    // message is passed to view.showMessage.
                    com.blankj.utilcode.util.LogUtils.e(throwable.getMessage());
                    if (!NetworkUtils.isConnected()) {
                        ToastUtils.show(R.string.dranonex_app_please_check_network);
                    } else {
                        view.showMessage(throwable.getMessage());
                    }
                });
    }

    private void handleResponse(HttpResponse response) throws Exception {
        // The response carries account data, so only its status is logged
        LogUtils.d("code=" + response.getCode() + ", msg=" + response.getMsg());
        // A code of 0 is the only success. The account is saved, without switching, before the
        // view is told of success. Any other code, for example 401, goes to onLoginFailed with the
        // server's own message.
        if (response.getCode() == 0) {
            saveAccountInfo((LoginResultBean) response.getData(), false);
            view.showMessage(response.getMsg());
            view.onLoginSuccess();
        } else {
            view.onLoginFailed(response.getCode(), response.getMsg());
        }
    }

    @Override
    public void addDisposable(Disposable disposable) {
        FragmentLifecycleHelper.disposeQuietly(this, disposable);
    }

    public void cancelRequest() {
        // Hands the stored Disposable to addDisposable; if no login was ever started, the argument
        // is null.
        addDisposable(disposable);
    }

    @Override
    public String getUserToken() {
        return AccountManager.getUserToken(this);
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
    public void onCreate(LifecycleOwner owner) {
        onInit();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Destroying the lifecycle owner releases the latest login request through cancelRequest.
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
    public void onPause(LifecycleOwner owner) {
        // The four plain lifecycle callbacks only defer to the contract's default methods.
        LoginPresenterContract.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        LoginPresenterContract.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        LoginPresenterContract.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        LoginPresenterContract.super.onStop(owner);
    }

    @Override
    public void saveAccountInfo(LoginResultBean info, boolean shouldSwitch) {
        AccountManager.saveAccountInfo(this, info, shouldSwitch);
    }
}
