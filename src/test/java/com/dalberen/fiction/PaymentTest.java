package com.dalberen.fiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static java.nio.charset.StandardCharsets.UTF_8;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalberen.fiction.base_dranonex.billing_dranonex.GooglePayManager;
import com.dalberen.fiction.page_dranonex.html_dranonex.HtmlDeerUIActivity;
import com.dalberen.fiction.page_dranonex.me_dranonex.MrpUIDeerActivity;
import com.dalberen.fiction.page_dranonex.me_dranonex.PcHisDeerUIActivity;
import com.dalberen.fiction.page_dranonex.me_dranonex.TpDeerPayUIActivity;
import com.zalratec.app.base.config.ApiConfig;

import app.api.BookService;
import app.pay.dialog.PayFeedbackDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Top-up, web pay channels, membership, purchases and their records; no payment is ever confirmed here. */
@RunWith(BackendTestRunner.class)
public class PaymentTest {
    /** The server order the billing pipeline is paying for (GooglePayManager keeps it to itself). */
    private static String serverOrder() {
        try {
            // The field is private, so it is read reflectively. If it is renamed or removed, the
            // checked reflection failure is rethrown as an AssertionError, which fails the test.
            Field order = GooglePayManager.class.getDeclaredField("orderIdByService");
            order.setAccessible(true);
            return (String) order.get(GooglePayManager.get());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void awaitUnpaidOrder(BookService api, String before) {
        // Both checks are needed. Null means no order has been made yet, and a value equal to
        // before means the id belongs to an order made before this action.
        BackendTestRunner.await(() -> serverOrder() != null && !Objects.equals(before, serverOrder()));
        // getOrderState answers the order's state string. These tests take "1" as unpaid, and the
        // backend's purchase history lists only orders in state "2".
        assertEquals("1", api.getOrderState(serverOrder()).blockingFirst().getData());
    }

    @Test
    public void topUpOrdersTheSelectedProductAndTheOrderStaysUnpaid() {
        BookService api = BackendTestRunner.guest("pay-topup");
        String before = serverOrder();
        TpDeerPayUIActivity topUp = Robolectric.buildActivity(TpDeerPayUIActivity.class).setup().get();
        // Waits for product rows and a selected product before pressing the purchase button.
        BackendTestRunner.await(() -> topUp.mRvRecyclerView.getChildCount() > 0 && topUp.selectedItem != null);
        topUp.btnPurchaseNow.performClick();
        awaitUnpaidOrder(api, before);
        // Making the order must not credit any coins, so the guest's coin balance still reads 0.
        assertEquals(0, api.getAccountInfo().blockingFirst().getData().getCoin());
    }

    @Test
    public void webChannelOpensItsPayPageWhoseCancelLeadsToTheSurvey() throws IOException {
        BookService api = BackendTestRunner.guest("pay-web");
        TpDeerPayUIActivity topUp = Robolectric.buildActivity(TpDeerPayUIActivity.class).setup().get();
        // More than one payment row is needed because the web channel is clicked at index 1.
        BackendTestRunner.await(() -> topUp.recyclerPayment.getChildCount() > 1 && topUp.selectedItem != null);
        assertEquals(View.VISIBLE, topUp.linearPayment.getVisibility());
        topUp.recyclerPayment.getChildAt(1).performClick();
        // "Patrick" is also the name the backend's WEB_PAY list gives web channel 1 when it builds
        // the pay URL.
        assertEquals("Patrick", topUp.payChannel);
        topUp.btnPurchaseNow.performClick();
        BackendTestRunner.await(() -> shadowOf(topUp).peekNextStartedActivity() != null);
        Intent page = shadowOf(topUp).getNextStartedActivity();
        // This URL's query carries orderId, which is read back below to check the order.
        String url = page.getStringExtra("url");
        // Fetches the pay page over HTTP and captures the single-quoted href of the anchor
        // labelled Cancel. The backend's payPage offers no other way out and takes no money.
        Matcher cancel = Pattern.compile("href='([^']+)'>Cancel").matcher(new String(new URL(url).openStream().readAllBytes(), UTF_8));
        assertTrue(cancel.find());
        HtmlDeerUIActivity web = Robolectric.buildActivity(HtmlDeerUIActivity.class, page).setup().get();
        // The cancel link goes to an HtmlDeerUIActivity started with the same intent. The test
        // then expects the payment feedback dialog to be the latest dialog.
        InboxWebTest.link(web, cancel.group(1));
        BackendTestRunner.await(() -> ShadowDialog.getLatestDialog() instanceof PayFeedbackDialog);
        // Cancelling must leave the order in state "1".
        assertEquals("1", api.getOrderState(Uri.parse(url).getQueryParameter("orderId")).blockingFirst().getData());
    }

    @Test
    public void membershipListsTheVipPlans() {
        BookService api = BackendTestRunner.guest("pay-vip");
        MrpUIDeerActivity vip = Robolectric.buildActivity(MrpUIDeerActivity.class).setup().get();
        BackendTestRunner.await(() -> vip.mGoodsRecycler.getChildCount() > 0);
        // getVipInfoList answers every entry of the backend's vip list, so the adapter must hold
        // exactly that many items.
        assertEquals(api.getVipInfoList().blockingFirst().getData().items.size(), vip.adapter.getItemCount());
    }

    @Test
    public void purchaseHistoryHoldsNoUnpaidOrder() {
        BookService api = BackendTestRunner.guest("pay-history");
        String before = serverOrder();
        TpDeerPayUIActivity topUp = Robolectric.buildActivity(TpDeerPayUIActivity.class).setup().get();
        BackendTestRunner.await(() -> topUp.mRvRecyclerView.getChildCount() > 0 && topUp.selectedItem != null);
        // An unpaid order is made first, so the history has an order it could wrongly list.
        topUp.btnPurchaseNow.performClick();
        awaitUnpaidOrder(api, before);
        PcHisDeerUIActivity history = Robolectric.buildActivity(PcHisDeerUIActivity.class).setup().get();
        View empty = history.findViewById(R.id.empty_error_view);
        // The empty view is expected because getPurchaseHistory keeps only state "2" orders, and
        // the new order is not one of them.
        BackendTestRunner.await(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void webPageStartsANativePurchase() {
        BookService api = BackendTestRunner.guest("pay-h5");
        String before = serverOrder();
        HtmlDeerUIActivity web = Robolectric.buildActivity(HtmlDeerUIActivity.class,
                new Intent().putExtra("url", ApiConfig.webUrl + "#/welfarePage")).setup().get();
        // This invokeMethod link names activityPay with product coins_099, the web page's request
        // for a native purchase. link must report that it handled it.
        assertTrue(InboxWebTest.link(web, "novelmanga://app/invokeMethod?methodName=activityPay&productId=coins_099"
                + "&type=1&chargeType=0&price=0.99&typeName=coins"));
        // The native purchase must end like the top-up button does: a new server order that stays
        // unpaid.
        awaitUnpaidOrder(api, before);
    }
}
