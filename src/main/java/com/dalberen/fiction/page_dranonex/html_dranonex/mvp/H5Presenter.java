/*
 * Backs a web page view. It writes WebView cookies that describe the user and device, starts
 * Google Play purchases from JSON strings sent by the page, uploads images, and sends account,
 * feedback and reading-time requests. Each request is an Rx subscription kept in the inherited
 * disposables collection, and results reach the H5View through private callbacks. onCreate
 * registers a billing callback that forwards payment success and cancel to the view when it is
 * non-null. Token and account storage are delegated to AccountManager through the AccountSession
 * interface.
 */
package com.dalberen.fiction.page_dranonex.html_dranonex.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.account_dranonex.LoginResultBean;
import com.dalberen.fiction.base_dranonex.billing_dranonex.GooglePayManager;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.DialogTopUpView;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.AddBookshelf;
import com.dalberen.fiction.page_dranonex.html_dranonex.bean.FilePathBean;
import com.dalberen.fiction.page_dranonex.html_dranonex.bean.H5OrderInfoBean;
import com.dalberen.fiction.page_dranonex.html_dranonex.bean.ProductInfoBean;

import androidx.lifecycle.LifecycleOwner;


import com.blankj.utilcode.util.LogUtils;
import com.zalratec.core.base.account.AccountManager;
import com.zalratec.core.base.account.AccountSession;
import com.zalratec.app.base.config.ApiConfig;
import app.setup.DeviceIdManager;
import app.mvp.view.Presenter;
import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import com.zalratec.app.base.util.AppInfoUtils;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.util.ToastUtils;
import com.app.core.page.web.html.H5View;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class H5Presenter extends BasePresenterImp<H5View> implements Presenter, AccountSession {

    public H5Presenter(H5View baseView) {
        super(baseView);
    }

    private void onErrorMessage(Throwable e) throws Exception {
        LogUtils.e(e.getMessage());
        view.showMessage(e.getMessage());
    }


    /**
     * Builds one cookie string from the stored user id and token, device id, app info, phone,
     * carrier, locale, time zone and status bar height. If the cookies for the cookie domain
     * already equal that string, it returns early. Otherwise it clears all cookies, sets each
     * entry, and persists them.
     */
    public void setCookies(Context context, String str, boolean isWeb) {
        int androidVersion = Build.VERSION.SDK_INT;

        // With no stored id this is -1, giving "userId=-1"; a missing token gives "token=".
        int userId = SpUtils.getInt(context, "user_id", -1);
        String token = SpUtils.getString(context, "user_token", "");

        String cookieUserId = String.format("userId=%d", userId);
        String cookieToken = String.format("token=%s", token);
        String cookieDevice = String.format("device=%s", DeviceIdManager.getInstance().getDeviceId());
        // isWeb only changes the middle segment, for example "X-App-Info=2.5.2/google/android"
        // when true.
        String cookieAppInfo = String.format("X-App-Info=%s", "2.5.2" + "/" + (isWeb ? "google" : "DranoNex") + "/android");
        String cookieVersion = String.format("version=%s", "2.0.0");
        String cookieDeviceInfo = String.format("device-info=%s", AppInfoUtils.getDeviceInfo());
        String cookiePhone = String.format("phone=%s", SpUtils.getString(context, "phone_number", ""));
        String cookieSim = String.format("carrier-filter=%s", AppInfoUtils.getCarrier());
        String cookieLang = String.format("language-filter=%s", Locale.getDefault().getLanguage());
        String cookieCountry = String.format("country-filter=%s", Locale.getDefault().getCountry());
        String cookieTimeZone = String.format("tz-filter=%s", TimeZone.getDefault().getID());
        String row_stateus_bar_height = String.format("status-bar-height=%d", getStatusBarHeight());
        List<String> cookiesList = new ArrayList<>();
        cookiesList.add(cookieUserId);
        cookiesList.add(cookieToken);
        cookiesList.add(cookieAppInfo);
        cookiesList.add(cookieDevice);
        cookiesList.add(cookieVersion);
        cookiesList.add(cookieDeviceInfo);
        cookiesList.add(cookiePhone);
        cookiesList.add(cookieSim);
        cookiesList.add(cookieLang);
        cookiesList.add(cookieCountry);
        cookiesList.add(cookieTimeZone);
        cookiesList.add(row_stateus_bar_height);
        // The entries are joined with "; ", the same format getCookie returns, so an unchanged set
        // can be detected below.
        String cookiesStr = TextUtils.join("; ", cookiesList);

        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        String cookieUrlDomain = ApiConfig.cookieDomain;
        String oldCookies = cookieManager.getCookie(cookieUrlDomain);
        // A matching string skips the clear-and-rewrite, but only if the order and values are
        // identical.
        if (TextUtils.equals(oldCookies, cookiesStr)) {
            return;
        }
        cookieManager.setAcceptCookie(true);

        // API levels below 21 use the older removeAllCookie; later ones use removeAllCookies with
        // no callback. Both remove cookies for every domain, not only this one.
        if (androidVersion < 21) {
            cookieManager.removeAllCookie();
        } else {
            cookieManager.removeAllCookies(null);
        }

        cookieManager.setCookie(cookieUrlDomain, cookieUserId);

        for (String item : cookiesList) {
            cookieManager.setCookie(cookieUrlDomain, item);
        }

        // The new cookies are persisted with CookieSyncManager.sync below API 21 and with flush
        // from 21 on.
        if (androidVersion < 21) {
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }


    public void loadUserInfo() {
        // The response is discarded; only errors are printed.
        Disposable disposable = ApiManager.getInstance().getApiService().fetchRawConfig().compose(SchedulerProvider.getInstance().io()).subscribe(r -> {}, Throwable::printStackTrace);

        disposables.add(disposable);
    }

    private void onImageUploaded(FilePathBean filePathBean) throws Exception {
        view.refreshImage(filePathBean.getFullPath());
        DialogTopUpView.getInstance().hideLoadingDialog();
    }


    public void uploadImage(File imageFile) {
        // The file is sent as a multipart part named "image" that carries the file's own name.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("image", imageFile.getName(), requestFile);

        Disposable disposable = ApiManager.getInstance().getApiService().uploadImage(body).map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(this::onImageUploaded, e -> {
                    // Both outcomes hide the shared loading dialog. Success does it after the view
                    // has received the new image path.
                    DialogTopUpView.getInstance().hideLoadingDialog();
                    ToastUtils.show(R.string.dranonex_txt_upload_pic_error);
                });

        disposables.add(disposable);

    }

    private void onGoogleRateSuccess(AddBookshelf httpResponse) throws Exception {
        view.reportGoogleRateSuccess();

    }


    public void payProduct(Activity activity, String dataStr) {
        // Null or empty strings are ignored. Malformed JSON makes fromJson throw, and this method
        // does not catch it.
        if (!TextUtils.isEmpty(dataStr)) {
            ProductInfoBean bean = new Gson().fromJson(dataStr, ProductInfoBean.class);
            // Gson returns null for the JSON literal null, which is why this check exists.
            if (bean != null) {
                // This overload also passes chargeType, which payOrder below does not.
                GooglePayManager.get().payOrder(activity, bean.getChargeType(), bean.getType(), bean.getTypeName(),
                        bean.getProductId(), bean.getPrice());
            }
        }
    }

    public void requestGoogleRate() {

        // A success only tells the view that the rate report succeeded; the returned data is not
        // used. Errors are only printed.
        Disposable disposable = ApiManager.getInstance().getApiService()
                .addBookshelfItem()
                .map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(this::onGoogleRateSuccess, Throwable::printStackTrace);

        disposables.add(disposable);
    }

    private void onNotifySettingSuccess(HttpResponse httpResponse) throws Exception {
        view.reportNotifySettingSuccess();
    }

    public void requestNotifySetting() {
        // Success tells the view that the notification setting was applied; errors are only
        // printed.
        Disposable disposable = ApiManager.getInstance().getApiService()
                .signOut()
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(this::onNotifySettingSuccess, Throwable::printStackTrace);

        disposables.add(disposable);
    }


    public void payOrder(Activity activity, String dataStr) {
        if (!TextUtils.isEmpty(dataStr)) {
            // Only the nested "value" object of the order JSON is used. If it is absent, no
            // payment starts.
            H5OrderInfoBean.ValueBean valueBean = new Gson().fromJson(dataStr, H5OrderInfoBean.class).getValue();
            if (valueBean != null) {
                GooglePayManager.get().payOrder(activity, valueBean.getType(), valueBean.getTypeName(),
                        valueBean.getProductId(), valueBean.getPrice());
            }
        }

    }


    public void reportReadingTime(int timqLength) {

        // The reading time goes in the third argument, with 0 for the first two.
        Disposable disposable = ApiManager.getInstance().getApiService().fetchChapterData(0,0,timqLength)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(httpResponse -> {
                    if (0 != httpResponse.getCode()) {
                        httpResponse.getCode();
                    }
                }, Throwable::printStackTrace);
        disposables.add(disposable);
    }

    public void syncUserInfo() {

        Disposable disposable = ApiManager.getInstance().getApiService().getAccountInfo().compose(SchedulerProvider.getInstance().io())
                .subscribe(httpResponse -> {
                    // The account is saved only when the code is 0 and data is present.
                    if (0 == httpResponse.getCode() && httpResponse.getData() != null) {
                        SpUtils.saveAccount(httpResponse.getData());
                    }
                }, Throwable::printStackTrace);
        disposables.add(disposable);
    }

    private void onFeedbackSubmitted(HttpResponse httpResponse) throws Exception {
        // The same confirmation string is shown whatever code the response carries.
        view.showMessage(R.string.dranonex_feedback_has_been_submitted);
    }


    public void submitFeedback(int type, String description) {
        JsonObject params = new JsonObject();
        params.addProperty("type", type);
        params.addProperty("desc", description);

        Disposable disposable = ApiManager.getInstance().getApiService()
                .submitFeedback(params)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(this::onFeedbackSubmitted, this::onErrorMessage);

        disposables.add(disposable);
    }

    public final int getStatusBarHeight() {
        Resources resources = Utils.getApp().getResources();
        // Looks up the platform dimension status_bar_height. If it were missing, the id would be 0
        // and getDimensionPixelSize would throw Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }


    public void requestDelete() {
        // The result is ignored; errors are only printed.
        Disposable disposable = ApiManager.getInstance().getApiService()
                .logoutUser()
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(r -> {}, Throwable::printStackTrace);
        disposables.add(disposable);
    }


    //---------------------------google------------------------------------
    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // Billing is set up against this lifecycle owner. Both callbacks check view because it may
        // be null by the time billing answers.
        GooglePayManager.get().initGoogleBilling(owner, new GooglePayManager.GooglePayCallback() {
            @Override
            public void onGooglePaySuccess(String orderId, String content) {
                if (view != null) {
                    view.onGooglePaySuccess(orderId, content);
                }
            }

            @Override
            public void onGooglePayCancel() {
                if (view != null) {
                    view.onGooglePayCancel();
                }
            }

            @Override
            public void onHaveAutoRenewing(boolean have) {
            }
        });
    }


    @Override
    public String getUserToken() {
        // Both session methods pass this presenter to AccountManager and add no logic of their
        // own.
        return AccountManager.getUserToken(this);
    }

    @Override
    public void saveAccountInfo(LoginResultBean accountInfo, boolean isVip) {
        AccountManager.saveAccountInfo(this, accountInfo, isVip);
    }
}
