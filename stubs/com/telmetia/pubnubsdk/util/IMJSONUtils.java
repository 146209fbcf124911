// Stand-in for com.telmetia.pubnubsdk.util.IMJSONUtils of the maker's IM SDK (not had): JSON of IM objects, by Gson.
package com.telmetia.pubnubsdk.util;

import com.google.gson.Gson;

public class IMJSONUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object, Class<?> type) {
        return GSON.toJson(object, type);
    }
}
