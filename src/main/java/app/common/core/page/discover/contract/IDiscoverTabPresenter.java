package app.common.core.page.discover.contract;

import app.mvp.view.Presenter;

import java.util.List;

/** The discover tab: its tab list, and the inbox messages behind the red dot. */
public interface IDiscoverTabPresenter extends Presenter {
    void showLoadingAndLoad();

    void loadItems();

    void deleteMessages(List<Integer> ids, boolean isDeleteAll);

    void loadMessagesByType(int type);
}
