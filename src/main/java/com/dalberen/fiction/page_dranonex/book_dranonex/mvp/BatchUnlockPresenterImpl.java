/*
 * Drives the batch chapter unlock screen: it sends API requests and routes each reply to a view
 * callback, to shared preferences or to the EventBus. Every subscription goes into the inherited
 * disposable container. unlockChapters shows a loading dialog and requests encrypted data, which
 * the reply handler decrypts with the stored "config_sign" value and parses into a list of
 * ZipUrlBean. The handler then lowers the locally stored coin balance when it covers the price,
 * posts a PageRect, hands the list to BookCacheManager and tells the view. setAutoUnlock and
 * submitFeedback run independently of that flow.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.mvp;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.cache_dranonex.BookCacheManager;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.base_dranonex.web2App.Web2AppProvider;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookProductBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.ZipUrlBean;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.GsonUtils;
import app.api.ApiManager;
import app.analytics.AdjustTracker;
import app.analytics.EventLabels;
import com.zalratec.app.base.util.TextDecrypter;
import com.zalratec.app.base.util.SpUtils;
import reader.model.PageRect;
import com.zalratec.app.page.book.contract.BatchUnlockPresenter;
import com.zalratec.app.page.book.contract.BatchUnlockView;
import com.google.gson.JsonObject;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;

import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class BatchUnlockPresenterImpl extends BasePresenterImp<BatchUnlockView> implements BatchUnlockPresenter {

    public BatchUnlockPresenterImpl(BatchUnlockView view) {
        super(view);
    }

    @Override
    public void loadBookProduct() {
        // The chain unwraps HttpResponse to its data before the scheduler transformers; errors are
        // only printed, so a failed load leaves the view unchanged.
        Disposable subscribe = ApiManager.getInstance().getApiService().getBookProducts().map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(this::onBookProductLoaded, Throwable::printStackTrace);
        disposable.add(subscribe);
    }

    private void onBookProductLoaded(BookProductBean bookProductBean) throws Exception {
        // The loaded product is not used here.
    }

    @Override
    public void setAutoUnlock(int bookId, boolean enable) {
        // The API takes the flag as an int: true is sent as 1, false as 0.
        int autoLock = enable ? 1 : 0;
        Disposable subscribe = ApiManager.getInstance().getApiService().setAutoUnlock(bookId, autoLock)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(response -> {
                    // Only codes 0 and 200 count as success; any other code leaves the stored flag
                    // and subscribers untouched.
                    if (response.getCode() == 0 || response.getCode() == 200) {
                        // The key is per book, e.g. bookId 42 stores under "is_auto_unlock_42",
                        // and it is written only after the server accepted the change so the local
                        // flag follows the server.
                        SpUtils.put("is_auto_unlock_" + bookId, enable);
                        // Subscribers are notified with a plain string event, so they must match
                        // this exact string.
                        EventBus.getDefault().post("BOOK_AUTO_UNLOCK_CHANGE");
                    }
                }, throwable -> {
                    // Failures are only logged as warnings; the stored flag is not changed.
                    String msg = throwable.getMessage();
                    LogUtils.w(throwable.getMessage());
                });
        disposable.add(subscribe);
    }

    @Override
    public void submitFeedback(int type, String desc) {
        JsonObject params = new JsonObject();
        params.addProperty("type", type);
        params.addProperty("desc", desc);
        Disposable subscribe = ApiManager.getInstance().getApiService().submitFeedback(params)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(this::onFeedbackSubmitted, Throwable::printStackTrace);
        disposable.add(subscribe);
    }

    /**
     * The response is not inspected, so any emitted reply shows the confirmation whatever its
     * code.
     */
    private void onFeedbackSubmitted(HttpResponse feedback) throws Exception {
        view.showMessage(R.string.dranonex_feedback_has_been_submitted);
    }

    @Override
    public void loadBatchUnlockList(int bookId, int chapter) {
        Disposable subscribe = ApiManager.getInstance().getApiService().getUnlockConsume(bookId, chapter).map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(this::onBatchUnlockList, this::onBatchUnlockListError);
        disposable.add(subscribe);
    }

    /**
     * Hiding the error view first means a retry after a failure replaces the error state with the
     * list.
     */
    private void onBatchUnlockList(List batchUnlockListBeans) throws Exception {
        view.hideEmptyErrorView();
        view.showBatchUnlockList(batchUnlockListBeans);
    }

    private void onBatchUnlockListError(Throwable e) throws Exception {
        // Any error in the chain, including a failed mapping, shows the generic network error
        // text.
        view.showEmptyErrorView(Utils.getApp().getString(R.string.dranonex_txt_net_is_error), "1");
    }

    @Override
    public void unlockChapters(int bookId, int chapterIndex, int unlockType, int coins) {
        // The dialog is hidden again in handleBatchUnlockResponse or onUnlockChaptersError.
        view.showLoadingDialog();
        JsonObject params = new JsonObject();
        params.addProperty("bookId", bookId);
        params.addProperty("startChapterIndex", chapterIndex);
        // Only bookId, startChapterIndex and unlockType are sent; coins stays local and is used
        // only for the balance update.
        params.addProperty("unlockType", unlockType);
        Disposable subscribe = ApiManager.getInstance().getApiService().getEncryptedData(params).map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(data -> handleBatchUnlockResponse(coins, bookId, unlockType, data), this::onUnlockChaptersError);
        disposable.add(subscribe);
    }

    private void handleBatchUnlockResponse(int coins, int bookId, int unlockType, String data) throws Exception {
        // The decryption key is read from the "config_sign" preference on each reply.
        String sign = SpUtils.getString("config_sign", "");
        String decryptData = TextDecrypter.decrypt(data, sign);
        String msg = "batchUnlock: " + decryptData;
        // Empty decrypted text stops here: no caching, no events and no success callback.
        if (TextUtils.isEmpty(decryptData)) {
            return;
        }
        // The decrypted text must be a JSON array of ZipUrlBean.
        List<ZipUrlBean> zipUrlBeans = GsonUtils.fromJson(decryptData, GsonUtils.getListType(ZipUrlBean.class));
        AdjustTracker.trackAdjustEvent(EventLabels.batchUnlockDisplay);
        view.hideLoadingDialog();
        int coinBalance = SpUtils.getInt("balance_coin", 0);
        // The local balance drops only when it covers the price: balance 100 and coins 30 leave
        // 70, while balance 20 and coins 30 leave 20 and skip the tracking event.
        if (coinBalance >= coins) {
            AdjustTracker.trackAdjustEvent(EventLabels.firstConsumptionCoins);
            SpUtils.put("balance_coin", coinBalance - coins);
        }
        // The PageRect gets the last entry's chapter, then the first entry's chapter: entries for
        // chapters 5, 6 and 7 give (bookId, 7, 5, unlockType).
        PageRect pageRect = new PageRect(bookId, zipUrlBeans.get(zipUrlBeans.size() - 1).getChapter(), zipUrlBeans.get(0).getChapter(), unlockType);
        EventBus.getDefault().post(pageRect);
        // The whole list goes to the cache manager in one call, tagged "book_batch_download".
        BookCacheManager.instance.handleTaskInBatch(zipUrlBeans, String.valueOf(bookId), "book_batch_download");
        Web2AppProvider.get().reportChaptersSuccessEvent(String.valueOf(bookId));
        // The view hears of success only after the event, the cache hand-off and the report have
        // been issued.
        view.batchUnlockSuccess();
    }

    private void onUnlockChaptersError(Throwable e) throws Exception {
        // The dialog is hidden before the message is shown so the screen is not left blocked.
        view.hideLoadingDialog();
        view.showMessage(e.getMessage());
    }
}
