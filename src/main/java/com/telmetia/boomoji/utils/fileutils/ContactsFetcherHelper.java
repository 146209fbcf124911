/*
 * Reads the phone book's name and number rows on a background thread. start takes the content
 * resolver from the application context, then starts a new thread that runs fetch and passes its
 * list straight to onFetcherContactsComplete, so the listener is called on that worker thread and
 * must switch threads itself before touching views.
 */
package com.telmetia.boomoji.utils.fileutils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.telmetia.boomoji.user.usermodel.ContactInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone book's name and number pairs off the main thread.
 */
public class ContactsFetcherHelper {

    /**
     * Reads every contact phone number on a new thread and hands the list to listener on that
     * thread; numbers lose their spaces and dashes.
     */
    public void start(final Context context, final OnFetchContactsListener listener) {
        final ContentResolver resolver = context.getApplicationContext().getContentResolver();
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onFetcherContactsComplete(fetch(resolver));
            }
        }).start();
    }

    private static List<ContactInfo> fetch(ContentResolver resolver) {
        List<ContactInfo> contacts = new ArrayList<>();
        // Each row of the phone data table is one number, so a contact with two numbers yields two
        // ContactInfo entries with the same name.
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // A null cursor, as when the provider cannot be reached, gives an empty list rather than
        // an error.
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                String number = cursor.getString(1);
                // A row without a number is skipped; a missing name becomes the empty string.
                if (number == null) {
                    continue;
                }
                ContactInfo info = new ContactInfo();
                info.setName(cursor.getString(0) == null ? "" : cursor.getString(0));
                // Only spaces and dashes go, so "+86 138-0000" becomes "+861380000" while brackets
                // and the plus sign stay.
                info.setPhoneNumber(number.replace(" ", "").replace("-", ""));
                contacts.add(info);
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        return contacts;
    }

    public interface OnFetchContactsListener {
        void onFetcherContactsComplete(List<ContactInfo> contacts);
    }
}
