package com.app.core.base.data;

import com.dalberen.fiction.base_dranonex.db_dranonex.NovelsEDatabase;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.MessageBean;

import java.util.List;

import app.db.dao.MessageDao;

/**
 * The local message store over MessageDao. Every call is synchronous; the presenters run them
 * inside Rx callables on a worker thread.
 */
public class DataManager {
    private static final DataManager INSTANCE = new DataManager();

    public static DataManager getInstance() {
        return INSTANCE;
    }

    private MessageDao dao() {
        // The database's getter for MessageDao is named getChapterDao.
        return NovelsEDatabase.getInstance().getChapterDao();
    }

    /** One page of a type's messages, newest first. */
    public List<MessageBean> queryMessages(int type, int limit, int offset) {
        return dao().findByTypePage(type, limit, offset);
    }

    /** The newest stored message of a type, or null when there is none. */
    public MessageBean getLatestMessage(int type) {
        return dao().findLatestByType(type);
    }

    /** Inserts the messages, replacing rows with the same id. */
    public Boolean saveMessages(List<MessageBean> messages) {
        dao().insertMessages(messages);
        return true;
    }

    public Boolean deleteMessages(List<Integer> ids) {
        dao().deleteByIds(ids);
        return true;
    }

    /** Stores the message as read; true when a row was updated. */
    public Boolean markRead(MessageBean message) {
        message.setHasRead(true);
        return dao().updateMessage(message) > 0;
    }

    /** Sets the read flag of every message of a type; true when any row was updated. */
    public Boolean markAllRead(int type, boolean hasRead) {
        return dao().updateReadStatus(type, hasRead) > 0;
    }

    /** How many messages of the given types have the given read flag. */
    public int getUnreadCount(List<Integer> types, boolean hasRead) {
        return dao().countByTypesAndRead(types, hasRead);
    }
}
