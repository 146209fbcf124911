/*
 * Keeps greeting chat messages in their own table inside the database that DbOpenHelper opens. The
 * single instance creates the table if absent. saveChatMsg inserts or replaces by msg_id,
 * updateMsgSoundLocal fills the local sound path for all rows sharing a remote URL, and
 * getChatAboutMsgId reads one row back into a ChatMsg. Each call asks the helper for its database
 * afresh.
 */
package com.telmetia.boomoji.app.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telmetia.boomoji.Friends.db.DbOpenHelper;
import com.telmetia.boomoji.app.im.history.ChatMsg;

/**
 * The chat history table (chat_msg) in the friends database: one row per greeting message, keyed
 * by its message id.
 */
public class ChatDBManager {
    private static final String TABLE = "chat_msg";
    private static ChatDBManager instance;
    private final DbOpenHelper mDbOpenHelper;

    private ChatDBManager(Context context) {
        // The application context lets the static instance hold the helper without keeping an
        // activity alive.
        mDbOpenHelper = new DbOpenHelper(context.getApplicationContext());
        // IF NOT EXISTS lets this run on every process start without error. msg_id as primary key
        // is what lets saveChatMsg replace a row instead of adding a duplicate.
        mDbOpenHelper.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (msg_id TEXT PRIMARY KEY, room_id TEXT, sender_id TEXT, material_name TEXT,"
                + " sound_remote_url TEXT, sound_local_url TEXT)");
    }

    public static synchronized ChatDBManager getInstance(Context context) {
        if (instance == null) {
            instance = new ChatDBManager(context);
        }
        return instance;
    }

    /**
     * Keeps chatMsg, replacing a stored message with the same id.
     */
    public void saveChatMsg(ChatMsg chatMsg) {
        ContentValues values = new ContentValues();
        values.put("msg_id", chatMsg.getMsg_id());
        values.put("room_id", chatMsg.getRoom_id());
        values.put("sender_id", chatMsg.getSender_id());
        values.put("material_name", chatMsg.getMaterial_name());
        values.put("sound_remote_url", chatMsg.getSound_remote_url());
        values.put("sound_local_url", chatMsg.getSound_local_url());
        // CONFLICT_REPLACE deletes the old row with this msg_id and inserts the new one. Saving a
        // message whose sound_local_url is null therefore clears a path recorded earlier.
        mDbOpenHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Records where the sound downloaded from soundRemoteUrl lies now, for every message with it.
     */
    public void updateMsgSoundLocal(String soundRemoteUrl, String soundLocalUrl) {
        ContentValues values = new ContentValues();
        values.put("sound_local_url", soundLocalUrl);
        // Matches on the remote URL rather than the message id, so one download updates every
        // message sharing that sound. Zero matching rows is not an error.
        mDbOpenHelper.getWritableDatabase().update(TABLE, values, "sound_remote_url = ?", new String[]{soundRemoteUrl});
    }

    /**
     * The stored message with id msgId, or null.
     */
    public ChatMsg getChatAboutMsgId(String msgId) {
        Cursor cursor = mDbOpenHelper.getReadableDatabase().query(TABLE, null, "msg_id = ?", new String[]{msgId},
                null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new ChatMsg(cursor.getString(cursor.getColumnIndexOrThrow("msg_id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("room_id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("sender_id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("material_name")),
                    cursor.getString(cursor.getColumnIndexOrThrow("sound_remote_url")),
                    cursor.getString(cursor.getColumnIndexOrThrow("sound_local_url")));
        } finally {
            // The finally closes the cursor on the null return, on the normal return, and when
            // getColumnIndexOrThrow throws for a missing column.
            cursor.close();
        }
    }
}
