// Stand-in for com.lzy.okgo.cookie.store.PersistentCookieStore of OkGo 2.x (not served): the cookies of the app's
// requests, kept across starts in the shared preferences of the context given to OkGo.init (cookies that end with
// the session are kept in memory only).
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieJar {
    private static final String KEY_COOKIES = "cookies";

    private final SharedPreferences mPrefs;
    private final Map<String, Cookie> mCookies = new LinkedHashMap<>();

    public PersistentCookieStore() {
        mPrefs = OkGo.getContext().getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
        for (String saved : mPrefs.getStringSet(KEY_COOKIES, new HashSet<String>())) {
            int tab = saved.indexOf('\t');
            HttpUrl url = HttpUrl.parse("http://" + saved.substring(0, tab) + "/");
            Cookie cookie = url == null ? null : Cookie.parse(url, saved.substring(tab + 1));
            if (cookie != null) {
                mCookies.put(key(cookie), cookie);
            }
        }
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() <= now) {
                mCookies.remove(key(cookie));
            } else {
                mCookies.put(key(cookie), cookie);
            }
        }
        Set<String> saved = new HashSet<>();
        for (Cookie cookie : mCookies.values()) {
            if (cookie.persistent()) {
                saved.add(cookie.domain() + "\t" + cookie);
            }
        }
        mPrefs.edit().putStringSet(KEY_COOKIES, saved).apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        long now = System.currentTimeMillis();
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : mCookies.values()) {
            if (cookie.expiresAt() > now && cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }
}
