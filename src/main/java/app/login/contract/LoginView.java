package app.login.contract;

import app.mvp.view.Presenter;

/**
 * Passes the user name, phone and token to the view after login.
 */
public interface LoginView extends Presenter {

    void showLoginInfo(String userName, String phone, String token);

}
