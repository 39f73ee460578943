// A small stand-in for the app's backend (stubs/backend): a JDK HTTP server on 127.0.0.1 that serves
// the request paths of app.api.BookService exactly as that interface declares them. The paths are read
// from BookService's own @GET/@POST annotations by reflection at start-up and mapped to handlers by
// method name (Api); replies are HttpResponse {code, msg, data} (code 0 = success) written with Gson.
// It also serves the chapter files that chapter replies point at, small generated PNG images, uploaded
// images, and the payment providers' stand-in pay pages (Api.payPage).
package backend;

import backend.Store.ApiError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Runs an HTTP server on the loopback address and takes its API routes from the GET and POST
 * annotations on BookService, found by reflection when the server starts. Each API request is
 * matched to a route and parsed into an Api.Req from the query, a JSON, urlencoded or multipart
 * body, and the token and device headers. Api runs it while holding the Store lock, and the result
 * or ApiError is wrapped as {code, msg, data}. Image, upload, chapter-zip and pay-page paths are
 * answered before route lookup. All accounts, orders and uploads live only in memory while the
 * process runs.
 */
public final class BackendServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store = new Store();
    private final Api api = new Api(store);
    /** Request path (as written in BookService) -> the BookService method names declared on it. */
    private final Map<String, List<String>> routes = new LinkedHashMap<>();

    private BackendServer(int port) throws IOException {
        readRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stub"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start on port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Port from the first argument, else -Dbackend.port, else 8089; runs until killed. */
    public static void main(String[] args) throws InterruptedException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "8089"));
        BackendServer s = start(port);
        System.out.println("backend stand-in listening on " + s.baseUrl() + " (" + s.routes.size() + " BookService paths)");
        Thread.currentThread().join();
    }

    /** BookService methods that have a handler here, and those that answer "not supported". */
    public SortedMap<String, Boolean> coverage() {
        SortedMap<String, Boolean> m = new TreeMap<>();
        routes.values().forEach(names -> names.forEach(n -> m.put(n, api.has(n))));
        return m;
    }

    private void readRoutes() {
        Class<?> service;
        try {
            service = Class.forName("app.api.BookService", false, BackendServer.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("app.api.BookService must be on the classpath", e);
        }
        for (Method m : service.getDeclaredMethods()) {
            for (Annotation a : m.getAnnotations()) {
                String type = a.annotationType().getName();
                if (!type.equals("retrofit2.http.GET") && !type.equals("retrofit2.http.POST")) continue;
                try {
                    String path = (String) a.annotationType().getMethod("value").invoke(a);
                    routes.computeIfAbsent(path, k -> new ArrayList<>()).add(m.getName());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        if (routes.isEmpty()) throw new IllegalStateException("no @GET/@POST paths found on app.api.BookService");
    }

    private List<String> route(String path) {
        List<String> names = routes.get(path);
        if (names != null) return names;
        for (Map.Entry<String, List<String>> e : routes.entrySet()) // tolerate a base URL with a path prefix
            if (path.endsWith("/" + e.getKey())) return e.getValue();
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            // The real backend serves web pages here, but this server has only one placeholder
            // page. Its script's only job is to forward a paymentPage hash route to the local pay/
            // path.
            if (path.isEmpty() || path.equals("index.html")) {
                send(ex, 200, "text/html; charset=utf-8", ("<!doctype html><meta charset=utf-8><title>Rewards</title>"
                        + "<body style='font-family:sans-serif'><h3>Rewards</h3><p>The web pages of the real backend are not part of this stand-in.</p>"
                        + "<script>var pay = location.hash.match(/^#\\/paymentPage\\?(.*)/); if (pay) location.replace('pay/Adyen?' + pay[1]);</script>")
                        .getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("img/") && path.endsWith(".png")) { send(ex, 200, "image/png", png(path)); return; }
            if (path.startsWith("upload/")) {
                byte[] img;
                synchronized (store) { img = store.uploads.get(path.substring(7)); }
                if (img == null) send(ex, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "image/" + Api.imageType(img), img);
                return;
            }
            if (path.startsWith("files/") && path.endsWith(".zip")) {
                int[] f;
                synchronized (store) { f = store.files.get(path.substring(6, path.length() - 4)); }
                if (f == null) { send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8)); return; }
                send(ex, 200, "application/zip", chapterZip(store, store.books.get(f[0]), f[1]));
                return;
            }
            if (path.startsWith("pay/")) { // a provider's pay page (Api.payPage)
                String page;
                synchronized (store) { page = api.payPage(path.substring(4), request(ex)); }
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            List<String> names = route(path);
            if (names == null) { reply(ex, 404, 404, "unknown path " + path, null); return; }
            String name = names.stream().filter(api::has).findFirst().orElse(names.get(0));
            Api.Req req = request(ex);
            Object data;
            synchronized (store) {
                data = api.call(name, req);
            }
            reply(ex, 200, 0, "success", data);
        } catch (ApiError e) {
            reply(ex, 200, e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, 500, "server error: " + e, null);
        } finally {
            ex.close();
        }
    }

    private Api.Req request(HttpExchange ex) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), query);
        byte[] raw = ex.getRequestBody().readAllBytes();
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        String type = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("");
        JsonObject body = null;
        Map<String, byte[]> files = new LinkedHashMap<>();
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(raw, type, query, files);
        } else if (text.startsWith("{")) {
            try { body = JsonParser.parseString(text).getAsJsonObject(); } catch (RuntimeException e) { throw new ApiError(Store.BAD_REQUEST, "body is not valid JSON"); }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(text, query);
        }
        String token = header(ex, "token");
        if (token == null && header(ex, "Authorization") != null) token = header(ex, "Authorization").replaceFirst("(?i)^Bearer\\s+", "");
        String device = Optional.ofNullable(header(ex, "device")).orElse(header(ex, "deviceId"));
        Api.Req req = new Api.Req(store, query, body, token, device, baseUrl(), ex.getRemoteAddress().getAddress().getHostAddress());
        req.files = files;
        return req;
    }

    /** multipart/form-data: parts with a file name go to files (by part name) as bytes, the others to form as text. */
    private static void parseMultipart(byte[] raw, String type, Map<String, String> form, Map<String, byte[]> files) {
        String boundary = type.replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = "\r\n" + new String(raw, StandardCharsets.ISO_8859_1); // one char a byte, so the parts keep their bytes
        for (String part : text.split(java.util.regex.Pattern.quote("\r\n--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue; // the preamble and the closing "--"
            String headers = part.substring(0, head), name = disposition(headers, "name"), file = disposition(headers, "filename");
            byte[] value = part.substring(head + 4).getBytes(StandardCharsets.ISO_8859_1);
            if (name == null) continue;
            if (file != null) files.put(name, value); else form.put(name, new String(value, StandardCharsets.UTF_8));
        }
    }

    private static String disposition(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null || v.isBlank() ? null : v.trim();
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int status, int code, String msg, Object data) throws IOException {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        JsonElement d = Api.tree(data);
        env.add("data", d);
        send(ex, status, "application/json; charset=utf-8", Api.GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    /** The chapter download: a zip with one entry, "<bookId>_<chapter>.txt", holding Store.fileText. */
    static byte[] chapterZip(Store store, Store.Book b, int ch) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                ZipEntry e = new ZipEntry(b.id + "_" + ch + ".txt");
                e.setTime(315532800000L); // fixed, so the same chapter always gives the same bytes and CRC
                z.putNextEntry(e);
                z.write(store.fileText(b, ch).getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain two-tone PNG whose colour follows the path: covers, banners, backgrounds, icons. */
    static byte[] png(String path) {
        int w = 120, h = 160;
        if (path.contains("banner") || path.contains("event")) { w = 360; h = 140; }
        else if (path.contains("/bg/") || path.contains("genre")) { w = 64; h = 64; }
        int hash = path.hashCode(), r = 80 + (hash & 0x7f), g = 80 + ((hash >> 8) & 0x7f), bl = 80 + ((hash >> 16) & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            boolean band = y > h * 2 / 3;
            for (int x = 0; x < w; x++) { raw.write(band ? r / 2 : r); raw.write(band ? g / 2 : g); raw.write(band ? bl / 2 : bl); }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) idat.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
