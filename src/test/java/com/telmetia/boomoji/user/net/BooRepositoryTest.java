/*
 * Tests BooRepository's server override. When the SERVER_URL_PROPERTY system property is set,
 * replaceHost swaps the scheme, host and port of absolute URLs and keeps their path and query. A
 * local HttpServer then checks that a Retrofit service built from a BooRepository subclass sends
 * its requests there. The subclass's base path must survive, and the answers must parse both as a
 * fastjson JSONObject and as a model class. tearDown clears the property and stops the server, so
 * later tests see no override.
 */
package com.telmetia.boomoji.user.net;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

@RunWith(RobolectricTestRunner.class)
public class BooRepositoryTest {

    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty(BooRepository.SERVER_URL_PROPERTY);
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void serverSettingReplacesOnlySchemeHostAndPort() {
        // With the property unset, the URL is returned unchanged.
        assertEquals("https://res.app.example/v2/", BooRepository.replaceHost("https://res.app.example/v2/"));
        System.setProperty(BooRepository.SERVER_URL_PROPERTY, "http://127.0.0.1:8089/");
        assertEquals("http://127.0.0.1:8089/v2/", BooRepository.replaceHost("https://res.app.example/v2/"));
        assertEquals("http://127.0.0.1:8089/api/login?x=1", BooRepository.replaceHost("https://api.app.example:8443/api/login?x=1"));
        // A URL with no path becomes the server's root "/".
        assertEquals("http://127.0.0.1:8089/", BooRepository.replaceHost("https://coins.shop.example"));
        // A relative path has no host to replace, so it passes through unchanged.
        assertEquals("relative/path", BooRepository.replaceHost("relative/path"));
    }

    /**
     * The two methods share one path and differ only in return type. This checks both the
     * JSONObject parsing and the model parsing.
     */
    interface CheckApi {
        @GET("api/app_check_v2")
        Observable<JSONObject> check(@Query("version") String version);

        @GET("api/app_check_v2")
        Observable<Info> checkModel(@Query("version") String version);
    }

    /**
     * Public fields let the JSON converter fill in code and data.price_type directly.
     */
    public static class Info {
        public int code;
        public Data data;

        public static class Data {
            public int price_type;
        }
    }

    static class CheckService extends BooRepository {
        @Override
        protected String getBaseUrl() {
            return "https://subscription-api.example/base/";
        }

        CheckApi api() {
            return baseRetrofit().create(CheckApi.class);
        }
    }

    @Test
    public void servicesReachTheConfiguredServerAndParseFastjsonAndModels() throws Exception {
        final List<String> paths = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The handler runs on the server's thread, so paths is a CopyOnWriteArrayList.
            paths.add(exchange.getRequestURI().toString());
            byte[] body = "{\"code\":200,\"data\":{\"price_type\":2}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(BooRepository.SERVER_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());

        CheckApi api = new CheckService().api();
        // blockingFirst waits for the HTTP answer, so the assertions run after it arrives.
        JSONObject json = api.check("3.3.0").blockingFirst();
        assertEquals(200, json.getIntValue("code"));
        assertEquals(2, json.getJSONObject("data").getIntValue("price_type"));
        Info info = api.checkModel("3.3.1").blockingFirst();
        assertEquals(2, info.data.price_type);
        assertEquals("/base/api/app_check_v2?version=3.3.0", paths.get(0));
        assertEquals("/base/api/app_check_v2?version=3.3.1", paths.get(1));
    }
}
