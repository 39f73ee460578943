/*
 * Fetches account data from the API and hands the results to the single attached AccountCallback.
 * attach sets the callback field and detach clears it, and every handler checks it for null, so a
 * view that detaches before a reply arrives is skipped. While a callback is attached,
 * fetchSpongeBobUrl ends in one onSpongeBobUrlFetched call per request, with an empty string
 * standing for any failure.
 */
package f.h.a.e.account;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.AccountBean;

import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.util.ToastUtils;
import f.h.a.e.i.flags.EmptyHolder;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import org.greenrobot.eventbus.EventBus;

public class AccountPresenter {
    public interface AccountCallback {
        void onProfileRefreshed();
        void onSpongeBobUrlFetched(String spongeBobUrl);
    }

    public AccountCallback callback;

    public void attach(AccountCallback view) {
        this.callback = view;
    }

    public void detach() {
        this.callback = null;
    }

    /**
     * The request carries the order id and an empty paymentMethod, and the reply passes through
     * SchedulerProvider's io transformer before either handler runs.
     */
    public void fetchSpongeBobUrl(String orderId) {
        JsonObject params = new JsonObject();
        params.addProperty("orderId", orderId);
        params.addProperty("paymentMethod", "");
        ApiManager.getInstance().getApiService().getEncryptedUrl(params)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(response -> handleSpongeBobUrl(response), throwable -> handleSpongeBobUrlError(throwable));
    }

    private void handleSpongeBobUrl(HttpResponse response) throws Exception {
        String logEntry = "getSpongeBobUrl: " + new Gson().toJson(response);
        if (response.getCode() == 0) {
            if (callback != null) {
                callback.onSpongeBobUrlFetched((String) response.getData());
            }
        } else {
            ToastUtils.show(response.getMsg());
            if (callback != null) {
                callback.onSpongeBobUrlFetched("");
            }
        }
    }

    /**
     * Errors on the request stream give the same empty-string result as a server-side failure,
     * with no toast.
     */
    private void handleSpongeBobUrlError(Throwable throwable) throws Exception {
        if (callback != null) {
            callback.onSpongeBobUrlFetched("");
        }
    }

    public void loadAccountProfile() {
        ApiManager.getInstance().getApiService().getAccountInfo()
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(response -> handleProfileRefresh(response), throwable -> {
                    // Errors here are only printed, so no callback or toast follows.
                    throwable.printStackTrace();
                });
    }

    private void handleProfileRefresh(HttpResponse response) throws Exception {
        String logEntry = "refreshAccountProfile: " + GsonUtils.toJson(response);
        if (response.getCode() == 0) {
            // A success that carries null data does nothing: nothing is saved and no callback is
            // made.
            if (response.getData() != null) {
                SpUtils.saveAccount((AccountBean) response.getData());
                // A sticky EventBus event is kept by EventBus, so subscribers that register later
                // still receive it after the account is saved.
                EventBus.getDefault().postSticky(new EmptyHolder());
                if (callback != null) {
                    callback.onProfileRefreshed();
                }
            }
        } else {
            ToastUtils.show(Utils.getApp().getString(R.string.dranonex_txt_net_is_error));
        }
    }
}
