package com.telmetia.boomoji.user.net;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Base of the Retrofit services. A service names its base url (with the trailing slash Retrofit
 * needs) and builds its API proxy from baseRetrofit(). Bodies are read and written with fastjson,
 * so both plain models and fastjson JSONObjects work; calls may return Call or Observable.
 */
public abstract class BooRepository {

    /**
     * The setting that points the app's hard-coded server hosts at another server.
     */
    public static final String SERVER_URL_PROPERTY = "boomoji.server.url";

    private static OkHttpClient sClient;

    protected abstract String getBaseUrl();

    protected Retrofit baseRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(replaceHost(getBaseUrl()))
                .client(client())
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The "data" object of a code 200 answer; any other code gives an empty object.
     */
    protected static Observable<JSONObject> versionData(Observable<JSONObject> answer) {
        return answer.map(json -> json.getIntValue("code") == 200 && json.getJSONObject("data") != null
                ? json.getJSONObject("data") : new JSONObject());
    }

    /**
     * The "data" array of a code 200 answer; another code, or no "data" array, ends in an error
     * with the server's errmsg.
     */
    protected static Observable<JSONArray> dataArray(Observable<JSONObject> answer) {
        return answer.flatMap(json -> json.getIntValue("code") == 200 && json.getJSONArray("data") != null
                ? Observable.just(json.getJSONArray("data"))
                : Observable.<JSONArray>error(new Exception(json.getString("errmsg"))));
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    /**
     * url with its scheme://host[:port] replaced by the boomoji.server.url setting, keeping path
     * and query ("https://a.example/v2/x?y=1" with "http://127.0.0.1:8089/" gives
     * "http://127.0.0.1:8089/v2/x?y=1"). Without the setting, or for a url without a host, url
     * is returned as it is.
     */
    public static String replaceHost(String url) {
        String server = System.getProperty(SERVER_URL_PROPERTY);
        if (url == null || server == null || server.trim().isEmpty()) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int pathStart = scheme + 3;
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
            pathStart++;
        }
        server = server.trim();
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        String rest = url.substring(pathStart);
        if (!rest.startsWith("/")) {
            rest = "/" + rest;
        }
        return server + rest;
    }
}
