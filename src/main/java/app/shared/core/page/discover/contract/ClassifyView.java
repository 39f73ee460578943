/*
 * Callbacks that a paged category book list receives: the refreshed first page and each appended
 * page, both with hasMore.
 */
package app.shared.core.page.discover.contract;

import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverItemBean;

import app.mvp.view.ErrorLoadingView;

import java.util.List;

public interface ClassifyView extends ErrorLoadingView {
    void onRefreshSuccess(List<DiscoverItemBean> items, boolean hasMore);

    void onLoadMoreSuccess(List<DiscoverItemBean> items, boolean hasMore);
}
