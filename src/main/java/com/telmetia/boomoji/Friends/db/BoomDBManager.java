/*
 * One shared manager, created by the first getInstance, over the friends database that
 * DbOpenHelper opens. Because that helper's onCreate makes no tables, the constructor creates
 * friend_school itself if it is missing. Each method is synchronized on the instance, so writes
 * made through the manager happen one at a time. saveFriendSchool replaces the whole row of a
 * booid. updateFriendSchool changes only the public-detail columns and leaves type and count as
 * they were.
 */
package com.telmetia.boomoji.Friends.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.telmetia.boomoji.Friends.schooltool.data.SchoolFriendInfo;
import com.telmetia.boomoji.Friends.service.model.FriendsSchoolBean;

/**
 * The friends database (DbOpenHelper): the suggested friends (school and contacts matches), one row
 * a booid.
 */
public class BoomDBManager {

    /**
     * The table name shared by the schema statement and every query.
     */
    public static final String TABLE_FRIEND_SCHOOL = "friend_school";

    /**
     * The shared instance, only assigned inside the synchronized getInstance.
     */
    private static BoomDBManager dbMgr;
    private final DbOpenHelper dbHelper;

    private BoomDBManager(Context context) {
        // The application Context keeps the singleton from holding an Activity.
        dbHelper = new DbOpenHelper(context.getApplicationContext());
        // Runs once, on the first getInstance call, on that caller's thread, and opens the
        // database from disk. The booid PRIMARY KEY is what makes the replace in saveFriendSchool
        // keep one row per booid. Column names, including newSchooleId, must match the keys used
        // below.
        dbHelper.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_FRIEND_SCHOOL + " ("
                + "booid TEXT PRIMARY KEY, type INTEGER, count INTEGER, avatar TEXT, newSchoolName TEXT, "
                + "newSchooleId TEXT, newSchoolGrandYear TEXT, username TEXT, nickname TEXT, "
                + "inMyContacts INTEGER, beInContacts INTEGER)");
    }

    /**
     * Only the first caller's context is used; later context arguments are ignored.
     */
    public static synchronized BoomDBManager getInstance(Context context) {
        if (dbMgr == null) {
            dbMgr = new BoomDBManager(context);
        }
        return dbMgr;
    }

    public synchronized void deleteAllFriendSchool() {
        // A null where clause removes every row. The table itself stays.
        dbHelper.getWritableDatabase().delete(TABLE_FRIEND_SCHOOL, null, null);
    }

    /**
     * Saves the suggested friend, replacing the row of the same booid.
     */
    public synchronized void saveFriendSchool(FriendsSchoolBean friend) {
        ContentValues values = new ContentValues();
        values.put("booid", friend.getBooid());
        values.put("type", friend.getType());
        values.put("count", friend.getCount());
        values.put("avatar", friend.getAvatar());
        values.put("newSchoolName", friend.getNewSchoolName());
        values.put("newSchooleId", friend.getNewSchooleId());
        values.put("newSchoolGrandYear", friend.getNewSchoolGrandYear());
        values.put("username", friend.getUsername());
        values.put("nickname", friend.getNickname());
        values.put("inMyContacts", friend.isInMyContacts());
        values.put("beInContacts", friend.isBeInContacts());
        // CONFLICT_REPLACE deletes an existing row with the same booid and inserts this one. Every
        // column therefore takes the new value, and a null getter result stores NULL.
        dbHelper.getWritableDatabase().insertWithOnConflict(TABLE_FRIEND_SCHOOL, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Fills the saved row of booid with his public details; a booid without a row is not added.
     */
    public synchronized void updateFriendSchool(String booid, SchoolFriendInfo.DataBean data) {
        // type and count are left out, so an update keeps the values that saveFriendSchool stored.
        ContentValues values = new ContentValues();
        values.put("avatar", data.getAvatar());
        values.put("newSchoolName", data.getNewSchoolName());
        values.put("newSchooleId", data.getNewSchooleId());
        values.put("newSchoolGrandYear", data.getNewSchoolGrandYear());
        values.put("username", data.getUsername());
        values.put("nickname", data.getNickname());
        values.put("inMyContacts", data.isInMyContacts());
        values.put("beInContacts", data.isBeInContacts());
        // The number of changed rows is not returned, so callers cannot tell whether booid matched
        // a row.
        dbHelper.getWritableDatabase().update(TABLE_FRIEND_SCHOOL, values, "booid = ?", new String[]{booid});
    }
}
