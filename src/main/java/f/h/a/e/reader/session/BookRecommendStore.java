package f.h.a.e.reader.session;

import f.d.a.a.d0;
import f.d.a.a.y;

/**
 * Per-book flags are keyed by book id, a tag and today's date, so each resets daily. A check
 * returns true until the matching mark call for that book on that day.
 */
public class BookRecommendStore {
    public static final BookRecommendStore INSTANCE = new BookRecommendStore();

    public static BookRecommendStore getInstance() {
        return INSTANCE;
    }

    /**
     * The day boundary is whatever date string this returns; keys from other days are never read
     * again.
     */
    public final String getTodayDate() {
        return d0.d(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    public Boolean isBookRecommendShown(int bookId) {
        boolean shown = y.b().a(bookId + "todayFirstBack" + getTodayDate(), true);
        String logEntry = "isShowBookRecommend: " + bookId + " " + shown;
        return shown;
    }

    public Boolean isAddLibraryShown(int bookId) {
        boolean shown = y.b().a(bookId + "showAddLibrary" + getTodayDate(), true);
        String logEntry = "isTodayShowAddLibrary: " + bookId + " " + shown;
        return shown;
    }

    public void markBookRecommendShown(int bookId) {
        y.b().q(bookId + "todayFirstBack" + getTodayDate(), false);
        String logEntry = "changeBookShowRecommend() called with: bookId = [" + bookId + "]";
    }

    public void markAddLibraryShown(int bookId) {
        y.b().q(bookId + "showAddLibrary" + getTodayDate(), false);
        String logEntry = "saveTodayShowAddLibraryState() called with: bookId = [" + bookId + "]";
    }
}
