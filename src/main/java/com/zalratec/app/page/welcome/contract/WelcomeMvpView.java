package com.zalratec.app.page.welcome.contract;

import com.dalberen.fiction.base_dranonex.account_dranonex.LoginResultBean;

import app.mvp.view.ErrorLoadingView;

/**
 * What the welcome screen (and the force-login dialog) shows of a login.
 */
public interface WelcomeMvpView extends ErrorLoadingView {
    void onLoginSuccess(LoginResultBean loginResultBean, int type);
}
