/*
 * A view contract through which a login presenter reports failure with a code and message, or
 * success.
 */
package app.login.contract;

import app.mvp.view.ErrorLoadingView;

public interface LoginView extends ErrorLoadingView<LoginPresenterContract> {

    void onLoginFailed(int nErrCode, String errStr);

    void onLoginSuccess();

}
