/*
 * Receives the recommendation items loaded for a missing book, plus ErrorLoadingView's states.
 */
package com.zalratec.app.page.book.contract;

import com.dalberen.fiction.page_dranonex.book_dranonex.bean.LastReadRecommend;

import app.mvp.view.ErrorLoadingView;

import java.util.List;

public interface NotFoundBookView extends ErrorLoadingView {
    void loadRecommendSuccess(List<LastReadRecommend.LastReadRecommendItem> recommend);
}
