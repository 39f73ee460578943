/*
 * Callbacks the discover tab's presenter drives: the tab list to show and the count behind the
 * inbox red dot.
 */
package app.common.core.page.discover.contract;

import com.dalberen.fiction.page_dranonex.discover_dranonex.bean.DiscoverTabNameBean;

import app.mvp.view.ErrorLoadingView;

import java.util.List;

public interface IDiscoverTabView extends ErrorLoadingView {
    void showInboxRedDot(int count);

    void showTabs(List<DiscoverTabNameBean> tabNameBeans);
}
