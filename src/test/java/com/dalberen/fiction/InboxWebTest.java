/*
 * Checks the inbox's message and notice lists, the discover tab's unread dot after a push
 * broadcast, and the in-app web activity's cookies, back handling and app-scheme links. link()
 * passes a URL straight to the web view client's shouldOverrideUrlLoading, so bridge handling runs
 * without a real page load. A true result means the activity handled the URL itself. Inbox tests
 * compare the screen's list against the server and against the DataManager store, which keeps
 * messages across tests and is reset where a count matters.
 */
package com.dalberen.fiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.widget.TextView;

import com.dalberen.fiction.page_dranonex.core_dranonex.MainCoreDeerUIActivity;
import com.dalberen.fiction.page_dranonex.discover_dranonex.DiscoverTabFragment;
import com.dalberen.fiction.page_dranonex.html_dranonex.HtmlDeerUIActivity;
import com.dalberen.fiction.page_dranonex.me_dranonex.BoxUIDeerActivity;
import com.dalberen.fiction.page_dranonex.me_dranonex.MessageFragment;
import com.dalberen.fiction.page_dranonex.me_dranonex.TpDeerPayUIActivity;
import com.app.core.base.data.DataManager;
import com.zalratec.app.base.config.ApiConfig;
import com.zalratec.app.base.util.SpUtils;

import app.api.BookService;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** Inbox messages pulled from the server into the local store, push messages, and the in-app web page with its URL bridge. */
@RunWith(BackendTestRunner.class)
public class InboxWebTest {
    /** The web page asks the app for something by loading one of the app's URLs. */
    static boolean link(HtmlDeerUIActivity web, String url) {
        // The anonymous request reports a main-frame GET with a user gesture, no redirect and no
        // headers, so only the URL decides how the client responds.
        return shadowOf(web.mWvView).getWebViewClient().shouldOverrideUrlLoading(web.mWvView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
    }

    /**
     * Builds the web activity with its url extra set to ApiConfig.webUrl plus the route, such as
     * "#/feedback".
     */
    private static HtmlDeerUIActivity web(String route) {
        return Robolectric.buildActivity(HtmlDeerUIActivity.class,
                new Intent().putExtra("url", ApiConfig.webUrl + route)).setup().get();
    }

    @Test
    public void inboxShowsServerMessagesAndOpeningOneMarksItRead() {
        BookService api = BackendTestRunner.guest("inbox-read");
        BoxUIDeerActivity inbox = Robolectric.buildActivity(BoxUIDeerActivity.class).setup().get();
        // The fragment at index 0 is the message list, and its item count must match the size of
        // the server's push message list.
        MessageFragment messages = (MessageFragment) inbox.fragments.get(0);
        BackendTestRunner.await(() -> messages.mRecyclerView.getChildCount() > 0);
        assertEquals(api.getPushMessages(1, 0, 100, 0).blockingFirst().getData().items.size(), messages.getItemCount());
        int id = messages.adapter.getItem(0).getId();
        // The first message starts unread. Clicking it must mark that same id as read in the local
        // DataManager store.
        assertFalse(messages.adapter.getItem(0).isHasRead());
        messages.mRecyclerView.getChildAt(0).performClick();
        BackendTestRunner.await(() -> DataManager.getInstance().queryMessages(1, 100, 0).stream()
                .anyMatch(m -> m.getId() == id && m.isHasRead()));
    }

    @Test
    public void inboxTitleBarStaysWhileTheBannerFollowsTheNotificationSetting() {
        BackendTestRunner.guest("inbox-bar");
        ActivityController<BoxUIDeerActivity> controller = Robolectric.buildActivity(BoxUIDeerActivity.class).setup();
        BoxUIDeerActivity inbox = controller.get();
        // At start the notification banner (clTop) is hidden while the title bar and the message
        // tab's underline show.
        assertEquals(View.GONE, inbox.clTop.getVisibility());
        assertTrue(inbox.llLeftBack.isShown() && inbox.llRight.isShown());
        assertEquals(View.VISIBLE, inbox.viewMsgLine.getVisibility());
        assertEquals(View.GONE, inbox.viewNotifyLine.getVisibility());
        // With notifications turned off, the pause and resume make the screen check again, and the
        // banner must now show while the back button stays.
        shadowOf(inbox.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        controller.pause().resume();
        assertTrue(inbox.clTop.isShown() && inbox.llLeftBack.isShown());
    }

    @Test
    public void pushMessageShowsTheInboxDotOnDiscover() {
        BackendTestRunner.guest("push-dot");
        DataManager.getInstance().markAllRead(0, true); // earlier tests' stored messages: no unread one is left
        DataManager.getInstance().markAllRead(1, true);
        MainCoreDeerUIActivity main = Robolectric.buildActivity(MainCoreDeerUIActivity.class).setup().get();
        // Discover is the fragment at pager index 1, and the test waits for its pager to load
        // before the dot is checked.
        DiscoverTabFragment discover = (DiscoverTabFragment) main.pagerAdapter.getFragment(1);
        BackendTestRunner.await(() -> discover.pagerAdapter != null && discover.pagerAdapter.getCount() > 0);
        assertEquals(View.GONE, discover.vInboxRedDot.getVisibility());
        // The broadcast is limited to the app's own package, and the discover tab must then show
        // its unread dot.
        main.sendBroadcast(new Intent("com.alibaba.sdk.android.push.RECEIVE").setPackage(main.getPackageName()));
        BackendTestRunner.await(() -> discover.vInboxRedDot.getVisibility() == View.VISIBLE);
    }

    @Test
    public void noticesLoadPageAfterPageByPullingUpAtTheEnd() {
        BackendTestRunner.guest("inbox-pages");
        BoxUIDeerActivity inbox = Robolectric.buildActivity(BoxUIDeerActivity.class).setup().get();
        inbox.llTabNotify.performClick();
        MessageFragment notices = (MessageFragment) inbox.fragments.get(1);
        // The first page holds 20 notices. Each pull-up must add a page: 40 after the first and 41
        // after the second, so the last page holds one notice.
        BackendTestRunner.await(() -> notices.getItemCount() == 20);
        for (int shown : new int[]{40, 41}) {
            // Scrolls to the last item so the pull-up gesture loads more instead of refreshing.
            notices.mRecyclerView.scrollToPosition(notices.getItemCount() - 1);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // Each touch is an action and a y position at x = 100. The drag goes from y 300 up to
            // 50, which is a pull-up at the list's end.
            for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 50}}) {
                notices.mRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], 100, touch[1], 0));
            }
            BackendTestRunner.await(() -> notices.getItemCount() == shown);
            // Lets the load-more state settle before the next round.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    @Test
    public void webPageLoadsWithTheSessionCookies() {
        BackendTestRunner.guest("web-page");
        HtmlDeerUIActivity web = web("#/feedback");
        assertTrue(web.url.contains("#/feedback"));
        String cookies = CookieManager.getInstance().getCookie(ApiConfig.webUrl);
        // The session cookie for the web base URL must include the saved user_token. On failure
        // the assertion message prints the full cookie string.
        assertTrue(cookies, cookies.contains(SpUtils.getString("user_token", "?")));
    }

    @Test
    public void bridgeLinksRunTheirNativeActions() {
        BackendTestRunner.guest("web-bridge");
        HtmlDeerUIActivity web = web("#/feedback");
        // setWebTitle takes its parameters as URL-encoded JSON, and the title must then read
        // "Help".
        assertTrue(link(web, "novelmanga://app/invokeMethod?methodName=setWebTitle&methodParams="
                + Uri.encode("{\"title\":\"Help\"}")));
        assertEquals("Help", ((TextView) web.mCtvTitle.findViewById(R.id.tv_title_name)).getText().toString());
        // goToNative with page=topUp must start the top-up activity.
        assertTrue(link(web, "novelmanga://app/goToNative?page=topUp"));
        assertEquals(TpDeerPayUIActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertFalse("ordinary links stay in the page", link(web, "https://example.org/page"));
        // dismissWebView must finish the activity.
        assertTrue(link(web, "novelmanga://app/invokeMethod?methodName=dismissWebView"));
        assertTrue(web.isFinishing());
    }

    @Test
    public void backOnTheWebPageReturnsToThePageBefore() {
        BackendTestRunner.guest("web-back");
        HtmlDeerUIActivity web = web("#/feedback");
        ShadowWebView page = shadowOf(web.mWvView);
        // Two history entries are pushed, each followed by a resource load through the client, so
        // the web view can go back once.
        page.pushEntryToHistory(web.url);
        page.getWebViewClient().onLoadResource(web.mWvView, ApiConfig.webUrl + "app.js");
        page.pushEntryToHistory(ApiConfig.webUrl + "#/faq");
        page.getWebViewClient().onLoadResource(web.mWvView, ApiConfig.webUrl + "app.js");
        // Back with history left must step the web view back to the first URL instead of
        // finishing.
        web.onBackPressed();
        assertFalse(web.isFinishing());
        assertEquals(web.url, web.mWvView.getOriginalUrl());
    }

    @Test
    public void browserLinkOpensOutsideTheApp() {
        BackendTestRunner.guest("web-browser");
        // Registers a resolvable activity for ACTION_VIEW on the news URL, so the browser intent
        // has a target.
        ResolveInfo browserApp = new ResolveInfo();
        browserApp.activityInfo = new ActivityInfo();
        browserApp.activityInfo.packageName = "org.example.browser";
        browserApp.activityInfo.name = "org.example.browser.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/news")), browserApp);
        HtmlDeerUIActivity web = web("#/feedback");
        assertTrue(link(web, "novelmanga://app/goToBrowser?url=" + Uri.encode("https://example.org/news")));
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // startsWith allows parameters to be appended after the given URL.
        assertTrue(browser.getDataString().startsWith("https://example.org/news"));
    }
}
