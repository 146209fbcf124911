package com.telmetia.boomoji.utils.generalutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the old screens (keyboard hints, gif list, reset-password data), in their own
 * preference file.
 */
public class PrefUtils {

    private static final String FILE_NAME = "boomoji_config";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void removeString(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }
}
