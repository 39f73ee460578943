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

    void onSearchBookSuccess(List<SearchBookBean> books, boolean isRefresh);

    void onLoadMoreSearchBookSuccess(List<SearchBookBean> books, boolean canLoadMore);
}
