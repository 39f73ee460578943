package app.common.core.module.payment;

import com.dalberen.fiction.page_dranonex.me_dranonex.bean.AccountBean;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.util.SpUtils;

import app.api.ApiManager;

/**
 * The Adyen channel: the payment itself runs in the web payment page. When that page reports back,
 * checkPayment reloads the account from the server and reports a success only when the server's
 * balance has grown; it never marks a payment as paid by itself.
 */
public class AdyenPay {
    public interface Callback {
        void onPaySuccess();
    }

    public Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void release() {
        this.callback = null;
    }

    public void checkPayment() {
        final int before = SpUtils.getInt("balance_coin", 0) + SpUtils.getInt("balance_bonus", 0);
        ApiManager.getInstance().getApiService().getAccountInfo()
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(response -> {
                    AccountBean account = response.getData();
                    if (response.getCode() != 0 || account == null) {
                        return;
                    }
                    SpUtils.saveAccount(account);
                    if (account.getCoin() + account.getBonus() > before && callback != null) {
                        callback.onPaySuccess();
                    }
                }, Throwable::printStackTrace);
    }
}
