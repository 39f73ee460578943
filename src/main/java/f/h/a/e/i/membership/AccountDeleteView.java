/*
 * View contract for the account-deletion screen, receiving the account info to show and whether
 * the deletion succeeded or failed.
 */
package f.h.a.e.i.membership;

import com.dalberen.fiction.page_dranonex.me_dranonex.bean.AccountCancellationInfo;

import app.mvp.view.ErrorLoadingView;

public interface AccountDeleteView extends ErrorLoadingView<AccountDeletePresenter> {

    void showUserInfo(AccountCancellationInfo info);

    void deleteAccountSuccess();

    void deleteAccountFail();
}
