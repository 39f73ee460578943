/*
 * Hosts a web page in a WebView and acts as the native side of a script bridge for it. initData
 * reads the intent extras, appends query parameters, decodes the URL and reads flags from its
 * query to set up the title bar, then applies the WebView settings and loads the page with cache
 * headers and with cookies set by the presenter. Page requests arrive as MethodEvent posts on the
 * event bus, and the method name picks a native action. Many results go back by loading a
 * "javascript:" URL that calls the stored callbackName. callbackName, isPaymentSuccess and the
 * pending flags checked in onResume are shared across these paths.
 */
package com.dalberen.fiction.page_dranonex.html_dranonex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.account_dranonex.LoginResultBean;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.CommonTitleView;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.DialogTopUpView;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.page_dranonex.core_dranonex.MainCoreDeerUIActivity;
import com.dalberen.fiction.page_dranonex.html_dranonex.mvp.H5Presenter;
import com.dalberen.fiction.page_dranonex.me_dranonex.PfDeerUIActivity;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.ProfileBean;
import com.dalberen.fiction.page_dranonex.rewards_dranonex.RdsUIDeerActivity;
import com.dalberen.fiction.page_dranonex.welcome_dranonex.WelcomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.zalratec.core.base.account.AccountManager;
import com.zalratec.core.base.account.AccountSession;
import app.web.bridge.DeepLinkRouter;
import app.event.method.MethodEvent;
import app.mvp.view.ErrorViewHelper;
import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import app.novel.core.base.util.rx.LifecycleHelper;
import app.analytics.EventLabels;
import app.analytics.EventTracker;
import com.zalratec.app.base.util.NavigationUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.zalratec.core.base.util.NotificationHelper;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.util.picture.PictureHelper;
import com.zalratec.app.base.util.ToastUtils;
import app.reader.dialog.TipDialog;
import com.zalratec.core.module.game.event.GameEntryEvent;
import com.zalratec.core.module.game.event.GameRefreshEvent;
import app.pay.dialog.PayFeedbackDialog;
import app.reader.core.module.mine.service.ServiceManager;
import app.main.common.module.game.event.ForceLoginEvent;
import page.store.event.PaymentResultEvent;
import com.app.core.page.web.html.H5View;

import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 功能：webview
 */
public class HtmlDeerUIActivity extends BaseMvpActivity<H5Presenter> implements H5View, AccountSession {
    /**
     * Title bar; its back click follows the same rule as onBackPressed: step back in WebView
     * history until a payment success has been seen.
     */
    @BindView(R.id.mCtvTitle)
    public CommonTitleView mCtvTitle;
    /**
     * Set in initData from the "hideNav" query value and applied to headerView again on every
     * onResume.
     */
    public boolean isNavVisible;
    @BindView(R.id.mWvView)
    public WebView mWvView;
    @BindView(R.id.loadingBar)
    public ProgressBar loadingBar;
    @BindView(R.id.frameRoot)
    public FrameLayout frameRoot;
    @BindView(R.id.ivCustomerService)
    public ImageView ivCustomerService;
    /**
     * Holds the raw "share" query value, assigned inside the condition in initData; only "1" shows
     * the title bar's right button.
     */
    public String shareFlag = "0";
    /**
     * Name of the page-side function given with the latest MethodEvent. Every script reply is
     * formatted as "javascript:<name>('value');", so each new event also changes where later
     * asynchronous replies such as payment or upload results go.
     */
    public String callbackName;
    /**
     * Raw methodParam of the latest event. onVideoReward sends it back to the page, and
     * checkForcedLogin stores it as forceLoginUrl.
     */
    public String eventParam;
    public String url;
    /**
     * From the "type" extra, default 0; it only changes URLs that contain "withdrawal".
     */
    public int pageType;
    public String pageName;
    public String fromSource;
    /**
     * Set when the user is sent to the system notification settings; onResume either asks the
     * presenter to report the setting or clears the flag.
     */
    public boolean notifyPending = false;
    /**
     * Set after the store page is opened; every onResume requests the rate report until
     * reportGoogleRateSuccess clears it.
     */
    public boolean googleRatePending = false;
    /**
     * True when the start URL contains "blindBox"; the app status listener then finishes this
     * screen when the app goes to the background.
     */
    public boolean isBlindBoxPage = false;
    /**
     * Once true, back actions leave the screen instead of stepping back through WebView history.
     */
    public boolean isPaymentSuccess = false;
    /**
     * Starts from the intent extra, but initData replaces it with the "isFromVip" query value
     * whenever the URL is parsed. The value is passed to setCookies.
     */
    public boolean isFromVipPage = false;

    @BindView(R.id.emptyErrorView)
    public EmptyErrorView emptyErrorView;
    @BindView(R.id.view_cover)
    public View view_cover;

    /**
     * Cleared at the start of each checkForcedLogin event; reloadForcedLogin does nothing while it
     * is empty.
     */
    public String forceLoginUrl = "";
    /**
     * Built on first use and reused for later shows.
     */
    public TipDialog emailVerifyDialog;
    /**
     * Kept in a field so onDestroy can unregister the same instance.
     */
    private Utils.OnAppStatusChangedListener appStatusListener;

    @Override
    public void setLayout() {
        setContentView(R.layout.dranonex_activity_h5);
    }


    @Override
    public void initData() {
        // The order matters: the URL is extended, decoded and parsed before the title bar is set,
        // and settings are applied before loadMainPage.
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        isBlindBoxPage = url != null && url.contains("blindBox");
        pageType = intent.getIntExtra("type", 0);
        fromSource = intent.getStringExtra("toFrom");
        pageName = intent.getStringExtra("page");
        isFromVipPage = intent.getBooleanExtra("is_from_vip_page", false);
        // Set before the null check, so the button state is decided even when there is no URL. It
        // shows only for the "#/FAQNEW" route.
        ivCustomerService.setVisibility(url != null && url.contains("#/FAQNEW") ? View.VISIBLE : View.GONE);
        // A null URL stops here, so no listeners, settings, page load or app status listener are
        // set up.
        if (url == null) return;
        // Example: "…/withdrawal?x=1" with type extra 1 becomes "…/withdrawal?x=1&type=1". With
        // type 0 and no "type=0" or "type=1" in the URL it gets "&type=0". Any other type value
        // adds nothing.
        if (url.contains("withdrawal")) {
            if (pageType == 1) {
                url = url + "&type=1";
            } else if (pageType == 0 && !(url.contains("type=0") || url.contains("type=1"))) {
                url = url + "&type=0";
            }
        }
        // Parameters are joined with "&", so parseQuery reads them as fields only when the URL
        // already contains a "?".
        if (!TextUtils.isEmpty(pageName)) {
            url = url + "&page=" + pageName;
        }
        if (!TextUtils.isEmpty(fromSource)) {
            url = url + "&toFrom=" + fromSource;
        }
        // The WebView clients must be attached before loadMainPage so they receive the first
        // page's callbacks.
        initListeners();

        if (!TextUtils.isEmpty(url)) {
            // The single-argument decode uses the platform default charset. Because the whole URL
            // is decoded, "%26" turns into "&" and "+" into a space before parseQuery splits the
            // query.
            url = URLDecoder.decode(url);
            HashMap<String, String> kvMap = parseQuery(url);

            String hideNav = kvMap.get("hideNav");
            String needInviteCode = kvMap.get("needInviteCode");
            // Only the exact value "1" hides the bar; a missing or any other value keeps it
            // visible.
            if (TextUtils.isEmpty(hideNav) || !"1".equals(hideNav))
                isNavVisible = true;
            else
                isNavVisible = false;

            if ("1".equals(shareFlag = kvMap.get("share"))) {
                mCtvTitle.setRightOneVisible(true);
            } else {
                mCtvTitle.setRightOneVisible(false);
            }

            // A page marked login=1 that is opened without a login closes at once, before
            // settings, loading or listener registration.
            if ("1".equals(kvMap.get("login")) && !isLogin()) {
                finish();
                return;
            }
            // An absent "isFromVip" value sets this to false, even if the intent extra was true.
            isFromVipPage = "1".equals(kvMap.get("isFromVip"));
        }
        mCtvTitle.setVisibility(isNavVisible ? View.VISIBLE : View.GONE);
        configWebSettings();
        loadMainPage();
        registerAppStatusListener();
    }

    /**
     * Also serves as the retry action of the empty/error view. History and cache are cleared on
     * each call, so after a retry Back cannot return to earlier pages. Cookies are set before
     * loadUrl so the first request carries them.
     */
    public final void loadMainPage() {
        if (TextUtils.isEmpty(url))
            return;
        Map<String, String> extraHeaders = new HashMap<>(2);
        extraHeaders.put("Pragma", "public");
        // 60 * 60 * 24 * 365 = 31536000 seconds, one year.
        extraHeaders.put("Cache-Control", "public, max-age=" + (60 * 60 * 24 * 365));

        mWvView.clearHistory();
        mWvView.clearCache(true);
        mPresenter.setCookies(HtmlDeerUIActivity.this, url, isFromVipPage);
        mWvView.loadUrl(url, extraHeaders);
    }


    /**
     * Called from onPageFinished when there is no network; the view's action button reloads
     * through loadMainPage.
     */
    public void showEmptyErrorView() {

        if (emptyErrorView == null) {
            return;
        }


        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView("", "1");

        emptyErrorView.getBtnAction().setOnClickListener(this::onEmptyErrorRetry);
    }

    @Override
    public void hideEmptyErrorView() {
        if (emptyErrorView == null) {
            return;
        }
        // Hiding is posted to the view's queue, and the null check is repeated because the task
        // runs later.
        emptyErrorView.post(() -> {
            if (emptyErrorView != null) {
                emptyErrorView.setVisibility(View.GONE);
            }
        });
    }


    private void onEmptyErrorRetry(View view) {
        loadMainPage();
    }

    public final void initListeners() {
        mCtvTitle.setOnCommonTitleClickListener(new CommonTitleView.OnCommonTitleClickListener() {
            @Override
            public void onTitleBackClick() {
                if (mWvView.canGoBack() && !isPaymentSuccess) {
                    mWvView.goBack();
                } else {
                    finish();
                }
            }

            @Override
            public void onRightOneButtonClick() {
            }
        });


        ivCustomerService.setOnClickListener(v -> {
            ServiceManager.getInstance().openCustomerService();
        });

        mWvView.setWebViewClient(new WebViewClient() {

            // Reads the WebView's original URL rather than the resource URL, so it tests the page
            // being shown, not each image or script.
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                try {

                    String originalUrl = mWvView.getOriginalUrl();
                    if (TextUtils.isEmpty(originalUrl)) return;

                    // once set, the flag stays until the page is closed; the start page itself is
                    // not a return to it
                    if (!isPaymentSuccess) {
                        isPaymentSuccess = !originalUrl.equals(HtmlDeerUIActivity.this.url) && originalUrl.contains(HtmlDeerUIActivity.this.url) || originalUrl.contains("success");
                    }
                    String logInfo = "onLoadResource() called with: webView = [" + originalUrl + "], s = [" + isPaymentSuccess + "]";
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageFinished(WebView v, String url) {
                super.onPageFinished(v, url);
                // Success events are reported only for the page kinds that onPageStarted enabled
                // from the URL and that no error has disabled since.
                if (EventLabels.isWelfareEnabled()) {
                    EventTracker.trackEarnBonusLoading("success");
                }
                if (EventLabels.isLotteryEnabled()) {
                    EventTracker.trackLuckyDrawLoading("success");
                }
                if (EventLabels.isInviteEnabled()) {
                    EventTracker.trackInviteLoading("success");
                }
                // Network state, not the load result, decides which view is shown after a page
                // finishes.
                if (!NetworkUtils.isConnected()) {
                    showEmptyErrorView();
                } else {
                    hideEmptyErrorView();
                }
                onLoadFinish(v, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each started URL updates the flags, so the reports in onPageFinished match the
                // page just loaded.
                EventLabels.updateWelfareFlag(url);
                EventLabels.updateLotteryFlag(url);
                EventLabels.updateInviteFlag(url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload is called for failed subresources as well as the main page. The
                // flags are turned off, so a later onPageFinished reports no success for that
                // load.
                super.onReceivedError(view, request, error);
                EventTracker.trackEarnBonusLoading("fail");
                EventTracker.trackLuckyDrawLoading("failed");
                EventTracker.trackInviteLoading("failed");
                EventLabels.setWelfareEnabled(false);
                EventLabels.setLotteryEnabled(false);
                EventLabels.setInviteEnabled(false);
                if (view_cover != null) view_cover.setVisibility(View.GONE);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                String url = null;
                // Below API 21 the URL stays null, which skips the payment check and hands null to
                // the deep link router.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    url = webResourceRequest.getUrl().toString();
                }
                if (url != null && !isPaymentSuccess) {
                    // Unlike onLoadResource, a URL equal to the start URL also counts here, for
                    // example navigating back to the exact start page.
                    isPaymentSuccess = url.contains(HtmlDeerUIActivity.this.url) || url.contains("success");
                }

                String reloadUrlCommand = "reloadUrl:" + url;
                // When the router handles the URL, returning true stops the WebView from loading
                // it. The title is reset from the "title" extra unless that extra contains "http".
                boolean handle = DeepLinkRouter.handleDeepLink(HtmlDeerUIActivity.this, url, false, mCtvTitle);

                if (handle) {
                    Intent intent = getIntent();
                    String title = intent.getStringExtra("title");
                    if (!TextUtils.isEmpty(title) && !title.contains("http"))
                        mCtvTitle.setTitleName(title);
                    return true;
                }

                // Unhandled URLs get the default WebViewClient behaviour.
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        });
        mWvView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView paramWebView, int paramInt) {
                if (loadingBar == null) {
                    return;
                }
                // At 100 the bar and cover are hidden and the WebView is shown 100 ms later. Below
                // 100 it is kept INVISIBLE, which keeps its layout space while hiding a
                // half-rendered page.
                if (paramInt == 100) {
                    loadingBar.setVisibility(View.GONE);
                    view_cover.setVisibility(View.GONE);
                    mWvView.postDelayed(() -> {
                        showWebView();
                    }, 100);
                } else {
                    loadingBar.setVisibility(View.VISIBLE);
                    loadingBar.setProgress(paramInt);
                    if (mWvView != null) mWvView.setVisibility(View.INVISIBLE);
                }
                super.onProgressChanged(paramWebView, paramInt);
            }


            private void showWebView() {
                if (mWvView != null) {
                    mWvView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Uses the document title unless it is empty or contains the "novelsite.example/" string; in
     * those cases the bar keeps its current title.
     */
    public void onLoadFinish(WebView paramWebView, String paramString) {
        String webTitle = paramWebView.getTitle();
        if (TextUtils.isEmpty(webTitle)) {
            return;
        }
        if (!webTitle.contains("novelsite.example/")) {
            mCtvTitle.setTitleName(webTitle);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "ResourceAsColor"})
    public final void configWebSettings() {
        WebSettings settings = mWvView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(true);
        /* WebView使用缓存模式
         * LOAD_CACHE_ONLY 不使用网络，只读取本地缓存数据
         * LOAD_DEFAULT 根据cache-control决定是否从网络上取数据
         * LOAD_NO_CACHE 不使用缓存，只从网络获取数据
         * LOAD_CACHE_ELSE_NETWORK 优先使用缓存
         */
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // With LOAD_NO_CACHE the WebView fetches each resource from the network instead of its
        // cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBlockNetworkImage(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setDomStorageEnabled(true);

        settings.setGeolocationEnabled(true);
        settings.setTextZoom(100);
        settings.setDefaultTextEncodingName("UTF-8");
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // The listener is tied to this activity; it is registered only when configWebSettings
        // runs.
        KeyboardUtils.registerSoftInputChangedListener(this, this::onKeyboardHeightChanged);
    }

    /**
     * Sends the keyboard height to the page's keyboardHide function and sets it as frameRoot's
     * bottom margin, so the content sits above the keyboard. The cast requires frameRoot's parent
     * to be a LinearLayout, otherwise it throws ClassCastException.
     */
    private void onKeyboardHeightChanged(int height) {
        String javascriptCommand;
        // Example: height 840 gives "javascript:keyboardHide('840');".
        javascriptCommand = String.format("javascript:keyboardHide('%d');", height);
        System.out.println("-------->" + javascriptCommand);
        ThreadUtils.runOnUiThread(() -> {
            runScriptOnUi(javascriptCommand);
        });

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frameRoot.getLayoutParams();
        params.bottomMargin = height;
        frameRoot.setLayoutParams(params);
    }

    private void runScriptOnUi(String javascriptCommand) {
        if (mWvView != null) {
            // Loading a "javascript:" URL runs the script in the current page without navigating
            // away.
            mWvView.loadUrl(javascriptCommand);
        }
    }

    private void runForceLoginScript(String javascriptCommand) {
        mWvView.loadUrl(javascriptCommand);
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMethod(MethodEvent event) {
        callbackName = event.callback;
        String methodName = event.methodName;
        eventParam = event.methodParam;
        JsonObject jsonObj = null;
        String methodParam = event.methodParam;
        if (!TextUtils.isEmpty(methodParam)) {
            try {
                jsonObj = new JsonParser().parse(methodParam).getAsJsonObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



        if ("tracker_event".equals(methodName)) {

            // A missing or empty "value" parameter is sent as "1".
            String value = event.getParams().get("value");
            if (TextUtils.isEmpty(value))
                value = "1";

            EventTracker.trackEventAll(event.getParams().get("eventName"), event.getParams().get("action"), value);
        } else if ("setting".equals(methodName)) {
            loadProfile();
        } else if ("topUp".equals(methodName)) {
        } else if ("fiveStarReviews".equalsIgnoreCase(methodName)) {
            openAppStore();
        } else if ("turnOnNotify".equalsIgnoreCase(methodName)) {
            // When notifications are off, the user is sent to settings and onResume finishes the
            // flow; when they are already on, the presenter is asked to report the setting right
            // away.
            if (!NotificationHelper.isNotificationEnabled(this)) {
                notifyPending = true;
                NotificationHelper.openNotificationSettings(this, getApplicationInfo());
            } else {
                showMessage(Utils.getApp().getString(R.string.dranonex_txt_notify_turn_on));
                mPresenter.requestNotifySetting();
            }
        } else if ("daysCheckSuccess".equalsIgnoreCase(methodName)) {
            // Example: methodParam "1" gives "1 Day_check"; "3" gives "3 Days_check".
            EventTracker.trackAllEvents("EarnBonus_Click", methodParam + (TextUtils.equals(methodParam, "1") ? " Day_check" : " Days_check"));
        } else if (methodName.equalsIgnoreCase("buyGold")) {
            mPresenter.payOrder(this, methodParam);
        } else if (methodName.equalsIgnoreCase("activityPay")) {
            mPresenter.payProduct(this, methodParam);
        } else if (methodName.equalsIgnoreCase("watchVideo")) {
            // Integer.parseInt throws NumberFormatException for an empty or non-numeric parameter,
            // and nothing here catches it.
            mPresenter.reportReadingTime(Integer.parseInt(methodParam));
        } else if (methodName.equalsIgnoreCase("feedbackPhoto")) {
            int type = 0;
            if (jsonObj != null) {
                // If the JSON object has no "type" key, get returns null and the call throws. Type
                // 1 opens the camera, 2 opens the image picker, and any other value does nothing.
                type = jsonObj.get("type").getAsInt();
            }
            switch (type) {
                case 1:
                    PictureHelper.INSTANCE.takePhoto(true, path -> uploadFeedbackPhotoOne(path));
                    break;
                case 2:
                    PictureHelper.INSTANCE.pickImage(true, path -> uploadFeedbackPhotoTwo(path));
                    break;
            }
        } else if ("playGame".equalsIgnoreCase(methodName)) {
            // Value 1, the default, opens the rewards screen. Any other value returns to the main
            // activity and posts events that switch to and refresh the game tab.
            int configWelfareState = SpUtils.getInt("config_welfare_state", 1);
            if (configWelfareState == 1) {
                NavigationUtils.startActivity(this, RdsUIDeerActivity.class);
            } else {//切换游戏到游戏tab
                ActivityUtils.finishToActivity(MainCoreDeerUIActivity.class, false);
                EventBus.getDefault().post(new GameEntryEvent());
                EventBus.getDefault().post(new GameRefreshEvent());
            }
        } else if ("checkForcedLogin".equalsIgnoreCase(methodName)) {
            forceLoginUrl = "";
            boolean forceLoginConfig = SpUtils.getBoolean("is_open_force_login", false);
            boolean curVisitor = SpUtils.getBoolean("is_visitor_login", false);
            // Outcomes: force login on with a non-visitor account replies "true"; force login off
            // replies "true"; force login on with a visitor account sends no reply.
            if (forceLoginConfig && !curVisitor) {
                try {
                    // Example: callback "onCheck" gives "javascript:onCheck('true');".
                    String javascriptCommand = String.format("javascript:" + callbackName + "('%b');", true);
                    ThreadUtils.runOnUiThread(() -> {
                        runScriptInCallback(javascriptCommand);
                    });
                } catch (Exception e) {

                }
            }

            if (!forceLoginConfig) {
                try {
                    String javascriptCommand = String.format("javascript:" + callbackName + "('%b');", true);
                    String logInfo = "onEventMethod: " + javascriptCommand;
                    ThreadUtils.runOnUiThread(() -> runForceLoginScript(javascriptCommand));
                } catch (Exception e) {
                }
            }
            // remembered so the page can be reloaded after a forced login
            if (NavigationUtils.showForceLoginWithFlag(true)) {
                forceLoginUrl = eventParam;
            }
        } else if (methodName.equalsIgnoreCase("updateInfo")) {
            mPresenter.syncUserInfo();
        }


    }


    private void runScriptInCallback(String javascriptCommand) {
        mWvView.loadUrl(javascriptCommand);
    }

    /**
     * Works like loadMainPage but with the URL stored by checkForcedLogin, and always sets cookies
     * with the VIP flag false.
     */
    private void reloadForcedLogin() {
        if (!TextUtils.isEmpty(forceLoginUrl)) {
            Map<String, String> extraHeaders = new HashMap<>(2);
            extraHeaders.put("Pragma", "public");
            extraHeaders.put("Cache-Control", "public, max-age=" + (60 * 60 * 24 * 365));

            mWvView.clearHistory();
            mWvView.clearCache(true);
            mPresenter.setCookies(HtmlDeerUIActivity.this, forceLoginUrl, false);
            mWvView.loadUrl(forceLoginUrl, extraHeaders);
        }
    }

    /**
     * Both the camera and picker paths show the loading dialog and then compress and upload.
     * Returning null satisfies the Kotlin Unit callback type.
     */
    private Unit uploadFeedbackPhotoOne(String path) {
        DialogTopUpView.getInstance().showLoadingDialog("Uploading");
        uploadImage(path);
        return null;
    }

    private Unit uploadFeedbackPhotoTwo(String path) {
        DialogTopUpView.getInstance().showLoadingDialog("Uploading");
        uploadImage(path);
        return null;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceLogin(ForceLoginEvent event) {
        // The reload is delayed 500 ms after the login event and runs on the WebView's queue.
        mWvView.postDelayed(this::reloadForcedLogin, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGooglePayEvent(PaymentResultEvent event) {
        // Reloads only when no callback name is stored; with a callback, onGooglePaySuccess sends
        // the order id to the page instead.
        if (mWvView != null && TextUtils.isEmpty(callbackName)) {
            mWvView.reload();
        }
    }


    @Override
    public void refreshImage(String fullPath) {
        String tag = "refreshImage fullPath::";
        String fileInfo = tag + fullPath;
        String javascriptCommand;
        javascriptCommand = String.format("javascript:" + callbackName + "('%s');", fullPath);
        System.out.println("-------->" + javascriptCommand);
        String command = "javascriptCommand::" + javascriptCommand;
        ThreadUtils.runOnUiThread(() -> {
            runRefreshImageScript(javascriptCommand);
        });
    }

    private void runRefreshImageScript(String javascriptCommand) {
        mWvView.loadUrl(javascriptCommand);
    }


    @Override
    public void reportGoogleRateSuccess() {
        // Clearing the flag stops onResume from asking again; getData() asks the page to refresh
        // its data.
        googleRatePending = false;
        try {
            ThreadUtils.runOnUiThread(() -> {
                runRateSuccessScript();
            });
        } catch (Exception e) {

        }

    }

    private void runRateSuccessScript() {
        mWvView.loadUrl("javascript:getData()");
    }

    /**
     * Tries the market URI restricted to the com.android.vending package first. If startActivity
     * throws, for example because that app is missing, the web store page is opened instead.
     * finally sets the pending flag even when the fallback throws.
     */
    public final void openAppStore() {
        String packageName = getPackageName();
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

    @Override
    public void onResume() {
        super.onResume();
        // headerView comes from the base class; the hideNav choice is applied again on each
        // resume.
        if (!isNavVisible) {
            View titleBar = headerView;
            if (titleBar != null) {
                titleBar.setVisibility(View.GONE);
            }
        } else {
            View titleBar = headerView;
            if (titleBar != null) {
                titleBar.setVisibility(View.VISIBLE);
            }
        }

        if (googleRatePending) {
            mPresenter.requestGoogleRate();
        }

        // Runs after the user returns from settings: if notifications are now on the setting is
        // reported, otherwise the flag is dropped and no report is made.
        if (notifyPending) {
            if (NotificationHelper.isNotificationEnabled(this)) {
                mPresenter.requestNotifySetting();
            } else {
                notifyPending = false;
            }

        }
    }

    @Override
    public void reportNotifySettingSuccess() {
        // Clears the pending flag before asking the page to refresh through getData().
        notifyPending = false;
        try {
            ThreadUtils.runOnUiThread(() -> {
                runNotifySuccessScript();
            });
        } catch (Exception ex) {

        }

    }

    private void runNotifySuccessScript() {
        mWvView.loadUrl("javascript:getData()");
    }


    public final void loadProfile() {
        // The request is switched to an IO scheduler and back to the main thread, and is bound to
        // this activity's lifecycle. showLoadingDialog and hideLoadingDialog route to
        // ErrorViewHelper.
        showLoadingDialog();
        ApiManager.getInstance().getApiService().getProfile().map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .as(LifecycleHelper.bindLifecycle(this))
                .subscribe(profileBean -> onProfileLoaded((ProfileBean) profileBean), error -> onProfileError((Throwable) error));
    }

    /**
     * Visitors go to the welcome screen with start type 2. Accounts without an email open the
     * profile screen with H5_TO_PROFILE 1 and this screen closes. Others are asked to verify their
     * email.
     */
    private void onProfileLoaded(ProfileBean profileBean) throws Exception {
        hideLoadingDialog();

        boolean visible = SpUtils.getBoolean("is_visitor_login", false);
        if (visible) {
            Bundle bundle = new Bundle();
            bundle.putInt("login_start_type", 2);
            NavigationUtils.startActivityWithBundle(HtmlDeerUIActivity.this, WelcomeActivity.class, bundle);
        } else {
            if (TextUtils.isEmpty(profileBean.getEmail())) {
                Bundle bundle = new Bundle();
                bundle.putInt("H5_TO_PROFILE", 1);
                NavigationUtils.startActivityWithBundle(HtmlDeerUIActivity.this, PfDeerUIActivity.class, bundle);
                finish();
            } else {
                showEmailVerifyDialog();
            }
        }
    }

    private void onProfileError(Throwable throwable) throws Exception {
        hideLoadingDialog();
    }

    public final void showEmailVerifyDialog() {
        // The dialog and its buttons are built once; later calls only show it again.
        if (emailVerifyDialog == null) {


            final TipDialog.Builder builder = new TipDialog.Builder(HtmlDeerUIActivity.this);
            builder.setTitle("Verify Email Address");
            builder.setMessage("Verify your email for password recovery and keep yourself posted about rewards issued to your account via email");
            builder.setCancelButton("Not now", this::onEmailDialogCancel);
            builder.setSureButton("Verify", this::onEmailDialogVerify);

            emailVerifyDialog = builder.getDialog();

        }

        emailVerifyDialog.show();
    }

    private void onEmailDialogCancel(View view) {
        emailVerifyDialog.dismiss();
    }

    private void onEmailDialogVerify(View view) {
        // The request is sent before dismissal; its result arrives later through
        // handleEmailResponse or handleEmailError.
        sendVerifyEmail();
        emailVerifyDialog.dismiss();
    }

    public final void sendVerifyEmail() {
        // Unlike loadProfile, no main-thread scheduler is composed here before the handlers run.
        ApiManager.getInstance().getApiService().submitUserRequest()
                .compose(SchedulerProvider.getInstance().io())
                .as(LifecycleHelper.bindLifecycle(this))
                .subscribe(response -> handleEmailResponse(response), error -> handleEmailError(error));
    }

    private void handleEmailResponse(HttpResponse response) throws Exception {

        int code = response.getCode();
        // 0 means sent. 1008009 opens the profile screen and closes this one. Any other code gives
        // no feedback.
        if (code == 0) {
            ToastUtils.show("Email sent successfully,please go to confirm");
        } else if (code == 1008009) {
            NavigationUtils.startActivity(HtmlDeerUIActivity.this, PfDeerUIActivity.class);
            finish();
        }
    }

    private void handleEmailError(Throwable error) {
        ToastUtils.show("Email sending failed,please try again later");
    }

    @Override
    public void onGooglePaySuccess(String sku, String orderId) {
        // The order id goes back only when a callback is stored, for example
        // "javascript:cb('order-1');".
        if (!TextUtils.isEmpty(callbackName)) {
            String javascriptCommand = String.format("javascript:" + callbackName + "('%s');", orderId);
            System.out.println("-------->" + javascriptCommand);
            ThreadUtils.runOnUiThread(() -> {
                runGooglePayScript(javascriptCommand);
            });
        }
    }

    private void runGooglePayScript(String javascriptCommand) {
        mWvView.loadUrl(javascriptCommand);
    }

    @Override
    public void onGooglePayCancel() {
        showVestDialog();
    }

    public final void showVestDialog() {
        // The dialog and its listener are created even when config_vest is true, but in that case
        // it is never shown.
        PayFeedbackDialog feedbackDialog = new PayFeedbackDialog(this);
        feedbackDialog.setListener((sid, userRating) -> onLoginCallback(sid, userRating));
        if (SpUtils.getBoolean("config_vest", false)) {
            return;
        } else {
            feedbackDialog.show();
        }

    }

    private void onLoginCallback(int payEnvType, String roleId) {
        // Forwards both values from the feedback dialog to the presenter, skipped when there is no
        // presenter.
        if (mPresenter != null) {
            mPresenter.submitFeedback(payEnvType, roleId);
        }
    }

    public void onVideoReward() {
        EventTracker.trackAllEvents("EarnBonus_Click", "WatchVideo_Action");
        String javascriptCommand;
        // Sends the last event's raw parameter back unchanged, so the page receives what it sent
        // with the latest bridge call.
        javascriptCommand = String.format("javascript:" + callbackName + "('%s');", eventParam);
        System.out.println("-------->" + javascriptCommand);
        ThreadUtils.runOnUiThread(() -> {
            runVideoRewardScript(javascriptCommand);
        });
    }

    private void runVideoRewardScript(String javascriptCommand) {
        mWvView.loadUrl(javascriptCommand);
    }

    @Override
    public H5Presenter createPresenter() {
        return new H5Presenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Compresses the image with Luban before upload. Files under 100 KB are not compressed, and
     * the filter excludes empty paths and GIFs. The one-element array lets the callback store the
     * file. The bounds-only decode fills opts with the size without loading pixels. On error only
     * the loading dialog is hidden.
     */
    public final void uploadImage(String path) {
        final File[] file = new File[1];
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .filter(imgPath -> !(TextUtils.isEmpty(imgPath) || imgPath.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File imgFile) {
                        file[0] = imgFile;
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file[0].getAbsolutePath(), opts);
                        mPresenter.uploadImage(file[0]);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogTopUpView.getInstance().hideLoadingDialog();
                    }
                })
                .launch();
    }

    @Override
    public void onBackPressed() {
        // Without a WebView the back press is consumed and the screen stays.
        if (mWvView == null)
            return;

        if (mWvView.canGoBack() && !isPaymentSuccess) {
            mWvView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed and detached, and the app status listener is removed before
        // super.onDestroy.
        if (mWvView != null) {
            mWvView.destroy();
            ViewGroup parent = (ViewGroup) mWvView.getParent();
            if (parent != null) {
                parent.removeView(mWvView);
            }
        }
        if (appStatusListener != null) {
            AppUtils.unregisterAppStatusChangedListener(appStatusListener);
        }
        super.onDestroy();
    }

    public final HashMap<String, String> parseQuery(String url) {
        int i = url.indexOf("?");
        HashMap<String, String> kvMap = new HashMap<>();

        if (i < 0) {
            return kvMap;
        }

        String query = url.substring(i + 1);
        String[] querys = query.split("&");

        for (String item : querys) {
            if (TextUtils.isEmpty(item))
                continue;

            if (item.contains("=")) {
                String[] kv = item.split("=", 2);
                // The limit of 2 keeps any later "=" inside the value.
                kvMap.put(kv[0], kv[1]);
            }
        }
        return kvMap;
    }


    public final void registerAppStatusListener() {
        // Registered only when initData reaches its end; onForeground does nothing.
        appStatusListener = new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(android.app.Activity activity) {
            }

            // a blind box page is closed as soon as the app goes to the background
            @Override
            public void onBackground(android.app.Activity activity) {
                if (HtmlDeerUIActivity.this.isBlindBoxPage) {
                    HtmlDeerUIActivity.this.finish();
                }
            }
        };
        AppUtils.registerAppStatusChangedListener(appStatusListener);
    }

    @Override
    public EmptyErrorView getErrorView() {
        // Each AccountSession and view method below delegates to ErrorViewHelper or AccountManager
        // with this activity as context.
        return ErrorViewHelper.resolveErrorView(this);
    }

    public boolean isLogin() {
        return AccountManager.isLogin(this);
    }

    @Override
    public void saveAccountInfo(LoginResultBean loginResultBean, boolean rememberMe) {
        AccountManager.saveAccountInfo(this, loginResultBean, rememberMe);
    }

    @Override
    public String getUserToken() {
        return AccountManager.getUserToken(this);
    }

    @Override
    public void showLoadingDialog() {
        ErrorViewHelper.showDefaultErrorView(this);
    }

    @Override
    public void showLoadingDialog(int errorCode) {
        ErrorViewHelper.showErrorViewWithCode(this, errorCode);
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.setErrorViewGone(this);
    }

    @Override
    public void showEmptyErrorView(String title, String content) {
        ErrorViewHelper.showErrorView(this, title, content);
    }


    @Override
    public void showMessage(int message) {
        ErrorViewHelper.showMessageRes(this, message);
    }

    @Override
    public void showMessage(String message) {
        ErrorViewHelper.showMessageText(this, message);
    }

    @Override
    public void showMessage(String message, int errorCode) {
        // Delegates to ErrorViewHelper.showMessageUnlessCode with the message and code as given.
        ErrorViewHelper.showMessageUnlessCode(this, message, errorCode);
    }
}
