package com.telmetia.boomoji.games.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.Friends.db.DbOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Data the games ask the app for.
 */
public class DataUtil {

    /**
     * The friends table of the friends database (its booid column).
     */
    static final String FRIENDS_TABLE = "friends";

    /**
     * The BooMoji ids of the user's friends, from the friends database; empty while it holds none.
     */
    public static List<String> getFriendBooId() {
        List<String> booIds = new ArrayList<>();
        DbOpenHelper helper = new DbOpenHelper(BooMojiApplication.getAppContext());
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            cursor = db.rawQuery("SELECT booid FROM " + FRIENDS_TABLE, null);
            while (cursor.moveToNext()) {
                booIds.add(cursor.getString(0));
            }
        } catch (RuntimeException e) {
            // no friends table yet
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            helper.close();
        }
        return booIds;
    }
}
