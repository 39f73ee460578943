package app.novel.client.base.db;

import com.dalberen.fiction.base_dranonex.db_dranonex.NovelsEDatabase;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.CataloguesBean;

import app.db.dao.CataloguesDao;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** The local catalogue marks over CataloguesDao: one row a book, naming the chapter last checked. */
public class CataloguesManager {
    private static final CataloguesManager INSTANCE = new CataloguesManager();

    public static CataloguesManager getInstance() {
        return INSTANCE;
    }

    private CataloguesDao dao() {
        // The database's getter for CataloguesDao is named getNovelDao.
        return NovelsEDatabase.getInstance().getNovelDao();
    }

    /** The book's row, or null; synchronous, so callers run it inside an Rx callable. */
    public CataloguesBean getCatalogue(int bookId) {
        return dao().findByBookId(bookId);
    }

    /** Inserts or replaces the book's row on an io thread when subscribed. */
    public Observable<Boolean> save(CataloguesBean bean) {
        return Observable.fromCallable(() -> dao().insert(bean).length > 0).subscribeOn(Schedulers.io());
    }
}
