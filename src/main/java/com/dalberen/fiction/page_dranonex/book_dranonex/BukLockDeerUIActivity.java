/*
 * Shows a list of batch chapter-unlock options for one book, lets the user pick one, and either
 * spends coins on it through the presenter or opens the coin purchase screen. onCreate reads the
 * book id and start chapter, then asks the presenter for the list and product data. The presenter
 * answers through showBatchUnlockList, the loading and error callbacks, and batchUnlockSuccess.
 * New lists and adapter selection changes both go through refreshUi, which recomputes cost,
 * balance and submit label from the stored coin balance.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.UnlockConsume;
import com.dalberen.fiction.page_dranonex.book_dranonex.mvp.BatchUnlockPresenterImpl;
import com.dalberen.fiction.page_dranonex.me_dranonex.TpDeerPayUIActivity;

import app.analytics.AdjustTracker;
import app.analytics.EventLabels;
import app.mvp.view.ErrorViewHelper;
import com.zalratec.app.base.util.NavigationUtils;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.util.ToastUtils;
import app.pay.dialog.PayFeedbackDialog;
import app.pay.dialog.PaySuccessDialog;
import com.zalratec.app.feature.reading.adapter.BatchUnlockAdapter;
import com.zalratec.app.page.book.contract.BatchUnlockPresenter;
import com.zalratec.app.page.book.contract.BatchUnlockView;
import f.h.a.e.reader.settings.ReaderSettings;

import java.util.List;
import java.util.Locale;

public class BukLockDeerUIActivity extends BaseMvpActivity<BatchUnlockPresenter> implements BatchUnlockView {
    /**
     * Used both as intent extra names and as saved-state keys, so the restore path in onCreate
     * reads what onSaveInstanceState wrote.
     */
    public static final String EXTRA_BOOK_ID = "BukLockDeerUIActivity.booId";
    public static final String EXTRA_START_CHAPTER = "BukLockDeerUIActivity.startChapter";
    
    // Bind the view with butterknife
    @BindView(R.id.clContent)
    public ConstraintLayout clContent;
    @BindView(R.id.mUnlockList)
    public RecyclerView mUnlockList;
    @BindView(R.id.tvCoins)
    public TextView tvCoins;
    @BindView(R.id.mBalance)
    public TextView mBalance;
    @BindView(R.id.mEmptyErrorView)
    public EmptyErrorView mEmptyErrorView;
    @BindView(R.id.mSubmit)
    public TextView mSubmit;
    @BindView(R.id.mCostCoins)
    public TextView mCostCoins;
    @BindView(R.id.tip)
    public TextView tip;
    @BindView(R.id.tvStart)
    public TextView tvStart;
    @BindView(R.id.tvDownload)
    public TextView tvDownload;

    /**
     * Created in initViews as an inline subclass so every selection change calls refreshUi through
     * onAdapterChanged.
     */
    public BatchUnlockAdapter adapter;
    public int bookId;
    public int startChapter;
    /**
     * Per-book auto-unlock flag read from preferences in onCreate and passed to the presenter on
     * each refreshUi.
     */
    public boolean autoUnlock;
    // Set once the unlock list has been shown; the list is reloaded on resume from then on
    public boolean needsReload = false;

    @Override
    public void initContentView() {
        setContentView(R.layout.dranonex_activity_batch_unlock);
    }

    @Override
    public void initViews() {
        mEmptyErrorView.getBtnAction().setOnClickListener(v -> onRetryClicked(v));
        
        // The balance is read from preferences rather than from the presenter, and coins and bonus
        // are formatted into one string.
        int coin = SpUtils.getInt("balance_coin", 0);
        int bonus = SpUtils.getInt("balance_bonus", 0);
        mBalance.setText(getString(R.string.dranonex_balance_coin, coin, bonus));
        
        adapter = new BatchUnlockAdapter(this) {
            @Override
            public void onSelectionChanged() {
                onAdapterChanged(BukLockDeerUIActivity.this);
            }
        };
        
        mUnlockList.setLayoutManager(new LinearLayoutManager(this));
        adapter.setNightMode(ReaderSettings.getInstance().isDarkMode());
        mUnlockList.setAdapter(adapter);
        applyTheme(ReaderSettings.getInstance().isDarkMode());
    }

    /**
     * Switches background and text colors between the night and day palettes for these five views;
     * the list's own colors are set through adapter.setNightMode.
     */
    public final void applyTheme(boolean night) {
        if (night) {
            clContent.setBackgroundColor(ContextCompat.getColor(this, R.color.dranonex_book_catalog_bg_11_night));
            tvDownload.setTextColor(ContextCompat.getColor(this, R.color.dranonex_white));
            tvCoins.setTextColor(ContextCompat.getColor(this, R.color.dranonex_tv_catalog_total));
            mBalance.setTextColor(ContextCompat.getColor(this, R.color.dranonex_color_resend_enable_false));
            tip.setTextColor(ContextCompat.getColor(this, R.color.dranonex_tv_catalog_total));
        } else {
            clContent.setBackgroundColor(ContextCompat.getColor(this, R.color.dranonex_white));
            tvDownload.setTextColor(ContextCompat.getColor(this, R.color.dranonex_book_page_font));
            tvCoins.setTextColor(ContextCompat.getColor(this, R.color.dranonex_color_resend_enable_false));
            mBalance.setTextColor(ContextCompat.getColor(this, R.color.dranonex_tv_catalog_total));
            tip.setTextColor(ContextCompat.getColor(this, R.color.dranonex_color_resend_enable_false));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Saved state is used only when it holds the book id key; otherwise both values come from
        // the intent, defaulting to 0 when absent.
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_BOOK_ID)) {
            bookId = savedInstanceState.getInt(EXTRA_BOOK_ID);
            startChapter = savedInstanceState.getInt(EXTRA_START_CHAPTER);
        } else {
            bookId = getIntent().getIntExtra(EXTRA_BOOK_ID, 0);
            startChapter = getIntent().getIntExtra(EXTRA_START_CHAPTER, 0);
        }
        
        // The key is built per book, e.g. bookId 42 reads is_auto_unlock_42; the default is false.
        autoUnlock = SpUtils.getBoolean("is_auto_unlock_" + bookId, false);
        // Both loads use mPresenter, so it must exist once super.onCreate returns.
        mPresenter.loadBatchUnlockList(bookId, startChapter);
        mPresenter.loadBookProduct();
    }

    @Override
    public BatchUnlockPresenter createPresenter() {
        return new BatchUnlockPresenterImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Until a list has been shown the flag is false, so onResume does not repeat the load that
        // onCreate already started.
        if (needsReload) {
            mPresenter.loadBatchUnlockList(bookId, startChapter);
        }
    }

    @Override
    public void showBatchUnlockList(List<UnlockConsume> list) {
        needsReload = true;
        adapter.setData(list);
        refreshUi();
    }

    /**
     * Cost is the selected option's coinConsume, or 0 when nothing is selected. The label compares
     * only balance_coin with the cost and ignores bonus: with 50 coins, 100 bonus and a cost of 80
     * it shows the buy-more label. A cost of 0 passes for any non-negative balance.
     */
    public final void refreshUi() {
        UnlockConsume item = adapter.getSelected();
        int cost = item == null ? 0 : item.coinConsume;
        mCostCoins.setText(String.format(Locale.getDefault(), "%d", cost));
        
        int coin = SpUtils.getInt("balance_coin", 0);
        int bonus = SpUtils.getInt("balance_bonus", 0);
        mBalance.setText(getString(R.string.dranonex_balance_coin, coin, bonus));
        
        mSubmit.setText(getString(SpUtils.getInt("balance_coin", 0) >= cost 
                ? R.string.dranonex_unlock_and_download 
                : R.string.dranonex_buy_more_coins));
        
        // The presenter gets the auto-unlock flag again on every refresh, including each selection
        // change.
        mPresenter.setAutoUnlock(bookId, autoUnlock);
    }

    @Override
    public void batchUnlockSuccess() {
        ToastUtils.show("You have unlock the selected chapters successfully");
        finish();
    }

    @OnClick({R.id.iv_close})
    public void close(View v) {
        finish();
    }

    private void onRetryClicked(View src) {
        mPresenter.loadBatchUnlockList(bookId, startChapter);
    }

    @Override
    public EmptyErrorView getErrorView() {
        return mEmptyErrorView;
    }

    @Override
    public void hideLoadingDialog() {
        mEmptyErrorView.setVisibility(View.GONE);
    }

    /**
     * Stores the two ids under the same keys that onCreate checks when restoring.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_BOOK_ID, bookId);
        outState.putInt(EXTRA_START_CHAPTER, startChapter);
    }

    /**
     * Re-reads the stored balance, reapplies the auto-unlock flag and refreshes the cost and
     * submit label before showing the success dialog.
     */
    public void paySuccess() {
        int coin = SpUtils.getInt("balance_coin", 0);
        int bonus = SpUtils.getInt("balance_bonus", 0);
        mBalance.setText(getString(R.string.dranonex_balance_coin, coin, bonus));
        mPresenter.setAutoUnlock(bookId, autoUnlock);
        refreshUi();
        
        PaySuccessDialog dialog = new PaySuccessDialog(this, 
            ReaderSettings.getInstance().isDarkMode(), 
            R.string.dranonex_you_have_successfully_purchased_coins);
        // When the dialog's listener fires, it resets the payment_successful preference to false.
        dialog.setListener(() -> SpUtils.put(Utils.getApp(), "payment_successful", false));
        dialog.show();
    }

    public void showFeedbackDialog() {
        PayFeedbackDialog dialog = new PayFeedbackDialog(this);
        dialog.setListener((position, content) -> submitFeedback(position, content));
        dialog.show();
    }

    private void submitFeedback(int position, String content) {
        // Guarded so that feedback submitted with no presenter is silently dropped.
        if (mPresenter != null) {
            mPresenter.submitFeedback(position, content);
        }
    }

    /**
     * The error view, shown in its empty state, serves as the loading indicator; hideLoadingDialog
     * hides the same view.
     */
    @Override
    public void showLoadingDialog() {
        mEmptyErrorView.setVisibility(View.VISIBLE);
        mEmptyErrorView.showEmptyView("", "3");
    }

    @OnClick({R.id.mSubmit})
    public void submit(View view) {
        // Nothing happens when no option is selected. The event depends on whether unlockType is 0
        // or any other type, and it is sent before the balance check, so it fires even when the
        // user is sent to buy coins.
        UnlockConsume item = adapter.getSelected();
        if (item != null) {
            if (item.unlockType == 0) {
                AdjustTracker.trackAdjustEvent(EventLabels.batchUnlockDisplayAlt);
            } else {
                AdjustTracker.trackAdjustEvent(EventLabels.unlockAnythingChapter);
            }
            
            int coin = SpUtils.getInt("balance_coin", 0);
            // Uses the same coin-only comparison as refreshUi, so the action matches the label: a
            // cost of 80 with 80 coins unlocks, with 79 it does not.
            if (coin >= item.coinConsume) {
                mPresenter.unlockChapters(bookId, startChapter, item.unlockType, item.coinConsume);
            } else {
                // The pay screen opens only when showForceLoginDialog returns false; when it
                // returns true nothing further happens here.
                if (!NavigationUtils.showForceLoginDialog()) {
                    NavigationUtils.startActivity(this, TpDeerPayUIActivity.class);
                }
            }
        }
    }

    /**
     * These view-contract callbacks each delegate to ErrorViewHelper, passing this activity along
     * with the given text, code or resource.
     */
    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    @Override
    public void showEmptyErrorView(String title, String message) {
        ErrorViewHelper.showErrorView(this, title, message);
    }

    @Override
    public void showLoadingDialog(int flags) {
        ErrorViewHelper.showErrorViewWithCode(this, flags);
    }

    @Override
    public void showMessage(int resId) {
        ErrorViewHelper.showMessageRes(this, resId);
    }

    @Override
    public void showMessage(String message) {
        ErrorViewHelper.showMessageText(this, message);
    }

    @Override
    public void showMessage(String message, int code) {
        ErrorViewHelper.showMessageUnlessCode(this, message, code);
    }

    /**
     * Static bridge called by the adapter subclass from initViews; it only runs refreshUi on the
     * given activity.
     */
    public static void onAdapterChanged(BukLockDeerUIActivity activity) {
        activity.refreshUi();
    }
}
