/*
 * Lets the user type a redemption code and submit it to the API. init attaches a text watcher and
 * three click handlers, each forwarding to a static method that takes the activity. Submitting
 * checks that the field is not empty, sends the code as a JSON body, and either opens a success
 * dialog showing the returned bonus or shows the error inline and as a toast. Any edit to the
 * field hides the inline error again.
 */
package com.dalberen.fiction.kotlin_dranonex.ui.me_dranonex;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import app.novel.core.base.util.rx.LifecycleHelper;
import com.zalratec.app.base.util.NavigationUtils;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.util.ToastUtils;
import app.databinding.CodeInputBinding;
import com.dalberen.fiction.R;
import com.dalberen.fiction.kotlin_dranonex.BaseBindingActivity;
import com.dalberen.fiction.kotlin_dranonex.ui.me_dranonex.dg_dranonex.RedeemSuccessDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class RdmBookDeerUIActivity extends BaseBindingActivity<CodeInputBinding> {
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Hides the inline error on every edit, so a stale message vanishes as soon as the
            // code changes.
            getBinding().errorView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public static final void onCloseClick(RdmBookDeerUIActivity activity, View view) {
        activity.finish();
    }

    public static final void onRedeemClick(RdmBookDeerUIActivity activity, View v) {
        String code = activity.getBinding().codeInput.getText().toString();
        // An empty field shows the error without sending a request. The text is not trimmed, so a
        // code made only of spaces is sent as typed.
        if (TextUtils.isEmpty(code)) {
            activity.getBinding().errorView.setVisibility(View.VISIBLE);
            activity.getBinding().errorView.setText(R.string.dranonex_please_enter_the_exchange_code);
            return;
        }
        JsonObject params = new JsonObject();
        // Example: typing ABC123 produces the body {"code":"ABC123"}.
        params.addProperty("code", code);
        // The reply's data is taken out, the call runs on the IO scheduler, results arrive on the
        // main thread, and the subscription is bound to the activity lifecycle.
        ApiManager.getInstance().getApiService().submitChapter(params).map(r -> r.getData())
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .as(LifecycleHelper.bindLifecycle(activity))
                .subscribe((response) -> onRedeemSuccess(activity, response), (throwable) -> onRedeemError(activity, throwable));
    }

    public static final void onRedeemSuccess(RdmBookDeerUIActivity activity, JsonElement response) {
        // Falls back to no bonus when the response carries none
        int bonus = 0;
        // A non-object reply leaves bonus at 0. A missing "bonus" key makes get return null, and
        // the resulting exception is caught, so bonus also stays 0. For {"bonus":50} the dialog
        // receives 50.
        try {
            if (response.isJsonObject()) {
                bonus = response.getAsJsonObject().get("bonus").getAsInt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        RedeemSuccessDialog dialogFragment = new RedeemSuccessDialog(bonus);
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        dialogFragment.showDialog(supportFragmentManager);
    }

    public static final void onRedeemError(RdmBookDeerUIActivity activity, Throwable throwable) {
        // The same throwable message is used for both the inline label and the toast.
        activity.getBinding().errorView.setVisibility(View.VISIBLE);
        activity.getBinding().errorView.setText(throwable.getMessage());
        ToastUtils.show(throwable.getMessage());
    }

    public static final void onFacebookClick(RdmBookDeerUIActivity activity, View v) {
        // Uses the link stored in shared preferences under this key, falling back to the bundled
        // string resource when none is stored.
        NavigationUtils.openUrl(activity, SpUtils.getString("service_facebook_homepage", activity.getString(R.string.dranonex_follow_us_url)));
    }

    @Override
    public int setLayoutRes() {
        return R.layout.dranonex_activity_redeem;
    }

    @Override
    public void init() {
        // Each listener is attached once, when the activity initialises.
        getBinding().codeInput.addTextChangedListener(this.textWatcher);
        getBinding().backButton.setOnClickListener((view) -> onCloseClick(this, view));
        getBinding().redeemView.setOnClickListener((view) -> onRedeemClick(this, view));
        getBinding().tipsView.setOnClickListener((view) -> onFacebookClick(this, view));
    }

    @Override
    public void initData() {
    }
}
