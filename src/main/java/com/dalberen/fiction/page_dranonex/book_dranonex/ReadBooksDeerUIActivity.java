/*
 * Runs the book reading screen, which shows the pages of a book, lets the reader move between
 * chapters, and handles unlock, payment, feedback and bookshelf actions. initComponents wires the
 * drawer, the page adapter, the page view and the menu, then loadReaderData asks ReadBookPresenter
 * for the book detail, the chapters, the unlock state, the products, the pass card and the
 * recommendations. The presenter answers through the ReadBookView callbacks, and the load,
 * load-more and rebuild callbacks flatten the previous, current and next chapters into
 * chapterAdapter through refreshTxtChapters. currentPosition is the shared index into that flat
 * page list, and page events, rebuilds and menu actions all read or update it. An 8-second timer
 * shows the error view unless the initial chapters arrive first, and EventBus events keep the
 * bookshelf, download and lock state in step with other screens.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex;

import android.annotation.SuppressLint;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import com.blankj.utilcode.util.CollectionUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BaseMvpActivity;
import com.dalberen.fiction.base_dranonex.web2App.Web2AppProvider;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.DrawerLayoutCatalogView;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.EmptyErrorView;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.MyCustomDialog;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.AddBookshelf;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BatchUnlockButton;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookBackgroundBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookDetailsBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.CataloguesBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.PassCard;
import com.dalberen.fiction.page_dranonex.book_dranonex.datasource.ReadTaskTools;
import com.dalberen.fiction.page_dranonex.book_dranonex.dialog.QuickPayDialog;
import com.dalberen.fiction.page_dranonex.book_dranonex.mvp.ReadBookPresenter;
import com.dalberen.fiction.page_dranonex.book_dranonex.widget.BookGuideView;
import com.dalberen.fiction.page_dranonex.book_dranonex.widget.BookPageMenu;
import com.dalberen.fiction.page_dranonex.book_dranonex.widget.BookPageView;
import com.dalberen.fiction.page_dranonex.book_dranonex.widget.ChapterUnlockView;
import com.dalberen.fiction.page_dranonex.book_dranonex.widget.ReadTaskProgressView;
import com.dalberen.fiction.page_dranonex.me_dranonex.TpDeerPayUIActivity;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.BikiniBottomBean;
import com.dalberen.fiction.page_dranonex.me_dranonex.mvp.BikiniBottomPresenter;
import com.dalberen.fiction.page_dranonex.share_dranonex.XShare;
import com.gyf.immersionbar.BarHide;

import app.analytics.AdjustTracker;
import app.analytics.EventLabels;
import app.analytics.EventTracker;
import app.analytics.FacebookAnalytics;
import com.zalratec.app.base.config.ApiConfig;
import app.mvp.view.ErrorViewHelper;
import app.api.ApiManager;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import app.novel.core.base.util.rx.LifecycleHelper;
import com.blankj.utilcode.util.LogUtils;
import com.zalratec.app.base.util.NavigationUtils;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.util.ToastUtils;
import f.h.a.e.account.FeatureConfig;
import app.library.state.IntFlagPair;
import app.pay.dialog.PayFeedbackDialog;
import app.pay.dialog.PaySuccessDialog;
import f.h.a.e.reader.ReadBooksUiAdapter;
import app.novel.core.feature.reader.adapter.ChapterAdapter;
import app.reader.dialog.BookFeedbackDialog;
import app.reader.dialog.BookMoreDialog;
import app.reader.dialog.ReadBackConfirmDialog;
import app.reader.dialog.RecommendBookDialog;
import reader.model.MarkerState;
import reader.model.PositionHolder;
import reader.page.ReaderConfig;
import reader.page.TextChapterCache;
import reader.page.TxtPage;
import f.h.a.e.reader.session.BookRecommendStore;
import f.h.a.e.reader.session.ReadTaskManager;
import f.h.a.e.reader.settings.ReaderSettings;
import app.reader.core.page.book.contract.ReadBookView;

import com.blankj.utilcode.util.GsonUtils;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class ReadBooksDeerUIActivity extends BaseMvpActivity<ReadBookPresenter> implements ReadBookView {
    @BindView(R.id.readTaskProgressView)
    public ReadTaskProgressView readTaskProgressView;
    @BindView(R.id.pageView)
    public BookPageView mPageView;
    @BindView(R.id.ivBackground)
    public ImageView ivBackground;
    @BindView(R.id.mPageHeader)
    public LinearLayout mPageHeader;
    @BindView(R.id.tvPageHeaderTitle)
    public TextView tvPageHeaderTitle;
    @BindView(R.id.mPageFooter)
    public LinearLayout mPageFooter;
    @BindView(R.id.tvProgressFooter)
    public TextView tvProgressFooter;
    @BindView(R.id.mPageMenu)
    public BookPageMenu mPageMenu;
    @BindView(R.id.mDrawerLayout)
    public DrawerLayout mDrawerLayout;
    @BindView(R.id.mCatalogView)
    public DrawerLayoutCatalogView mCatalogView;
    @BindView(R.id.mBookGuideView)
    public BookGuideView mBookGuideView;
    @BindView(R.id.emptyErrorView)
    public EmptyErrorView emptyErrorView;
    /**
     * Holds the pages of up to three chapters, previous, current and next, joined in that order by
     * refreshTxtChapters. It is null until createChapterAdapter runs.
     */
    public ChapterAdapter chapterAdapter;
    /**
     * Read from the "book_id" extra. It stays -1 when the extra is missing.
     */
    public int bookId = -1;
    /**
     * Chapter number, raised to at least 1 when it comes from the intent or the catalog. It also
     * follows the chapter of each page shown and is passed to loadBookDetail on reload.
     */
    public int chapterIndex;
    /**
     * Index into chapterAdapter's flat page list, not a chapter-relative page number. It must be
     * remapped whenever the list is replaced, which the load-more and rebuild callbacks do.
     */
    public int currentPosition = 0;
    public BookMoreDialog settingsDialog;
    /**
     * Seconds since the epoch, set when the reader crosses into chapter freeChapter + 1.
     */
    public long unlockTimestamp;
    /**
     * Set when the chapter list activity is opened. onRestart then reloads the book detail once
     * and clears the flag.
     */
    public boolean returnFromLock = false;
    /**
     * Worked out in onLoadBookDetailSuccess from VIP status, the "interShow" preference and the
     * coin unlock state.
     */
    public boolean showInterstitial;
    /**
     * The 8-second load timeout. It is disposed in onLoadInitialSuccess and onDestroy.
     */
    public Disposable timerDisposable;
    /**
     * Built once on first use and reused after that.
     */
    public MyCustomDialog addLibraryDialog;
    /**
     * Starts non-empty, so onCoinUnlock fetches payment info instead of opening the pay page. Only
     * an empty value sends the user straight to TpDeerPayUIActivity.
     */
    public String paymentSummary;
    /**
     * Last value delivered by loadPaymentConfig. onCoinUnlock falls back to it when a fresh
     * payment request fails.
     */
    public BikiniBottomBean paymentInfo;

    public ReadBooksDeerUIActivity() {
        // Fails with a NullPointerException at construction if FeatureConfig has no instance yet.
        Objects.requireNonNull(FeatureConfig.getInstance());
        paymentSummary = "Primeval";
    }

    @Override
    public void setupContentView() {
        // FLAG_SECURE stops screenshots and screen recording of this window. Both flags are set
        // before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.dranonex_activity_read_book);
    }

    /**
     * Mode 1 hides the header and footer and goes through switchToSimulation, while any other mode
     * keeps them visible and uses switchPageMode. After the switch the pages are rebuilt so the
     * content is paginated for the new mode.
     */
    public final void applyPageMode(final int pageMode) {
        mPageHeader.setVisibility(pageMode == 1 ? View.GONE : View.VISIBLE);
        mPageFooter.setVisibility(pageMode == 1 ? View.GONE : View.VISIBLE);
        if (1 != pageMode) {
            mPageView.switchPageMode(pageMode, true);
        } else {
            mPageView.switchToSimulation(pageMode);
        }
        LogUtils.d("Bag upPageMode rebuildPosition :: " + mPageView.getLastSelectedPosition());
        mPresenter.rebuildPages(true);
        // The guide is never shown for mode 2. Any other mode shows it while
        // isHorizontalGuideTipsShown returns true.
        if (pageMode != 2 && ReaderSettings.getInstance().isHorizontalGuideTipsShown()) {
            mBookGuideView.showGuide(pageMode);
        }
    }

    /**
     * Retry handler for the error view. If the presenter already has pages, only the next page is
     * requested. Otherwise loadReaderData repeats the whole load and starts a new timeout.
     */
    private void onEmptyRetry(View view) {
        showLoadingDialog();
        String st = "sss showEmptyErrorView mPresenter.isValidTxtChapters() : " + mPresenter.isPageReady();
        if (mPresenter.isPageReady()) {
            mPresenter.loadNextPage();
        } else {
            loadReaderData();
        }
    }

    // 跳转福利页面
    private void openWelfarePage(View view, View dialog) {
        // The URL is ApiConfig.webUrl followed by a hash route with hideNav=1. The two-view
        // signature matches the MyCustomDialog click callback used in showAddLibraryDialog.
        NavigationUtils.openUrl(this, ApiConfig.webUrl + "#/welfarePage?hideNav=1");
    }

    @SuppressLint("MissingPermission")
    @Override
    public void showEmptyErrorView(String msg, String code) {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setEmptyBackgroundResource();
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(msg, code);
        emptyErrorView.getBtnAction().setOnClickListener(this::onEmptyRetry);
    }

    @Override
    public void hideEmptyErrorView() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingDialog() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView("","2");
    }

    @Override
    public void hideLoadingDialog() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibilityGone();
    }

    /**
     * Consumer for loadPaymentConfig. The throws clause matches the Rx consumer signature.
     */
    private void setPaymentInfo(BikiniBottomBean paymentInfo) throws Exception {
        String st = "queryPayment: " + GsonUtils.toJson(paymentInfo);
        this.paymentInfo = paymentInfo;
    }

    public final void onPaymentDismissed() {
    }

    /**
     * Listener for auto-read changes from the page view. When auto read stops outside mode 2, the
     * current page mode is applied again, which also rebuilds the pages.
     */
    private void onAutoReadStateChanged(boolean autoRead) {
        try {
            if (!autoRead && ReaderSettings.getInstance().getPageMode() != 2) {
                int mode = ReaderSettings.getInstance().getPageMode();
                ReaderSettings.getInstance().setPageMode(mode);
                applyPageMode(mode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until the book details have loaded.
     */
    public final void openShareDialog() {
        if (mPresenter.bookDetails != null) {
            new XShare.Builder(this)
                    .setBookDetails(mPresenter.bookDetails)
                    .setDarkTheme(ReaderSettings.getInstance().isDarkMode())
                    .createDialog()
                    .show();
        }
    }

    private void closeCatalogDrawer(View view) {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawers();
        }
    }

    /**
     * Runs 500 ms after each onResume. The Long argument is the timer tick and is not read.
     */
    private void hideStatusBarDelayed(Long aLong) throws Exception {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
        immersionBar.init();
    }

    /**
     * The chapter goes into the "book_chapter" extra, which createPresenter raises to at least 1.
     * For example, a chapterId of 0 opens chapter 1.
     */
    public static void start(Context context, int bookId, int chapterId) {
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", bookId);
        bundle.putInt("book_chapter", chapterId);
        NavigationUtils.startActivityWithBundle(context, ReadBooksDeerUIActivity.class, bundle);
    }

    /**
     * Shows BookFeedbackDialog in the current dark-mode theme. The chosen reason code and note go
     * to purchaseChapter, which attaches the visible page text.
     */
    public final void showPurchaseDialog() {
        BookFeedbackDialog dialog = new BookFeedbackDialog(this, ReaderSettings.getInstance().isDarkMode());
        dialog.setFeedbackListener((i, s) -> {
            purchaseChapter(i, s);
        });
        dialog.show();
    }

    @Override
    public ReadBookPresenter createPresenter() {
        // If "book_chapter" is missing, the default of 1 applies. Negative or zero values are also
        // raised to 1.
        chapterIndex = getIntent().getIntExtra("book_chapter", 1);
        if (chapterIndex < 1) {
            chapterIndex = 1;
        }
        bookId = getIntent().getIntExtra("book_id", -1);
        return new ReadBookPresenter(this, bookId);
    }

    /**
     * Runs when the coin purchase success dialog fires its listener. onPaymentDismissed is called
     * only while the "payment_successful" preference is false or absent.
     */
    private void showPaymentDialogIfNeeded() {
        boolean b = SpUtils.getBoolean(Utils.getApp(), "payment_successful", false);
        if (!b) {
            onPaymentDismissed();
        }
    }

    public final void initBikiniPresenter() {
        // The presenter is not kept. Its results reach this activity only through the
        // ReadBooksUiAdapter wrapper.
        BikiniBottomPresenter bikiniBottomPresenter = new BikiniBottomPresenter(new ReadBooksUiAdapter(this));
        bikiniBottomPresenter.loadPaymentInfo();
    }

    private void applyBatchUnlockButton(BatchUnlockButton batchUnlockButton) throws Exception {
        // A null response leaves the menu's current batch unlock button unchanged.
        if (batchUnlockButton != null) {
            mPageMenu.setBatchUnlockButton(batchUnlockButton);
        }
    }

    private void updatePaymentSummary(BikiniBottomBean bikiniBottomBean) {
        // Stores the payment bean as JSON text. Any non-empty result keeps onCoinUnlock on the
        // network path.
        paymentSummary = FeatureConfig.getInstance().toJson(bikiniBottomBean);
    }

    /**
     * Builds the text sent with feedback. In mode 2 with a page above, that page's text comes
     * first, then a space, then the current page's text. For example, "A" and "B" give "A B", and
     * with no page above the result is " B". The chapter reported is that of the current page.
     */
    private void purchaseChapter(int reason, String note) {
        String content = "";
        if (2 == mPageView.getPageMode() && currentPosition > 0) {
            content = chapterAdapter.getItem(currentPosition - 1).getContent();
        }
        if (currentPosition >= 0) {
            TxtPage item = chapterAdapter.getItem(currentPosition);
            content += " " + item.getContent();
            mPresenter.submitFeedback(reason, note, item.getChapter(), content);
        }
    }

    private void sendPayFeedback(int type, String desc) {
        // The presenter may already be gone if the dialog callback fires late, so it is checked
        // for null.
        if (mPresenter != null) {
            mPresenter.sendFeedback(type, desc);
        }
    }

    public final void showPayFeedbackDialog() {
        PayFeedbackDialog dialog = new PayFeedbackDialog(this, ReaderSettings.getInstance().isDarkMode());
        dialog.setListener((i, s) -> {
            sendPayFeedback(i, s);
        });
        // The listener is attached in every case, but the dialog only appears when the
        // "config_vest" preference is false.
        if (!SpUtils.getBoolean("config_vest", false)) {
            dialog.show();
        }
    }

    public final void refreshAfterPay() {
        // The success dialog is shown even without a presenter. Only the product reload depends on
        // one.
        showCoinPurchaseSuccess();
        if (mPresenter == null) {
            return;
        }
        mPresenter.loadBillingProducts();
    }

    public final void showCoinPurchaseSuccess() {
        PaySuccessDialog dialog = new PaySuccessDialog(this, ReaderSettings.getInstance().isDarkMode(), R.string.dranonex_you_have_successfully_purchased_coins);
        // Closing this dialog leads to showPaymentDialogIfNeeded.
        dialog.setListener(this::showPaymentDialogIfNeeded);
        dialog.show();
    }

    public final void showUnlockChoiceDialog() {
        // Confirm adds the book to the library and keeps the reader open. Cancel closes the dialog
        // and finishes the activity. The listener is attached after show.
        ReadBackConfirmDialog dialog = new ReadBackConfirmDialog(this, bookId);
        dialog.show();
        dialog.setListener(new ReadBackConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                mPresenter.addToLibrary();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();

                finish();
            }
        });
    }

    public final void showExitDialog() {
        // Shows the presenter's recommended books. The dialog's listener closes the reader.
        RecommendBookDialog dialog = new RecommendBookDialog(this, bookId, mPresenter.recommendBeans);
        dialog.show();
        dialog.setListener(this::finish);
    }

    public final void loadPaymentConfig() {
        // The request runs on the IO scheduler and delivers on the main thread. Unlike
        // loadBatchUnlockButton, it is not bound to the lifecycle, and its errors are dropped
        // without effect.
        ApiManager.getInstance().getApiService().getBikiniBottomInfo().map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(paymentInfo -> setPaymentInfo(paymentInfo), throwable -> {
                });
    }

    public final void loadBatchUnlockButton() {
        // Bound to the lifecycle, so a response after destroy is not delivered. Errors go to
        // LifecycleHelper.logError. It runs on first load and again on every onResume.
        ApiManager.getInstance().getApiService().getBatchUnlockButton(mPresenter.bookId).map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .as(LifecycleHelper.bindLifecycle(this))
                .subscribe(batchUnlockButton -> applyBatchUnlockButton(batchUnlockButton), LifecycleHelper::logError);
    }

    /**
     * Decides what leaving the reader does. Without book details it simply finishes. Otherwise the
     * recommendation dialog wins whenever its flag is set and recommendations exist, even for a
     * book already on the shelf. A shelved book finishes next. An unshelved book with the
     * add-library flag set gets the confirm dialog, and any other case finishes.
     */
    public final void onExitRequested() {
        if (mPresenter.bookDetails == null) {
            finish();
            return;
        }
        if (BookRecommendStore.getInstance().isBookRecommendShown(bookId) && CollectionUtils.isNotEmpty(mPresenter.recommendBeans)) {
            showExitDialog();
        } else if (mPresenter.bookDetails.isOnBookshelf()) {
            finish();
        } else if (BookRecommendStore.getInstance().isAddLibraryShown(bookId)) {
            showUnlockChoiceDialog();
        } else {
            finish();
        }
    }

    public final void loadReaderData() {
        // Starts every request at once and does not wait between them. Only loadBookDetail uses
        // chapterIndex, so a catalog jump or retry reloads from the current chapter.
        loadBatchUnlockButton();
        mPresenter.loadUnlockState();
        mPresenter.loadBillingProducts();
        mPresenter.loadFreePassCard();
        mPresenter.loadRecommends();
        mPresenter.loadBonusUnlockState();
        mPresenter.loadBookDetail(this.chapterIndex);
        mPresenter.reportRead();
        // Show the error view if the initial chapters have not arrived within 8 seconds
        timerDisposable = Observable.timer(8000L, TimeUnit.MILLISECONDS)
                .compose(MainScheduler.get())
                .subscribe(along -> onDetailTimeout(along));
    }

    /**
     * The tick value is not read. Code "1" separates this timeout error from the loading state,
     * which uses "2".
     */
    private void onDetailTimeout(Long l) throws Exception {
        String st = "sss refreshBookDetail timer 00: " + l;
        showEmptyErrorView("", "1");
    }

    public final void applyReadingTheme() {
        // The status bar is set to light icons before the page colors are applied.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(false);
        immersionBar.init();

        //背景与文字颜色

        applyBackground();
        // The text color is applied before the header, footer and progress view, so all of them
        // follow the same page style.
        ReaderConfig.getInstance().applyTextColor();
        applyHeaderTextColor();
        readTaskProgressView.applyTheme();
    }

    /**
     * currentPosition is updated even when no page exists at that index. An empty name or
     * page-number text leaves the previous header or footer text in place.
     */
    public final void refreshPageHeader(int position) {
        LogUtils.d("Bag refreshPageHeader position ::" + position);
        this.currentPosition = position;
        TxtPage txtPage = chapterAdapter.getItem(position);
        if (txtPage == null) {
            return;
        }
        String name = txtPage.getName();
        if (mPageHeader != null) {
            //设置 header
            if (!TextUtils.isEmpty(name)) {
                tvPageHeaderTitle.setText(name);
            }
            String readProgress = txtPage.getPageNumberText();
            LogUtils.d("Bag refreshPageHeader progress ::" + readProgress);
            if (!TextUtils.isEmpty(readProgress)) {
                tvProgressFooter.setText(readProgress);
            }
        }
    }

    /**
     * Detaches every callback that points back at this activity, so late events from the drawer,
     * dialog, menu, page view or adapter find no listener. Called from onDestroy.
     */
    public final void releaseListeners() {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawers();
        }
        if (mCatalogView != null) {
            mCatalogView.onDestroyView();
        }
        if (settingsDialog != null) {
            settingsDialog.setListener(null);
        }
        if (mPageMenu != null) {
            mPageMenu.setMenuAction(null);
        }
        if (mPageView != null) {
            mPageView.setOnPageGestureListener(null);
        }
        if (chapterAdapter != null) {
            chapterAdapter.setUnlockListener(null);
        }
    }

    /**
     * Any MarkerState event on the main thread redraws the pages so their lock and pay state
     * refresh. The event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayRefreshEvent(MarkerState markerState) {
        if (chapterAdapter != null) {
            chapterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Saves the chapter and progress of the page at currentPosition when leaving the screen. A
     * missing page saves nothing.
     */
    public final void saveReadingProgress() {
        if (mPresenter == null || mPageView == null || currentPosition < 0) {
            return;
        }
        TxtPage txtPage = chapterAdapter.getItem(currentPosition);
        if (txtPage != null) {
            ReadTaskManager.getInstance().saveReadProgressAndStop(txtPage.getChapter(), txtPage.getProgress());
        }
    }

    /**
     * An image style loads its picture with Glide and parses the text color string with
     * Color.parseColor, which throws on a malformed value. A color style uses a ColorDrawable from
     * its resource. When bgDarkMode is 0 the fixed reading color is used, otherwise the style's
     * own text color. The title stays at 40% opacity.
     */
    public final void applyBackground() {
        BookBackgroundBean pageStyle = ReaderSettings.getInstance().getPageStyle();
        int headerColor = Color.TRANSPARENT;
        if (pageStyle.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
            BookBackgroundBean.BackgroundImage image = pageStyle.getBackgroundImage();
            Glide.with(ivBackground).load(image.getBgImg()).into(ivBackground);
            headerColor = Color.parseColor(image.getBgTextColor());
        } else {
            BookBackgroundBean.BackgroundColor color = pageStyle.getBackgroundColor();
            ivBackground.setImageDrawable(new ColorDrawable(ContextCompat.getColor(Utils.getApp(), color.getBgResource())));
            if (color.getBgDarkMode() == 0) {
                headerColor = ContextCompat.getColor(Utils.getApp(), R.color.dranonex_book_read_color);
            } else {
                headerColor = ContextCompat.getColor(Utils.getApp(), color.getTextColor());
            }
        }
        tvPageHeaderTitle.setTextColor(headerColor);
        tvPageHeaderTitle.setAlpha(0.4f);
    }

    /**
     * Uses the same color rule as applyBackground, but applies it to the footer progress text.
     */
    public final void applyHeaderTextColor() {
        BookBackgroundBean pageStyle = ReaderSettings.getInstance().getPageStyle();
        int textColor = Color.TRANSPARENT;
        if (pageStyle.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
            textColor = Color.parseColor(pageStyle.getBackgroundImage().getBgTextColor());
        } else {
            BookBackgroundBean.BackgroundColor backgroundColor = pageStyle.getBackgroundColor();
            if (backgroundColor.getBgDarkMode() == 0) {
                textColor = ContextCompat.getColor(Utils.getApp(), R.color.dranonex_book_read_color);
            } else {
                textColor = ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor());
            }
        }
        tvProgressFooter.setTextColor(textColor);
        tvProgressFooter.setAlpha(0.4f);
    }

    public final void initImmersionBar() {
        // The progress view gets its own ImmersionBar for this activity.
        readTaskProgressView.setImmersionBar(ImmersionBar.with(this));
    }

    public final void initCatalogDialog() {
        // canAccessChapter is read once here. The menu action passes a fresh value each time the
        // dialog is shown again.
        settingsDialog = new BookMoreDialog(this, mPresenter.bookId, ReaderSettings.getInstance().isDarkMode(), canAccessChapter());
        settingsDialog.setListener(new BookMoreDialog.MoreActionListener() {
            @Override
            public void onFeedback() {
                showPurchaseDialog();

            }

            @Override
            public void onShare() {
                openShareDialog();
            }

            @Override
            public void onAutoUnlockChanged(boolean isAutoUnlock) {
                mPresenter.switchAutoUnlock(mPresenter.getCurrentChapter(), 0);
            }

        });
    }

    public final void initDrawer() {
        // Locked closed means a swipe cannot open the catalog. It opens only through openDrawer in
        // onCatalogOpen.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // While open, the drawer is unlocked so it can be swiped shut. It is locked again
                // on close. A clickable drawer view consumes taps so they do not reach the page
                // view beneath it.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                drawerView.setClickable(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        // A tap on the catalog view itself, outside its own child handlers, closes the drawer.
        mCatalogView.setOnClickListener(v -> {
            closeCatalogDrawer(v);
        });
        mCatalogView.setCatalogViewAction(new DrawerLayoutCatalogView.CatalogViewAction() {
            @Override
            public void onDetailClick() {
                if (mDrawerLayout != null) {
                    mDrawerLayout.closeDrawers();
                }
                Bundle bundle = new Bundle();
                // The book id is read again from the intent, so the default of -1 passes through
                // when the extra was missing.
                bundle.putInt("book_id", getIntent().getIntExtra("book_id", -1));
                NavigationUtils.startActivityWithBundle(ReadBooksDeerUIActivity.this, BkDetailUIDeerActivity.class, bundle);
            }

            @Override
            public void onItemClick(CataloguesBean cataloguesBean) {
                if (mDrawerLayout != null) {
                    mDrawerLayout.closeDrawers();
                }
                if (cataloguesBean != null) {
                    chapterIndex = cataloguesBean.chapter;
                    if (chapterIndex < 1) {
                        chapterIndex = 1;
                    }
                    if (mPresenter != null) {
                        showLoadingDialog();
                        mPresenter.loadInitialChapters(chapterIndex);
                    }
                }
            }
        });
    }

    public final void createChapterAdapter() {
        // Must run before initPageView, which attaches listeners to this adapter and installs it
        // in the page view.
        chapterAdapter = new ChapterAdapter();
    }

    public final void initPageMenu() {
        // The menu gets its own ImmersionBar for this activity.
        mPageMenu.setImmersionBar(ImmersionBar.with(this));
        mPageMenu.setMenuAction(new BookPageMenu.MenuAction() {
            @Override
            public void onTopBack() {
                onExitRequested();
            }

            @Override
            public void onBottomBack() {
                // The theme is applied first, then the pages are redrawn so they pick up the new
                // colors. onSettingBack follows the same order.
                applyReadingTheme();

                chapterAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSettingBack() {
                applyReadingTheme();

                chapterAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTopMenuAction() {
                // Does nothing while the dialog is already showing. Otherwise the current theme
                // and access state are passed in.
                if (settingsDialog != null && !settingsDialog.isShowing()) {
                    settingsDialog.showWithTheme(ReaderSettings.getInstance().isDarkMode(), canAccessChapter());
                }
            }

            @Override
            public void onSettingIndexChanged(int position) {
                applyPageMode(position);
            }

            // Starts auto reading and is refused on a locked page. The saved mode is remembered,
            // the view is forced into mode 2 scrolling with a rebuild if needed, and the header
            // and footer follow the saved mode. onPageSelected later uses the saved mode to switch
            // back when auto read reaches a locked page.
            @Override
            public void onSettingsHidden() {
                if (checkCurrentChapterLocked()) {
                    ToastUtils.show(getString(R.string.dranonex_please_unlock));
                    return;
                }
                ReaderSettings.getInstance().rememberPageMode(ReaderSettings.getInstance().getSavedPageMode());
                if (mPageView.getPageMode() != 2) {
                    ReaderSettings.getInstance().setPageMode(2);
                    mPageView.resetToScroll();
                    mPresenter.rebuildPages(true);
                }

                mPageHeader.setVisibility(ReaderSettings.getInstance().getSavedPageMode() == 1 ? View.GONE : View.VISIBLE);
                mPageFooter.setVisibility(ReaderSettings.getInstance().getSavedPageMode() == 1 ? View.GONE : View.VISIBLE);

                mPageView.setAutoRead(true);
            }

            // The value updates the menu and ReaderConfig.applyScale, then the pages are rebuilt
            // with false because the layout measures changed.
            @Override
            public void onBrightnessChanged(float part) {
                if (checkCurrentChapterLocked()) {
                    ToastUtils.show(getString(R.string.dranonex_please_unlock));
                    return;
                }
                mPageMenu.setBrightness(part);
                ReaderConfig.getInstance().applyScale(part);
                mPresenter.rebuildPages(false);
            }

            // Returns false when the page is locked and nothing changed, and true once the font is
            // saved, applied and the pages are rebuilt.
            @Override
            public boolean onSettingSelected(int font) {
                if (checkCurrentChapterLocked()) {
                    ToastUtils.show(getString(R.string.dranonex_please_unlock));
                    return false;
                }
                ReaderSettings.getInstance().setTextFont(font);
                ReaderConfig.getInstance().applyTypeface(font);
                mPresenter.rebuildPages(false);
                return true;
            }

            @Override
            public void onCatalogOpen() {
                // Without book details the drawer stays closed. Otherwise the catalog is filled
                // with the current chapter before the drawer opens.
                BookDetailsBean bookDetailsBean = mPresenter.bookDetails;
                if (bookDetailsBean != null) {
                    //跳转目录
                    mCatalogView.setInfo(ReaderSettings.getInstance().isDarkMode(), bookDetailsBean, bookDetailsBean.getCatalogues(), mPresenter.getCurrentChapter());
                    mDrawerLayout.openDrawer(Gravity.START);

                }
            }

            @Override
            public void onPageStyleChanged(int pageStyleCheckIndex) {
                 if (checkCurrentChapterLocked()) {
                    ToastUtils.show(getString(R.string.dranonex_please_unlock));
                    return;
                }
                // The index goes both to the menu and to ReaderConfig.applyTextSize, and the pages
                // are rebuilt to reflow the text.
                mPageMenu.setSettingValue(pageStyleCheckIndex);
                ReaderConfig.getInstance().applyTextSize(pageStyleCheckIndex);
                mPresenter.rebuildPages(false);
            }

            @Override
            public void onAddToLibrary() {
                mPresenter.addToLibrary();
                EventTracker.trackAllEvents("reading_click", "addBook");
            }

            @Override
            public void onChapterList() {
                if (mPageMenu != null) {
                    mPageMenu.hideMenu();
                }
                // Passes the book id and current chapter to the chapter list. returnFromLock makes
                // onRestart reload the book detail when the user returns.
                startActivity(new Intent(ReadBooksDeerUIActivity.this, BukLockDeerUIActivity.class)
                        .putExtra("BukLockDeerUIActivity.booId", mPresenter.bookId)
                        .putExtra("BukLockDeerUIActivity.startChapter", mPresenter.getCurrentChapter())
                );
                returnFromLock = true;
            }
        });
    }

    public final void initPageView() {
        // The saved mode sets both the page view and the header and footer visibility before the
        // theme and listeners are applied.
        mPageView.refreshPageMode(ReaderSettings.getInstance().getSavedPageMode());
        int readType = ReaderSettings.getInstance().getSavedPageMode();
        mPageHeader.setVisibility(readType == 1 ? View.GONE : View.VISIBLE);
        mPageFooter.setVisibility(readType == 1 ? View.GONE : View.VISIBLE);

        applyReadingTheme();
        mPageView.setOnPageGestureListener(new BookPageView.OnPageEventListener() {
            @Override
            public void onPageSelected(final int position, final boolean forward) {
                if (mPageView == null) {
                    return;
                }
                // An empty page list, which is the state before the first load, ignores the event.
                if (chapterAdapter.getPages().size() <= 0) {
                    return;
                }
                if (chapterAdapter.isLocked(position) && mPageView.isAutoRead()) {
                    mPageView.setAutoRead(false);
                    mPageView.stopScroll();
                    currentPosition = position;
                    if (ReaderSettings.getInstance().getSavedPageMode() != ReaderSettings.getInstance().getPageMode()) {
                        ReaderSettings.getInstance().setPageMode(ReaderSettings.getInstance().getPageMode());
                        if (ReaderSettings.getInstance().getSavedPageMode() == 1) {
                            mPageView.switchToSimulation(ReaderSettings.getInstance().getSavedPageMode());
                        } else {
                            mPageView.switchPageMode(ReaderSettings.getInstance().getSavedPageMode(), true);
                        }
                    }
                    ToastUtils.show(getString(R.string.dranonex_please_unlock));
                    return;
                }
                TxtPage item = chapterAdapter.getItem(position);
                // Locked pages, the type checkCurrentChapterLocked checks for, hide the footer.
                // Every other type shows it.
                if (item.getType() == TxtPage.PAGE_CONTENT_NEED_COIN) {
                    if (mPageFooter.getVisibility() != View.GONE) {
                        mPageFooter.setVisibility(View.GONE);
                    }
                } else {
                    if (mPageFooter.getVisibility() != View.VISIBLE) {
                        mPageFooter.setVisibility(View.VISIBLE);
                    }
                }
                chapterIndex = item.getChapter();
                // The catalog request uses false, as every page-change path here does.
                mPresenter.loadCatalogues(chapterIndex, false);

                readTaskProgressView.updateReadDuration(item);
                currentPosition = position;
                LogUtils.d("Bag onPageSelected position ::" + position);
                refreshPageHeader(position);

                if (forward) {
                    //下一章
                    if (mPresenter.isFirstPageInNextChapter(position)) {
                        AdjustTracker.trackReadChapter();
                        mPresenter.loadNextPage();
                        if (mPresenter.getCurrentChapter() == mPresenter.bookDetails.getFreeChapter() + 1) { //记录第一次付费章节
                            unlockTimestamp = System.currentTimeMillis() / 1000;
                        }
                    }

                } else {
                    //上一章
                    if (mPresenter.isLastPageOfPrevChapter(position)) {
                        AdjustTracker.trackReadChapter();
                        mPresenter.loadPrevPage();
                    }
                }

            }

            @Override
            public void onPageEdgeReached(final int position, boolean forward) {
                if (forward) {
                    if (chapterAdapter.getPages().size() <= 0) {
                        return;
                    }
                    //加载下一页
                    if (mPresenter.isLastPage()) { //已经是最后一页
                        if (mPageView.isAutoRead()) {
                            mPageView.setAutoRead(false);
                        }

                        RdtDeerUIActivity.start(ReadBooksDeerUIActivity.this, mPresenter.bookDetails);
                    } else if (!chapterAdapter.isLocked(position)) {

                        showEmptyErrorView("", "2");
                        mPresenter.loadNextPage();
                    }
                } else {
                    //加载上一页
                    if (mPresenter.isFirstPage()) { //已经是第一页
                        ToastUtils.show(R.string.dranonex_txt_had_first_page);
                    }

                }
            }

            @Override
            public void onPageChangeRequested(final int position, boolean forward) {
                String st = "下一章 position：" + position;
                if (mPageView == null) {
                    return;
                }
                currentPosition = position;
                readTaskProgressView.updateReadDuration(chapterAdapter.getItem(position));
                chapterIndex = chapterAdapter.getItem(position).getChapter();
                mPresenter.loadCatalogues(chapterIndex, false);

                LogUtils.d("Bag onNextPage position ::" + position);
                refreshPageHeader(position);

                if (forward) {
                    if (mPresenter.isFirstPageInNextChapter(position)) {
                        AdjustTracker.trackReadChapter();
                        mPresenter.loadNextPage();
                        if (mPresenter.getCurrentChapter() == mPresenter.bookDetails.getFreeChapter() + 1) { //记录第一次付费章节
                            unlockTimestamp = System.currentTimeMillis() / 1000;
                        }
                    }

                } else {
                    //上一章
                    if (mPresenter.isLastPageOfPrevChapter(position)) {
                        AdjustTracker.trackReadChapter();
                        mPresenter.loadPrevPage();
                    }
                }


            }

            @Override
            public void onCenterTapped() {
                BookPageMenu menu = mPageMenu;
                menu.showMenu(mPresenter.bookDetails.isOnBookshelf());
            }
        });

        mPageView.setOnAutoReadStateChangeListener(this::onAutoReadStateChanged);
        chapterAdapter.setUnlockListener(new ChapterUnlockView.ChapterUnlockListener() {

            @Override
            public void onAutoUnlockChanged(int chapter, int state) {
                // The chapter and state are not read. The pages are only redrawn.
                chapterAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCoinUnlock(int freePassCardQuantity) {
                // 查询用户充值信息
                if (NavigationUtils.showForceLoginDialog()) {
                    return;
                }
                if (TextUtils.isEmpty(paymentSummary)) {
                    NavigationUtils.startActivity(ReadBooksDeerUIActivity.this, TpDeerPayUIActivity.class);
                    return;
                }
                ApiManager.getInstance().getApiService().getBikiniBottomInfo().map(HttpResponse::getData)
                        .compose(SchedulerProvider.getInstance().io())
                        .compose(MainScheduler.get())
                        .subscribe(payInfo -> onPaymentInfoLoaded(payInfo), error -> onPaymentInfoError(error));
            }

            @Override
            public void onCoinTipsClick() {
                // A night layout is chosen when dark mode is on.
                int resourceId = ReaderSettings.getInstance().isDarkMode() ?
                        R.layout.dranonex_dialog_book_coin_guide_night :
                        R.layout.dranonex_dialog_book_coin_guide;

                MyCustomDialog coinTipsDialog = new MyCustomDialog.Builder(ReadBooksDeerUIActivity.this, R.style.translate_no_tittle_dialog)
                        .setContentResId(resourceId)
                        .setText(R.id.tv_title, getResources().getString(R.string.dranonex_about_coins_and_bonus))
                        .setText(R.id.tv_content, getResources().getString(R.string.dranonex_coin_and_bonus_content))
                        .setText(R.id.tv_left, getResources().getString(R.string.dranonex_got_it))
                        .setText(R.id.tv_understand, getResources().getString(R.string.dranonex_top_up))
                        .setViewClick(R.id.tv_left, (view, dialog) -> {
                        })
                        .setViewClick(R.id.tv_understand, (view, dialog) -> {
                            // 跳转付费页面
                            openPaymentPage(view, dialog);
                        }).setWidth(305).setHeight(0).build();
                ToastUtils.showDialog(coinTipsDialog);
            }

            @Override
            public void onBonusUnlock(int chapter, int state, boolean checked) {
                if (state == 0) {
                    AdjustTracker.trackAdjustEvent(EventLabels.coinUnlock);
                    FacebookAnalytics.getInstance().logEvent("Achievement unlock");
                }
                if (mPresenter != null) {
                    if (checked) {
                        mPresenter.switchAutoUnlock(chapter, state);
                    } else {
                        mPresenter.batchDownload(chapter, state);
                    }
                }
            }

            @Override
            public void onVideoUnlock(int state) {
            }

            // Shows QuickPayDialog with the freshly fetched payment info.
            private void onPaymentInfoLoaded(BikiniBottomBean payInfo) throws Exception {
                String st = "queryPayment: " + GsonUtils.toJson(payInfo);
                showQuickPayDialog(payInfo);
            }

            // The error itself is not read. The only recovery is the cached paymentInfo.
            private void onPaymentInfoError(Throwable throwable) throws Exception {
                if (paymentInfo != null) {
                    showQuickPayDialog(paymentInfo);
                }
            }

            // 打开充值页面
            private void openPaymentPage(View view, View dialog) {
                // If the login dialog is shown instead, the pay page does not open.
                if (NavigationUtils.showForceLoginDialog()) {
                    return;
                }
                NavigationUtils.startActivity(ReadBooksDeerUIActivity.this, TpDeerPayUIActivity.class);
            }

            // A null payment is ignored. The payment travels to the dialog as the string from GsonUtils.toJson,
            // under the key "ARG_KEY_PAYMENT".
            public final void showQuickPayDialog(BikiniBottomBean param) {
                if (param != null) {
                    QuickPayDialog dialog = new QuickPayDialog();
                    Bundle args = new Bundle();
                    args.putString("ARG_KEY_PAYMENT", GsonUtils.toJson(param));
                    dialog.setArguments(args);
                    dialog.setCallback(new QuickPayDialog.PayCallback() {
                        @Override
                        public void onPaySuccess() {
                        }

                        @Override
                        public void onPayFailed() {

                        }
                    });
                    // Shown as a fragment through the support fragment manager under the tag
                    // "QuickPayDialog".
                    dialog.show(getSupportFragmentManager(), "QuickPayDialog");
                }
            }
        });
        // The adapter is attached only after all its listeners are set.
        mPageView.setAdapter(chapterAdapter);
    }

    /**
     * Linear search by equals over the current page list. A page that is not found maps to 0, so
     * the view jumps to the first page. For example, a page at index 12 of 30 returns 12.
     */
    public int getItemPosition(TxtPage txtPage) {
        int i = 0;
        List<TxtPage> pages = chapterAdapter.getPages();
        while (true) {
            if (i >= pages.size()) {
                break;
            }
            if (txtPage.equals(pages.get(i))) {
                return i;
            }
            i++;
        }
        return 0;
    }

    @Override
    public void initComponents() {
        // The menu and guide are padded by the status bar height so their content sits below the
        // bar.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        mPageMenu.setTopPadding(statusBarHeight);
        mBookGuideView.setTopPadding(statusBarHeight);
        ReadTaskTools.getInstance().bindLifecycle(this);

        // Order matters here. The adapter must exist before initPageView, and the menu and catalog
        // dialog read state that initPageView has set up.
        initDrawer();
        createChapterAdapter();
        initPageView();
        initPageMenu();
        initImmersionBar();
        initCatalogDialog();

        initBikiniPresenter();

        // The loading view is shown before the requests so the first content replaces it.
        showLoadingDialog();
        loadReaderData();

        loadPaymentConfig();


        // The page view receives the activity's lifecycle events.
        getLifecycle().addObserver(mPageView);

        AdjustTracker.trackAdjustEvent(EventLabels.readingStart);
        Web2AppProvider.get().reportBookReadEvent(String.valueOf(mPresenter.bookId));
    }


    /**
     * Only a PAGE_CONTENT_NEED_COIN page counts as locked. A missing page at currentPosition
     * counts as unlocked.
     */
    public final Boolean checkCurrentChapterLocked() {
        // Called from menu handlers to refuse changes while a locked page is shown.
        TxtPage txtPage = chapterAdapter.getItem(currentPosition);
        if (txtPage != null && txtPage.getType() == TxtPage.PAGE_CONTENT_NEED_COIN) {
            return true;
        }
        return false;
    }

    @Override
    public EmptyErrorView getErrorView() {
        // The error view is found through ErrorViewHelper rather than the bound emptyErrorView
        // field.
        return ErrorViewHelper.resolveErrorView(this);
    }


    @Override
    public boolean isSupportEventBus() {
        // Makes the base activity register this instance with EventBus, which enables the
        // @Subscribe methods.
        return true;
    }

    public void updatePayment(BikiniBottomBean bikiniBottomBean) {
        // Public entry for replacing paymentSummary.
        updatePaymentSummary(bikiniBottomBean);
    }

    @Override
    public void showLoadingDialog(int code) {
        ErrorViewHelper.showErrorViewWithCode(this, code);
    }

    @Override
    public void showMessage(int messageId) {
        ErrorViewHelper.showMessageRes(this, messageId);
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
     * Marks the book as shelved in the menu and in the loaded details. It then posts
     * IntFlagPair(bookId, true) so other screens and onAddToLibraryEvent see the change. A null
     * result or an award of 0 or less gives a toast, and a positive award opens the bonus dialog.
     */
    @Override
    public void addToLibrarySuccess(AddBookshelf addBookshelf) {
        mPageMenu.setAddToLibrary(true);
        if (mPresenter != null && mPresenter.bookDetails != null) {
            mPresenter.bookDetails.setOnBookshelf(true);
            EventBus.getDefault().post(new IntFlagPair(mPresenter.bookDetails.getBookId(), true));
        }
        if (addBookshelf == null || addBookshelf.getAwardAmount() <= 0) {
            showMessage(R.string.dranonex_add_library_success);
        } else {
            showAddLibraryDialog(addBookshelf.getAwardAmount());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddToLibraryEvent(IntFlagPair event) {
        if (mPresenter != null && mPresenter.bookDetails != null) {
            if (mPresenter.bookDetails.getBookId() == event.value) {
                mPresenter.bookDetails.setOnBookshelf(event.flag);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 如果抽屉打开，关闭抽屉
        if (mDrawerLayout != null && !mDrawerLayout.isDrawerOpen(mCatalogView)) {
            onExitRequested();
        } else {
            if (mDrawerLayout != null) {
                mDrawerLayout.closeDrawers();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookFinishEvent(PositionHolder event) {
        if (mPresenter != null && mPresenter.bookDetails != null) {
            if (mPresenter.bookDetails.getBookId() == event.position) {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        // releaseListeners runs after super.onDestroy, and any exception it throws is swallowed.
        // The dialog is dismissed so its window is not leaked past the activity.
        super.onDestroy();
        try {
            releaseListeners();
        } catch (Exception e) {

        }
        if (settingsDialog != null && settingsDialog.isShowing()) {
            settingsDialog.dismiss();
        }

        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadStateChange(String event) {
        if (TextUtils.equals(event, "BOOK_BATCH_DOWNLOADED")) {
            mPageMenu.setDownloadState(false);
        } else if (TextUtils.equals(event, "BOOK_BATCH_DOWNLOADING")) {
            mPageMenu.setDownloadState(true);
        }
    }

    @Override
    public void onFreePassCard(PassCard passCard) {
        chapterAdapter.setPassCard(passCard);
    }

    @Override
    public void onGooglePayCancel() {
        showPayFeedbackDialog();
    }

    @Override
    public void onGooglePaySuccess(String result) {
        refreshAfterPay();
    }

    @Override
    public void onLoadBookDetailSuccess(BookDetailsBean bookDetailsBean) {
        bookDetailsBean.getIsFree();
        if (SpUtils.isVip()) {
            showInterstitial = false;
        } else {
            showInterstitial = SpUtils.getBoolean(this, "interShow", true);
            if (showInterstitial && !mPresenter.isCoinUnlocked()) {
                showInterstitial = true;
            } else {
                showInterstitial = false;
            }
        }
        // The flag true shows the vertical guide and opens the menu. Otherwise the status bar is
        // hidden for reading.
        if (ReaderSettings.getInstance().isVerticalGuideTipsShown()) {
            mBookGuideView.showGuide(2);
            mPageMenu.showMenu(bookDetailsBean.isOnBookshelf());
        } else {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
            immersionBar.init();
        }
    }

    @Override
    public void onLoadInitialSuccess(TextChapterCache chapterCache) {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        hideEmptyErrorView();
        if (this.mPageView == null && !chapterCache.isFullyLoaded()) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        refreshTxtChapters(chapterCache);
        BookDetailsBean bookDetailsBean = mPresenter.bookDetails;
        if (bookDetailsBean == null) {
            return;
        }
        //应该加载哪一章
        int position, readProgress;
        readProgress = bookDetailsBean.getProgress();
        if (readProgress == chapterIndex) {
            position = mPresenter.getCurrentPage();
            LogUtils.d("Bag onLoadInitialSuccess 11  position ::" + position);
        } else {
            position = chapterCache.getPrevPageCount();
            LogUtils.d("Bag onLoadInitialSuccess 22  position ::" + position);
        }
        mPageView.scrollToPosition(position);
        refreshPageHeader(position);
        //设置 title
        if (mPageMenu != null) {
            mPageMenu.setTopMenuTitle(mPresenter.bookDetails.getBookName());
        }
        TxtPage item = chapterAdapter.getItem(position);
        readTaskProgressView.updateReadDuration(item);
    }

    @Override
    public void onLoadMoreSuccess(TextChapterCache chapterCache) {
        hideEmptyErrorView();
        if (this.mPageView == null && !chapterCache.isFullyLoaded()) {
            return;
        }
        TxtPage curPage;
        curPage = this.chapterAdapter.getItem(currentPosition);
        // The simulation state is released before the data changes underneath it.
        mPageView.releaseSimulation();
        refreshTxtChapters(chapterCache);
        if (curPage != null) {
            int position = getItemPosition(curPage);
            mPageView.scrollToItem(position);
            LogUtils.d("Bag onLoadMoreSuccess position ::" + position);
            refreshPageHeader(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNovelModify(Object event) {
        if (TextUtils.equals(event.toString(), "BOOK_AUTO_UNLOCK_CHANGE")) {
            mPresenter.loadUnlockState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPageView != null) {
            mPageView.stopScroll();
        }
        saveReadingProgress();
    }

    @Override
    public void onRebuildSuccess(TextChapterCache chapterCache) {
        hideEmptyErrorView();
        if (this.mPageView == null && !chapterCache.isFullyLoaded()) {
            return;
        }
        TxtPage curPage;
        curPage = this.chapterAdapter.getItem(currentPosition);
        LogUtils.d("Bag onRebuildSuccess mLastVisiblePosition 11 ::" + currentPosition);
        refreshTxtChapters(chapterCache);
        if (curPage != null) {
            currentPosition = mPresenter.getPageIndexForPercent(curPage.getProgress());
            LogUtils.d("Bag onRebuildSuccess mLastVisiblePosition 22 ::" + currentPosition);
        }
        mPageView.scrollToItem(currentPosition);
        LogUtils.d("Bag onRebuildSuccess mLastVisiblePosition 33 ::" + currentPosition);
        refreshPageHeader(currentPosition);
    }

    @Override
    public void onRebuildSuccessByLoading(TextChapterCache chapterCache) {
        if (this.mPageView == null && !chapterCache.isFullyLoaded()) {
            hideEmptyErrorView();
            return;
        }
        TxtPage curPage;
        curPage = this.chapterAdapter.getItem(currentPosition);
        LogUtils.d("Bag onRebuildSuccess mLastVisiblePosition 11 ::" + currentPosition);
        refreshTxtChapters(chapterCache);
        if (curPage != null) {
            currentPosition = mPresenter.getPageIndexForPercent(curPage.getProgress());
            LogUtils.d("Bag onRebuildSuccess mLastVisiblePosition 22 ::" + currentPosition);
        }
        mPageView.scrollToItem(currentPosition);
        LogUtils.d("Bag onRebuildSuccess mLastVisiblePosition 33 ::" + currentPosition);
        refreshPageHeader(currentPosition);
        hideEmptyErrorView();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (returnFromLock) {
            mPresenter.loadBookDetail(chapterIndex);
        }
        returnFromLock = false;
        mPresenter.loadBonusUnlockState();


    }

    @Override
    public void onResume() {
        super.onResume();
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .compose(MainScheduler.get())
                .as(LifecycleHelper.bindLifecycle(this))
                .subscribe(along -> hideStatusBarDelayed(along), throwable -> {
                });
        loadBatchUnlockButton();

    }

    /**
     * Null chapters are skipped, so the list can hold one to three chapters. For example, no
     * previous chapter, 8 current pages and 10 next pages give 18 pages, with index 0 the first
     * current page. The theme is then applied again for the new pages.
     */
    public void refreshTxtChapters(TextChapterCache chapterCache) {
        List<TxtPage> rawPages = new ArrayList<>();

        if (chapterCache.getPrevChapter() != null) {
            rawPages.addAll(chapterCache.getPrevChapter());
        }
        if (chapterCache.getCurChapter() != null) {
            rawPages.addAll(chapterCache.getCurChapter());
        }
        if (chapterCache.getNextChapter() != null) {
            rawPages.addAll(chapterCache.getNextChapter());
        }
        chapterAdapter.setData(mPresenter.bookDetails, rawPages);
        applyReadingTheme();

    }

    /**
     * Returns true when the current page is of type 0, or in mode 2 when the page above it is of
     * type 0. No page view gives false, and any exception while reading the pages falls back to
     * false or to the result for the page above.
     */
    public final boolean canAccessChapter() {
        boolean previousReadable;
        try {
            if (mPageView == null) {
                return false;
            }
            previousReadable = false;
            if (2 == mPageView.getPageMode() && currentPosition > 0 && chapterAdapter.getItem(currentPosition - 1).getType() == 0) {
                previousReadable = true;
            }
        } catch (Exception e) {
            return false;
        }
        try {
            if (currentPosition >= 0) {
                TxtPage item = chapterAdapter.getItem(currentPosition);
                return previousReadable || item.getType() == 0;
            }
            return previousReadable;
        } catch (Exception e) {
            return previousReadable;
        }
    }

    /**
     * The dialog is built on the first call only, so later calls show the amount from that first
     * call. The check button opens the welfare page.
     */
    public void showAddLibraryDialog(int amount) {
        if (this.addLibraryDialog == null) {
            this.addLibraryDialog = new MyCustomDialog.Builder(this, R.style.translate_no_tittle_dialog)
                    .setContentResId(R.layout.dranonex_dialog_coin_award)
                    .setText(R.id.tv_title, getResources().getString(R.string.dranonex_added_to_library_award_n_bonus, amount))
                    .setText(R.id.tv_left, getResources().getString(R.string.dranonex_ok))
                    .setText(R.id.tv_understand, getResources().getString(R.string.dranonex_check))
                    .setViewClick(R.id.tv_left, (view, dialog) -> {
                    })
                    .setViewClick(R.id.tv_understand, (view, dialog) -> {
                        // 跳转福利页面
                        openWelfarePage(view, dialog);
                    }).setWidth(305).setHeight(0).build();
        }
        ToastUtils.showDialog(this.addLibraryDialog);
    }

    @Override
    public void switchAutoUnlockSuccess() {
        chapterAdapter.notifyDataSetChanged();
    }

    @Override
    public void unlockSuccess(int chapter) {
        if (mPresenter != null) {
            showLoadingDialog();
            mPresenter.loadInitialChapters(chapter);
        }
    }

    @Override
    public void isUseBonusUnlock(Boolean isUseBonus) {
        chapterAdapter.setUseBonusUnlock(isUseBonus);
    }
}
