package com.dalberen.fiction.page_dranonex.welcome_dranonex.mvp;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.account_dranonex.LoginResultBean;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.google.gson.JsonObject;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.page.welcome.contract.WelcomeMvpPresenter;
import com.zalratec.app.page.welcome.contract.WelcomeMvpView;
import com.zalratec.core.base.account.AccountManager;

import app.analytics.ServerEventReporter;
import app.api.ApiManager;
import io.reactivex.Observable;

/**
 * Logins of the welcome screen and the force-login dialog: the account is saved before the view
 * hears of the success; a failed login shows the server's message.
 */
public class WelcomePresenter extends BasePresenterImp<WelcomeMvpView> implements WelcomeMvpPresenter {
    public WelcomePresenter(WelcomeMvpView view) {
        super(view);
    }

    @Override
    public void visitorLogin(int type) {
        login(ApiManager.getInstance().getApiService().guestLogin(), type);
    }

    /** Google (4) or Facebook (2) sign-in: the SDK's token goes to the backend to sign up or in. */
    @Override
    public void loginWithToken(String token, int type) {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.addProperty("type", type);
        login(ApiManager.getInstance().getApiService().registerUser(body), type);
    }

    @Override
    public void reportSplashClick(String id) {
        ServerEventReporter.reportEvent("splash_click", "id", id);
    }

    private void login(Observable<HttpResponse<LoginResultBean>> request, int type) {
        view.showLoadingDialog();
        disposables.add(request.compose(SchedulerProvider.getInstance().io())
                .subscribe(response -> {
                    view.hideLoadingDialog();
                    if (response.getCode() == 0 && response.getData() != null) {
                        AccountManager.saveAccountInfo(null, response.getData(), type == 0);
                        view.onLoginSuccess(response.getData(), type);
                    } else {
                        view.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    view.hideLoadingDialog();
                    view.showMessage(R.string.dranonex_app_please_check_network);
                }));
    }
}
