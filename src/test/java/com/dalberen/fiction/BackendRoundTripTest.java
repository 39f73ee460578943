/*
 * Drives the local backend through the app's own ApiManager client with no screens: a guest login,
 * adding book 102 to the shelf, then listing the shelf. Code 0 in each reply counts as success.
 */
package com.dalberen.fiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalberen.fiction.base_dranonex.account_dranonex.LoginResultBean;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.page_dranonex.library_dranonex.bean.LibraryData;
import com.google.gson.JsonObject;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.core.base.account.AccountManager;

import app.api.ApiManager;
import app.api.BookService;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The backend replacement through the app's own client: guest login, shelf add, shelf list. */
@RunWith(BackendTestRunner.class)
public class BackendRoundTripTest {
    @Test
    public void guestAddsBookToShelfAndShelfListsIt() {
        // Set before guestLogin, as BackendTestRunner.guest does, so this test gets a guest of its
        // own.
        SpUtils.put("gp_device_id", "round-trip-device");
        BookService api = ApiManager.getInstance().getApiService();
        HttpResponse<LoginResultBean> login = api.guestLogin().blockingFirst();
        assertEquals(0, login.getCode());
        // Stored as a guest session, so the shelf calls that follow are made as this guest.
        AccountManager.saveAccountInfo(null, login.getData(), true);

        JsonObject body = new JsonObject();
        body.addProperty("bookId", 102);
        assertEquals(0, api.addToBookshelf(body).blockingFirst().getCode());

        LibraryData shelf = api.getLibraryData().blockingFirst().getData();
        // The book must show up among the listed items by bookId; a successful add call alone is
        // not enough.
        assertTrue(shelf.getItems().stream().anyMatch(item -> item.bookId == 102));
    }
}
