package com.app.core.page.category.genres;

import app.mvp.view.Presenter;

/** The Genres tab: its genre tags, and "can't find it" feedback. */
public interface GenresTabContract extends Presenter {
    void loadItems();

    void onRefresh();

    void submitFeedback(String content);
}
