package app.login.contract;

import app.mvp.view.Presenter;

/**
 * Passes the user name, phone and token to the view after registration.
 */
public interface RegisterView extends Presenter {
    void showRegisterInfo(String userName, String phone, String token);
}
