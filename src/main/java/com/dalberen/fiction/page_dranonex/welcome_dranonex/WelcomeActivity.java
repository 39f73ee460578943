/*
 * Runs the app's entry screen, which shows a splash, an intro pager or a login panel depending on
 * the "login_start_type" extra. In the splash path it first requests a device id, then loads
 * remote config, writes it into preferences, and either shows a splash ad with a three-second
 * countdown or routes at once. Every routing branch reads the "is_login" and "is_get_started"
 * preference flags: logged-in users go to the main screen, users who haven't started see the intro
 * pager (whose last page triggers guest login), and everyone else sees the login panel. Guest,
 * Google and Facebook sign-ins finish either through the presenter callbacks or through the
 * guest-login response handler.
 */
package com.dalberen.fiction.page_dranonex.welcome_dranonex;

import android.annotation.SuppressLint;
import com.blankj.utilcode.util.AppUtils;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.account_dranonex.LoginResultBean;
import com.dalberen.fiction.base_dranonex.beans_dranonex.ConfigBean;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.base_dranonex.web2App.DeepLinkProvider;
import com.dalberen.fiction.base_dranonex.web2App.Web2AppProvider;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.page_dranonex.core_dranonex.MainCoreDeerUIActivity;
import com.dalberen.fiction.page_dranonex.discover_dranonex.RcmdDeerUIActivity;
import com.dalberen.fiction.page_dranonex.login_dranonex.LoginUIDeerActivity;
import com.dalberen.fiction.page_dranonex.welcome_dranonex.mvp.WelcomePresenter;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import com.zalratec.core.base.account.AccountManager;
import com.zalratec.core.base.account.AccountSession;
import app.analytics.EventTracker;
import com.zalratec.app.base.config.ApiConfig;
import app.setup.DeviceIdManager;
import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import app.novel.core.base.util.rx.LifecycleHelper;
import app.web.bridge.DeepLinkRouter;
import com.zalratec.app.base.util.AppInstallChecker;
import com.zalratec.app.base.util.ImageLoader;
import com.zalratec.app.base.util.NavigationUtils;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.util.TextDecrypter;
import com.zalratec.app.base.util.ToastUtils;
import app.mvp.view.ErrorViewHelper;
import com.zalratec.app.page.welcome.adapter.WelcomePagerAdapter;
import com.zalratec.app.page.welcome.contract.WelcomeMvpPresenter;
import com.zalratec.app.page.welcome.contract.WelcomeMvpView;

import com.blankj.utilcode.util.LogUtils;

import java.util.Arrays;
import java.util.Locale;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Serves as both the MVP view for WelcomeMvpPresenter and the AccountSession, with account storage
 * handed to the static AccountManager; CancelAdapt opts this screen out of AutoSize screen
 * adaptation.
 */
public class WelcomeActivity extends BaseMvpActivity<WelcomeMvpPresenter> implements WelcomeMvpView, AccountSession, CancelAdapt {
    public ImmersionBar immersionBar;
    /**
     * Stays null until the first Facebook login attempt creates it; once created, onActivityResult
     * forwards every result to it.
     */
    public CallbackManager callbackManager;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ivSplashImage)
    public ImageView ivSplashImage;
    @BindView(R.id.splash_image_ad)
    public ImageView ivSplashImageAd;
    @BindView(R.id.tv_count_time)
    public TextView tvCountTime;
    @BindView(R.id.fl_skip)
    public FrameLayout flSkip;
    @BindView(R.id.cl_splash)
    public ConstraintLayout clSplash;
    @BindView(R.id.cl_login_welcome)
    public View clLoginWelcome;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_visitor_enter)
    public TextView tvVisitorEnter;

    @BindView(R.id.ll_indicator)
    public LinearLayout llIndicator;
    @BindView(R.id.ll_skip)
    public LinearLayout llSkip;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;

    /**
     * 闪屏页面配置信息
     */
    public ConfigBean.Splash splashConfig;

    /**
     * Counts down 3000 ms in 1000 ms ticks; cancelCountdown sets it to null, after which
     * showSplashAd routes directly instead of starting it.
     */
    public CountDownTimer countDownTimer;

    {
        // Built in an instance initializer but not started here; only showSplashAd starts it, and
        // only for logged-in users.
        countDownTimer = new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Adds one to the whole seconds left so the label never reads "0s": 2990 ms left
                // gives 2 + 1 = "3s", and 990 ms gives 0 + 1 = "1s".
                tvCountTime.setText(String.format(Locale.getDefault(), "%ds", millisUntilFinished / 1000 + 1));
            }

            public void onFinish() {
                // Reached only when the countdown runs out without being cancelled by a skip, an
                // ad click or onStop.
                goToMainActivity();
            }
        };
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.dranonex_activity_welcome);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        // When the router reports a pending flag, the screen closes without binding any state,
        // though initWeb2App below is still posted.
        if (DeepLinkRouter.consumePendingFlag()) {
            finish();
        } else {
            parseDeepLink();

            // 处理状态栏
            int height = ImmersionBar.getStatusBarHeight(this);

            // The status bar height is read before the bars are hidden, so the login panel's
            // content keeps clear of that area.
            clLoginWelcome.setPadding(0, height, 0, 0);

            immersionBar = ImmersionBar.with(this);
            immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
            immersionBar.init();

            // Must run after the view lookups above and after parseDeepLink, because the splash
            // branch starts the device-id and config chain that may navigate away.
            initViewsByStartType();
            tvTitle.setText(getString(R.string.dranonex_welcome_title, AppUtils.getAppName()));
        }

        // 在视图可用后初始化 Web2App 配置
        initWeb2App();

    }

    /**
     * If the config request fails and proxy filtering is on, with a Wi-Fi proxy in use, routing
     * stops and the splash stays up. The flag defaults to true when never stored, so a first
     * launch behind a Wi-Fi proxy halts here; otherwise the normal route is taken.
     */
    private void onConfigError(Throwable e) throws Exception {
        LogUtils.e(e.getMessage());
        // 开启过滤且 wifi 代理时不继续跳转
        boolean isFilterOpen = SpUtils.getBoolean("is_proxy_filter", true);
        boolean isWifiProxy = ApiManager.getInstance().isWifiProxy();
        boolean filterOpen = isFilterOpen && isWifiProxy;
        if (filterOpen) {
            return;
        }
        routeAfterSplash();
    }

    /**
     * 点击启动图广告并设置了跳转地址后，onResume 时是否需要继续跳转
     */
    public boolean pendingSplashCmd = false;
    /**
     * Saves the ad switches and app config into SpUtils, then chooses how to leave the splash. A
     * null config skips all of this and routes directly.
     */
    private void applyRemoteConfig(ConfigBean config) throws Exception {
        if (config != null) {
            //广告开关设置
            ConfigBean.AdConfig adConfig = config.getAdConfig();
            if (adConfig != null) {
                // These switches and gap values are only stored here; other screens read them back
                // by these keys.
                SpUtils.put("bannerShow", adConfig.isBannerShow());
                SpUtils.put("nativeShow", adConfig.isNativeShow());
                SpUtils.put("interShow", adConfig.isInterShow());
                SpUtils.put("splashShow", adConfig.isSplashShow());

                SpUtils.put("interAdGap", adConfig.getInterAdGap());
                SpUtils.put("nativeAdGap", adConfig.getNativeAdGap());
                SpUtils.put("adGapSeconds", adConfig.getAdGapSeconds());
            }
            ConfigBean.Config configBean = config.getConfig();
            boolean filterOpen;
            if (configBean != null) {
                SpUtils.put("config_change_log", configBean.getChangeLog());
                SpUtils.put("config_download_url", configBean.getDownloadUrl());
                SpUtils.put("config_profile_url", configBean.getProfileUrl());
                SpUtils.put("config_update", configBean.getUpdate());
                SpUtils.put("config_version", configBean.getVersion());
                SpUtils.put("config_vest", configBean.isVest());
                SpUtils.put("service_email", configBean.getServiceEmail());
                SpUtils.put("service_facebook_homepage", configBean.getFacebookHomepage());

                // "is_proxy_filter" stored here is the value that onConfigError and the else
                // branch below fall back to on later runs.
                SpUtils.put("is_open_force_login", configBean.getIsOpenForceLogin());
                SpUtils.put("is_proxy_filter", configBean.getProxyFilter());
                SpUtils.put("isPreferencePageOpen", configBean.isPreferencePageOpen());
                SpUtils.put("isFirstRecommendPageOpen", configBean.isFirstRecommendPageOpen());

                // A missing welfare state becomes 1, and missing icon URLs become empty strings,
                // so null is never written for these keys.
                SpUtils.put("config_welfare_state", configBean.getWelfareState() != null ? configBean.getWelfareState() : 1);
                SpUtils.put("config_welfare_icon", configBean.getWelfareIcon() == null ? "" : configBean.getWelfareIcon());
                SpUtils.put("config_welfare_gif_icon", configBean.getWelfareGifIcon() == null ? "" : configBean.getWelfareGifIcon());
                SpUtils.put("config_welfare_svg_icon", configBean.getWelfareSvgIcon() == null ? "" : configBean.getWelfareSvgIcon());
                SpUtils.put("config_welfare_select_icon", configBean.getWelfareSelectedIcon() != null ? configBean.getWelfareSelectedIcon() : "");
                SpUtils.put("config_signed_in", configBean.isSignedIn());
                SpUtils.put("config_signed_open", configBean.isSignOpen());
                // The server sign is stored only after TextDecrypter decodes it.
                String sign = TextDecrypter.decrypt(configBean.getSign(), "SIGN_KEY_PLACEHOLDER");
                String logSign = "requestAppConfig: " + sign;
                SpUtils.put("config_sign", sign);

                // 配置开启过滤且 wifi 代理时不继续跳转
                filterOpen = configBean.getProxyFilter() && ApiManager.getInstance().isWifiProxy();
            } else {
                boolean proxyFilter = SpUtils.getBoolean("is_proxy_filter", true);
                boolean proxy = ApiManager.getInstance().isWifiProxy();
                filterOpen = proxyFilter && proxy;
            }
            // A true filter returns before any splash or routing work, so the screen stays on the
            // splash with no countdown.
            if (filterOpen) {
                return;
            }

            ConfigBean.Splash splash = config.getSplash();
            if (splash != null) {
                // Kept so that the ad click handler can read the ad's cmd, skip flag and id.
                splashConfig = splash;
                // 启动图地址不为空则展示，否则按常规流程跳转
                if (!TextUtils.isEmpty(splash.getImg())) {
                    flSkip.setVisibility(View.VISIBLE);
                    ivSplashImageAd.setVisibility(View.VISIBLE);
                    showSplashAd(splash);
                } else {
                    if (ivSplashImage != null) ivSplashImage.setVisibility(View.VISIBLE);
                    flSkip.setVisibility(View.GONE);
                    ivSplashImageAd.setVisibility(View.GONE);
                    routeAfterSplash();
                }
            } else {
                if (ivSplashImage != null) ivSplashImage.setVisibility(View.VISIBLE);
                flSkip.setVisibility(View.GONE);
                ivSplashImageAd.setVisibility(View.GONE);
                routeAfterSplash();
            }
        } else {
            routeAfterSplash();
        }
    }
    /**
     * Loads the ad image, then makes the same three-way choice as routeAfterSplash. The difference
     * is that logged-in users wait for the countdown (which ends in goToMainActivity) rather than
     * navigating at once. If the timer was already cancelled and nulled, it routes immediately.
     */
    public final void showSplashAd(ConfigBean.Splash splash) {
        String img = splash.getImg();
        ImageLoader.loadPlainImage(this, ivSplashImageAd, img);
        if (SpUtils.getBoolean(Utils.getApp(), "is_login", false)) {
            if (countDownTimer != null) countDownTimer.start(); else routeAfterSplash();
        } else if (!SpUtils.getBoolean(Utils.getApp(), "is_get_started", false)) {
            setupViewPager(0);
        } else {
            if (clSplash != null) {
                clSplash.setVisibility(View.GONE);
                clLoginWelcome.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Logged in goes to the main screen. "is_get_started" not yet set opens the intro pager at
     * page 0. Otherwise the splash is swapped for the login panel. handleLoginResponse sets
     * "is_get_started" after a guest login, so the pager appears only until then.
     */
    public final void routeAfterSplash() {
        if (SpUtils.getBoolean(Utils.getApp(), "is_login", false)) {
            goToMainActivity();
        } else if (!SpUtils.getBoolean(Utils.getApp(), "is_get_started", false)) {
            setupViewPager(0);
        } else {
            if (clSplash != null && clLoginWelcome != null) {
                clSplash.setVisibility(View.GONE);
                clLoginWelcome.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Matches routeAfterSplash, except that a logged-in user enters the main screen only after
     * Web2App initialization completes. That entry is posted to the decor view and runs on a later
     * main-thread pass.
     */
    public final void skipSplash() {
        if (SpUtils.getBoolean(Utils.getApp(), "is_login", false)) {
            getWindow().getDecorView().post(() -> initWeb2AppAndEnter());
        } else if (!SpUtils.getBoolean(Utils.getApp(), "is_get_started", false)) {
            setupViewPager(0);
        } else {
            if (clSplash != null) {
                clSplash.setVisibility(View.GONE);
                clLoginWelcome.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initWeb2AppAndEnter() {
        // Navigation happens solely in the completion callback. The countdown is cancelled first
        // so its onFinish does not start the main screen a second time.
        Web2AppProvider.get().init(() -> cancelCountdownAndGoToMain());
    }

    private void cancelCountdownAndGoToMain() {
        cancelCountdown();
        goToMainActivity();
    }

    /**
     * Calls the guest-login endpoint with results delivered on the main thread and the
     * subscription bound to this activity's lifecycle. A failure only logs and shows a
     * network-check toast.
     */
    public final void requestGuestLogin() {
        ApiManager.getInstance()
                .getApiService()
                .guestLogin()
                .compose(MainScheduler.get())
                .as(LifecycleHelper.bindLifecycle(this))
                .subscribe(response -> handleLoginResponse(response), e -> {
                    LogUtils.e(e.getMessage());
                    ToastUtils.show(R.string.dranonex_app_please_check_network);
                });
    }

    /**
     * The server message is always shown as a centered toast (gravity 17 is Gravity.CENTER), and
     * only code 0 counts as success. Any other code leaves the user on this screen.
     */
    private void handleLoginResponse(HttpResponse response) throws Exception {
        com.blankj.utilcode.util.ToastUtils.getDefaultMaker().setGravity(17, 0, 0);
        ToastUtils.show(response.getMsg());

        if (response.getCode() == 0) {
            LoginResultBean loginResultBean = (LoginResultBean) response.getData();

            EventTracker.trackAllEvents("logging", "guest");
            saveAccountInfo((LoginResultBean) response.getData(),true);

            // Marks onboarding as done so later launches skip the intro pager and the other
            // first-run prompts keyed by these flags.
            SpUtils.put("is_get_started", Boolean.TRUE);
            SpUtils.put("is_first_big_cover_started", Boolean.TRUE);
            SpUtils.put("is_first_pc_started", Boolean.TRUE);
            SpUtils.put("is_first_discover_push_message_started", Boolean.TRUE);
            SpUtils.put("is_first_mine_push_message_started", Boolean.TRUE);

            // 第一次登录跳转页面到推荐页面,下次跳转主页面
            if (SPUtils.getInstance().getBoolean("is_first_login", true)) {
                SPUtils.getInstance().put("is_first_login", false);
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_register", loginResultBean.isRegister());
                bundle.putInt("award_bonus", loginResultBean.getAwardBonus());
                NavigationUtils.startActivityWithBundle(this, RcmdDeerUIActivity.class, bundle);
            } else {
                MainCoreDeerUIActivity.start(this, loginResultBean.isRegister(), loginResultBean.getAwardBonus());
            }
            // Runs after either navigation, so back does not return to the welcome screen.
            finish();
        }
    }

    @OnClick({R.id.tv_login, R.id.iv_back, R.id.tv_visitor_enter, R.id.iv_google_login, R.id.iv_fb_login, R.id.ll_skip , R.id.tv_privacy_policy, R.id.tv_agreement,R.id.splash_image_ad})
    public void onViewClicked(View view) {
        // Taps that come too soon after the previous one are dropped before any action runs.
        if (antiShakeUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_privacy_policy:
                //跳转隐私政策页面
                NavigationUtils.openUrl(WelcomeActivity.this, ApiConfig.webUrl + "#/privacyPolicy");
                break;
            case R.id.tv_agreement:
                //跳转用户协议页面
                NavigationUtils.openUrl(WelcomeActivity.this, ApiConfig.webUrl + "#/termsOfService");
                break;
            case R.id.tv_login:
                //跳转登录页面
                NavigationUtils.startActivityWithBundle(this, LoginUIDeerActivity.class, null);
                break;
            case R.id.iv_fb_login:
                loginWithFacebook();
                break;
            case R.id.iv_google_login:
                loginWithGoogle();
                break;
            case R.id.tv_visitor_enter:
                //访客登录
                mPresenter.visitorLogin(0);
                break;
            case R.id.ll_skip:
                skipSplash();
                break;
            case R.id.splash_image_ad:
                // A cmd URL that needs login returns here, so the countdown keeps running and no
                // click is reported.
                if (NavigationUtils.needsLoginForUrl(splashConfig.getCmd())) return;

                // Only a skippable ad leaves on click. A non-empty cmd is stored with
                // DeepLinkProvider and pendingSplashCmd is set, then the countdown is cancelled
                // and the main screen starts.
                if (splashConfig.isSkip()) {
                    if (splashConfig != null && !TextUtils.isEmpty(splashConfig.getCmd())) {
                        pendingSplashCmd = true;
                        DeepLinkProvider.get().setDataUrl(splashConfig.getCmd());
                    }
                    cancelCountdown();
                    goToMainActivity();
                }
                // The click is reported by splash id whether or not navigation happened.
                if (splashConfig != null) mPresenter.reportSplashClick(String.valueOf(splashConfig.getId()));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Nulling the timer makes later calls no-ops and sends showSplashAd down its direct-routing
     * branch.
     */
    public final void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Requires the Facebook app to be installed, otherwise it shows a toast and stops. The
     * callback manager is created once and reused, but a new callback is registered on every call.
     * A successful login passes the access token to the presenter as type 2; cancel and error are
     * only logged.
     */
    public final void loginWithFacebook() {
        if (!AppInstallChecker.isFacebookInstalled()) {
            ToastUtils.show(getString(R.string.dranonex_you_have_not_install_the_app));
            return;
        }

        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }

        // Callback registration
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {
                LogUtils.e("facebook callback cancel");
            }

            @Override
            public void onError(FacebookException error) {
                LogUtils.e("facebook callback error  : " + error.getMessage() + ", getLocalizedMessage : " + error.getLocalizedMessage());
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                String token = loginResult.getAccessToken().getToken();
                mPresenter.loginWithToken(token, 2);
            }
        });
        // The outcome comes back through onActivityResult, which hands it to callbackManager and
        // then to the callback above.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    /**
     * Requires Google services to be installed. It requests an ID token for the web client id in
     * resources plus the email address, then launches sign-in with request code 2457, which
     * onActivityResult matches.
     */
    public final void loginWithGoogle() {
        if (!AppInstallChecker.isGoogleInstalled()) {
            ToastUtils.show(getString(R.string.dranonex_you_have_not_install_the_app));
            return;
        }

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, 2457);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2457) {
            String token = null;
            try {
                // getResult throws ApiException when sign-in fails or is cancelled; in that case
                // the error is logged and the presenter is not called. Type 4 matches the Google
                // branch in onLoginSuccess.
                token = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class).getIdToken();
                mPresenter.loginWithToken(token, 4);
            } catch (ApiException e) {
                String apiError = e.getMessage() + "| Statuscode :" + e.getStatusCode() + "  | Status :" + e.getStatus();
                LogUtils.e(apiError);
            }
        }
        // Every result, the Google one included, is also passed to the Facebook callback manager
        // once it exists.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showEmptyErrorView(String errorMessage, String errorCode) {
        ErrorViewHelper.showErrorView(this, errorMessage, errorCode);
    }

    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    @Override
    public EmptyErrorView getErrorView() {
        return ErrorViewHelper.resolveErrorView(this);
    }

    /**
     * The loading indicator calls are routed to ErrorViewHelper's error-view methods rather than
     * to a separate dialog.
     */
    @Override
    public void showLoadingDialog() {
        ErrorViewHelper.showDefaultErrorView(this);
    }

    @Override
    public void showLoadingDialog(int resId) {
        ErrorViewHelper.showErrorViewWithCode(this, resId);
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.setErrorViewGone(this);
    }

    /**
     * Type 0 is tracked as guest and 4 as Google; any other value, including Facebook's 2, is
     * tracked as Facebook. The account is then cleared through app.setup.AccountManager, which is
     * a different class from the imported AccountManager used by the session methods below.
     */
    @Override
    public void onLoginSuccess(LoginResultBean loginResultBean, int type) {
        if (type == 0) {//访客登录
            EventTracker.trackAllEvents("logging", "guest");
        } else if (type == 4) {//谷歌登录
            EventTracker.trackAllEvents("logging", "google_logging");
        } else {//facebook登录
            EventTracker.trackAllEvents("logging", "facebook_logging");
        }

        app.setup.AccountManager.getInstance().clearAccount();

        MainCoreDeerUIActivity.start(this, loginResultBean.isRegister(), loginResultBean.getAwardBonus());
    }

    @Override
    public void showMessage(String message) {
        ErrorViewHelper.showMessageText(this, message);
    }

    @Override
    public void showMessage(int resId) {
        ErrorViewHelper.showMessageRes(this, resId);
    }

    @Override
    public void showMessage(String message, int code) {
        ErrorViewHelper.showMessageUnlessCode(this, message, code);
    }

    /**
     * Each session method passes this activity as the context to the static AccountManager.
     */
    public boolean isLogin() {
        return AccountManager.isLogin(this);
    }

    @Override
    public String getUserToken() {
        return AccountManager.getUserToken(this);
    }

    @Override
    public void saveAccountInfo(LoginResultBean accountBean, boolean isVisitor) {
        // isVisitor is true on the guest path in handleLoginResponse.
        AccountManager.saveAccountInfo(this, accountBean, isVisitor);
    }

    @Override
    public WelcomeMvpPresenter createPresenter() {
        return new WelcomePresenter(this);
    }

    /**
     * Posted to the decor view so it runs after initData returns. Its completion callback is
     * empty, so this call never navigates.
     */
    public final void initWeb2App() {
        getWindow().getDecorView().post(() -> Web2AppProvider.get().init(() -> {
        }));
    }


    /**
     * Countdown expiry, ad clicks and the logged-in route all end here. The empty Bundle carries
     * no register or award values, and finish keeps back from returning to the splash.
     */
    public final void goToMainActivity() {
        NavigationUtils.startActivityWithBundle(this, MainCoreDeerUIActivity.class, new Bundle());
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops a backgrounded splash from navigating on its own when the countdown ends.
        cancelCountdown();
    }

    /**
     * Shows the pager, hides the indicator and wires the page buttons to the adapter's actions; i
     * is the page to open, and 0 in every shown caller.
     */
    public final void setupViewPager(int i) {
        if (mViewPager != null)
            mViewPager.setVisibility(View.VISIBLE);
        if (llIndicator != null)
            llIndicator.setVisibility(View.GONE);
        WelcomePagerAdapter adapter = new WelcomePagerAdapter();

        if (mViewPager != null) {
            mViewPager.setAdapter(adapter);
            // Keeps one page on each side of the current one alive.
            mViewPager.setOffscreenPageLimit(1);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            adapter.setOnPageActionListener(new WelcomePagerAdapter.OnPageActionListener() {
                @Override
                public void onPrevious(View v, int position) {
                    // 上一页
                    if (position > 0) {
                        mViewPager.setCurrentItem(position - 1);
                    }
                }

                @Override
                public void onNext(View v, int position) {
                    // 下一页
                    if (adapter.getPageCount() > 1 && position < adapter.getPageCount() - 1) {
                        mViewPager.setCurrentItem(position + 1);
                    }

                }

                @Override
                public void onFinish() {
                    // 访客登录
                    onIntroLastPage(WelcomeActivity.this);
                }

            });
            mViewPager.setAdapter(adapter);
            mViewPager.setCurrentItem(i);
        }

    }

    /**
     * The intro's finish action leads straight to the guest-login request.
     */
    private static void onIntroLastPage(WelcomeActivity activity) {
        activity.requestGuestLogin();
    }

    /**
     * 根据 login_start_type 初始化页面：0 启动页；2 带返回按钮的登录页；3 引导页；其他为带访客入口的登录页
     */
    public final void initViewsByStartType() {
        // A launch with no extra defaults to 0, the splash path.
        int loginStartType = getIntent().getIntExtra("login_start_type", 0);
        if (loginStartType == 0) {
            clSplash.setVisibility(View.VISIBLE);
            if (ivSplashImage != null) ivSplashImage.setVisibility(View.VISIBLE);
            flSkip.setVisibility(View.GONE);
            ivSplashImageAd.setVisibility(View.GONE);
            clLoginWelcome.setVisibility(View.GONE);

            // Config is requested only after the device id resolves. loadConfigDelayed moves to
            // the UI thread because the callback is not assumed to arrive there.
            DeviceIdManager.getInstance().requestDeviceId(() -> loadConfigDelayed());
        } else if (2 == loginStartType) {
            // 登录页面
            ivBack.setVisibility(View.VISIBLE);
            tvVisitorEnter.setVisibility(View.GONE);
            clSplash.setVisibility(View.GONE);
            clLoginWelcome.setVisibility(View.VISIBLE);
        } else if (3 == loginStartType) {
            // 引导页
            clSplash.setVisibility(View.VISIBLE);
            if (ivSplashImage != null) ivSplashImage.setVisibility(View.VISIBLE);
            flSkip.setVisibility(View.GONE);
            ivSplashImageAd.setVisibility(View.GONE);
            clLoginWelcome.setVisibility(View.GONE);
            // The intro pager is shown once a device id is resolved again (the account deletion
            // cleared it), without loading config or any splash ad.
            DeviceIdManager.getInstance().requestDeviceId(() -> runOnUiThread(() -> setupViewPager(0)));
        } else {
            ivBack.setVisibility(View.GONE);
            tvVisitorEnter.setVisibility(View.VISIBLE);
            clSplash.setVisibility(View.GONE);
            clLoginWelcome.setVisibility(View.VISIBLE);

        }

    }

    /**
     * 解析启动 Intent 中的深链地址
     */
    public final void parseDeepLink() {
        // With no data URI, getData() is null and the resulting exception is caught, so
        // DeepLinkProvider is left untouched. An empty data string makes uri null, which
        // String.valueOf stores as the text "null".
        try {
            Intent intent = getIntent();
            Uri uri = !TextUtils.isEmpty(intent.getData().toString())
                    ? intent.getData()
                    : null;
            DeepLinkProvider.get().setDataUrl(String.valueOf(uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    public final void loadConfig() {
        // Subscribes on the IO scheduler and observes on the main thread, bound to the activity
        // lifecycle. Success passes the payload, possibly null, to applyRemoteConfig, and errors
        // go to onConfigError.
        ApiManager.getInstance()
                .getApiService()
                .init()
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .as(LifecycleHelper.bindLifecycle(this))
                .subscribe(config -> applyRemoteConfig(config.getData()), this::onConfigError);
    }

    private void loadConfigDelayed() {
        runOnUiThread(this::loadConfig);
    }

    /**
     * Stores the type under "login_start_type", which initViewsByStartType reads: 0 splash, 2
     * login with back, 3 intro, others login with guest entry.
     */
    public static void start(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("login_start_type", type);
        NavigationUtils.startActivityWithBundle(context, WelcomeActivity.class, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set by a skippable ad click that carries a cmd. It is cleared before use so
        // skipSplash runs only once per click.
        if (pendingSplashCmd){
            pendingSplashCmd = false;
            skipSplash();
        }
    }

}
