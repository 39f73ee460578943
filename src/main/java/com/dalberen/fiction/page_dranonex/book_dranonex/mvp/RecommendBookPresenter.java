/*
 * A presenter with no view and no requests; its protected constructor passes a null view to the
 * base.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.mvp;

import com.dalberen.fiction.base_dranonex.mvp_dranonex.BasePresenterImp;

import app.mvp.view.Presenter;

public class RecommendBookPresenter extends BasePresenterImp<Object> implements Presenter {

    protected RecommendBookPresenter() {
        super(null);
    }
}
