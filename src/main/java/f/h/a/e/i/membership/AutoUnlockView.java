/*
 * View contract fed by AutoUnlockPresenter: a first page or next page of auto-unlock settings,
 * each with a flag saying no more pages follow, and a switch result tied to a row position.
 */
package f.h.a.e.i.membership;

import com.dalberen.fiction.page_dranonex.me_dranonex.bean.AutoUnlockConfigBean;

import app.mvp.view.ErrorLoadingView;

import java.util.List;

public interface AutoUnlockView extends ErrorLoadingView<AutoUnlockPresenter> {

    void onRefreshSuccess(List<AutoUnlockConfigBean> items, boolean loadFinished);

    void onLoadMoreSuccess(List<AutoUnlockConfigBean> items, boolean loadFinished);

    void onSwitchAutoUnlockSuccess(int position);
}
