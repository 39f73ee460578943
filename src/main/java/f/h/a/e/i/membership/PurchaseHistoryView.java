/*
 * View contract for purchase history fed by PurchaseHistoryPresenterContract: a first page and
 * later pages of records, each paired with a flag saying no more pages remain.
 */
package f.h.a.e.i.membership;

import com.dalberen.fiction.page_dranonex.me_dranonex.bean.PurchaseHistoryBean;

import app.mvp.view.ErrorLoadingView;

import java.util.List;

public interface PurchaseHistoryView extends ErrorLoadingView<PurchaseHistoryPresenterContract> {

    void onRefreshSuccess(List<PurchaseHistoryBean> data, boolean loadFinished);

    void onLoadMoreSuccess(List<PurchaseHistoryBean> data, boolean loadFinished);
}
