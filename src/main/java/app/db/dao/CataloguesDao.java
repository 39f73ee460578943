/*
 * Declares bulk insert and lookup by book id for catalogue rows.
 */
package app.db.dao;

import com.dalberen.fiction.page_dranonex.book_dranonex.bean.CataloguesBean;

public interface CataloguesDao {

    public long[] insert(CataloguesBean... CataloguesBeans);

    CataloguesBean findByBookId(int bookId);

}
