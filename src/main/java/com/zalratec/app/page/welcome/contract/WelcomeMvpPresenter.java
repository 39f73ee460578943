package com.zalratec.app.page.welcome.contract;

import app.mvp.view.Presenter;

/**
 * Logins started from the welcome screen: type 0 visitor, 2 Facebook, 4 Google.
 */
public interface WelcomeMvpPresenter extends Presenter {
    void visitorLogin(int type);

    void loginWithToken(String token, int type);

    void reportSplashClick(String id);
}
