/*
 * Runs a top-up payment screen. On create it registers Google Play billing callbacks that forward
 * success and cancel to the view. It also loads the product list for a type, creates an order for
 * a chosen product and quantity, and sends user feedback through createOrder. A response code of 0
 * on order creation passes the response data to the view as the order id. A non-zero code or a
 * request error calls onOrderIdFail, and only the non-zero code also shows a toast.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex.mvp;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.billing_dranonex.GooglePayManager;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.ProductData;

import androidx.lifecycle.LifecycleOwner;

import com.zalratec.core.base.account.AccountSession;
import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import app.analytics.EventTracker;
import com.blankj.utilcode.util.LogUtils;
import com.zalratec.app.base.util.ToastUtils;
import f.h.a.e.i.membership.PaymentPresenter;
import f.h.a.e.i.membership.PaymentView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

public class TopUpPresenter extends BasePresenterImp<PaymentView> implements PaymentPresenter, AccountSession {

    public TopUpPresenter(PaymentView view) {
        super(view);
    }

    // GooglePay初始化配置
    @Override
    public void onCreate(LifecycleOwner owner) {
        // The same lifecycle owner is passed to initGoogleBilling after the base class has handled
        // onCreate.
        super.onCreate(owner);
        /**
         * 初始化配置，关于支付的绑定回调监听
         */
        GooglePayManager.get().initGoogleBilling(owner, new GooglePayManager.GooglePayCallback() {
            @Override
            public void onGooglePaySuccess(String orderId, String googleToken) {
                // 谷歌支付埋点：支付页面支付
                EventTracker.trackAllEvents("me_click", "TopUpPagePay");
                // The tracking event fires before this check, so a successful payment is tracked
                // even when no view is attached. The check guards the forward because the callback
                // is kept by GooglePayManager and can run outside this method.
                if(view!=null){
                    view.onGooglePaySuccess(orderId, googleToken);
                }
            }

            @Override
            public void onGooglePayCancel() {
                if(view!=null){
                    view.onGooglePayCancel();
                }
        }

            // The auto-renewing notice is received but not acted on.
            @Override
            public void onHaveAutoRenewing(boolean b) {

            }
        });

    }

    //=========================请求充值点列表===============================//

    @Override
    public void selectProduct(int type) {
        // The product data is unwrapped from the response. A failure shows the network-error empty
        // view instead.
        Disposable disposable = ApiManager.getInstance().getApiService()
                .getProductList(type).map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(productData -> onProductDataLoaded(productData),
                        throwable -> onProductListError(throwable));
        compositeDisposable.add(disposable);
    }

    private void onProductDataLoaded(ProductData productData) throws Exception {
        // The full product data is logged as Gson JSON before it reaches the view.
        LogUtils.d("productData ::" + new Gson().toJson(productData));
        view.setProductData(productData);
        // Hides any empty/error view that an earlier failed load left showing.
        view.hideEmptyErrorView();
    }

    private void onProductListError(Throwable throwable) throws Exception {
        com.blankj.utilcode.util.LogUtils.e("getProductList::" + throwable.getMessage());
        view.showEmptyErrorView(Utils.getApp().getString(R.string.dranonex_txt_net_is_error), "1");
    }

    //==============点击选择充值方式请求创建订单================//
    @Override
    public void startPurchase(ProductData.ItemsBean itemsBean, int quantity) {
        // The order uses the selected item's type and product id plus the quantity, with the other
        // arguments fixed. The whole response is kept so its code can be checked.
        Disposable disposable = ApiManager.getInstance().getApiService()
                .createOrder(0, itemsBean.getType(), itemsBean.getProductId(), 2, quantity)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(httpResponse -> onOrderResponse(httpResponse),
                        throwable -> onOrderIdError(throwable));
        compositeDisposable.add(disposable);
    }

    private void onOrderResponse(HttpResponse httpResponse) throws Exception {
        String orderJson = "getOrder: " + new Gson().toJson(httpResponse);
        if (httpResponse.getCode() == 0) {
            // String.valueOf turns any data object into its string form, and null data becomes the
            // text "null".
            String originStr = String.valueOf(httpResponse.getData());
            view.onOrderId(originStr);
        } else {
            // A server-side rejection tells the view and toasts the server msg. A request error,
            // handled below, calls onOrderIdFail without a toast.
            view.onOrderIdFail();
            ToastUtils.show(httpResponse.getMsg());
        }
    }


    //==============获取谷歌订单ID================//

    private void onOrderIdError(Throwable throwable) throws Exception {
        view.onOrderIdFail();
    }


    //==============用户意见反馈================//
    @Override
    public void createOrder(int code, String desc) {
        // The code and description are sent as "type" and "desc" to submitFeedback.
        JsonObject params = new JsonObject();
        params.addProperty("type", code);
        params.addProperty("desc", desc);

        Disposable disposable = ApiManager.getInstance().getApiService()
                .submitFeedback(params)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(httpResponse -> onFeedbackSubmitted(httpResponse),
                        throwable -> onCreateOrderError(throwable));
        compositeDisposable.add(disposable);
    }

    private void onFeedbackSubmitted(HttpResponse httpResponse) throws Exception {
        // The submitted message is shown for any response, whatever its code.
        view.showMessage(R.string.dranonex_feedback_has_been_submitted);
    }

    private void onCreateOrderError(Throwable throwable) throws Exception {
        com.blankj.utilcode.util.LogUtils.e(throwable.getMessage());
        // The raw exception message is logged and shown to the user.
        view.showMessage(throwable.getMessage());
    }
}
