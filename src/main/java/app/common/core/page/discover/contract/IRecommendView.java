/*
 * Callbacks for the recommendation page: the recommended items to show, a library result, and
 * confirmation that a book went to the shelf.
 */
package app.common.core.page.discover.contract;

import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverItemBean;
import com.dalberen.fiction.page_dranonex.library_dranonex.bean.LibraryData;

import app.mvp.view.ErrorLoadingView;

import java.util.List;

public interface IRecommendView extends ErrorLoadingView {
    void refreshRecommendData(List<DiscoverItemBean> list);

    void onLoadSuccess(LibraryData data);

    void addToLibrarySuccess();
}
