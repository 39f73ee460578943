/*
 * Callbacks that a genre's paged book list receives: refreshed items and each appended page, with
 * a flag for whether more remain.
 */
package com.app.core.page.category.genres;

import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverModel;

import app.mvp.view.ErrorLoadingView;

import java.util.List;

public interface GenresIndexView extends ErrorLoadingView {
    void onRefreshSuccess(List<DiscoverModel.Items.InnerItems> items, boolean hasMore);

    void onLoadMoreSuccess(List<DiscoverModel.Items.InnerItems> items, boolean hasMore);
}
