package com.telmetia.boomoji.user.utils;

/**
 * JSON text to model objects.
 */
public class JSONUtils {

    /**
     * Parses json into a classOfT; JSON keys match the model's field names.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GsonUtil.get().fromJson(json, classOfT);
    }
}
