package app.shared.core.page.discover.contract;

import app.mvp.view.Presenter;

/** A paged book list of one category tag. */
public interface ClassifyPresenter extends Presenter {
    void refresh();

    void loadMore();
}
