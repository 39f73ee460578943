/*
 * Declares what the discover index presenter can ask of its view: show banners, show columns, fill
 * in one column's details, report a network failure and end a refresh. The loading and empty/error
 * methods come from ErrorLoadingView.
 */
package app.main.core.feature.discover.contract;

import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverBannerBean;
import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverColumnBean;

import app.mvp.view.ErrorLoadingView;

import java.util.List;

public interface DiscoverIndexViewContract extends ErrorLoadingView {
    void onNetworkError();

    void showColumns(List<DiscoverColumnBean.Column> columns);

    void showBanners(List<DiscoverBannerBean> bannerBeans);

    void updateColumnDetails(DiscoverColumnBean.ColumnDetails columnDetails);

    void onRefreshComplete();
}
