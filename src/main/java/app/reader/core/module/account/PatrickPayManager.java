/*
 * Holds one callback and the order being paid for. fetchPatrickUrl records orderId, asks the
 * server for the pay URL, and sends the reply through onUrl to the callback. refreshStatus later
 * uses the stored orderId to ask for the order's state. Once the order is paid, the orderId is
 * cleared and reloadAccount saves the fresh account and calls onPaySuccess. Results that arrive
 * after detach still show the failure toast but reach no callback.
 */
package app.reader.core.module.account;

import android.text.TextUtils;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.AccountBean;
import com.google.gson.JsonObject;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.util.ToastUtils;

import app.api.ApiManager;

/**
 * The "Patrick" web payment channel. fetchPatrickUrl asks the server for the order's pay page, as
 * the SpongeBob channel does; a failure reports an empty URL, then onUrlFailed. After the payment
 * page comes back, refreshStatus asks the server for the order's state; only the server's "2"
 * (paid) counts as a success, and the account is then reloaded.
 */
public class PatrickPayManager {
    public interface Callback {
        void onUrlReceived(String url);

        default void onUrlFailed() {
        }

        default void onPaySuccess() {
        }
    }

    public Callback callback;
    public String orderId;

    public void attach(Callback callback) {
        this.callback = callback;
    }

    public void detach() {
        this.callback = null;
    }

    public void fetchPatrickUrl(String orderId) {
        this.orderId = orderId;
        JsonObject params = new JsonObject();
        params.addProperty("orderId", orderId);
        params.addProperty("paymentMethod", "");
        ApiManager.getInstance().getApiService().getEncryptedUrl(params)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(response -> onUrl(response.getCode() == 0 ? response.getData() : null), throwable -> onUrl(null));
    }

    private void onUrl(String url) {
        // Both null and an empty string count as failure.
        boolean failed = TextUtils.isEmpty(url);
        if (failed) {
            ToastUtils.show(R.string.dranonex_payment_failure);
        }
        if (callback != null) {
            // onUrlReceived is called even on failure, with "", and onUrlFailed follows it, so
            // onUrlReceived must cope with an empty URL.
            callback.onUrlReceived(failed ? "" : url);
            if (failed) {
                callback.onUrlFailed();
            }
        }
    }

    public void refreshStatus() {
        // A null orderId means no order was fetched or the order was already paid, so no request
        // is sent.
        if (orderId == null) {
            return;
        }
        ApiManager.getInstance().getApiService().getOrderState(orderId)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(state -> {
                    // The server's code may be 0 or 200. Any other state keeps orderId, so a later
                    // refreshStatus asks again.
                    if ((state.getCode() == 0 || state.getCode() == 200) && "2".equals(state.getData())) {
                        // Clearing orderId first makes further refreshStatus calls stop before
                        // they can reload the account a second time.
                        orderId = null;
                        reloadAccount();
                    }
                }, Throwable::printStackTrace);
    }

    private void reloadAccount() {
        ApiManager.getInstance().getApiService().getAccountInfo()
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(response -> {
                    AccountBean account = response.getData();
                    // The account is saved only when it is valid, but onPaySuccess still runs on a
                    // non-zero code or null data; it does not run on an error.
                    if (response.getCode() == 0 && account != null) {
                        SpUtils.saveAccount(account);
                    }
                    if (callback != null) {
                        callback.onPaySuccess();
                    }
                }, Throwable::printStackTrace);
    }
}
