/*
 * Callbacks a book detail presenter uses to push results to the screen, one per kind of data:
 * catalogue, detail beans, shelf state, recommendations and the batch unlock button, plus
 * ErrorLoadingView's states.
 */
package com.zalratec.app.page.book.contract;

import com.dalberen.fiction.page_dranonex.book_dranonex.bean.AddBookshelf;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BatchUnlockButton;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookDetailsBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.CataloguesBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.SimilarBookBean;

import app.mvp.view.ErrorLoadingView;

import java.util.List;

/** What the book detail presenter shows. */
public interface BookDetailView extends ErrorLoadingView {
    /**
     * Pairs the catalogue entries with the reader's current chapter number.
     */
    void bookCatalogData(int nowChapter, List<CataloguesBean> catalogues);

    void bookDetailData(List<BookDetailsBean> books);

    void bookDetails(BookDetailsBean book);

    /**
     * Carries the new shelf state together with the server's AddBookshelf result; onBookUnshelve
     * reports a removal with no result.
     */
    void onBookShelfChanged(boolean onShelf, AddBookshelf addBookshelf);

    void onBookUnshelve();

    void setRecommend(SimilarBookBean similarBookBean);

    void showBatchUnlockButton(BatchUnlockButton button);
}
