/*
 * View contract for the message list: unread ids, first and next pages of messages with a
 * no-more-pages flag, the refreshing indicator, and an unread count together with a current index.
 */
package f.h.a.e.i.membership;

import com.dalberen.fiction.page_dranonex.me_dranonex.bean.MessageBean;

import app.mvp.view.ErrorLoadingView;

import java.util.List;

public interface MessageListView extends ErrorLoadingView<Object> {

    void showUnreadIds(List<Integer> unreadIds);

    void onRefreshSuccess(List<MessageBean> data, boolean loadFinished);

    void onLoadMoreSuccess(List<MessageBean> data, boolean loadFinished);

    void setRefreshing(boolean refreshing);

    void refreshNoReadMsgSize(int unreadMsg, int currentIndex);
}
