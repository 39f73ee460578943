/*
 * Dialog for buying coins: the user picks a payment channel and a product, and payment starts at
 * once. initViews builds both lists, shows the cached balance, attaches callbacks to the three pay
 * helpers, and takes its channels from the "ARG_KEY_PAYMENT" JSON argument, falling back to
 * "Primeval". selectedPayName is the shared state that picks the payType for product loading, the
 * branch in pay and onOrderId, and the status check run on a FlagHolder event. Order-based
 * channels create a server order, then open a URL in HtmlDeerUIActivity. Helpers are released in
 * onDestroyView and the bus is joined in onCreate.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.base_dranonex.billing_dranonex.GooglePayManager;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.kotlin_dranonex.ui.me_dranonex.dg_dranonex.BaseDialogFragment;
import com.dalberen.fiction.page_dranonex.html_dranonex.HtmlDeerUIActivity;
import com.dalberen.fiction.page_dranonex.me_dranonex.TpDeerPayUIActivity;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.BikiniBottomBean;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.ProductData;

import app.web.bridge.DeepLinkRouter;
import com.zalratec.app.base.config.ApiConfig;
import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import com.blankj.utilcode.util.ClickUtils;
import com.zalratec.app.base.util.NavigationUtils;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.util.ToastUtils;
import app.common.core.databinding.DialogQuickPayBinding;
import page.store.event.PaymentResultEvent;
import reader.model.MarkerState;
import f.h.a.e.account.AccountPresenter;
import app.common.core.module.payment.AdyenPay;
import f.h.a.e.account.FeatureConfig;
import app.reader.core.module.account.PatrickPayManager;
import app.dranonex.adapter.PaymentSelectAdapter;
import app.dranonex.adapter.RechargeQuickAdapter;
import f.h.a.e.i.flags.FlagHolder;
import app.common.core.ui.window.WindowHelper;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickPayDialog extends BaseDialogFragment {
    public DialogQuickPayBinding binding;

    public PaymentSelectAdapter payMethodAdapter;
    public RechargeQuickAdapter productAdapter;
    /**
     * The default channel, kept when there are no arguments, the payload fails to parse, or no
     * channels are configured.
     */
    public String selectedPayName = "Primeval";
    public BikiniBottomBean bikiniBottom;
    /**
     * May stay null; every use below checks it first.
     */
    public PayCallback callback;
    public final PatrickPayManager patrickPay = new PatrickPayManager();
    public final AccountPresenter spongeBobPay = new AccountPresenter();
    public final AdyenPay adyenPay = new AdyenPay();

    public QuickPayDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowHelper.apply(this);
        // The isRegistered guard keeps a second onCreate from registering again, which EventBus
        // rejects with an exception.
        registerEventBus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A DialogFragment has no dialog when it is not shown as one, so the fullscreen flag is
        // skipped then.
        if (getDialog() != null) {
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // binding must exist before initViews; setBikiniBottom and the loading toggles also use
        // it, so they need onCreateView to have run.
        binding = DialogQuickPayBinding.inflate(inflater, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here pairs with the attach calls in initViews, which run again each time the
        // view is created.
        patrickPay.detach();
        spongeBobPay.detach();
        adyenPay.release();
    }

    public final void initViews() {
        binding.closeView.setOnClickListener(this::onCloseClick);
        binding.backView.setOnClickListener(this::onBackClick);

        payMethodAdapter = new PaymentSelectAdapter();
        productAdapter = new RechargeQuickAdapter();

        binding.payMethodList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.payMethodList.setAdapter(payMethodAdapter);

        binding.productList.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        binding.productList.setAdapter(productAdapter);
        binding.productList.setHasFixedSize(true);

        // The balance comes from cached SpUtils values and is only read once, when the view is
        // built.
        int coin = SpUtils.getInt("balance_coin", 0);
        int bonus = SpUtils.getInt("balance_bonus", 0);
        binding.balanceText.setText("You have " + coin + " Coins, " + bonus + " Bonus");

        // A single 500 ms debounce drops repeat taps, so one tap opens only one recharge screen.
        ClickUtils.applySingleDebouncing(binding.rechargeView, 500L, this::onRechargeClick);

        payMethodAdapter.setOnItemClickListener(this::onPayMethodSelected);
        // Selecting a product starts payment straight away through pay for the current channel.
        productAdapter.setOnItemSelectedListener(this::payProduct);

        patrickPay.attach(new PatrickPayManager.Callback() {
            @Override
            public void onPaySuccess() {
                if (callback != null) {
                    callback.onPayFailed();
                }
            }

            @Override
            public void onUrlReceived(String url) {
                hidePayLoading();
                // An empty URL hides the loading view but leaves the dialog open.
                if (TextUtils.isEmpty(url)) return;
                // The dialog is dismissed first, and the application context from Utils.getApp()
                // starts the page, so the launch does not depend on this fragment.
                QuickPayDialog.this.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                NavigationUtils.startActivityWithBundle(Utils.getApp(), HtmlDeerUIActivity.class, bundle);
            }
        });

        spongeBobPay.attach(new AccountPresenter.AccountCallback() {
            @Override
            public void onProfileRefreshed() {
                // MarkerState is posted so other subscribers can refresh before the caller's
                // success callback runs.
                EventBus.getDefault().post(new MarkerState());
                if (callback != null) {
                    callback.onPaySuccess();
                }
            }

            @Override
            public void onSpongeBobUrlFetched(String url) {
                hidePayLoading();
                if (TextUtils.isEmpty(url)) return;
                QuickPayDialog.this.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                NavigationUtils.startActivityWithBundle(Utils.getApp(), HtmlDeerUIActivity.class, bundle);
            }
        });

        adyenPay.setCallback(new AdyenPay.Callback() {
            @Override
            public void onPaySuccess() {
                EventBus.getDefault().post(new MarkerState());
                if (callback != null) {
                    callback.onPaySuccess();
                }
            }
        });

        if (getArguments() != null) {
            // The payment configuration arrives as JSON; if it parses to null the default channel
            // is used instead.
            BikiniBottomBean bikiniBottom = GsonUtils.fromJson(getArguments().getString("ARG_KEY_PAYMENT"), BikiniBottomBean.class);
            if (bikiniBottom != null) {
                setBikiniBottom(bikiniBottom);
            } else {
                loadProducts(selectedPayName);
            }
        } else {
            loadProducts(selectedPayName);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onBackClick(View view) {
        dismiss();
    }

    private void onRechargeClick(View view) {
        dismiss();
        NavigationUtils.startActivity(requireContext(), TpDeerPayUIActivity.class);
    }

    private void onPayMethodSelected(BaseQuickAdapter adapter, View view, int position) {
        // getItemOrNull ignores positions with no item, so a stale click changes nothing.
        BikiniBottomBean.Third third = payMethodAdapter.getItemOrNull(position);
        if (third != null) {
            selectedPayName = third.getPayName();
            payMethodAdapter.setSelectedPosition(position);
            loadProducts(selectedPayName);
        }
    }

    private String payProduct(ProductData.ItemsBean item) {
        return pay(item);
    }

    private void checkAdyenPayment() {
        adyenPay.checkPayment();
    }

    public final void setBikiniBottom(BikiniBottomBean bikiniBottom) {
        this.bikiniBottom = bikiniBottom;
        // Example: no channels hides the selector and uses "Primeval"; one channel hides the
        // selector and uses that channel; two or more show the selector with the first one chosen.
        List<BikiniBottomBean.Third> payMethods = FeatureConfig.getInstance().getPayChannels(bikiniBottom);
        if (payMethods.size() == 0) {
            binding.payMethodLayout.setVisibility(View.GONE);
            selectedPayName = "Primeval";
        } else if (payMethods.size() == 1) {
            binding.payMethodLayout.setVisibility(View.GONE);
            selectedPayName = payMethods.get(0).getPayName();
        } else {
            binding.payMethodLayout.setVisibility(View.VISIBLE);
            selectedPayName = payMethods.get(0).getPayName();
        }
        payMethodAdapter.setList(payMethods);
        loadProducts(selectedPayName);
    }

    /**
     * Maps the channel name to the payType the server expects. For example "Adyen" gives 3 and
     * "BestDeal" gives 7, and an unknown name gets 0, the same as "Primeval".
     */
    public void loadProducts(String payName) {
        int payType;
        if ("Primeval".equals(payName)) {
            payType = 0;
        } else if ("Patrick".equals(payName)) {
            payType = 1;
        } else if ("SpongeBob".equals(payName)) {
            payType = 2;
        } else if ("BestDeal".equals(payName)) {
            payType = 7;
        } else if ("Official".equals(payName)) {
            payType = 8;
        } else if ("Adyen".equals(payName)) {
            payType = 3;
        } else {
            payType = 0;
        }
        // Errors only reach LogUtils.e with the throwable's message; the product list is left as it was.
        ApiManager.getInstance().getApiService().getProductDetails(payType)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(data -> onProductsLoaded(payName, data.getData()), throwable -> LogUtils.e(throwable.getMessage()));
    }

    private void onProductsLoaded(String payName, ProductData data) throws Exception {
        // When data is null or CollectionUtils.isNotEmpty rejects the items, the current list stays.
        if (data == null || !CollectionUtils.isNotEmpty(data.getItems())) {
            return;
        }
        // payName is the channel the request was made for, so a late reply for a channel the user
        // has since left is dropped. Example: switch from "Patrick" to "SpongeBob" and the Patrick
        // list is ignored.
        if (payName.equals(selectedPayName)) {
            productAdapter.setList(data.getItems());
            productAdapter.setSelectedPosition(0);
        }
    }

    /**
     * The returned string is always empty; all the work is side effects for the current channel.
     */
    public final String pay(ProductData.ItemsBean item) {
        if ("Primeval".equals(selectedPayName)) {
            //渠道内支付 - Google支付
            GooglePayManager.get().payOrder(requireActivity(), item.getType(),
                    item.getTypeName(), item.getProductId(), item.getPrice());
        } else if ("Official".equals(selectedPayName)) {
            //渠道外支付 - App官网支付
            if (bikiniBottom != null) {
                // Nothing happens for "Official" when no configuration was set on this dialog.
                DeepLinkRouter.openBrowserWithParams(requireContext(), bikiniBottom.getBikiniBottomUrl());
            }
        } else if ("Patrick".equals(selectedPayName)) {
            //渠道外支付 - 派大星支付
            showPayLoading();
            // The loading view stays up until the order fails, returns a non-zero code, or a URL
            // callback or the Adyen branch hides it.
            createOrder(item, 1);
        } else if ("SpongeBob".equals(selectedPayName)) {
            //渠道外支付 - 海绵宝宝支付
            showPayLoading();
            createOrder(item, 2);
        } else if ("Adyen".equals(selectedPayName)) {
            //渠道外支付 - Adyen支付
            showPayLoading();
            createOrder(item, 3);
        } else if ("BestDeal".equals(selectedPayName)) {
            //渠道外支付 - BestDeal支付
            String url = DeepLinkRouter.appendBrowserHead(requireContext(), FeatureConfig.getInstance().bikiniBottom.getBikiniBottomUrl());
            url += "&isInApp=true";
            NavigationUtils.openUrl(requireContext(), url);
        }
        return "";
    }

    public final void createOrder(ProductData.ItemsBean item, int payType) {
        // The payType passed here is 1, 2 or 3, the same values loadProducts uses for "Patrick",
        // "SpongeBob" and "Adyen".
        ApiManager.getInstance().getApiService().createOrder(0, item.getType(), item.getProductId(), 2, payType)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(this::onOrderResponse, this::onOrderError);
    }

    private void onOrderResponse(HttpResponse response) throws Exception {
        String message = "getOrder: " + new Gson().toJson(response);
        // Only code 0 counts as success here; any other code hides the loading view and shows the
        // server message.
        if (response.getCode() == 0) {
            onOrderId(String.valueOf(response.getData()));
        } else {
            hidePayLoading();
            ToastUtils.show(response.getMsg());
        }
    }

    private void onOrderError(Throwable t) throws Exception {
        // A failed request only hides the loading view, with no message to the user.
        hidePayLoading();
    }

    /**
     * Routes the new order by the current channel; any other channel name does nothing here.
     */
    public final void onOrderId(String orderId) {
        if ("Patrick".equals(selectedPayName)) {
            patrickPay.fetchPatrickUrl(orderId);
        } else if ("SpongeBob".equals(selectedPayName)) {
            spongeBobPay.fetchSpongeBobUrl(orderId);
        } else if ("Adyen".equals(selectedPayName)) {
            hidePayLoading();
            dismiss();
            // Example: order "123" opens ApiConfig.webUrl followed by "#/paymentPage?orderId=123".
            String url = ApiConfig.webUrl + "#/paymentPage?orderId=" + orderId;
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            NavigationUtils.startActivityWithBundle(requireContext(), HtmlDeerUIActivity.class, bundle);
        }
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    public final void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void hidePayLoading() {
        binding.loadingView.setVisibility(View.GONE);
    }

    public void showPayLoading() {
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBikiniBottomSucEvent(FlagHolder flagHolder) {
        // Only a true flag starts a status check for the current channel; the Adyen check runs
        // after a 1200 ms delay.
        if (flagHolder.flag) {
            if (selectedPayName.equals("Patrick")) {
                patrickPay.refreshStatus();
            } else if (selectedPayName.equals("SpongeBob")) {
                spongeBobPay.loadAccountProfile();
            } else if (selectedPayName.equals("Adyen")) {
                new Handler(Looper.getMainLooper()).postDelayed(this::checkAdyenPayment, 1200);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGooglePayEvent(PaymentResultEvent event) {
        // Sticky posting keeps the latest MarkerState so subscribers that register later still
        // receive it.
        EventBus.getDefault().postSticky(new MarkerState());
    }


    /**
     * Lets the host react to results: onPaySuccess is called from the profile refresh and Adyen
     * success paths, onPayFailed from the Patrick helper's onPaySuccess.
     */
    public interface PayCallback {
        void onPaySuccess();

        void onPayFailed();
    }
}
