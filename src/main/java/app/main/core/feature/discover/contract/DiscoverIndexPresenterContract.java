package app.main.core.feature.discover.contract;

import app.mvp.view.Presenter;

/** One discover page: its banners and columns. */
public interface DiscoverIndexPresenterContract extends Presenter {
    void loadData();
}
