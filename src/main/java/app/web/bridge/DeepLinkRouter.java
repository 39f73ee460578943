/*
 * Turns deep-link URLs and web-page requests into native screens, browser launches and EventBus
 * events. handleDeepLink is the entry point. It first catches payment result pages, then accepts
 * only two schemes. It flattens the query into a map with extractQueryParams and picks an action
 * by the URL's last path segment. Actions report back by starting activities or posting EventBus
 * events rather than by return values, and invokeMethod passes most web methods to a
 * WebActionHandler. The static pendingFlag is shared state that setPendingFlag raises and
 * consumePendingFlag reads and clears.
 */
package app.web.bridge;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.URLUtil;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.web2App.Web2AppProvider;
import com.dalberen.fiction.page_dranonex.book_dranonex.BkDetailUIDeerActivity;
import com.dalberen.fiction.page_dranonex.book_dranonex.ReadBooksDeerUIActivity;
import com.dalberen.fiction.page_dranonex.core_dranonex.MainCoreDeerUIActivity;
import com.dalberen.fiction.page_dranonex.me_dranonex.TpDeerPayUIActivity;
import com.dalberen.fiction.page_dranonex.welcome_dranonex.WelcomeActivity;

import com.blankj.utilcode.util.LogUtils;
import app.setup.DeviceIdManager;
import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.util.AppInfoUtils;
import com.zalratec.app.base.util.NavigationUtils;
import app.library.state.IntFlagPair;
import f.h.a.e.i.flags.FlagHolder;
import com.google.gson.JsonObject;
import app.event.method.MethodEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class DeepLinkRouter {

    /**
     * Opens the map's url entry only if URLUtil treats it as an http or https URL; a missing or
     * non-network url is logged and dropped.
     */
    public static void openWebView(Context ctx, HashMap<String, String> params) {
        String url = params.get("url");
        try {
            checkNetworkUrl(url);
        } catch (RuntimeException e) {
            LogUtils.d(e.getMessage());
            return;
        }
        NavigationUtils.openUrl(ctx, url);
    }

    /**
     * Signals rejection by throwing an unchecked exception rather than returning a boolean, so
     * every caller wraps it in try/catch, logs the message and stops.
     */
    public static void checkNetworkUrl(String url) throws RuntimeException {
        if (!URLUtil.isNetworkUrl(url)) {
            throw new RuntimeException("Can’t open browser without destination URL");
        }
    }

    /**
     * Carries no flags, so each caller decides whether FLAG_ACTIVITY_NEW_TASK is needed for its
     * Context.
     */
    public static Intent createViewIntent(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        return intent;
    }

    public static void invokeMethod(Context ctx, HashMap<String, String> params, Object... extra) {
        if (!params.containsKey("methodName") || TextUtils.isEmpty(params.get("methodName"))) return;
        String methodName = params.get("methodName");
        if (TextUtils.isEmpty(methodName)) return;
        // refreshUserBalances never reaches the handler: it posts a sticky FlagHolder with flag
        // true, so a subscriber that registers after this call still receives it.
        if ("refreshUserBalances".equals(methodName)) {
            FlagHolder event = new FlagHolder();
            event.flag = true;
            EventBus.getDefault().postSticky(event);
            return;
        }
        // A new handler is made per call; extras pass through untouched, e.g. a title view that
        // setWebTitle looks for in extras[0].
        WebMethodHandler handler = WebActionHandler.create();
        handler.dispatch(ctx, methodName, params, extra);
    }

    /**
     * Runs the bookshelf request through the provider's io transformer and reports only success
     * back to the app.
     */
    public static void addBookToShelf(int bookId) {
        JsonObject params = new JsonObject();
        params.addProperty("bookId", bookId);
        ApiManager.getInstance().getApiService().addToBookshelf(params)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(response -> {
                    // Both 0 and 200 count as success and post IntFlagPair(bookId, true); any
                    // other code is ignored, and errors are only logged.
                    if (response.getCode() == 0 || response.getCode() == 200) {
                        EventBus.getDefault().post(new IntFlagPair(bookId, true));
                    }
                }, e -> {
                    LogUtils.d(e.getMessage());
                });
    }

    public static void openApp(Context ctx, HashMap<String, String> params) {
        String schema = params.get("schema");
        if (TextUtils.isEmpty(schema)) return;
        if (schema.contains("weixin")) {
            // launch WeChat's launcher activity directly
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            ctx.startActivity(intent);
        } else {
            Uri uri = Uri.parse(schema);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // When no installed activity handles the URI, nothing happens and nothing is shown to
            // the user.
            if (intent.resolveActivity(Utils.getApp().getPackageManager()) != null) {
                try {
                    ctx.startActivity(intent);
                } catch (Exception e) {
                    LogUtils.d(e.getMessage());
                }
            }
        }
    }

    public static void openInBrowser(Context ctx, HashMap<String, String> params) {
        String url = params.get("url");
        if (TextUtils.isEmpty(url)) return;
        Set<String> keys = params.keySet();
        StringBuilder sb = new StringBuilder(url);
        for (String key : keys) {
            // the url entry is the base address, not a query parameter
            if (!"url".equals(key)) {
                // "?" is added only if the base has none, so a base that already has a query keeps
                // its own "?".
                if (sb.indexOf("?") < 0) {
                    sb.append("?");
                }
                if (sb.indexOf("=") > 0) {
                    sb.append("&");
                }
                sb.append(key);
                sb.append("=");
                sb.append(params.get(key));
            }
        }
        try {
            // Only the base url is validated, not the string built above.
            checkNetworkUrl(url);
        } catch (RuntimeException e) {
            LogUtils.d(e.getMessage());
            return;
        }
        Intent intent = createViewIntent(sb.toString());
        if (intent.resolveActivity(Utils.getApp().getPackageManager()) != null) {
            // Starting an activity from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added only for an Application context.
            if (ctx instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(intent);
        }
    }

    /**
     * Chooses a native destination from the "page" entry. An unknown or missing page is only
     * logged, and readFree and becomeAuthor deliberately do nothing. fromEmail matters only for
     * bookInfo, where it also adds the book to the shelf.
     */
    public static void goToNative(Context ctx, HashMap<String, String> params, boolean fromEmail, Object... extra) {
        String page = params.get("page");
        if ("discover".equals(page)) {
            String emailRecordId = params.get("emailRecordId");
            // discover passes 1 and the emailRecordId (empty string when absent) to the main
            // screen; library passes 0 and no record id.
            MainCoreDeerUIActivity.start(ctx, 1, emailRecordId == null ? "" : emailRecordId);
        } else if ("library".equals(page)) {
            MainCoreDeerUIActivity.start(ctx, 0);
        } else if ("login".equals(page)) {
            Bundle bundle = new Bundle();
            bundle.putInt("login_start_type", 2);
            NavigationUtils.startActivityWithBundle(ctx, WelcomeActivity.class, bundle);
        } else if ("topUp".equals(page)) {
            NavigationUtils.startActivity(ctx, TpDeerPayUIActivity.class);
        } else if ("watchVideo".equals(page)) {
            // watchVideo opens nothing here; it posts a MethodEvent with the type and callback for
            // whichever subscriber plays the video.
            MethodEvent e = new MethodEvent();
            e.methodName = "watchVideo";
            e.methodParam = params.get("type");
            e.callback = params.get("callback");
            EventBus.getDefault().post(e);
        } else if ("bookInfo".equals(page)) {
            Bundle bundle = new Bundle();
            String bookId = params.get("bookId");
            String actionSource = params.get("actionSource");
            // An empty or missing bookId does nothing at all.
            if (!TextUtils.isEmpty(bookId)) {
                int _bookId;
                try {
                    // The id is trimmed before parsing, so " 42 " opens book 42; "abc" is logged
                    // and the detail screen is not opened.
                    _bookId = Integer.parseInt(bookId.trim());
                } catch (NumberFormatException e) {
                    LogUtils.d(e.getMessage());
                    return;
                }
                bundle.putInt("book_id", _bookId);
                NavigationUtils.startActivityWithBundle(ctx, BkDetailUIDeerActivity.class, bundle);
                // For web2app links the detail screen is opened first, then the trimmed id and
                // tracking values, any of which may be null, are handed to Web2AppProvider.
                if ("web2app".equals(actionSource)) {
                    final String eventSourceUrl = params.get("eventSourceUrl");
                    final String fbc = params.get("fbc");
                    final String fbp = params.get("fbp");
                    final String adid = params.get("adid");
                    Web2AppProvider.get().updateWeb2App(bookId.trim(), eventSourceUrl, fbc, fbp, adid);
                }
                if (fromEmail) {
                    // add the book to the bookshelf
                    addBookToShelf(_bookId);
                }
            }
        } else if ("readFree".equals(page)) {
            // no action for this page
        } else if ("setting".equals(page)) {
            MethodEvent e = new MethodEvent();
            e.methodName = "setting";
            e.callback = params.get("callback");
            EventBus.getDefault().post(e);
        } else if ("bookList".equals(page)) {
            String id = params.get("id");
            int bookListId;
            try {
                // Integer.parseInt also throws NumberFormatException for a null id, so a missing
                // id ends in the catch block.
                bookListId = Integer.parseInt(id);
            } catch (NumberFormatException e) {
                LogUtils.d(e.getMessage());
                return;
            }
            if (extra == null || extra.length == 0) return;
            if (extra[0] instanceof String) {
                String bookListName = (String) extra[0];
            }
        } else if ("becomeAuthor".equals(page)) {
            // no action for this page
        } else {
            LogUtils.d("没有要跳转的目标页面名称");
        }
    }

    /**
     * Read-and-clear: returns true once after each setPendingFlag call, then false until the flag
     * is set again.
     */
    public static boolean consumePendingFlag() {
        boolean flag = pendingFlag;
        pendingFlag = false;
        return flag;
    }

    public static void setPendingFlag() {
        pendingFlag = true;
    }

    /**
     * Public, static and mutable, so it can also be written directly, bypassing setPendingFlag.
     */
    public static boolean pendingFlag = false;

    /**
     * Returns false when the URL was not consumed: empty input, a payment result page or a foreign
     * scheme. Any URL with an accepted scheme returns true, even with an unknown method or an
     * unparsable bookId.
     */
    public static boolean handleDeepLink(Context context, String url, boolean fromEmail, Object... extra) {
        if (TextUtils.isEmpty(url)) return false;

        // payment result pages: report whether the payment succeeded
        Uri uri = Uri.parse(url);
        // Substring matches on the whole URL. A success page posts a sticky FlagHolder with flag
        // true and a cancel page posts false, and both still return false.
        if (url.contains("reader.example/#/success")
                || url.contains("reader.example/#/cancel")) {
            FlagHolder event = new FlagHolder();
            event.flag = url.contains("reader.example/#/success");
            EventBus.getDefault().postSticky(event);
            return false;
        }

        String scheme = uri.getScheme();
        // only the app's own scheme and "novelmanga" are handled
        if (!context.getString(R.string.dranonex_scheme_info_host).equals(scheme) && !"novelmanga".equals(scheme)) {
            return false;
        }

        // Only the first value of a repeated key is kept.
        HashMap<String, String> params = extractQueryParams(uri, uri.getQueryParameterNames());
        // The last path segment names the action. For example,
        // "<scheme>://host/goToNative?page=library" reaches goToNative, which opens the main
        // screen with 0.
        String method = uri.getLastPathSegment();

        if ("goToNative".equals(method)) {
            goToNative(context, params, fromEmail, extra);
        } else if ("goToBrowser".equals(method)) {
            openInBrowser(context, params);
        } else if ("openApp".equals(method)) {
            openApp(context, params);
        } else if ("openWebView".equals(method)) {
            openWebView(context, params);
        } else if ("invokeMethod".equals(method)) {
            invokeMethod(context, params, extra);
        } else if ("readBook".equals(method)) {
            String bookId = params.get("bookId");
            int _bookId;
            try {
                // A missing or non-numeric bookId is logged and the method still returns true
                // without opening the reader.
                _bookId = Integer.parseInt(bookId);
            } catch (NumberFormatException e) {
                LogUtils.d(e.getMessage());
                return true;
            }
            ReadBooksDeerUIActivity.start(context, _bookId, 1);
            if (fromEmail) {
                addBookToShelf(_bookId);
            }
        }
        return true;
    }

    public static boolean handleUrl(Context context, String url) {
        // Shorthand for a non-email link with no extras, so books are never added to the shelf on
        // this path.
        return handleDeepLink(context, url, false);
    }

    /**
     * Appends the same user payload that appendBrowserHead builds, then opens the result. No
     * FLAG_ACTIVITY_NEW_TASK is added, so ctx needs to be an Activity context for startActivity to
     * succeed.
     */
    public static void openBrowserWithParams(Context ctx, String url) {
        if (TextUtils.isEmpty(url)) return;
        try {
            final JSONObject jsonObject = new JSONObject();
            // Missing stored values fall back to -1 for the user id and "" for the strings, so the
            // payload always has every key.
            jsonObject.put("userId", SpUtils.getInt(ctx, "user_id", -1));
            jsonObject.put("userName", SpUtils.getString("user_name", ""));
            jsonObject.put("device", DeviceIdManager.getInstance().getDeviceId());
            jsonObject.put("token", SpUtils.getString(ctx, "user_token", ""));
            jsonObject.put("x-app-info", "2.5.2" + "/" + "StoryApp" + "/android");
            jsonObject.put("carrier-filter", AppInfoUtils.getCarrier());
            jsonObject.put("language-filter", Locale.getDefault().getLanguage());
            jsonObject.put("country-filter", Locale.getDefault().getCountry());
            jsonObject.put("tz-filter", TimeZone.getDefault().getID());
            // NO_WRAP keeps the Base64 on one line, and Uri.encode then escapes "+", "/" and "="
            // so the value survives as a single query parameter.
            String encodePath = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.NO_WRAP);
            url = url + "?p=" + Uri.encode(encodePath);
        } catch (Exception e) {
            // If building the payload fails, url keeps its original value and the bare address is
            // opened.
            e.printStackTrace();
        }
        try {
            checkNetworkUrl(url);
        } catch (RuntimeException e) {
            LogUtils.d(e.getMessage());
            return;
        }
        Intent intent = createViewIntent(url);
        if (intent.resolveActivity(Utils.getApp().getPackageManager()) != null) {
            ctx.startActivity(intent);
        }
    }

    /**
     * Maps each key to its first value, so "?id=1&id=2" yields id=1. Keys whose value list is
     * empty are left out.
     */
    public static HashMap<String, String> extractQueryParams(Uri uri, Set<String> paramKeys) {
        Iterator<String> iterator = paramKeys.iterator();
        HashMap<String, String> params = new HashMap<>();
        while (iterator.hasNext()) {
            String key = iterator.next();
            List<String> values = uri.getQueryParameters(key);
            if (values != null && !values.isEmpty()) {
                params.put(key, values.get(0));
            }
        }
        return params;
    }

    /**
     * Builds the same payload as openBrowserWithParams but returns the URL instead of opening it.
     * Empty input returns "", and a failure while building returns the input unchanged.
     */
    public static String appendBrowserHead(Context ctx, String url) {
        if (TextUtils.isEmpty(url)) return "";
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", SpUtils.getInt(ctx, "user_id", -1));
            jsonObject.put("userName", SpUtils.getString("user_name", ""));
            jsonObject.put("device", DeviceIdManager.getInstance().getDeviceId());
            jsonObject.put("token", SpUtils.getString(ctx, "user_token", ""));
            jsonObject.put("x-app-info", "2.5.2" + "/" + "StoryApp" + "/android");
            jsonObject.put("carrier-filter", AppInfoUtils.getCarrier());
            jsonObject.put("language-filter", Locale.getDefault().getLanguage());
            jsonObject.put("country-filter", Locale.getDefault().getCountry());
            jsonObject.put("tz-filter", TimeZone.getDefault().getID());
            String encodePath = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.NO_WRAP);
            String params = "?p=" + Uri.encode(encodePath);
            url = url + params;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }
}
