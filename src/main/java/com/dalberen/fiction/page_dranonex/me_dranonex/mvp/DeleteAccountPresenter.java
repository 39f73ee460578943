/*
 * Loads account-cancellation info and sends the account deletion request through the API, passing
 * results to an AccountDeleteView. Both calls check the response code, and only 0 leads to
 * showUserInfo or deleteAccountSuccess. A failed info load leaves the view untouched, while a
 * failed deletion always ends in deleteAccountFail. Subscriptions are added to the inherited
 * disposables.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex.mvp;

import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.AccountCancellationInfo;

import com.blankj.utilcode.util.GsonUtils;
import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import f.h.a.e.i.membership.AccountDeletePresenter;
import f.h.a.e.i.membership.AccountDeleteView;

import io.reactivex.disposables.Disposable;

public class DeleteAccountPresenter extends BasePresenterImp<AccountDeleteView> implements AccountDeletePresenter {
    public DeleteAccountPresenter(AccountDeleteView view) {
        super(view);
    }

    @Override
    public void loadAccountInfo() {
        // The error handler is empty, so a thrown error leaves the view unchanged.
        Disposable disposable = ApiManager.getInstance()
                .getApiService()
                .getAccountCancellationInfo()
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(this::handleUserInfo, throwable -> {
                });

        disposables.add(disposable);
    }

    @Override
    public void deleteAccount() {
        // The deletion goes to the logoutUser endpoint.
        Disposable disposable = ApiManager.getInstance()
                .getApiService()
                .logoutUser()
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(this::handleDeleteResult, throwable -> {
                    handleDeleteError(throwable);
                });

        disposables.add(disposable);
    }

    private void handleDeleteResult(HttpResponse deleteBeanHttpResponse) throws Exception {
        String response = String.format("deleteAccount: %s", GsonUtils.toJson(deleteBeanHttpResponse));
        // Only code 0 counts as deleted. Any other code reports failure to the view.
        if (deleteBeanHttpResponse.getCode() != 0) {
            view.deleteAccountFail();
            return;
        }
        view.deleteAccountSuccess();
    }

    private void handleDeleteError(Throwable throwable) throws Exception {
        // This is reached only through the error path. A non-zero response code calls
        // deleteAccountFail from handleDeleteResult.
        view.deleteAccountFail();
    }

    private void handleUserInfo(HttpResponse infoHttpResponse) throws Exception {
        String response = String.format("getUserInfo: %s", GsonUtils.toJson(infoHttpResponse));
        // A non-zero code returns without telling the view anything.
        if (infoHttpResponse.getCode() != 0) return;
        // The cast requires the response data to be an AccountCancellationInfo.
        view.showUserInfo((AccountCancellationInfo) infoHttpResponse.getData());
    }

}
