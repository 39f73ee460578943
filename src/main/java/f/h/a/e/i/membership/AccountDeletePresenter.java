/*
 * Presenter contract for the account-deletion screen: loading account info and deleting the
 * account.
 */
package f.h.a.e.i.membership;

import app.mvp.view.Presenter;

public interface AccountDeletePresenter extends Presenter {

    void loadAccountInfo();

    void deleteAccount();
}
