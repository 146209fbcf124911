/*
 * Shares one Gson instance across calls. Gson is thread-safe, so concurrent fromJson calls need no
 * locking.
 */
package com.telmetia.ads.net.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * JSON解析工具
 */
public class JSONUtils {

    private static final Gson gson = new Gson();

    /**
     * An empty string gives null.
     */
    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return gson.fromJson(json, typeToken.getType());
    }
}
