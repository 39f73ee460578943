package app.common.core.page.discover.contract;

import app.mvp.view.Presenter;

/** Books recommended to a new reader, each of which can go to the shelf. */
public interface IRecommendPresenter extends Presenter {
    void loadRecommend();

    void addToLibrary(int bookId);
}
