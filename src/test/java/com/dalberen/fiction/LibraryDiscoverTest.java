/*
 * Drives the main screen's Library, Discover and Genres pages against the backend and checks both
 * the views and the backend's own state. Each test seeds a guest account through BookService,
 * builds MainCoreDeerUIActivity, clicks real views and polls with BackendTestRunner.await until
 * asynchronous loads have filled the lists. The helpers library, shelf, featured and column locate
 * nested RecyclerViews and depend on that waiting. Started activities are read back from
 * Robolectric's shadows and compared with data fetched straight from the backend, so expected ids
 * come from the backend rather than from literals where the order is not fixed.
 */
package com.dalberen.fiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.fiction.page_dranonex.book_dranonex.BkDetailUIDeerActivity;
import com.dalberen.fiction.page_dranonex.book_dranonex.ReadBooksDeerUIActivity;
import com.dalberen.fiction.page_dranonex.core_dranonex.MainCoreDeerUIActivity;
import com.dalberen.fiction.page_dranonex.discover_dranonex.CfyDetailDeerUIActivity;
import com.dalberen.fiction.page_dranonex.discover_dranonex.CfyTagDeerUIActivity;
import com.dalberen.fiction.page_dranonex.discover_dranonex.DcListDeerUIActivity;
import com.dalberen.fiction.page_dranonex.discover_dranonex.DiscoverIndexFragment;
import com.dalberen.fiction.page_dranonex.discover_dranonex.DiscoverTabFragment;
import com.dalberen.fiction.page_dranonex.genres_dranonex.GenresIndexFragment;
import com.dalberen.fiction.page_dranonex.genres_dranonex.GenresTabFragment;
import com.dalberen.fiction.page_dranonex.library_dranonex.LibraryFragment;
import com.dalberen.fiction.page_dranonex.library_dranonex.bean.GuessData;
import com.google.gson.JsonObject;

import app.api.BookService;
import com.zalratec.app.base.util.BannerPrefs;
import app.main.core.base.adapter.DiscoverTabPagerAdapter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The Library, Discover and Genres tabs of the main screen. */
@RunWith(BackendTestRunner.class)
public class LibraryDiscoverTest {
    /**
     * Puts one book on a guest's shelf before any screen exists; blockingFirst makes the request
     * finish first, so the Library page sees the book when it loads.
     */
    private static BookService shelved(String device, int bookId) {
        BookService api = BackendTestRunner.guest(device);
        JsonObject body = new JsonObject();
        body.addProperty("bookId", bookId);
        api.addToBookshelf(body).blockingFirst();
        return api;
    }

    /**
     * Switches to the Library tab (pager page 0) and waits until the shelf row exists and has at
     * least one book cell laid out; callers must have shelved a book, or the wait never succeeds.
     */
    private static LibraryFragment library(MainCoreDeerUIActivity main) {
        main.findViewById(R.id.library_tab).performClick();
        LibraryFragment library = (LibraryFragment) main.pagerAdapter.getFragment(0);
        BackendTestRunner.await(() -> shelf(library) != null && shelf(library).getChildCount() > 0);
        return library;
    }

    /** The row of the Library page that is the shelf's own list. */
    private static RecyclerView shelf(LibraryFragment library) {
        // The Library list mixes row types such as the banner, shelf and guess list; the first
        // child that is itself a RecyclerView is taken as the shelf, and null means it is not laid
        // out yet.
        for (int i = 0; i < library.rvList.getChildCount(); i++) {
            if (library.rvList.getChildAt(i) instanceof RecyclerView) return (RecyclerView) library.rvList.getChildAt(i);
        }
        return null;
    }

    @Test
    public void shelfBookOpensInTheReader() {
        shelved("library-open", 105);
        MainCoreDeerUIActivity main = Robolectric.buildActivity(MainCoreDeerUIActivity.class).setup().get();
        LibraryFragment library = library(main);
        // One shelved book gives an adapter count of 1.
        assertEquals(1, library.adapter.getCount());
        shelf(library).getChildAt(0).performClick();
        Intent reader = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadBooksDeerUIActivity.class.getName(), reader.getComponent().getClassName());
        // The reader receives the shelved id 105 under the book_id extra.
        assertEquals(105, reader.getIntExtra("book_id", 0));
    }

    @Test
    public void guessListUnderTheShelfShowsTheBackendsBooksAndOneOpensItsDetail() {
        BookService api = shelved("library-guess", 105);
        MainCoreDeerUIActivity main = Robolectric.buildActivity(MainCoreDeerUIActivity.class).setup().get();
        LibraryFragment library = library(main);
        // The guess row sits at the end of the outer list, and RecyclerView only creates rows near
        // the viewport, so each poll scrolls to the last position until that row's list has
        // children.
        BackendTestRunner.await(() -> {
            library.rvList.scrollToPosition(library.adapter.getItemCount() - 1);
            return library.adapter.getRecyclerView() != null && library.adapter.getRecyclerView().getChildCount() > 0;
        });
        // Fetches page 1 of the guess data directly from the backend, so the count and first id
        // are compared with what the backend really returns.
        List<GuessData.ItemsBean> books = api.getGuessData(1).blockingFirst().getData().getItems();
        assertEquals(books.size(), library.adapter.guessFragment.guessAdapter.getItemCount());
        // Clicking the first guess cell should open the detail screen for the backend's first
        // item.
        library.adapter.getRecyclerView().getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BkDetailUIDeerActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(books.get(0).getBookId(), detail.getIntExtra("book_id", 0));
    }

    @Test
    public void removedShelfBookIsGoneFromTheBackend() {
        BookService api = shelved("library-remove", 102);
        MainCoreDeerUIActivity main = Robolectric.buildActivity(MainCoreDeerUIActivity.class).setup().get();
        LibraryFragment library = library(main);
        RecyclerView shelf = shelf(library);
        // A long press followed by a click selects the first shelf book; tvRemove then opens
        // removeDialog, and tv_understand confirms the removal.
        shelf.getChildAt(0).performLongClick();
        shelf.getChildAt(0).performClick();
        library.tvRemove.performClick();
        library.removeDialog.findViewById(R.id.tv_understand).performClick();
        // The check is on the backend, not the view: it polls until the guest's library list comes
        // back empty.
        BackendTestRunner.await(() -> api.getLibraryData().blockingFirst().getData().getItems().isEmpty());
    }

    @Test
    public void afterRemovingABookTheOtherStillOpensInTheReader() {
        // The same device string is used for both calls, and the test expects both books, 102 and
        // 105, on that one shelf.
        shelved("library-remove-one", 102);
        BookService api = shelved("library-remove-one", 105);
        MainCoreDeerUIActivity main = Robolectric.buildActivity(MainCoreDeerUIActivity.class).setup().get();
        LibraryFragment library = library(main);
        // Waits for both books before editing; the shelf helper alone would return as soon as one
        // cell is laid out.
        BackendTestRunner.await(() -> library.adapter.getCount() == 2);
        RecyclerView shelf = shelf(library);
        shelf.getChildAt(0).performLongClick();
        shelf.getChildAt(0).performClick();
        library.tvRemove.performClick();
        library.removeDialog.findViewById(R.id.tv_understand).performClick();
        BackendTestRunner.await(() -> library.adapter.getCount() == 1);
        // Confirming the removal must also leave edit mode, or the next click would select a book
        // instead of opening it.
        assertFalse(library.adapter.isEditMode());
        // Which of the two books was first on screen is not fixed, so the remaining id is read
        // back from the backend after the removal.
        int left = api.getLibraryData().blockingFirst().getData().getItems().get(0).bookId;
        shelf(library).getChildAt(0).performClick();
        Intent reader = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadBooksDeerUIActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(left, reader.getIntExtra("book_id", 0));
    }

    @Test
    public void openingTheLibrarySignsInForTheDay() {
        // A fresh guest claims the welcome reward first, which other tests show is 50 bonus.
        BookService api = BackendTestRunner.guest("library-sign");
        api.getWelcomeReward().blockingFirst();
        MainCoreDeerUIActivity main = Robolectric.buildActivity(MainCoreDeerUIActivity.class).setup().get();
        main.findViewById(R.id.library_tab).performClick();
        // Only opening the Library tab happens in between, so a bonus of 60 means the day's
        // sign-in added 10 on top of the 50.
        BackendTestRunner.await(() -> api.getAccountInfo().blockingFirst().getData().getBonus() == 60);
    }

    /** The Featured channel's columns, once the column at this adapter position has its content. */
    private static RecyclerView featured(MainCoreDeerUIActivity main, int position) {
        // Discover is main pager page 1; its own pager adapter is built only after the channel
        // list arrives, hence the first wait.
        DiscoverTabFragment discover = (DiscoverTabFragment) main.pagerAdapter.getFragment(1);
        BackendTestRunner.await(() -> discover.pagerAdapter != null && discover.pagerAdapter.getCount() > 0);
        RecyclerView columns = ((DiscoverIndexFragment) discover.pagerAdapter.getFragment(0)).recyclerView;
        // Each poll scrolls the Featured list so the wanted column gets a view holder, then waits
        // for that column's inner recycler_view to have book cells.
        BackendTestRunner.await(() -> {
            columns.scrollToPosition(position);
            RecyclerView.ViewHolder column = columns.findViewHolderForAdapterPosition(position);
            return column != null && ((RecyclerView) column.itemView.findViewById(R.id.recycler_view)).getChildCount() > 0;
        });
        return columns;
    }

    /**
     * Valid only after featured has made a view holder for this position; otherwise
     * findViewHolderForAdapterPosition returns null.
     */
    private static View column(RecyclerView columns, int position) {
        return columns.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void discoverShowsTheChannelsAndABookOpensItsDetail() {
        BookService api = BackendTestRunner.guest("discover-open");
        MainCoreDeerUIActivity main = Robolectric.buildActivity(MainCoreDeerUIActivity.class).setup().get();
        RecyclerView columns = featured(main, 1);
        // The number of Discover channel pages must equal the number of tabs the backend reports.
        assertEquals(api.getDiscoverTabs().blockingFirst().getData().size(),
                ((DiscoverTabFragment) main.pagerAdapter.getFragment(1)).pagerAdapter.getCount());
        ((RecyclerView) column(columns, 1).findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BkDetailUIDeerActivity.class.getName(), detail.getComponent().getClassName());
        // Only a positive id is checked, because the book in the first cell of column 1 depends on
        // backend content.
        assertTrue(detail.getIntExtra("book_id", 0) > 0);
    }

    @Test
    public void sectionMoreOpensTheColumnListAndTheGenreGridOpensAGenre() {
        BackendTestRunner.guest("discover-more");
        MainCoreDeerUIActivity main = Robolectric.buildActivity(MainCoreDeerUIActivity.class).setup().get();
        RecyclerView columns = featured(main, 1);
        column(columns, 1).findViewById(R.id.tv_more).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        // Column 1's more link passes its position as column_place_code, here 1.
        assertEquals(1, list.getIntExtra("column_place_code", 0));
        DcListDeerUIActivity columnList = Robolectric.buildActivity(DcListDeerUIActivity.class, list).setup().get();
        // The column list started from that intent should load exactly 3 books for this column.
        BackendTestRunner.await(() -> columnList.bookAdapter.getItemCount() == 3);

        // Called again only to scroll to column 3 and wait for its content; the returned list is
        // the same columns view.
        featured(main, 3);
        column(columns, 3).findViewById(R.id.tv_more).performClick();
        CfyTagDeerUIActivity grid = Robolectric.buildActivity(CfyTagDeerUIActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((RecyclerView) grid.findViewById(R.id.recycler_view)).getChildAt(2).performClick();
        CfyDetailDeerUIActivity genre = Robolectric.buildActivity(CfyDetailDeerUIActivity.class,
                shadowOf(grid).getNextStartedActivity()).setup().get();
        assertEquals(grid.genres.size(), genre.mViewPagerContainer.getAdapter().getCount());
        // Tapping the third genre in the grid, index 2, opens a genre pager holding every genre
        // with page 2 already selected.
        assertEquals(2, genre.mViewPagerContainer.getCurrentItem());

        ((RecyclerView) column(columns, 3).findViewById(R.id.recycler_view)).getChildAt(2).performClick();
        // Tapping a genre inside the Featured column switches the main pager to page 3, Genres,
        // instead of starting an activity, and selects that same genre index 2 there.
        GenresTabFragment genres = (GenresTabFragment) main.pagerAdapter.getFragment(3);
        BackendTestRunner.await(() -> genres.mVpContainer != null && genres.mVpContainer.getAdapter() != null);
        assertEquals(3, main.fgContainer.getCurrentItem());
        assertEquals(2, genres.mVpContainer.getCurrentItem());
    }

    @Test
    public void genresTabPagesItsGenresAndABookOpensItsDetail() {
        BookService api = BackendTestRunner.guest("genres-open");
        MainCoreDeerUIActivity main = Robolectric.buildActivity(MainCoreDeerUIActivity.class).setup().get();
        main.findViewById(R.id.genres_tab).performClick();
        GenresTabFragment genres = (GenresTabFragment) main.pagerAdapter.getFragment(3);
        // The Genres page builds its genre pager only after the tag list arrives.
        BackendTestRunner.await(() -> genres.mVpContainer.getAdapter() != null);
        assertEquals(api.getGenresTags().blockingFirst().getData().items.size(),
                genres.mVpContainer.getAdapter().getCount());
        GenresIndexFragment page = (GenresIndexFragment)
                ((DiscoverTabPagerAdapter) genres.mVpContainer.getAdapter()).getFragment(0);
        // The first genre page loads its books asynchronously; the click waits for at least one
        // cell.
        BackendTestRunner.await(() -> page.recyclerView.getChildCount() > 0);
        page.recyclerView.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BkDetailUIDeerActivity.class.getName(), detail.getComponent().getClassName());
        // The expected id comes from the page adapter's first item, so the test does not depend on
        // which book the backend lists first.
        assertEquals(page.adapter.items.get(0).getBookId(), detail.getIntExtra("book_id", 0));
    }

    @Test
    public void genresTabSendsFeedbackButNotAnEmptyOne() {
        BackendTestRunner.guest("genres-feedback");
        MainCoreDeerUIActivity main = Robolectric.buildActivity(MainCoreDeerUIActivity.class).setup().get();
        main.findViewById(R.id.genres_tab).performClick();
        GenresTabFragment genres = (GenresTabFragment) main.pagerAdapter.getFragment(3);
        // The submit view is taken once and reused for both attempts, the empty one and the filled
        // one.
        View submit = genres.getView().findViewById(R.id.tv_feedback_submit);
        submit.performClick();
        // Submitting with nothing typed must show a toast; its text is read from the toast view's
        // android.R.id.message field.
        BackendTestRunner.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.dranonex_content_can_not_be_empty),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        genres.feedbackInput.inputView.setText("More steampunk, please");
        submit.performClick();
        // A cleared input is the sign that the feedback was accepted and sent.
        BackendTestRunner.await(() -> genres.feedbackInput.getInputContent().isEmpty());
    }

    @Test
    public void emptyShelfOffersToAddBooksAndTheBannerStaysClosed() {
        BackendTestRunner.guest("library-empty");
        MainCoreDeerUIActivity main = Robolectric.buildActivity(MainCoreDeerUIActivity.class).setup().get();
        main.findViewById(R.id.library_tab).performClick();
        LibraryFragment library = (LibraryFragment) main.pagerAdapter.getFragment(0);
        // With an empty shelf the list still has at least two rows: row 0 is the banner and row 1
        // holds the empty view with its action button.
        BackendTestRunner.await(() -> library.rvList.getChildCount() >= 2);
        TextView add = library.rvList.getChildAt(1).findViewById(R.id.empty_error_view).findViewById(R.id.btn_action);
        assertEquals(main.getString(R.string.dranonex_add), add.getText().toString());
        View banner = library.rvList.getChildAt(0);
        banner.findViewById(R.id.iv_banner_close).performClick();
        assertEquals(View.GONE, banner.findViewById(R.id.rl_banner).getVisibility());
        // Closing the banner is persisted in BannerPrefs, not only hidden in this view.
        assertTrue(BannerPrefs.isBannerClosed());
        add.performClick();
        // The Add button takes the reader to main pager page 1, Discover.
        assertEquals(1, main.fgContainer.getCurrentItem());
    }
}
