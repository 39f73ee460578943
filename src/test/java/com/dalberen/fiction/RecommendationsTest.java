/*
 * Follows a guest's first run on the recommendations screen. A tag is picked in the preference
 * dialog and saved, then the first recommended book is shelved, and each step is checked against
 * the backend through the guest's BookService.
 */
package com.dalberen.fiction;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.fiction.page_dranonex.discover_dranonex.RcmdDeerUIActivity;
import com.dalberen.fiction.page_dranonex.library_dranonex.bean.LibraryItem;

import app.api.BookService;
import app.common.lib.ui.module.preference.PreferenceTagAdapter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The first-run screen after a guest login: reading preferences, then a book to the library. */
@RunWith(BackendTestRunner.class)
public class RecommendationsTest {
    @Test
    public void pickedTagsAreSavedAndARecommendedBookGoesToTheLibrary() {
        BookService api = BackendTestRunner.guest("recommendations-device");
        RcmdDeerUIActivity rcmd = Robolectric.buildActivity(RcmdDeerUIActivity.class).setup().get();

        // The preference picker is a DialogFragment held under the tag "preferenceFragment". Its
        // view holds the tag list and the completion button.
        DialogFragment prefs = (DialogFragment) rcmd.getSupportFragmentManager()
                .findFragmentByTag("preferenceFragment");
        RecyclerView tags = prefs.requireView().findViewById(R.id.recycler_tags);
        BackendTestRunner.await(() -> tags.getChildCount() > 0);
        PreferenceTagAdapter tagAdapter = (PreferenceTagAdapter) tags.getAdapter();
        tags.getChildAt(0).performClick();
        // The id is read from the adapter's selectedList after the click, so the test does not
        // depend on which tag comes first.
        int picked = tagAdapter.selectedList.get(0);
        prefs.requireView().findViewById(R.id.tv_completed).performClick();
        // getDialog() returns null once the dialog is gone, so the backend check below runs only
        // after that.
        BackendTestRunner.await(() -> prefs.getDialog() == null);
        // The backend's savePreferenceTags replaces the saved list with the chosen ids, dropping
        // duplicates, so exactly the one picked tag is expected.
        assertEquals(List.of(picked), api.getUserPreferenceTags().blockingFirst().getData().getTagIdList());

        RecyclerView books = rcmd.findViewById(R.id.recycler_view);
        BackendTestRunner.await(() -> books.getChildCount() > 1);
        // The id is taken from recommendList before the click, pairing row 0 with list entry 0.
        int bookId = rcmd.recommendList.get(0).getBookId();
        books.getChildAt(0).findViewById(R.id.tv_action2).performClick();
        // Re-reads the library from the backend until it holds the book. The backend's
        // addToBookshelf keeps one entry per book.
        BackendTestRunner.await(() -> shelf(api).stream().anyMatch(item -> item.bookId == bookId));
    }

    private static List<LibraryItem> shelf(BookService api) {
        return api.getLibraryData().blockingFirst().getData().getItems();
    }
}
