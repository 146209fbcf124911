/*
 * Sends GET and POST requests to the account server and hands the outcome to a
 * MyHttpUtilsInterface. Each public method builds an OkHttp request with request(), which rewrites
 * the host through BooRepository.replaceHost and adds the token when one is given. send() queues
 * that request, and its answer is turned into callback calls posted through the one main-looper
 * handler. A non-2xx answer is reported as an IOException carrying the status code and the body.
 */
package com.telmetia.boomoji.utils.okgoutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.telmetia.boomoji.user.net.BooRepository;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests to the account server. Each call runs in the background; the callbacks come on the
 * main thread: onStart, then onSuccess with the body of a 2xx answer or onError, then onAfter.
 * The token is sent as the Authorization header as given (callers pass "Bearer ..."). Requests go
 * through OkGo's client, with its timeouts, tagged with the context (OkGo.cancelTag cancels them);
 * onStart gets no OkGo request object.
 */
public class MyHttpUtils {

    private static final String TAG = "MyHttpUtils";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;

    public MyHttpUtils(Context context) {
        mContext = context;
    }

    /**
     * GET url; params, when not empty, is added as the query string.
     */
    public void getUtils(String url, String params, String token, MyHttpUtilsInterface callback) {
        // Picks the separator from the url, so "a?x=1" with "y=2" gives "a?x=1&y=2" and "a" gives
        // "a?y=2". A null or empty params leaves the url as it is.
        String fullUrl = params == null || params.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + params;
        send(request(fullUrl, token).get(), callback);
    }

    public void postJsonUtils(String url, JSONObject json, MyHttpUtilsInterface callback) {
        postJsonWithTokenUtils(url, json, null, callback);
    }

    public void postJsonWithTokenUtils(String url, JSONObject json, String token, MyHttpUtilsInterface callback) {
        // The json must not be null, because toString() is called on it directly.
        postStringWithTokenUtils(url, json.toString(), token, callback);
    }

    public void postStringUtils(String url, String body, MyHttpUtilsInterface callback) {
        postStringWithTokenUtils(url, body, null, callback);
    }

    public void postStringWithTokenUtils(String url, String body, String token, MyHttpUtilsInterface callback) {
        send(request(url, token).post(RequestBody.create(JSON, body)), callback);
    }

    private static Request.Builder request(String url, String token) {
        Request.Builder builder = new Request.Builder().url(BooRepository.replaceHost(url));
        // With a null token no Authorization header is sent at all.
        if (token != null) {
            builder.header("Authorization", token);
        }
        return builder;
    }

    private void send(Request.Builder request, final MyHttpUtilsInterface callback) {
        // onStart runs synchronously in the calling thread, before the call is queued.
        callback.onStart(null);
        OkGo.getInstance().getOkHttpClient().newCall(request.tag(mContext).build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // On a transport failure there is no response, so onError gets null for it and
                // onAfter gets null data.
                Log.e(TAG, call.request().url() + ": " + e);
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                        callback.onAfter(null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                String body = null;
                IOException error = null;
                try {
                    // The body is read in full before the response is closed. The finally block
                    // releases the connection even when reading throws, and a missing body counts
                    // as "".
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    error = e;
                } finally {
                    response.close();
                }
                // A read error wins over the status. A non-2xx answer with a readable body
                // becomes, for example, "HTTP 404 <body>", and onAfter still receives that body.
                if (error == null && !response.isSuccessful()) {
                    error = new IOException("HTTP " + response.code() + " " + body);
                }
                final String data = body;
                final IOException e = error;
                post(new Runnable() {
                    @Override
                    public void run() {
                        // In either branch onAfter follows, so its data can be non-null even when
                        // an error is passed.
                        if (e == null) {
                            callback.onSuccess(data, call, response);
                        } else {
                            callback.onError(call, response, e);
                        }
                        callback.onAfter(data, e);
                    }
                });
            }
        });
    }

    /**
     * Runnables run on the main looper in the order they were posted.
     */
    private void post(Runnable runnable) {
        mHandler.post(runnable);
    }
}
