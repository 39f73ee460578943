package com.dalberen.fiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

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
        assertEquals(0, ApiManager.getInstance().getApiService().registerByEmail(account)
                .blockingFirst().getCode());
        LoginUIDeerActivity login = Robolectric.buildActivity(LoginUIDeerActivity.class).setup().get();
        login.etUserName.setText("reader@example.com");

        login.etPassword.setText("wrong-password");
        login.attemptLogin();
        BackendTestRunner.await(() -> login.tvPasswordErrorTip.getVisibility() == View.VISIBLE);
        assertFalse(SpUtils.getBoolean("is_login", false));

        login.etPassword.setText("secret123");
        login.attemptLogin();
        BackendTestRunner.await(() -> SpUtils.getBoolean("is_login", false));
        assertFalse(SpUtils.getBoolean("is_visitor_login", true));
        assertFalse(SpUtils.getString("user_token", "").isEmpty());
        assertEquals(MainCoreDeerUIActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
