package app.core.module.page.search.contract;

import com.dalberen.fiction.page_dranonex.search_dranonex.bean.SearchType;

import app.mvp.view.Presenter;

/** Search: hints while typing, results page by page, hot books and feedback. */
public interface ISearchPresenter extends Presenter {
    void search(String key, @SearchType int type);

    void fetchHints(String key);

    void fetchHotBooks();

    void submitFeedback(String content);

    void loadMoreBooks(String key, @SearchType int type);
}
