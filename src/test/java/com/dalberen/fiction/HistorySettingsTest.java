/*
 * Covers reading history, the per-book auto-unlock list, the settings screen and the Me tab's
 * shortcut rows. Each test seeds server state through a guest BookService and then drives the
 * activities under Robolectric. Navigation is mostly checked by the class name of the intent
 * Robolectric captured. In one case the history page is rebuilt from the intent the Me tab
 * started. Deletions are confirmed both in the screen's adapter and by reading the server list
 * back.
 */
package com.dalberen.fiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dalberen.fiction.page_dranonex.book_dranonex.ReadBooksDeerUIActivity;
import com.dalberen.fiction.page_dranonex.core_dranonex.MainCoreDeerUIActivity;
import com.dalberen.fiction.page_dranonex.me_dranonex.AukListDeerUIActivity;
import com.dalberen.fiction.page_dranonex.me_dranonex.BoxUIDeerActivity;
import com.dalberen.fiction.page_dranonex.me_dranonex.DltAccUIDeerActivity;
import com.dalberen.fiction.page_dranonex.me_dranonex.MineFragment;
import com.dalberen.fiction.page_dranonex.me_dranonex.RdHisDeerUIActivity;
import com.dalberen.fiction.page_dranonex.me_dranonex.SettingDeerUIActivity;
import com.google.gson.JsonObject;

import app.api.BookService;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Reading history, auto-unlock list, settings and the Me page's shortcuts. */
@RunWith(BackendTestRunner.class)
public class HistorySettingsTest {
    /**
     * Creates a guest for the device and submits one read record for bookId and chapter, blocking
     * until the server answers. This gives history exactly the entry the test expects.
     */
    private static BookService readBefore(String device, int bookId, int chapter) {
        BookService api = BackendTestRunner.guest(device);
        JsonObject record = new JsonObject();
        record.addProperty("bookId", bookId);
        record.addProperty("chapter", chapter);
        api.submitReadRecord(record).blockingFirst();
        return api;
    }

    @Test
    public void historyResumesABookAndClearingEmptiesItOnTheServer() {
        BookService api = readBefore("history", 102, 2);
        RdHisDeerUIActivity history = Robolectric.buildActivity(RdHisDeerUIActivity.class).setup().get();
        BackendTestRunner.await(() -> history.mRecyclerView.getChildCount() > 0);
        // The first row must reopen the reader at the seeded book 102 and chapter 2.
        history.mRecyclerView.getChildAt(0).performClick();
        Intent reader = shadowOf(history).getNextStartedActivity();
        assertEquals(ReadBooksDeerUIActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(102, reader.getIntExtra("book_id", 0));
        assertEquals(2, reader.getIntExtra("book_chapter", 0));
        // The title menu opens the clear-history dialog, and tv_understand confirms it. The server
        // list and then the adapter must both become empty.
        history.mTitleView.findViewById(R.id.tv_title_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_understand).performClick();
        BackendTestRunner.await(() -> api.getReadHistory(0, 20).blockingFirst().getData().items.isEmpty());
        BackendTestRunner.await(() -> history.historyAdapter.getItemCount() == 0);
    }

    @Test
    public void swipeDeletesOneHistoryEntryFromMe() {
        BookService api = readBefore("history-swipe", 104, 1);
        MainCoreDeerUIActivity main = Robolectric.buildActivity(MainCoreDeerUIActivity.class).setup().get();
        main.findViewById(R.id.me_tab).performClick();
        ((MineFragment) main.pagerAdapter.getFragment(4)).requireView().findViewById(R.id.ll_reading_history).performClick();
        RdHisDeerUIActivity history = Robolectric.buildActivity(RdHisDeerUIActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        BackendTestRunner.await(() -> history.mRecyclerView.getChildCount() > 0);
        // Opens the swipe menu of row 0, and the idle lets it finish before the menu's first child
        // is clicked.
        history.mRecyclerView.smoothOpenRightMenu(0);
        ShadowLooper.idleMainLooper();
        ViewGroup menu = history.mRecyclerView.getChildAt(0).findViewById(R.id.swipe_right);
        menu.getChildAt(0).performClick(); // the row's Delete
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_understand).performClick();
        BackendTestRunner.await(() -> history.historyAdapter.getItemCount() == 0);
        // Once the only entry is removed, the empty view must show and the server history must be
        // empty too.
        assertEquals(View.VISIBLE, history.emptyErrorView.getVisibility());
        assertTrue(api.getReadHistory(0, 20).blockingFirst().getData().items.isEmpty());
    }

    @Test
    public void autoUnlockSwitchedOffForABook() {
        BookService api = BackendTestRunner.guest("auto-unlock");
        // Seeds one auto-unlock entry for book 103, so the list has a row whose switch can be
        // turned off.
        api.setAutoUnlock(103, 1).blockingFirst();
        AukListDeerUIActivity list = Robolectric.buildActivity(AukListDeerUIActivity.class).setup().get();
        BackendTestRunner.await(() -> list.mRecyclerView.getChildCount() > 0);
        list.mRecyclerView.getChildAt(0).findViewById(R.id.iv_switcher).performClick();
        // Turning the switch off must remove the entry from the server's auto-unlock list.
        BackendTestRunner.await(() -> api.getAutoUnlockConfigs(0, 20).blockingFirst().getData().items.isEmpty());
    }

    @Test
    public void settingsClearTheCacheAndLeadToTheirPages() throws Exception {
        BackendTestRunner.guest("settings");
        SettingDeerUIActivity settings = Robolectric.buildActivity(SettingDeerUIActivity.class).setup().get();
        assertEquals("Version2.0.0", settings.tvNowVersion.getText().toString());
        // A file in the app's files directory and an app database are created before the clear, so
        // the clear can be shown to leave both in place.
        File kept = new File(settings.getFilesDir(), "reader-notes.txt");
        Files.write(kept.toPath(), "chapter 3".getBytes());
        settings.openOrCreateDatabase("deer-fiction-novels-english-db", Context.MODE_PRIVATE, null).close();
        File database = settings.getDatabasePath("deer-fiction-novels-english-db");
        settings.findViewById(R.id.tv_clear).performClick();
        // The cache label is checked right after the click, so it must already read "0.00M"
        // without idling the looper.
        assertEquals("0.00M", settings.tvCache.getText().toString());
        assertTrue("the app's own files outlive a cache clear", kept.exists());
        assertTrue("the app's database outlives a cache clear", database.exists());
        // Drains posted work before the next row is clicked.
        ShadowLooper.idleMainLooper();
        settings.findViewById(R.id.ll_auto_unlock).performClick();
        assertEquals(AukListDeerUIActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        settings.tvDeleteAccount.performClick();
        assertEquals(DltAccUIDeerActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mePageShortcutsOpenTheirScreens() {
        BackendTestRunner.guest("me-shortcuts");
        MainCoreDeerUIActivity main = Robolectric.buildActivity(MainCoreDeerUIActivity.class).setup().get();
        main.findViewById(R.id.me_tab).performClick();
        MineFragment me = (MineFragment) main.pagerAdapter.getFragment(4);
        // The two arrays run in parallel: clicking rows[i] must start the activity expected[i].
        Class<?>[] expected = {RdHisDeerUIActivity.class, SettingDeerUIActivity.class, BoxUIDeerActivity.class};
        int[] rows = {R.id.ll_reading_history, R.id.ll_settings, R.id.ll_inbox};
        for (int i = 0; i < rows.length; i++) {
            me.requireView().findViewById(rows[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(expected[i].getName(), next.getComponent().getClassName());
            // Drains posted work between clicks so that each captured intent belongs to its own
            // row.
            ShadowLooper.idleMainLooper();
        }
        me.requireView().findViewById(R.id.ll_mine_feed_back).performClick();
        // The feedback row opens a page whose url extra contains the #/feedback route.
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").contains("#/feedback"));
    }
}
