/*
 * Callback interface through which the full catalogue bean reaches the screen, alongside
 * ErrorLoadingView's loading and error states.
 */
package com.zalratec.app.page.book.contract;

import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookDetailCataloguesBean;

import app.mvp.view.ErrorLoadingView;

/** Shows a book's full catalogue. */
public interface BookCatalogView extends ErrorLoadingView {
    void bookCatalogData(BookDetailCataloguesBean catalogues);
}
