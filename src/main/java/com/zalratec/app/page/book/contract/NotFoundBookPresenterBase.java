package com.zalratec.app.page.book.contract;

import app.mvp.view.Presenter;

/** Recommendations shown in place of a book that is gone. */
public interface NotFoundBookPresenterBase extends Presenter {
    void loadRecommend(String bookId);
}
