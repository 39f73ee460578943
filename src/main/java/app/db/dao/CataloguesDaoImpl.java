/*
 * Maps CataloguesBean objects to and from rows of the catalogues_bean table over a Room database.
 * The constructor builds the insert adapter once, and insert reuses it inside a transaction, so a
 * batch is written whole or not at all. findByBookId runs a one-parameter SELECT, copies the first
 * matching row into a new bean and turns 0/1 integer columns back into booleans. The bind order in
 * the adapter must match the column list in its SQL text, and the reader looks columns up by name.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalberen.fiction.page_dranonex.book_dranonex.bean.CataloguesBean;

@SuppressWarnings("unchecked")
public final class CataloguesDaoImpl implements CataloguesDao {
  /**
   * Database that every statement and query of this class runs against; its transaction methods
   * bound each write.
   */
  public final RoomDatabase __db;

  /**
   * Built once so every insert call reuses the same SQL and binding logic instead of recompiling
   * it.
   */
  public final EntityInsertionAdapter __insertionAdapterOfCataloguesBean;

  public CataloguesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCataloguesBean = new EntityInsertionAdapter<CataloguesBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides with an existing one on a unique or primary key
        // overwrite it instead of failing the insert.
        return "INSERT OR REPLACE INTO `catalogues_bean`(`bookId`,`chapter`,`name`,`isFree`,`isChecked`,`isFreeChapter`,`needBonus`,`needCoin`,`needPassCard`,`unlockType`,`previewContent`,`onlyCoin`,`discount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CataloguesBean value) {
        // Indexes are 1-based and follow the column order in createQuery; moving one column here
        // without changing the SQL writes values into the wrong columns.
        stmt.bindLong(1, value.bookId);
        stmt.bindLong(2, value.chapter);
        // A null string goes in as SQL NULL, because bindString rejects null.
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        // Booleans are stored as 1 or 0, which findByBookId reads back with != 0.
        stmt.bindLong(4, value.isFree() ? 1L : 0L);
        stmt.bindLong(5, value.isChecked() ? 1L : 0L);
        stmt.bindLong(6, value.isFreeChapter() ? 1L : 0L);
        // Int counts widen to long for binding, so no value is lost.
        stmt.bindLong(7, value.getNeedBonus());
        stmt.bindLong(8, value.getNeedCoin());
        stmt.bindLong(9, value.getNeedPassCard());
        stmt.bindLong(10, value.getUnlockType());
        if (value.getPreviewContent() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPreviewContent());
        }
        stmt.bindLong(12, value.getOnlyCoin() ? 1L : 0L);
        stmt.bindLong(13, value.getDiscount() ? 1L : 0L);
      }
    };
    // The update adapter and the delete statement are created but not kept.
    new EntityDeletionOrUpdateAdapter<CataloguesBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `catalogues_bean` SET `bookId` = ?,`chapter` = ?,`name` = ?,`isFree` = ?,`isChecked` = ?,`isFreeChapter` = ?,`needBonus` = ?,`needCoin` = ?,`needPassCard` = ?,`unlockType` = ?,`previewContent` = ?,`onlyCoin` = ?,`discount` = ? WHERE `bookId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CataloguesBean value) {
        stmt.bindLong(1, value.bookId);
        stmt.bindLong(2, value.chapter);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        stmt.bindLong(4, value.isFree() ? 1L : 0L);
        stmt.bindLong(5, value.isChecked() ? 1L : 0L);
        stmt.bindLong(6, value.isFreeChapter() ? 1L : 0L);
        stmt.bindLong(7, value.getNeedBonus());
        stmt.bindLong(8, value.getNeedCoin());
        stmt.bindLong(9, value.getNeedPassCard());
        stmt.bindLong(10, value.getUnlockType());
        if (value.getPreviewContent() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPreviewContent());
        }
        stmt.bindLong(12, value.getOnlyCoin() ? 1L : 0L);
        stmt.bindLong(13, value.getDiscount() ? 1L : 0L);
        stmt.bindLong(14, value.bookId);
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM catalogues_bean WHERE bookId=?";
        return _query;
      }
    };
  }

  @Override
  public long[] insert(final CataloguesBean... novels) {
    // Starting the transaction before the adapter runs makes all rows of one call commit together;
    // an exception skips setTransactionSuccessful, so endTransaction rolls every row back.
    __db.beginTransaction();
    try {
      // Returns one row id per bean, in argument order; three beans give an array of length three.
      long[] _result = __insertionAdapterOfCataloguesBean.insertAndReturnIdsArray(novels);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure, so the transaction is always closed.
      __db.endTransaction();
    }
  }


  @Override
  public CataloguesBean findByBookId(final int bookId) {
    final String _sql = "SELECT * FROM catalogues_bean WHERE bookId=?";
    // Takes a pooled query object sized for one argument; it goes back to the pool in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // bookId fills the single ? placeholder at index 1.
    _statement.bindLong(_argIndex, bookId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before reading; a missing column throws here
      // rather than reading the wrong column.
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
      final int _cursorIndexOfChapter = _cursor.getColumnIndexOrThrow("chapter");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfIsFree = _cursor.getColumnIndexOrThrow("isFree");
      final int _cursorIndexOfIsChecked = _cursor.getColumnIndexOrThrow("isChecked");
      final int _cursorIndexOfIsFreeChapter = _cursor.getColumnIndexOrThrow("isFreeChapter");
      final int _cursorIndexOfNeedBonus = _cursor.getColumnIndexOrThrow("needBonus");
      final int _cursorIndexOfNeedCoin = _cursor.getColumnIndexOrThrow("needCoin");
      final int _cursorIndexOfNeedPassCard = _cursor.getColumnIndexOrThrow("needPassCard");
      final int _cursorIndexOfUnlockType = _cursor.getColumnIndexOrThrow("unlockType");
      final int _cursorIndexOfPreviewContent = _cursor.getColumnIndexOrThrow("previewContent");
      final int _cursorIndexOfOnlyCoin = _cursor.getColumnIndexOrThrow("onlyCoin");
      final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");

      final CataloguesBean _result;
      // Only the first matching row is read; an empty result yields null, so callers must check
      // for it.
      if (_cursor.moveToFirst()) {
        _result = new CataloguesBean();
        _result.bookId = _cursor.getInt(_cursorIndexOfBookId);
        _result.chapter = _cursor.getInt(_cursorIndexOfChapter);
        _result.name = _cursor.getString(_cursorIndexOfName);
        // Any nonzero stored value reads as true, matching the 1/0 written by bind.
        _result.setFree(_cursor.getInt(_cursorIndexOfIsFree) != 0);
        _result.setChecked(_cursor.getInt(_cursorIndexOfIsChecked) != 0);
        _result.setFreeChapter(_cursor.getInt(_cursorIndexOfIsFreeChapter) != 0);
        _result.setNeedBonus(_cursor.getInt(_cursorIndexOfNeedBonus));
        _result.setNeedCoin(_cursor.getInt(_cursorIndexOfNeedCoin));
        _result.setNeedPassCard(_cursor.getInt(_cursorIndexOfNeedPassCard));
        _result.setUnlockType(_cursor.getInt(_cursorIndexOfUnlockType));
        _result.setPreviewContent(_cursor.getString(_cursorIndexOfPreviewContent));
        _result.setOnlyCoin(_cursor.getInt(_cursorIndexOfOnlyCoin) != 0);
        _result.setDiscount(_cursor.getInt(_cursorIndexOfDiscount) != 0);

      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both freed even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

}
