/*
 * Requests of the book detail screen. Most take the book id as a String, but loadCatalogues and
 * loadBatchUnlockButton take an int.
 */
package com.zalratec.app.page.book.contract;

import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.CategoryTagBean;

import app.mvp.view.Presenter;

import java.util.List;

/** What the book detail screen asks of its presenter. */
public interface BookDetailPresenterBase extends Presenter {
    void loadCategoryTags(String bookId);

    /**
     * The only member that returns data directly rather than answering through the view.
     */
    List<CategoryTagBean> getCategoryTags();

    void loadBookDetails(String bookId);

    void loadCatalogues(int bookId);

    void loadBookDetail(String bookId);

    void addToLibrary(String bookId);

    void removeFromLibrary(String bookId);

    void loadRecommend(String bookId);

    void loadBatchUnlockButton(int bookId);
}
