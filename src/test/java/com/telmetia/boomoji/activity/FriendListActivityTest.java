/*
 * Runs FriendListActivity against a backend server that a per-test rule starts, with a phone book
 * provider that serves two contacts. The helpers register accounts and post JSON to the server
 * with a plain OkHttp client. Request bodies are wrapped as an AES-encoded "data" string, and the
 * registration answer's "data" is decoded. One test gives a contact an uploaded profile archive
 * and waits for it to be unpacked. The other waits until the lookup is done and checks that
 * nothing was downloaded.
 */
package com.telmetia.boomoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;

import com.lzy.okgo.OkGo;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.server.BackendRule;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.fileutils.KeyAes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The contacts' friend lookup (FriendListActivity) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendListActivityTest {

    /**
     * A per-test rule gives each test a fresh server, so accounts registered in one test do not
     * exist in the next.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * The device's phone book: Bob, who has an account, and Zoe, who has none.
     */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Returns two rows whatever the query asks for, filled in projection order. This assumes
         * the activity asks for a name column followed by a number column.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Zoe", "139-0000-0009"});
            // The number is written with spaces, yet it must match the account registered as
            // "13800000000".
            cursor.addRow(new Object[]{"Bob", "138 0000 0000"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theProfileOfAContactWithAnAccountIsDownloadedAndUnpacked() throws Exception {
        // The contact's account gets a zip holding one Character.json. The reference returned by
        // putFile is then stored as its profile's json_str.
        String bob = signUp("bob@mail.example", "13800000000");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("Character.json"));
            zip.write("{\"gender\":\"1\"}".getBytes("UTF-8"));
        }
        String archive = backend.server().putFile("bob.zip", bytes.toByteArray());
        post("api/set_profile", bob, sealed(new JSONObject().put("json_str", archive)));
        // The current user is a second account. Its token is set before the activity starts, so
        // the lookup runs as that user.
        PreferenceManager.getInstance().setAccessToken(signUp("ann@mail.example", "13900000001"));
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);

        Robolectric.buildActivity(FriendListActivity.class).setup();
        File unpacked = new File(Environment.getExternalStorageDirectory(), "Android/data/com.telmetia.chat/files/pro/Character.json");
        // Polls for up to 20 seconds, idling the main looper each round, until the downloaded
        // archive has been unpacked to disk.
        long end = System.currentTimeMillis() + 20000;
        while (!unpacked.exists()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // the name of the contact 13800000000 is shown
        assertEquals("Bob", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noContactWithAnAccountNeitherCrashesNorDownloads() throws Exception {
        PreferenceManager.getInstance().setAccessToken(signUp("ann@mail.example", "13900000001"));
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);

        Robolectric.buildActivity(FriendListActivity.class).setup();
        // the lookup is sent just before the toast; the server answers it with an empty list
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 20000;
        // Waiting for the toast alone is not enough. The loop also waits until OkGo has no running
        // calls, so that the empty answer has arrived.
        while (!"Bob".equals(ShadowToast.getTextOfLatestToast()) || calls.runningCallsCount() > 0) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs any callback that the finished call posted, before the file check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Android/data/com.telmetia.chat/files/pro.zip").exists());
    }

    /**
     * Registers through the API and decodes the answer's "data" field with the shared key. It
     * returns the new account's token.
     */
    private String signUp(String account, String phone) throws Exception {
        JSONObject user = new JSONObject(KeyAes.decode(Constant.AES256KEY, new JSONObject(post("api/register", null,
                sealed(new JSONObject().put("account", account).put("password", "pw1").put("phone", phone).put("mcc", "+86"))))
                .getString("data")));
        return user.getString("token");
    }

    /**
     * Wraps a body as {"data": <encoded JSON text>}, the shape that the register and profile
     * requests here use.
     */
    private static JSONObject sealed(JSONObject body) throws Exception {
        return new JSONObject().put("data", KeyAes.encode(Constant.AES256KEY, body.toString()));
    }

    /**
     * Sends a synchronous JSON POST to the server and returns the raw body text. A bearer
     * Authorization header is added only when a token is given.
     */
    private String post(String path, String token, JSONObject json) throws Exception {
        Request.Builder request = new Request.Builder().url(backend.server().getUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json.toString()));
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }
}
