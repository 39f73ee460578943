package app.novel.client.base.db;

import com.dalberen.fiction.base_dranonex.db_dranonex.NovelsEDatabase;
import com.dalberen.fiction.base_dranonex.db_dranonex.beans.ReadHistoryBean;

import app.db.dao.ReadHistoryDao;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** The local reading history over ReadHistoryDao, one row a book. */
public class ReadHistoryManager {
    private static final ReadHistoryManager INSTANCE = new ReadHistoryManager();

    public static ReadHistoryManager getInstance() {
        return INSTANCE;
    }

    private ReadHistoryDao dao() {
        // The database's getter for ReadHistoryDao is named getBookmarkDao.
        return NovelsEDatabase.getInstance().getBookmarkDao();
    }

    /** The book's row, or null; synchronous, so callers run it inside an Rx callable. */
    public ReadHistoryBean getReadHistory(int bookId) {
        return dao().findByBookId(bookId);
    }

    /** Inserts or replaces the book's row on an io thread when subscribed. */
    public Observable<Boolean> save(ReadHistoryBean bean) {
        return Observable.fromCallable(() -> dao().insert(bean).length > 0).subscribeOn(Schedulers.io());
    }
}
