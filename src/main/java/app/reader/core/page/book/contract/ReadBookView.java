/*
 * Callbacks a reader screen implements to get results: book details, chapter caches for the
 * initial load, for loading more and for rebuilds, unlock and shelf outcomes, the pass card, and
 * Google Pay results, on top of ErrorLoadingView's states.
 */
package app.reader.core.page.book.contract;

import com.dalberen.fiction.page_dranonex.book_dranonex.bean.AddBookshelf;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookDetailsBean;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.PassCard;

import app.mvp.view.ErrorLoadingView;

import reader.page.TextChapterCache;

/** The reader: chapter pages as they load, unlocks, the shelf and Google Pay results. */
public interface ReadBookView extends ErrorLoadingView {
    void addToLibrarySuccess(AddBookshelf addBookshelf);

    void onFreePassCard(PassCard passCard);

    void onGooglePayCancel();

    void onGooglePaySuccess(String result);

    void onLoadBookDetailSuccess(BookDetailsBean bookDetailsBean);

    void onLoadInitialSuccess(TextChapterCache chapterCache);

    void onLoadMoreSuccess(TextChapterCache chapterCache);

    void onRebuildSuccess(TextChapterCache chapterCache);

    void onRebuildSuccessByLoading(TextChapterCache chapterCache);

    void switchAutoUnlockSuccess();

    void unlockSuccess(int chapter);

    /**
     * Takes a boxed Boolean, the same type that ChapterAdapter.setUseBonusUnlock accepts, so null
     * can be passed.
     */
    void isUseBonusUnlock(Boolean isUseBonus);
}
