/*
 * Stands in for the app's backend, which can't be had here: it answers the calls ApiService
 * declares (POST api/<name> with the presenters' JSON envelopes), the picture code at /Tool/PicCode
 * and the images, uploads, update apk and outside cert pages it hands out, from in-memory state
 * seeded from seed.json. Codes a real backend would text to a phone are printed instead.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The server; seed.json comes from the directory in system property stubs.data (default stubs/data). */
public final class BackendServer {

    private static final String HTML = "text/html; charset=utf-8", TEXT = "text/plain; charset=utf-8";
    private static final String PIC_CHARS = "ABCDEFGHJKMNPQRSTUVWXYZ23456789";
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^Content-Type:\\s*(\\S+)");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final OrderApi orders;
    private final ContentApi content;
    private final Map<String, Call.Handler> routes = new HashMap<>();

    private BackendServer(HttpServer http, ExecutorService pool, Store store) {
        this.http = http;
        this.pool = pool;
        this.store = store;
        orders = new OrderApi(store);
        content = new ContentApi(store);
        new AccountApi(store).register(routes);
        new CertApi(store).register(routes);
        content.register(routes);
        orders.register(routes);
    }

    /** Starts a server with fresh state on 127.0.0.1:port (0 picks a free port). */
    public static BackendServer start(int port) {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        Path data = Paths.get(System.getProperty("stubs.data", "stubs/data"));
        try {
            JsonObject seed = Store.readSeed(data);
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            Store store = new Store(seed, data, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-backend");
                t.setDaemon(true);
                return t;
            });
            BackendServer server = new BackendServer(http, pool, store);
            http.createContext("/", server::serve);
            http.setExecutor(pool);
            // The dispatcher thread takes its daemon flag from the thread that starts the server.
            Thread starter = new Thread(http::start, "stub-backend-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The SMS code last printed for this mobile (register, reset password), or null. */
    public String lastSmsCode(String mobile) {
        return last(store.smsCodes, mobile);
    }

    /** The picture code last drawn for this mobile, or null. */
    public String lastPicCode(String mobile) {
        return last(store.picCodes, mobile);
    }

    /** The bank payment code last printed for this bank card mobile, or null. */
    public String lastPaySmsCode(String mobile) {
        return last(store.paySmsCodes, mobile);
    }

    /** Plays the back office now: approves pending orders, confirms transfers; answers how many moved. */
    public int review() {
        synchronized (store) {
            return orders.review(true);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in backend at http://127.0.0.1:" + server.port() + "/");
        new CountDownLatch(1).await();
    }

    private String last(Map<String, Store.Code> codes, String mobile) {
        synchronized (store) {
            Store.Code c = codes.get(mobile);
            return c == null ? null : c.value;
        }
    }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            JsonObject version = store.seed.getAsJsonObject("version");
            String file = path.substring(path.lastIndexOf('/') + 1);
            Path img = path.matches("/img/[\\w.-]+") ? store.dataDir.resolve("img").resolve(file) : null;
            Call.Part upload;
            synchronized (store) {
                upload = store.uploads.get(file);
            }
            if (path.startsWith("/api/")) {
                api(ex, path.substring(5));
            } else if (path.equals("/Tool/PicCode")) {
                picCode(ex, query.getOrDefault("mobile", ""));
            } else if (img != null && Files.isRegularFile(img)) {
                send(ex, 200, "image/png", Files.readAllBytes(img));
            } else if (path.startsWith("/upload/") && upload != null) {
                send(ex, 200, upload.type, upload.bytes);
            } else if (path.equals("/" + Store.name(version, "Addr"))) {
                byte[] apk = Pages.fakeApk(Store.name(version, "VerSionNO"));
                send(ex, 200, "application/vnd.android.package-archive", apk);
            } else if (path.startsWith("/page/") && content.page(Call.toInt(path.substring(6))) != null) {
                send(ex, 200, HTML, utf8(Pages.seedPage(content.page(Call.toInt(path.substring(6))))));
            } else if (path.equals("/outside/done")) {
                send(ex, 200, HTML, utf8(Pages.done(query)));
            } else if (path.equals("/outside/carrier") || path.equals("/outside/alipay")) {
                outside(ex, path.substring(9), query);
            } else {
                send(ex, 404, TEXT, utf8("Not Found"));
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            try {
                send(ex, 500, TEXT, utf8(String.valueOf(e)));
            } catch (IOException | RuntimeException ignored) {
                // the response had already begun
            }
        } finally {
            ex.close();
        }
    }

    /** api/<name>: a JSON envelope, or multipart parts (uploadImage). */
    private void api(HttpExchange ex, String name) throws IOException {
        Call.Handler handler = routes.get(name);
        if (handler == null) {
            send(ex, 404, TEXT, utf8("Not Found"));
            return;
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, Call.Part> parts = Collections.emptyMap();
        JsonObject envelope = new JsonObject();
        if (type.toLowerCase().startsWith("multipart/")) {
            parts = multipart(body, type);
        } else if (body.length > 0) {
            try {
                JsonElement e = Store.GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
                if (e != null && e.isJsonObject()) envelope = e.getAsJsonObject();
            } catch (RuntimeException e) {
                send(ex, 400, TEXT, utf8("bad JSON"));
                return;
            }
        }
        Reply reply;
        synchronized (store) {
            orders.review(false);
            try {
                reply = handler.handle(new Call(store, envelope, parts));
            } catch (Call.Refusal r) {
                reply = Reply.fail(r.getMessage());
            }
        }
        send(ex, 200, "application/json; charset=utf-8", utf8(Store.GSON.toJson(reply.json)));
    }

    /** GET or POST /Tool/PicCode?mobile=&rand=: a new 4-character code for the mobile, as a PNG. */
    private void picCode(HttpExchange ex, String mobile) throws IOException {
        if (!Store.isMobile(mobile)) {
            send(ex, 400, TEXT, utf8("mobile required"));
            return;
        }
        StringBuilder code = new StringBuilder();
        synchronized (store) {
            for (int i = 0; i < 4; i++) code.append(PIC_CHARS.charAt(store.random.nextInt(PIC_CHARS.length())));
            store.picCodes.put(mobile, new Store.Code(code.toString()));
        }
        System.out.println("PicCode for " + mobile + ": " + code);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        send(ex, 200, "image/png", Pages.picCode(code.toString()));
    }

    /** The stand-in outside cert pages; a POST body is a url-encoded form. */
    private void outside(HttpExchange ex, String kind, Map<String, String> query) throws IOException {
        boolean post = "POST".equalsIgnoreCase(ex.getRequestMethod());
        Map<String, String> params = new LinkedHashMap<>(query);
        if (post) params.putAll(form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
        String[] answer;
        synchronized (store) {
            answer = Pages.outside(store, kind, post, params);
        }
        if (answer[0].equals("302")) ex.getResponseHeaders().set("Location", answer[1]);
        send(ex, Integer.parseInt(answer[0]), HTML, answer[0].equals("302") ? new byte[0] : utf8(answer[1]));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A query string or url-encoded form, decoded. */
    private static Map<String, String> form(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, Call.Part> multipart(byte[] body, String contentType) {
        Map<String, Call.Part> parts = new HashMap<>();
        Matcher b = BOUNDARY.matcher(contentType);
        if (!b.find()) return parts;
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = {'\r', '\n', '\r', '\n'};
        for (int at = indexOf(body, delimiter, 0); at >= 0; ) {
            int start = at + delimiter.length + 2;                 // past the delimiter's CRLF
            int next = indexOf(body, delimiter, start), headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher name = NAME.matcher(head), file = FILE_NAME.matcher(head), type = PART_TYPE.matcher(head);
            if (name.find()) {
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                parts.put(name.group(1), new Call.Part(file.find() ? file.group(1) : null,
                        type.find() ? type.group(1) : null, content));
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
