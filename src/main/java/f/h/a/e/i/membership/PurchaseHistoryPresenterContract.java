/*
 * Presenter contract for purchase history that loads a first page and then further pages.
 */
package f.h.a.e.i.membership;

import app.mvp.view.Presenter;

public interface PurchaseHistoryPresenterContract extends Presenter {

    void loadFirstPage();

    void loadNextPage();
}
