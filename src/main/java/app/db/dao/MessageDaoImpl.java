/*
 * Reads and writes MessageBean rows in the message_bean table through a Room database. The
 * constructor prepares an insert adapter, an update adapter keyed on id and a shared statement
 * that sets hasRead for one messageType; the methods reuse these instead of compiling new SQL.
 * Writes run inside a transaction that commits only if no exception occurs, while reads bind
 * arguments into a pooled query, copy cursor rows into new beans and free cursor and query in
 * finally blocks. deleteByIds and countByTypesAndRead build their IN lists at call time, with one
 * placeholder per list element.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalberen.fiction.page_dranonex.me_dranonex.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MessageDaoImpl implements MessageDao {
    /**
     * Every statement and transaction of this class runs against this database.
     */
    public final RoomDatabase __db;

    /**
     * Reused by insertMessages; binds nine columns in the order of its INSERT text.
     */
    public final EntityInsertionAdapter __insertionAdapterOfMessage;

    /**
     * Reused by updateMessage; it finds the target row by id.
     */
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfMessageBean;

    /**
     * Reused by updateReadStatus; each acquire is paired with a release so later calls can reuse
     * the cached compiled statement.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateHasRead;

    public MessageDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessage = new EntityInsertionAdapter<MessageBean>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE overwrites a row that clashes on a unique or primary key instead of
                // failing the batch.
                return "INSERT OR REPLACE INTO `message_bean`(`id`,`notifyTitle`,`notifyContent`,`notifyTime`,`link`,`cover`,`messageType`,`hasRead`,`isSelected`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageBean value) {
                // Binding order must follow the column list above; the messageType column takes
                // the bean's push message type.
                stmt.bindLong(1, value.getId());
                // Each nullable string is bound as SQL NULL when missing, because bindString
                // rejects null.
                if (value.getNotifyTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getNotifyTitle());
                }
                if (value.getNotifyContent() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNotifyContent());
                }
                stmt.bindLong(4, value.getNotifyTime());
                if (value.getLink() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLink());
                }
                if (value.getCover() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCover());
                }
                stmt.bindLong(7, value.getPushMessageType());
                // Flags are written as 1 or 0, and the readers below treat any nonzero value as
                // true.
                stmt.bindLong(8, value.isHasRead() ? 1L : 0L);
                stmt.bindLong(9, value.isSelected() ? 1L : 0L);
            }
        };
        this.__updateAdapterOfMessageBean = new EntityDeletionOrUpdateAdapter<MessageBean>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE lets the update remove another row that would clash on a unique key
                // rather than abort.
                return "UPDATE OR REPLACE `message_bean` SET `id` = ?,`notifyTitle` = ?,`notifyContent` = ?,`notifyTime` = ?,`link` = ?,`cover` = ?,`messageType` = ?,`hasRead` = ?,`isSelected` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageBean value) {
                stmt.bindLong(1, value.getId());
                if (value.getNotifyTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getNotifyTitle());
                }
                if (value.getNotifyContent() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNotifyContent());
                }
                stmt.bindLong(4, value.getNotifyTime());
                if (value.getLink() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLink());
                }
                if (value.getCover() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCover());
                }
                stmt.bindLong(7, value.getPushMessageType());
                stmt.bindLong(8, value.isHasRead() ? 1L : 0L);
                stmt.bindLong(9, value.isSelected() ? 1L : 0L);
                // Index 10 fills the WHERE clause with the same id, so a bean whose id is not in
                // the table changes no row.
                stmt.bindLong(10, value.getId());
            }
        };
        this.__preparedStmtOfUpdateHasRead = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE message_bean SET hasRead = ? WHERE messageType = ?";
                return _query;
            }
        };
        // The two delete statements are created but not kept.
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM message_bean WHERE id = ?";
                return _query;
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM message_bean WHERE messageType = ?";
                return _query;
            }
        };
    }

    @Override
    public void deleteByIds(final List<Integer> ids) {
        // The SQL is built per call because the number of placeholders depends on the list size.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM message_bean WHERE id IN (");
        // A null list throws NullPointerException here, before any SQL runs.
        final int _inputSize = ids.size();
        // Appends one ? per id, comma-separated; three ids give IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled directly rather than taken from a pool, since its text changes with the list
        // length.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
            // A null element binds SQL NULL, which matches no id because NULL never compares
            // equal.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The delete runs in its own transaction so it commits or rolls back as a unit.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }


    @Override
    public long[] insertMessages(final List<MessageBean> novels) {
        __db.beginTransaction();
        try {
            // Returns one row id per bean, in list order; any failure before
            // setTransactionSuccessful rolls back the whole list.
            long[] _result = __insertionAdapterOfMessage.insertAndReturnIdsArray(novels);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateMessage(final MessageBean novels) {
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle returns how many rows the UPDATE changed, 0 when no row has the bean's id.
            _total +=
                    __updateAdapterOfMessageBean.handle(novels);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<MessageBean> findByTypePage(int messageType, int limit, int offset) {
        // Newest messages come first, and LIMIT with OFFSET selects a page: limit 20 with offset
        // 40 returns the 41st to 60th newest messages of that type.
        final String _sql = "SELECT * FROM message_bean WHERE messageType = ? ORDER BY notifyTime DESC LIMIT ? OFFSET ?";
        // Pooled query with room for three arguments, released in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, messageType);
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        _argIndex = 3;
        _statement.bindLong(_argIndex, offset);
        // Rows are read only inside the try below, so the cursor is closed on every path.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are resolved by name once, before the row loop; a missing column
            // throws.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfNotifyTitle = _cursor.getColumnIndexOrThrow("notifyTitle");
            final int _cursorIndexOfNotifyContent = _cursor.getColumnIndexOrThrow("notifyContent");
            final int _cursorIndexOfNotifyTime = _cursor.getColumnIndexOrThrow("notifyTime");
            final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
            final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
            final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("messageType");
            final int _cursorIndexOfHasRead = _cursor.getColumnIndexOrThrow("hasRead");
            final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
            // Sized to the row count; an empty result returns an empty list, never null.
            final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row exactly once.
            while (_cursor.moveToNext()) {
                final MessageBean _item;
                _item = new MessageBean();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpNotifyTitle;
                _tmpNotifyTitle = _cursor.getString(_cursorIndexOfNotifyTitle);
                _item.setNotifyTitle(_tmpNotifyTitle);
                final String _tmpNotifyContent;
                _tmpNotifyContent = _cursor.getString(_cursorIndexOfNotifyContent);
                _item.setNotifyContent(_tmpNotifyContent);
                final long _tmpNotifyTime;
                _tmpNotifyTime = _cursor.getLong(_cursorIndexOfNotifyTime);
                _item.setNotifyTime(_tmpNotifyTime);
                final String _tmpLink;
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
                _item.setLink(_tmpLink);
                final String _tmpCover;
                _tmpCover = _cursor.getString(_cursorIndexOfCover);
                _item.setCover(_tmpCover);
                final int _tmpPushMessageType;
                // The messageType column fills the bean's push message type.
                _tmpPushMessageType = _cursor.getInt(_cursorIndexOfPushMessageType);
                _item.setPushMessageType(_tmpPushMessageType);
                final boolean _tmpHasRead;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHasRead);
                // Any nonzero stored value reads as true.
                _tmpHasRead = _tmp != 0;
                _item.setHasRead(_tmpHasRead);
                final boolean _tmpIsSelected;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
                _tmpIsSelected = _tmp_1 != 0;
                _item.setSelected(_tmpIsSelected);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public MessageBean findLatestByType(int messageType) {
        // Same ordering as findByTypePage with one row kept, so it returns the message with the
        // highest notifyTime; among equal times the query does not decide which row comes first.
        final String _sql = "SELECT * FROM message_bean WHERE messageType = ? ORDER BY notifyTime DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, messageType);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfNotifyTitle = _cursor.getColumnIndexOrThrow("notifyTitle");
            final int _cursorIndexOfNotifyContent = _cursor.getColumnIndexOrThrow("notifyContent");
            final int _cursorIndexOfNotifyTime = _cursor.getColumnIndexOrThrow("notifyTime");
            final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
            final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
            final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
            final int _cursorIndexOfHasRead = _cursor.getColumnIndexOrThrow("hasRead");
            final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
            final MessageBean _result;
            // An empty result, meaning no message of that type, yields null.
            if (_cursor.moveToFirst()) {
                _result = new MessageBean();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfNotifyTitle);
                _result.setNotifyTitle(_tmpTitle);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfNotifyContent);
                _result.setNotifyContent(_tmpContent);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfNotifyTime);
                _result.setNotifyTime(_tmpTime);
                final String _tmpLink;
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
                _result.setLink(_tmpLink);
                final String _tmpCover;
                _tmpCover = _cursor.getString(_cursorIndexOfCover);
                _result.setCover(_tmpCover);
                final int _tmpMessageType;
                _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
                _result.setPushMessageType(_tmpMessageType);
                final boolean _tmpHasRead;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHasRead);
                _tmpHasRead = _tmp != 0;
                _result.setHasRead(_tmpHasRead);
                final boolean _tmpIsSelected;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
                _tmpIsSelected = _tmp_1 != 0;
                _result.setSelected(_tmpIsSelected);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int updateReadStatus(int messageType, boolean hasRead) {
        // Takes the shared compiled statement; it is given back in finally after the transaction
        // ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHasRead.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // hasRead is stored as 1 or 0.
            final int _tmp = hasRead ? 1 : 0;
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, messageType);

            // Returns how many rows of that messageType were changed, 0 when none exist.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Released even on failure, so later calls can reuse the cached statement.
            __preparedStmtOfUpdateHasRead.release(_stmt);
        }
    }


    @Override
    public int countByTypesAndRead(List<Integer> markTpes, boolean read) {
        // Builds the IN list per call: types [1,2] with read false give ... IN (?,?) And hasRead =
        // ? bound to 1, 2 and 0.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT count(*) FROM message_bean WHERE messageType IN (");
        final int _inputSize = markTpes.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") And hasRead = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // One argument per type plus one for hasRead, so two types give three arguments.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Integer _item : markTpes) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // hasRead always takes the last index, after all type arguments.
        _argIndex = 1 + _inputSize;
        final int _tmp = read ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // count(*) yields one row even when nothing matches, so the else branch is only a
            // fallback that returns 0.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

}
