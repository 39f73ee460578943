/*
 * Shows a login sheet that sends the user to email login or gets a Facebook or Google token and
 * passes it to WelcomePresenter.loginWithToken. The presenter reports back through the
 * WelcomeMvpView methods, mainly onLoginSuccess. The toMain argument, stored by newInstance and
 * read in onCreate, decides whether success opens the main screen or only notifies pages already
 * open. The presenter and view binding are created in onCreateView, so the login and loading
 * methods depend on that having run. The loadingView overlay is shown when a token is sent and
 * hidden on success or on a Google sign-in failure.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.EventTracker;
import com.zalratec.app.base.util.AppInstallChecker;
import com.zalratec.app.base.util.NavigationUtils;
import com.zalratec.app.base.util.ToastUtils;
import app.mvp.view.ErrorViewHelper;
import app.databinding.ForceLoginDialogBinding;
import app.main.core.page.common.event.AccountRefreshEvent;
import app.main.core.page.account.event.LoginStateEvent;
import com.zalratec.app.page.welcome.contract.WelcomeMvpView;
import app.mvp.view.FragmentLifecycleHelper;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.account_dranonex.LoginResultBean;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.kotlin_dranonex.ui.me_dranonex.dg_dranonex.BaseDialogFragment;
import com.dalberen.fiction.page_dranonex.core_dranonex.MainCoreDeerUIActivity;
import com.dalberen.fiction.page_dranonex.login_dranonex.LoginUIDeerActivity;
import com.dalberen.fiction.page_dranonex.welcome_dranonex.mvp.WelcomePresenter;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.applinks.AppLinkData;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.blankj.utilcode.util.LogUtils;
import app.common.core.ui.window.WindowHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

public class ForceLoginDialog extends BaseDialogFragment implements WelcomeMvpView
{
    public ForceLoginDialogBinding binding;
    public WelcomePresenter presenter;
    public CallbackManager callbackManager;
    /**
     * Read from the "to_main" argument in onCreate. It is true when there are no arguments or the
     * key is missing.
     */
    public boolean toMain;

    /**
     * Arguments are used instead of a constructor parameter, so Android restores toMain when it
     * recreates the fragment.
     */
    public static ForceLoginDialog newInstance(boolean toMain) {
        Bundle args = new Bundle();
        args.putBoolean("to_main", toMain);
        ForceLoginDialog fragment = new ForceLoginDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentLifecycleHelper.onLifecycleCreate(this);
        Bundle args = getArguments();
        if (args != null) {
            toMain =  args.getBoolean("to_main", true);
        } else {
            toMain = true;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        WindowHelper.applyStyle(window,false);
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ForceLoginDialogBinding.inflate(inflater, container, false);
        // getPresenter returns this field, so it is null for any login callback that runs before
        // this line.
        this.presenter = new WelcomePresenter(this);
        bindClickListeners();
        loadAccount();
        return binding.getRoot();
    }

    // region other account

    public final void loadAccount() {
        try {
            // The deferred link arrives later on a callback. Any exception thrown while starting
            // the fetch is only printed, so the dialog still opens.
            AppLinkData.fetchDeferredAppLinkData(requireContext(), account -> {
                onAccountLoaded(account);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onAccountLoaded(AppLinkData account) {
        // only reads the deferred link target; the result is not used
        if (account != null && account.getTargetUri() != null) {
            if (!TextUtils.isEmpty(account.getTargetUri().toString())) {
                account.getTargetUri();
            }
        }
    }

    // endregion

    // region click handlers

    public final void bindClickListeners() {
        // Tapping the container or the dismiss view only closes the dialog. No login is tried and
        // no event is posted.
        binding.container.setOnClickListener(this::onCloseClick);
        binding.dismissView.setOnClickListener(this::onLaterClick);
        binding.emailLoginButton.setOnClickListener(this::onLoginClick);
        binding.facebookButton.setOnClickListener(this::onFacebookClick);
        binding.googleButton.setOnClickListener(this::onGoogleClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onLaterClick(View view) {
        dismiss();
    }

    /**
     * Passes toMain on to the login activity so it can take the same route after login. This
     * dialog closes right away.
     */
    private void onLoginClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("to_main", toMain);
        NavigationUtils.startActivityWithBundle(requireContext(), LoginUIDeerActivity.class, bundle);
        dismiss();
    }

    private void onFacebookClick(View view) {
        loginWithFacebook();
    }

    private void onGoogleClick(View view) {
        loginWithGoogle();
    }

    // endregion

    // region login

    public final void loginWithFacebook() {
        //只允许安装应用的时候进行下面的操作 todo
        if (!AppInstallChecker.isFacebookInstalled()) {
            ToastUtils.show(getString(R.string.dranonex_you_have_not_install_the_app));
            return;
        }
        // The manager is created once and reused. Each tap registers the callback below on the
        // shared LoginManager again.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onError(@NonNull FacebookException e) {
                LogUtils.d("facebook callback error " + e.getMessage());
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                // Facebook tokens are sent with type 2, which onLoginSuccess logs under the
                // Facebook tag because it is neither 0 nor 4.
                showLoading();
                String accessToken = loginResult.getAccessToken().getToken();
                getPresenter(ForceLoginDialog.this).loginWithToken(accessToken, 2);
            }

            @Override
            public void onCancel() {
                LogUtils.d("facebook callback cancel");
            }
        });
        // The Facebook result comes back through onActivityResult, which hands it to
        // callbackManager.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    public final void loginWithGoogle() {
        //只允许安装应用的时候进行下面的操作 todo
        if (!AppInstallChecker.isGoogleInstalled()) {
            ToastUtils.show(getString(R.string.dranonex_you_have_not_install_the_app));
            return;
        }
        // Asks for an ID token for the default web client id and for the email. The result comes
        // back in onActivityResult under request code 2457.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build();
        GoogleSignInClient client = GoogleSignIn.getClient(requireContext(), gso);
        Intent signInIntent = client.getSignInIntent();
        startActivityForResult(signInIntent, 2457);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shows loading first. If getResult throws ApiException, the overlay is hidden and no
        // login request is sent.
        if (requestCode == 2457) {
            try {
                showLoading();
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                GoogleSignInAccount account = task.getResult(ApiException.class);
                String idToken = account.getIdToken();
                String email = account.getEmail();
                getPresenter(this).loginWithToken(idToken, 4);
            } catch (ApiException e) {
                String msg = e.getMessage() + "| Statuscode :" + e.getStatusCode() + "  | Status :" + e.getStatus();
                hideLoading();
            }
        }
        // Runs for every request code, including 2457, but only after a Facebook login has created
        // the manager.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * loginType 0 is logged as guest, 4 as Google, and anything else as Facebook. When toMain is
     * set, the main screen is started with the register flag and award bonus. Otherwise,
     * AccountRefreshEvent and then LoginStateEvent are posted for pages already open. The dialog
     * is dismissed in both cases.
     */
    @Override
    public void onLoginSuccess(LoginResultBean resultBean, int loginType) {
        hideLoading();
        //埋点
        if (loginType == 0) {
            EventTracker.trackAllEvents("logging", "guest");
        } else if (loginType == 4) {
            EventTracker.trackAllEvents("logging", "google_logging");
        } else {
            EventTracker.trackAllEvents("logging", "facebook_logging");
        }
        if (toMain) {
            app.setup.AccountManager.getInstance().clearAccount();
            MainCoreDeerUIActivity.start(requireContext(), resultBean.isRegister(), resultBean.getAwardBonus());
        } else {
            EventBus.getDefault().post(new AccountRefreshEvent());
            EventBus.getDefault().post(new LoginStateEvent());
        }
        dismiss();
    }

    /**
     * Static accessor that the anonymous Facebook callback uses to reach the presenter. It returns
     * null before onCreateView.
     */
    public static WelcomePresenter getPresenter(ForceLoginDialog fragment) {
        return fragment.presenter;
    }

    public static void showLoadingFor(ForceLoginDialog fragment) {
        fragment.showLoading();
    }

    /**
     * Uses binding, so it must not be called before onCreateView has inflated the layout.
     */
    public final void showLoading() {
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        binding.loadingView.setVisibility(View.GONE);
    }



    // endregion

    @Override
    public EmptyErrorView getErrorView() {
        return ErrorViewHelper.resolveErrorView(this);
    }

    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    @Override
    public void hideLoadingDialog() {
        // The presenter's loading-dialog calls act on the error view through ErrorViewHelper. They
        // are separate from the loadingView overlay that showLoading and hideLoading toggle.
        ErrorViewHelper.setErrorViewGone(this);
    }

    @Override
    public void showEmptyErrorView(String desc, String resetRetryUrl) {
        ErrorViewHelper.showErrorView(this, desc, resetRetryUrl);
    }

    @Override
    public void showLoadingDialog() {
        ErrorViewHelper.showDefaultErrorView(this);
    }

    @Override
    public void showLoadingDialog(int code) {
        ErrorViewHelper.showErrorViewWithCode(this, code);
    }

    @Override
    public void showMessage(String message, int code) {
        ErrorViewHelper.showMessageUnlessCode(this, message, code);
    }

    @Override
    public void showMessage(String message) {
        ErrorViewHelper.showMessageText(this, message);
    }

    @Override
    public void showMessage(int messageId) {
        ErrorViewHelper.showMessageRes(this, messageId);
    }
}
