// A small stand-in for the app's backend (stubs/backend): one handler per app.api.BookService method
// name, doing the work from Store's data and state and answering with the field names of the bean
// that method returns (built as JSON here, so nothing depends on the app's bean classes).
package backend;

import backend.Store.Account;
import backend.Store.ApiError;
import backend.Store.Book;
import backend.Store.History;
import backend.Store.Order;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;

import static backend.Store.*;

final class Api {
    static final Gson GSON = new Gson();
    static final String EMAIL_RE = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";
    /** Keys of the app's beans that book lists are parsed into: DiscoverItemBean (also SearchBookBean, BookRecommendBean), InnerItems, ColumnBookItem, BookDetailsBean. */
    static final String ITEM = "bookId bookName cover intro", INNER = ITEM + " types score stateName type",
            COLUMN_BOOK = ITEM + " authorName category freeExpireAt nowReadCount onLibrary score state tags",
            DETAILS = ITEM + " authorName cid types tags state stateName nowChapter nowReadCount score rank rankCidName rankPercent isFree freeChapter"
                    + " progress percent onBookshelf coinUnlocked catalogues";

    /** One request as the handlers see it: query and JSON body merged by key, token, device id, caller's address. */
    static final class Req {
        final Map<String, String> query; final JsonObject body; final String token, device, baseUrl, ip; final Store store;
        Map<String, byte[]> files = Map.of(); // a multipart request's file parts by part name
        Req(Store store, Map<String, String> query, JsonObject body, String token, String device, String baseUrl, String ip) {
            this.store = store; this.query = query; this.body = body; this.token = token; this.device = device; this.baseUrl = baseUrl; this.ip = ip;
        }
        String s(String... keys) {
            for (String k : keys) {
                String v = query.get(k);
                if (v == null && body != null && body.has(k) && !body.get(k).isJsonNull())
                    v = body.get(k).isJsonPrimitive() ? body.get(k).getAsString() : body.get(k).toString();
                if (v != null && !v.isBlank()) return v.trim();
            }
            return null;
        }
        int i(String key, int def) {
            String v = s(key);
            if (v == null) return def;
            try { return (int) Double.parseDouble(v); } catch (NumberFormatException e) { throw new ApiError(BAD_REQUEST, "bad " + key); }
        }
        int i(String key) {
            if (s(key) == null) throw new ApiError(BAD_REQUEST, key + " missing");
            return i(key, 0);
        }
        double d(String key, double def) {
            String v = s(key);
            try { return v == null ? def : Double.parseDouble(v); } catch (NumberFormatException e) { throw new ApiError(BAD_REQUEST, "bad " + key); }
        }
        Account userOpt() { return store.byToken(token); }
        Account user() {
            Account a = store.byToken(token);
            if (a == null) throw new ApiError(TOKEN_INVALID, token == null ? "please log in" : "token invalid or expired, please log in again");
            return a;
        }
    }

    private final Store s;
    private final Map<String, Function<Req, Object>> handlers = new HashMap<>();

    Api(Store s) { this.s = s; register(); }

    boolean has(String name) { return handlers.containsKey(name); }

    Set<String> names() { return new TreeSet<>(handlers.keySet()); }

    Object call(String name, Req r) {
        Function<Req, Object> h = handlers.get(name);
        if (h == null) throw new ApiError(NOT_SUPPORTED, name + " is not served by the stand-in backend");
        return h.apply(r);
    }

    private void on(Function<Req, Object> h, String... names) { for (String n : names) handlers.put(n, h); }

    private void register() {
        // start-up, accounts, profile
        on(this::config, "init");
        on(r -> { String d = r.s("deviceId"); if (d == null) throw new ApiError(BAD_REQUEST, "deviceId missing"); return s.byDevice.containsKey(d); }, "checkDeviceRegistered");
        on(r -> r.ip, "getCommonString"); // the app's client-IP lookup (Web2AppProvider)
        on(this::guestLogin, "guestLogin");
        on(r -> emailAuth(r, true), "registerByEmail");
        on(r -> emailAuth(r, false), "loginByEmail");
        on(this::deleteAccount, "logoutUser"); // the app's account deletion (H5Presenter, DeleteAccountPresenter)
        on(r -> account(r.user()), "getAccountInfo", "getProfile", "fetchRawConfig"); // fetchRawConfig: the H5 page's profile request
        on(r -> { throw new ApiError(NOT_SUPPORTED, "Google and Facebook sign-in cannot be verified here: please sign in with email or as a guest"); },
                "registerUser"); // the app's Google/Facebook sign-in (WelcomePresenter.loginWithToken)
        on(this::verifyMail, "submitUserRequest"); // the app's "send verification mail" (HtmlDeerUIActivity, RewardsFragment)
        on(this::resetMail, "sendEmailCode"); // the password-reset mail (RsPwdSendMailUIDeerActivity)
        on(r -> record("emailRecall", r), "submitSettings"); // the app's email-recall report (MainPresenter.submitEmailRecall)
        on(this::updateProfile, "updateProfile");
        on(this::uploadImage, "uploadImage");
        on(r -> { Account a = r.user(); return o("coin", a.coins, "bonus", a.bonus, "freePassCount", 0, "point", 0,
                "unlockedBooks", a.unlocked.stream().map(k -> k.split(":")[0]).distinct().count()); }, "getAccountCancellationInfo");
        // reading preferences
        on(r -> items(prefTags(r.userOpt())), "getPreferenceTags");
        on(r -> o("tagIdList", r.user().prefs), "getUserPreferenceTags");
        on(this::savePrefs, "savePreferenceTags");
        // discover
        on(r -> arr(s.site.getAsJsonArray("discover"), t -> o("homepageCode", t.get("homepageCode"), "homepageName", t.get("homepageName"))), "getDiscoverTabs");
        on(this::discoverColumns, "getDiscoverColumns");
        on(r -> columnDetails(r, tab(r.s("homepageCode", "homePageCode")), r.i("placeCode", 1), 0, 10), "getColumnDetails");
        on(r -> banners(r, null), "getDiscoverBanners");
        on(this::discoverModel, "getDiscoverModel");
        on(this::columnBooks, "getColumnBooks");
        on(r -> items(cards(r, recommended(r.userOpt(), false), ITEM)), "getDiscoverItems");
        on(r -> items(genres(r)), "getCategoryTags", "getGenresTags");
        on(r -> items(cards(r, page(filter(r.i("cid", 0), r.i("type", 1)), r.i("offset", 0), r.i("limit", 20)), ITEM)), "getCategoryItems");
        on(this::discoverItemsV3, "getDiscoverItemsV3");
        on(r -> { int cid = r.i("cid"); if (!s.categories.containsKey(cid) && !s.tags.containsKey(cid)) throw new ApiError(BAD_REQUEST, "unknown category"); return null; }, "updateCategoryFlag");
        on(r -> o("items", cards(r, recommended(r.userOpt(), true), "bookId bookName cover")), "getGuessData");
        on(this::homeRecommend, "getHomeRecommend");
        // search
        on(this::searchBooks, "searchBooks");
        on(this::searchHints, "getSearchHints");
        on(r -> o("items", o("bookInfoItems", cards(r, listOf(s.site.getAsJsonArray("hotSearch")).stream().map(e -> s.books.get(e.getAsInt()))
                .collect(Collectors.toList()), INNER), "genresList", new JsonArray(), "topicList", new JsonArray())), "getHotSearch", "getHotSearchWords");
        // library and history
        on(this::library, "getLibraryData");
        on(this::addToShelf, "addToBookshelf");
        on(this::removeBooks, "removeBooks");
        on(this::readHistory, "getReadHistory");
        on(this::readRecord, "submitReadRecord");
        on(this::removeHistory, "removeRecord", "deleteItem");
        on(r -> o("todayReadTime", s.readToday(r.user())), "getReadStatistic");
        on(this::readTasks, "getReadTasks");
        // books, chapters, unlocking
        on(r -> details(r, s.book(r.i("bookId")), true), "getBookDetails", "fetchBookDetails");
        on(this::detailList, "getBookDetailList");
        on(r -> catalogues(r, s.book(r.i("bookId")), 1), "getCatalogueList");
        on(r -> catalogues(r, s.book(r.i("bookId")), r.i("minChapter", 1)), "getChapterList");
        on(this::bookCatalogue, "getBookCatalogue");
        on(r -> o("items", related(s.book(r.i("bookId"))).stream().map(b -> details(r, b, false)).collect(toArray())), "getSimilarBooks");
        on(r -> cards(r, related(s.book(r.i("bookId"))), ITEM), "getBookRecommendations");
        on(r -> o("items", cards(r, related(s.book(r.i("bookId"))), ITEM + " tags")), "getLastReadRecommend");
        // the "book unavailable" page asks with the id of a book that is offline or unknown: other readers' favourites then
        on(r -> o("items", cards(r, s.books.containsKey(r.i("bookId")) ? related(s.book(r.i("bookId"))) : recommended(r.userOpt(), false), ITEM + " tags")),
                "fetchLastReadRecommend");
        on(this::chapterText, "getChapterText");
        on(this::unlockChapter, "postChapterData");
        on(r -> { Account a = r.user(); int paid = s.addReadTime(a, r.i("type")); return o("todayReadTime", s.readToday(a), "awardBonus", paid); },
                "fetchChapterData"); // the H5 page's reading-time report: bookId 0, chapter 0, type = seconds read
        on(r -> { r.user(); s.book(r.i("bookId")); return true; }, "setBookFavorite"); // the reader's "may bonus unlock this book" (getUseBonusUnlockState): always here
        on(this::batchUnlock, "getEncryptedData");
        on(this::unlockConsume, "getUnlockConsume");
        on(this::batchButton, "getBatchUnlockButton");
        on(r -> { Account a = r.user(); return o("autoUnlock", a.autoUnlock.contains(s.book(r.i("bookId")).id)); }, "unlockBook");
        on(this::setAutoUnlock, "setAutoUnlock");
        on(r -> { Account a = r.user(); return items(page(new ArrayList<>(a.autoUnlock), r.i("offset", 0), r.i("limit", 20)).stream()
                .map(id -> o("bookId", id, "bookName", s.books.get(id).name, "cover", cover(r, id))).collect(toArray())); }, "getAutoUnlockConfigs");
        on(r -> { r.user(); s.book(r.i("bookId")); return o("general", 0, "special", 0); }, "getPassCard");
        on(r -> { r.user(); return new JsonArray(); }, "getPassCardHistory"); // nobody is ever given a pass card here
        on(r -> arr(s.site.getAsJsonArray("backgrounds"), b -> o("id", b.get("id"), "bgImg", url(r, b.get("bgImg").getAsString()),
                "bgSmImg", url(r, b.get("bgSmImg").getAsString()), "bgTextColor", b.get("bgTextColor"), "bgDarkMode", b.get("bgDarkMode"))), "getBackgroundImages");
        // rewards
        on(this::welcomeReward, "getWelcomeReward");
        on(this::dailySign, "getDailySignTask");
        on(this::redeem, "submitChapter"); // the app's redeem-code call (RdmBookDeerUIActivity)
        on(r -> taskReward(r, "share", true), "createBookshelf");  // the app's share report (XShare.reportShare): daily share reward
        on(r -> taskReward(r, "rate", false), "addBookshelfItem"); // the rate-us reward task (H5Presenter.requestGoogleRate)
        on(r -> taskReward(r, "notify", false), "signOut");        // the turned-on-notifications reward task (H5Presenter.requestNotifySetting)
        on(r -> { r.user(); return record("readTaskStart", r); }, "submitReadSettings"); // reading task start report {isGuest, taskType} (ReadTaskManager)
        on(r -> { r.user(); return o("coinsValue", 0); }, "getDayCoins"); // VIP daily coins: nobody becomes VIP (no payment completes)
        on(r -> o("items", arr(s.site.getAsJsonArray("popups"), p -> p.get("navCode").getAsInt() == r.i("navCode", 1)
                ? o("styleCode", p.get("styleCode"), "cmd", p.get("cmd"), "cover", url(r, p.get("cover").getAsString())) : null)), "getPopupConfig");
        // products and orders (orders stay unpaid)
        on(r -> products(r, "products"), "getProductList", "getProductDetails");
        on(r -> new JsonObject(), "getBookProducts"); // BookProductBean has no fields: the app reads nothing from it
        on(r -> items(arr(s.site.getAsJsonArray("vip"), v -> { JsonObject c = v.deepCopy(); c.addProperty("isSelected", false); return c; })), "getVipInfoList");
        on(this::createOrder, "createOrder");
        on(this::orderState, "getOrderState");
        on(this::confirmPayment, "submitOrderInfo", "submitPayment");
        on(this::payUrl, "getEncryptedUrl");
        on(r -> { Account a = r.user(); return items(page(s.orders.values().stream().filter(o -> o.userId == a.id && "2".equals(o.state))
                .map(o -> o("orderNo", o.orderNo, "name", s.product(o.productId).get("typeName"), "price", s.product(o.productId).get("price"),
                        "buyTime", o.createdAt, "payType", o.paymentType)).collect(Collectors.toList()), r.i("offset", 0), r.i("limit", 20))); }, "getPurchaseHistory");
        on(r -> o("bikiniBottomUrl", r.baseUrl + "pay/web", "third", s.site.getAsJsonArray("payChannels")), "getBikiniBottomInfo");
        on(r -> { JsonArray a = new JsonArray(); for (String l : new String[]{"products", "vip"}) for (JsonElement p : s.site.getAsJsonArray(l))
                a.add(o("productId", p.getAsJsonObject().get("productId"), "supportSubs", l.equals("vip"))); return a; }, "getSkuTypes");
        // messages
        on(this::pushMessages, "getPushMessages");
        on(this::readFlag, "updateReadFlag");
        on(r -> items(page(objects(s.site.getAsJsonArray("inboxEvents")), r.i("offset", 0), r.i("limit", 20)).stream().map(e -> o(
                "title", e.get("title"), "image_url", url(r, e.get("cover").getAsString()), "post_url", e.get("post_url"))).collect(toArray())), "getInboxEvents");
        // what the app reports: kept, not answered with data
        on(r -> record("submitFeedback", r), "submitFeedback");
        on(r -> { record("submitBookFeedback", r); return o("code", 0, "msg", "received"); }, "submitBookFeedback");
        on(r -> record("reportEvent", r), "reportEvent");
        on(r -> record("uploadLog", r), "uploadLog");
        on(r -> record("submitDeviceInfo", r), "submitDeviceInfo");
        on(r -> { record("confirmWeb2App", r); return true; }, "confirmWeb2App");
        // web-to-app: no web landing page runs here, so no visit is ever recorded for a device
        on(r -> { throw new ApiError(NOT_SUPPORTED, "no web visit is recorded for this device"); }, "getWeb2AppInfo");
    }

    // ---------------------------------------------------------------- start-up and accounts

    private Object config(Req r) {
        JsonObject c = s.site.getAsJsonObject("config").deepCopy();
        JsonObject conf = c.getAsJsonObject("config");
        conf.addProperty("sign", Store.encrypt(s.chapterKey(), s.setting("signKey")));
        Account a = r.userOpt();
        conf.addProperty("signedIn", a != null && a.signDays.contains(today()));
        JsonObject splash = c.getAsJsonObject("splash");
        splash.addProperty("img", url(r, splash.get("img").getAsString()));
        return c;
    }

    private Object guestLogin(Req r) {
        if (r.device == null) throw new ApiError(BAD_REQUEST, "device id missing (header device)");
        Account a = s.byDevice.get(r.device);
        boolean created = a == null;
        if (created) { a = s.newAccount(); a.deviceId = r.device; s.byDevice.put(r.device, a); }
        return loginResult(a, created);
    }

    private Object emailAuth(Req r, boolean register) {
        String email = r.s("email") == null ? "" : r.s("email").toLowerCase(Locale.ROOT);
        String password = r.s("password");
        if (!email.matches(EMAIL_RE)) throw new ApiError(EMAIL_ERROR, "please enter a valid email address");
        if (password == null || password.length() < 6 || password.length() > 20) throw new ApiError(PASSWORD_INVALID, "the password must have 6 to 20 characters");
        Account a = s.byEmail.get(email);
        if (!register) {
            if (a == null) throw new ApiError(EMAIL_ERROR, "this email is not registered");
            if (!s.passwordMatches(a, password)) throw new ApiError(PASSWORD_WRONG, "wrong password");
            return loginResult(a, false);
        }
        if (a != null) throw new ApiError(EMAIL_ERROR, "this email is already registered");
        Account current = r.userOpt();
        a = current != null && current.visitor() ? current : s.newAccount(); // a guest keeps its shelf and balance
        if (a.deviceId != null) s.byDevice.remove(a.deviceId);                 // that device gets a new guest next time
        a.email = email;
        a.nickname = email.substring(0, email.indexOf('@'));
        s.setPassword(a, password);
        s.byEmail.put(email, a);
        int award = s.settings.get("registerBonus").getAsInt(); // the sign-up bonus, paid with the registration
        a.bonus += award;
        JsonObject result = loginResult(a, true);
        result.addProperty("awardBonus", award);
        return result;
    }

    private JsonObject loginResult(Account a, boolean register) {
        return o("userId", a.id, "token", s.issueToken(a), "nickname", a.nickname, "avatar", a.avatar, "isRegister", register, "awardBonus", 0);
    }

    /** AccountBean (getProfile's ProfileBean reads its email): the login email, else the one given in the profile. */
    private JsonObject account(Account a) {
        return o("userId", a.id, "nickname", a.nickname, "avatar", a.avatar, "gender", a.gender, "birthday", a.birthday,
                "email", a.email == null ? a.contactEmail : a.email, "contactEmail", a.contactEmail, "emailRegister", !a.visitor(),
                "coin", a.coins, "bonus", a.bonus, "freePassCount", 0, "vip", false, "vipExpireTime", 0); // nobody is given a pass card or becomes VIP here
    }

    /** Deletes the account: its shelf, balances and history go with it, and its tokens stop working. */
    private Object deleteAccount(Req r) {
        Account a = r.user();
        s.accounts.remove(a.id);
        if (a.deviceId != null) s.byDevice.remove(a.deviceId, a);
        if (a.email != null) s.byEmail.remove(a.email, a);
        s.tokens.values().removeIf(t -> t[0] == a);
        return null;
    }

    /** A verification mail to the account's email; none is given yet: EMAIL_MISSING (the app then opens the profile). */
    private Object verifyMail(Req r) {
        Account a = r.user();
        String to = a.email == null ? a.contactEmail : a.email;
        if (to.isEmpty()) throw new ApiError(EMAIL_MISSING, "please add an email address to your profile first");
        return record("verifyMail " + to, r);
    }

    private Object resetMail(Req r) {
        String email = Optional.ofNullable(r.s("email")).orElse("").toLowerCase(Locale.ROOT);
        if (!s.byEmail.containsKey(email)) throw new ApiError(EMAIL_ERROR, "this email is not registered");
        return record("passwordResetMail " + email, r);
    }

    private Object updateProfile(Req r) {
        Account a = r.user();
        String nick = r.s("nickname", "nickName");
        if (nick != null) {
            if (nick.length() > 30) throw new ApiError(BAD_REQUEST, "nickname too long");
            a.nickname = nick;
        }
        if (r.s("avatar") != null) a.avatar = r.s("avatar");
        a.gender = r.i("gender", a.gender);
        if (r.s("birthday") != null) a.birthday = r.s("birthday");
        String email = r.s("email");
        if (email != null && !email.equalsIgnoreCase(a.email)) {
            if (!email.matches(EMAIL_RE)) throw new ApiError(EMAIL_ERROR, "please enter a valid email address");
            a.contactEmail = email;
        }
        return account(a);
    }

    /** Image upload (multipart part "image", the avatar): kept here and served at the URL answered as FilePathBean.fullPath. */
    private Object uploadImage(Req r) {
        r.user();
        byte[] img = r.files.get("image");
        String type = img == null ? null : imageType(img);
        if (type == null) throw new ApiError(BAD_REQUEST, "the upload is not a PNG, JPEG, GIF or WebP image");
        String name = "u" + (s.uploads.size() + 1) + "." + type;
        s.uploads.put(name, img);
        return o("fullPath", url(r, "upload/" + name));
    }

    /** The image type its first bytes show (also the file extension and the served MIME subtype), or null. */
    static String imageType(byte[] b) {
        String head = new String(b, 0, Math.min(12, b.length), java.nio.charset.StandardCharsets.ISO_8859_1);
        return head.startsWith("\u0089PNG") ? "png" : head.startsWith("\u00ff\u00d8\u00ff") ? "jpeg" : head.startsWith("GIF8") ? "gif"
                : head.startsWith("RIFF") && head.endsWith("WEBP") ? "webp" : null;
    }

    // ---------------------------------------------------------------- preferences

    private JsonArray prefTags(Account a) {
        JsonArray out = new JsonArray();
        s.tags.forEach((id, name) -> out.add(o("id", id, "tagName", name, "isSelected", a != null && a.prefs.contains(id),
                "tagType", s.tagCategory.get(id), "state", 1, "bookType", 1)));
        return out;
    }

    private Object savePrefs(Req r) {
        Account a = r.user();
        JsonElement ids = r.body == null ? null : r.body.get("tagIdList"); // PreferenceTagListModels
        if (ids == null || !ids.isJsonArray()) throw new ApiError(BAD_REQUEST, "tagIdList missing");
        List<Integer> chosen = new ArrayList<>();
        for (JsonElement e : ids.getAsJsonArray()) {
            int id = e.getAsInt();
            if (!s.tags.containsKey(id)) throw new ApiError(BAD_REQUEST, "unknown tag " + id);
            if (!chosen.contains(id)) chosen.add(id);
        }
        a.prefs.clear();
        a.prefs.addAll(chosen);
        return null;
    }

    // ---------------------------------------------------------------- discover

    private JsonObject tab(String code) {
        JsonArray tabs = s.site.getAsJsonArray("discover");
        for (JsonElement t : tabs) if (t.getAsJsonObject().get("homepageCode").getAsString().equals(code)) return t.getAsJsonObject();
        if (code == null) return tabs.get(0).getAsJsonObject();
        throw new ApiError(BAD_REQUEST, "unknown homepage " + code);
    }

    private JsonObject column(JsonObject tab, int placeCode) {
        for (JsonElement c : tab.getAsJsonArray("columns")) if (c.getAsJsonObject().get("placeCode").getAsInt() == placeCode) return c.getAsJsonObject();
        throw new ApiError(BAD_REQUEST, "unknown column " + placeCode);
    }

    private List<Book> columnList(JsonObject col) {
        if (col.has("books")) return listOf(col.getAsJsonArray("books")).stream().map(e -> s.books.get(e.getAsInt())).collect(Collectors.toList());
        if (col.has("category")) return filter(col.get("category").getAsInt(), 1);
        if (col.has("tag")) return filter(col.get("tag").getAsInt(), 2);
        return List.of();
    }

    private JsonObject columnHeader(JsonObject tab, JsonObject col) {
        return o("layoutType", col.get("layoutType"), "columnType", col.get("columnType"), "name", col.get("name"),
                "homepageCode", tab.get("homepageCode"), "placeCode", col.get("placeCode"));
    }

    private Object discoverColumns(Req r) {
        JsonObject tab = tab(r.s("homePageCode", "homepageCode"));
        return o("columnList", arr(tab.getAsJsonArray("columns"), c -> { JsonObject h = columnHeader(tab, c); h.add("columnDetails", columnHeader(tab, c)); return h; }),
                "banners", banners(r, tab)); // the app fills each column's columnDetails in place from getColumnDetails
    }

    private JsonObject columnDetails(Req r, JsonObject tab, int placeCode, int offset, int limit) {
        JsonObject col = column(tab, placeCode), o = columnHeader(tab, col);
        List<Book> all = columnList(col);
        o.add("bookInfoItems", cards(r, page(all, offset, limit), INNER));
        o.add("genresList", col.has("genres") ? genres(r) : new JsonArray());
        o.add("topicList", new JsonArray());
        o.add("banners", new JsonArray());
        o.addProperty("offset", Math.min(all.size(), offset + limit));
        return o;
    }

    private Object discoverModel(Req r) {
        JsonObject tab = tab(r.s("homePageCode", "homepageCode"));
        List<Book> books = new ArrayList<>();
        boolean genres = false;
        for (JsonElement c : tab.getAsJsonArray("columns")) {
            columnList(c.getAsJsonObject()).stream().filter(b -> !books.contains(b)).forEach(books::add);
            genres |= c.getAsJsonObject().has("genres");
        }
        return o("items", o("bookInfoItems", cards(r, books, INNER), "genresList", genres ? genres(r) : new JsonArray(), "topicList", new JsonArray()));
    }

    private Object columnBooks(Req r) {
        JsonObject col = column(tab(r.s("homepageCode", "homePageCode", "home_page_code")), r.i("placeCode", r.i("column_place_code", 1)));
        List<Book> all = columnList(col);
        int offset = r.i("offset", 0), limit = r.i("limit", 20);
        return o("bookInfoItems", cards(r, page(all, offset, limit), COLUMN_BOOK), "offset", Math.min(all.size(), offset + limit));
    }

    private Object discoverItemsV3(Req r) {
        List<Book> all = filter(r.i("cid", 0), r.i("type", 1));
        int offset = r.i("offset", 0), limit = r.i("limit", 30);
        int next = Math.min(all.size(), offset + limit);
        return o("bookInfoItems", cards(r, page(all, offset, limit), INNER), "offset", next < all.size() ? next : null);
    }

    private JsonArray banners(Req r, JsonObject tab) {
        Set<Integer> wanted = tab == null ? null : listOf(tab.getAsJsonArray("banners")).stream().map(JsonElement::getAsInt).collect(Collectors.toSet());
        return arr(s.site.getAsJsonArray("banners"), b -> wanted != null && !wanted.contains(b.get("id").getAsInt()) ? null
                : o("id", b.get("id"), "cmd", b.get("cmd"), "cover", url(r, b.get("cover").getAsString())));
    }

    private JsonArray genres(Req r) {
        JsonArray out = new JsonArray();
        s.categories.forEach((id, name) -> out.add(o("cid", id, "type", 1, "name", name, "cover", url(r, "img/genre/" + id + ".png"))));
        s.tags.forEach((id, name) -> out.add(o("cid", id, "type", 2, "name", name, "cover", url(r, "img/genre/" + id + ".png"))));
        return out;
    }

    /** type 1: books of category cid; type 2: books with tag cid; cid 0: all books. */
    private List<Book> filter(int cid, int type) {
        return s.books.values().stream().filter(b -> cid == 0 || (type == 2 ? b.tags.contains(cid) : b.cid == cid)).collect(Collectors.toList());
    }

    /** Books sharing the user's saved tags first, then by readers; optionally leaving out shelved ones. */
    private List<Book> recommended(Account a, boolean skipShelf) {
        return s.books.values().stream()
                .filter(b -> !(skipShelf && a != null && a.shelf.containsKey(b.id)))
                .sorted(Comparator.comparingLong((Book b) -> a == null ? 0 : -b.tags.stream().filter(a.prefs::contains).count())
                        .thenComparing(b -> -readers(b)))
                .collect(Collectors.toList());
    }

    /** Other books, those sharing tags or the category first. */
    private List<Book> related(Book book) {
        return s.books.values().stream().filter(b -> b != book)
                .sorted(Comparator.comparingLong((Book b) -> -(b.tags.stream().filter(book.tags::contains).count() * 2 + (b.cid == book.cid ? 1 : 0)))
                        .thenComparing(b -> -readers(b)))
                .collect(Collectors.toList());
    }

    private Object homeRecommend(Req r) {
        Account a = r.user();
        JsonArray items = new JsonArray();
        newestFirst(a.history.values()).stream().sorted(Comparator.comparingLong((History h) -> -h.time)).limit(3).forEach(h -> {
            Book b = s.books.get(h.bookId);
            items.add(o("bookId", b.id, "bookName", b.name, "cover", cover(r, b.id), "chapter", h.chapter, "progress", h.chapter,
                    "types", List.of(s.categories.get(b.cid)), "isRecommend", false));
        });
        if (items.isEmpty()) {
            Book b = recommended(a, true).stream().findFirst().orElse(recommended(a, false).get(0));
            items.add(o("bookId", b.id, "bookName", b.name, "cover", cover(r, b.id), "chapter", 1, "progress", 0,
                    "types", List.of(s.categories.get(b.cid)), "isRecommend", true));
        }
        return o("items", items);
    }

    // ---------------------------------------------------------------- search

    private List<Book> matching(String keyword) {
        String k = keyword.toLowerCase(Locale.ROOT);
        return s.books.values().stream().filter(b -> b.name.toLowerCase(Locale.ROOT).contains(k) || b.author.toLowerCase(Locale.ROOT).contains(k))
                .collect(Collectors.toList());
    }

    private Object searchBooks(Req r) {
        String k = r.s("keyword");
        if (k == null) throw new ApiError(BAD_REQUEST, "keyword missing");
        return items(cards(r, page(matching(k), r.i("offset", 0), r.i("limit", 20)), ITEM));
    }

    private Object searchHints(Req r) {
        String k = r.s("keyword");
        JsonArray out = new JsonArray();
        if (k != null) matching(k).stream().limit(10).forEach(b -> out.add(o("keyWord", b.name, "type", 3))); // SearchType.BOOK
        return items(out);
    }

    // ---------------------------------------------------------------- library and history

    private Object library(Req r) {
        Account a = r.user();
        JsonArray items = new JsonArray();
        newestFirst(a.shelf.entrySet()).stream()
                .sorted(Comparator.comparingLong(e -> -Math.max(e.getValue()[1], a.history.containsKey(e.getKey()) ? a.history.get(e.getKey()).time : 0)))
                .forEach(e -> {
                    Book b = s.books.get(e.getKey());
                    History h = a.history.get(b.id);
                    items.add(o("bookId", b.id, "libraryId", e.getValue()[0], "bookName", b.name, "cover", cover(r, b.id),
                            "progress", h == null ? 0 : h.chapter, "percent", h == null ? 0 : h.percent, "chapterTotal", b.chapters(),
                            "recommend", 0, "hasUpdate", false, "state", b.state, "stateName", stateName(b), "type", 1,
                            "updateTime", s.startedAt, "lastReadTime", h == null ? 0 : h.time, "comicLastChapterPages", 0));
                });
        JsonObject lb = s.site.getAsJsonObject("libraryBanner");
        return o("banner", o("id", lb.get("id"), "cmd", lb.get("cmd"), "cover", url(r, lb.get("cover").getAsString())),
                "items", items, "readTimeToday", s.readToday(a) / 60);
    }

    private Object addToShelf(Req r) {
        Account a = r.user();
        Book b = s.book(r.i("bookId"));
        a.shelf.computeIfAbsent(b.id, k -> new long[]{s.nextLibraryId(), Store.now()});
        return o("awardAmount", 0); // AddBookshelf: no reward for shelving a book here
    }

    private Object removeBooks(Req r) {
        Account a = r.user();
        Set<Long> libraryIds = new HashSet<>();
        JsonElement vos = r.body == null ? null : r.body.get("delVOs");
        if (vos != null && vos.isJsonArray())
            for (JsonElement v : vos.getAsJsonArray()) libraryIds.add(v.getAsJsonObject().get("libraryId").getAsLong());
        String bookId = r.s("bookId");
        if (libraryIds.isEmpty() && bookId == null) throw new ApiError(BAD_REQUEST, "nothing to remove");
        int before = a.shelf.size();
        a.shelf.entrySet().removeIf(e -> libraryIds.contains(e.getValue()[0]) || String.valueOf(e.getKey()).equals(bookId));
        return o("code", 0, "msg", "removed", "data", before - a.shelf.size());
    }

    private Object readHistory(Req r) {
        Account a = r.user();
        List<History> list = newestFirst(a.history.values()).stream().sorted(Comparator.comparingLong((History h) -> -h.time)).collect(Collectors.toList());
        return items(page(list, r.i("offset", 0), r.i("limit", 20)).stream().map(h -> {
            Book b = s.books.get(h.bookId);
            return o("id", b.id, "bookId", b.id, "bookName", b.name, "cover", cover(r, b.id), "chapter", h.chapter, "progress", h.chapter,
                    "percent", h.percent, "time", h.time, "state", b.state, "bookType", 1, "comicLastChapterPages", 0, "onBookshelf", a.shelf.containsKey(b.id));
        }).collect(toArray()));
    }

    private Object readRecord(Req r) {
        Account a = r.user();
        Book b = s.book(r.i("bookId"));
        History h = a.history.remove(b.id);
        if (h == null) { h = new History(); h.bookId = b.id; }
        if (r.s("chapter") != null) { int ch = r.i("chapter"); checkChapter(b, ch); h.chapter = ch; }
        if (r.s("percent") != null) h.percent = Math.max(0, Math.min(100, r.d("percent", 0)));
        h.time = Store.now();
        a.history.put(b.id, h);
        int paid = s.addReadTime(a, r.i("readTime", 0));
        return o("todayReadTime", s.readToday(a), "awardBonus", paid);
    }

    private Object removeHistory(Req r) {
        Account a = r.user();
        String id = r.s("id");
        if (id == null) { a.history.clear(); return null; } // no id: clear all
        try {
            if (a.history.remove(Integer.parseInt(id)) == null) throw new ApiError(BAD_REQUEST, "no such record");
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_REQUEST, "bad id");
        }
        return null;
    }

    private Object readTasks(Req r) {
        Account a = r.user();
        JsonArray tasks = s.settings.getAsJsonArray("readTasks"), out = new JsonArray();
        for (int i = 0; i < tasks.size(); i++) {
            JsonObject t = tasks.get(i).getAsJsonObject();
            out.add(o("taskType", 2, "readType", i + 1, "needTime", t.get("needTime"), "done", a.tasksDone.contains(today() + ":" + i),
                    "awards", List.of(o("awardType", 2, "awardAmount", t.get("award"))))); // awardType 2: bonus (ReadTaskBean.AwardType)
        }
        return items(out);
    }

    // ---------------------------------------------------------------- books and chapters

    /** All the keys a book may carry; cards() and details() keep those of the bean at hand. */
    private JsonObject card(Req r, Book b) {
        Account a = r.userOpt();
        return o("bookId", b.id, "bookName", b.name, "cover", cover(r, b.id), "authorName", b.author, "intro", b.intro,
                "cid", b.cid, "category", s.categories.get(b.cid), "types", List.of(s.categories.get(b.cid)), "tags", tagList(b),
                "nowReadCount", b.readCount, "score", b.score, "state", b.state, "stateName", stateName(b), "type", 1, "freeExpireAt", 0,
                "onLibrary", a != null && a.shelf.containsKey(b.id));
    }

    /** The cards, each with only the keys of the bean the app parses it into. */
    private JsonArray cards(Req r, List<Book> list, String keys) { return list.stream().map(b -> pick(card(r, b), keys)).collect(toArray()); }

    private static JsonObject pick(JsonObject o, String keys) {
        JsonObject p = new JsonObject();
        for (String k : keys.split(" ")) if (o.has(k)) p.add(k, o.get(k));
        return p;
    }

    private JsonObject details(Req r, Book b, boolean withCatalogue) {
        Account a = r.userOpt();
        JsonObject o = card(r, b);
        History h = a == null ? null : a.history.get(b.id);
        List<Book> sameCategory = filter(b.cid, 1).stream().sorted(Comparator.comparingDouble(x -> -readers(x))).collect(Collectors.toList());
        o.addProperty("freeChapter", b.free ? b.chapters() : b.freeChapters);
        o.addProperty("isFree", b.free);
        o.addProperty("nowChapter", b.chapters());
        o.addProperty("progress", h == null ? 0 : h.chapter);
        o.addProperty("percent", h == null ? 0 : h.percent);
        o.addProperty("rank", sameCategory.indexOf(b) + 1);
        o.addProperty("rankCidName", s.categories.get(b.cid));
        o.addProperty("rankPercent", String.valueOf(Math.round(100.0 * (sameCategory.indexOf(b) + 1) / s.books.size())));
        o.addProperty("onBookshelf", a != null && a.shelf.containsKey(b.id));
        o.addProperty("coinUnlocked", a != null && a.unlocked.stream().anyMatch(k -> k.startsWith(b.id + ":")));
        if (withCatalogue) o.add("catalogues", catalogues(r, b, 1));
        return pick(o, DETAILS);
    }

    /** The detail page's cover carousel: the book third (the page opens on index 2), two related books before it, two after. */
    private Object detailList(Req r) {
        Book b = s.book(r.i("bookId"));
        List<Book> others = related(b).stream().limit(4).collect(Collectors.toList());
        JsonArray out = new JsonArray();
        others.stream().limit(2).forEach(x -> out.add(details(r, x, false)));
        out.add(details(r, b, true));
        others.stream().skip(2).forEach(x -> out.add(details(r, x, false)));
        return out;
    }

    private JsonArray catalogues(Req r, Book b, int from) {
        Account a = r.userOpt();
        JsonArray out = new JsonArray();
        for (int ch = Math.max(1, from); ch <= b.chapters(); ch++) {
            boolean readable = b.freeChapter(ch) || a != null && a.canRead(b, ch), locked = !b.freeChapter(ch);
            String text = b.texts.get(ch - 1);
            JsonObject o = o("bookId", b.id, "chapter", ch, "name", b.titles.get(ch - 1), "needCoin", locked ? b.price : 0,
                    "needBonus", locked ? b.price : 0, "needPassCard", locked ? 1 : 0, "unlockType", 0, "onlyCoin", false, "discount", false,
                    "previewContent", locked ? text.substring(0, Math.min(80, text.indexOf('\n') < 0 ? text.length() : text.indexOf('\n'))) : "",
                    "isFree", readable, "isFreeChapter", !locked, "isChecked", false);
            out.add(o);
        }
        return out;
    }

    private Object bookCatalogue(Req r) {
        Book b = s.book(r.i("bookId"));
        return o("catalogues", catalogues(r, b, 1), "catalogueStatusVOS", List.of(o("rangeName", "1-" + b.chapters(), "select", true)));
    }

    /** Chapter content: the ZipUrlBean JSON, encrypted with the chapter key that the config sign carries. */
    private Object chapterText(Req r) {
        Book b = s.book(r.i("bookId"));
        int ch = r.i("chapter");
        checkChapter(b, ch);
        Integer charged = null;
        if (!b.freeChapter(ch)) {
            Account a = r.user();
            if (!a.canRead(b, ch)) {
                if (!a.autoUnlock.contains(b.id)) throw new ApiError(CHAPTER_LOCKED, "this chapter is locked");
                s.unlock(a, b, ch, 3); // auto-unlock: bonus first, then coins
                charged = 3;
            }
        }
        return Store.encrypt(s.zipUrl(r.baseUrl, b, ch, charged).toString(), s.chapterKey());
    }

    private Object unlockChapter(Req r) {
        Account a = r.user();
        Book b = s.book(r.i("bookId"));
        int ch = r.i("chapter"), type = r.i("type", 0);
        boolean charged = s.unlock(a, b, ch, type);
        return o("bookId", b.id, "chapter", ch, "unlockType", type, "charged", charged, "coin", a.coins, "bonus", a.bonus);
    }

    private JsonObject batchOption(int unlockType) {
        for (JsonElement e : s.settings.getAsJsonArray("batchOptions"))
            if (e.getAsJsonObject().get("unlockType").getAsInt() == unlockType) return e.getAsJsonObject();
        throw new ApiError(BAD_REQUEST, "unknown unlockType " + unlockType);
    }

    private static int batchCost(Book b, int count, int discount) { return (int) Math.round(b.price * count * (100 - discount) / 100.0); }

    private Object unlockConsume(Req r) {
        Account a = r.userOpt();
        Book b = s.book(r.i("bookId"));
        int start = r.i("startChapterIndex", 1);
        List<JsonObject> options = new ArrayList<>();
        for (JsonElement e : s.settings.getAsJsonArray("batchOptions")) {
            JsonObject opt = e.getAsJsonObject();
            int n = opt.get("chapters").getAsInt(), discount = opt.get("discount").getAsInt();
            int count = s.lockedFrom(a, b, start, n).size();
            if (count == 0) continue;
            // an option covering no more chapters than the next one (which has the bigger discount) is left out
            if (!options.isEmpty() && options.get(options.size() - 1).get("chapterNum").getAsInt() == count) options.remove(options.size() - 1);
            options.add(o("unlockType", opt.get("unlockType"), "chapterNum", count, "unlockChapterNum", n < 0 ? -1 : count,
                    "coinConsume", batchCost(b, count, discount), "discount", discount));
        }
        return options;
    }

    /** Batch unlock ("download"): body {bookId, startChapterIndex, unlockType = a batch option}; reply = encrypted ZipUrlBean list. */
    private Object batchUnlock(Req r) {
        Account a = r.user();
        Book b = s.book(r.i("bookId"));
        JsonObject opt = batchOption(r.i("unlockType"));
        List<Integer> chs = s.lockedFrom(a, b, r.i("startChapterIndex", 1), opt.get("chapters").getAsInt());
        if (chs.isEmpty()) throw new ApiError(NOTHING_TO_UNLOCK, "no locked chapters left");
        int cost = batchCost(b, chs.size(), opt.get("discount").getAsInt());
        if (a.coins + a.bonus < cost) throw new ApiError(BALANCE_SHORT, "insufficient balance");
        int fromBonus = Math.min(a.bonus, cost); // bonus first, then coins, as unlock type 3
        a.bonus -= fromBonus;
        a.coins -= cost - fromBonus;
        JsonArray beans = new JsonArray();
        for (int ch : chs) { a.unlocked.add(b.id + ":" + ch); beans.add(s.zipUrl(r.baseUrl, b, ch, 3)); }
        return Store.encrypt(beans.toString(), s.chapterKey());
    }

    private Object batchButton(Req r) {
        Account a = r.userOpt();
        Book b = s.book(r.i("bookId"));
        int discount = 0;
        for (JsonElement e : s.settings.getAsJsonArray("batchOptions")) discount = Math.max(discount, e.getAsJsonObject().get("discount").getAsInt());
        return o("discount", discount, "showDownload", !s.lockedFrom(a, b, 1, -1).isEmpty(), "showOff", discount > 0);
    }

    private Object setAutoUnlock(Req r) {
        Account a = r.user();
        Book b = s.book(r.i("bookId"));
        if (r.i("switchOn") == 1) a.autoUnlock.add(b.id); else a.autoUnlock.remove(b.id);
        return null;
    }

    // ---------------------------------------------------------------- rewards

    private Object welcomeReward(Req r) {
        Account a = r.user();
        if (a.welcomeClaimed) return o("emailRecallAward", null);
        a.welcomeClaimed = true;
        int award = s.settings.get("welcomeBonus").getAsInt();
        a.bonus += award;
        return o("emailRecallAward", award);
    }

    /** A reward task's bonus (settings.taskRewards), paid once, or once a day when daily; AddBookshelf {awardAmount}. */
    private JsonObject taskReward(Req r, String task, boolean daily) {
        Account a = r.user();
        int award = a.tasksDone.add(daily ? task + ":" + today() : task) ? s.settings.getAsJsonObject("taskRewards").get(task).getAsInt() : 0;
        a.bonus += award;
        return o("awardAmount", award);
    }

    /** Reading the sign-in task signs today in (once a day) and shows the cycle. */
    private Object dailySign(Req r) {
        Account a = r.user();
        s.signIn(a);
        JsonArray cycle = s.settings.getAsJsonArray("signIn"), items = new JsonArray();
        int streak = s.streak(a, java.time.LocalDate.now()), done = (streak - 1) % cycle.size() + 1;
        for (int d = 0; d < cycle.size(); d++)
            items.add(o("day", d + 1, "bonusAmount", cycle.get(d), "ticketAmount", 0, "state", d < done ? 1 : 0));
        return o("continuousSignIn", streak, "signedToday", true, "items", items);
    }

    /** Redeem code (body {code}): settings.redeemCodes gives its bonus, once per account. */
    private Object redeem(Req r) {
        Account a = r.user();
        String code = Optional.ofNullable(r.s("code")).orElse("").toUpperCase(Locale.ROOT);
        JsonElement bonus = s.settings.getAsJsonObject("redeemCodes").get(code);
        if (bonus == null) throw new ApiError(BAD_REQUEST, "invalid redeem code");
        if (!a.redeemed.add(code)) throw new ApiError(BAD_REQUEST, "this code has already been redeemed");
        a.bonus += bonus.getAsInt();
        return o("bonus", bonus.getAsInt());
    }

    // ---------------------------------------------------------------- products and orders

    private Object products(Req r, String list) {
        Account a = r.userOpt();
        boolean firstBuy = a == null || s.orders.values().stream().noneMatch(o -> o.userId == a.id && "2".equals(o.state));
        return o("isFirstBuy", firstBuy, "items", s.site.getAsJsonArray(list));
    }

    private Object createOrder(Req r) {
        Account a = r.user();
        String productId = r.s("vo", "productId");
        if (productId == null) throw new ApiError(BAD_REQUEST, "product missing");
        Order o = s.createOrder(a, productId, r.i("chargeType", 0), r.i("productType", 0), r.i("paymentType", 0));
        o.channel = r.i("bikiniBottomType", 0);
        return o.orderNo;
    }

    private Object orderState(Req r) {
        Order o = s.orders.get(r.s("orderNo", "orderId"));
        if (o == null) throw new ApiError(ORDER_NOT_FOUND, "order not found");
        return o.state;
    }

    /** Purchase data is kept with the order, but no payment can be verified here: the order stays unpaid. */
    private Object confirmPayment(Req r) {
        Account a = r.user();
        Order o = s.orders.get(r.s("orderId", "orderNo"));
        if (o == null || o.userId != a.id) throw new ApiError(ORDER_NOT_FOUND, "order not found");
        record("purchase", r);
        throw new ApiError(PAYMENT_UNVERIFIED, "payment could not be verified");
    }

    /** The web pay channels by the app's bikiniBottomType 1-3. */
    private static final List<String> WEB_PAY = List.of("Patrick", "SpongeBob", "Adyen");

    /** Pay page URL of the order's outside payment provider (body {orderId, paymentMethod}): its stand-in page (payPage). */
    private Object payUrl(Req r) {
        Account a = r.user();
        Order o = s.orders.get(r.s("orderId", "orderNo"));
        if (o == null || o.userId != a.id) throw new ApiError(ORDER_NOT_FOUND, "order not found");
        if (o.channel < 1 || o.channel > WEB_PAY.size()) throw new ApiError(BAD_REQUEST, "not a web payment order");
        return r.baseUrl + "pay/" + WEB_PAY.get(o.channel - 1) + "?orderId=" + o.orderNo;
    }

    /**
     * A provider's pay page, pay/{channel}?orderId= (web, the BikiniBottom top-up page, lists the products): a plain
     * stand-in that takes no money; its one way out is the cancel link that the app reads as a cancelled payment.
     */
    String payPage(String channel, Req r) {
        Order o = s.orders.get(Optional.ofNullable(r.s("orderId")).orElse(""));
        if (o == null && !channel.equals("web")) throw new ApiError(ORDER_NOT_FOUND, "order not found");
        String what = o == null ? objects(s.site.getAsJsonArray("products")).stream().map(p -> p.get("baseCoins") + " coins $" + p.get("price").getAsString())
                .collect(Collectors.joining(", ")) : "Order " + o.orderNo + ": " + s.product(o.productId).get("typeName").getAsString() + " $" + s.product(o.productId).get("price").getAsString();
        return "<!doctype html><meta charset=utf-8><title>" + channel + " payment</title><body style='font-family:sans-serif'><h3>" + channel
                + " payment</h3><p>" + what + "</p><p>This stand-in of the provider's page takes no money.</p><a href='https://reader.example/#/cancel'>Cancel</a>";
    }

    // ---------------------------------------------------------------- messages

    private Object pushMessages(Req r) {
        Account a = r.user();
        int type = r.i("pushMessageType", 0);
        long since = Long.parseLong(Optional.ofNullable(r.s("timeStamp")).orElse("0"));
        List<JsonObject> list = objects(s.site.getAsJsonArray("messages")).stream()
                .filter(m -> m.get("type").getAsInt() == type && !a.msgDeleted.contains(m.get("id").getAsInt()) && ago(m) > since)
                .sorted(Comparator.comparingLong(m -> -ago(m))).collect(Collectors.toList());
        return items(page(list, r.i("offset", 0), r.i("limit", 20)).stream().map(m -> o("id", m.get("id"), "notifyTitle", m.get("title"),
                "notifyContent", m.get("content"), "link", m.get("link"), "cover", "", "notifyTime", ago(m), "messageType", type, "hasRead", a.msgRead.contains(m.get("id").getAsInt()), "isSelected", false)).collect(toArray()));
    }

    /** Marks messages read (or deleted with "delete": true): body {ids:[…]} or {id}, or {all:true, pushMessageType}. */
    private Object readFlag(Req r) {
        Account a = r.user();
        Set<Integer> ids = new HashSet<>();
        if (r.s("id") != null) ids.add(r.i("id"));
        JsonElement list = r.body == null ? null : r.body.get("ids");
        if (list != null && list.isJsonArray()) list.getAsJsonArray().forEach(e -> ids.add(e.getAsInt()));
        boolean all = "true".equals(r.s("all"));
        for (JsonElement e : s.site.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            int id = m.get("id").getAsInt();
            if (ids.contains(id) || all && m.get("type").getAsInt() == r.i("pushMessageType", m.get("type").getAsInt())) {
                (("true".equals(r.s("delete"))) ? a.msgDeleted : a.msgRead).add(id);
                ids.remove(id);
            }
        }
        if (!ids.isEmpty()) throw new ApiError(BAD_REQUEST, "unknown message " + ids);
        return true;
    }

    // ---------------------------------------------------------------- helpers

    private Object record(String what, Req r) {
        Account a = r.userOpt();
        JsonObject entry = o("what", what, "userId", a == null ? null : a.id, "time", Store.now(), "body", r.body, "query", r.query);
        s.received.add(entry);
        if (s.received.size() > 500) s.received.remove(0);
        return null;
    }

    private long ago(JsonObject item) { return s.startedAt - item.get("minutesAgo").getAsLong() * 60_000L; }

    private static double readers(Book b) {
        String c = b.readCount.toUpperCase(Locale.ROOT);
        double mult = c.endsWith("K") ? 1e3 : c.endsWith("M") ? 1e6 : 1;
        return Double.parseDouble(c.replaceAll("[KM]", "")) * mult;
    }

    private String stateName(Book b) { return b.state == 0 ? "Completed" : "Ongoing"; }

    private JsonArray tagList(Book b) { return b.tags.stream().map(t -> o("tagId", t, "tagName", s.tags.get(t))).collect(toArray()); }

    static String url(Req r, String path) { return path == null || path.isEmpty() || path.startsWith("http") ? path : r.baseUrl + path; }

    private static String cover(Req r, int bookId) { return url(r, "img/cover/" + bookId + ".png"); }

    static <T> List<T> page(List<T> list, int offset, int limit) {
        if (offset < 0 || limit < 0) throw new ApiError(BAD_REQUEST, "bad paging");
        return list.subList(Math.min(offset, list.size()), Math.min(list.size(), offset + Math.max(limit, 0)));
    }

    /** Insertion order reversed, so a stable sort by time keeps the latest first on equal times. */
    private static <T> List<T> newestFirst(Collection<T> c) { List<T> l = new ArrayList<>(c); Collections.reverse(l); return l; }

    private static List<JsonElement> listOf(JsonArray a) { List<JsonElement> l = new ArrayList<>(); a.forEach(l::add); return l; }

    private static List<JsonObject> objects(JsonArray a) { List<JsonObject> l = new ArrayList<>(); a.forEach(e -> l.add(e.getAsJsonObject())); return l; }

    /** CommonBeanWrapper / ListModel shape. */
    private static JsonObject items(Object list) { return o("items", list); }

    private static JsonArray arr(JsonArray src, Function<JsonObject, JsonElement> f) {
        JsonArray out = new JsonArray();
        for (JsonElement e : src) {
            JsonElement v = f.apply(e.getAsJsonObject());
            if (v != null) out.add(v);
        }
        return out;
    }

    private static <T extends JsonElement> java.util.stream.Collector<T, ?, JsonArray> toArray() {
        return java.util.stream.Collector.of(JsonArray::new, JsonArray::add, (x, y) -> { x.addAll(y); return x; });
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonElement tree(Object v) { return v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e : GSON.toJsonTree(v); }
}
