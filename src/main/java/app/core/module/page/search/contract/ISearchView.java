/*
 * Callbacks the search presenter drives: feedback sent, hints while typing, trend words and
 * suggestions, and result pages.
 */
package app.core.module.page.search.contract;

import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverModel;
import com.dalberen.fiction.page_dranonex.search_dranonex.bean.SearchBookBean;
import com.dalberen.fiction.page_dranonex.search_dranonex.bean.SearchHintBean;

import app.mvp.view.ErrorLoadingView;

import java.util.List;

public interface ISearchView extends ErrorLoadingView {
    void onFeedbackSuccess();

    void onSearchHintSuccess(List<SearchHintBean> list);

    void onSearchRecommendSuccess(List<DiscoverModel.Items.InnerItems> trendWords, List<DiscoverModel.Items.InnerItems> youLikes);

    /** A search's first page; hasMore when a full page came back. */
    void onSearchBookSuccess(List<SearchBookBean> books, boolean hasMore);

    /**
     * Delivers each further page of the same search. canLoadMore tells the view whether to keep
     * offering the next page.
     */
    void onLoadMoreSearchBookSuccess(List<SearchBookBean> books, boolean canLoadMore);
}
