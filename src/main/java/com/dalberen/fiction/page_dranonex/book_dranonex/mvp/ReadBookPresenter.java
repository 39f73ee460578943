/*
 * Drives the reading screen for one book. The flow starts with loadBookDetail, continues through
 * initChapters, and ends in loadCatalogues, which hands the view a TextChapterCache holding a
 * sliding window of three chapters: previous, current and next. Chapters missing locally go
 * through downloadChapter2, and the "book_read" tag passed to BookCacheManager matches the event
 * type that onBookEvent turns into refreshChapter and then cacheChapterAt. Page turns shift the
 * window through loadPrevPage and loadNextPage, while other calls handle unlocking, billing,
 * feedback, the bookshelf and locally stored balances. Chapter numbers and the window position are
 * 1-based, and bookDetails, pageCache and the two downloading flags are shared across all of these
 * steps.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.mvp;

import android.annotation.SuppressLint;
import io.reactivex.disposables.Disposable;
import android.graphics.Color;
import android.text.TextUtils;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.billing_dranonex.GooglePayManager;
import com.dalberen.fiction.base_dranonex.cache_dranonex.BookCacheManager;
import com.dalberen.fiction.base_dranonex.db_dranonex.beans.ReadHistoryBean;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.base_dranonex.web2App.Web2AppProvider;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.AddBookshelf;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookDetailsBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookProductBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookRecommendBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookUnlockBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.CataloguesBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.PassCard;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.ZipUrlBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.datasource.ReadTaskTools;
import com.dalberen.fiction.page_dranonex.book_dranonex.widget.ChapterUnlockView;

import app.novel.client.base.db.ReadHistoryManager;
import app.reader.core.base.event.BookChangeEvent;
import app.mvp.view.Presenter;
import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import app.analytics.AdjustTracker;
import app.analytics.EventTracker;
import app.analytics.EventLabels;
import com.blankj.utilcode.util.LogUtils;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.util.TextDecrypter;
import app.reader.core.page.book.contract.ReadBookView;
import reader.model.PageRect;
import reader.page.PageLoader;
import reader.page.TextChapterCache;
import reader.page.TxtPage;
import f.h.a.e.reader.settings.ReaderSettings;
import f.h.a.e.reader.session.ReadTaskManager;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds per-book reading state in plain fields that the callbacks update. Every request it starts,
 * except reportRead, scheduleReadHistory and the retry timer, is added to the inherited
 * compositeDisposable.
 */
public class ReadBookPresenter extends BasePresenterImp<ReadBookView> implements Presenter {
    /**
     * Sent as an int in most requests and as a string in others, and compared as a string with the
     * book id carried by BookChangeEvent.
     */
    public int bookId;
    //书籍详情实体
    public BookDetailsBean bookDetails;
    //小说推荐列表
    public List<BookRecommendBean> recommendBeans;
    // 下一章是否正在下载
    public boolean nextDownloading;
    // 上一章是否正在下载
    public boolean prevDownloading;

    //当前章节及前后章节的分页缓存
    public volatile TextChapterCache pageCache;

    /**
     * Copied from the detail response. When true, each catalogue entry is marked free just before
     * its pages are requested, so getChapterPages never reaches its locked branch for it.
     */
    public boolean bookFree = false;
    /**
     * Filled by loadUnlockState and null until that request succeeds. getChapterPages treats null
     * the same as auto-unlock being on.
     */
    public BookUnlockBean unlockBean;


    /**
     * Returns true unconditionally.
     */
    @Override
    public boolean isSupportBilling() {
        return true;
    }

    /**
     * Only stores the book id; nothing is loaded until onCreate and loadBookDetail are called.
     */
    public ReadBookPresenter(ReadBookView view, int bookId) {
        super(view);
        this.bookId = bookId;
    }

    /**
     * Registers the Google billing callbacks against the lifecycle owner. Each callback reads the
     * view field at call time and skips forwarding when it is null. The auto-renew callback is
     * ignored.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        GooglePayManager.get().initGoogleBilling(owner, new GooglePayManager.GooglePayCallback() {
            @Override
            public void onGooglePayCancel() {
                ReadBookView view = ReadBookPresenter.this.view;
                if (view != null) {
                    view.onGooglePayCancel();
                }
            }

            @Override
            public void onGooglePaySuccess(String purchaseData, String extraData) {
                // The tracking event is sent before the view check, so a purchase is recorded even
                // if no view is attached.
                EventTracker.trackAllEvents("reading_click", "ReadingPagePay");
                ReadBookView view = ReadBookPresenter.this.view;
                if (view != null) {
                    view.onGooglePaySuccess(purchaseData);
                }
            }

            @Override
            public void onHaveAutoRenewing(boolean autoRenewing) {
            }
        });
    }

    /**
     * Fire-and-forget: the result is ignored and the subscription is not kept in
     * compositeDisposable.
     */
    public void reportRead() {
        JsonObject params = new JsonObject();
        params.addProperty("bookId", this.bookId);
        ApiManager.getInstance().getApiService().submitReadRecord(params)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe();
    }


    /** 获取书籍详情*/
    public void loadBookDetail(final int curChapter) {
        // On success, handleBookDetail runs on the main thread. On failure, the code falls back to
        // the stored read history and still tries to build chapters.
        compositeDisposable.add(ApiManager.getInstance().getApiService().getBookDetails(String.valueOf(bookId)).map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(bookDetailsBean -> {
                    handleBookDetail(curChapter, bookDetailsBean);
                }, throwable -> {
                    handleBookDetailError(curChapter, throwable);
                }));

    }

    private void handleBookDetail(int curChapter, BookDetailsBean bookDetailsBean) throws Exception {
        // Must run before any chapter is loaded, because initChapters and getChapterPages consult
        // bookFree when marking catalogue entries.
        bookFree = bookDetailsBean.getIsFree();

        // A progress value below 1 is raised to 1 and saved to ReadTaskManager before the details
        // are stored.
        if (bookDetailsBean.getProgress() < 1) {
            bookDetailsBean.setProgress(1);
            ReadTaskManager.getInstance().saveTaskProgress(bookDetailsBean.getProgress(), bookDetailsBean.getPercent(), 0, null);
        }

        // bookDetails has to be set before loadInitialChapters, because initChapters returns false
        // while it is null.
        this.bookDetails = bookDetailsBean;
        ReadTaskTools.currentBook = bookDetailsBean;
        view.onLoadBookDetailSuccess(bookDetailsBean);
        loadInitialChapters(curChapter);
    }

    /**
     * bookDetails is not set on this path. If no earlier load succeeded, initChapters returns
     * false and the view gets the empty error view.
     */
    private void handleBookDetailError(int curChapter, Throwable throwable) throws Exception {
        String LOG_TAG = "loadBookDetail fail";
        String data = LOG_TAG + throwable.toString();
        scheduleReadHistory(curChapter);
        throwable.printStackTrace();
    }

    /**
     * The result is stored in memory and the auto-unlock flag is persisted per book. For example,
     * book 42 writes the key "is_auto_unlock_42". Errors are only printed, so unlockBean stays as
     * it was.
     */
    public void loadUnlockState() {
        compositeDisposable.add(ApiManager
                .getInstance()
                .getApiService()
                .unlockBook(bookId).map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(bookDetailsBean -> {
                    handleUnlockBean(bookDetailsBean);
                }, Throwable::printStackTrace));
    }

    private void handleUnlockBean(BookUnlockBean bookDetailsBean) throws Exception {
        // Assigned before the null check, so a null response also resets unlockBean to null.
        this.unlockBean = bookDetailsBean;
        if (bookDetailsBean != null) {
            SpUtils.put("is_auto_unlock_" + bookId, bookDetailsBean.isAutoUnlock());
        }
    }

    /**
     * Parameter mapping into the request: expected becomes "type", current becomes "chapter" and
     * code becomes "bookDetail".
     */
    public void submitFeedback(int expected, String feedbackDesc, int current, String code) {
        JsonObject params = new JsonObject();
        params.addProperty("bookId", this.bookId);
        params.addProperty("chapter", current);
        params.addProperty("bookDetail", code);
        params.addProperty("type", expected);
        params.addProperty("desc", feedbackDesc);
        Disposable subscription = ApiManager.getInstance().getApiService().submitBookFeedback(params)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(httpResponse -> {
                    handleFeedbackResponse(httpResponse);
                }, throwable -> {
                    handleFeedbackError(throwable);
                });
        compositeDisposable.add(subscription);
    }

    private void handleFeedbackResponse(HttpResponse httpResponse) throws Exception {
        view.showMessage(R.string.dranonex_thank_you_for_your_feedback);
    }

    private void handleFeedbackError(Throwable throwable) throws Exception {
        com.blankj.utilcode.util.LogUtils.e(throwable.getMessage());
        view.showMessage(throwable.getMessage());
    }

    /**
     * Codes 0 and 200 both count as success; any other code shows the server message instead.
     * Network errors are only logged.
     */
    public void addToLibrary() {
        JsonObject params = new JsonObject();
        params.addProperty("bookId", bookId);
        Disposable subscription = ApiManager.getInstance().getApiService().addToBookshelf(params)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(httpResponse -> {
                    handleAddToLibrary(httpResponse);
                }, throwable -> {
                    com.blankj.utilcode.util.LogUtils.e(throwable.getMessage());
                });
        compositeDisposable.add(subscription);
    }

    private void handleAddToLibrary(HttpResponse<AddBookshelf> httpResponse) throws Exception {
        // Codes 0 and 200 are both treated as success here, as in most handlers in this presenter.
        if (!(httpResponse.getCode() == 0 || httpResponse.getCode() == 200)) {
            view.showMessage(httpResponse.getMsg());
            return;
        }
        view.addToLibrarySuccess(httpResponse.getData());
    }

    /**
     * General feedback: unlike submitFeedback it sends no book id or chapter.
     */
    public void sendFeedback(int type, String desc) {
        JsonObject params = new JsonObject();
        params.addProperty("type", type);
        params.addProperty("desc", desc);
        Disposable subscription = ApiManager.getInstance().getApiService().submitFeedback(params)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(httpResponse -> {
                    handleSubmitResponse(httpResponse);
                }, throwable -> {
                    handleSubmitError(throwable);
                });
        compositeDisposable.add(subscription);
    }

    private void handleSubmitResponse(HttpResponse httpResponse) throws Exception {
        view.showMessage(R.string.dranonex_feedback_has_been_submitted);
    }

    private void handleSubmitError(Throwable throwable) throws Exception {
        com.blankj.utilcode.util.LogUtils.e(throwable.getMessage());
        view.showMessage(throwable.getMessage());
    }

    /**
     * Codes other than 0 and 200 show the server message. Network errors are only logged, and the
     * view gets no card.
     */
    public void loadFreePassCard() {
        Disposable disposable = ApiManager
                .getInstance()
                .getApiService()
                .getPassCard(bookId).compose(SchedulerProvider.getInstance().io())
                .subscribe(httpResponse -> {
                    handleFreePassCard(httpResponse);
                }, throwable -> {
                    com.blankj.utilcode.util.LogUtils.e(throwable.getMessage());
                });
        compositeDisposable.add(disposable);
    }

    private void handleFreePassCard(HttpResponse<PassCard> httpResponse) throws Exception {
        String LOG_TAG = "queryFreePassCard: ";
        String data = LOG_TAG + GsonUtils.toJson(httpResponse);
        if (!(httpResponse.getCode() == 0 || httpResponse.getCode() == 200)) {
            view.showMessage(httpResponse.getMsg());
            return;
        }
        view.onFreePassCard(httpResponse.getData());
    }

    /**
     * Only code 0 is accepted, not 200. Errors are swallowed, so recommendBeans keeps its previous
     * value, or null if none has arrived.
     */
    public void loadRecommends() {
        Disposable subscription = ApiManager.getInstance().getApiService().getBookRecommendations(String.valueOf(bookId))
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(httpResponse -> {
                    handleRecommendResponse(httpResponse);
                }, throwable -> {
                });
        compositeDisposable.add(subscription);
    }

    private void handleRecommendResponse(HttpResponse<List<BookRecommendBean>> httpResponse) throws Exception {
        if (httpResponse.getCode() == 0) {
            recommendBeans = httpResponse.getData();
        }
    }

    /**
     * Calls setBookFavorite and reads its data as a Boolean bonus-unlock flag. A network error
     * reports false to the view; a non-success code reports nothing.
     */
    public void loadBonusUnlockState() {
        Disposable subscription = ApiManager.getInstance().getApiService().setBookFavorite(bookId)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(response -> {
                    handleBonusUnlockState(response);
                }, throwable -> {
                    handleBonusUnlockError(throwable);

                });
        compositeDisposable.add(subscription);
    }

    private void handleBonusUnlockState(HttpResponse httpResponse) throws Exception {
        String LOG_TAG = "getUseBonusUnlockState: ";
        String data = LOG_TAG + GsonUtils.toJson(httpResponse);
        if (httpResponse.getCode() == 0 || httpResponse.getCode() == 200) {
            view.isUseBonusUnlock((Boolean) httpResponse.getData());
        }
    }

    private void handleBonusUnlockError(Throwable t) throws Exception {
        view.isUseBonusUnlock(false);
        com.blankj.utilcode.util.LogUtils.e(t.getMessage());
    }

    /**
     * The request always sends the fixed value 1 for this book. Both arguments are only forwarded
     * to batchDownload once the server accepts.
     */
    public void switchAutoUnlock(int unLocked, int curChapter) {
        view.showLoadingDialog();
        Disposable subscription = ApiManager.getInstance().getApiService().setAutoUnlock(bookId, 1)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(response -> {
                    handleSwitchAutoUnlockResponse(unLocked, curChapter, response);
                }, throwable -> {
                    handleSwitchAutoUnlockError(throwable);
                });
        compositeDisposable.add(subscription);
    }

    private void handleSwitchAutoUnlockResponse(int unLocked, int curChapter, HttpResponse httpResponse) throws Exception {
        view.hideEmptyErrorView();
        if (httpResponse.getCode() == 0 || httpResponse.getCode() == 200) {
            // The local copy is updated so getChapterPages sees auto-unlock on without waiting for
            // another loadUnlockState.
            if (this.unlockBean != null) {
                this.unlockBean.setAutoUnlock(true);
            }
            view.switchAutoUnlockSuccess();
            // Unlocking continues with the same two arguments only after the switch succeeded.
            batchDownload(unLocked, curChapter);
        } else {
            view.hideEmptyErrorView();
            view.showMessage(httpResponse.getMsg(), httpResponse.getCode());
        }
    }

    private void handleSwitchAutoUnlockError(Throwable throwable) throws Exception {
        view.hideEmptyErrorView();
        view.showMessage(throwable.getMessage());

    }


    /** 解锁章节*/
    public void batchDownload(int unLocked, int curChapter) {
        // The two arguments are forwarded in the order (bookId, unLocked, curChapter). Going by
        // how the response handler uses them, the value passed as unLocked is a chapter number and
        // the value passed as curChapter selects the unlock type (0, 1, 3 or another value, as
        // deductBalance reads it).
        view.showLoadingDialog();
        Disposable subscription = ApiManager.getInstance()
                .getApiService().postChapterData(bookId, unLocked, curChapter)
                .compose(SchedulerProvider.getInstance().io()).subscribe(response ->
                {
                    handleUnlockResponse(curChapter, unLocked, response);
                }, throwable -> {
                    handleUnlockError(throwable);
                });
        compositeDisposable.add(subscription);
    }

    /**
     * The arguments are swapped into deductBalance(type, chapter) and markChapterUnlocked(chapter,
     * type). So curChapter acts as the unlock type and unLocked as the 1-based chapter.
     */
    private void handleUnlockResponse(int curChapter, int unLocked, HttpResponse httpResponse) throws Exception {
        if (httpResponse.getCode() == 0 || httpResponse.getCode() == 200) {
            // The local balance is reduced right away, without waiting for the server.
            // refreshBalance below then fetches the account for types 1 and 3.
            deductBalance(curChapter, unLocked);
            markChapterUnlocked(unLocked, curChapter);
            loadFreePassCard();
            //使用了奖励币解锁时刷新余额和奖励解锁状态
            if (curChapter == 3 || curChapter == 1) {
                refreshBalance();
                loadBonusUnlockState();
            }

            // Types 0 and 3 are the branches that spend coins. They are reported to
            // Web2AppProvider.
            if (curChapter == 0 || curChapter == 3) {
                Web2AppProvider.get().reportChaptersSuccessEvent(String.valueOf(bookId));
            }
            view.unlockSuccess(unLocked);
            view.showMessage(R.string.dranonex_unlock_success);
        } else {
            view.hideEmptyErrorView();
            view.showMessage(R.string.dranonex_unlock_failed);
        }
    }

    private void handleUnlockError(Throwable throwable) throws Exception {
        view.hideEmptyErrorView();
        view.showMessage(throwable.getMessage());
    }

    /**
     * Re-reads the three chapters around the current window position from PageLoader on the io
     * scheduler. No downloads are started. With show true, a loading dialog is displayed first,
     * using a dark background colour when dark mode is on.
     */
    public void rebuildPages(final boolean show) {
        if (pageCache == null) {
            return;
        }
        if (show) {
            if (ReaderSettings.getInstance().isDarkMode()) {
                view.showLoadingDialog(Color.parseColor("#141414"));
            } else {
                view.showLoadingDialog();
            }
        }

        Disposable subscription = Observable.fromCallable(() -> {
            // The position is read inside the callable, so a window shift that happens before it
            // runs is respected.
            return setChaptersAround(pageCache.getChapterPosition());
        }).compose(SchedulerProvider.getInstance().io())
                .subscribe(aBoolean -> {
                    handleRebuildResult(show, aBoolean);
                }, throwable -> {
                    handleRebuildError(show, throwable);
                });

        compositeDisposable.add(subscription);
    }

    /**
     * Success needs both a true result and a fully loaded window. With show true, the dialog is
     * only hidden here on failure; on success the view gets onRebuildSuccessByLoading instead.
     */
    private void handleRebuildResult(boolean show, Boolean aBoolean) throws Exception {
        if (aBoolean && isPageReady()) {
            if (show) {
                view.onRebuildSuccessByLoading(pageCache);
            } else {
                view.onRebuildSuccess(pageCache);
            }
        } else if (show) {
            view.hideLoadingDialog();
        }
    }

    private void handleRebuildError(boolean show, Throwable t) throws Exception {
        if (show) view.hideLoadingDialog();
    }

    /**
     * The argument is a 1-based chapter. With a 10-entry catalogue, chapter 10 returns index 9 and
     * chapter 11 returns null. When bookFree is set, the returned entry is also marked free.
     */
    public final CataloguesBean getCatalogue(int chapter) {
        if (bookDetails != null) {
            List<CataloguesBean> catalogues = bookDetails.getCatalogues();
            if (catalogues != null && catalogues.size() >= chapter) {
                if (bookFree) catalogues.get(chapter - 1).setFree(true);
                return catalogues.get(chapter - 1);
            }
        }
        return null;
    }

    /**
     * Needs bookDetails to be set. It is only reached after initChapters succeeded or directly by
     * callers. If the current chapter is not in the catalogue, no request is made and the view is
     * never notified.
     */
    public void loadCatalogues(int curChapter, boolean supplement) {
        CataloguesBean current = CollectionUtils.find(bookDetails.getCatalogues(),
                (cataloguesBean) -> cataloguesBean.getChapter() == curChapter);


        if (current != null) {
            int startChapter = 0;
            //当前章节或前后10章缺少预览内容时，从当前章节前50章开始重新查询目录
            if (TextUtils.isEmpty(current.getPreviewContent())) {
                startChapter = Math.max(curChapter - 50, 0);
                String LOG_TAG = "getBookCatalogues: ";
                String data = LOG_TAG + "当前章节没有内容" + curChapter + " 开始查询" + startChapter;
            } else {
                String LOG_TAG = "getBookCatalogues: ";
                String data = LOG_TAG + "当前章节有内容" + curChapter;
                CataloguesBean next = CollectionUtils.find(bookDetails.getCatalogues(),
                        (cataloguesBean) -> cataloguesBean.getChapter() == curChapter + 10);

                // A missing entry 10 chapters ahead skips the inner checks, so the fetch still
                // happens with startChapter 0.
                if (next != null) {
                    if (TextUtils.isEmpty(next.getPreviewContent())) {
                        startChapter = Math.max(curChapter - 50, 0);
                        String LOG_TAG2 = "getBookCatalogues: ";
                        String data2 = LOG_TAG2 + "向下查询10章没有数据" + curChapter + " 开始查询" + startChapter;
                    } else {
                        String LOG_TAG2 = "getBookCatalogues: ";
                        String data2 = LOG_TAG2 + "向下查询10章有数据" + curChapter;
                        CataloguesBean prev = CollectionUtils.find(bookDetails.getCatalogues(),
                                (cataloguesBean) -> cataloguesBean.getChapter() == curChapter - 10);
                        // The fetch is skipped only when the current chapter and the entries 10
                        // before and 10 after all have previews; then the view is notified
                        // directly. A missing entry 10 back falls through to a fetch from chapter
                        // 0.
                        if (prev != null) {
                            if (!TextUtils.isEmpty(prev.getPreviewContent())) {
                                String LOG_TAG3 = "getBookCatalogues: ";
                                String data3 = LOG_TAG3 + "向上查询10章有数据" + curChapter;
                                if (supplement && isPageReady()) view.onLoadInitialSuccess(pageCache);
                                return;
                            } else {
                                startChapter = Math.max(curChapter - 50, 0);
                                String LOG_TAG3 = "getBookCatalogues: ";
                                String data3 = LOG_TAG3 + "向上查询10章没有数据" + curChapter + " 开始查询" + startChapter;
                            }
                        }
                    }
                }
            }
            int finalStartChapter = startChapter;
            Disposable subscription = ApiManager.getInstance().getApiService().getChapterList(bookId, finalStartChapter)
                    // 线程切换
                    .compose(SchedulerProvider.getInstance().io())
                    .subscribe(response -> {
                        handleCatalogueResponse(supplement, curChapter, response);
                    }, t -> {
                        handleCatalogueError(supplement, t);
                    });
            compositeDisposable.add(subscription);
        }

    }

    /**
     * On error, the initial load still completes, so the reader is not left waiting on a failed
     * catalogue refresh.
     */
    private void handleCatalogueError(boolean supplement, Throwable throwable) throws Exception {
        //章节目录最后通知返回
        if (supplement && isPageReady()) {
            view.onLoadInitialSuccess(pageCache);
        }
    }

    /**
     * Only fills previews that are empty in the existing entries, matching new entries by chapter
     * number. Entries in the response that are not already in the catalogue are ignored. A failing
     * code skips the merge but still runs the supplement step.
     */
    private void handleCatalogueResponse(boolean supplement, int curChapter, HttpResponse<List<CataloguesBean>> httpResponse) throws Exception {
        if (httpResponse.getCode() == 0 || httpResponse.getCode() == 200) {
            List<CataloguesBean> newCatalogues = httpResponse.getData();
            if (CollectionUtils.isNotEmpty(bookDetails.getCatalogues())
                    && CollectionUtils.isNotEmpty(newCatalogues)) {

                for (CataloguesBean exC : bookDetails.getCatalogues()) {

                    if (TextUtils.isEmpty(exC.getPreviewContent())) {

                        for (CataloguesBean newC : newCatalogues) {

                            if (exC.getChapter() == newC.getChapter()) {
                                exC.setPreviewContent(newC.getPreviewContent());
                            }
                        }
                    }
                }
            }
        }
        //章节目录最后通知返回
        if (supplement) {
            // With supplement set, initChapters rebuilds the whole window with a new
            // TextChapterCache before the view is told the initial load finished.
            initChapters(curChapter);
            if (isPageReady()) view.onLoadInitialSuccess(pageCache);
        }
    }

    /**
     * The first half of the initial load: the window is built on the io scheduler. The view only
     * hears onLoadInitialSuccess later, from loadCatalogues or its handlers.
     */
    public void loadInitialChapters(int curChapter) {
        String LOG_TAG = "loadInitialChapters: ";
        String data = LOG_TAG + "curChapter : " + curChapter;
        Disposable subscribe = Observable.fromCallable(() -> {
                    return initChapters(curChapter);
                }).compose(SchedulerProvider.getInstance().io())
                .subscribe(aBoolean ->
                        {
                            handleInitialChapters(curChapter, aBoolean);
                        }, throwable -> {
                            handleInitialChaptersError(throwable);
                        }
                );
        compositeDisposable.add(subscribe);
    }

    private void handleInitialChaptersError(Throwable throwable) throws Exception {
        String LOG_TAG = "SHOW_ERROR_VIEW:";
        String data = LOG_TAG + throwable.toString();
        throwable.printStackTrace();
        // The same empty error view is used both here and when initChapters returns false.
        view.showEmptyErrorView("", "1");
    }

    /**
     * Does nothing at chapter 1, while the previous chapter is still downloading, or before any
     * window exists.
     */
    public void loadPrevPage() {
        if (pageCache == null) return;
        int prevPagePos = pageCache.getChapterPosition();
        if (!prevDownloading && prevPagePos > 1) {
            // Going back from chapter 2 needs no load, because chapter 1 has no predecessor. For
            // example, at position 2 the pages shift forward, prev becomes an empty list and the
            // position becomes 1.
            if (prevPagePos == 2) {
                pageCache.setNextChapter(pageCache.getCurChapter());
                pageCache.setCurChapter(pageCache.getPrevChapter());
                pageCache.setPrevChapter(new ArrayList<>());
                pageCache.setChapterPosition(prevPagePos - 1);
                view.onLoadMoreSuccess(pageCache);
                return;
            }
            // Further back, the next earlier chapter is loaded off the main thread. The view is
            // only told when it was available locally.
            Disposable disposable = Observable
                    .fromCallable(() -> {
                        return loadPrevChapters(prevPagePos);
                    })
                    .compose(SchedulerProvider.getInstance().io())
                    .subscribe(aBoolean -> {
                        handlePrevPageLoaded(aBoolean);
                    }, Throwable::printStackTrace);
            compositeDisposable.add(disposable);
        }
    }

    /**
     * Does nothing at the last chapter, while the next chapter is downloading, or before any
     * window exists.
     */
    public void loadNextPage() {
        if (this.pageCache == null) return;
        final int nextPagePos = this.pageCache.getChapterPosition();
        if (nextDownloading || nextPagePos >= this.pageCache.getChapterCount()) return;
        // Moving into the last chapter needs no load. For example, with 20 chapters and position
        // 19, the pages shift back, next becomes empty and the position becomes 20.
        if (nextPagePos == this.pageCache.getChapterCount() - 1) {
            this.pageCache.setPrevChapter(this.pageCache.getCurChapter());
            this.pageCache.setCurChapter(this.pageCache.getNextChapter());
            this.pageCache.setNextChapter(new ArrayList<>());
            this.pageCache.setChapterPosition(nextPagePos + 1);
            view.onLoadMoreSuccess(this.pageCache);
            return;
        }
        Disposable disposable = Observable.fromCallable(() -> {
                    return loadNextChapters(nextPagePos);
                })
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(aBoolean -> {
                    handleNextPageLoaded(aBoolean);
                }, Throwable::printStackTrace);
        compositeDisposable.add(disposable);
    }

    /**
     * 向前翻一章：当前章节前移，加载新的上一章节
     */
    public final synchronized boolean loadPrevChapters(int chapter) {
        if (pageCache == null) {
            return false;
        }
        // Needs bookDetails set. For window position p, the new previous chapter is chapter p-2,
        // at 0-based index p-3. For example, p=5 loads index 2, which is chapter 3, and the
        // position becomes 4.
        List<CataloguesBean> catalogues = bookDetails.getCatalogues();
        if (catalogues != null) {
            int index = chapter - 3;
            if (catalogues.size() > index) {
                CataloguesBean prev = catalogues.get(index);
                if (bookFree) prev.setFree(true);
                List<TxtPage> pageList = getChapterPages(prev);
                // When the chapter is not available locally, the window is left unshifted and a
                // download starts. When it arrives, cacheChapterAt sees chapter p-2 and performs
                // the shift then.
                if (pageList != null) {
                    pageCache.setNextChapter(pageCache.getCurChapter());
                    pageCache.setCurChapter(pageCache.getPrevChapter());
                    pageCache.setPrevChapter(pageList);
                    pageCache.setChapterPosition(chapter - 1);
                    return true;
                }
                downloadChapter2(prev, -1);
            }
        }
        return false;
    }

    /**
     * 向后翻一章：当前章节后移，加载新的下一章节
     */
    public final synchronized boolean loadNextChapters(int chapter) {
        if (pageCache == null) {
            return false;
        }
        // For window position p, the new next chapter is chapter p+2, at 0-based index p+1. For
        // example, p=5 loads index 6, which is chapter 7, and the position is set to that index,
        // which equals 6, or p+1.
        List<CataloguesBean> catalogues = bookDetails.getCatalogues();
        if (catalogues != null) {
            int index = chapter + 1;
            if (catalogues.size() > index) {
                CataloguesBean next = catalogues.get(index);
                if (bookFree) next.setFree(true);
                List<TxtPage> pageList = getChapterPages(next);
                // Like loadPrevChapters, a chapter not available locally only starts a download
                // with status 1. The later cacheChapterAt call for p+2 shifts the window.
                if (pageList != null) {
                    pageCache.setPrevChapter(pageCache.getCurChapter());
                    pageCache.setCurChapter(pageCache.getNextChapter());
                    pageCache.setNextChapter(pageList);
                    pageCache.setChapterPosition(index);
                    return true;
                }
                downloadChapter2(next, 1);
            }
        }
        return false;
    }

    private void handlePrevPageLoaded(Boolean aBoolean) throws Exception {
        if (aBoolean && isPageReady()) {
            view.onLoadMoreSuccess(pageCache);
        }
    }

    private void handleNextPageLoaded(Boolean aBoolean) throws Exception {
        if (aBoolean && isPageReady()) {
            view.onLoadMoreSuccess(pageCache);
        }
    }

    /**
     * Catalogue previews are checked only after the window was built, and with supplement set, so
     * the view is notified at the end of that step.
     */
    private void handleInitialChapters(int curChapter, Boolean aBoolean) throws Exception {
        if (aBoolean) {
            loadCatalogues(curChapter, true);
        } else {
            String LOG_TAG = "SHOW_ERROR_VIEW :";
            String data = LOG_TAG + aBoolean;
            view.showEmptyErrorView("", "1");
        }
    }


    /**
     * 加载指定章节
     */
    public final void refreshChapterCache(final int requestChapter, final int retryRefresh) {
        String LOG_TAG = "refreshTxtChapterCache ";
        String data = LOG_TAG + "当前章节 ::" + requestChapter;
        // The position is captured before the async load. A requested chapter two away therefore
        // matches the shift cases in cacheChapterAt, and is reported as a load-more rather than an
        // initial load. Requires pageCache to be set.
        final int curChapter = pageCache.getChapterPosition();
        Disposable subscribe = Observable.fromCallable(() -> {
                    return cacheChapterAt(requestChapter);
                }).compose(SchedulerProvider.getInstance().io())
                .subscribe(aBoolean ->
                        {
                            if (requestChapter == curChapter - 2 || requestChapter == curChapter + 2) {
                                if (aBoolean && isPageReady()) {
                                    view.onLoadMoreSuccess(pageCache);
                                }
                            } else {
                                if (aBoolean) {
                                    if (isPageReady()) {
                                        view.onLoadInitialSuccess(pageCache);
                                    }
                                } else {
                                    // A failed load is retried once after 300 ms on the main
                                    // scheduler. The retry passes 0, so it can never schedule
                                    // another.
                                    if (retryRefresh > 0) {
                                        Observable
                                                .timer(300L, TimeUnit.MILLISECONDS)
                                                .compose(MainScheduler.get())
                                                .subscribe(aLong -> {
                                                    retryRefreshChapters(requestChapter, aLong);
                                                });
                                    }
                                }
                            }

                        }, Throwable::printStackTrace
                );
        compositeDisposable.add(subscribe);
    }

    /**
     * The retry count is forced to 0 here, which limits refreshChapter to two attempts in total.
     */
    private void retryRefreshChapters(int requestChapter, Long aLong) throws Exception {
        refreshChapterCache(requestChapter, 0);
    }

    /**
     * 加载指定章节
     */
    public synchronized boolean cacheChapterAt(int chapter) {
        if (pageCache == null) {
            return false;
        }

        if (bookDetails == null) {
            return false;
        }

        List<CataloguesBean> chapters = bookDetails.getCatalogues();

        if (chapters == null) {
            return false;
        }

        // The chapter number is 1-based. With 10 entries, chapter 11 gives 10 <= 10 and returns
        // false.
        if (chapters.size() <= (chapter - 1)) {
            return false;
        }

        CataloguesBean catalogue = chapters.get(chapter - 1);
        if (bookFree) catalogue.setFree(true);


        // Reads pages through PageLoader directly, without the unlock checks in getChapterPages.
        // An empty result counts as failure.
        List<TxtPage> pages = PageLoader.getInstance().loadChapterPages(bookId, catalogue);
        if (pages == null || pages.isEmpty()) {
            return false;
        }

        // The pages are placed by their distance from the current position. A distance of 1 fills
        // that slot, and a distance of 2 shifts the window one step and fills the far slot. For
        // example, at position 5, chapter 7 makes prev hold 5, cur hold 6 and next hold 7, with
        // position 6. Any other distance discards the pages but still returns true.
        final int historyPos = pageCache.getChapterPosition();

        if (chapter == historyPos) {
            pageCache.setCurChapter(pages);
        } else if (chapter == historyPos - 1) {
            pageCache.setPrevChapter(pages);
            // Clearing the flag here is what lets loadPrevPage and loadNextPage continue after a
            // download. downloadChapter2 clears it only on failure.
            prevDownloading = false;
        } else if (chapter == historyPos + 1) {
            pageCache.setNextChapter(pages);
            nextDownloading = false;
        } else if (chapter == historyPos - 2) {
            //章节回退
            pageCache.setNextChapter(pageCache.getCurChapter());
            pageCache.setCurChapter(pageCache.getPrevChapter());
            pageCache.setPrevChapter(pages);

            pageCache.setChapterPosition(historyPos - 1);
            prevDownloading = false;
        } else if (chapter == historyPos + 2) {
            //章节超前
            pageCache.setPrevChapter(pageCache.getCurChapter());
            pageCache.setCurChapter(pageCache.getNextChapter());
            pageCache.setNextChapter(pages);

            pageCache.setChapterPosition(historyPos + 1);
            nextDownloading = false;
        }
        return true;
    }

    /**
     * Builds a fresh window for the 1-based curChapter and returns true even while downloads are
     * pending. isPageReady decides later whether it can be shown. For example, in a 10-chapter
     * book with curChapter 10, cur is index 9, prev is index 8 and next is an empty list.
     */
    public final boolean initChapters(final int curChapter) {
        String LOG_TAG = "loadChapters: ";
        String data = LOG_TAG + "sss loadChapters curChapter: " + curChapter;

        if (bookDetails == null) return false;
        List<CataloguesBean> catalogues = bookDetails.getCatalogues();
        if (catalogues == null || catalogues.size() == 0 || curChapter > catalogues.size()) {
            return false;
        }

        // A new cache replaces any existing one, so callers holding the old object keep stale
        // pages.
        pageCache = new TextChapterCache();
        pageCache.setChapterPosition(curChapter);
        pageCache.setChapterCount(catalogues.size());
        CataloguesBean current = catalogues.get(curChapter - 1);
        if (bookFree) current.setFree(true);
        //加载当前章节
        List<TxtPage> pageList = getChapterPages(current);
        if (pageList != null) {
            pageCache.setCurChapter(pageList);
        } else {
            String LOG_TAG2 = "loadChapters: ";
            String data2 = LOG_TAG2 + "从网络下载数据: chapterId=====>>" + current.getChapter();
            // Status 0 marks a download for the current chapter, which sets neither downloading
            // flag.
            downloadChapter2(current, 0);
        }

        //加载上一章节
        if (curChapter == 1) {
            pageCache.setPrevChapter(new ArrayList<>());
        } else {
            CataloguesBean prev = catalogues.get(curChapter - 2);
            if (bookFree) prev.setFree(true);
            pageList = getChapterPages(prev);
            if (pageList != null) {
                pageCache.setPrevChapter(pageList);
            } else {
                downloadChapter2(prev, -1);
            }
        }

        //加载下一章节
        if (curChapter == catalogues.size()) {
            pageCache.setNextChapter(new ArrayList<>());
        } else {
            CataloguesBean next = catalogues.get(curChapter);
            if (bookFree) next.setFree(true);
            pageList = getChapterPages(next);
            if (pageList != null) {
                pageCache.setNextChapter(pageList);
            } else {
                downloadChapter2(next, 1);
            }
        }
        return true;
    }


    /**
     * 默认加载指定章节
     */
    public final boolean setChaptersAround(int pos) {
        // Unlike initChapters, this keeps the existing cache, its position and its chapter count.
        // It fills all three slots straight from PageLoader with no download fallback, so a slot
        // can end up null or empty. It returns true once the catalogue bounds pass.
        if (pageCache != null && bookDetails != null) {
            List<CataloguesBean> catalogues = bookDetails.getCatalogues();
            if (catalogues == null || catalogues.size() == 0 || pos > catalogues.size()) {
                return false;
            }
            CataloguesBean current = catalogues.get(pos - 1);
            if (bookFree) current.setFree(true);

            pageCache.setCurChapter(PageLoader.getInstance().loadChapterPages(bookId, current));

            if (pos == 1) {
                pageCache.setPrevChapter(new ArrayList<>());
            } else {
                CataloguesBean prev = catalogues.get(pos - 2);
                pageCache.setPrevChapter(PageLoader.getInstance().loadChapterPages(bookId, prev));
            }

            if (pos == catalogues.size()) {
                pageCache.setNextChapter(new ArrayList<>());
            } else {
                CataloguesBean next = catalogues.get(pos);
                if (bookFree) next.setFree(true);
                pageCache.setNextChapter(PageLoader.getInstance().loadChapterPages(bookId, next));
            }
            return true;
        }
        return false;
    }

    public void downloadChapter2(CataloguesBean bookChapter, final int status) {
        String LOG_TAG = "downloadChapter() called with: ";
        String data = LOG_TAG + "bookChapter = [" + bookChapter.getChapter() + bookChapter.getName() + "]" + ", type = [" + status + "]";
        // The flag is raised before the request, so loadPrevPage and loadNextPage stop requesting
        // the same side while it is in flight.
        setDownloading(status, true);

        // Both subscribing and observing happen on the io scheduler, so the response handler runs
        // off the main thread.
        Disposable disposable = ApiManager.getInstance().getApiService().getChapterText(bookId, bookChapter.getChapter())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(httpResponse -> {
                    handleFirstChapterResponse(bookChapter, status, httpResponse);
                }, throwable -> {
                    handleDownloadError(status, throwable);
                });
        compositeDisposable.add(disposable);
    }

    /**
     * -1 means the previous chapter and 1 means the next chapter. Any other status, including 0
     * for the current chapter, is ignored.
     */
    public final void setDownloading(int status, boolean downloading) {
        if (-1 == status) {
            prevDownloading = downloading;
        } else if (1 == status) {
            nextDownloading = downloading;
        }
    }

    private void handleDownloadError(int status, Throwable throwable) throws Exception {
        setDownloading(status, false);
    }

    private void handleFirstChapterResponse(CataloguesBean bookChapter, int status, HttpResponse httpResponse) throws Exception {
        // Two specific response codes skip decryption and instead reload the chapter from local
        // storage through refreshChapter, with its single retry.
        if (httpResponse.getCode() == 5003024) {
            refreshChapter(bookChapter.getChapter());
        } else if (httpResponse.getCode() == 5003022) {
            refreshChapter(bookChapter.getChapter());
        } else if (!(httpResponse.getCode() == 0 || httpResponse.getCode() == 200) || httpResponse.getData() == null) {
            setDownloading(status, false);
        } else {
            String data = (String) httpResponse.getData();
            // Decrypted with the key stored under "config_sign". An empty result clears the
            // downloading flag and returns.
            String decryptData = TextDecrypter.decrypt(data, SpUtils.getString("config_sign", ""));
            String LOG_TAG2 = "loadFirstChapterOne: ";
            String data2 = LOG_TAG2 + "decryptData = " + decryptData;
            if (TextUtils.isEmpty(decryptData)) {
                setDownloading(status, false);
                return;
            }
            ZipUrlBean bookContentBean = GsonUtils.fromJson(decryptData, ZipUrlBean.class);

            // The "book_read" tag is the same type onBookEvent reacts to with refreshChapter. On
            // success the downloading flag stays set until cacheChapterAt places the chapter.
            BookCacheManager.instance.handleNextTask(String.valueOf(bookId), bookContentBean, "book_read");
            // A chapter that was not free has just been unlocked by the server. Balances are first
            // predicted locally, then refreshed from the account, and the entry is marked free so
            // later loads treat it as free.
            if (!bookChapter.isFree()) {
                showUnlockView(bookChapter.getChapter());
                refreshBalance();
                loadBonusUnlockState();
                bookChapter.setFree(true);
                loadFreePassCard();
            }
            if (bookContentBean.getUnlockType() != null
                    && (bookContentBean.getUnlockType() == 0 || bookContentBean.getUnlockType() == 3)) {
                Web2AppProvider.get().reportChaptersSuccessEvent(String.valueOf(bookId));
            }
        }
    }

    /**
     * Reloads the chapter from local storage, allowing one delayed retry.
     */
    public final void refreshChapter(int chapter) {
        refreshChapterCache(chapter, 1);
    }

    private ReadHistoryBean loadReadHistory() throws Exception {
        return ReadHistoryManager.getInstance().getReadHistory(bookId);
    }

    /**
     * Not added to compositeDisposable. Success and failure both end in loadInitialChapters with
     * the same chapter.
     */
    @SuppressLint("CheckResult")
    public void scheduleReadHistory(int chapter) {
        Observable
                .fromCallable(() -> {
                    return loadReadHistory();
                })
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(historyBean -> {
                    handleReadHistory(chapter, historyBean);
                }, throwable -> {
                    // This also covers a null history: RxJava 2 fromCallable turns a null result
                    // into an error, and this handler still starts the chapter load.
                    handleReadHistoryError(chapter, throwable);
                });
    }

    private void handleReadHistoryError(int chapter, Throwable throwable) throws Exception {
        loadInitialChapters(chapter);
    }

    private void handleReadHistory(int chapter, ReadHistoryBean historyBean) throws Exception {
        // On the detail-failure path bookDetails is usually null, so the history values are
        // dropped, and initChapters will then return false.
        if (bookDetails != null) {
            bookDetails.setPercent(historyBean.getPercent());
            bookDetails.setProgress(historyBean.getProgress());
        }
        loadInitialChapters(chapter);
    }

    /**
     * Gives a page index into the concatenated prev and cur pages of the window. For example, with
     * 12 previous pages, 20 current pages and percent 0.5, the result is 12 + 10 = 22. A percent
     * of 0 or less gives 12, the first page of the current chapter. Requires pageCache to be set.
     */
    public int getPageIndexForPercent(double percent) {
        int pageIndex = pageCache.getPrevPageCount();
        if (percent > 0) {
            pageIndex += (int) Math.round(pageCache.getCurPageCount() * percent);
            if (pageIndex < 0) pageIndex = 0;
        }
        return pageIndex;
    }


    public int getCurrentPage() {
        if (bookDetails == null) return 0;
        // Uses the percent saved with the book details, which handleReadHistory may have replaced.
        return getPageIndexForPercent(bookDetails.getPercent());
    }

    /**
     * Returns 1 before any window exists, so callers treat the first chapter as current.
     */
    public int getCurrentChapter() {
        if (pageCache == null) {
            return 1;
        }
        return pageCache.getChapterPosition();
    }

    /**
     * Works at chapter level: true only while the window is on chapter 1, including before any
     * cache exists.
     */
    public boolean isFirstPage() {
        try {
            int curChapter = getCurrentChapter();
            if (curChapter == 1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Without a cache, getCurrentChapter returns 1 and reading the chapter count throws. The catch
     * then returns false.
     */
    public boolean isLastPage() {
        try {
            int cuChapter = getCurrentChapter();
            int chapterCount = pageCache.getChapterCount();
            if (cuChapter == chapterCount) {
                // 最后一页
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Indexes into the concatenated window. With 12 previous pages and 20 current pages, index 32
     * is the first page of the next chapter.
     */
    public boolean isFirstPageInNextChapter(int page) {
        String LOG_TAG = "isFirstPageInNextChapter ";
        LogUtils.d(LOG_TAG + "position ::" + page);
        LogUtils.d(LOG_TAG + "getPrevChapterPageSize ::" + pageCache.getPrevPageCount());
        LogUtils.d(LOG_TAG + "getCurChapterPageSize ::" + pageCache.getCurPageCount());
        if (page == pageCache.getPrevPageCount() + pageCache.getCurPageCount()) {
            return true;
        }
        return false;
    }

    /**
     * With an empty previous chapter this compares against -1, so it is false for any valid page
     * index.
     */
    public boolean isLastPageOfPrevChapter(int page) {
        if (page == pageCache.getPrevPageCount() - 1) {
            // 最后一页
            return true;
        }
        return false;
    }

    /**
     * 是否已经缓存了
     */
    public synchronized boolean isPageReady() {
        // Synchronized with the window-shifting methods, so it never observes a half-finished
        // shift done by them.
        return pageCache != null && pageCache.isFullyLoaded() && pageCache.hasCurPages();
    }

    // 未缓存且需要从网络下载时返回 null
    public final List<TxtPage> getChapterPages(CataloguesBean current) {
        // Returns null, which tells callers to download, when the chapter is not cached and it is
        // free, the user is VIP, or auto-unlock is on or still unknown. An uncached locked chapter
        // with auto-unlock off, and any cached chapter, go to PageLoader.
        if (!PageLoader.getInstance().isChapterCached(bookId, current)) {
            if (current.isFree() || SpUtils.isVip()) {
                return null;
            }
            if (this.unlockBean == null || this.unlockBean.isAutoUnlock()) {
                return null;
            }
        }
        return PageLoader.getInstance().loadChapterPages(bookId, current);
    }

    private void handleProductsLoaded(BookProductBean bookProductBean) throws Exception {
    }

    public void loadBillingProducts() {
        Disposable subscription = ApiManager.getInstance().getApiService().getBookProducts().map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(bookProductBean -> {
                    handleProductsLoaded(bookProductBean);
                }, Throwable::printStackTrace);

        compositeDisposable.add(subscription);

    }


    /**
     * Sticky and delivered on the main thread, so an event posted before registration is still
     * received.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBookEvent(BookChangeEvent event) {
        String LOG_TAG = "下载章节成功 接受到eventBus";
        String data = LOG_TAG + event.toString();
        if (event.bookId.equals(String.valueOf(bookId)) && "book_read".equals(event.type)) {
            String LOG_TAG2 = "BOOK_CHAPTER_BATCH_DOWNLOAD no";
            String data2 = LOG_TAG2 + event.toString();
            // A single-chapter download for this book reloads that chapter into the window through
            // cacheChapterAt, which places it by its distance from the current position.
            refreshChapter(event.chapter);
        }
        //判断是否是当前小说
        if (event.bookId.equals(String.valueOf(bookId))
                && "book_batch_download".equals(event.type)) {
            String LOG_TAG2 = "BOOK_CHAPTER_BATCH_DOWNLOAD ";
            String data2 = LOG_TAG2 + event.toString();
            // A batch download within two chapters re-reads the whole window synchronously on the
            // main thread. For example, at chapter 10, event chapter 12 triggers only this
            // re-read, while event chapter 10 also triggers refreshChapter.
            if (Math.abs(event.chapter - getCurrentChapter()) <= 2) {
                setChaptersAround(getCurrentChapter());
            }
            if (event.chapter == getCurrentChapter()) {
                refreshChapter(getCurrentChapter());
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBookUnlockEvent(PageRect event) {
        if (bookDetails == null) return;
        // The PageRect fields carry unlock data: left is the book id, top the first chapter, right
        // the last chapter and bottom the coin flag.
        if (bookId != event.left) return;
        applyBookUnlock(event.getTop(), event.getRight(), event.getBottom());
    }

    /**
     * Marks an inclusive, 1-based chapter range as free. For example, 3..5 sets indices 2, 3 and
     * 4. Nothing is marked when the start is 0 or less or the end exceeds the catalogue size. An
     * isCoin of 0 sets the coin-unlocked flag.
     */
    public final void applyBookUnlock(int unLockStart, int unLockEnd, int isCoin) {
        if (bookDetails == null) return;
        bookDetails.setCoinUnlocked(isCoin == 0);
        List<CataloguesBean> oriData = bookDetails.getCatalogues();
        if (unLockStart > 0 && oriData.size() >= unLockEnd) {
            for (int i = unLockStart; i <= unLockEnd; i++) {
                oriData.get(i - 1).setFree(true);
            }
        }
    }

    /**
     * Despite its name, the first parameter is used as the 1-based chapter to mark free. A second
     * argument of 0 sets the coin-unlocked flag.
     */
    public final void markChapterUnlocked(int unlockType, int chapter) {
        if (bookDetails == null) return;
        bookDetails.setCoinUnlocked(chapter == 0);
        List<CataloguesBean> oriData = bookDetails.getCatalogues();
        if (oriData != null && oriData.size() >= unlockType) {
            oriData.get(unlockType - 1).setFree(true);
        }
    }

    /** 按本地余额推算解锁方式并扣减余额*/
    public void showUnlockView(int chapter) {
        // Does not touch the view. It predicts the unlock type from the locally stored balances
        // through ChapterUnlockView.getUnlockType2 and applies the matching local deduction.
        CataloguesBean current = getCatalogue(chapter);
        if (current == null) return;
        int balanceCoin = SpUtils.getInt("balance_coin", 0);
        int balanceBonus = SpUtils.getInt("balance_bonus", 0);
        int unlockType = ChapterUnlockView.getUnlockType2(balanceCoin, balanceBonus, current.getNeedCoin(), current.getNeedBonus());
        deductBalance(unlockType, chapter);
    }

    public boolean isCoinUnlocked() {
        if (bookDetails == null) return false;
        String LOG_TAG = "isCoinUnlocked";
        // Logs the full book details as JSON on every call.
        LogUtils.d(LOG_TAG + " mBookDetailsBean :: " + GsonUtils.toJson(bookDetails));
        return bookDetails.isCoinUnlocked();
    }

    /**
     * Predicts the server's charge against locally stored balances. Type 0 spends coins, type 3
     * spends all coins plus bonus for the rest, type 1 spends bonus, and any other type spends one
     * free pass. Each balance is reduced only when it is large enough.
     */
    public final void deductBalance(int unlockType, int curChapter) {
        CataloguesBean current = getCatalogue(curChapter);
        if (current == null) return;
        int expected;
        if (unlockType == 0) {
            // The Adjust event is tracked on every coin unlock, before the balance check.
            AdjustTracker.trackAdjustEvent(EventLabels.firstConsumptionCoins);
            expected = SpUtils.getInt("balance_coin", 0);
            if (expected >= current.getNeedCoin()) {
                SpUtils.put("balance_coin", expected - current.getNeedCoin());
            }
        } else if (unlockType == 3) {
            int gold = SpUtils.getInt("balance_coin", 0);
            int bonus = SpUtils.getInt("balance_bonus", 0);
            // Bonus covers what coins cannot. For example, with 30 coins, 40 bonus and a cost of
            // 50, diff is 20, bonus becomes 20 and coins become 0.
            int diff = current.getNeedCoin() - gold;
            if (bonus >= diff) {
                SpUtils.put("balance_bonus", bonus - diff);
            }
            // Coins are zeroed even when the bonus is too small to cover diff.
            SpUtils.put("balance_coin", 0);
        } else if (unlockType == 1) {
            expected = SpUtils.getInt("balance_bonus", 0);
            if (expected >= current.getNeedBonus()) {
                SpUtils.put("balance_bonus", expected - current.getNeedBonus());
            }
        } else {
            expected = SpUtils.getInt("balance_free_pass", 0);
            if (expected >= 1) {
                SpUtils.put("balance_free_pass", expected - 1);
            }
        }
    }

    public final void refreshBalance() {
        Disposable disposable = ApiManager.getInstance().getApiService().getAccountInfo()
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(httpResponse -> {
                    // Only code 0 with non-null data is stored; code 200, other codes and errors
                    // leave the saved account untouched.
                    if (httpResponse.getCode() == 0 && httpResponse.getData() != null) {
                        SpUtils.saveAccount(httpResponse.getData());
                    }
                }, Throwable::printStackTrace);
        compositeDisposable.add(disposable);
    }

}
