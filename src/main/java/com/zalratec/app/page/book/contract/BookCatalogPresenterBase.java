package com.zalratec.app.page.book.contract;

import app.mvp.view.Presenter;

/** Loads a book's full catalogue. */
public interface BookCatalogPresenterBase extends Presenter {
    void loadCatalog(int bookId);
}
