/*
 * Runs an email registration: registerByEmail sends the email, code and password as a JSON body,
 * and handleResponse handles the reply. On success it saves the returned account and passes it to
 * onRegisterSuccess; otherwise it reports the server's code and message through onRegisterFailed.
 * Unlike the login flow, errors raised while the device is connected also end in onRegisterFailed,
 * with -1 as the code. The latest request's Disposable is the only state and is handed back
 * through cancelRequest when the owner is destroyed. Other lifecycle and fragment callbacks
 * forward to FragmentLifecycleHelper or to the contract's default methods.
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
import app.login.contract.RegisterView;
import app.login.contract.RegisterPresenterContract;
import app.mvp.view.FragmentLifecycleHelper;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.google.gson.JsonObject;

public class RegisterPresenter implements RegisterPresenterContract, AccountSession {
    public final RegisterView view;
    /**
     * Holds only the latest request. A second registerByEmail call overwrites it, so
     * cancelRequest reaches only the newest subscription.
     */
    public Disposable disposable;

    public RegisterPresenter(RegisterView view) {
        this.view = view;
    }

    @Override
    public void registerByEmail(String email, String authCode, String password) {
        JsonObject params = new JsonObject();
        // The auth code is sent under the key emailCode, the same key the login request uses.
        params.addProperty("emailCode", authCode);
        params.addProperty("email", email);
        params.addProperty("password", password);
        // handleResponse receives each reply; an exception thrown inside it, such as a failed
        // cast, is passed by RxJava's lambda subscriber into the error handler below.
        disposable = ApiManager.getInstance().getApiService()
                .registerByEmail(params).compose(SchedulerProvider.getInstance().io())
                .subscribe(this::handleResponse, throwable -> {
                    // The network toast is shown only when NetworkUtils.isConnected() returns
                    // false; any other failure is passed to onRegisterFailed.
                    com.blankj.utilcode.util.LogUtils.e(throwable.getMessage());
                    if (!NetworkUtils.isConnected()) {
                        ToastUtils.show(R.string.dranonex_app_please_check_network);
                    } else {
                        view.onRegisterFailed(-1, throwable.getMessage());
                    }
                });
    }


    private void handleResponse(HttpResponse response) throws Exception {
        // The response carries account data, so only its status is logged
        LogUtils.d("code=" + response.getCode() + ", msg=" + response.getMsg());
        // Only code 0 counts as success. The same data object is cast twice: once to save the
        // account without switching, then again to hand it to the view after the message is shown.
        // Any other code reaches onRegisterFailed with the server's values, so that callback also
        // receives the -1 from the error path.
        if (response.getCode() == 0) {
            saveAccountInfo((LoginResultBean) response.getData(), false);
            view.showMessage(response.getMsg());
            view.onRegisterSuccess((LoginResultBean) response.getData());
        } else {
            view.onRegisterFailed(response.getCode(), response.getMsg());
        }
    }

    @Override
    public void addDisposable(Disposable disposable) {
        FragmentLifecycleHelper.disposeQuietly(this, disposable);
    }

    public void cancelRequest() {
        // Passes the newest Disposable on; it is null if registerByEmail was never called.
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
        // Destroying the owner releases the latest registration request.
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
        // Plain lifecycle callbacks defer to the contract's default methods.
        RegisterPresenterContract.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        RegisterPresenterContract.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        RegisterPresenterContract.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        RegisterPresenterContract.super.onStop(owner);
    }

    @Override
    public void saveAccountInfo(LoginResultBean info, boolean shouldSwitch) {
        AccountManager.saveAccountInfo(this, info, shouldSwitch);
    }
}
