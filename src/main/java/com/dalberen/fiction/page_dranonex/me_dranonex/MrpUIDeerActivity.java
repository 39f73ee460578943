/*
 * Shows the membership purchase screen and drives a purchase through a MembershipPresenter.
 * initViews reads the open-year flag from the intent, fills the name and status lines from stored
 * preferences, sets up a two-column product grid, shows loading and asks the presenter for
 * products. The presenter answers through setMembershipProduct and the other MembershipView
 * callbacks. A successful Google Pay purchase fetches the daily coins and shows a success dialog
 * whose close finishes the activity. A cancelled purchase offers a feedback dialog whose choice
 * goes back to the presenter as a new order, and emptyErrorView serves as loading indicator, error
 * view and retry trigger.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.billing_dranonex.GooglePayManager;
import com.dalberen.fiction.base_dranonex.billing_dranonex.NoCompleteOrderManager;
import com.dalberen.fiction.base_dranonex.billing_dranonex.NoPayOrdersBeans;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.DayCoinsModel;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.VIPInfoListModel;
import com.dalberen.fiction.page_dranonex.me_dranonex.mvp.MembershipPresenter;

import app.api.ApiManager;
import com.zalratec.app.base.config.ApiConfig;
import app.mvp.view.ErrorViewHelper;
import com.zalratec.app.base.util.NavigationUtils;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.util.TimeDiffUtils;
import com.zalratec.app.base.util.ToastUtils;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import app.novel.core.base.util.rx.LifecycleHelper;
import app.reader.lib.page.common.recycler.GridSpacingItemDecoration;
import app.dranonex.adapter.MembershipProductAdapter;
import app.pay.dialog.PayFeedbackDialog;
import app.pay.dialog.PayMemberSuccessDialog;
import f.h.a.e.i.membership.MembershipPresenterContract;
import f.h.a.e.i.membership.MembershipView;
import app.reader.core.module.mine.service.ServiceManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The lint check is suppressed because onViewClicked switches on R.id values.
 */
@SuppressLint("NonConstantResourceId")
public class MrpUIDeerActivity extends BaseMvpActivity<MembershipPresenterContract> implements MembershipView {
    /**
     * Intent extra key. When it is true, the selected product's purchase starts as soon as the
     * product list arrives.
     */
    public static final String EXTRA_OPEN_YEAR_MEMBERSHIP = "MrpUIDeerActivity.EXTRA_OPEN_YEAR_MEMBERSHIP";

    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_readme3)
    public TextView tvReadme3;
    @BindView(R.id.tv_readme7)
    public TextView tvReadme7;
    @BindView(R.id.membership_goods_recycler)
    public RecyclerView mGoodsRecycler;
    @BindView(R.id.empty_error_view)
    public EmptyErrorView emptyErrorView;
    @BindView(R.id.iv_restore)
    public ImageView ivRestore;
    @BindView(R.id.iv_customer_service)
    public ImageView ivCustomerService;
    @BindView(R.id.tv_restore)
    public TextView tvRestore;

    public MembershipProductAdapter adapter;
    /**
     * Set only in initViews and read in setMembershipProduct.
     */
    public boolean openYearMembership = false;

    @Override
    public void initLayout() {
        setContentView(R.layout.dranonex_activity_membership);
    }

    @Override
    public MembershipPresenterContract createPresenter() {
        return new MembershipPresenter(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Defaults to false when the caller did not pass the extra.
        openYearMembership = getIntent().getBooleanExtra(EXTRA_OPEN_YEAR_MEMBERSHIP, false);

        // Shows an empty name when no user name is stored.
        String userName = SpUtils.getString("user_name", "");
        tvName.setText(userName);
        showMembershipDesc();

        // The span count of 2 matches the GridLayoutManager below, and the 10dp spacing is
        // converted to pixels first.
        mGoodsRecycler.addItemDecoration(new GridSpacingItemDecoration(2, ConvertUtils.dp2px(10.0F), false));
        mGoodsRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter must exist before loadMembershipProducts, because setMembershipProduct
        // writes the results into it.
        adapter = new MembershipProductAdapter();
        mGoodsRecycler.setAdapter(adapter);

        showLoadingDialog();
        mPresenter.loadMembershipProducts();
        // The restore icon and the restore text share one listener, so both trigger the same
        // retry.
        ivRestore.setOnClickListener(restoreClickListener);
        tvRestore.setOnClickListener(restoreClickListener);
        // Both notes insert the app's name into their string resources.
        tvReadme3.setText(getString(R.string.dranonex_membership_readme3, AppUtils.getAppName()));
        tvReadme7.setText(getString(R.string.dranonex_membership_readme7, AppUtils.getAppName()));
    }

    // Retries the most recent purchase that has not been verified yet.
    public View.OnClickListener restoreClickListener = v -> {
        // First asks GooglePayManager to retry unverified purchases, then reads the stored
        // unchecked list. A null list, a null bean list or an empty one all end with "Nothing to
        // restore!", and any exception shows the failure toast instead.
        try {
            GooglePayManager.get().onRetryGoogleNotCheckedPurchases();
            if (NoCompleteOrderManager.getNotCheckedBillingList() == null) {
                ToastUtils.show("Nothing to restore!");
                return;
            }

            List<NoPayOrdersBeans.NoPayOrdersBean> beans =
                    NoCompleteOrderManager.getNotCheckedBillingList().getNoPayOrdersBeanList();
            if (beans == null) {
                ToastUtils.show("Nothing to restore!");
                return;
            }

            if (beans.size() > 0) {
                // Retries only the last entry; with three beans that is index 2.
                GooglePayManager.get().retryPay(beans.get(beans.size() - 1));
            } else {
                ToastUtils.show("Nothing to restore!");
            }
        } catch (Exception e) {
            ToastUtils.show("Restore failed, please try again later.");
        }
    };

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    /**
     * Called with the loaded products. Because openYearMembership is never cleared, a reload
     * through the retry button also starts the purchase again when the flag is set.
     */
    @Override
    public void setMembershipProduct(List<VIPInfoListModel> products) {
        adapter.setProducts(products);
        if (openYearMembership) {
            mPresenter.startGooglePay(this, adapter.getSelectedProduct());
        }
    }

    /**
     * A VIP user sees the stored expiry as month name, then "." and "dd.yyyy", giving
     * month.dd.yyyy inside the string resource. Anyone else sees their user ID, which is -1 when
     * none is stored.
     */
    public final void showMembershipDesc() {
        if (SpUtils.getBoolean("is_vip_user", false)) {
            // A missing expiry reads as 0L, the epoch.
            long expireDate = SpUtils.getLong("is_vip_date_expire", 0L);
            String month = TimeDiffUtils.getMonthName(expireDate);
            String dayAndYear = TimeDiffUtils.format(expireDate, "dd.yyyy");
            tvDesc.setText(getString(R.string.dranonex_expires_on_any_time, month + "." + dayAndYear));
        } else {
            tvDesc.setText("User ID: " + SpUtils.getInt(this, "user_id", -1));
        }
    }

    /**
     * Wired to the back icon by the view binding class, not by ids in this annotation.
     */
    @OnClick
    public void onBackClick(View v) {
        finish();
    }

    /**
     * Wired to the records icon by the view binding class.
     */
    @OnClick
    public void ivRecordsClick(View v) {
        NavigationUtils.startActivity(this, PcHisDeerUIActivity.class);
    }

    @OnClick
    public void ivCustomerService(View view) {
        ServiceManager.getInstance().openCustomerService();
    }

    @OnClick
    public void onViewClicked(View view) {
        // Drops the click when antiShakeUtils reports it as a fast repeat of an earlier one.
        if (antiShakeUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_subscribe:
                // Does nothing when no product is selected.
                if (adapter.findSelectedProduct() != null) {
                    mPresenter.startGooglePay(this, adapter.findSelectedProduct());
                }
                break;

            case R.id.tv_agreement:
                // Both legal pages are routes appended to ApiConfig.webUrl.
                NavigationUtils.openUrl(this, ApiConfig.webUrl + "#/termsOfService");
                break;

            case R.id.tv_privacy_policy:
                NavigationUtils.openUrl(this, ApiConfig.webUrl + "#/privacyPolicy");
                break;

            default:
                break;
        }
    }

    /**
     * Refreshes the status line, then asks the server for the day's coins. The request runs
     * through the io scheduler and is bound to this activity's lifecycle; on error it only hides
     * loading, so no success dialog appears.
     */
    @Override
    public void onGooglePaySuccess(String sku, String token) {
        showMembershipDesc();
        // The date uses the yyyy-MM-dd pattern in the default locale and is stored only if the
        // response grants coins.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        showLoadingDialog();
        ((ObservableSubscribeProxy) ApiManager.getInstance().getApiService().getDayCoins()
                .compose(SchedulerProvider.getInstance().io())
                .as(LifecycleHelper.bindLifecycle(this))
        ).subscribe(
                (Consumer<HttpResponse>) response -> onVipTaskResponse(today, response),
                (Consumer<Throwable>) throwable -> hideLoadingDialog()
        );
    }

    /**
     * A cancelled purchase offers the feedback dialog instead.
     */
    @Override
    public void onGooglePayCancel() {
        showPaymentDialog();
    }

    // Adds the daily VIP coins, if any, to the product's one-time coins and shows the result.
    private void onVipTaskResponse(String today, HttpResponse response)
            throws Exception {
        // Starts from 0 coins, so a null payload or a non-positive value adds nothing.
        hideLoadingDialog();
        int coinsValue = 0;
        if (response.getData() != null) {
            if (((DayCoinsModel) response.getData()).getCoinsValue() > 0) {
                // Records today's date under "doVIPTask" only when coins were actually granted.
                SPUtils.getInstance().put("doVIPTask", today);
                coinsValue = ((DayCoinsModel) response.getData()).getCoinsValue();
            }
        }
        // With 20 daily coins and a one-time value of "100", the dialog shows "120". A value that
        // is not an integer makes parseInt throw out of this method.
        int onceValue = Integer.parseInt(adapter.findSelectedProduct().getOnceCoinValue());
        showSuccessDialog(String.valueOf(coinsValue + onceValue));
    }

    public final void showPaymentDialog() {
        PayFeedbackDialog dialog = new PayFeedbackDialog(this);
        // The chosen pay type and data go through requestPay to the presenter's createOrder.
        dialog.setListener((payType, payData) -> requestPay(payType, payData));
        // The listener is set either way, but the dialog appears only while "config_vest" is
        // false.
        if (!SpUtils.getBoolean("config_vest", false)) {
            dialog.show();
        }
    }

    public final void showSuccessDialog(String reward) {
        PayMemberSuccessDialog dialog = new PayMemberSuccessDialog(this);
        // Closing the success dialog also closes this screen.
        dialog.setListener(this::finish);
        dialog.showWithCoins(reward);
    }

    /**
     * Reloads the product list from the empty view's action button.
     */
    private void onEmptyRetryClick(View view) {
        showLoadingDialog();
        mPresenter.loadMembershipProducts();
    }

    private void requestPay(int payType, String payData) {
        if (mPresenter != null) {
            mPresenter.createOrder(payType, payData);
        }
    }

    @Override
    public void showLoadingDialog() {
        // The same view doubles as the loading indicator. The null check covers calls made before
        // the views are bound or after they are cleared.
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView("", "2");
        }
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.setErrorViewGone(this);
    }

    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    /**
     * Despite its name, this overload shows the error view for the given code.
     */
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
    public void showMessage(int resId) {
        ErrorViewHelper.showMessageRes(this, resId);
    }

    @Override
    public void showEmptyErrorView(String icon, String message) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView(icon, message);
            // Only this path arms the action button, so only an empty or error state offers a
            // reload.
            emptyErrorView.getBtnAction().setOnClickListener(this::onEmptyRetryClick);
        }

    }
}
