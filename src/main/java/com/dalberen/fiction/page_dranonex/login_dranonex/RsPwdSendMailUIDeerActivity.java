/*
 * Checks the typed email and asks the API to send it a password-reset message, showing a loading
 * dialog while the request runs. A success code shows a confirmation and closes the screen. Any
 * other code or an error shows the server's or the exception's message and keeps the screen open.
 * No presenter is created; the request is tied to this activity's lifecycle.
 */
package com.dalberen.fiction.page_dranonex.login_dranonex;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;

import app.api.ApiManager;
import app.mvp.view.Presenter;
import app.novel.core.base.util.rx.LifecycleHelper;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;

/**
 * Forgotten password: sends the reset mail to the email typed here (prefilled from the "Email"
 * extra that Login and Register pass).
 */
public class RsPwdSendMailUIDeerActivity extends BaseMvpActivity<Presenter> {
    public EditText etUserName;
    public View tvEmailErrorTip;

    @Override
    public Presenter createPresenter() {
        // Returns null; this screen makes its only API call directly in sendMail.
        return null;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.dranonex_activity_reset_password);
    }

    @Override
    public void initViews() {
        // Dark status-bar icons, with status_bar_view used as the title bar.
        statusBarHelper.statusBar.statusBarDarkFont(true).titleBar(findViewById(R.id.status_bar_view)).init();
        etUserName = findViewById(R.id.et_user_name);
        tvEmailErrorTip = findViewById(R.id.tv_email_error_tip);
        // Without the extra, the field keeps whatever the layout gives it.
        String email = getIntent().getStringExtra("Email");
        if (email != null) etUserName.setText(email);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_send).setOnClickListener(v -> sendMail());
    }

    private void sendMail() {
        String email = etUserName.getText().toString().trim();
        // An empty or malformed address shows the error tip; a valid one hides a tip left from an
        // earlier try.
        boolean valid = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
        tvEmailErrorTip.setVisibility(valid ? View.GONE : View.VISIBLE);
        // The tip updates before the fast-click check, so a repeated tap still refreshes it but
        // sends no second request.
        if (!valid || antiShakeUtils.isFastClick()) return;
        showLoadingDialog();
        ApiManager.getInstance().getApiService().sendEmailCode(email)
                .compose(SchedulerProvider.getInstance().io())
                .as(LifecycleHelper.bindLifecycle(this))
                .subscribe(response -> {
                    hideLoadingDialog();
                    // Both 0 and 200 count as success.
                    if (response.getCode() == 0 || response.getCode() == 200) {
                        showMessage(R.string.dranonex_reset_password_sent);
                        finish();
                    } else {
                        showMessage(response.getMsg());
                    }
                }, throwable -> {
                    // The dialog is hidden on both paths, so a failure does not leave it showing.
                    hideLoadingDialog();
                    showMessage(throwable.getMessage());
                });
    }
}
