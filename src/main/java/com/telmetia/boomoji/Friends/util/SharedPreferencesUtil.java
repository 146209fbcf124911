/*
 * Keeps string settings in one private preference file behind a lazily made singleton bound to the
 * application context.
 */
package com.telmetia.boomoji.Friends.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmetia.boomoji.app.BooMojiApplication;

/**
 * String settings of the friends and home popups, in their own preference file.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "boomoji_share_data";
    private static SharedPreferencesUtil instance;
    private final SharedPreferences mPreferences;

    private SharedPreferencesUtil(Context context) {
        mPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two first calls cannot build two instances; the application context keeps
     * the singleton from holding an activity.
     */
    public static synchronized SharedPreferencesUtil share() {
        if (instance == null) {
            instance = new SharedPreferencesUtil(BooMojiApplication.getAppContext());
        }
        return instance;
    }

    public void save(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A key never saved reads as an empty string, not null, so it looks the same as a saved
        // empty value.
        return mPreferences.getString(key, "");
    }
}
