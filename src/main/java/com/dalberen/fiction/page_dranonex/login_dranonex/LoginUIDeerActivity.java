/*
 * Email login screen. Two text fields feed a shared watcher that enables the login button once the
 * input has a plausible shape, and the login click runs stricter checks before handing the trimmed
 * credentials to the presenter. The presenter answers through onLoginSuccess or onLoginFailed;
 * three failure codes are shown inline as a tip plus a highlighted underline, and all others as a
 * toast. Success either starts MainCoreDeerUIActivity or finishes and posts events, depending on
 * an intent extra. View fields are filled by the generated binding class.
 */
package com.dalberen.fiction.page_dranonex.login_dranonex;

import android.annotation.SuppressLint;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.page_dranonex.core_dranonex.MainCoreDeerUIActivity;
import com.dalberen.fiction.page_dranonex.login_dranonex.mvp.LoginPresenter;
import com.gyf.immersionbar.BarHide;

import app.analytics.EventTracker;
import com.zalratec.app.base.config.ApiConfig;
import app.setup.AccountManager;
import com.zalratec.app.base.util.NavigationUtils;
import com.zalratec.app.base.util.ToastUtils;
import app.mvp.view.ErrorViewHelper;
import app.main.core.page.account.event.LoginStateEvent;
import app.main.core.page.common.event.AccountRefreshEvent;
import app.login.contract.LoginView;
import app.login.contract.LoginPresenterContract;
import com.gyf.immersionbar.ImmersionBar;
import com.blankj.utilcode.util.RegexUtils;

@SuppressLint("NonConstantResourceId")
public class LoginUIDeerActivity extends BaseMvpActivity<LoginPresenterContract> implements LoginView {

    @BindView(R.id.et_user_name)
    public EditText etUserName;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.tv_email_error_tip)
    public TextView tvEmailErrorTip;
    @BindView(R.id.tv_password_error_tip)
    public TextView tvPasswordErrorTip;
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
        setContentView(R.layout.dranonex_activity_login);

    }

    /**
     * One watcher instance serves both fields, so editing either one re-masks the password and
     * recomputes the button state; onDestroy removes this same instance.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        // Resets the password field to masked input on every change in either field, so any other
        // transformation set on it does not survive typing.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateLoginButtonState();
        }
    };

    /**
     * Runs after every edit. The email only has to be non-empty here, because its format is
     * checked in attemptLogin. Password length is counted after trimming and must be 6 to 20
     * inclusive: "abc12" (5) keeps the button disabled, "abc123" (6) enables it, and "  abc12  "
     * still counts as 5.
     */
    public final void updateLoginButtonState() {
        String email = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        boolean canLogin = !TextUtils.isEmpty(email) && password.length() >= 6 && password.length() <= 20;

        // Resetting both underlines on every edit removes the highlight left by a failed check as
        // soon as the user types.
        vLineOne.setBackgroundColor(Color.parseColor("#EDEDED"));
        vLineTwo.setBackgroundColor(Color.parseColor("#EDEDED"));

        if (canLogin) {
            tvLogin.setEnabled(true);
            // Tips hide only once the input is valid; while it is invalid, any tip already shown
            // stays visible.
            tvPasswordErrorTip.setVisibility(View.GONE);
            tvEmailErrorTip.setVisibility(View.GONE);

        } else {
            tvLogin.setEnabled(false);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields are used right after super.onCreate, so the views must already be bound
        // when it returns.
        etUserName.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
        // Each ImmersionBar setting is applied by the init call that follows it: transparency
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
        // The binding's unbind sets these fields to null, so each is checked before the watcher is
        // removed.
        if (etUserName != null) {
            etUserName.removeTextChangedListener(textWatcher);
        }
        if (etPassword != null) {
            etPassword.removeTextChangedListener(textWatcher);
        }
    }

    @Override
    public LoginPresenterContract createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * Checks run in order and stop at the first failure, so only one tip is raised per click, and
     * a bad email hides a password problem until it is fixed. Unlike the button-state check, the
     * email must match RegexUtils.isEmail.
     */
    public final void attemptLogin() {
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

        // Reached only with a well-formed email and a 6 to 20 character password; the second
        // argument is always an empty string.
        mPresenter.loginByEmail(userName,"",password);
    }
    @Override
    public void onLoginSuccess() {
        // The extra defaults to true, so callers that pass nothing go to MainCoreDeerUIActivity.
        boolean toMainPage = getIntent().getBooleanExtra("to_main", true);
        if (toMainPage) {
            EventTracker.trackAllEvents("logging","email_logging");
            // This branch clears the cached account and starts the main screen without finishing
            // this one.
            AccountManager.getInstance().clearAccount();
            NavigationUtils.startActivityWithBundle(this, MainCoreDeerUIActivity.class,null);
        } else {
            finish();
            // After finishing, both events are posted for EventBus subscribers to pick up the new
            // login state.
            EventBus.getDefault().post(new LoginStateEvent());
            EventBus.getDefault().post(new AccountRefreshEvent());
        }
    }

    @Override
    public void onLoginFailed(int code, String msg) {
        // Only these three codes are shown inline: the first against the email field, the other
        // two against the password field. Any other code falls through to a toast with the server
        // message.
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
            ToastUtils.show(msg);
        }
    }

    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_forget_password, R.id.tv_agreement, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        // Fast repeat clicks are dropped here, on top of the debouncing listener the binding
        // installs.
        if(antiShakeUtils.isFastClick(view))return;
        switch (view.getId()) {

            case R.id.tv_login:
                attemptLogin();
                break;
            case R.id.tv_register:
                NavigationUtils.startActivityWithBundle(this, RegisterUIDeerActivity.class,null);
                break;
            case R.id.tv_forget_password:
                // The trimmed email goes to RsPwdSendMailUIDeerActivity under the "Email" key only
                // when it is non-empty; otherwise that screen starts with a null bundle.
                if (!TextUtils.isEmpty(etUserName.getText().toString().trim())){
                    Bundle bundle = new Bundle();
                    bundle.putString("Email",etUserName.getText().toString().trim());
                    NavigationUtils.startActivityWithBundle(this, RsPwdSendMailUIDeerActivity.class,bundle);
                }else {
                    NavigationUtils.startActivityWithBundle(this, RsPwdSendMailUIDeerActivity.class,null);
                }
                break;
            case R.id.tv_agreement:
                NavigationUtils.openUrl(this, ApiConfig.webUrl + "#/termsOfService");
                break;
            case R.id.tv_privacy_policy:
                NavigationUtils.openUrl(this, ApiConfig.webUrl + "#/privacyPolicy");
                break;

        }
    }

    /**
     * This loading callback and the view-state callbacks below only forward to ErrorViewHelper
     * with this activity and keep no state here.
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
