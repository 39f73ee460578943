package com.dalberen.fiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.fiction.page_dranonex.book_dranonex.BkDetailUIDeerActivity;
import com.dalberen.fiction.page_dranonex.core_dranonex.MainCoreDeerUIActivity;
import com.dalberen.fiction.page_dranonex.search_dranonex.SearchUIDeerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Search: hints, results, and the "can't find it" report. */
@RunWith(BackendTestRunner.class)
public class SearchTest {
    private static SearchUIDeerActivity search(String keyword) {
        // Types the keyword and fires IME_ACTION_SEARCH, the action the keyboard's search key
        // sends. The helper does not wait for results, so callers wait on the views themselves.
        SearchUIDeerActivity search = Robolectric.buildActivity(SearchUIDeerActivity.class).setup().get();
        search.mSearchInput.inputView.setText(keyword);
        search.mSearchInput.inputView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    @Test
    public void keywordFindsTheBookAndOpensItsDetail() {
        BackendTestRunner.guest("search-find");
        SearchUIDeerActivity search = Robolectric.buildActivity(SearchUIDeerActivity.class).setup().get();
        search.mSearchInput.inputView.setText("Lighthouse");
        // Hints come from the backend's getSearchHints, which answers at most ten matching book
        // names.
        BackendTestRunner.await(() -> search.hintAdapter.getItemCount() > 0);
        search.mSearchInput.inputView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.rv_result);
        BackendTestRunner.await(() -> results.getChildCount() > 0);
        results.getChildAt(0).performClick();
        // The detail start is read from the application's shadow, not from the search activity's.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BkDetailUIDeerActivity.class.getName(), detail.getComponent().getClassName());
        // The first result for this keyword is expected to be book 101 in the backend's data,
        // passed as the book_id extra.
        assertEquals(101, detail.getIntExtra("book_id", 0));
    }

    @Test
    public void nothingFoundLetsTheReaderReportTheMissingBook() {
        BackendTestRunner.guest("search-report");
        // This keyword matches no book name or author, so the result list stays empty.
        SearchUIDeerActivity search = search("zzqx no such book");
        RecyclerView recommend = search.findViewById(R.id.rv_recommend);
        // Waits until the first recommendation row has been laid out with its tv_action view, the
        // view clicked next.
        BackendTestRunner.await(() -> recommend.getChildCount() > 0
                && recommend.getChildAt(0).findViewById(R.id.tv_action) != null);
        recommend.getChildAt(0).findViewById(R.id.tv_action).performClick();
        // The report dialog must be showing right after the click, with no wait.
        assertTrue(search.reportDialog.isShowing());
        ((EditText) search.reportDialog.findViewById(R.id.et_report_content)).setText("The Silent Tide");
        search.reportDialog.findViewById(R.id.tv_report_submit).performClick();
        // The dialog closing after submit is the success signal. The backend answers
        // submitBookFeedback with code 0.
        BackendTestRunner.await(() -> !search.reportDialog.isShowing());
    }

    @Test
    public void aNewSearchReplacesTheLastOnesResults() {
        BackendTestRunner.guest("search-again");
        MainCoreDeerUIActivity main = Robolectric.buildActivity(MainCoreDeerUIActivity.class).setup().get();
        main.findViewById(R.id.library_tab).performClick();
        main.findViewById(R.id.iv_lib_search).performClick();
        // The search activity is built from the intent the main screen started from the library
        // tab's search icon, so it gets the extras that path passes.
        SearchUIDeerActivity search = Robolectric.buildActivity(SearchUIDeerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        search.mSearchInput.inputView.setText("Moon");
        search.mSearchInput.inputView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The first search must show results before the second is typed, so that replacing them
        // can be observed.
        BackendTestRunner.await(() -> search.resultAdapter.getItemCount() > 0);
        search.mSearchInput.inputView.setText("clock");
        search.mSearchInput.inputView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Backend matching lowercases both sides, so "clock" finds a name containing "Clock". A
        // count of 1 then shows the Moon results were cleared rather than added to.
        BackendTestRunner.await(() -> search.resultAdapter.items.get(0).getBookName().contains("Clock"));
        assertEquals(1, search.resultAdapter.getItemCount());
    }
}
