// A small stand-in for the app's backend (stubs/backend): its data set (books, discover layout,
// products, messages) and the state it keeps in memory while it runs (accounts and tokens, balances,
// shelf, unlocked chapters, auto-unlock, history and read time, preferences, messages, orders, uploaded images),
// plus the AES scheme that com.zalratec.app.base.util.TextDecrypter undoes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.*;

final class Store {
    /** Failure answered to the app as {code, msg} with a non-zero code. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    static final int TOKEN_INVALID = 1001010, BAD_REQUEST = 400, NOT_SUPPORTED = 501;
    static final int EMAIL_ERROR = 1002004, PASSWORD_INVALID = 1001001, PASSWORD_WRONG = 1001003, EMAIL_MISSING = 1008009;
    static final int BOOK_NOT_FOUND = 5003006, CHAPTER_NOT_FOUND = 5003010, CHAPTER_LOCKED = 5003022;
    static final int BALANCE_SHORT = 5003030, NO_PASS_CARD = 5003031, NOTHING_TO_UNLOCK = 5003032;
    static final int ORDER_NOT_FOUND = 5004004, PAYMENT_UNVERIFIED = 5004001, PRODUCT_NOT_FOUND = 5004002;

    static final class Book {
        int id, cid, state, freeChapters, price;
        String name, author, intro, score, readCount;
        boolean free;
        List<Integer> tags = new ArrayList<>();
        List<String> titles = new ArrayList<>(), texts = new ArrayList<>();
        int chapters() { return titles.size(); }
        boolean freeChapter(int ch) { return free || ch <= freeChapters; }
    }

    static final class History { int bookId, chapter = 1; double percent; long time; }

    static final class Order {
        String orderNo, productId; int userId, chargeType, productType, paymentType, channel; long createdAt; // channel: the app's bikiniBottomType
        String state = "1"; // 1 = created, waiting for payment; nothing here ever marks it paid
    }

    static final class Account {
        final int id; final long createdAt = now();
        String deviceId, email, salt, pwHash, nickname, avatar = "", birthday = "", contactEmail = "";
        int coins, bonus, gender; boolean welcomeClaimed;
        final LinkedHashMap<Integer, long[]> shelf = new LinkedHashMap<>(); // bookId -> {libraryId, addedAt}
        final Set<String> unlocked = new HashSet<>();                        // "bookId:chapter"
        final Set<Integer> autoUnlock = new LinkedHashSet<>();
        final LinkedHashMap<Integer, History> history = new LinkedHashMap<>();
        final List<Integer> prefs = new ArrayList<>();
        final Map<String, Integer> readSeconds = new HashMap<>();           // day -> seconds read
        final Set<String> tasksDone = new HashSet<>();                       // "day:taskIndex" (reading), "share:day", "rate", "notify"
        final Set<String> redeemed = new HashSet<>();                        // redeem codes used
        final TreeSet<String> signDays = new TreeSet<>();
        final Set<Integer> msgRead = new HashSet<>(), msgDeleted = new HashSet<>();
        Account(int id) { this.id = id; }
        boolean visitor() { return email == null; }
        boolean canRead(Book b, int ch) { return b.freeChapter(ch) || unlocked.contains(b.id + ":" + ch); }
    }

    final JsonObject site, settings;
    final Map<Integer, Book> books = new LinkedHashMap<>();
    final Map<Integer, String> categories = new LinkedHashMap<>(), tags = new LinkedHashMap<>();
    final Map<Integer, Integer> tagCategory = new HashMap<>();
    final long startedAt = now();

    final Map<Integer, Account> accounts = new HashMap<>();
    final Map<String, Account> byDevice = new HashMap<>(), byEmail = new HashMap<>();
    final Map<String, Object[]> tokens = new HashMap<>();     // token -> {Account, issuedAt}
    final Map<String, int[]> files = new HashMap<>();         // download ticket -> {bookId, chapter}
    final Map<String, byte[]> uploads = new HashMap<>();      // uploaded image name -> its bytes
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<JsonObject> received = new ArrayList<>();      // feedback, events, logs sent by the app
    private final SecureRandom random = new SecureRandom();
    private int nextAccountId = 10001, nextLibraryId = 1, nextOrder = 1;

    Store() {
        site = load("site.json");
        settings = site.getAsJsonObject("settings");
        JsonObject data = load("books.json");
        for (JsonElement e : data.getAsJsonArray("categories"))
            categories.put(e.getAsJsonObject().get("cid").getAsInt(), e.getAsJsonObject().get("name").getAsString());
        for (JsonElement e : data.getAsJsonArray("tags")) {
            JsonObject t = e.getAsJsonObject();
            tags.put(t.get("cid").getAsInt(), t.get("name").getAsString());
            tagCategory.put(t.get("cid").getAsInt(), t.get("category").getAsInt());
        }
        for (JsonElement e : data.getAsJsonArray("books")) {
            JsonObject o = e.getAsJsonObject();
            Book b = new Book();
            b.id = o.get("id").getAsInt(); b.cid = o.get("cid").getAsInt(); b.state = o.get("state").getAsInt();
            b.freeChapters = o.get("freeChapters").getAsInt(); b.price = o.get("price").getAsInt();
            b.free = o.get("free").getAsBoolean(); b.name = o.get("name").getAsString();
            b.author = o.get("author").getAsString(); b.intro = o.get("intro").getAsString();
            b.score = o.get("score").getAsString(); b.readCount = o.get("readCount").getAsString();
            for (JsonElement t : o.getAsJsonArray("tags")) b.tags.add(t.getAsInt());
            for (JsonElement c : o.getAsJsonArray("chapters")) {
                b.titles.add(c.getAsJsonArray().get(0).getAsString());
                b.texts.add(c.getAsJsonArray().get(1).getAsString());
            }
            books.put(b.id, b);
        }
    }

    /** Data comes from the -Dbackend.data folder when given, else the test classpath (/backend/…), else stubs/backend/data. */
    private static JsonObject load(String name) {
        String dir = System.getProperty("backend.data");
        try (InputStream in = dir != null ? null : Store.class.getResourceAsStream("/backend/" + name)) {
            if (in != null) return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Path p = Path.of(dir != null ? dir : "stubs/backend/data", name);
            return JsonParser.parseString(Files.readString(p)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend data " + name + " not found", e);
        }
    }

    String setting(String key) { return System.getProperty("backend." + key, settings.get(key).getAsString()); }
    String chapterKey() { return setting("chapterKey"); }
    static String today() { return LocalDate.now().toString(); }

    /** Wall-clock time read through java.time, which Robolectric's clock interception leaves alone. */
    static long now() { return java.time.Instant.now().toEpochMilli(); }

    // ---- accounts and tokens ----

    Account newAccount() {
        Account a = new Account(nextAccountId++);
        a.nickname = "Guest" + a.id;
        accounts.put(a.id, a);
        return a;
    }

    String issueToken(Account a) {
        String t = hex(16);
        tokens.put(t, new Object[]{a, now()});
        return t;
    }

    Account byToken(String token) {
        Object[] t = token == null ? null : tokens.get(token);
        if (t == null) return null;
        long ttl = settings.get("tokenTtlHours").getAsLong() * 3_600_000L;
        if (now() - (Long) t[1] > ttl) { tokens.remove(token); return null; }
        return (Account) t[0];
    }

    void setPassword(Account a, String password) {
        a.salt = hex(8);
        a.pwHash = sha256(a.salt + password);
    }

    boolean passwordMatches(Account a, String password) { return a.pwHash != null && a.pwHash.equals(sha256(a.salt + password)); }

    // ---- chapters, balances, unlocks ----

    Book book(int id) {
        Book b = books.get(id);
        if (b == null) throw new ApiError(BOOK_NOT_FOUND, "book not found or offline");
        return b;
    }

    static void checkChapter(Book b, int ch) {
        if (ch < 1 || ch > b.chapters()) throw new ApiError(CHAPTER_NOT_FOUND, "chapter not found");
    }

    /**
     * Unlocks one locked chapter and charges for it. type 0 coins, 1 bonus, 3 bonus first then coins;
     * anything else asks for a pass card, which nobody holds here. Returns false when it was readable.
     */
    boolean unlock(Account a, Book b, int ch, int type) {
        checkChapter(b, ch);
        if (a.canRead(b, ch)) return false;
        int price = b.price;
        switch (type) {
            case 0 -> { need(a.coins >= price); a.coins -= price; }
            case 1 -> { need(a.bonus >= price); a.bonus -= price; }
            case 3 -> { need(a.coins + a.bonus >= price); int fromBonus = Math.min(a.bonus, price); a.bonus -= fromBonus; a.coins -= price - fromBonus; }
            default -> throw new ApiError(NO_PASS_CARD, "no pass card available");
        }
        a.unlocked.add(b.id + ":" + ch);
        return true;
    }

    private static void need(boolean enough) { if (!enough) throw new ApiError(BALANCE_SHORT, "insufficient balance"); }

    /** Locked chapters from start on (all when count is -1), at most count of them. */
    List<Integer> lockedFrom(Account a, Book b, int start, int count) {
        List<Integer> out = new ArrayList<>();
        for (int ch = Math.max(1, start); ch <= b.chapters() && (count < 0 || out.size() < count); ch++)
            if (a == null ? !b.freeChapter(ch) : !a.canRead(b, ch)) out.add(ch);
        return out;
    }

    /** Registers a download ticket for the chapter file and describes it as the app's ZipUrlBean. */
    JsonObject zipUrl(String baseUrl, Book b, int ch, Integer unlockType) {
        String ticket = hex(12);
        files.put(ticket, new int[]{b.id, ch});
        byte[] zip = BackendServer.chapterZip(this, b, ch);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(zip);
        JsonObject o = new JsonObject();
        o.addProperty("chapter", ch);
        o.addProperty("name", b.titles.get(ch - 1));
        o.addProperty("url", baseUrl + "files/" + ticket + ".zip");
        o.addProperty("unzipCode", "");
        o.addProperty("crc", crc.getValue());
        o.addProperty("encryptVersion", 1);
        if (unlockType != null) o.addProperty("unlockType", unlockType);
        o.addProperty("content", fileText(b, ch)); // the same text the zip's single entry holds
        return o;
    }

    /** The chapter file's text: hex AES of the chapter's paragraphs under the file key PageLoader decrypts with (the title comes from the catalogue). */
    String fileText(Book b, int ch) { return encrypt(b.texts.get(ch - 1), setting("fileKey")); }

    // ---- reading time and reward tasks ----

    int readToday(Account a) { return a.readSeconds.getOrDefault(today(), 0); }

    /** Adds read time and pays each reading task whose time is reached today; returns the bonus paid. */
    int addReadTime(Account a, int seconds) {
        if (seconds > 0) a.readSeconds.merge(today(), Math.min(seconds, 3600), Integer::sum);
        int paid = 0;
        JsonArray tasks = settings.getAsJsonArray("readTasks");
        for (int i = 0; i < tasks.size(); i++) {
            JsonObject t = tasks.get(i).getAsJsonObject();
            if (readToday(a) >= t.get("needTime").getAsInt() && a.tasksDone.add(today() + ":" + i)) {
                a.bonus += t.get("award").getAsInt();
                paid += t.get("award").getAsInt();
            }
        }
        return paid;
    }

    /** Consecutive signed days ending at the given day. */
    int streak(Account a, LocalDate end) {
        int n = 0;
        for (LocalDate d = end; a.signDays.contains(d.toString()); d = d.minusDays(1)) n++;
        return n;
    }

    /** Signs today in (once a day): the bonus for the day's place in the sign-in cycle. */
    int signIn(Account a) {
        if (a.signDays.contains(today())) return 0;
        JsonArray cycle = settings.getAsJsonArray("signIn");
        int award = cycle.get(streak(a, LocalDate.now().minusDays(1)) % cycle.size()).getAsInt();
        a.signDays.add(today());
        a.bonus += award;
        return award;
    }

    // ---- orders ----

    Order createOrder(Account a, String productId, int chargeType, int productType, int paymentType) {
        if (product(productId) == null) throw new ApiError(PRODUCT_NOT_FOUND, "unknown product " + productId);
        Order o = new Order();
        o.orderNo = "SO" + now() + String.format("%04d", nextOrder++);
        o.userId = a.id; o.productId = productId; o.chargeType = chargeType; o.productType = productType;
        o.paymentType = paymentType; o.createdAt = now();
        orders.put(o.orderNo, o);
        return o;
    }

    JsonObject product(String productId) {
        for (String list : new String[]{"products", "vip"})
            for (JsonElement e : site.getAsJsonArray(list))
                if (e.getAsJsonObject().get("productId").getAsString().equals(productId)) return e.getAsJsonObject();
        return null;
    }

    // ---- crypto and ids ----

    /** AES/CBC/PKCS5Padding, key and IV both (key + "0"*16).substring(0,16) in UTF-8, as lowercase hex. */
    static String encrypt(String plain, String key) { return crypt(Cipher.ENCRYPT_MODE, plain, key); }

    static String decrypt(String hex, String key) { return crypt(Cipher.DECRYPT_MODE, hex, key); }

    private static String crypt(int mode, String text, String key) {
        try {
            byte[] k = (key + "0000000000000000").substring(0, 16).getBytes(StandardCharsets.UTF_8);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
            if (mode == Cipher.ENCRYPT_MODE) return HexFormat.of().formatHex(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            return new String(c.doFinal(HexFormat.of().parseHex(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("AES failed", e);
        }
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static String sha256(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    int nextLibraryId() { return nextLibraryId++; }
}
