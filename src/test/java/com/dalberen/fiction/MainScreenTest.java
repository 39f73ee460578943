/*
 * Covers the main screen's behavior around its tab pager, whose pages are Library 0, Discover 1,
 * Rewards 2, Genres 3 and Me 4, with Discover shown first. Each test seeds a guest through
 * BackendTestRunner, sometimes presets SpUtils flags, builds the activity with the main helper or
 * an ActivityController, and checks views, dialogs, started intents and the backend account.
 * Timing comes from two sources: BackendTestRunner.await polls for backend-driven changes, while
 * ShadowLooper advances the paused main looper for delayed posts. Robolectric's ShadowDialog and
 * started-activity queues are read directly, so the order of get and reset calls matters.
 */
package com.dalberen.fiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalberen.fiction.page_dranonex.book_dranonex.BkDetailUIDeerActivity;
import com.dalberen.fiction.page_dranonex.core_dranonex.MainCoreDeerUIActivity;
import com.dalberen.fiction.page_dranonex.library_dranonex.LibraryFragment;
import com.dalberen.fiction.page_dranonex.login_dranonex.RegisterUIDeerActivity;
import com.dalberen.fiction.page_dranonex.rewards_dranonex.RewardsFragment;
import com.dalberen.fiction.page_dranonex.welcome_dranonex.WelcomeActivity;
import com.google.gson.JsonObject;
import com.zalratec.app.base.config.ApiConfig;
import com.zalratec.app.base.util.SpUtils;

import app.api.BookService;
import app.web.bridge.DeepLinkRouter;
import common.client.app.feature.main.dialog.WelcomeBackDialog;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The main screen: tab host, balance refresh, pop-ups, bonus dialogs, update check, launch links, notification prompt. */
@RunWith(BackendTestRunner.class)
public class MainScreenTest {
    /**
     * setup drives the activity through create, start and resume, so its initial loads are already
     * requested on return.
     */
    private static MainCoreDeerUIActivity main() {
        return Robolectric.buildActivity(MainCoreDeerUIActivity.class).setup().get();
    }

    @Test
    public void tabBarSwitchesPagesAndForceLoginKeepsAGuestOutOfRewards() {
        BackendTestRunner.guest("main-tabs");
        // With force login on, a guest who taps Rewards stays where they are and gets the
        // ForceLoginDialog instead.
        SpUtils.put("is_open_force_login", true);
        MainCoreDeerUIActivity main = main();
        assertEquals(1, main.fgContainer.getCurrentItem());
        main.findViewById(R.id.library_tab).performClick();
        assertEquals(0, main.fgContainer.getCurrentItem());
        main.findViewById(R.id.rewards_tab).performClick();
        // Runs the pending main-thread work so the dialog fragment is committed before it is
        // looked up by tag.
        ShadowLooper.idleMainLooper();
        assertEquals(0, main.fgContainer.getCurrentItem());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("ForceLoginDialog"));
        main.findViewById(R.id.me_tab).performClick();
        assertEquals(4, main.fgContainer.getCurrentItem());
    }

    @Test
    public void balancesFollowTheBackendOnEveryResume() {
        BookService api = BackendTestRunner.guest("main-balance");
        // The welcome reward credits 50, which the resume refresh should copy into the cached
        // balance_bonus.
        api.getWelcomeReward().blockingFirst();
        ActivityController<MainCoreDeerUIActivity> controller =
                Robolectric.buildActivity(MainCoreDeerUIActivity.class).setup();
        BackendTestRunner.await(() -> SpUtils.getInt("balance_bonus", 0) == 50);
        JsonObject code = new JsonObject();
        // The code is redeemed directly on the backend; a response code of 0 counts as success and
        // adds 20, so 50 becomes 70.
        code.addProperty("code", "WELCOME20");
        assertEquals(0, api.submitChapter(code).blockingFirst().getCode());
        // Pausing and resuming is what makes the screen fetch the balance again; nothing else in
        // between touches the view.
        controller.pause().resume();
        BackendTestRunner.await(() -> SpUtils.getInt("balance_bonus", 0) == 70);
    }

    @Test
    public void featuredPopupShowsOnDiscoverAndOpensItsBook() {
        BackendTestRunner.guest("main-popup");
        MainCoreDeerUIActivity main = main();
        BackendTestRunner.await(() -> main.suspensionBean != null);
        assertTrue(main.ivSuspensionCover.isShown());
        // A press at y 900 dragged up to y 600 is a 300 px scroll gesture, during which the
        // floating popup must slide out.
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 900, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 600, 0));
        assertFalse("slid away while the list scrolls", main.suspensionShown);
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 600, 0));
        // After the finger lifts, the popup slides back in, and its cover then opens book 104.
        BackendTestRunner.await(() -> main.suspensionShown);
        main.ivSuspensionCover.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BkDetailUIDeerActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(104, detail.getIntExtra("book_id", 0));
    }

    @Test
    public void welcomeRewardIsCreditedOnceWithItsDialog() {
        BookService api = BackendTestRunner.guest("main-welcome");
        MainCoreDeerUIActivity main = main();
        BackendTestRunner.await(() -> ShadowDialog.getLatestDialog() instanceof WelcomeBackDialog);
        assertEquals(50, api.getAccountInfo().blockingFirst().getData().getBonus());
        main.finish();
        ShadowDialog.reset();
        main();
        // A wall-clock deadline, so await keeps polling for half a second and gives an
        // asynchronous reward request time to show a dialog if one were coming.
        long settled = System.currentTimeMillis() + 500;
        BackendTestRunner.await(() -> System.currentTimeMillis() > settled);
        // ShadowDialog was reset after the first screen, so any dialog seen here belongs to the
        // second launch.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(50, api.getAccountInfo().blockingFirst().getData().getBonus());
    }

    @Test
    public void forcedUpdateHoldsThePopupsAndOpensTheStore() {
        BackendTestRunner.guest("main-update");
        SpUtils.put("config_version", "2.1.0");
        // Presets an update config with update type 2; the tests expect this to produce a dialog
        // with no cancel button.
        SpUtils.put("config_update", 2);
        MainCoreDeerUIActivity main = main();
        // The WelcomeBackDialog can appear too, so the wait skips it to find the update dialog.
        BackendTestRunner.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof WelcomeBackDialog));
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, update.findViewById(R.id.tv_cancel).getVisibility());
        // A full second of looper time passes with the update dialog open, and the popup data must
        // still not be loaded.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull("pop-ups wait for the update dialog", main.suspensionBean);
        update.findViewById(R.id.tv_sure).performClick();
        ShadowLooper.idleMainLooper();
        // The store intent is started on the application, not the activity, so it is read from the
        // application shadow.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("play.google.com"));
        // Confirming the update releases the held pop-ups, and the popup data then loads.
        BackendTestRunner.await(() -> main.suspensionBean != null);
    }

    @Test
    public void launchLinkOpensTheBookAndShelvesIt() {
        BookService api = BackendTestRunner.guest("main-link");
        SpUtils.put("is_login", true);
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("novelmanga://app/goToNative?page=bookInfo&bookId=103"));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, link).setup().get();
        BackendTestRunner.await(() -> welcome.ivSplashImageAd.getVisibility() == View.VISIBLE);
        // Three seconds of looper time let the splash screen's delayed move to the main screen
        // run; the intent it starts carries the link.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent toMain = shadowOf(welcome).getNextStartedActivity();
        MainCoreDeerUIActivity main =
                Robolectric.buildActivity(MainCoreDeerUIActivity.class, toMain).setup().get();
        // The main screen opens the detail only after a short delay, so 300 ms of looper time are
        // run first.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BkDetailUIDeerActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(103, detail.getIntExtra("book_id", 0));
        // Opening a book from a launch link also adds it to the shelf, which is checked on the
        // backend.
        BackendTestRunner.await(() -> api.getLibraryData().blockingFirst().getData().getItems().stream()
                .anyMatch(item -> item.bookId == 103));
    }

    @Test
    public void aTabLinkBringsTheRunningMainScreenForwardOnItsTab() throws Exception {
        BackendTestRunner.guest("main-single");
        ActivityController<MainCoreDeerUIActivity> controller =
                Robolectric.buildActivity(MainCoreDeerUIActivity.class).setup();
        DeepLinkRouter.handleUrl(controller.get(), "novelmanga://app/goToNative?page=library");
        Intent again = shadowOf(controller.get()).getNextStartedActivity();
        // Relaunching the main screen is only correct if it is declared singleTask, so the intent
        // is delivered to the running instance.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                controller.get().getPackageManager().getActivityInfo(again.getComponent(), 0).launchMode);
        // newIntent hands the intent to the existing activity, which must switch to the Library
        // page, index 0.
        controller.newIntent(again);
        assertEquals(0, controller.get().fgContainer.getCurrentItem());
    }

    @Test
    public void linksMissingWhatTheyNeedAreIgnored() {
        BackendTestRunner.guest("main-bad-links");
        MainCoreDeerUIActivity main = main();
        String[] links = {
                "novelmanga://app/openApp",
                "novelmanga://app/goToBrowser",
                "novelmanga://app/readBook?bookId=abc",
                "novelmanga://app/goToNative?page=bookInfo&bookId=x"};
        for (String link : links) {
            // Each link is reported as handled (true) yet must start nothing, because its required
            // part is missing or not numeric.
            assertTrue(link, DeepLinkRouter.handleUrl(main, link));
            assertNull(link, shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void rewardsTabReloadsTheWelfarePageWithItsNavigationHidden() {
        BackendTestRunner.guest("main-rewards");
        ActivityController<MainCoreDeerUIActivity> controller =
                Robolectric.buildActivity(MainCoreDeerUIActivity.class).setup();
        controller.get().findViewById(R.id.rewards_tab).performClick();
        assertEquals(2, controller.get().fgContainer.getCurrentItem());
        controller.pause().resume();
        RewardsFragment rewards = (RewardsFragment) controller.get().pagerAdapter.getFragment(2);
        // After resume, the Rewards WebView must have loaded the welfare page with hideNav=1 and
        // isHome=true appended to the configured web URL.
        assertEquals(ApiConfig.webUrl + "#/welfarePage?hideNav=1&isHome=true",
                shadowOf(rewards.mWvView).getLastLoadedUrl());
    }

    @Test
    public void editingTheLibraryHidesTheTabBarUntilEditingEnds() {
        JsonObject book = new JsonObject();
        book.addProperty("bookId", 105);
        BackendTestRunner.guest("main-edit").addToBookshelf(book).blockingFirst();
        MainCoreDeerUIActivity main = main();
        main.findViewById(R.id.library_tab).performClick();
        LibraryFragment library = (LibraryFragment) main.pagerAdapter.getFragment(0);
        BackendTestRunner.await(() -> library.adapter.getCount() > 0);
        // The history icon opens the library's catalogDialog, and its second menu item enters edit
        // mode, hiding the tab bar.
        main.findViewById(R.id.iv_lib_history).performClick();
        library.catalogDialog.findViewById(R.id.tv_menu_two).performClick();
        assertEquals(View.GONE, main.tlMainTab.getVisibility());
        // Lets pending main-thread work run before the edit is cancelled with tvCancel.
        ShadowLooper.idleMainLooper();
        library.tvCancel.performClick();
        assertEquals(View.VISIBLE, main.tlMainTab.getVisibility());
    }

    @Test
    public void registeringShowsTheSignUpBonusOnTheMainScreen() {
        BackendTestRunner.guest("main-register");
        RegisterUIDeerActivity register = Robolectric.buildActivity(RegisterUIDeerActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.et_user_name)).setText("bonus-reader@example.com");
        ((EditText) register.findViewById(R.id.et_password)).setText("abcdef");
        register.findViewById(R.id.tv_register).performClick();
        // Registration is asynchronous, so the wait peeks at the started-activity queue without
        // consuming it; the next line consumes it.
        BackendTestRunner.await(() -> shadowOf(register).peekNextStartedActivity() != null);
        MainCoreDeerUIActivity main = Robolectric.buildActivity(MainCoreDeerUIActivity.class,
                shadowOf(register).getNextStartedActivity()).setup().get();
        assertTrue(main.registerDialog.isShowing());
        // The new main screen, started from the registration intent, shows the register dialog
        // with a 100-bonus title.
        assertEquals(main.getString(R.string.dranonex_congratulations_on_getting_n_bonus, 100),
                ((TextView) main.registerDialog.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void withNotificationsOffTheMainScreenAsksOnceAndConfirmRestartsTheApp() {
        BackendTestRunner.guest("main-notify");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .setNotificationsEnabled(false);
        // With notifications off, the first main screen shows msgDialog; confirming it restarts
        // the app at WelcomeActivity.
        main().msgDialog.findViewById(R.id.tv_understand).performClick();
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());
        // A second main screen must not ask again, so its msgDialog is never created.
        assertNull(main().msgDialog);
    }
}
