/*
 * Callbacks that a discover column's paged book list receives: the page after a refresh and each
 * later page, both carrying hasMore.
 */
package app.shared.core.page.discover.contract;

import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.ColumnBookInfo;

import app.mvp.view.ErrorLoadingView;

import java.util.List;

public interface DiscoverListView extends ErrorLoadingView {
    void onRefreshSuccess(List<ColumnBookInfo.ColumnBookItem> items, boolean hasMore);

    void onLoadMoreSuccess(List<ColumnBookInfo.ColumnBookItem> items, boolean hasMore);
}
