/*
 * Wraps one private SharedPreferences file behind get/set pairs for strings, ints, longs and
 * booleans. The keys are the KEY_ constants and names declared here plus the LocalData keys in
 * Constant. Each setter commits through apply(), so later reads in the process see the new value
 * at once while the disk write happens in the background.
 */
package com.telmetia.boomoji.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's small key-value store, kept in one SharedPreferences file. A key that was never set
 * reads as "", -1, -1L or false.
 */
public class LocalData {

    /**
     * Every instance opens the file by this name, so instances made from different contexts read
     * and write the same values.
     */
    private static final String FILE_NAME = "boomoji_local_data";

    public static final String KEY_USE_TOKEN = "key_use_token";
    public static final String KEY_USE_ACCOUNT = "key_use_account";
    public static final String KEY_USE_PHONE = "key_use_phone";
    public static final String KEY_USER_AVART = "key_user_avart";
    public static final String KEY_CURRENT_TIME = "key_current_time";
    public static final String KEY_HASBOO = "key_has_boo";
    public static final String KEY_HASSHOWVIDEO = "key_has_show_video";
    public static final String KEY_OK_KEYBOARD = "key_ok_keyboard";
    public static final String KEY_POINT_KEYBOARD = "key_point_keyboard";
    public static final String KEY_SCENARIO_NAME = "key_scenario_name";
    public static final String KEY_SHARE_COUNT = "key_share_count";
    public static final String KEY_UPDATAFCM = "key_update_fcm";
    public static final String ACTIVITYBOO = "activity_boo";
    public static final String ACTIVITY_SUB = "activity_sub";
    public static final String HOME_RES_VERSION = "home_res_version";
    public static final String PHOTO_BOOTH_RES_VERSION = "photo_booth_res_version";
    public static final String PHOTO_BOOTH_MODEL_RES_VERSION = "photo_booth_model_res_version";

    private final SharedPreferences mPreferences;

    public LocalData(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        mPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public void setString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * A stored -1 cannot be told from a missing key. Reading a key under another type than the one
     * it was written with throws ClassCastException, so each key must keep one type.
     */
    public int getInt(String key) {
        return mPreferences.getInt(key, -1);
    }

    public void setInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return mPreferences.getLong(key, -1L);
    }

    public void setLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
