/*
 * Keeps two flags per book and per day in SPUtils preferences: one for the book recommendation and
 * one for the add-to-library prompt. Each key joins the book id, a fixed tag and today's
 * yyyy-MM-dd date, so book 42 uses "42todayFirstBack" followed by the date. Reads default to true
 * and the mark methods store false. On a new date the key is new, so it reads true again.
 */
package f.h.a.e.reader.session;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SPUtils;

public class BookRecommendStore {
    public static final BookRecommendStore INSTANCE = new BookRecommendStore();

    public static BookRecommendStore getInstance() {
        return INSTANCE;
    }

    public final String getTodayDate() {
        return TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    public Boolean isBookRecommendShown(int bookId) {
        boolean shown = SPUtils.getInstance().getBoolean(bookId + "todayFirstBack" + getTodayDate(), true);
        String logEntry = "isShowBookRecommend: " + bookId + " " + shown;
        return shown;
    }

    public Boolean isAddLibraryShown(int bookId) {
        boolean shown = SPUtils.getInstance().getBoolean(bookId + "showAddLibrary" + getTodayDate(), true);
        String logEntry = "isTodayShowAddLibrary: " + bookId + " " + shown;
        return shown;
    }

    public void markBookRecommendShown(int bookId) {
        SPUtils.getInstance().put(bookId + "todayFirstBack" + getTodayDate(), false);
        String logEntry = "changeBookShowRecommend() called with: bookId = [" + bookId + "]";
    }

    public void markAddLibraryShown(int bookId) {
        SPUtils.getInstance().put(bookId + "showAddLibrary" + getTodayDate(), false);
        String logEntry = "saveTodayShowAddLibraryState() called with: bookId = [" + bookId + "]";
    }
}
