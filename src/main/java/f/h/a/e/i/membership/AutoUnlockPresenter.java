/*
 * Presenter contract for the auto-unlock list: paged loading and switching a book's auto-unlock
 * status.
 */
package f.h.a.e.i.membership;

import app.mvp.view.Presenter;

public interface AutoUnlockPresenter extends Presenter {

    void loadFirstPage();

    void loadNextPage();

    void switchAutoUnlock(int position, int bookId, int autoStatus);
}
