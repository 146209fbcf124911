// Stand-in for com.lzy.okgo.OkGo of OkGo 2.x (not served), handed on to the served okhttp3 3.12: requests really go
// over HTTP, with the timeouts, cookie store and logging set here. Callbacks come on the main thread.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.request.GetRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo {
    private static Application sContext;
    private static OkGo sInstance;

    private final Handler mDelivery = new Handler(Looper.getMainLooper());
    private final OkHttpClient.Builder mBuilder = new OkHttpClient.Builder();
    private OkHttpClient mClient;

    public static void init(Application app) {
        sContext = app;
    }

    public static Context getContext() {
        return sContext;
    }

    public static synchronized OkGo getInstance() {
        if (sInstance == null) {
            sInstance = new OkGo();
        }
        return sInstance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    /** Logs each request and its answer at level under tag; failures too when isLogException. */
    public OkGo debug(String tag, final Level level, final boolean isLogException) {
        final Logger logger = Logger.getLogger(tag);
        return change(mBuilder.addInterceptor(chain -> {
            Request request = chain.request();
            logger.log(level, "--> " + request.method() + " " + request.url());
            try {
                Response response = chain.proceed(request);
                logger.log(level, "<-- " + response.code() + " " + request.url());
                return response;
            } catch (IOException e) {
                if (isLogException) {
                    logger.log(level, "<-- failed " + request.url(), e);
                }
                throw e;
            }
        }));
    }

    public OkGo setConnectTimeout(long connectTimeout) {
        return change(mBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS));
    }

    public OkGo setReadTimeOut(long readTimeOut) {
        return change(mBuilder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS));
    }

    public OkGo setWriteTimeOut(long writeTimeout) {
        return change(mBuilder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS));
    }

    /** NO_CACHE, the only mode, caches nothing: every request goes to the server. */
    public OkGo setCacheMode(CacheMode cacheMode) {
        return this;
    }

    /** Without a cache there is nothing for a cache time to apply to. */
    public OkGo setCacheTime(long cacheTime) {
        return this;
    }

    public OkGo setCookieStore(PersistentCookieStore cookieStore) {
        return change(mBuilder.cookieJar(cookieStore));
    }

    private synchronized OkGo change(OkHttpClient.Builder builder) {
        mClient = null;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            mClient = mBuilder.build();
        }
        return mClient;
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    /** Cancels the waiting and running requests made with this tag; their callbacks are not called. */
    public void cancelTag(Object tag) {
        OkHttpClient client = getOkHttpClient();
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
