/*
 * Callbacks for the Genres tab: the loaded genre tags, and confirmation that feedback was sent.
 */
package com.app.core.page.category.genres;

import com.dalberen.fiction.page_dranonex.genres_dranonex.bean.GenresTagBean;

import app.mvp.view.ErrorLoadingView;

import java.util.List;

public interface GenresTabView extends ErrorLoadingView {
    void showTags(List<GenresTagBean> tags);

    void onFeedbackSuccess();
}
