package app.shared.core.page.discover.contract;

import app.mvp.view.Presenter;

/** A paged book list of one discover column. */
public interface DiscoverPresenter extends Presenter {
    void refresh();

    void loadMore();
}
