/*
 * Drives the book detail, reader, batch-unlock, end-of-book and unavailable-book screens under
 * Robolectric, then checks both what the screens show and what the backend records afterwards.
 * Most tests first get a guest BookService through reading(), which also runs the welcome screen.
 * They then open the detail page or the reader with the helpers and wait with
 * BackendTestRunner.await for asynchronous loads before clicking or dispatching touches.
 * Activities the code starts are taken from Robolectric's shadows, checked by class name and
 * rebuilt by hand. Server-side results such as the shelf, read history, bonus balance and chapter
 * lock are read back through the same BookService the test obtained.
 */
package com.dalberen.fiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.fiction.base_dranonex.cache_dranonex.BookCacheManager;
import com.dalberen.fiction.page_dranonex.book_dranonex.BkDetailUIDeerActivity;
import com.dalberen.fiction.page_dranonex.book_dranonex.BukLockDeerUIActivity;
import com.dalberen.fiction.page_dranonex.book_dranonex.NtdUIDeerActivity;
import com.dalberen.fiction.page_dranonex.book_dranonex.RdtDeerUIActivity;
import com.dalberen.fiction.page_dranonex.book_dranonex.ReadBooksDeerUIActivity;
import com.dalberen.fiction.page_dranonex.book_dranonex.widget.BookCopyrightView;
import com.dalberen.fiction.page_dranonex.book_dranonex.widget.BookTextView;
import com.dalberen.fiction.page_dranonex.book_dranonex.widget.ChapterUnlockView;
import com.dalberen.fiction.page_dranonex.discover_dranonex.CfyDetailDeerUIActivity;
import com.dalberen.fiction.page_dranonex.me_dranonex.TpDeerPayUIActivity;
import com.dalberen.fiction.page_dranonex.welcome_dranonex.WelcomeActivity;
import com.google.gson.JsonObject;
import com.zalratec.app.base.util.SpUtils;

import app.api.BookService;
import app.reader.dialog.ReadBackConfirmDialog;
import app.reader.dialog.RecommendBookDialog;
import f.h.a.e.reader.settings.ReaderSettings;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Book detail, reader, unlocking and the pages around them. */
@RunWith(BackendTestRunner.class)
public class BookReaderTest {
    /**
     * Gets a guest API for the given device id, then sets up the welcome activity and blocks until
     * SpUtils holds a non-null config_sign string, so later screens start after that step has
     * stored its value.
     */
    private static BookService reading(String device) {
        BookService api = BackendTestRunner.guest(device);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        BackendTestRunner.await(() -> SpUtils.getString("config_sign", null) != null);
        return api;
    }

    /**
     * Takes the next intent started from `from`, or from the application when `from` is null,
     * which is how starts made with the application context (as in reader()) are captured.
     * getNextStartedActivity consumes the intent, so each call sees the following start. If
     * nothing was started the intent is null and the dereference throws. The activity is rebuilt
     * from that same intent, so its extras carry over.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = from == null
                ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Opens the detail page with the book_id extra and returns only once both the loaded details
     * and a non-empty description text are present.
     */
    private static BkDetailUIDeerActivity detail(int bookId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BkDetailUIDeerActivity.class)
                .putExtra("book_id", bookId);
        BkDetailUIDeerActivity detail = Robolectric.buildActivity(BkDetailUIDeerActivity.class, intent).setup().get();
        BackendTestRunner.await(() -> detail.bookDetails != null && detail.tvContent.getText().length() > 0);
        return detail;
    }

    /**
     * ReadBooksDeerUIActivity.start is given the application, so the start is captured with
     * next(null, ...). The helper returns after the chapter adapter has at least one item.
     */
    private static ReadBooksDeerUIActivity reader(int bookId, int chapter) {
        ReadBooksDeerUIActivity.start(RuntimeEnvironment.getApplication(), bookId, chapter);
        ReadBooksDeerUIActivity reader = next(null, ReadBooksDeerUIActivity.class);
        BackendTestRunner.await(() -> reader.chapterAdapter.getItemCount() > 0);
        return reader;
    }

    /**
     * Scans only the page views currently attached to the RecyclerView, not every adapter
     * position, and returns the first visible page_unlock view. A null result means no attached
     * page shows the unlock panel, which tests use both to wait for it and to see it go away.
     */
    private static ChapterUnlockView unlockView(ReadBooksDeerUIActivity reader) {
        RecyclerView pages = reader.mPageView;
        for (int i = 0; i < pages.getChildCount(); i++) {
            View v = pages.getChildAt(i).findViewById(R.id.page_unlock);
            if (v != null && v.getVisibility() == View.VISIBLE) return (ChapterUnlockView) v;
        }
        return null;
    }

    /**
     * Makes a blocking chapter-text request on the test thread. Any non-zero response code counts
     * as locked, and code 0 as readable.
     */
    private static boolean locked(BookService api, int bookId, int chapter) {
        return api.getChapterText(bookId, chapter).blockingFirst().getCode() != 0;
    }

    @Test
    public void detailShowsTheBookAndStartsReadingIt() {
        reading("book-detail");
        BkDetailUIDeerActivity detail = detail(101);
        assertEquals("The Lighthouse at Gull's End", detail.tvBookName.getText().toString());
        assertTrue(detail.tvContent.getText().length() > 0);
        detail.tvStartRead.performClick();
        Intent reader = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReadBooksDeerUIActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(101, reader.getIntExtra("book_id", 0));
    }

    @Test
    public void detailAddsTheBookToTheShelf() {
        BookService api = reading("book-shelf");
        BkDetailUIDeerActivity detail = detail(102);
        detail.ivLikeAdd.performClick();
        // Each poll makes a fresh blocking library request, until book 102 appears among the shelf
        // items.
        BackendTestRunner.await(() -> api.getLibraryData().blockingFirst().getData().getItems().stream()
                .anyMatch(item -> item.bookId == 102));
    }

    @Test
    public void catalogChapterOpensTheReaderThere() {
        reading("book-catalog");
        BkDetailUIDeerActivity detail = detail(101);
        detail.findViewById(R.id.clCatalog).performClick();
        RecyclerView chapters = detail.dlDrawerLayoutCatalogView.rvRangeMenu;
        // Waits for at least three rows, so that index 2 exists before it is clicked.
        BackendTestRunner.await(() -> chapters.getChildCount() > 2);
        // Clicking the third row (index 2) must open the reader with book_chapter 3, so rows map
        // position plus one to the chapter number.
        chapters.getChildAt(2).performClick();
        // Advances the main looper by 300 ms so that work posted with a delay after the row click,
        // including the reader start, runs before the intent is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent reader = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReadBooksDeerUIActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(3, reader.getIntExtra("book_chapter", 0));
    }

    @Test
    public void shareCopiesTheBookLink() {
        reading("book-share");
        BkDetailUIDeerActivity detail = detail(103);
        detail.findViewById(R.id.ivShare).performClick();
        // Lets the share dialog show, so getLatestDialog returns it rather than an older dialog.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("bookId=103"));
    }

    @Test
    public void bookTagOpensItsCategoryList() {
        reading("book-tag");
        BkDetailUIDeerActivity detail = detail(101);
        BackendTestRunner.await(() -> detail.rvTags.getChildCount() > 0);
        detail.rvTags.getChildAt(0).performClick();
        CfyDetailDeerUIActivity category = next(detail, CfyDetailDeerUIActivity.class);
        // The category page's title must equal the name of the first tag in the adapter data, the
        // same tag whose row was clicked.
        assertEquals(detail.tagAdapter.getData().get(0).getTagName(), category.pageTitle);
        assertNotNull(category.mViewPagerContainer.getAdapter());
    }

    @Test
    public void firstChapterOpensOnTheBooksTitlePageAndTurnsToItsText() {
        reading("book-title");
        BkDetailUIDeerActivity detail = detail(101);
        detail.tvStartRead.performClick();
        ReadBooksDeerUIActivity reader = next(detail, ReadBooksDeerUIActivity.class);
        // More than one item is needed so that a page follows the title page, and at least one
        // attached child is needed before child 0 is read.
        BackendTestRunner.await(() -> reader.chapterAdapter.getItemCount() > 1 && reader.mPageView.getChildCount() > 0);
        BookCopyrightView title = reader.mPageView.getChildAt(0).findViewById(R.id.page_copyright);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("The Lighthouse at Gull's End", title.bookNameView.getText().toString());
        assertEquals("@Maren Holt", title.authorNameView.getText().toString());
        // Scrolling by one full view height moves the next page into the first attached slot,
        // where the title view must be GONE and the text view must hold non-blank content.
        reader.mPageView.scrollBy(0, reader.mPageView.getHeight());
        View page = reader.mPageView.getChildAt(0);
        assertEquals(View.GONE, page.findViewById(R.id.page_copyright).getVisibility());
        assertTrue(((BookTextView) page.findViewById(R.id.page_text)).content.getContent().trim().length() > 0);
    }

    @Test
    public void leavingTheReaderOffersTheLibraryAndConfirmAddsTheBook() {
        BookService api = reading("book-back");
        BkDetailUIDeerActivity detail = detail(103);
        detail.tvStartRead.performClick();
        ReadBooksDeerUIActivity reader = next(detail, ReadBooksDeerUIActivity.class);
        BackendTestRunner.await(() -> reader.chapterAdapter.getItemCount() > 0);
        reader.onBackPressed();
        if (ShadowDialog.getLatestDialog() instanceof RecommendBookDialog) { // the day's first leave offers other books first
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
            reader.onBackPressed();
        }
        // The cast throws if the latest dialog is any other type, so this also checks that the
        // second back press produced the confirm prompt.
        ReadBackConfirmDialog prompt = (ReadBackConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("Add this book to your library before you leave?", prompt.binding.tvTitle.getText().toString());
        prompt.binding.tvConfirm.performClick();
        // Confirming must shelve the book on the server, and the poll repeats until book 103 is
        // listed.
        BackendTestRunner.await(() -> api.getLibraryData().blockingFirst().getData().getItems().stream()
                .anyMatch(item -> item.bookId == 103));
    }

    @Test
    public void readingACompletedBookToItsEndSaysAllChaptersAreRead() {
        BookService api = reading("book-finished");
        JsonObject record = new JsonObject();
        record.addProperty("bookId", 106);
        record.addProperty("chapter", 5);
        // Records chapter 5 of book 106 on the server before the detail page loads, so that its
        // start button leads from that saved progress.
        api.submitReadRecord(record).blockingFirst();
        BkDetailUIDeerActivity detail = detail(106);
        detail.tvStartRead.performClick();
        ReadBooksDeerUIActivity reader = next(detail, ReadBooksDeerUIActivity.class);
        BackendTestRunner.await(() -> reader.chapterAdapter.getItemCount() > 0 && reader.mPageView.getChildCount() > 0);
        // Jumps to the last adapter position, and the idle below lays that page out before it is
        // touched.
        reader.mPageView.scrollToPosition(reader.chapterAdapter.getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        float x = reader.mPageView.getWidth() / 2f, y = reader.mPageView.getHeight() * 0.9f; // the "next page" region
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart form a tap, not a drag. On a 1000 px tall
        // view the point is at y = 900.
        reader.mPageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        reader.mPageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Tapping forward on the final page must open the end-of-book screen with the "all
        // chapters read" state.
        RdtDeerUIActivity end = next(reader, RdtDeerUIActivity.class);
        assertEquals(end.getString(R.string.dranonex_all_the_chapters_have_been_read), end.binding.tvReadState.getText().toString());
    }

    @Test
    public void autoReadScrollsThePageByItself() {
        reading("book-auto-read");
        ReadBooksDeerUIActivity.start(RuntimeEnvironment.getApplication(), 106, 1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Built by hand instead of through next() so that the activity also receives window focus
        // before the test runs.
        ReadBooksDeerUIActivity reader = Robolectric.buildActivity(ReadBooksDeerUIActivity.class, intent)
                .setup().windowFocusChanged(true).get();
        BackendTestRunner.await(() -> reader.chapterAdapter.getItemCount() > 0 && reader.mPageView.getChildCount() > 0);
        // Baseline scroll offset. After auto-read is switched on, the offset must grow past it on
        // its own, without any touch.
        int start = reader.mPageView.computeVerticalScrollOffset();
        reader.findViewById(R.id.ll_auto_read).performClick();
        assertTrue(reader.mPageView.isAutoRead());
        BackendTestRunner.await(() -> reader.mPageView.computeVerticalScrollOffset() > start);
    }

    @Test
    public void draggingPastTheLastCurledPageEndsTheBook() {
        reading("book-curl-end");
        // The page mode is saved before the reader opens, and the assertion after the load
        // confirms the page view took mode 1.
        ReaderSettings.getInstance().setPageMode(1);
        ReadBooksDeerUIActivity reader = reader(106, 5);
        BackendTestRunner.await(() -> reader.mPageView.getChildCount() > 0);
        assertEquals(1, reader.mPageView.getPageMode());
        reader.mPageView.scrollToPosition(reader.chapterAdapter.getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        // The drag runs leftward at mid-height from 80% to 40% of the width. On a 1000 px wide
        // view that is 800, 600, then 400, which moves forward past the last page.
        float w = reader.mPageView.getWidth(), y = reader.mPageView.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        reader.mPageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.8f, y, 0));
        reader.mPageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, w * 0.6f, y, 0));
        reader.mPageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, w * 0.4f, y, 0));
        reader.mPageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, w * 0.4f, y, 0));
        RdtDeerUIActivity end = next(reader, RdtDeerUIActivity.class);
        assertEquals(end.getString(R.string.dranonex_all_the_chapters_have_been_read), end.binding.tvReadState.getText().toString());
    }

    @Test
    public void readerDownloadsDecryptsAndPaginatesTheChapter() {
        reading("book-reader");
        ReadBooksDeerUIActivity reader = reader(101, 2);
        // The cached chapter file is named bookId_chapter.txt, here 101_2.txt, and its existence
        // is the signal that the download finished.
        File cached = new File(BookCacheManager.instance.getBooksDirectory(), "101_2.txt");
        BackendTestRunner.await(cached::isFile);
        assertEquals(View.GONE, reader.emptyErrorView.getVisibility());
        assertTrue(reader.tvPageHeaderTitle.getText().length() > 0);
    }

    @Test
    public void bonusUnlocksALockedChapter() {
        BookService api = reading("book-unlock");
        // Claims the welcome reward and stores the refreshed account locally, so the reader's
        // unlock panel has a balance to pay from.
        api.getWelcomeReward().blockingFirst();
        SpUtils.saveAccount(api.getAccountInfo().blockingFirst().getData());
        ReadBooksDeerUIActivity reader = reader(101, 4);
        BackendTestRunner.await(() -> unlockView(reader) != null);
        assertTrue(locked(api, 101, 4));
        unlockView(reader).accountUnlockButton.performClick();
        // Polls the server until the bonus balance reads exactly 20 after the unlock. The chapter
        // must then be readable and the panel gone from the attached pages.
        BackendTestRunner.await(() -> api.getAccountInfo().blockingFirst().getData().getBonus() == 20);
        assertTrue(!locked(api, 101, 4));
        BackendTestRunner.await(() -> unlockView(reader) == null);
    }

    @Test
    public void tooLittleBalanceOffersQuickTopUpAndLeavesTheChapterLocked() {
        // No reward is claimed here, so the balance stays at 0, as the final assertion checks.
        BookService api = reading("book-short");
        ReadBooksDeerUIActivity reader = reader(102, 3);
        BackendTestRunner.await(() -> unlockView(reader) != null);
        unlockView(reader).accountUnlockButton.performClick();
        // The quick top-up dialog is found by its fragment tag. The chapter must stay locked and
        // the balance must stay 0.
        BackendTestRunner.await(() -> reader.getSupportFragmentManager().findFragmentByTag("QuickPayDialog") != null);
        assertTrue(locked(api, 102, 3));
        assertEquals(0, api.getAccountInfo().blockingFirst().getData().getBonus());
    }

    @Test
    public void batchUnlockWithoutCoinsGoesToTopUp() {
        // Uses guest() directly, without the welcome run that reading() adds.
        BookService api = BackendTestRunner.guest("book-batch");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BukLockDeerUIActivity.class)
                .putExtra("BukLockDeerUIActivity.booId", 101).putExtra("BukLockDeerUIActivity.startChapter", 1);
        BukLockDeerUIActivity batch = Robolectric.buildActivity(BukLockDeerUIActivity.class, intent).setup().get();
        BackendTestRunner.await(() -> batch.adapter.getItemCount() > 0);
        // With no coins the submit button reads "buy more coins", and clicking it must start the
        // top-up page instead of unlocking chapter 4.
        assertEquals(batch.getString(R.string.dranonex_buy_more_coins), batch.mSubmit.getText().toString());
        batch.mSubmit.performClick();
        Intent topUp = shadowOf(batch).getNextStartedActivity();
        assertEquals(TpDeerPayUIActivity.class.getName(), topUp.getComponent().getClassName());
        assertTrue(locked(api, 101, 4));
    }

    @Test
    public void batchUnlockOfAFreeBookCostsNothing() {
        BackendTestRunner.guest("book-batch-free");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BukLockDeerUIActivity.class)
                .putExtra(BukLockDeerUIActivity.EXTRA_BOOK_ID, 106).putExtra(BukLockDeerUIActivity.EXTRA_START_CHAPTER, 1);
        BukLockDeerUIActivity batch = Robolectric.buildActivity(BukLockDeerUIActivity.class, intent).setup().get();
        // needsReload is the signal that the request completed. Afterwards the list must be empty,
        // cost "0", the button must read unlock-and-download, and no error view may show.
        BackendTestRunner.await(() -> batch.needsReload); // the (empty) list has arrived
        assertEquals(0, batch.adapter.getItemCount());
        assertEquals("0", batch.mCostCoins.getText().toString());
        assertEquals(batch.getString(R.string.dranonex_unlock_and_download), batch.mSubmit.getText().toString());
        assertEquals(View.GONE, batch.mEmptyErrorView.getVisibility());
    }

    @Test
    public void endOfBookRecommendsAndShelvesTheBookThenCloses() {
        BookService api = BackendTestRunner.guest("book-end");
        RdtDeerUIActivity.start(RuntimeEnvironment.getApplication(), 106, "The Clockmaker's Riddle", 0, false);
        ActivityController<RdtDeerUIActivity> controller = Robolectric.buildActivity(RdtDeerUIActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        RdtDeerUIActivity end = controller.get();
        // Waits until recommendations have loaded before pressing the library button.
        BackendTestRunner.await(() -> end.recommendAdapter.getItemCount() > 0);
        end.binding.tvToLibrary.performClick();
        String discoverMore = end.getString(R.string.dranonex_discover_more);
        // The button label switching to "discover more" is the signal that the shelve step
        // finished, after which the server's library must contain book 106.
        BackendTestRunner.await(() -> discoverMore.contentEquals(end.binding.tvToLibrary.getText()));
        assertTrue(api.getLibraryData().blockingFirst().getData().getItems().stream()
                .anyMatch(item -> item.bookId == 106));
        // Runs the full teardown so the activity's pause, stop and destroy work happens within
        // this test.
        controller.pause().stop().destroy();
    }

    @Test
    public void unknownBookLeadsToTheUnavailablePageWithOtherBooks() {
        reading("book-gone");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BkDetailUIDeerActivity.class)
                .putExtra("book_id", 999);
        Robolectric.buildActivity(BkDetailUIDeerActivity.class, intent).setup();
        // peekNextStartedActivity leaves the intent queued, so next(null, ...) can still take it
        // once the unknown book 999 has redirected.
        BackendTestRunner.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        NtdUIDeerActivity gone = next(null, NtdUIDeerActivity.class);
        BackendTestRunner.await(() -> gone.recommendAdapter.getItemCount() > 0);
    }

    @Test
    public void savedNoAnimationPageModeStillFillsEachPage() {
        reading("book-mode-4");
        ReaderSettings.getInstance().setPageMode(4);
        ReadBooksDeerUIActivity reader = reader(106, 1);
        // Waits until some page has been given lines. The assertion then requires at least one
        // page holding more than one line in mode 4.
        BackendTestRunner.await(() -> reader.chapterAdapter.getPages().stream()
                .anyMatch(page -> page.getLines() != null && !page.getLines().isEmpty()));
        assertTrue(reader.chapterAdapter.getPages().stream()
                .anyMatch(page -> page.getLines() != null && page.getLines().size() > 1));
    }

    @Test
    public void leavingTheReaderRecordsTheChapterInHistory() {
        BookService api = reading("book-history");
        ReadBooksDeerUIActivity.start(RuntimeEnvironment.getApplication(), 106, 3);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A controller is kept so the reader can be taken through pause, stop and destroy.
        ActivityController<ReadBooksDeerUIActivity> controller =
                Robolectric.buildActivity(ReadBooksDeerUIActivity.class, intent).setup();
        BackendTestRunner.await(() -> controller.get().chapterAdapter.getItemCount() > 0);
        controller.pause().stop().destroy();
        // Leaving the reader must record book 106 at chapter 3 in the server history, found by
        // polling the first ten entries.
        BackendTestRunner.await(() -> api.getReadHistory(0, 10).blockingFirst().getData().items.stream()
                .anyMatch(item -> item.getBookId() == 106 && item.getChapter() == 3));
    }
}
