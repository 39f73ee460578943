/*
 * Declares paged and latest lookups by message type, a count over several types filtered by read
 * state, bulk insert, single update, delete by ids and a bulk read-flag change per type.
 */
package app.db.dao;

import com.dalberen.fiction.page_dranonex.me_dranonex.bean.MessageBean;

import java.util.List;

public interface MessageDao {

    List<MessageBean> findByTypePage(int messageType, int limit, int offset);

    int countByTypesAndRead(List<Integer> messageTypes, boolean hasRead);

    long[] insertMessages(List<MessageBean> messageBeans);

    int updateMessage(MessageBean messageBeans);

    void deleteByIds(List<Integer> ids);

    int updateReadStatus(int messageType, boolean hasRead);

    MessageBean findLatestByType(int messageType);
}
