/*
 * Runs the account screens end to end against the local backend that BackendTestRunner starts.
 * Each test first opens a guest session for a device id of its own, and member also registers an
 * email account on top of it. Then it drives activities with Robolectric and checks both the
 * screen and what the server now returns. Replies arrive on the main looper, so waits go through
 * BackendTestRunner.await instead of a single idle.
 */
package com.dalberen.fiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalberen.fiction.kotlin_dranonex.ui.me_dranonex.RdmBookDeerUIActivity;
import com.dalberen.fiction.page_dranonex.core_dranonex.MainCoreDeerUIActivity;
import com.dalberen.fiction.page_dranonex.html_dranonex.HtmlDeerUIActivity;
import com.dalberen.fiction.page_dranonex.login_dranonex.LoginUIDeerActivity;
import com.dalberen.fiction.page_dranonex.login_dranonex.RegisterUIDeerActivity;
import com.dalberen.fiction.page_dranonex.login_dranonex.RsPwdSendMailUIDeerActivity;
import com.dalberen.fiction.page_dranonex.me_dranonex.DltAccUIDeerActivity;
import com.dalberen.fiction.page_dranonex.me_dranonex.MineFragment;
import com.dalberen.fiction.page_dranonex.me_dranonex.PfDeerUIActivity;
import com.dalberen.fiction.page_dranonex.me_dranonex.dialog.ForceLoginDialog;
import com.dalberen.fiction.page_dranonex.welcome_dranonex.WelcomeActivity;
import com.bumptech.glide.request.Request;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalratec.app.base.config.ApiConfig;
import com.zalratec.app.base.util.NavigationUtils;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.core.base.account.AccountManager;

import app.api.BookService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Accounts: register, reset mail, force login, profile, email check, deletion, Me header, redeem. */
@RunWith(BackendTestRunner.class)
public class AccountTest {
    /**
     * Body for both email registration and email login; emailCode always goes out empty.
     */
    private static JsonObject credentials(String email, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("emailCode", "");
        body.addProperty("password", password);
        return body;
    }

    /**
     * Registers the email with password secret1 on top of a guest session for the device. It then
     * stores that reply with the last argument false, unlike the guest session stored with true.
     */
    private static BookService member(String device, String email) {
        BookService api = BackendTestRunner.guest(device);
        AccountManager.saveAccountInfo(null, api.registerByEmail(credentials(email, "secret1")).blockingFirst().getData(), false);
        return api;
    }

    @Test
    public void registeringCreatesAnAccountThatCanLogIn() {
        BookService api = BackendTestRunner.guest("account-register");
        RegisterUIDeerActivity register = Robolectric.buildActivity(RegisterUIDeerActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.et_user_name)).setText("new-reader@example.com");
        ((EditText) register.findViewById(R.id.et_password)).setText("abc");
        // With "abc" the error tip must show. Idling the looper two seconds then runs posted work,
        // such as a debouncer's re-enable, before the second click.
        register.findViewById(R.id.tv_register).performClick();
        assertEquals("a too short password is refused", View.VISIBLE, register.tvPasswordErrorTip.getVisibility());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ((EditText) register.findViewById(R.id.et_password)).setText("abcdef");
        register.findViewById(R.id.tv_register).performClick();
        // A good registration opens the main screen and turns is_visitor_login false. A fresh
        // login with the same email and password returns code 0 from the server.
        BackendTestRunner.await(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(MainCoreDeerUIActivity.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SpUtils.getBoolean("is_visitor_login", true));
        assertEquals(0, api.loginByEmail(credentials("new-reader@example.com", "abcdef")).blockingFirst().getCode());
    }

    @Test
    public void forgottenPasswordSendsTheResetMail() {
        // The account is registered first, so the reset mail is asked for an email the server
        // knows. The screen finishing itself is the only success sign checked.
        member("account-reset", "reset-me@example.com");
        RsPwdSendMailUIDeerActivity reset = Robolectric.buildActivity(RsPwdSendMailUIDeerActivity.class,
                new Intent().putExtra("Email", "reset-me@example.com")).setup().get();
        reset.findViewById(R.id.tv_send).performClick();
        BackendTestRunner.await(reset::isFinishing);
    }

    @Test
    public void forceLoginStopsAGuestAndOffersEmailLogin() {
        BackendTestRunner.guest("account-force");
        // Force login switched on with a guest session makes showForceLoginWithFlag(false) return
        // true. The idle lets the dialog fragment be added before it is looked up by tag.
        SpUtils.put("is_open_force_login", true);
        LoginUIDeerActivity host = Robolectric.buildActivity(LoginUIDeerActivity.class).setup().get();
        assertTrue(NavigationUtils.showForceLoginWithFlag(false));
        ShadowLooper.idleMainLooper();
        ForceLoginDialog dialog = (ForceLoginDialog) host.getSupportFragmentManager().findFragmentByTag("ForceLoginDialog");
        dialog.binding.emailLoginButton.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginUIDeerActivity.class.getName(), next.getComponent().getClassName());
        // The default true in getBooleanExtra makes a missing to_main extra fail this check as
        // well.
        assertFalse(next.getBooleanExtra("to_main", true));
    }

    @Test
    public void profileChangesAreSavedOnTheServer() {
        BookService api = BackendTestRunner.guest("account-profile");
        PfDeerUIActivity profile = Robolectric.buildActivity(PfDeerUIActivity.class).setup().get();
        TextView id = profile.findViewById(R.id.tvId);
        // tvId filling up shows the account info has arrived. The nickname is then polled from the
        // server, so the save is checked on the backend, not on the screen.
        BackendTestRunner.await(() -> id.getText().length() > 0);
        ((EditText) profile.findViewById(R.id.etNickName)).setText("Reader Acct");
        ((EditText) profile.findViewById(R.id.etEmail)).setText("contact@example.com");
        profile.findViewById(R.id.tvSave).performClick();
        BackendTestRunner.await(() -> "Reader Acct".equals(api.getAccountInfo().blockingFirst().getData().getNickname()));
    }

    @Test
    public void profilePhotoFromMeIsUploadedSavedAndShownInTheHeader() throws Exception {
        BookService api = member("account-photo", "photo@example.com");
        ActivityController<MainCoreDeerUIActivity> main = Robolectric.buildActivity(MainCoreDeerUIActivity.class).setup();
        main.get().findViewById(R.id.me_tab).performClick();
        MineFragment me = (MineFragment) main.get().pagerAdapter.getFragment(4);
        me.requireView().findViewById(R.id.ll_header).performClick();
        // The profile screen is built from the intent the header click started, as the system
        // would launch it.
        PfDeerUIActivity profile = Robolectric.buildActivity(PfDeerUIActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        BackendTestRunner.await(() -> ((TextView) profile.findViewById(R.id.tvId)).getText().length() > 0);
        profile.findViewById(R.id.clHead).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choice_one).performClick();
        File photo = new File(profile.getCacheDir(), "photo.png"); // the album's photo, cropped, as the picker hands it back
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40×40 blank PNG is written so the cut path points at a real file to upload.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setCutPath(photo.getPath());
        // Hands one picked item, with its cropped path as cutPath, to the listener kept in the
        // picker's global config.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(picked)));
        BackendTestRunner.await(() -> !ShadowDialog.getLatestDialog().isShowing()); // "Uploading"
        profile.findViewById(R.id.tvSave).performClick();
        BackendTestRunner.await(profile::isFinishing);
        String avatar = api.getAccountInfo().blockingFirst().getData().getAvatar();
        // Pause then resume, as when coming back to Me from the profile screen, so the header can
        // reload.
        main.pause().resume(); // back on Me
        BackendTestRunner.await(() -> {
            // Glide keeps the view's current Request under this tag; the check relies on its text
            // naming the loaded URL.
            Object shown = me.ivAvatar.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
            return shown != null && shown.toString().contains(avatar) && ((Request) shown).isComplete();
        });
    }

    @Test
    public void memberIsAskedToVerifyTheEmailAndAGuestToSignIn() {
        member("account-verify", "verify-me@example.com");
        HtmlDeerUIActivity web = Robolectric.buildActivity(HtmlDeerUIActivity.class,
                new Intent().putExtra("url", ApiConfig.webUrl + "#/welfarePage")).setup().get();
        assertTrue(InboxWebTest.link(web, "novelmanga://app/goToNative?page=setting"));
        BackendTestRunner.await(() -> web.emailVerifyDialog != null && web.emailVerifyDialog.isShowing());
        web.emailVerifyDialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(web.emailVerifyDialog.isShowing());
        BackendTestRunner.await(() -> ShadowToast.getLatestToast() != null);

        BackendTestRunner.guest("account-verify-guest");
        HtmlDeerUIActivity guestWeb = Robolectric.buildActivity(HtmlDeerUIActivity.class,
                new Intent().putExtra("url", ApiConfig.webUrl + "#/welfarePage")).setup().get();
        InboxWebTest.link(guestWeb, "novelmanga://app/goToNative?page=setting");
        BackendTestRunner.await(() -> shadowOf(guestWeb).peekNextStartedActivity() != null);
        Intent next = shadowOf(guestWeb).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // The same login_start_type 2 is expected when a guest taps the Me header.
        assertEquals(2, next.getIntExtra("login_start_type", 0));
    }

    @Test
    public void deletedAccountIsGoneAndTheAppStartsOver() {
        // Deletes the guest account in steps: details loaded, Next, agree box, Apply. The welcome
        // screen must come with type 3 and a cleared is_login. Starting from the intro's last page
        // must then log in an account with a different user id.
        BookService api = BackendTestRunner.guest("account-delete");
        int userId = api.getAccountInfo().blockingFirst().getData().getUserId();
        DltAccUIDeerActivity delete = Robolectric.buildActivity(DltAccUIDeerActivity.class).setup().get();
        BackendTestRunner.await(() -> delete.binding.tvDetails.getText().length() > 0);
        delete.binding.btnNext.performClick();
        delete.binding.cbAgree.setChecked(true);
        delete.binding.btnApply.performClick();
        BackendTestRunner.await(() -> shadowOf(delete).peekNextStartedActivity() != null);
        Intent next = shadowOf(delete).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("login_start_type", 0));
        assertFalse(SpUtils.getBoolean("is_login", false));
        WelcomeActivity intro = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        BackendTestRunner.await(() -> intro.mViewPager.getAdapter() != null);
        intro.mViewPager.setCurrentItem(intro.mViewPager.getAdapter().getCount() - 1);
        ShadowLooper.idleMainLooper();
        // Every intro page has tv_welcome_next, so only the one showing the start text is clicked.
        for (int i = 0; i < intro.mViewPager.getChildCount(); i++) {
            TextView start = intro.mViewPager.getChildAt(i).findViewById(R.id.tv_welcome_next);
            if (intro.getString(R.string.dranonex_welcome_start).contentEquals(start.getText())) start.performClick();
        }
        BackendTestRunner.await(() -> SpUtils.getBoolean("is_login", false));
        // Passing userId as the default makes a missing user_id fail as well.
        assertNotEquals(userId, SpUtils.getInt("user_id", userId));
    }

    @Test
    public void mePageShowsTheServerBalancesAndSendsAGuestToSignIn() {
        BookService api = BackendTestRunner.guest("account-me");
        // Claiming the welcome reward first lets Me show 50 bonus and 0 coins read from the
        // server.
        api.getWelcomeReward().blockingFirst();
        MainCoreDeerUIActivity main = Robolectric.buildActivity(MainCoreDeerUIActivity.class).setup().get();
        main.findViewById(R.id.me_tab).performClick();
        MineFragment me = (MineFragment) main.pagerAdapter.getFragment(4);
        BackendTestRunner.await(() -> "50".contentEquals(me.tvBonusCount.getText()));
        assertEquals("0", me.tvCoinsCount.getText().toString());
        me.requireView().findViewById(R.id.ll_header).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("login_start_type", 0));
    }

    @Test
    public void redeemCodeAddsItsBonusOnce() {
        BookService api = BackendTestRunner.guest("account-redeem");
        RdmBookDeerUIActivity redeem = Robolectric.buildActivity(RdmBookDeerUIActivity.class).setup().get();
        redeem.getBinding().codeInput.setText("nope");
        redeem.getBinding().redeemView.performClick();
        BackendTestRunner.await(() -> redeem.getBinding().errorView.getVisibility() == View.VISIBLE);
        redeem.getBinding().codeInput.setText("WELCOME20");
        redeem.getBinding().redeemView.performClick();
        BackendTestRunner.await(() -> api.getAccountInfo().blockingFirst().getData().getBonus() == 20);
    }
}
