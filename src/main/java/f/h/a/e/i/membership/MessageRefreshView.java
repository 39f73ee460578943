/*
 * View contract that receives a first page or a further page of messages, each paired with a flag
 * saying loading is finished.
 */
package f.h.a.e.i.membership;

import com.dalberen.fiction.page_dranonex.me_dranonex.bean.MessageBean;

import app.mvp.view.ErrorLoadingView;

import java.util.List;

public interface MessageRefreshView extends ErrorLoadingView<Object> {

    void onRefreshSuccess(List<MessageBean> data, boolean loadFinished);

    void onLoadMoreSuccess(List<MessageBean> data, boolean loadFinished);
}
