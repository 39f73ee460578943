package app.login.contract;

import app.mvp.view.Presenter;

/**
 * Sends the email registration request with the address, auth code and password.
 */
public interface RegisterPresenterContract extends Presenter {
    void registerByEmail(String email, String authCode, String password);
}
