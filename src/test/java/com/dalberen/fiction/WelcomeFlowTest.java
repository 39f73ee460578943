/*
 * Drives WelcomeActivity, the launcher, through three ways in: a new device that sees the intro
 * pages and logs in as a guest, a saved session that shows the splash countdown before the main
 * screen, and the login panel opened by the login_start_type extra. A fourth test makes the config
 * request fail and checks that the splash stays and nothing is stored. Outcomes are read from
 * SpUtils flags and from the activity the welcome screen starts.
 */
package com.dalberen.fiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalberen.fiction.page_dranonex.core_dranonex.MainCoreDeerUIActivity;
import com.dalberen.fiction.page_dranonex.discover_dranonex.RcmdDeerUIActivity;
import com.dalberen.fiction.page_dranonex.welcome_dranonex.WelcomeActivity;
import com.zalratec.app.base.util.SpUtils;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The launcher: device id, remote config, splash, intro and guest login. */
@RunWith(BackendTestRunner.class)
public class WelcomeFlowTest {
    @Test
    public void newDeviceGoesThroughIntroToGuestLoginAndRecommendations() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.mViewPager;
        // The intro pager is awaited before the stored values are checked. By then the device id
        // and the config sign are expected in SpUtils.
        BackendTestRunner.await(() -> pager.getVisibility() == View.VISIBLE && pager.getAdapter() != null);
        assertFalse(SpUtils.getString("gp_device_id", "").isEmpty());
        // The backend's init answers an encrypted sign. The assertion expects it kept under
        // config_sign.
        assertNotNull("config sign decrypted", SpUtils.getString("config_sign", null));

        // Jumps to the last intro page, then idles the main looper so that page is laid out.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        ShadowLooper.idleMainLooper();
        String start = welcome.getString(R.string.dranonex_welcome_start);
        // ViewPager can keep neighbouring pages attached, so every child's next button is checked.
        // Only the one showing the start text is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView next = pager.getChildAt(i).findViewById(R.id.tv_welcome_next);
            if (start.contentEquals(next.getText())) next.performClick();
        }
        // Guest login goes to the backend, so is_login is awaited before the other flags are read.
        BackendTestRunner.await(() -> SpUtils.getBoolean("is_login", false));
        assertTrue(SpUtils.getBoolean("is_visitor_login", false));
        assertTrue(SpUtils.getBoolean("is_get_started", false));
        Intent started = shadowOf(welcome).getNextStartedActivity();
        assertEquals(RcmdDeerUIActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void savedSessionShowsSplashCountdownThenMainScreen() {
        // With is_login already stored, the launcher is expected to show the splash and then go to
        // the main screen, not the intro.
        SpUtils.put("is_login", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        BackendTestRunner.await(() -> welcome.ivSplashImageAd.getVisibility() == View.VISIBLE);
        // The countdown text must be one digit from 1 to 4 followed by "s".
        assertTrue(welcome.tvCountTime.getText().toString().matches("[1-4]s"));
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
        // Three seconds of main-looper time must let the countdown finish and start the main
        // screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent started = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainCoreDeerUIActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void loginPanelRefusesMissingSignInAppsAndLetsAVisitorIn() {
        SpUtils.put("gp_device_id", "login-panel-device");
        Intent intent = new Intent().putExtra("login_start_type", 1);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, welcome.clLoginWelcome.getVisibility());
        welcome.onViewClicked(welcome.findViewById(R.id.iv_google_login));
        ShadowLooper.idleMainLooper();
        // No activity may start from the Google button when the Google app is absent.
        assertEquals("no sign-in screen without the Google app", null,
                shadowOf(welcome).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        welcome.onViewClicked(welcome.tvVisitorEnter);
        BackendTestRunner.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertTrue(SpUtils.getBoolean("is_visitor_login", false));
        assertEquals(MainCoreDeerUIActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void configFailingBehindAProxyLeavesTheSplashInPlace() {
        // A stored token OkHttp refuses to send makes the config request fail before it leaves.
        SpUtils.put("user_token", "broken\ntoken");
        // Both proxy properties are cleared in finally, so later tests' connections do not go
        // through this port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "8888");
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // A fixed 1.5 seconds of wall-clock time, not a condition, because the test checks
            // that nothing happens.
            long settled = System.currentTimeMillis() + 1500;
            BackendTestRunner.await(() -> System.currentTimeMillis() > settled);
            // After the config failure the splash stays, the intro pager never shows, no config
            // sign is stored and no activity starts.
            assertEquals(View.VISIBLE, welcome.clSplash.getVisibility());
            assertEquals(View.GONE, welcome.mViewPager.getVisibility());
            assertEquals(null, SpUtils.getString("config_sign", null));
            assertEquals(null, shadowOf(welcome).getNextStartedActivity());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
