/*
 * Stand-in for the app's own backend, which can't be had: the account server (Constant's api/...
 * and upload/... urls), the user and friend services (UserService, FriendService), the
 * subscription and release-check services (SubService, CheckReleaseService), the statistics
 * service, the coin server (PayServer, TigerService) and the file server. A plain JDK HTTP server on 127.0.0.1 that keeps everything in
 * memory and does the work, so what one call stores the next reads. The app is pointed at it by the
 * Java system property boomoji.server.url = getUrl(): BooRepository and the OkGo stand-in then send
 * every hard-coded host here and keep the path.
 *
 * Each area registers its endpoints in its constructor with on(method, path, endpoint); a new area
 * is a class like StatisticsArea and one more line in install().
 */
package com.telmetia.boomoji.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telmetia.boomoji.config.Constant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BooServer {

    /**
     * Answers one request with an object written as JSON, a byte[] (a file), or null (404).
     */
    public interface Endpoint {
        Object answer(Request request) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger fileCount = new AtomicInteger();
    final List<JsonObject> fcmTokens = new CopyOnWriteArrayList<>();

    AccountArea accounts;
    SubscriptionArea subscriptions;
    StatisticsArea statistics;
    ResourceArea resources;
    CoinArea coins;
    LensArea lenses;

    /**
     * Starts on the given port of 127.0.0.1 (0: a free one).
     */
    public BooServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "BooServer");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::serve);
        install();
        server.start();
    }

    private void install() {
        on("GET", "/files/*", request -> files.get(request.path().substring("/files/".length())));
        // the pages that the app links to (Constant.BOOMOJITERMURL, Constant.BOOMOJIPRIVACYURL)
        on("GET", "/terms.html", request -> page("Terms of Service"));
        on("GET", "/privacy.html", request -> page("Privacy Policy"));
        accounts = new AccountArea(this);
        subscriptions = new SubscriptionArea(this);
        statistics = new StatisticsArea(this);
        resources = new ResourceArea(this);
        coins = new CoinArea(this);
        lenses = new LensArea(this);
    }

    /**
     * The value for the boomoji.server.url setting.
     */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Forgets everything stored (accounts, files, settings...), as if just started.
     */
    public synchronized void reset() {
        endpoints.clear();
        files.clear();
        fcmTokens.clear();
        install();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Serves method + path by endpoint. A path ending in "/*" serves everything below it.
     */
    public void on(String method, String path, Endpoint endpoint) {
        endpoints.put(method + " " + path, endpoint);
    }

    /**
     * Stores a file and returns the url it is downloaded from.
     */
    public String putFile(String name, byte[] data) {
        String key = fileCount.incrementAndGet() + "/" + name;
        files.put(key, data);
        return getUrl() + "files/" + key;
    }

    /**
     * Publishes a catalog of the resource server ("sticker", "theater", "game", "photobooth/types",
     * "photobooth" (the items, as groups with their "type"), "photobooth/sys", the avatar editor's
     * features "character" and "store", "greeting", the campaign "greeting/activity", the home
     * screen's "uires" and the "Profilephoto" groups) in the given version:
     * data is the JSON array its list answers.
     */
    public void publishResources(String catalog, int version, String data) {
        resources.publish(catalog, version, new JsonParser().parse(data).getAsJsonArray());
    }

    /**
     * Stores a resource archive under the name the app builds for the source-file host
     * (/srcfile/<name>).
     */
    public void putSourceFile(String name, byte[] data) {
        resources.putSourceFile(name, data);
    }

    /**
     * The release the release check answers for bundleId (the app's package name): the release
     * type, the price type, and the normal and favorable (discount) subscription product ids and
     * statistic keys. Without one the check answers no data.
     */
    public void setRelease(String bundleId, int type, int priceType, String normalProductId, String favorableProductId,
                           String normalStatisticKey, String favorableStatisticKey) {
        subscriptions.setRelease(bundleId, type, priceType, normalProductId, favorableProductId,
                normalStatisticKey, favorableStatisticKey);
    }

    /**
     * The newest release the account server announces (versionCode 0 until one is set).
     */
    public void setAppVersion(int versionCode, String versionName) {
        accounts.appVersion = json("version_code", versionCode, "version_name", versionName);
    }

    /**
     * The code sent to email by the last "send email code" (the stand-in's mailbox), or null.
     */
    public String getEmailCode(String email) {
        return accounts.emailCode(email);
    }

    /**
     * The FCM tokens synced so far (the request bodies, oldest first; the account server's carry the
     * signed-in user's booid).
     */
    public List<JsonObject> getFcmTokens() {
        return new ArrayList<>(fcmTokens);
    }

    /**
     * Publishes an AR lens of the camera: its bundle and icon become files; lock is 0 (free), 1
     * (until Boo is activated) or 4 (subscribers). A newly published lens is marked new.
     */
    public void addLens(String id, String name, String type, int lock, byte[] bundle, byte[] icon) {
        lenses.lenses.add(json("id", id, "name", name, "type", type, "lock", lock, "is_new", 1, "extra_info", "",
                "bundle_url", putFile(id + ".bundle", bundle), "icon", putFile(id + ".png", icon)));
    }

    /**
     * The statistics records uploaded so far, oldest first.
     */
    public List<String> getStatistics() {
        return new ArrayList<>(statistics.uploads);
    }

    /**
     * A user's BooCoins balance on the coin server.
     */
    public void setCoins(String booid, long coins) {
        this.coins.setCoins(booid, coins);
    }

    public long getCoins(String booid) {
        return coins.getCoins(booid);
    }

    /**
     * A user's treasure boxes, in the shape the coin server answers (TreasureBoxModel's data); box
     * one opens left_sec seconds from now.
     */
    public void setTreasureBoxes(String booid, String data) {
        coins.setTreasureBoxes(booid, data);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        Endpoint endpoint = find(exchange.getRequestMethod(), request.path());
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            Object answer = endpoint == null ? null : endpoint.answer(request);
            if (answer == null) {
                status = 404;
                body = GSON.toJson(reply(404, "not found")).getBytes(StandardCharsets.UTF_8);
            } else if (answer instanceof byte[]) {
                type = request.path().endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
                body = (byte[]) answer;
            } else {
                body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            body = GSON.toJson(reply(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] page(String title) {
        return ("<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>This page stands in for the service's " + title.toLowerCase() + ".</p></body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    private Endpoint find(String method, String path) {
        Endpoint endpoint = endpoints.get(method + " " + path);
        for (String prefix = path; endpoint == null && prefix.lastIndexOf('/') > 0; ) {
            prefix = prefix.substring(0, prefix.lastIndexOf('/'));
            endpoint = endpoints.get(method + " " + prefix + "/*");
        }
        return endpoint;
    }

    /**
     * {"code": code, "data": data}, the envelope of most replies.
     */
    static Map<String, Object> reply(int code, Object data) {
        return json("code", code, "data", data);
    }

    /**
     * A JSON object of the given keys and values, in order.
     */
    static Map<String, Object> json(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * JSON of value, AES-encrypted with the app's key as KeyAes does (AES/ECB/PKCS5, Base64).
     */
    static String seal(Object value) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE)
                .doFinal(GSON.toJson(value).getBytes(StandardCharsets.UTF_8)));
    }

    static String open(String data) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Constant.AES256KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }

    /**
     * The string value of key in object, or null.
     */
    static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /**
     * One request: its path (decoded, as the app wrote it), query, headers and body.
     */
    public static class Request {

        private final HttpExchange exchange;
        private final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            body = bytes.toByteArray();
        }

        public String path() {
            return exchange.getRequestURI().getPath();
        }

        /**
         * The values of a query parameter, in order (none: empty).
         */
        public List<String> queries(String name) throws IOException {
            List<String> values = new ArrayList<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int eq = pair.indexOf('=');
                if (URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8").equals(name)) {
                    values.add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            return values;
        }

        public String query(String name) throws IOException {
            List<String> values = queries(name);
            return values.isEmpty() ? null : values.get(0);
        }

        /**
         * The token of an "Authorization: Bearer <token>" header, or null.
         */
        public String bearer() {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            return authorization == null || !authorization.startsWith("Bearer ")
                    ? null : authorization.substring("Bearer ".length()).trim();
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /**
         * The body as a JSON object ({} when it is empty or not an object).
         */
        public JsonObject json() {
            JsonElement element = body.length == 0 ? null : new JsonParser().parse(text());
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        /**
         * The body of the account server: {"data": AES of a JSON object}, opened. A body without
         * that envelope is read as it is.
         */
        public JsonObject sealed() throws Exception {
            JsonObject json = json();
            JsonElement data = json.get("data");
            if (data != null && data.isJsonPrimitive()) {
                return new JsonParser().parse(open(data.getAsString())).getAsJsonObject();
            }
            return json;
        }

        /**
         * The parts of a multipart/form-data body by name; a part's bytes are its content.
         */
        public Map<String, Part> parts() {
            Map<String, Part> parts = new HashMap<>();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            int at = type == null ? -1 : type.indexOf("boundary=");
            if (at < 0) {
                return parts;
            }
            byte[] boundary = ("\r\n--" + type.substring(at + "boundary=".length()).replace("\"", ""))
                    .getBytes(StandardCharsets.ISO_8859_1);
            byte[] data = new byte[body.length + 2];
            data[0] = '\r';
            data[1] = '\n';
            System.arraycopy(body, 0, data, 2, body.length);
            int start = indexOf(data, boundary, 0);
            while (start >= 0) {
                int headersStart = start + boundary.length + 2;
                int next = indexOf(data, boundary, headersStart);
                int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                if (next < 0 || headersEnd < 0 || headersEnd > next) {
                    break;
                }
                String headers = new String(data, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                byte[] content = new byte[next - headersEnd - 4];
                System.arraycopy(data, headersEnd + 4, content, 0, content.length);
                String name = attribute(headers, "name");
                if (name != null) {
                    parts.put(name, new Part(attribute(headers, "filename"), content));
                }
                start = next;
            }
            return parts;
        }

        private static String attribute(String headers, String name) {
            int at = headers.indexOf(" " + name + "=\"");
            if (at < 0) {
                at = headers.indexOf(";" + name + "=\"");
            }
            if (at < 0) {
                return null;
            }
            int from = at + name.length() + 3;
            return headers.substring(from, headers.indexOf('"', from));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            for (int i = from; i <= data.length - pattern.length; i++) {
                int j = 0;
                while (j < pattern.length && data[i + j] == pattern[j]) {
                    j++;
                }
                if (j == pattern.length) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * One part of a multipart body: its file name (null for a plain field) and content.
     */
    public static class Part {

        public final String filename;
        public final byte[] content;

        Part(String filename, byte[] content) {
            this.filename = filename;
            this.content = content;
        }
    }
}
