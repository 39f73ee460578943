package com.zalratec.app.page.book.contract;

import app.mvp.view.Presenter;

/** Batch unlock of a book's chapters from a start chapter. */
public interface BatchUnlockPresenter extends Presenter {
    void loadBookProduct();

    void setAutoUnlock(int bookId, boolean enable);

    void submitFeedback(int type, String desc);

    void loadBatchUnlockList(int bookId, int chapter);

    void unlockChapters(int bookId, int chapterIndex, int unlockType, int coins);
}
