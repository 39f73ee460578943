package f.h.a.e.account;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.AccountBean;

import app.api.ApiManager;
import app.novel.client.base.network.schedulers.SchedulerProvider;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.util.ToastUtils;
import f.h.a.e.i.flags.EmptyHolder;
import f.d.a.a.s;
import f.k.d.e_2;
import f.k.d.m_2;
import n.a.a.c_2;

/**
 * Forwards account results to the attached callback. The callback is null after detach, so every
 * handler checks it before use.
 */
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

    public void fetchSpongeBobUrl(String orderId) {
        m_2 params = new m_2();
        params.q("orderId", orderId);
        params.q("paymentMethod", "");
        ApiManager.getInstance().getApiService().getSpongeBobUrl(params)
                .f(SchedulerProvider.getInstance().applySchedulers())
                .z(response -> handleSpongeBobUrl(response), throwable -> handleSpongeBobUrlError(throwable));
    }

    private void handleSpongeBobUrl(HttpResponse response) throws Exception {
        String logEntry = "getSpongeBobUrl: " + new e_2().r(response);
        // A code of 0 is success. Any other code shows the server message, then still reports an
        // empty URL so the view always gets an answer.
        if (response.getCode() == 0) {
            if (callback != null) {
                callback.onSpongeBobUrlFetched((String) response.getData());
            }
        } else {
            ToastUtils.show(response.getMessage());
            if (callback != null) {
                callback.onSpongeBobUrlFetched("");
            }
        }
    }

    /**
     * Network failures also report an empty URL, so callers can treat an empty string as failure.
     */
    private void handleSpongeBobUrlError(Throwable throwable) throws Exception {
        if (callback != null) {
            callback.onSpongeBobUrlFetched("");
        }
    }

    public void loadAccountProfile() {
        ApiManager.getInstance().getApiService().getAccountProfile()
                .f(SchedulerProvider.getInstance().applySchedulers())
                .z(response -> handleProfileRefresh(response), throwable -> {
                    throwable.printStackTrace();
                });
    }

    private void handleProfileRefresh(HttpResponse response) throws Exception {
        String logEntry = "refreshAccountProfile: " + s.e(response);
        if (response.getCode() == 0) {
            // The account is stored only when the code is 0 and data is present. Stored data
            // precedes the callback, so onProfileRefreshed can read it.
            if (response.getData() != null) {
                SpUtils.saveAccount((AccountBean) response.getData());
                c_2.c().o(new EmptyHolder());
                if (callback != null) {
                    callback.onProfileRefreshed();
                }
            }
        } else {
            // This shows a fixed network error text, not the server message.
            ToastUtils.show(Utils.e().getString(R.string.dranonex_txt_net_is_error));
        }
    }
}
