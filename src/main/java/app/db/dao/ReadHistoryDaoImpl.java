/*
 * Maps ReadHistoryBean objects to and from rows of the read_history table over a Room database.
 * The constructor builds one insert adapter, and insert reuses it inside a transaction, so a call
 * writes all its beans or none. findByBookId queries by bookId and copies the first matching row
 * into a new bean, restoring booleans from 0/1 and the percentage from a real-valued column. The
 * SQL column names mViewType and mPinned differ from the bean accessors, so renaming either side
 * means updating both the bind code and the reader.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalberen.fiction.base_dranonex.db_dranonex.beans.ReadHistoryBean;

@SuppressWarnings("unchecked")
public final class ReadHistoryDaoImpl implements ReadHistoryDao {
  /**
   * Database that the insert transaction and the lookup query run against.
   */
  public final RoomDatabase __db;

  /**
   * Created once so each insert reuses the same compiled INSERT and binding code.
   */
  public final EntityInsertionAdapter __insertionAdapterOfReadHistoryBean;


  public ReadHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReadHistoryBean = new EntityInsertionAdapter<ReadHistoryBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row that clashes on a unique or primary key instead of failing;
        // the fourteen values follow this column order.
        return "INSERT OR REPLACE INTO `read_history`(`id`,`mViewType`,`progress`,`percent`,`mPinned`,`bookId`,`bookName`,`cover`,`time`,`bookType`,`chapter`,`comicLastChapterPages`,`state`,`onBookshelf`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadHistoryBean value) {
        // Bind indexes are 1-based and must follow the column list; index 2 is mViewType, fed from
        // getViewType.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getViewType());
        stmt.bindLong(3, value.getProgress());
        // percent is the only real-valued column and is bound as a double.
        stmt.bindDouble(4, value.getPercent());
        final int _tmp;
        // Pinned state goes into mPinned as 1 or 0.
        _tmp = value.isPinned() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getBookId());
        if (value.getBookName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBookName());
        }
        if (value.getCover() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCover());
        }
        // time is bound as a long, and findByBookId reads it back with getLong.
        stmt.bindLong(9, value.getTime());
        stmt.bindLong(10, value.getBookType());
        stmt.bindLong(11, value.getChapter());
        stmt.bindLong(12, value.getComicLastChapterPages());
        stmt.bindLong(13, value.getState());
        final int _tmp_1;
        // The bookshelf flag is stored as 1 or 0.
        _tmp_1 = value.isOnBookshelf() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
      }
    };
    // The update adapter and the delete statement are created but not kept.
    new EntityDeletionOrUpdateAdapter<ReadHistoryBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `read_history` SET `id` = ?,`mViewType` = ?,`progress` = ?,`percent` = ?,`mPinned` = ?,`bookId` = ?,`bookName` = ?,`cover` = ?,`time` = ?,`bookType` = ?,`chapter` = ?,`comicLastChapterPages` = ?,`state` = ?,`onBookshelf` = ? WHERE `bookId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadHistoryBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getViewType());
        stmt.bindLong(3, value.getProgress());
        stmt.bindDouble(4, value.getPercent());
        stmt.bindLong(5, value.isPinned() ? 1L : 0L);
        stmt.bindLong(6, value.getBookId());
        if (value.getBookName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBookName());
        }
        if (value.getCover() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCover());
        }
        stmt.bindLong(9, value.getTime());
        stmt.bindLong(10, value.getBookType());
        stmt.bindLong(11, value.getChapter());
        stmt.bindLong(12, value.getComicLastChapterPages());
        stmt.bindLong(13, value.getState());
        stmt.bindLong(14, value.isOnBookshelf() ? 1L : 0L);
        stmt.bindLong(15, value.getBookId());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM read_history WHERE bookId=?";
        return _query;
      }
    };
  }

  @Override
  public long[] insert(final ReadHistoryBean... readHistoryBeans) {
    // All beans of one call commit together; an exception before setTransactionSuccessful makes
    // endTransaction roll back every row.
    __db.beginTransaction();
    try {
      // Returns one row id per bean, in argument order.
      long[] _result = __insertionAdapterOfReadHistoryBean.insertAndReturnIdsArray(readHistoryBeans);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ReadHistoryBean findByBookId(final int bookId) {
    final String _sql = "SELECT * FROM read_history WHERE bookId=?";
    // Pooled query with one argument slot, returned to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column position is resolved by name up front; a missing column throws instead of
      // reading a wrong index.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfViewType = _cursor.getColumnIndexOrThrow("mViewType");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfPercent = _cursor.getColumnIndexOrThrow("percent");
      final int _cursorIndexOfIsPinned = _cursor.getColumnIndexOrThrow("mPinned");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
      final int _cursorIndexOfBookName = _cursor.getColumnIndexOrThrow("bookName");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("bookType");
      final int _cursorIndexOfChapter = _cursor.getColumnIndexOrThrow("chapter");
      final int _cursorIndexOfComicLastChapterPages = _cursor.getColumnIndexOrThrow("comicLastChapterPages");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfOnBookshelf = _cursor.getColumnIndexOrThrow("onBookshelf");
      final ReadHistoryBean _result;
      // Only the first row is used, even if several share the bookId; an empty result gives null.
      if (_cursor.moveToFirst()) {
        _result = new ReadHistoryBean();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setViewType(_cursor.getInt(_cursorIndexOfViewType));
        _result.setProgress(_cursor.getInt(_cursorIndexOfProgress));
        // Read with getDouble to keep the fraction written by bindDouble.
        _result.setPercent(_cursor.getDouble(_cursorIndexOfPercent));
        final boolean _tmp;
        // Any nonzero stored value reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfIsPinned) != 0;
        _result.setPinned(_tmp);
        _result.setBookId(_cursor.getInt(_cursorIndexOfBookId));
        _result.setBookName(_cursor.getString(_cursorIndexOfBookName));
        _result.setCover(_cursor.getString(_cursorIndexOfCover));
        _result.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.setBookType(_cursor.getInt(_cursorIndexOfType));
        _result.setChapter(_cursor.getInt(_cursorIndexOfChapter));
        _result.setComicLastChapterPages(_cursor.getInt(_cursorIndexOfComicLastChapterPages));
        _result.setState(_cursor.getInt(_cursorIndexOfState));
        _result.setOnBookshelf(_cursor.getInt(_cursorIndexOfOnBookshelf) != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed even if a lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

}
