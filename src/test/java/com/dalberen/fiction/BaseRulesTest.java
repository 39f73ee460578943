/*
 * Checks rules the screens share. A login started by a destroyed screen must not store a session.
 * Error and success codes must each reach their own handling, and only success stores the session.
 * A server refusal must show the server's message. An unknown token must end the session and send
 * the app back to the welcome screen.
 */
package com.dalberen.fiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalberen.fiction.kotlin_dranonex.ui.me_dranonex.RdmBookDeerUIActivity;
import com.dalberen.fiction.page_dranonex.core_dranonex.MainCoreDeerUIActivity;
import com.dalberen.fiction.page_dranonex.login_dranonex.LoginUIDeerActivity;
import com.dalberen.fiction.page_dranonex.welcome_dranonex.WelcomeActivity;
import com.google.gson.JsonObject;
import com.zalratec.app.base.util.SpUtils;

import app.api.ApiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The base the screens rest on: presenter subscriptions, reply codes and the stored session. */
@RunWith(BackendTestRunner.class)
public class BaseRulesTest {
    @Test
    public void presenterSubscriptionsEndWithTheirScreen() {
        ActivityController<WelcomeActivity> controller =
                Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = controller.get();
        welcome.onViewClicked(welcome.tvVisitorEnter);
        controller.pause().stop().destroy();
        long settled = System.currentTimeMillis() + 1500;
        BackendTestRunner.await(() -> System.currentTimeMillis() > settled);
        assertFalse("a login reply reached a destroyed screen", SpUtils.getBoolean("is_login", false));
    }

    @Test
    public void replyCodesReachTheirCallbacksAndSuccessStoresTheSession() {
        JsonObject account = new JsonObject();
        account.addProperty("email", "reader@example.com");
        account.addProperty("password", "secret123");
        // The account is registered straight through the API, so only login goes through the
        // screen.
        assertEquals(0, ApiManager.getInstance().getApiService().registerByEmail(account)
                .blockingFirst().getCode());
        LoginUIDeerActivity login = Robolectric.buildActivity(LoginUIDeerActivity.class).setup().get();
        login.etUserName.setText("reader@example.com");

        // A wrong password must show the error tip and leave is_login false.
        login.etPassword.setText("wrong-password");
        login.attemptLogin();
        BackendTestRunner.await(() -> login.tvPasswordErrorTip.getVisibility() == View.VISIBLE);
        assertFalse(SpUtils.getBoolean("is_login", false));

        login.etPassword.setText("secret123");
        login.attemptLogin();
        // Success must set is_login, clear the guest flag, store a non-empty token and open the
        // main screen.
        BackendTestRunner.await(() -> SpUtils.getBoolean("is_login", false));
        assertFalse(SpUtils.getBoolean("is_visitor_login", true));
        assertFalse(SpUtils.getString("user_token", "").isEmpty());
        assertEquals(MainCoreDeerUIActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusalReachesTheScreenWithTheServersMessage() {
        BackendTestRunner.guest("base-refusal");
        MainCoreDeerUIActivity main = Robolectric.buildActivity(MainCoreDeerUIActivity.class).setup().get();
        main.findViewById(R.id.me_tab).performClick();
        main.pagerAdapter.getFragment(4).requireView().findViewById(R.id.ll_redeem).performClick();
        RdmBookDeerUIActivity redeem = Robolectric.buildActivity(RdmBookDeerUIActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        redeem.getBinding().codeInput.setText("NOPE-123");
        redeem.getBinding().redeemView.performClick();
        BackendTestRunner.await(() -> redeem.getBinding().errorView.getVisibility() == View.VISIBLE);
        // The error view must show the server's refusal text unchanged.
        assertEquals("invalid redeem code", redeem.getBinding().errorView.getText().toString());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsEndsTheSession() {
        // Fakes a stored login whose token the server does not know. The main screen must finish,
        // open WelcomeActivity with type 1, toast the token-invalid string and clear is_login.
        SpUtils.put("is_login", true);
        SpUtils.put("user_token", "expired-token");
        MainCoreDeerUIActivity main = Robolectric.buildActivity(MainCoreDeerUIActivity.class).setup().get();
        BackendTestRunner.await(main::isFinishing);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("login_start_type", 0));
        // The text is read from the toast view's standard message TextView.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.dranonex_token_is_invalid), toast.getText().toString());
        assertFalse(SpUtils.getBoolean("is_login", true));
    }
}
