/*
 * View contract for reading history: receives how many entries a delete removed, notice that the
 * history was cleared, and first and further pages with a finished flag.
 */
package f.h.a.e.i.membership;

import com.dalberen.fiction.base_dranonex.db_dranonex.beans.ReadHistoryBean;

import app.mvp.view.ErrorLoadingView;

import java.util.List;

public interface ReadHistoryView extends ErrorLoadingView<Object> {
    void onDelReadHistorySuccess(int deleteCount);

    void onClearReadHistorySuccess();

    void onRefreshSuccess(List<ReadHistoryBean> data, boolean loadFinished);

    void onLoadMoreSuccess(List<ReadHistoryBean> data, boolean loadFinished);
}
