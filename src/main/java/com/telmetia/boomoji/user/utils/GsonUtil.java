/*
 * Builds one Gson at class load; get returns that same instance on every call.
 */
package com.telmetia.boomoji.user.utils;

import com.google.gson.Gson;

/**
 * One shared Gson.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static Gson get() {
        return GSON;
    }
}
