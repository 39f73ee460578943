/*
 * Loads a book's catalogue and hands it to the view, or shows the network error state on failure.
 * Unlike the other presenters it holds a single Disposable instead of a container. Lifecycle
 * callbacks drive it: onCreate calls the empty init and onDestroy disposes the current request.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.mvp;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookDetailCataloguesBean;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.zalratec.core.base.account.AccountSession;
import app.api.ApiManager;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.zalratec.app.page.book.contract.BookCatalogPresenterBase;
import com.zalratec.app.page.book.contract.BookCatalogView;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.network.transformer.MainScheduler;

import io.reactivex.disposables.Disposable;

public class BookCatalogPresenter implements BookCatalogPresenterBase, AccountSession {

    /**
     * Holds only the most recent catalogue request; a second loadCatalog call replaces it without
     * disposing the first, so unsubscribe ends only the latest.
     */
    public Disposable disposable;
    public final BookCatalogView view;

    public BookCatalogPresenter(BookCatalogView view) {
        this.view = view;
    }

    @Override
    public void loadCatalog(int bookId) {
        disposable = ApiManager.getInstance().getApiService().getBookCatalogue(bookId).map(HttpResponse::getData)
                .compose(SchedulerProvider.getInstance().io())
                .compose(MainScheduler.get())
                .subscribe(this::onCatalogLoaded,
                        this::onCatalogError);
    }

    private void onCatalogError(Throwable throwable) throws Exception {
        LogUtils.e(throwable.getMessage());
        // Logs first, then shows the generic network error text on the view.
        view.showEmptyErrorView(Utils.getApp().getString(R.string.dranonex_txt_net_is_error),"1");
    }

    private void onCatalogLoaded(BookDetailCataloguesBean bookDetailCataloguesBean) throws Exception {
        // Data is delivered to the view before any earlier error view is hidden.
        view.bookCatalogData(bookDetailCataloguesBean);
        view.hideEmptyErrorView();
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        init();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        unsubscribe();
    }

    public void init() {

    }

    public void unsubscribe() {
        // The null check covers a destroy before any load, and isDisposed avoids disposing twice.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
