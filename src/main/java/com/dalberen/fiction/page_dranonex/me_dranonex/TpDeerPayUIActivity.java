/*
 * Runs the coin top-up screen: it lists coin products, lets the user pick a payment channel and
 * starts a purchase through that channel. On start it shows the loading state, builds the two
 * adapters, retries Google purchases that were not yet checked, attaches URL callbacks to the
 * channel managers and requests the channel list. The channel list decides `payChannel`, and
 * `updatePaymentType` turns that channel into a numeric code for `selectProduct`; products then
 * come back through `setProductData`. `payChannel` and `selectedItem` are the shared state that
 * `submitPayment`, `onOrderId` and the `FlagHolder` event handler branch on.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.billing_dranonex.GooglePayManager;
import com.dalberen.fiction.base_dranonex.billing_dranonex.NoCompleteOrderManager;
import com.dalberen.fiction.base_dranonex.billing_dranonex.NoPayOrdersBeans;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.kotlin_dranonex.widget_dranonex.BaseLoadingDialogView;
import com.dalberen.fiction.page_dranonex.html_dranonex.HtmlDeerUIActivity;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.BikiniBottomBean;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.ProductData;
import com.dalberen.fiction.page_dranonex.me_dranonex.mvp.BikiniBottomPresenter;
import com.dalberen.fiction.page_dranonex.me_dranonex.mvp.TopUpPresenter;

import app.analytics.AdjustTracker;
import app.analytics.EventLabels;
import app.analytics.FacebookAnalytics;
import com.zalratec.app.base.config.ApiConfig;
import app.mvp.view.ErrorViewHelper;
import app.api.ApiManager;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import com.zalratec.app.base.util.NavigationUtils;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.util.ToastUtils;
import app.web.bridge.DeepLinkRouter;

import f.h.a.e.account.AccountPresenter;
import app.common.core.module.payment.AdyenPay;
import f.h.a.e.account.FeatureConfig;
import app.reader.core.module.account.PatrickPayManager;
import app.pay.ui.TpDeerPayViewAdapter;
import app.dranonex.adapter.PaymentSelectAdapter;
import app.reader.core.module.mine.adapter.ProductAdapter;
import app.pay.dialog.PayFeedbackDialog;
import app.pay.dialog.PaySuccessDialog;
import f.h.a.e.i.flags.FlagHolder;
import f.h.a.e.i.membership.PaymentPresenter;
import f.h.a.e.i.membership.PaymentView;
import app.reader.core.module.mine.service.ServiceManager;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值
 */
@SuppressLint("NonConstantResourceId")
public class TpDeerPayUIActivity extends BaseMvpActivity<PaymentPresenter> implements PaymentView {

    /**
     * Name of the chosen channel, compared by `equals` against the `FeatureConfig` constants
     * everywhere a channel decides the flow. It starts as PRIMEVAL and is replaced by
     * `refreshPaymentList` or by a tap in the channel list.
     */
    public String payChannel = FeatureConfig.getInstance().PRIMEVAL;
    public ProductAdapter productAdapter;
    /**
     * Stays null until `setProductData` delivers at least one item; `submitPayment` returns early
     * while it is null.
     */
    public ProductData.ItemsBean selectedItem;
    public PaymentSelectAdapter paymentAdapter;
    /**
     * The bound view fields below are assigned by `TpDeerPayUIActivity_ViewBinding` and set back
     * to null by its `unbind`.
     */
    @BindView(R.id.rvRecyclerView)
    public RecyclerView mRvRecyclerView;
    @BindView(R.id.recycler_payment)
    public RecyclerView recyclerPayment;
    @BindView(R.id.linear_payment)
    public LinearLayout linearPayment;
    @BindView(R.id.btn_purchase_now)
    public Button btnPurchaseNow;
    @BindView(R.id.tv_retry_buy)
    public TextView tvRetryBuy;
    @BindView(R.id.iv_membership_enter)
    public ImageView ivMembershipEnter;
    /**
     * Purchase spinner, separate from the loading state on `emptyErrorView`: it is shown while an
     * order is created for the PATRICK, SPONGEBOB and ADYEN channels and hidden when a URL arrives
     * or the order fails.
     */
    @BindView(R.id.loading_view)
    public BaseLoadingDialogView baseLoadingDialogView;
    @BindView(R.id.tv_bottom1)
    public AppCompatTextView tvBottom1;
    @BindView(R.id.empty_error_view)
    public EmptyErrorView emptyErrorView;
    @BindView(R.id.iv_top_up_enter)
    public ImageView ivTopUpEnter;

    // Patrick Pay

    public final PatrickPayManager patrickPayManager = new PatrickPayManager();

    // SpongeBob Pay

    public final AccountPresenter spongeBobPayManager = new AccountPresenter();

    // Adyen Pay

    public final AdyenPay adyenPayManager = new AdyenPay();

    /**
     * Runs on the main thread for each `FlagHolder` event. A true flag re-checks payment state
     * only for PATRICK, SPONGEBOB or ADYEN, and any other channel ignores it. A false flag opens
     * the feedback dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBikiniBottomSucEvent(FlagHolder event) {
        boolean isPurchased = event.flag;
        if (isPurchased) {
            if (payChannel.equals(FeatureConfig.getInstance().PATRICK)) {
                patrickPayManager.refreshStatus();
            }
            if (payChannel.equals(FeatureConfig.getInstance().SPONGEBOB)) {
                spongeBobPayManager.loadAccountProfile();
            }

            // The ADYEN check is not run at once; `onAdyenRedirect` is posted to the main looper
            // 1200 ms later.
            if (payChannel.equals(FeatureConfig.getInstance().ADYEN)) {
                // Adyen Payment
                new Handler(Looper.getMainLooper()).postDelayed(this::onAdyenRedirect, 1200L);
            }

        } else {
            // The feedback dialog's answer can lead to a new order through `requestOrder`.
            showPayDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the callbacks attached in loadPageData.
        patrickPayManager.detach();
        spongeBobPayManager.detach();
        // ADYEN is released instead of detached because its callback was set through `setCallback`
        // rather than `attach`.
        adyenPayManager.release();
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.dranonex_activity_top_up);
    }

    /**
     * Reads the int pref "user_id" with a default of -1, so an unknown user shows "-1". Builds two
     * spans, a label colour and an ID colour; for example, ID 1234 gives "1. Your user ID：1234"
     * with the digits in the second colour.
     */
    public final void showUserIdText() {
        String userId = String.valueOf(SpUtils.getInt(this, "user_id", -1));
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        SpannableString spannableString1 = new SpannableString("1. Your user ID：");
        spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#818181")), 0, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        SpannableString spannableString2 = new SpannableString(userId);
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFE582D")), 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanBuilder.append(spannableString1).append(spannableString2);
        tvBottom1.setText(spanBuilder);
    }

    @Override
    public PaymentPresenter createPresenter() {
        // The screen's presenter is a `TopUpPresenter` bound to this view.
        return new TopUpPresenter(this);
    }


    /**
     * Maps the channel to the code passed to `selectProduct`: BESTDEAL 7, PRIMEVAL 0, PATRICK 1,
     * SPONGEBOB 2, ADYEN 3, OFFICIAL 8. For example, `payChannel` equal to ADYEN calls
     * `selectProduct(3)`. A name matching none of these calls nothing, and the current product
     * list stays.
     */
    public final void updatePaymentType() {
        if (payChannel.equals(FeatureConfig.getInstance().BESTDEAL)) {
            // BestDeal paymentType
            mPresenter.selectProduct(7);
        } else if (payChannel.equals(FeatureConfig.getInstance().PRIMEVAL)) {
            // Google paymentType
            mPresenter.selectProduct(0);
        } else if (payChannel.equals(FeatureConfig.getInstance().PATRICK)) {
            // Patrick paymentType
            mPresenter.selectProduct(1);
        } else if (payChannel.equals(FeatureConfig.getInstance().SPONGEBOB)) {
            // SpongeBob paymentType
            mPresenter.selectProduct(2);
        } else if (payChannel.equals(FeatureConfig.getInstance().ADYEN)) {
            // Adyen paymentType
            mPresenter.selectProduct(3);
        } else if (payChannel.equals(FeatureConfig.getInstance().OFFICIAL)) {
            // Official paymentType
            mPresenter.selectProduct(8);
        }
    }

    /**
     * Called with the feedback dialog's answers. It does nothing while `mPresenter` is null.
     */
    private void requestOrder(int isSourceChurn, String reason) {
        if (mPresenter == null) {
            return;
        }
        // 订单请求
        mPresenter.createOrder(isSourceChurn, reason);
    }


    /**
     * The Google retry is wrapped so an exception is only printed and the page still loads. The
     * callbacks are attached here and detached in `onDestroy`. The channel list is requested last.
     */
    public final void loadPageData() {
        try {
            GooglePayManager.get().onRetryGoogleNotCheckedPurchases();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Patrick Pay

        patrickPayManager.attach(new PatrickPayManager.Callback() {
            @Override
            public void onUrlReceived(String url) {
                // The spinner is hidden before the empty check, so it also disappears when no URL
                // came back.
                setPayLoadingGone();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // Web View
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                NavigationUtils.startActivityWithBundle(Utils.getApp(), HtmlDeerUIActivity.class, bundle);
            }

            @Override
            public void onUrlFailed() {

            }
        });

        // SpongeBob Pay

        spongeBobPayManager.attach(new AccountPresenter.AccountCallback() {
            @Override
            public void onSpongeBobUrlFetched(String url) {
                // Same handling as the PATRICK callback: the spinner is hidden first, and only a
                // non-empty URL opens the web page.
                setPayLoadingGone();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // Web View
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                NavigationUtils.startActivityWithBundle(Utils.getApp(), HtmlDeerUIActivity.class, bundle);
            }

            @Override
            public void onProfileRefreshed() {

            }
        });

        // Adyen Pay

        adyenPayManager.setCallback(() -> {

        });

        // The channel list is requested through `BikiniBottomPresenter`, whose view wraps this
        // activity in a `TpDeerPayViewAdapter`.
        new BikiniBottomPresenter(new TpDeerPayViewAdapter(this)).loadPaymentInfo();
    }


    /**
     * Creates `productAdapter` and `paymentAdapter`, which `setProductData` and
     * `refreshPaymentList` later fill, so this must run before any data arrives.
     */
    public final void prepareViews() {
        showUserIdText();
        tvRetryBuy.setOnClickListener(this::onRetryBuyClick);

        productAdapter = new ProductAdapter();
        mRvRecyclerView.setAdapter(productAdapter);
        mRvRecyclerView.setItemAnimator(null);
        productAdapter.setOnItemClickListener(this::onProductItemClick);

        paymentAdapter = new PaymentSelectAdapter();
        // Channels are laid out in one horizontal row.
        recyclerPayment.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerPayment.setAdapter(paymentAdapter);
        recyclerPayment.setItemAnimator(null);
        paymentAdapter.setOnItemClickListener(this::onPaymentItemClick);
        // Debounced for 1000 ms, so a second tap within a second of the first does not call
        // `submitPayment` again.
        ClickUtils.applySingleDebouncing(btnPurchaseNow, 1000L, this::onPurchaseNowClick);
        // The membership entry is always shown on this screen.
        ivMembershipEnter.setVisibility(View.VISIBLE);
    }


    @OnClick
    public void onBackClick(View view) {
        finish();
    }


    @Override
    public void onRestart() {
        super.onRestart();
        // Each return to the foreground, for example back from a web payment page, reloads the
        // channel list. Because `loadBikiniBottom` keeps the current pick when there are several
        // channels, the user's choice survives.
        loadBikiniBottom();
    }

    /**
     * The loading state is shown first. Views and adapters are created before loadPageData, whose
     * callbacks and results use them.
     */
    @Override
    public void initialize() {
        super.initialize();
        showLoadingDialog();
        prepareViews();
        loadPageData();
    }

    /**
     * Shown by `submitPayment` for URL-based channels. It is hidden by the URL callbacks, by
     * `onOrderId` for ADYEN and by `onOrderIdFail`.
     */
    public void setPayLoadingVisible() {
        baseLoadingDialogView.setVisibility(View.VISIBLE);
    }

    public void setPayLoadingGone() {
        baseLoadingDialogView.setVisibility(View.GONE);
    }


    /**
     * product structure
     */
    @Override
    public void setProductData(ProductData productData) {
        // The selection is cleared first, so null data or an empty list leaves nothing selected.
        // With three items, item 0 becomes `selectedItem` and position 0 is highlighted.
        selectedItem = null;
        if (productData != null) {
            boolean isFirstBuy = productData.isIsFirstBuy();
            List<ProductData.ItemsBean> mItemsBeans = productData.getItems();
            productAdapter.setFirstBuy(isFirstBuy);
            productAdapter.setNewInstance(mItemsBeans);
            if (productData.getItems().size() > 0) {
                selectedItem = productData.getItems().get(0);
                productAdapter.setSelectedPosition(0);
            }
        }
    }


    /**
     * Returns without any action or tracking while no product is selected. The PRIMEVAL channel
     * goes straight to `GooglePayManager`, and its result comes back through `onGooglePaySuccess`
     * or `onGooglePayCancel`. PATRICK, SPONGEBOB and ADYEN only create an order here. The two
     * analytics events are logged once per call after the channel branch, whichever branch ran.
     */
    public final void submitPayment() {
        if (selectedItem == null) {
            return;
        }

        if (payChannel.equals(FeatureConfig.getInstance().BESTDEAL)) {
            // BestDeal Pay

            String effectUrl = DeepLinkRouter.appendBrowserHead(this, FeatureConfig.getInstance().bikiniBottom.getBikiniBottomUrl());

            // "&isInApp=true" is added to the URL built by `appendBrowserHead` before it is
            // opened.
            String openUrl = effectUrl + "&isInApp=true";

            NavigationUtils.openUrl(this, openUrl);



        } else if (payChannel.equals(FeatureConfig.getInstance().PRIMEVAL)) {
            // Google Pay
            // google billing
            GooglePayManager.get().payOrder(this, selectedItem.getType(),
                    selectedItem.getTypeName(), selectedItem.getProductId(),
                    selectedItem.getPrice()
            );
        } else if (payChannel.equals(FeatureConfig.getInstance().PATRICK)) {
            // Patrick Pay
            // Create Order
            setPayLoadingVisible();
            // The order code 1 matches PATRICK's code in `updatePaymentType`; the flow continues
            // in `onOrderId` or `onOrderIdFail`.
            mPresenter.startPurchase(selectedItem, 1);
            // Patrick Pay result with URL

        } else if (payChannel.equals(FeatureConfig.getInstance().SPONGEBOB)) {
            // SpongeBob Pay
            // Create Order
            setPayLoadingVisible();
            // Code 2 for SPONGEBOB; the URL comes back through the `onSpongeBobUrlFetched`
            // callback after `onOrderId`.
            mPresenter.startPurchase(selectedItem, 2);
            // SpongeBob Pay result with URL

        } else if (payChannel.equals(FeatureConfig.getInstance().ADYEN)) {
            // Adyen Pay
            // Create Order
            setPayLoadingVisible();
            // Code 3 for ADYEN; `onOrderId` builds the payment page URL itself.
            mPresenter.startPurchase(selectedItem, 3);

        } else if (payChannel.equals(FeatureConfig.getInstance().OFFICIAL)) {
            // Official Pay
            if (FeatureConfig.getInstance().bikiniBottom != null) {
                // OFFICIAL opens the browser only when `bikiniBottom` is set in `FeatureConfig`.
                DeepLinkRouter.openBrowserWithParams(this, FeatureConfig.getInstance().bikiniBottom.getBikiniBottomUrl());
            }
        }

        // Adjust
        AdjustTracker.trackAdjustEvent(EventLabels.coinPurchase);

        // Facebook
        FacebookAnalytics.getInstance().logEvent("Add to cart");

    }

    /**
     * The request runs on the io scheduler and delivers on the main thread. Errors are swallowed,
     * so a failed reload keeps the current channels and products.
     */
    public final void loadBikiniBottom() {
        ApiManager.getInstance().getApiService().getBikiniBottomInfo().map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(this::onBikiniBottomLoaded, (Throwable throwable) -> {

                });
    }

    /**
     * Passes false, so with two or more channels the user's current pick is kept. With zero or one
     * channel `payChannel` is still overwritten. Products are then reloaded for that channel.
     */
    private void onBikiniBottomLoaded(BikiniBottomBean bikiniBottomBean) throws Exception {
        String data = GsonUtils.toJson(bikiniBottomBean);
        String message = "queryPayment: " + data;
        refreshPaymentList(bikiniBottomBean, false);
        updatePaymentType();
    }

    // order id

    @Override
    public void onOrderId(String orderId) {

        // PATRICK and SPONGEBOB ask their managers for a URL, and the attached callbacks open it.
        // ADYEN opens the web payment page directly; for example, order "A1" gives
        // `ApiConfig.webUrl` + "#/paymentPage?orderId=A1".
        if (payChannel.equals(FeatureConfig.getInstance().PATRICK)) {
            patrickPayManager.fetchPatrickUrl(orderId);
        } else if (payChannel.equals(FeatureConfig.getInstance().SPONGEBOB)) {
            spongeBobPayManager.fetchSpongeBobUrl(orderId);
        } else if (payChannel.equals(FeatureConfig.getInstance().ADYEN)) {
            setPayLoadingGone();
            String urlStr = ApiConfig.webUrl + "#/paymentPage?orderId=" + orderId;
            Bundle bundle = new Bundle();
            bundle.putString("url", urlStr);
            NavigationUtils.startActivityWithBundle(this, HtmlDeerUIActivity.class, bundle);
        }

    }

    @Override
    public void onOrderIdFail() {
        // Only hides the purchase spinner; the selection and channel are kept, so the user can tap
        // again.
        setPayLoadingGone();
    }

    /**
     * Retries unchecked Google purchases, then retries only the last entry of the stored unchecked
     * list. For example, with three entries it calls `retryPay` on index 2. Any exception in this
     * path is ignored, and an empty list shows "Nothing to restore!".
     */
    public final void restorePendingOrders() {
        try {
            GooglePayManager.get().onRetryGoogleNotCheckedPurchases();
            if (NoCompleteOrderManager.getNotCheckedBillingList() == null) {
                ToastUtils.show("Nothing to restore!");
                return;
            }
            List<NoPayOrdersBeans.NoPayOrdersBean> mNotCheckedBillingList = NoCompleteOrderManager.getNotCheckedBillingList().getNoPayOrdersBeanList();
            if (mNotCheckedBillingList == null) {
                ToastUtils.show("Nothing to restore!");
            }
            if (mNotCheckedBillingList.size() > 0) {
                GooglePayManager.get().retryPay(mNotCheckedBillingList.get(mNotCheckedBillingList.size() - 1));
            } else {
                ToastUtils.show("Nothing to restore!");
            }
        } catch (Exception e) {
        }
    }


    // Google Pay

    @Override
    public void onGooglePaySuccess(String type, String productID) {
        // The success dialog finishes the activity when its listener fires.
        showPurchaseSuccessDialog();
    }

    @Override
    public void onGooglePayCancel() {
        // A cancelled Google purchase opens the same feedback dialog as a false `FlagHolder`
        // event.
        showPayDialog();
    }

    // Adyen Pay

    private void onAdyenRedirect() {
        // Runs 1200 ms after a true `FlagHolder` event on the ADYEN channel.
        adyenPayManager.checkPayment();
    }

    public final void showPayDialog() {
        PayFeedbackDialog payFeedbackDialog = new PayFeedbackDialog(this);
        payFeedbackDialog.setListener((isSourceChurn, reason) -> {
            requestOrder(isSourceChurn, reason);
        });
        // The dialog appears only while the "config_vest" pref is false, including when it was
        // never set. The listener is attached either way.
        if (!SpUtils.getBoolean("config_vest", false)) {
            payFeedbackDialog.show();
        }
    }

    // Google Dialog

    public final void showPurchaseSuccessDialog() {
        // The dialog's listener is `finish`, so dismissing it through the listener closes the
        // top-up screen.
        PaySuccessDialog paySuccessDialog = new PaySuccessDialog(this, R.string.dranonex_you_have_successfully_purchased_coins);
        paySuccessDialog.setListener(this::finish);
        paySuccessDialog.show();
    }

    @Override
    public void showEmptyErrorView(String title, String desc) {
        // Skipped when the view is null, as after `unbind`. The action button reloads products for
        // the current channel through `onRetryLoadClick`.
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(title, desc);
        emptyErrorView.getBtnAction().setOnClickListener(this::onRetryLoadClick);
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }


    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    private void onRetryLoadClick(View view) {
        showLoadingDialog();
        // Reloads only the products; the channel list is not requested again.
        updatePaymentType();
    }

    @Override
    public void showLoadingDialog() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView("", "2");
    }

    @Override
    public void hideLoadingDialog() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibilityGone();
    }

    /**
     * Unlike `loadBikiniBottom`, this path passes true, so with several channels the first one
     * becomes current.
     */
    public void handleBikiniBottom(BikiniBottomBean bikiniBottom) {
        applyBikiniBottom(bikiniBottom);
    }

    private void applyBikiniBottom(BikiniBottomBean bikiniBottom) {
        refreshPaymentList(bikiniBottom, true);
        updatePaymentType();
    }

    /**
     * Zero channels hide the selector and fall back to PRIMEVAL. One channel hides the selector
     * and uses that channel. Two or more show the selector and switch to the first channel only
     * when `updatePayChannel` is true. For example, [ADYEN, PRIMEVAL] with true selects ADYEN,
     * while with false a prior pick of PRIMEVAL stays. The adapter gets the list in every case,
     * even when it is empty.
     */
    public final void refreshPaymentList(BikiniBottomBean bikiniBottom, boolean updatePayChannel) {
        List<BikiniBottomBean.Third> third = FeatureConfig.getInstance().getPayChannels(bikiniBottom);
        if (third.size() == 0) {
            linearPayment.setVisibility(View.GONE);
            payChannel = FeatureConfig.getInstance().PRIMEVAL;
        } else if (third.size() == 1) {
            linearPayment.setVisibility(View.GONE);
            payChannel = third.get(0).getPayName();
        } else {
            linearPayment.setVisibility(View.VISIBLE);
            if (updatePayChannel) {
                payChannel = third.get(0).getPayName();
            }
        }
        paymentAdapter.setList(third);
    }

    @Override
    public void showLoadingDialog(int code) {
        // This overload takes a code and hands it to `ErrorViewHelper` instead of using
        // `emptyErrorView` directly.
        ErrorViewHelper.showErrorViewWithCode(this, code);
    }

    @Override
    public void showMessage(String content, int code) {
        ErrorViewHelper.showMessageUnlessCode(this, content, code);
    }

    @Override
    public void showMessage(String content) {
        ErrorViewHelper.showMessageText(this, content);
    }

    @Override
    public void showMessage(int contentRes) {
        ErrorViewHelper.showMessageRes(this, contentRes);
    }

    @OnClick
    public void onFAQClick(View view) {
        // Opens the FAQ page under `ApiConfig.webUrl`.
        NavigationUtils.openUrl(this, ApiConfig.webUrl + "#/FAQNEW");
    }


    @OnClick
    public void onMembershipEnterClick(View view) {
        NavigationUtils.startActivity(this, MrpUIDeerActivity.class);
    }

    @OnClick
    public void onTopUpEnterClick(View view) {

    }

    @OnClick
    public void ivRecordsClick(View view) {
        // `hideNav=1` is part of the purchase history URL opened in the browser.
        String urlStr = ApiConfig.webUrl + "#/coinsPurchaseHistory?hideNav=1";
        NavigationUtils.openUrl(this, urlStr);
    }

    @OnClick
    public void ivCustomerService(View view) {
        ServiceManager.getInstance().openCustomerService();
    }

    private void onRetryBuyClick(View view) {
        // Pending Orders
        restorePendingOrders();
    }


    private void onProductItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The item is read from the clicked adapter and the highlight is moved to match, keeping
        // `selectedItem` and the list in step.
        selectedItem = (ProductData.ItemsBean) adapter.getItem(position);
        productAdapter.setSelectedPosition(position);
    }

    private void onPaymentItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Switching channel reloads products, since each channel has its own product code in
        // `updatePaymentType`.
        payChannel = paymentAdapter.getItem(position).getPayName();
        paymentAdapter.setSelectedPosition(position);
        updatePaymentType();
    }

    private void onPurchaseNowClick(View view) {
        // 支付
        submitPayment();
    }
}
