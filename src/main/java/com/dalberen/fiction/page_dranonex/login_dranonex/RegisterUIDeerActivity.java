/*
 * Email sign-up screen that mirrors the login screen. A shared watcher enables the register button
 * once the email is non-empty and the password is 6 to 20 characters, and the register click
 * re-validates the email format and the length before calling the presenter. Success clears the
 * cached account and opens MainCoreDeerUIActivity with values from the server result. Failure
 * always shows an inline tip: three codes map to a specific field, and every other code is shown
 * under the password field. Other links open RsPwdSendMailUIDeerActivity, the terms-of-service and
 * privacy-policy pages, or return by finishing.
 */
package com.dalberen.fiction.page_dranonex.login_dranonex;

import android.annotation.SuppressLint;
import androidx.core.content.ContextCompat;
import com.gyf.immersionbar.ImmersionBar;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.account_dranonex.LoginResultBean;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.page_dranonex.core_dranonex.MainCoreDeerUIActivity;
import com.dalberen.fiction.page_dranonex.login_dranonex.mvp.RegisterPresenter;
import com.gyf.immersionbar.BarHide;

import app.analytics.EventTracker;
import com.zalratec.app.base.config.ApiConfig;
import app.setup.AccountManager;
import com.zalratec.app.base.util.NavigationUtils;
import app.mvp.view.ErrorViewHelper;
import app.login.contract.RegisterView;
import app.login.contract.RegisterPresenterContract;
import com.blankj.utilcode.util.RegexUtils;

@SuppressLint("NonConstantResourceId")
public class RegisterUIDeerActivity extends BaseMvpActivity<RegisterPresenterContract> implements RegisterView {

    @BindView(R.id.et_user_name)
    public EditText etUserName;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.tv_email_error_tip)
    public TextView tvEmailErrorTip;
    @BindView(R.id.tv_password_error_tip)
    public TextView tvPasswordErrorTip;
    @BindView(R.id.tv_register)
    public TextView tvRegister;
    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.v_line_one)
    public View vLineOne;
    @BindView(R.id.v_line_two)
    public View vLineTwo;


    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    @Override
    public EmptyErrorView getErrorView() {
        return ErrorViewHelper.resolveErrorView(this);
    }


    @Override
    public void initContentView() {
        setContentView(R.layout.dranonex_activity_register);

    }

    /**
     * Unlike the login screen's watcher, this one leaves the password transformation alone and
     * only recomputes the button state after each edit; one instance serves both fields.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }
        @Override
        public void afterTextChanged(Editable editable) {
            updateRegisterButtonState();
        }
    };

    /**
     * Same rule as login despite the local name canLogin: a non-empty trimmed email and a trimmed
     * password of 6 to 20 characters. "secret" enables the button and "short" does not; the email
     * format is left to attemptRegister.
     */
    public final void updateRegisterButtonState() {
        String email = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        boolean canLogin = !TextUtils.isEmpty(email) && password.length() >= 6 && password.length() <= 20;

        // Resetting both underlines on every edit removes any error highlight as soon as the user
        // types.
        vLineOne.setBackgroundColor(Color.parseColor("#EDEDED"));
        vLineTwo.setBackgroundColor(Color.parseColor("#EDEDED"));

        if (canLogin) {
            tvRegister.setEnabled(true);
            // Tips hide only once the input is valid; an invalid edit keeps any existing tip.
            tvPasswordErrorTip.setVisibility(View.GONE);
            tvEmailErrorTip.setVisibility(View.GONE);

        } else {
            tvRegister.setEnabled(false);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields are used immediately after super.onCreate, so the views must already be bound
        // when it returns.
        etUserName.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
        // Each ImmersionBar change is applied by the init call that follows it: transparency
        // first, then the bar-visibility flag.
        ImmersionBar bar = statusBarHelper.statusBar;
        bar.transparentStatusBar();
        bar.init();
        bar = statusBarHelper.statusBar;
        bar.hideBar(BarHide.FLAG_SHOW_BAR);
        bar.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks let teardown go on even if the view fields were cleared earlier.
        if (etUserName != null) {
            etUserName.removeTextChangedListener(textWatcher);
        }
        if (etPassword != null) {
            etPassword.removeTextChangedListener(textWatcher);
        }
    }

    @Override
    public RegisterPresenterContract createPresenter() {
        return new RegisterPresenter(this);
    }


    @OnClick({R.id.tv_register, R.id.tv_back_to_login, R.id.tv_forget_password,R.id.tv_agreement, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        // Fast repeat clicks are dropped before any branch runs.
        if(antiShakeUtils.isFastClick(view))return;
        switch (view.getId()) {
            case R.id.tv_agreement:
                NavigationUtils.openUrl(this, ApiConfig.webUrl + "#/termsOfService");
                break;
            case R.id.tv_privacy_policy:
                NavigationUtils.openUrl(this, ApiConfig.webUrl + "#/privacyPolicy");
                break;
            case R.id.tv_forget_password:
                // A non-empty trimmed email is handed to RsPwdSendMailUIDeerActivity under the
                // "Email" key; an empty one starts it with no bundle.
                if (!TextUtils.isEmpty(etUserName.getText().toString().trim())){
                    Bundle bundle = new Bundle();
                    bundle.putString("Email",etUserName.getText().toString().trim());
                    NavigationUtils.startActivityWithBundle(this, RsPwdSendMailUIDeerActivity.class,bundle);
                }else {
                    NavigationUtils.startActivityWithBundle(this, RsPwdSendMailUIDeerActivity.class,null);
                }
                break;
            case R.id.tv_register:
                attemptRegister();
                break;
            case R.id.tv_back_to_login:
                // Finishes this screen instead of starting a new login screen, so the back stack
                // decides what is shown next.
                finish();
                break;

        }
    }
    public final void attemptRegister() {
        String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();

        if (!RegexUtils.isEmail(userName)){
            tvEmailErrorTip.setText(getString(R.string.dranonex_app_email_is_incorrect));
            tvEmailErrorTip.setVisibility(View.VISIBLE);
            vLineOne.setBackgroundColor(ContextCompat.getColor(this,R.color.dranonex_color_second_main));
            return;
        }

        if (password.length() < 6 || password.length() > 20) {
            tvPasswordErrorTip.setText(getString(R.string.dranonex_app_password_is_not_compliant));
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            vLineTwo.setBackgroundColor(ContextCompat.getColor(this,R.color.dranonex_color_second_main));
            return;
        }

        // Reached only with a valid email and a 6 to 20 character password; the middle argument is
        // always empty.
        mPresenter.registerByEmail(userName,"",password);
    }

    @Override
    public void onRegisterSuccess(LoginResultBean loginResultBean) {
        // The cached account is cleared before the main screen starts; the registration flag and award
        // bonus come from the server result, and this screen is not finished.
        AccountManager.getInstance().clearAccount();
        EventTracker.trackAllEvents("EarnBonus_Click","SignIn_task");
        MainCoreDeerUIActivity.start(this,loginResultBean.isRegister(),loginResultBean.getAwardBonus());
    }

    @Override
    public void onRegisterFailed(int code, String msg) {
        // The first code marks the email field and the next two mark the password field, each
        // using the theme color for the underline.
        if (code == 1002004) {
            tvEmailErrorTip.setVisibility(View.VISIBLE);
            tvEmailErrorTip.setText(msg);
            vLineOne.setBackgroundColor(ContextCompat.getColor(this,R.color.dranonex_color_second_main));
        }else if (code == 1001001){
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            tvPasswordErrorTip.setText(msg);
            vLineTwo.setBackgroundColor(ContextCompat.getColor(this,R.color.dranonex_color_second_main));
        }else if (code == 1001003){
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            tvPasswordErrorTip.setText(msg);
            vLineTwo.setBackgroundColor(ContextCompat.getColor(this,R.color.dranonex_color_second_main));
        }else {
            // Any other code is also shown inline under the password field, with a fixed hex
            // underline color instead of the theme color, so this screen never falls back to a
            // toast.
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            tvPasswordErrorTip.setText(msg);
            vLineTwo.setBackgroundColor(Color.parseColor("#FF3636"));
        }
    }
    /**
     * This loading callback and the view-state callbacks below only forward to ErrorViewHelper
     * with this activity.
     */
    @Override
    public void showLoadingDialog() {
        ErrorViewHelper.showDefaultErrorView(this);
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.setErrorViewGone(this);
    }

    @Override
    public void showMessage(String msg) {
        ErrorViewHelper.showMessageText(this,msg);
    }

    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    @Override
    public void showEmptyErrorView(String errorMsg, String view) {
        ErrorViewHelper.showErrorView(this,errorMsg,view);

    }

    @Override
    public void showMessage(String msg, int code) {
        ErrorViewHelper.showMessageUnlessCode(this,msg,code);
    }

    @Override
    public void showMessage(int code) {
        ErrorViewHelper.showMessageRes(this,code);
    }

    @Override
    public void showLoadingDialog(int code) {
        ErrorViewHelper.showErrorViewWithCode(this,code);
    }
}
