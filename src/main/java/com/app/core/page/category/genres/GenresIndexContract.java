package com.app.core.page.category.genres;

import app.mvp.view.Presenter;

/** The books of one genre, page by page. */
public interface GenresIndexContract extends Presenter {
    void refreshData();

    void loadMore();

    void onRefresh();
}
