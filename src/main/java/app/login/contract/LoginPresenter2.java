package app.login.contract;

import app.mvp.view.ErrorLoadingView;

/**
 * Login result callbacks; a failure carries a numeric code and a message.
 */
public interface LoginPresenter2 extends ErrorLoadingView<LoginView> {

    void onLoginFailed(int nErrCode, String errStr);

    void onLoginSuccess();

}
