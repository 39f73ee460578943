package com.dalberen.fiction.base_dranonex.billing_dranonex;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustPlayStoreSubscription;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.base_dranonex.web2App.Web2AppProvider;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.DialogTopUpView;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.AccountBean;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.OrderStateData;
import com.dalberen.fiction.page_dranonex.me_dranonex.dialog.OrderVerifyFailDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.analytics.AdjustTracker;
import app.analytics.FacebookAnalytics;
import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import com.zalratec.app.base.util.ActivityStack;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.util.ToastUtils;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import f.h.a.e.i.flags.EmptyHolder;
import page.store.event.PaymentResultEvent;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付管理类
 */
public class GooglePayManager {
    private static final String TAG = "GooglePayManager";
    /**
     * Set by initGoogleBilling and cleared when the registered owner is destroyed. Every use
     * checks it for null, so results that arrive after the screen is gone fall back to toasts or
     * are dropped.
     */
    private GooglePayCallback mPayCallback;
    /**
     * Stays null until initBillingClient succeeds. googlePay checks it, while retryPay and
     * onRetryGoogleNotCheckedPurchases rely on their try blocks instead.
     */
    private BillingClient billingClient;
    /**
     * The product matched in googlePay. onSubscriptionAcknowledged reads it again later for the
     * currency code, so it must outlive the billing flow.
     */
    private SkuDetails mSkuDetail;
    private String orderIdByService;
    /**
     * Besides 0, 1 and 2, onPurchasesUpdated also sets 3 when the item is already owned. The
     * resume observer resets any value to 0, and only 1 is treated as a cancellation.
     */
    private int mPayState = 0; //0正常 1发起正在支付 2支付完成
    /**
     * Parsed from the payPrice string in payOrder and kept if parsing fails. It feeds the Facebook
     * and Adjust purchase events, and it is truncated to a long for the subscription event.
     */
    private double currentPayPrice = 0.0;
    /**
     * reportPrice and reportTypeName are captured when the order is created and sent to
     * Web2AppProvider only after the account refresh succeeds.
     */
    private String reportPrice="";
    private String reportTypeName="";
    /**
     * Read only when building the verify-fail dialog, whose flag is true only when the count is
     * above 1.
     */
    private int orderVerifyCount = 0;
    /**
     * Main-looper handler, so the delayed order-state re-poll in setOrderState is posted to the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Private so that get() and SingleHolder are the only way to obtain the instance.
     */
    private GooglePayManager() {
    }

    public static GooglePayManager get() {
        return SingleHolder.INSTANCE;
    }

    /**
     * 解析价格
     */
    private double getPayPrice(String price) {
        // Empty input returns 0 before the regex runs. Null is not allowed, because isEmpty is
        // called outside the try.
        if (price.isEmpty()) {
            return 0;
        } else {
            double result = 0;
            try {
                // The alternatives are tried in order: "12" matches the first (a digit 1-9, more
                // digits, optional dot, digits), "0.5" matches the second, and a lone "7" falls
                // through to the third, since the first needs at least two digits.
                Pattern p = Pattern.compile("([1-9]\\d*\\.?\\d+)|(0\\.\\d*[1-9])|(\\d+)");
                Matcher m = p.matcher(price);
                // Each match overwrites result, so the last number in the string wins: "2 for
                // $4.99" yields 4.99. Any parse error returns 0.
                while (m.find()) {
                    result = Double.parseDouble(m.group());
                }
            }catch (Exception e){
                return 0;
            }
            return result;
        }
    }
    /**
     * 解析价格
     */
    private double getPayPriceByFormat(String price) {
        // Same regex and last-match rule as getPayPrice: empty input gives 0, "$4.99" gives 4.99,
        // and a parse failure gives 0.
        if (price.isEmpty()) {
            return 0;
        } else {
            double result = 0;
            try {
                Pattern p = Pattern.compile("([1-9]\\d*\\.?\\d+)|(0\\.\\d*[1-9])|(\\d+)");
                Matcher m = p.matcher(price);
                while (m.find()) {
                    result = Double.parseDouble(m.group());
                }
            }catch (Exception e){
                return 0;
            }
            return result;
        }
    }

    /**
     * 发起支付
     *
     * @param productId 商品id
     */
    private void googlePay(Activity activity, String productId) {
        // Product details come from BillingClientHelper's cache, keyed by SKU.
        Map<String, SkuDetails> map = BillingClientHelper.getInstance().getSkuDetails();
        String detailLog = "billingClient = " + (billingClient == null) + " detailList: " + (map == null ? -1 : map.toString());
        // Cleared first so that a product from an earlier purchase can never be launched when this
        // SKU is missing.
        mSkuDetail = null;

        // A missing client or an empty product cache ends the purchase with a toast, before any
        // billing UI or loading dialog.
        if (billingClient == null || map == null || map.size() <= 0) {
            ToastUtils.show("No commodity information");
            return;
        }
        // Linear scan comparing each cached SkuDetails' SKU with productId. The first match is
        // used.
        for (SkuDetails skuDetails : map.values()) {
            if (skuDetails.getSku().equals(productId)) {
                mSkuDetail = skuDetails;
                break;
            }
        }

        //没有获取到商品
        if (mSkuDetail == null) {
            ToastUtils.show("The current goods are not available for purchase");
            return;
        }
        // The billing flow needs the server order id, which onCreateOrderResponse stores just
        // before calling here.
        if (TextUtils.isEmpty(orderIdByService)) {
            ToastUtils.show("Purchase order creation failed. Please try again later");
            return;
        }
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(mSkuDetail);
        builder.setObfuscatedAccountId(orderIdByService);
        BillingFlowParams build = builder.build();
        // The response code is only logged. The state becomes 1 even if the launch failed, and the
        // next resume will then report a cancellation.
        BillingResult responseCode = billingClient.launchBillingFlow(activity, build);
        FacebookAnalytics.getInstance().logEvent("initiatedCheckout");
        // State 1 means the billing UI was opened and no result has arrived. If it is still 1 when
        // the owner resumes, the observer treats it as a cancel.
        mPayState = 1;
        LogUtils.e("show buy item response code: " + responseCode.getResponseCode() + " debugMsg: " + responseCode.getDebugMessage());
        // The loading dialog stays up until a result handler, a server error or the resume
        // observer hides it.
        DialogTopUpView.getInstance().showLoadingDialog("");
    }

    /**
     * Submits a purchase to the server as an outer object holding orderId and purchaseData.
     * purchaseData is the inner JSON serialized to a string, not a nested object.
     */
    private void googlePayConfirm(String productId, String purchaseToken, String packageName, String originalTransactionId, String accountData, Boolean autoRenew) {
        try {
            if (TextUtils.isEmpty(orderIdByService) && !TextUtils.isEmpty(accountData)) {
                PurchaseBean acountBean = GsonUtils.fromJson(accountData, PurchaseBean.class);
                if (acountBean != null) {
                    String tempId = acountBean.getObfuscatedAccountId();
                    if (!TextUtils.isEmpty(tempId)) {
                        orderIdByService = tempId;
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        JsonObject mRequestParams = new JsonObject();
        mRequestParams.addProperty("orderId", orderIdByService);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("packageName", packageName);
        requestParams.addProperty("productId", productId);
        requestParams.addProperty("purchaseToken", purchaseToken);
        requestParams.addProperty("autoRenew", autoRenew);
        requestParams.addProperty("originalTransactionId", originalTransactionId);
        // This path tags the data with "pay/googlePay", while the payloads built in handlePurchase
        // and onRestorePurchasesResponse use "client/nativePayment".
        requestParams.addProperty("url", "pay/googlePay");

        String purchaseData = requestParams.toString();
        mRequestParams.addProperty("purchaseData", purchaseData);
        //发送请求
        LogUtils.e("to sync order info to server: " + mRequestParams.toString() + " | " + BillingClientHelper.getInstance().orderIdMap);

        // The order is handed to NoCompleteOrderManager before the network call.
        // handleRetryResponse later calls payComplete with the same order id.
        NoCompleteOrderManager.startCheckBilling(orderIdByService, purchaseData, productId);
        // A server code of 0 goes on to polling the order state. Any other code, or a network
        // error, shows the retry dialog, which calls back into this method.
        ApiManager.getInstance().getApiService()
                .submitOrderInfo(mRequestParams)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(
                        res -> handleSavePurchaseResponse(productId, purchaseData, mRequestParams, purchaseToken, packageName, originalTransactionId, accountData, autoRenew, res),
                        e -> handleSavePurchaseError(mRequestParams, productId, purchaseData, purchaseToken, packageName, originalTransactionId, accountData, autoRenew, e)
                );
    }

    /**
     * Only the first SKU of each purchase is used throughout this path.
     */
    private void handlePurchase(Purchase purchases) {

        LogUtils.e("购买成功,准备消费: " + new Gson().toJson(purchases) + " orderInfo: " + BillingClientHelper.getInstance().orderIdMap);
        // An already acknowledged purchase skips consume and acknowledge and goes straight to the
        // server. autoRenew is true when the cached product type is "subs".
        if (purchases.isAcknowledged()) {
            mPayState = 2;
            //发送请求
            googlePayConfirm(purchases.getSkus().get(0), purchases.getPurchaseToken(), purchases.getPackageName(), purchases.getOrderId(), purchases.getOriginalJson(), "subs".equals(BillingClientHelper.getInstance().getSkuDetails().get(purchases.getSkus().get(0)).getType()));
        } else {
            // This payload is sent only to uploadPayLog by the consume or acknowledge callbacks.
            // The server submission itself is rebuilt in googlePayConfirm.
            JsonObject mRequestParams = new JsonObject();
            mRequestParams.addProperty("orderId", orderIdByService);
            JsonObject requestParams = new JsonObject();
            requestParams.addProperty("packageName", purchases.getPackageName());
            requestParams.addProperty("productId", purchases.getSkus().get(0));
            requestParams.addProperty("purchaseToken", purchases.getPurchaseToken());
            requestParams.addProperty("originalTransactionId", purchases.getOrderId());
            requestParams.addProperty("autoRenew", "subs".equals(BillingClientHelper.getInstance().getSkuDetails().get(purchases.getSkus().get(0)).getType()));
            requestParams.addProperty("url", "client/nativePayment");
            String purchaseData = requestParams.toString();
            mRequestParams.addProperty("purchaseData", purchaseData);

            String productLog = "handlePurchase: productId=" + purchases.getSkus().get(0);
            SkuDetails productSkuDetails = BillingClientHelper.getInstance().getSkuDetails().get(purchases.getSkus().get(0));
            // A product missing from the cache is treated as a subscription here, so it will be
            // acknowledged rather than consumed.
            String productTypeVip =  productSkuDetails == null? "subs" : productSkuDetails.getType();
            boolean isVip = "subs".equals(productTypeVip);
            // Subscriptions are acknowledged so the purchase stays owned. One-time items are
            // consumed, which also acknowledges them and lets them be bought again.
            if (isVip) {
                AcknowledgePurchaseParams.Builder acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder();
                acknowledgePurchaseParams.setPurchaseToken(purchases.getPurchaseToken());
                AcknowledgePurchaseParams acknowledgePurchaseParams1 = acknowledgePurchaseParams.build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams1, billingResult -> {
                    onSubscriptionAcknowledged(purchases, purchaseData, billingResult);
                });

            } else {
                ConsumeParams.Builder consumeParams = ConsumeParams.newBuilder();
                consumeParams.setPurchaseToken(purchases.getPurchaseToken());
                ConsumeParams build = consumeParams.build();
                ConsumeResponseListener consumeResponseListener = (billingResult, token) -> onInAppPurchaseResult(purchases, purchaseData, billingResult, token);
                billingClient.consumeAsync(build, consumeResponseListener);
            }
        }
    }

    /**
     * Any exception is printed and swallowed, leaving billingClient null. googlePay then stops
     * with "No commodity information".
     */
    private void initBillingClient() {
        try {
            // Every purchase result from the billing client, including those from flows launched
            // by googlePay, arrives in onPurchasesUpdated.
            billingClient = BillingClientHelper.getInstance().init(Utils.getApp(), (billingResult, list) -> onPurchasesUpdated(billingResult, list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询支付结果
     *
     * @param orderId
     */
    public void getOrderState(String productId, String orderId) {
        // Polls the server for the order's state. A reply goes through onOrderStateResponse to
        // setOrderState, and a network error shows a toast and hides the loading dialog.
        ApiManager.getInstance().getApiService()
                .getOrderState(orderId)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(data -> onOrderStateResponse(productId, orderId, data), throwable -> {
                    LogUtils.e(throwable.getMessage());
                    ToastUtils.show(R.string.dranonex_txt_net_is_error);
                    DialogTopUpView.getInstance().hideLoadingDialog();

                });
    }

    /**
     * 支付结果
     *
     * @param type
     * @param productId
     * @param orderId
     */
    public void setOrderState(String productId, String orderId, String type) {
        // "1" means not settled yet: the order is polled again after 300 ms, and each further "1"
        // schedules another poll. type must not be null, because equals is called on it.
        if (type.equals("1")) {
            handler.postDelayed(() -> {
                retryOrderState(productId, orderId);
            }, 300);
        } else if (type.equals("2")) {
            // "2" is success: the purchase value is logged to Facebook and Adjust using
            // currentPayPrice, and requestAccountProfile finishes the flow.
            FacebookAnalytics.getInstance().logPurchase(currentPayPrice);
            requestAccountProfile(productId, orderId);
            AdjustTracker.trackPurchase(productId, currentPayPrice);

        } else if (type.equals("-1")) {
            // "-1" and any unknown code show the abnormal-payment toast, and "3" shows the failure
            // toast. None of these branches calls back to the caller.
            ToastUtils.show(R.string.dranonex_pay_the_abnormal);
        } else if (type.equals("3")) {
            ToastUtils.show(R.string.dranonex_payment_failure);
        } else {
            ToastUtils.show(R.string.dranonex_pay_the_abnormal);
        }
    }

    /**
     * 支付回调类
     */
    public interface GooglePayCallback {

        /**
         * Called through BillingClientHelper.queryPurchasesState, which queryHaveAutoRenewing
         * hands the current callback to. onGooglePaySuccess runs after the account refresh whether
         * it succeeds or fails, and onGooglePayCancel runs from the resume observer.
         */
        void onHaveAutoRenewing(boolean flag);

        /**
         * 支付成功
         */
        void onGooglePaySuccess(String productId, String orderId);


        /**
         * 支付取消
         */
        void onGooglePayCancel();

    }

    /**
     * 初始化GooglePay商店
     */
    public void initGoogleBilling(LifecycleOwner lifecycleOwner, GooglePayCallback mCallback) {
        // The client is built before the callback is stored. Each call replaces the callback and
        // adds one more observer to the given owner.
        initBillingClient();
        registerLifecycle(lifecycleOwner);
        mPayCallback = mCallback;
    }

    /**
     * 注册生命周期监听
     */
    private void registerLifecycle(LifecycleOwner lifecycleOwner) {
        // The observer lives as long as the owner's lifecycle and reads the singleton's fields, so
        // it reacts to purchases started from any screen.
        lifecycleOwner.getLifecycle().addObserver(new LifecycleObserver() {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                // Drops the destroyed screen's callback so the singleton no longer calls into it.
                // Later results fall back to toasts or are ignored.
                mPayCallback = null;
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume() {
                // Still 1 on resume means the billing UI closed without onPurchasesUpdated moving
                // the state on. Cancel codes do not move it, so this is where a user cancel is
                // reported.
                if (mPayState == 1) {
                    DialogTopUpView.getInstance().hideLoadingDialog();
                    if (mPayCallback != null) {
                        mPayCallback.onGooglePayCancel();
                    } else {
                        ToastUtils.show(R.string.dranonex_you_have_cancelled_the_payment);
                    }
                }
                // Reset on every resume, so the values 2 and 3 last only until the next resume.
                mPayState = 0;
            }

        });
    }

    public void payOrder(Activity activity, int productType, String eventName, String productId, String payPrice) {
        // Same as the full overload with payType 0.
        payOrder(activity, 0, productType, eventName, productId, payPrice);
    }
    public void payOrder(Activity activity, int payType, int productType, String eventName, String productId, String payPrice) {
        try {
            // A price that does not parse leaves currentPayPrice at the previous purchase's value.
            currentPayPrice = Double.parseDouble(payPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Creates the server order first. A network error is only printed, with no toast, and no
        // loading dialog has been shown yet.
        ApiManager.getInstance().getApiService()
                .createOrder(payType, productType, productId, 2, 0)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(refreshBean -> onCreateOrderResponse(payPrice, eventName, activity, productId, refreshBean), Throwable::printStackTrace);
    }

    /**
     * 创建订单接口回调
     */
    private void onCreateOrderResponse(String payPrice, String eventName, Activity activity, String productId, HttpResponse res) throws Exception {
        System.out.println("refreshBean::" + (new Gson().toJson(res)));
        // Only code 0 continues. The order id and report fields are stored before googlePay, which
        // reads orderIdByService.
        if (res.getCode() == 0) {
            orderIdByService = String.valueOf(res.getData());
            reportPrice = payPrice;
            reportTypeName = eventName;

            googlePay(activity, productId);
        } else {
            // Any other code shows the server's message and stops before the billing UI.
            ToastUtils.show(res.getMsg());
        }
    }

    public void queryHaveAutoRenewing() {
        // Passes the current callback, which is null once the owner has been destroyed.
        BillingClientHelper.getInstance().queryPurchasesState(mPayCallback);
    }

    /**
     * 重试支付后查询支付结果
     *
     * @param productId
     * @param orderId
     */
    private void retryOrderState(String productId, String orderId) {
        // Runs from the 300 ms handler post and starts a fresh poll of the same order.
        getOrderState(productId, orderId);
    }

    /**
     * 重试同步订单到google
     *
     * @param productId
     */
    private void retryGooglePayConfirm(String productId, String purchaseToken, String packageName, String originalTransactionId, String accountData, Boolean autoRenew) {
        // Resends the same purchase fields, so orderIdByService must still refer to this order
        // when the user taps retry.
        googlePayConfirm(productId, purchaseToken, packageName, originalTransactionId, accountData, autoRenew);
    }

    /**
     * 失败重试弹窗
     *
     * @param productId
     */
    private void showOrderVerifyFailDialog(String productId, String purchaseToken, String packageName, String originalTransactionId, String accountData, Boolean autoRenew) {
        // The top activity must be a FragmentActivity, because it is cast to get the fragment
        // manager.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        OrderVerifyFailDialog dialog = OrderVerifyFailDialog.newInstance(orderVerifyCount > 1);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "OrderVerifyFailDialog");
        // Each retry that fails again opens a new dialog through the same error or response
        // handler.
        dialog.setCallback(() -> {
            retryGooglePayConfirm(productId, purchaseToken, packageName, originalTransactionId, accountData, autoRenew);
        });
    }

    /**
     * Callers pass state 0 for a success and 1 for a failure. msg carries the purchaseData string.
     */
    public void uploadPayLog(String orderId, int state, String msg) {
        try {
            // The user id comes from preferences, and 0 is sent when none is stored.
            int userId = SpUtils.getInt("user_id", 0);
            JsonObject requestParams = new JsonObject();
            requestParams.addProperty("orderId", orderId);
            requestParams.addProperty("userId", userId);
            requestParams.addProperty("status", state);
            requestParams.addProperty("msg", msg);
            // Sent without waiting for or using the reply. Exceptions while building the request
            // are swallowed.
            ApiManager.getInstance().getApiService()
                    .uploadLog(requestParams)
                    .subscribeOn(Schedulers.io())
                    .subscribe();


        } catch (Exception throwable) {

        }
    }

    /**
     * 重试支付
     */
    public void retryPay(NoPayOrdersBeans.NoPayOrdersBean orderBean) {
        try {
            // Unconsumed in-app purchases are replayed through handlePurchase, independently of
            // the resubmission below. A null client only aborts this query, because the exception
            // is swallowed.
            QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
            billingClient.queryPurchasesAsync(queryPurchasesParams, (billingResult, list) -> handleRetryPurchases(billingResult, list));
        } catch (Exception e) {
        }
        // Resubmits the purchaseData saved for the unfinished order, in the same outer shape
        // googlePayConfirm uses.
        JsonObject mRequestParams = new JsonObject();
        mRequestParams.addProperty("orderId", orderBean.getOrderId());
        mRequestParams.addProperty("purchaseData", orderBean.getPurchaseData());
        //发送请求
        LogUtils.e("to sync order info to server: " + mRequestParams.toString() + " | " + BillingClientHelper.getInstance().orderIdMap);
        DialogTopUpView.getInstance().showLoadingDialog("");
        ApiManager.getInstance().getApiService()
                .submitOrderInfo(mRequestParams)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(
                        res -> handleRetryResponse(orderBean, res),
                        throwable -> handleRetryError(orderBean, throwable)
                );
    }

    /**
     * 重试订单同步回调
     */
    private void handleRetryResponse(NoPayOrdersBeans.NoPayOrdersBean orderBean, HttpResponse res) throws Exception {
        // Success polls the order state, which leads to the account refresh and the success
        // callback. Failure hides the dialog and logs state 1.
        if (res.getCode() == 0) {
            ToastUtils.show("restore success!");
            getOrderState(orderBean.getProductId(), orderBean.getOrderId());
            uploadPayLog(orderBean.getOrderId(), 0, orderBean.getPurchaseData());
        } else {
            ToastUtils.show(res.getMsg());
            DialogTopUpView.getInstance().hideLoadingDialog();
            uploadPayLog(orderBean.getOrderId(), 1, orderBean.getPurchaseData());
        }
        // The order is marked complete with NoCompleteOrderManager whether or not the server
        // accepted it.
        NoCompleteOrderManager.payComplete(orderBean.getOrderId());
    }

    /**
     * 重试订单同步失败回调
     */
    private void handleRetryError(NoPayOrdersBeans.NoPayOrdersBean orderBean, Throwable throwable) throws Exception {
        // A network failure hides the loading dialog and logs state 1 for the order.
        DialogTopUpView.getInstance().hideLoadingDialog();
        uploadPayLog(orderBean.getOrderId(), 1, orderBean.getPurchaseData());
    }

    /**
     * 重新处理未确认的购买
     */
    public void onRetryGoogleNotCheckedPurchases() throws Exception {
        try {
            // Only in-app products are queried. Each returned purchase is consumed or acknowledged
            // and then synced by onRestorePurchasesResponse.
            QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
            billingClient.queryPurchasesAsync(queryPurchasesParams, (billingResult, list) -> onRestorePurchasesResponse(billingResult, list));
        } catch (Exception e) {
        }
    }

    //查询用户信息
    public void requestAccountProfile(String productId, String orderId) {
        // Fetches the account after a confirmed payment. Both the success and the error path end
        // by reporting success, because the server has already settled the order.
        ApiManager.getInstance().getApiService()
                .getAccountInfo()
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(res -> onAccountProfileResponse(productId, orderId, res.getData()), throwable -> onAccountProfileError(productId, orderId, throwable));
    }

    private void onOrderStateResponse(String productId, String orderId, OrderStateData res) throws Exception {
        // Both 0 and 200 count as a good reply, and the data string is the state code that
        // setOrderState switches on.
        if (res.getCode() == 0 ||res.getCode() == 200) {
            setOrderState(productId, orderId, res.getData());
        } else {
            ToastUtils.show(res.getMsg());
            DialogTopUpView.getInstance().hideLoadingDialog();
        }
    }

    /**
     * 保存 purchaseData 到服务器失败回调
     */
    private void handleSavePurchaseError(JsonObject mRequestParams, String productId, String purchaseData, String purchaseToken, String packageName, String originalTransactionId, String accountData, Boolean autoRenew, Throwable e) throws Exception {
        // The failed request is stored in preferences under "key", overwriting any earlier one.
        System.out.println("save purchaseData to server error! body:" + mRequestParams + " e:" + e);
        SpUtils.saveObject(Utils.getApp(), "key", mRequestParams);
        // The SKU's entry is removed from BillingClientHelper's order map before the retry dialog
        // is shown. handleSavePurchaseResponse does the same for every reply.
        BillingClientHelper.getInstance().removeOrderId(productId);
        DialogTopUpView.getInstance().hideLoadingDialog();
        // The log uses orderIdByService as read now, not the id captured in the request.
        uploadPayLog(orderIdByService, 1, purchaseData);
        showOrderVerifyFailDialog(productId, purchaseToken, packageName, originalTransactionId, accountData, autoRenew);
    }

    /**
     * 保存 purchaseData 到服务器回调
     */
    private void handleSavePurchaseResponse(String productId, String purchaseData, JsonObject mRequestParams, String purchaseToken, String packageName, String originalTransactionId, String accountData, Boolean autoRenew, HttpResponse res) throws Exception {
        // Code 0 starts polling with the current orderIdByService. Any other code shows the
        // message and opens the retry dialog.
        if (res.getCode() == 0) {
            FacebookAnalytics.getInstance().logEvent("purchased");
            getOrderState(productId, orderIdByService);
            uploadPayLog(orderIdByService, 0, purchaseData);
        } else {
            System.out.println("save purchaseData to server failed, body: " + mRequestParams + " res: " + res.getMsg());
            ToastUtils.show(res.getMsg());
            DialogTopUpView.getInstance().hideLoadingDialog();
            uploadPayLog(orderIdByService, 1, purchaseData);
            showOrderVerifyFailDialog(productId, purchaseToken, packageName, originalTransactionId, accountData, autoRenew);
        }
        BillingClientHelper.getInstance().removeOrderId(productId);
    }

    private void onAccountProfileError(String productId, String orderId, Throwable throwable) throws Exception {
        // Still reports success, because only the account refresh failed after the server
        // confirmed the order. The event is posted sticky, so subscribers that register later
        // still receive it.
        DialogTopUpView.getInstance().hideLoadingDialog();
        if (mPayCallback != null) {
            mPayCallback.onGooglePaySuccess(productId, orderId);
        }
        EventBus.getDefault().postSticky(new PaymentResultEvent(true));
    }

    private void onAccountProfileResponse(String productId, String orderId, AccountBean res) throws Exception {
        // A null account skips saving and the EmptyHolder event, but the dialog, the callback and
        // the result event still run.
        if (res != null) {
            SpUtils.saveAccount(res);
            EventBus.getDefault().postSticky(new EmptyHolder());
            LogUtils.e("Account", "coin:" + res.getCoin() + ",Bonus:" + res.getBonus());
        }
        DialogTopUpView.getInstance().hideLoadingDialog();
        if (mPayCallback != null) {
            mPayCallback.onGooglePaySuccess(productId, orderId);
        }
        EventBus.getDefault().postSticky(new PaymentResultEvent(true));

        // Uses the price and event name stored when the order was created, not values from this
        // purchase.
        Web2AppProvider.get().reportPurchaseEvent(productId, orderId, reportPrice, reportTypeName);
    }

    /**
     * 恢复购买回调处理
     */
    private void handleRetryPurchases(BillingResult billingResult, List<Purchase> purchasesList) {
        // The billing result is not checked, and the list must not be null. Every purchase goes
        // through handlePurchase, including the acknowledged branch.
        for (Purchase purchases : purchasesList) {
            handlePurchase(purchases);
        }
    }

    /**
     * Consume callback for a one-time purchase. autoRenew is sent as false, and the consumed token
     * returned here replaces the purchase's own token.
     */
    private void onInAppPurchaseResult(Purchase purchases, String purchaseData, BillingResult billingResult, String token) {
        LogUtils.e("支付返回Code==" + billingResult.getResponseCode() + " debugInfo: " + billingResult.getDebugMessage() + " token: " + token);
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            mPayState = 2;
            // 处理结果。
            LogUtils.e("支付返回Code---------->OK" + ", token: " + token);
            googlePayConfirm(purchases.getSkus().get(0), token, purchases.getPackageName(), purchases.getOrderId(), purchases.getOriginalJson(), false);
            // The success log is sent right after the server submission starts, not after it
            // returns.
            uploadPayLog(orderIdByService, 0, purchaseData);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // 处理取消事件。
            LogUtils.e("取消付款: " + token);
            // A cancel only shows a toast and leaves the state unchanged.
            ToastUtils.show("The payment has been successfully cancelled");
        } else {
            // 处理错误事件。
            ToastUtils.show("Payment failed, please try again later");
            LogUtils.e("验证付款失败: " + token);
            uploadPayLog(orderIdByService, 1, purchaseData);
        }
    }

    /**
     * Acknowledge callback for a subscription. It syncs with autoRenew true and also reports the
     * subscription to Adjust.
     */
    private void onSubscriptionAcknowledged(Purchase purchases, String purchaseData, BillingResult billingResult) {
        LogUtils.e("支付返回Code==" + billingResult.getResponseCode() + " debugInfo: " + billingResult.getDebugMessage() + " token: " + purchases.getPurchaseToken());
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // 处理结果。
            mPayState = 2;
            googlePayConfirm(purchases.getSkus().get(0), purchases.getPurchaseToken(), purchases.getPackageName(), purchases.getOrderId(), purchases.getOriginalJson(), true);
            // The price is truncated to a long, so 4.99 is sent as 4. The currency comes from
            // mSkuDetail as set by the last googlePay.
            AdjustPlayStoreSubscription subscription = new AdjustPlayStoreSubscription(
                    (long) currentPayPrice,
                    mSkuDetail.getPriceCurrencyCode(),
                    purchases.getSkus().get(0),
                    purchases.getOrderId(),
                    purchases.getSignature(),
                    purchases.getPurchaseToken()
            );
            subscription.setPurchaseTime(purchases.getPurchaseTime());
            Adjust.trackPlayStoreSubscription(subscription);
            uploadPayLog(orderIdByService, 0, purchaseData);
        } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED) {
            // 处理错误事件。
            LogUtils.e("验证付款失败: " + purchases.getPurchaseToken());
            uploadPayLog(orderIdByService, 1, purchaseData);
        }
    }

    private void onRestorePurchasesResponse(BillingResult billingResult, List<Purchase> purchasesList) {
        // Builds the same payload as handlePurchase's unacknowledged branch. Acknowledgment state
        // is not checked, so each purchase is consumed or acknowledged according to its cached
        // type.
        for (Purchase purchases : purchasesList) {
            JsonObject mRequestParams = new JsonObject();
            mRequestParams.addProperty("orderId", orderIdByService);
            JsonObject requestParams = new JsonObject();
            requestParams.addProperty("packageName", purchases.getPackageName());
            requestParams.addProperty("productId", purchases.getSkus().get(0));
            requestParams.addProperty("purchaseToken", purchases.getPurchaseToken());
            requestParams.addProperty("originalTransactionId", purchases.getOrderId());
            requestParams.addProperty("autoRenew", "subs".equals(BillingClientHelper.getInstance().getSkuDetails().get(purchases.getSkus().get(0)).getType()));
            requestParams.addProperty("url", "client/nativePayment");
            String purchaseData = requestParams.toString();
            mRequestParams.addProperty("purchaseData", purchaseData);
            // The type comes from the SkuDetails cache, so each restored SKU must be present
            // there.
            if ("subs".equals(BillingClientHelper.getInstance().getSkuDetails().get(purchases.getSkus().get(0)).getType())) {
                AcknowledgePurchaseParams.Builder acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder();
                acknowledgePurchaseParams.setPurchaseToken(purchases.getPurchaseToken());
                AcknowledgePurchaseParams acknowledgePurchaseParams1 = acknowledgePurchaseParams.build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams1, billingResult1 -> onSubscriptionPurchaseResult(purchases, purchaseData, billingResult1));
            } else {
                ConsumeParams.Builder consumeParams = ConsumeParams.newBuilder();
                consumeParams.setPurchaseToken(purchases.getPurchaseToken());
                ConsumeParams build = consumeParams.build();
                ConsumeResponseListener consumeResponseListener = (billingResult1, token) -> onInAppPurchaseTokenResult(purchases, purchaseData, billingResult1, token);
                billingClient.consumeAsync(build, consumeResponseListener);
            }
        }
    }

    /**
     * Same handling as onSubscriptionAcknowledged, but without the Adjust subscription event.
     */
    private void onSubscriptionPurchaseResult(Purchase purchases, String purchaseData, BillingResult billingResult) {
        LogUtils.e("支付返回Code==" + billingResult.getResponseCode() + " debugInfo: " + billingResult.getDebugMessage() + " token: " + purchases.getPurchaseToken());
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // 处理结果。
            mPayState = 2;
            googlePayConfirm(purchases.getSkus().get(0), purchases.getPurchaseToken(), purchases.getPackageName(), purchases.getOrderId(), purchases.getOriginalJson(), true);
            uploadPayLog(orderIdByService, 0, purchaseData);
        } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED) {
            // 处理错误事件。
            LogUtils.e("验证付款失败: " + purchases.getPurchaseToken());
            uploadPayLog(orderIdByService, 1, purchaseData);
        }
    }

    /**
     * Same handling as onInAppPurchaseResult, including the consumed token and autoRenew false.
     */
    private void onInAppPurchaseTokenResult(Purchase purchases, String purchaseData, BillingResult billingResult, String token) {
        LogUtils.e("支付返回Code==" + billingResult.getResponseCode() + " debugInfo: " + billingResult.getDebugMessage() + " token: " + token);
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            mPayState = 2;
            // 处理结果。
            LogUtils.e("支付返回Code---------->OK" + ", token: " + token);
            googlePayConfirm(purchases.getSkus().get(0), token, purchases.getPackageName(), purchases.getOrderId(), purchases.getOriginalJson(), false);
            uploadPayLog(orderIdByService, 0, purchaseData);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // 处理取消事件。
            LogUtils.e("取消付款: " + token);
            ToastUtils.show("The payment has been successfully cancelled");
        } else {
            // 处理错误事件。
            ToastUtils.show("Payment failed, please try again later");
            LogUtils.e("验证付款失败: " + token);
            uploadPayLog(orderIdByService, 1, purchaseData);
        }
    }

    /**
     * Only OK and ITEM_ALREADY_OWNED change anything. USER_CANCELED and errors leave the state at
     * 1, so the resume observer reports the cancel.
     */
    private void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        String purchaseLog = "购买完成 ==" + billingResult.getResponseCode() + " msg: " + billingResult.getDebugMessage() + " purchase: " + (new Gson().toJson(list));
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // An exception from any purchase ends the loop, is swallowed and skips the remaining
            // purchases. The state still becomes 2.
            try {
                //支付成功
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
            } catch (Exception ex) {
            }
            mPayState = 2;
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            ToastUtils.show("The current product has been purchased");
            // State 3 is not 1, so the next resume does not report a cancellation and only resets
            // it.
            mPayState = 3;
        }
    }

    /**
     * Holder idiom: INSTANCE is created when get() first touches SingleHolder, and the JVM's class
     * initialization guarantees one instance across threads.
     */
    public static class SingleHolder {
        private static final GooglePayManager INSTANCE = new GooglePayManager();

        private SingleHolder() {
        }
    }


}
