/*
 * A view contract for registration. A presenter reports failure with an error code and text, or
 * success carrying the resulting login data.
 */
package app.login.contract;

import com.dalberen.fiction.base_dranonex.account_dranonex.LoginResultBean;

import app.mvp.view.ErrorLoadingView;

public interface RegisterView extends ErrorLoadingView<RegisterPresenterContract> {

    void onRegisterFailed(int nErrCode, String errStr);

    void onRegisterSuccess(LoginResultBean loginResultBean);
    
}
