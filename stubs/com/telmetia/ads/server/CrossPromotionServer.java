/*
 * Stand-in for the cross-promotion server (an ad service, not rebuilt) that CrossRequestUtils and FileClient talk
 * to. A plain JDK HTTP server on 127.0.0.1, in memory: what is published here is served under
 * <base>/<host package>/check_version.json ({"data":{"version":n}}), <base>/<host package>/api.json
 * ({"data":[apps]}) and <base>/files/<name> (the media files); anything else is a 404.
 */
package com.telmetia.ads.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CrossPromotionServer {

    private static final String BASE_PATH = "/promotion/";

    private final HttpServer server;
    private final Map<String, Integer> versions = new ConcurrentHashMap<>();
    private final Map<String, List<?>> apps = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /**
     * Starts on a free port of 127.0.0.1.
     */
    public CrossPromotionServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(BASE_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    /**
     * The value for the cross_app_baseurl setting.
     */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    /**
     * Publishes the promoted apps (anything Gson writes, e.g. maps of the api.json fields) for the
     * host app, under the given version.
     */
    public void publish(String hostPackage, int version, List<?> promotedApps) {
        apps.put(hostPackage, promotedApps);
        versions.put(hostPackage, version);
    }

    /**
     * Stores a media file and returns its URL.
     */
    public String putFile(String name, byte[] data) {
        files.put(name, data);
        return getBaseUrl() + "files/" + name;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
        int slash = path.indexOf('/');
        String first = slash < 0 ? path : path.substring(0, slash);
        String rest = slash < 0 ? "" : path.substring(slash + 1);
        Gson gson = new Gson();
        if (first.equals("files") && files.containsKey(rest)) {
            send(exchange, 200, "application/octet-stream", files.get(rest));
        } else if (rest.equals("check_version.json") && versions.containsKey(first)) {
            Map<String, Object> data = Collections.<String, Object>singletonMap("version", versions.get(first));
            send(exchange, 200, "application/json", gson.toJson(Collections.singletonMap("data", data))
                    .getBytes(StandardCharsets.UTF_8));
        } else if (rest.equals("api.json") && apps.containsKey(first)) {
            send(exchange, 200, "application/json", gson.toJson(Collections.singletonMap("data", apps.get(first)))
                    .getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
