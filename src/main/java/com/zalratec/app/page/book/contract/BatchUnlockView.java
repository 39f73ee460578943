package com.zalratec.app.page.book.contract;

import com.dalberen.fiction.page_dranonex.book_dranonex.bean.UnlockConsume;

import app.mvp.view.ErrorLoadingView;

import java.util.List;

/** The batch unlock screen: the unlock options and the success of an unlock. */
public interface BatchUnlockView extends ErrorLoadingView {
    void showBatchUnlockList(List<UnlockConsume> list);

    void batchUnlockSuccess();
}
