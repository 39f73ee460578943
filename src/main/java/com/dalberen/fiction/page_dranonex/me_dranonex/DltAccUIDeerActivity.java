/*
 * Runs a two-step account deletion screen: an info panel with the account's balances, then a
 * confirmation panel with an agreement checkbox and an apply button. Tapping apply with the box
 * checked queries the billing manager. The presenter is asked to delete the account only from the
 * billing callback's onHaveAutoRenewing with false. On success, local preferences and internal app
 * data are wiped, every activity is finished and the welcome screen opens. Back presses step from
 * the confirmation panel to the info panel before finishing. initData fixes the setup order:
 * billing callback, texts, listeners, then the account info request.
 */
package com.dalberen.fiction.page_dranonex.me_dranonex;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.CompoundButton;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.billing_dranonex.GooglePayManager;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.AccountCancellationInfo;
import com.dalberen.fiction.page_dranonex.me_dranonex.mvp.DeleteAccountPresenter;
import com.dalberen.fiction.page_dranonex.welcome_dranonex.WelcomeActivity;

import app.mvp.view.ErrorViewHelper;
import com.zalratec.app.base.util.NavigationUtils;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.util.ToastUtils;
import app.shared.core.databinding.ActivityDeleteAccountBinding;
import f.h.a.e.i.membership.AccountDeletePresenter;
import f.h.a.e.i.membership.AccountDeleteView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

/**
 * @decs: 注销账户
 */
public class DltAccUIDeerActivity extends BaseMvpActivity<AccountDeletePresenter> implements AccountDeleteView {


    /**
     * View binding inflated in initBinding; every other method reads views through it, so they
     * depend on initBinding having run first.
     */
    public ActivityDeleteAccountBinding binding;

    @Override
    public void initBinding() {
        binding = ActivityDeleteAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * 初始化支付
     */
    public final void initBilling() {
        // The callback passed here is the only place that decides deletion; onGooglePaySuccess and
        // onGooglePayCancel do nothing on this screen.
        GooglePayManager.get().initGoogleBilling(this, new GooglePayManager.GooglePayCallback() {
            @Override
            public void onGooglePaySuccess(String orderId, String token) {
            }

            @Override
            public void onHaveAutoRenewing(boolean havAutoRenewing) {
                // While auto-renewal is reported, the request stops at a toast and the user has to
                // submit again later. deleteAccount runs only when the flag is false.
                if (havAutoRenewing) {
                    ToastUtils.show("Please return to the current page to submit your cancellation application after cancelling your membership services.");
                } else {
                    mPresenter.deleteAccount();
                }
            }

            @Override
            public void onGooglePayCancel() {

            }
        });
    }

    public final void bindListeners() {
        binding.btnNext.setOnClickListener(this::showConfirmPanel);
        binding.cbAgree.setOnCheckedChangeListener(this::onAgreeCheckedChanged);
        // Single debouncing of 2000 ms ignores further taps on the apply button for two seconds
        // after one is handled, so rapid taps do not start several billing queries.
        ClickUtils.applySingleDebouncing(binding.btnApply, 2000L, this::onSubmitClick);
    }

    @Override
    public AccountDeletePresenter createPresenter() {
        return new DeleteAccountPresenter(this);
    }

    @Override
    public void deleteAccountFail() {
        ToastUtils.show(R.string.dranonex_delete_account_submitted_fail);
    }

    @Override
    public void deleteAccountSuccess() {
        ToastUtils.show(R.string.dranonex_delete_account_submitted_successfully);
        // Cleanup order: shared preferences first, then the app's internal data directory, then
        // all open activities. Last, the welcome screen is started with login_start_type 3 in its
        // bundle.
        SpUtils.clear();
        FileUtils.delete(PathUtils.getInternalAppDataPath());
        ActivityUtils.finishAllActivities();
        Bundle bundle = new Bundle();
        bundle.putInt("login_start_type",3);
        NavigationUtils.startActivityWithBundle(DltAccUIDeerActivity.this, WelcomeActivity.class, bundle);
    }

    public final void prepareViews() {
        // The app name string fills the placeholder in both hint texts.
        binding.tvHint.setText(getString(R.string.dranonex_delete_account_hint, getString(R.string.dranonex_app_name)));
        binding.tvHintDetails.setText(getString(R.string.dranonex_delete_account_hint_details, getString(R.string.dranonex_app_name)));
        // The title bar's back arrow goes through onBackPressed, so it steps back from the
        // confirmation panel exactly as the system back key does.
        binding.titleBar.setOnBackClickListener(this::exitConfirm);
    }


    private void showConfirmPanel(View view) {
        binding.llInfo.setVisibility(View.GONE);
        binding.llConfirm.setVisibility(View.VISIBLE);
    }

    /**
     * Only the apply button's background reflects the checkbox; the button stays clickable, and
     * onSubmitClick checks the box again before acting.
     */
    private void onAgreeCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.btnApply.setBackgroundResource(R.drawable.dranonex_bg_apply_for_cancellation);
        } else {
            binding.btnApply.setBackgroundResource(R.drawable.dranonex_bg_apply_for_cancellation_unselect);
        }
    }

    private void onSubmitClick(View view) {
        if (binding.cbAgree.isChecked()) {
            // 查詢Google支付訂單是否自動續費
            GooglePayManager.get().queryHaveAutoRenewing();
        } else {
            ToastUtils.show("Please agree to the Notices first.");
        }
    }

    @Override
    public void onBackPressed() {
        // 如果在二次确认页面
        if (binding.llConfirm.getVisibility() == View.VISIBLE) {
            binding.llInfo.setVisibility(View.VISIBLE);
            binding.llConfirm.setVisibility(View.GONE);
            // Unchecking the box also fires onAgreeCheckedChanged, which restores the unselected
            // background, so a later return to the confirmation panel starts unagreed.
            binding.cbAgree.setChecked(false);
        } else {
            finish();
        }
    }

    private void exitConfirm() {
        onBackPressed();
    }

    @Override
    public void showUserInfo(AccountCancellationInfo info) {
        // All five counts are turned into strings first because their character lengths decide
        // where each highlight span starts and ends.
        String coin = String.valueOf(info.getCoin());
        String bonus = String.valueOf(info.getBonus());
        String point = String.valueOf(info.getPoint());
        String free = String.valueOf(info.getFreePassCount());
        String books = String.valueOf(info.getUnlockedBooks());
        // The config_vest preference picks the template. The vest text shows coins, bonus and free
        // passes; the other adds points between bonus and free passes.
        if (SpUtils.getBoolean("config_vest", false)) {
            SpannableString allStr = new SpannableString(getString(R.string.dranonex_delete_account_details_vest_1, coin, bonus, free));
            // Span offsets are fixed character positions in the formatted template plus the
            // lengths of the values inserted before them. Example with coin "1200" and bonus "30":
            // coins cover 33 to 37, bonus covers 45 to 47, and free passes start at 54 + 6 = 60.
            // These constants must change with the string resources, since setSpan rejects a range
            // past the end of the text.
            allStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dranonex_theme_color)), 33, 33 + coin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allStr.setSpan(new TypefaceSpan("font/adamina_regular.otf"), 33, 33 + coin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            allStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dranonex_theme_color)), 41 + coin.length(), 41 + coin.length() + bonus.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allStr.setSpan(new TypefaceSpan("font/akrobat_extra_bold.otf"), 41 + coin.length(), 41 + coin.length() + bonus.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            allStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dranonex_theme_color)), 54 + coin.length() + bonus.length(), 54 + coin.length() + bonus.length() + free.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allStr.setSpan(new TypefaceSpan("font/akrobat_extra_bold.otf"), 54 + coin.length() + bonus.length(), 54 + coin.length() + bonus.length() + free.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvDetails.setText(allStr);
        } else {
            SpannableString allStr = new SpannableString(getString(R.string.dranonex_delete_account_details_1, coin, bonus, point, free));
            allStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dranonex_theme_color)), 33, 33 + coin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allStr.setSpan(new TypefaceSpan("font/adamina_regular.otf"), 33, 33 + coin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            allStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dranonex_theme_color)), 41 + coin.length(), 41 + coin.length() + bonus.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allStr.setSpan(new TypefaceSpan("font/akrobat_extra_bold.otf"), 41 + coin.length(), 41 + coin.length() + bonus.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            allStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dranonex_theme_color)), 41 + coin.length(), 41 + coin.length() + bonus.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allStr.setSpan(new TypefaceSpan("font/akrobat_extra_bold.otf"), 41 + coin.length(), 41 + coin.length() + bonus.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Points start at 51 plus the coin and bonus lengths. With coin "1200", bonus "30" and
            // point "5", points cover 57 to 58, and free passes then start at 63 + 7 = 70.
            allStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dranonex_theme_color)), 51 + coin.length() + bonus.length(), 51 + coin.length() + bonus.length() + point.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allStr.setSpan(new TypefaceSpan("font/akrobat_extra_bold.otf"), 51 + coin.length() + bonus.length(), 51 + coin.length() + bonus.length() + point.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            allStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dranonex_theme_color)), 63 + coin.length() + bonus.length() + point.length(), 63 + coin.length() + bonus.length() + point.length() + free.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allStr.setSpan(new TypefaceSpan("font/akrobat_extra_bold.otf"), 63 + coin.length() + bonus.length() + point.length(), 63 + coin.length() + bonus.length() + point.length() + free.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvDetails.setText(allStr);
        }

        // The unlocked book count is highlighted from the fixed offset 39 in a second template; a
        // count of "12" gives the range 39 to 41.
        SpannableString allStr2 = new SpannableString(getString(R.string.dranonex_delete_account_details_2, books));
        allStr2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dranonex_theme_color)), 39, 39 + books.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        allStr2.setSpan(new TypefaceSpan("font/akrobat_extra_bold.otf"), 39, 39 + books.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvDetailsBooks.setText(allStr2);

    }

    @Override
    public void initData() {
        // initBilling runs before bindListeners, so the billing callback is registered before the
        // apply button can be tapped. loadAccountInfo comes last, after texts and listeners are in
        // place.
        super.initData();
        initBilling();
        prepareViews();
        bindListeners();
        mPresenter.loadAccountInfo();
    }

    /**
     * This method and the view-state methods below all delegate to ErrorViewHelper, passing this
     * activity.
     */
    @Override
    public EmptyErrorView getErrorView() {
        return ErrorViewHelper.getErrorView(this);
    }

    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideEmptyErrorView(this);
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.hideLoadingDialog(this);
    }

    @Override
    public void showEmptyErrorView(String content, String errorType) {
        ErrorViewHelper.showEmptyErrorView(this, content, errorType);
    }

    @Override
    public void showLoadingDialog() {
        ErrorViewHelper.showLoadingDialog(this);
    }

    @Override
    public void showLoadingDialog(int type) {
        ErrorViewHelper.showLoadingDialog(this, type);
    }

    @Override
    public void showMessage(int resId) {
        ErrorViewHelper.showMessage(this, resId);
    }

    @Override
    public void showMessage(String message) {
        ErrorViewHelper.showMessage(this, message);
    }

    @Override
    public void showMessage(String message, int type) {
        ErrorViewHelper.showMessage(this, message, type);
    }
}
