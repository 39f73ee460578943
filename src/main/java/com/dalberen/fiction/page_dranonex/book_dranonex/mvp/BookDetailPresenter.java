/*
 * Backs the book detail screen by chaining requests: category tags first, then book details, then
 * the catalogue, each started from the previous one's callback. Book details load whether or not
 * the tag request succeeds, and the tags are kept in categoryTags. Each detail entry is saved to
 * local read history. When the first catalogue chapter is not yet cached, its text is fetched,
 * decrypted with the stored "config_sign" value and passed to BookCacheManager. Recommendations,
 * bookshelf changes and the batch-unlock button are separate requests, and every tracked
 * subscription joins the inherited disposable container.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.mvp;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.beans_dranonex.CommonBeanWrapper;
import com.dalberen.fiction.base_dranonex.cache_dranonex.BookCacheManager;
import com.dalberen.fiction.base_dranonex.db_dranonex.beans.ReadHistoryBean;
import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.AddBookshelf;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BatchUnlockButton;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookDetailsBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.CataloguesBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.RemoveBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.SimilarBookBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.ZipUrlBean;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.CategoryTagBean;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.GsonUtils;
import app.novel.client.base.db.ReadHistoryManager;
import app.api.ApiManager;
import com.zalratec.app.base.util.TextDecrypter;
import com.zalratec.app.base.util.SpUtils;
import reader.page.PageLoader;
import com.zalratec.app.page.book.contract.BookDetailPresenterBase;
import com.zalratec.app.page.book.contract.BookDetailView;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BookDetailPresenter extends BasePresenterImp<BookDetailView> implements BookDetailPresenterBase {
    /**
     * Null until loadCategoryTags succeeds; it stays unchanged if that request fails, because the
     * error path loads details without setting it.
     */
    public List<CategoryTagBean> categoryTags;

    public BookDetailPresenter(BookDetailView view) {
        super(view);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        init();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        release();
    }

    @Override
    public void init() {

    }

    @Override
    public void loadCategoryTags(String bookId) {
        Disposable subscribe = ApiManager.getInstance().getApiService().getCategoryTags().map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(baseBeanCategory -> BookDetailPresenter.this.onCategoryTagsLoaded(bookId, baseBeanCategory),
                        throwable -> BookDetailPresenter.this.onCategoryTagsError(bookId, throwable));
        disposable.add(subscribe);
    }

    @Override
    public List<CategoryTagBean> getCategoryTags() {
        return categoryTags;
    }

    private void onCategoryTagsLoaded(String bookId, CommonBeanWrapper<CategoryTagBean> baseBeanCategory) throws Exception {
        // The tags are stored before the detail load starts, so getCategoryTags already returns
        // them when details arrive.
        categoryTags = baseBeanCategory.items;
        loadBookDetails(bookId);
    }

    private void onCategoryTagsError(String s, Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        // A tag failure does not block the screen; the details request is still made with the same
        // bookId.
        loadBookDetails(s);
    }

    @Override
    public void loadBookDetails(String bookId) {
        Disposable subscribe = ApiManager.getInstance().getApiService().getBookDetailList(bookId).map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(bookDetailsBeans -> BookDetailPresenter.this.onBookDetailsLoaded(bookId, bookDetailsBeans),
                        BookDetailPresenter.this::onBookDetailError);
        disposable.add(subscribe);
    }

    @Override
    public void loadCatalogues(int bookId) {
        // Catalogue errors are only logged, and the view gets no error state.
        Disposable subscribe = ApiManager.getInstance().getApiService().getCatalogueList(bookId).map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(cataloguesBeans -> onCataloguesLoaded(bookId, cataloguesBeans),
                        throwable -> LogUtils.e(throwable.getMessage()));
        disposable.add(subscribe);
    }

    private void onCataloguesLoaded(int bookId, List<CataloguesBean> cataloguesBeans) throws Exception {
        // A null list reaches neither the chapter prefetch nor the view; an empty list skips the
        // prefetch but is still passed to the view.
        if (cataloguesBeans != null) {
            if (cataloguesBeans.size() > 0) {
                CataloguesBean cataloguesBean = cataloguesBeans.get(0);
                // The cache is checked here and again in loadFirstChapter, which is public and can
                // be called on its own.
                if (!PageLoader.getInstance().isChapterCached(bookId, cataloguesBean)) {
                    loadFirstChapter(bookId, cataloguesBeans);
                }
            }
            // The view gets the catalogue without waiting for the first-chapter download, which
            // runs asynchronously.
            view.bookCatalogData(bookId, cataloguesBeans);
        }
    }

    public void loadFirstChapter(int bookId, List<CataloguesBean> cataloguesBeans) {
        if (cataloguesBeans == null || cataloguesBeans.size() == 0) return;
        CataloguesBean cataloguesBean = cataloguesBeans.get(0);
        if (PageLoader.getInstance().isChapterCached(bookId, cataloguesBean)) return;
        // Chapter number 1 is requested directly; the first catalogue entry is used only for the
        // cache check.
        Disposable subscribe = ApiManager.getInstance().getApiService().getChapterText(bookId, 1)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(response -> {
                    // Only codes 0 and 200 are handled; other codes end the callback without any
                    // view feedback.
                    if (response.getCode() == 0 || response.getCode() == 200) {
                        String sign = SpUtils.getString("config_sign", "");
                        String decryptData = TextDecrypter.decrypt(response.getData(), sign);
                        String msg1 = "loadFirstChapterOne: decryptData = " + decryptData;
                        if (TextUtils.isEmpty(decryptData)) return;
                        // The decrypted text here is a single ZipUrlBean object, not a list as in
                        // the batch unlock reply.
                        ZipUrlBean zipUrlBean = GsonUtils.fromJson(decryptData, ZipUrlBean.class);
                        if (zipUrlBean != null) {
                            // The chapter is handed to the cache manager tagged "book_detail".
                            BookCacheManager.instance.handleNextTask(String.valueOf(bookId), zipUrlBean, "book_detail");
                        }
                    }
                    String message = "loadFirstChapterOne: " + response;
                }, throwable -> LogUtils.e(throwable.getMessage()));
        disposable.add(subscribe);
    }

    private void onBookDetailsLoaded(String bookId, List<BookDetailsBean> bookDetailsBeans) throws Exception {
        // Every entry is saved to read history before the view sees the list; each save runs on
        // its own subscription.
        for (BookDetailsBean data : bookDetailsBeans) {
            saveReadHistory(data.getBookId(), data.getProgress(), data.getPercent());
        }
        view.bookDetailData(bookDetailsBeans);
        // bookId must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException.
        loadCatalogues(Integer.parseInt(bookId));
        view.hideEmptyErrorView();
    }

    private void onBookDetailError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        view.showEmptyErrorView(Utils.getApp().getString(R.string.dranonex_txt_net_is_error),"1");
    }

    /**
     * progress is clamped to at least 1: 0 or -3 is stored as 1, while 5 stays 5; percent is
     * stored unchanged.
     */
    public final void saveReadHistory(int bookId, int progress, double percent) {
        if (progress < 1) {
            progress = 1;
        }
        ReadHistoryBean rhb = new ReadHistoryBean();
        rhb.setBookId(bookId);
        rhb.setPercent(percent);
        rhb.setProgress(progress);
        // This subscription is not added to the container, so the presenter does not track it.
        ReadHistoryManager.getInstance().save(rhb).subscribe(bool -> LogUtils.d("insertReadHistory success"), Throwable::printStackTrace);
    }

    @Override
    public void loadBookDetail(String bookId) {
        // Unlike loadBookDetails, this keeps the whole HttpResponse so the handler can inspect its
        // code.
        Disposable subscribe = ApiManager.getInstance().getApiService().fetchBookDetails(bookId)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(bookDetailBean -> BookDetailPresenter.this.onBookDetailResponse(bookDetailBean),
                        throwable -> LogUtils.e(throwable.getMessage()));
        disposable.add(subscribe);
    }

    private void onBookDetailResponse(HttpResponse<BookDetailsBean> detailBeanHttpResponse) throws Exception {
        // Code 5003006 is checked before the success codes; it clears the loading and error views,
        // calls onBookUnshelve and ends handling.
        if (detailBeanHttpResponse.getCode() == 5003006) {
            view.hideLoadingDialog();
            view.hideEmptyErrorView();
            view.onBookUnshelve();
            return;
        }
        // Other codes besides 0 and 200 are ignored without any view feedback.
        if (detailBeanHttpResponse.getCode() == 0 || detailBeanHttpResponse.getCode() == 200) {
            BookDetailsBean data = detailBeanHttpResponse.getData();
            view.bookDetails(data);
        }
    }

    @Override
    public void addToLibrary(String bookId) {
        JsonObject params = new JsonObject();
        // bookId is sent as a string property here, while ReadLastPresenter.addSelf sends it as a
        // number.
        params.addProperty("bookId", bookId);
        Disposable subscribe = ApiManager.getInstance().getApiService().addToBookshelf(params)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(response -> BookDetailPresenter.this.onBookShelfResponse(response),
                        throwable -> LogUtils.e(throwable.getMessage()));
        disposable.add(subscribe);
    }

    private void onBookShelfResponse(HttpResponse<AddBookshelf> removeHttpResponse) throws Exception {
        if (removeHttpResponse.getCode() == 0 || removeHttpResponse.getCode() == 200) {
            // true marks the book as added and passes the server's AddBookshelf data along.
            view.onBookShelfChanged(true, removeHttpResponse.getData());
        } else {
            view.showMessage(removeHttpResponse.getMsg());
        }
    }

    @Override
    public void removeFromLibrary(String bookId) {
        // Removal sends a RemoveBean body instead of a JsonObject.
        RemoveBean params = new RemoveBean();
        params.setBookId(bookId);
        Disposable subscribe = ApiManager.getInstance().getApiService().removeBooks(params)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(response -> BookDetailPresenter.this.onRemoveFromLibraryResponse(response),
                        throwable -> LogUtils.e(throwable.getMessage()));
        disposable.add(subscribe);
    }

    @Override
    public void loadRecommend(String bookId) {
        // Integer.parseInt runs before the request is built, so a non-numeric bookId throws from
        // loadRecommend itself.
        Disposable subscribe = ApiManager.getInstance().getApiService().getSimilarBooks(Integer.parseInt(bookId)).map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(this::onRecommendLoaded,
                        throwable -> LogUtils.e("getRecommend::" + throwable.getMessage()));
        disposable.add(subscribe);
    }

    private void onRecommendLoaded(SimilarBookBean similarBookBean) throws Exception {
        view.setRecommend(similarBookBean);
    }

    private void onRemoveFromLibraryResponse(HttpResponse removeHttpResponse) throws Exception {
        if (removeHttpResponse.getCode() == 0 || removeHttpResponse.getCode() == 200) {
            // false with null data marks the removal, and a success message follows.
            view.onBookShelfChanged(false, null);
            view.showMessage(Utils.getApp().getString(R.string.dranonex_remove_library_success));
        } else {
            view.showMessage(removeHttpResponse.getMsg());
        }
    }

    @Override
    public void loadBatchUnlockButton(int bookId) {
        Disposable subscribe = ApiManager.getInstance().getApiService().getBatchUnlockButton(bookId).map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(this::onBatchUnlockButton, this::onBatchUnlockButtonError);
        disposable.add(subscribe);
    }

    private void onBatchUnlockButton(BatchUnlockButton batchUnlockButton) throws Exception {
        // The error view is hidden before the button is shown, so a later success clears an
        // earlier failure state.
        view.hideEmptyErrorView();
        view.showBatchUnlockButton(batchUnlockButton);
    }

    private void onBatchUnlockButtonError(Throwable e) throws Exception {
        view.showEmptyErrorView(Utils.getApp().getString(R.string.dranonex_txt_net_is_error), "1");
    }


    /**
     * Empty, so onDestroy adds no cleanup of its own.
     */
    @Override
    public void release() {

    }
}
