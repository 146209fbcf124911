package com.telmetia.boomoji.Friends.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telmetia.boomoji.app.BoomojiFileManager;

/**
 * Opens the friends database in the friends db folder of the app's storage, so it outlives a
 * reinstall. DATABASE_VERSION is not final: BooMojiApplication.dbFriendsUpdalod raises it to the
 * version recorded in dbv.txt, so a database written by a newer schema is not downgraded.
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "boomoji_friends.db";
    public static int DATABASE_VERSION = 1;

    public DbOpenHelper(Context context) {
        super(context, BoomojiFileManager.newInstance(context).getFriendsDbPath() + DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The tables are created by the managers that use them (CREATE TABLE IF NOT EXISTS).
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
