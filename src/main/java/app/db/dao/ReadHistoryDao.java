/*
 * Declares bulk insert and lookup by book id for reading history rows.
 */
package app.db.dao;

import com.dalberen.fiction.base_dranonex.db_dranonex.beans.ReadHistoryBean;

public interface ReadHistoryDao {

    public long[] insert(ReadHistoryBean... readHistoryBeans);

    ReadHistoryBean findByBookId(int bookId);

}
