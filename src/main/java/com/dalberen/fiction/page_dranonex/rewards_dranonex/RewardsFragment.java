/*
 * Hosts a web rewards page in a WebView and connects it to native code. On the first resume, or
 * after a failed load, onFragmentResume loads the page through loadWelfarePage; on later resumes
 * it pushes a getData() script into the page instead. The WebView client callbacks record whether
 * the main-frame load succeeded in loadSuccess, and onPageFinished copies that into initSuccess,
 * so a failed load is retried on the next resume. EventBus subscribers receive actions sent by the
 * page and turn them into presenter calls, new screens or JavaScript callbacks, and the presenter
 * answers through the H5View methods.
 */
package com.dalberen.fiction.page_dranonex.rewards_dranonex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpFragment;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.page_dranonex.core_dranonex.MainCoreDeerUIActivity;
import com.dalberen.fiction.page_dranonex.html_dranonex.mvp.H5Presenter;
import com.dalberen.fiction.page_dranonex.me_dranonex.PfDeerUIActivity;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.ProfileBean;
import com.dalberen.fiction.page_dranonex.welcome_dranonex.WelcomeActivity;

import com.zalratec.app.base.util.ActivityStack;
import com.blankj.utilcode.util.GsonUtils;
import com.zalratec.app.base.config.ApiConfig;
import app.api.ApiManager;
import com.zalratec.app.base.util.NavigationUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.zalratec.core.base.util.NotificationHelper;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import app.novel.core.base.util.rx.LifecycleHelper;
import com.zalratec.app.base.util.ToastUtils;
import app.reader.dialog.TipDialog;
import app.main.common.module.home.event.RewardsTabEvent;
import com.app.core.page.web.html.H5View;
import app.main.common.module.game.event.ForceLoginEvent;
import app.main.common.module.game.event.H5GameEvent;
import app.event.method.MethodEvent;
import app.web.bridge.DeepLinkRouter;
import app.analytics.EventLabels;
import app.analytics.EventTracker;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the H5View of the H5Presenter made in createPresenter; isActive, showMessage and
 * hideLoadingDialog come from the base class.
 */
public class RewardsFragment extends BaseMvpFragment<H5Presenter> implements H5View {

    /**
     * Filled by RewardsFragment_ViewBinding and set back to null on unbind, which is why delayed
     * callbacks check these views for null.
     */
    @BindView(R.id.wvView) public WebView mWvView;
    @BindView(R.id.progressBar) public ProgressBar loadingBar;
    @BindView(R.id.empty_error_view) public EmptyErrorView emptyErrorView;

    /**
     * Set only in onPageFinished, from loadSuccess; while it is false, every resume reloads the
     * whole page instead of calling getData().
     */
    public boolean initSuccess = false;
    /**
     * Reset to true in onPageStarted and cleared by a main-frame HTTP error or any SSL error, so
     * it describes only the most recent load.
     */
    public boolean loadSuccess = true;
    /**
     * True from a ForceLoginEvent until reloadAfterForceLogin runs 500 ms later; while set, resume
     * skips getData().
     */
    public boolean forceLoginPending = false;
    /**
     * Set once openStoreForRating has tried to open the store, so the next resume asks the
     * presenter to record the rating; cleared in reportGoogleRateSuccess.
     */
    public boolean googleRatePending = false;
    /**
     * Holds the page URL from checkForcedLogin only when the forced-login screen is shown; when
     * empty, reloadAfterForceLogin loads nothing.
     */
    public String forceLoginUrl = "";
    /**
     * When non-empty, replaces the built rewards URL in loadWelfarePage completely, including its
     * query parameters.
     */
    public String customUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.dranonex_fragment_rewards;
    }

    @Override
    public H5Presenter createPresenter() {
        return new H5Presenter(this);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        String message = "onFragmentResume initSuccess = " + initSuccess;
        if (!initSuccess) {
            loadWelfarePage();
            return;
        }
        if (!forceLoginPending) {
            scheduleGetDataScript();
        }
        if (googleRatePending) {
            presenter.requestGoogleRate();
        }
    }

    @Override
    public void initView(View view) {
        initWebSettings();
        setupWebClients();
        registerEventBus();
    }

    private void registerEventBus() {
        // The isRegistered check lets initView run again without error, because EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the soft-input listener added in initWebSettings before the base class tears
        // down the view.
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().getWindow());
        super.onDestroyView();
    }

    public void setCustomUrl(String url) {
        customUrl = url;
    }

    /**
     * Does nothing once the view is unbound; otherwise its retry button reloads the page from
     * scratch.
     */
    public void showEmptyErrorState() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView("", "1");
        emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
    }

    private void onRetryClick(View view) {
        loadWelfarePage();
    }

    public TipDialog verifyDialog;

    /**
     * Builds the dialog on the first call and reuses it afterwards. "Not now" only dismisses it;
     * "Verify" sends the verification email request and then dismisses it.
     */
    public final void showVerifyDialog() {
        if (verifyDialog == null) {
            TipDialog.Builder builder = new TipDialog.Builder(requireContext());
            builder.setTitle("Verify Email Address");
            builder.setMessage("Verify your email for password recovery and keep yourself posted about rewards issued to your account via email");
            builder.setCancelButton("Not now", this::onNotNowClick);
            builder.setSureButton("Verify", this::onVerifyClick);
            verifyDialog = builder.getDialog();
        }
        verifyDialog.show();
    }

    private void onNotNowClick(View view) {
        verifyDialog.dismiss();
    }

    private void onVerifyClick(View view) {
        sendVerifyEmail();
        verifyDialog.dismiss();
    }

    public WebView getWebView() {
        return mWvView;
    }

    @SuppressLint({"SetJavaScriptEnabled", "ResourceAsColor"})
    public final void initWebSettings() {
        WebSettings settings = mWvView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setBlockNetworkImage(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setTextZoom(100);
        settings.setDefaultTextEncodingName("UTF-8");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Passes each soft-keyboard height change to the page through keyboardHide(height).
        KeyboardUtils.registerSoftInputChangedListener(requireActivity(), height -> hideKeyboardScript(height));
    }

    /**
     * Installs a page client that maintains loadSuccess and initSuccess and a chrome client that
     * drives the progress bar. Remote WebView debugging is enabled only when the app is built as
     * debuggable.
     */
    public final void setupWebClients() {
        mWvView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                try {
                    String originalUrl = mWvView.getOriginalUrl();
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!isFragmentActiveOnFinish(RewardsFragment.this)) {
                    return;
                }
                String message = "onPageFinished loadSuccess = " + isLoadSuccess(RewardsFragment.this);
                if (isLoadSuccess(RewardsFragment.this)) {
                    initSuccess = true;
                } else {
                    initSuccess = false;
                }
                if (isLoadSuccess(RewardsFragment.this) && EventLabels.isWelfareEnabled()) {
                    EventTracker.trackEarnBonusLoading("success");
                }
                if (isLoadSuccess(RewardsFragment.this) && EventLabels.isLotteryEnabled()) {
                    EventTracker.trackLuckyDrawLoading("success");
                }
                if (isLoadSuccess(RewardsFragment.this) && EventLabels.isInviteEnabled()) {
                    EventTracker.trackInviteLoading("success");
                }
                if (!NetworkUtils.isConnected()) {
                    showEmptyErrorState();
                } else {
                    hideEmptyErrorView();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (!isFragmentActiveOnStart(RewardsFragment.this)) {
                    return;
                }
                setLoadSuccess(RewardsFragment.this, true);
                EventLabels.updateWelfareFlag(url);
                EventLabels.updateLotteryFlag(url);
                EventLabels.updateInviteFlag(url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (!isFragmentActiveOnError(RewardsFragment.this)) {
                    return;
                }
                EventTracker.trackEarnBonusLoading("fail");
                EventTracker.trackLuckyDrawLoading("failed");
                EventTracker.trackInviteLoading("failed");
                EventLabels.setWelfareEnabled(false);
                EventLabels.setLotteryEnabled(false);
                EventLabels.setInviteEnabled(false);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (request.isForMainFrame()) {
                    setLoadSuccess(RewardsFragment.this, false);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                setLoadSuccess(RewardsFragment.this, false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (getContext() == null) {
                    return true;
                }
                String url = null;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    url = request.getUrl().toString();
                }
                String message = "shouldOverrideUrlLoading: " + url;
                if (DeepLinkRouter.handleDeepLink(requireContext(), url, false, "")) {
                    String title = requireActivity().getIntent().getStringExtra("title");
                    if (TextUtils.isEmpty(title)) {
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        mWvView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                if (loadingBar == null) {
                    return;
                }
                if (progress == 100) {
                    loadingBar.setVisibility(View.GONE);
                    mWvView.postDelayed(this::showWebView, 100);
                } else {
                    loadingBar.setVisibility(View.VISIBLE);
                    loadingBar.setProgress(progress);
                    if (mWvView != null) {
                        mWvView.setVisibility(View.INVISIBLE);
                    }
                }
                super.onProgressChanged(webView, progress);
            }

            private void showWebView() {
                if (mWvView != null) {
                    mWvView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        WebView.setWebContentsDebuggingEnabled((requireContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    /**
     * Copied from the latest MethodEvent; eventCallback is the JavaScript function name that
     * checkForcedLogin answers.
     */
    public String eventAction;
    public String eventParam;
    public String eventCallback;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMethod(MethodEvent event) {
        if (!isActive()) {
            return;
        }
        eventAction = event.methodName;
        eventParam = event.methodParam;
        eventCallback = event.callback;
        String message = "onEventMethod() called with: event = [" + GsonUtils.toJson(event) + "]";
        if ("turnOnNotify".equalsIgnoreCase(eventAction)) {
            // When notifications are off, only the system settings open; the presenter is told
            // only when they are already on.
            if (!NotificationHelper.isNotificationEnabled(requireContext())) {
                NotificationHelper.openNotificationSettings(requireContext(), Utils.getApp().getApplicationInfo());
            } else {
                showMessage(Utils.getApp().getString(R.string.dranonex_txt_notify_turn_on));
                presenter.requestNotifySetting();
            }
        } else if ("joinFacebook".equalsIgnoreCase(eventAction)) {
            presenter.requestDelete();
            Intent intent = DeepLinkRouter.createViewIntent(eventParam);
            // Starts the link from eventParam only if some activity can resolve it, so an
            // unhandled link does not throw.
            if (intent.resolveActivity(Utils.getApp().getPackageManager()) != null) {
                startActivity(intent);
            }
        } else if ("focusFacebook".equalsIgnoreCase(eventAction)) {
            presenter.loadUserInfo();
            Intent intent = DeepLinkRouter.createViewIntent(eventParam);
            if (intent.resolveActivity(Utils.getApp().getPackageManager()) != null) {
                startActivity(intent);
            }
        } else if ("fruitSort".equalsIgnoreCase(eventAction) || "lucky77".equalsIgnoreCase(eventAction)) {
        } else if ("unlockNovelChapters".equalsIgnoreCase(eventAction)) {
            // These three actions all open the main screen with the argument 1.
            MainCoreDeerUIActivity.start(requireContext(), 1);
        } else if ("unlock15Chapters".equalsIgnoreCase(eventAction)) {
            MainCoreDeerUIActivity.start(requireContext(), 1);
        } else if ("shareBook".equalsIgnoreCase(eventAction)) {
            MainCoreDeerUIActivity.start(requireContext(), 1);
        } else if ("setting".equals(eventAction)) {
            requestProfile();
        } else if ("fiveStarReviews".equalsIgnoreCase(eventAction)) {
            openStoreForRating();
        } else if ("checkForcedLogin".equals(eventAction)) {
            // Cleared first so that a URL from an earlier check is never reused.
            forceLoginUrl = "";
            boolean isOpen = SpUtils.getBoolean("is_open_force_login", false);
            boolean isVisitor = SpUtils.getBoolean("is_visitor_login", false);
            // The page gets the answer true when forced login is on for a non-visitor, or when it
            // is off; for a visitor with forced login on, neither branch answers.
            if (isOpen && !isVisitor) {
                try {
                    // With callback "cb", this builds "javascript:cb('true');", because %b formats
                    // true as true.
                    String script = String.format("javascript:" + eventCallback + "('%b');", true);
                    ThreadUtils.runOnUiThread(() -> loadScriptUrl(script));
                } catch (Exception ignored) {
                }
            }
            if (!isOpen) {
                try {
                    String script = String.format("javascript:" + eventCallback + "('%b');", true);
                    String logMessage = "onEventMethod: " + script;
                    ThreadUtils.runOnUiThread(() -> loadScriptUrlFallback(script));
                } catch (Exception ignored) {
                }
            }
            // When the forced-login screen is shown, the URL is kept for reloadAfterForceLogin.
            boolean showForceLogin = NavigationUtils.showForceLoginWithFlag(true);
            if (showForceLogin) {
                forceLoginUrl = eventParam;
                return;
            }
        } else if (eventAction.equalsIgnoreCase("watchVideo")) {
        } else if (eventAction.equalsIgnoreCase("updateInfo")) {
            presenter.syncUserInfo();
        }
    }

    private void loadScriptUrl(String script) {
        mWvView.loadUrl(script);
    }

    private void loadScriptUrlFallback(String script) {
        mWvView.loadUrl(script);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardsChangeActiveTabEvent(RewardsTabEvent event) {
        if (!isActive()) {
            return;
        }
        try {
            ThreadUtils.runOnUiThread(this::changeActiveTab);
        } catch (Exception ignored) {
        }
    }

    private void changeActiveTab() {
        mWvView.loadUrl("javascript:window.changeActiveTab()");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceLogin(ForceLoginEvent event) {
        forceLoginPending = true;
        mWvView.postDelayed(() -> reloadAfterForceLogin(), 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameEventMethod(H5GameEvent event) {
    }

    /**
     * Reloads with the same headers, cache clearing and cookies as loadWelfarePage. The pending
     * flag is cleared even when there is no URL, so the next resume calls getData() again.
     */
    private void reloadAfterForceLogin() {
        if (!isActive()) {
            return;
        }
        if (!TextUtils.isEmpty(forceLoginUrl)) {
            Map<String, String> headers = new HashMap<>(2);
            headers.put("Pragma", "public");
            headers.put("Cache-Control", "public, max-age=31536000");
            mWvView.clearHistory();
            mWvView.clearCache(true);
            presenter.setCookies(requireContext(), forceLoginUrl, false);
            mWvView.loadUrl(forceLoginUrl, headers);
        }
        forceLoginPending = false;
    }

    /**
     * Builds ApiConfig.webUrl plus "#/welfarePage?hideNav=1", adding "&isHome=true" when the top
     * activity is MainCoreDeerUIActivity. For example, W becomes
     * "W#/welfarePage?hideNav=1&isHome=true". A non-empty customUrl replaces the whole result.
     */
    public final void loadWelfarePage() {
        try {
            String baseUrl = ApiConfig.webUrl + "#/welfarePage?hideNav=1";
            if (ActivityStack.getInstance().getTopActivity() instanceof MainCoreDeerUIActivity) {
                baseUrl = baseUrl + "&isHome=true";
            }
            if (!TextUtils.isEmpty(customUrl)) {
                baseUrl = customUrl;
            }
            String message = "loadUrl: " + baseUrl;
            Map<String, String> headers = new HashMap<>(2);
            headers.put("Pragma", "public");
            headers.put("Cache-Control", "public, max-age=31536000");
            mWvView.clearHistory();
            mWvView.clearCache(true);
            // Cookies are set for the exact URL before loadUrl, so the first request already
            // carries them.
            presenter.setCookies(requireContext(), baseUrl, false);
            mWvView.loadUrl(baseUrl, headers);
            // A second full reload follows 500 ms after the first load.
            mWvView.postDelayed(this::reloadWebView, 500);
        } catch (Exception e) {
            // On any exception the page is left as it was and nothing is retried.
            e.printStackTrace();
        }
    }

    private void reloadWebView() {
        if (mWvView != null) {
            mWvView.reload();
        }
    }

    public final void scheduleGetDataScript() {
        try {
            ThreadUtils.runOnUiThread(this::runGetDataScript);
        } catch (Exception ignored) {
        }
    }

    private void runGetDataScript() {
        mWvView.loadUrl("javascript:getData()");
    }

    @Override
    public void onGooglePaySuccess(String currency, String productId) {
    }

    @Override
    public void onGooglePayCancel() {
    }

    @Override
    public void refreshImage(String imageUrl) {
    }

    public final void sendVerifyEmail() {
        // Runs on the IO scheduler and is bound to this fragment's lifecycle; any error shows a
        // retry toast.
        ApiManager.getInstance().getApiService().submitUserRequest()
                .compose(SchedulerProvider.getInstance().io())
                .as(LifecycleHelper.bindLifecycle(this))
                .subscribe(this::handleEmailResponse, throwable -> ToastUtils.show("Email sending failed, please try again"));
    }

    private void handleEmailResponse(HttpResponse response) throws Exception {
        // Code 0 shows a success toast, code 1008009 opens the profile screen, and any other code
        // is ignored silently.
        if (response.getCode() == 0) {
            ToastUtils.show("Email sent successfully,please go to confirm");
        } else if (response.getCode() == 1008009) {
            NavigationUtils.startActivity(requireContext(), PfDeerUIActivity.class);
        }
    }

    /**
     * First opens the store app URI, limited to the store package. If starting that throws, for
     * example when no activity matches, it falls back to the web URL. The finally block sets
     * googleRatePending even when the fallback also throws.
     */
    public final void openStoreForRating() {
        String packageName = requireContext().getPackageName();
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } finally {
            googleRatePending = true;
        }
    }

    public final void requestProfile() {
        if (!isActive()) {
            return;
        }
        // Unwraps the response data, fetches on the IO scheduler and delivers the result on the
        // main thread, bound to the lifecycle.
        ApiManager.getInstance().getApiService().getProfile().map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .as(LifecycleHelper.bindLifecycle(this))
                .subscribe(this::handleProfile, this::handleProfileError);
    }

    /**
     * A visitor goes to WelcomeActivity with login_start_type 2; a user without an email goes to
     * the profile screen with H5_TO_PROFILE 1; anyone else sees the verify dialog.
     */
    private void handleProfile(ProfileBean profile) throws Exception {
        boolean isVisitor = SpUtils.getBoolean("is_visitor_login", false);
        if (isVisitor) {
            Bundle bundle = new Bundle();
            bundle.putInt("login_start_type", 2);
            NavigationUtils.startActivityWithBundle((Context) requireActivity(), WelcomeActivity.class, bundle);
        } else if (TextUtils.isEmpty(profile.getEmail())) {
            Bundle bundle = new Bundle();
            bundle.putInt("H5_TO_PROFILE", 1);
            NavigationUtils.startActivityWithBundle(requireContext(), PfDeerUIActivity.class, bundle);
        } else {
            showVerifyDialog();
        }
    }

    /**
     * On failure it only hides the loading dialog; the page gets no answer.
     */
    private void handleProfileError(Throwable throwable) throws Exception {
        hideLoadingDialog();
    }

    @Override
    public void reportGoogleRateSuccess() {
        googleRatePending = false;
        scheduleGetDataScript();
    }

    @Override
    public void reportNotifySettingSuccess() {
        scheduleGetDataScript();
    }

    /**
     * Takes the fragment explicitly so the anonymous client classes can update its state through
     * RewardsFragment.this.
     */
    private void setLoadSuccess(RewardsFragment fragment, boolean success) {
        fragment.loadSuccess = success;
    }

    private boolean isLoadSuccess(RewardsFragment fragment) {
        return fragment.loadSuccess;
    }

    private void loadUrlSafely(String url) {
        if (mWvView != null) {
            mWvView.loadUrl(url);
        }
    }

    /**
     * A height of 300 produces "javascript:keyboardHide('300');", which is loaded on the UI thread
     * only while the WebView is bound.
     */
    private void hideKeyboardScript(int height) {
        String script = String.format("javascript:keyboardHide('%d');", height);
        System.out.println("-------->" + script);
        ThreadUtils.runOnUiThread(() -> loadUrlSafely(script));
    }

    /**
     * All three lifecycle checks delegate to isActive.
     */
    private boolean isFragmentActiveOnError(RewardsFragment fragment) {
        return fragment.isActive();
    }

    private boolean isFragmentActiveOnStart(RewardsFragment fragment) {
        return fragment.isActive();
    }

    private boolean isFragmentActiveOnFinish(RewardsFragment fragment) {
        return fragment.isActive();
    }
}
