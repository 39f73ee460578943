package app.common.core.page.discover.contract;

import app.mvp.view.Presenter;

import java.util.List;

/** The discover tab: its tab list, and the inbox messages behind the red dot. */
public interface IDiscoverTabPresenter extends Presenter {
    /** The tab's lazy load: the loading state, then the tab list. */
    void showLoadingAndLoad();

    /** The first time the tab shows, its tab list loads. */
    @Override
    default void loadLazyData() {
        showLoadingAndLoad();
    }

    void loadItems();

    void deleteMessages(List<Integer> ids, boolean isDeleteAll);

    void loadMessagesByType(int type);
}
