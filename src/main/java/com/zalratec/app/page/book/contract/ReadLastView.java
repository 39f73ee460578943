package com.zalratec.app.page.book.contract;

import com.dalberen.fiction.page_dranonex.book_dranonex.bean.AddBookshelf;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.LastReadRecommend;

import app.mvp.view.ErrorLoadingView;

import java.util.List;

/** The screen after the last chapter: recommendations and adding the book to the shelf. */
public interface ReadLastView extends ErrorLoadingView {
    void addSelfSuccess(AddBookshelf bookshelf);

    void loadLastReadRecommendSuccess(List<LastReadRecommend.LastReadRecommendItem> recommend);
}
