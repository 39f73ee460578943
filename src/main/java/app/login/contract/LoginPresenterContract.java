package app.login.contract;

import app.mvp.view.Presenter;

/**
 * Sends the email login request with the address, email code and password.
 */
public interface LoginPresenterContract extends Presenter {

    void loginByEmail(String email, String emailCode, String password);

}
