/*
 * Runs the membership screen. It loads VIP products from the API into a MembershipView, starts
 * Google Play purchases through GooglePayManager and sends a type/desc request in createOrder.
 * onCreate registers a GooglePayManager callback with the lifecycle owner, and purchase cancel and
 * success reach the view only through that callback. Product load errors switch the view to its
 * network-error state, and a later successful load hides that state. All subscriptions go into the
 * inherited disposables.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex.mvp;

import android.app.Activity;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.beans_dranonex.CommonBeanWrapper;
import com.dalberen.fiction.base_dranonex.billing_dranonex.GooglePayManager;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.VIPInfoListModel;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import f.h.a.e.i.membership.MembershipView;
import f.h.a.e.i.membership.MembershipPresenterContract;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

public class MembershipPresenter extends BasePresenterImp<MembershipView> implements MembershipPresenterContract {
    public MembershipPresenter(MembershipView view) {
        super(view);
    }

    @Override
    public void startGooglePay(Activity activity, VIPInfoListModel vipInfo) {
        // A null vipInfo is ignored without any message; otherwise the type, type name, product id
        // and price go to payOrder.
        if (vipInfo != null) {
            GooglePayManager.get().payOrder(activity, vipInfo.getType(), vipInfo.getTypeName(), vipInfo.getProductId(), vipInfo.getPrice());
        }
    }

    private void handleProductError(Throwable throwable) throws Exception {
        LogUtils.e("getMembershipProduct::" + throwable.getMessage());
        // The user always sees the network error text, whatever the cause. The message is only
        // passed to LogUtils.e.
        view.showEmptyErrorView(Utils.getApp().getString(R.string.dranonex_txt_net_is_error), "1");
    }

    private void handleFeedbackResult(HttpResponse httpResponse) throws Exception {
        // This message is shown for any response, whatever its code.
        view.showMessage(R.string.dranonex_feedback_has_been_submitted);
    }

    private void handleRequestError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        // The same message is both logged and shown to the user.
        view.showMessage(throwable.getMessage());
    }

    private void handleProductList(CommonBeanWrapper response) throws Exception {
        // Products are set before the error view is hidden, so a retry after handleProductError
        // clears the error state.
        view.setMembershipProduct(response.items);
        view.hideEmptyErrorView();
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // The base onCreate runs before billing is set up.
        super.onCreate(owner);
        GooglePayManager.get().initGoogleBilling(owner, new GooglePayManager.GooglePayCallback() {
            @Override
            public void onGooglePayCancel() {
                // Each callback checks view for null before forwarding.
                if (view != null) view.onGooglePayCancel();
            }

            @Override
            public void onGooglePaySuccess(String transactionId, String orderId) {
                if (view != null) view.onGooglePaySuccess(transactionId, orderId);
            }


            @Override
            public void onHaveAutoRenewing(boolean isAutoRenewing) {
            }
        });

    }

    @Override
    public void loadMembershipProducts() {
        // Unwraps the response data before handleProductList; errors go to handleProductError.
        Disposable disposable = ApiManager.getInstance()
                .getApiService()
                .getVipInfoList().map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(this::handleProductList, throwable -> {
                    handleProductError(throwable);
                });

        disposables.add(disposable);
    }

    @Override
    public void createOrder(int extScene, String tag) {
        JsonObject params = new JsonObject();
        params.addProperty("type", extScene);
        params.addProperty("desc", tag);
        Disposable feedbackSub = ApiManager.getInstance()
                .getApiService()
                .submitFeedback(params)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(this::handleFeedbackResult, throwable -> {
                    handleRequestError(throwable);
                });
        disposables.add(feedbackSub);
    }
}
