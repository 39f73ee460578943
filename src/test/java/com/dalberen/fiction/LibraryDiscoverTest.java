package com.dalberen.fiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.fiction.page_dranonex.book_dranonex.BkDetailUIDeerActivity;
import com.dalberen.fiction.page_dranonex.book_dranonex.ReadBooksDeerUIActivity;
import com.dalberen.fiction.page_dranonex.core_dranonex.MainCoreDeerUIActivity;
import com.dalberen.fiction.page_dranonex.discover_dranonex.ClassifyDetailFragment;
import com.dalberen.fiction.page_dranonex.discover_dranonex.DiscoverIndexFragment;
import com.dalberen.fiction.page_dranonex.discover_dranonex.DiscoverTabFragment;
import com.dalberen.fiction.page_dranonex.genres_dranonex.GenresTabFragment;
import com.dalberen.fiction.page_dranonex.library_dranonex.LibraryFragment;
import com.google.gson.JsonObject;

import app.api.BookService;
import app.main.core.base.adapter.DiscoverTabPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The Library, Discover and Genres tabs of the main screen (L1-L3, D1-D2, G1). */
@RunWith(BackendTestRunner.class)
public class LibraryDiscoverTest {
    private static BookService shelved(String device, int bookId) {
        BookService api = BackendTestRunner.guest(device);
        JsonObject body = new JsonObject();
        body.addProperty("bookId", bookId);
        api.addToBookshelf(body).blockingFirst();
        return api;
    }

    private static LibraryFragment library(MainCoreDeerUIActivity main) {
        main.findViewById(R.id.library_tab).performClick();
        LibraryFragment library = (LibraryFragment) main.pagerAdapter.getFragment(0);
        BackendTestRunner.await(() -> library.adapter != null && library.adapter.getRecyclerView() != null
                && library.adapter.getRecyclerView().getChildCount() > 0);
        return library;
    }

    @Test
    public void shelfBookOpensInTheReader() {
        shelved("library-open", 105);
        MainCoreDeerUIActivity main = Robolectric.buildActivity(MainCoreDeerUIActivity.class).setup().get();
        LibraryFragment library = library(main);
        assertEquals(1, library.adapter.getCount());
        library.adapter.getRecyclerView().getChildAt(0).performClick();
        Intent reader = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadBooksDeerUIActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(105, reader.getIntExtra("book_id", 0));
    }

    @Test
    public void removedShelfBookIsGoneFromTheBackend() {
        BookService api = shelved("library-remove", 102);
        MainCoreDeerUIActivity main = Robolectric.buildActivity(MainCoreDeerUIActivity.class).setup().get();
        LibraryFragment library = library(main);
        RecyclerView shelf = library.adapter.getRecyclerView();
        shelf.getChildAt(0).performLongClick();
        shelf.getChildAt(0).performClick();
        library.tvRemove.performClick();
        library.removeDialog.findViewById(R.id.tv_understand).performClick();
        BackendTestRunner.await(() -> api.getLibraryData().blockingFirst().getData().getItems().isEmpty());
    }

    @Test
    public void openingTheLibrarySignsInForTheDay() {
        BookService api = BackendTestRunner.guest("library-sign");
        api.getWelcomeReward().blockingFirst();
        MainCoreDeerUIActivity main = Robolectric.buildActivity(MainCoreDeerUIActivity.class).setup().get();
        main.findViewById(R.id.library_tab).performClick();
        BackendTestRunner.await(() -> api.getAccountInfo().blockingFirst().getData().getBonus() == 60);
    }

    @Test
    public void discoverShowsTheChannelsAndABookOpensItsDetail() {
        BookService api = BackendTestRunner.guest("discover-open");
        MainCoreDeerUIActivity main = Robolectric.buildActivity(MainCoreDeerUIActivity.class).setup().get();
        DiscoverTabFragment discover = (DiscoverTabFragment) main.pagerAdapter.getFragment(1);
        BackendTestRunner.await(() -> discover.pagerAdapter != null && discover.pagerAdapter.getCount() > 0);
        assertEquals(api.getDiscoverTabs().blockingFirst().getData().size(), discover.pagerAdapter.getCount());
        DiscoverIndexFragment page = (DiscoverIndexFragment) discover.pagerAdapter.getFragment(0);
        RecyclerView columns = page.recyclerView;
        BackendTestRunner.await(() -> columns.getChildCount() > 1
                && ((RecyclerView) columns.getChildAt(1).findViewById(R.id.rv_books)).getChildCount() > 0);
        ((RecyclerView) columns.getChildAt(1).findViewById(R.id.rv_books)).getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BkDetailUIDeerActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getIntExtra("book_id", 0) > 0);
    }

    @Test
    public void genresTabPagesItsGenresAndABookOpensItsDetail() {
        BookService api = BackendTestRunner.guest("genres-open");
        MainCoreDeerUIActivity main = Robolectric.buildActivity(MainCoreDeerUIActivity.class).setup().get();
        main.findViewById(R.id.genres_tab).performClick();
        GenresTabFragment genres = (GenresTabFragment) main.pagerAdapter.getFragment(3);
        BackendTestRunner.await(() -> genres.mVpContainer.getAdapter() != null);
        assertEquals(api.getGenresTags().blockingFirst().getData().items.size(),
                genres.mVpContainer.getAdapter().getCount());
        ClassifyDetailFragment page = (ClassifyDetailFragment)
                ((DiscoverTabPagerAdapter) genres.mVpContainer.getAdapter()).getFragment(0);
        BackendTestRunner.await(() -> page.recyclerView.getChildCount() > 0);
        page.recyclerView.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BkDetailUIDeerActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(page.adapter.items.get(0).getBookId(), detail.getIntExtra("book_id", 0));
    }
}
