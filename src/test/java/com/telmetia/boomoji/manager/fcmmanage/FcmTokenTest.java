/*
 * Drives a Firebase token refresh through MyFirebaseInstanceIDService against the BackendRule
 * server and checks when a token upload happens. A user is signed up over HTTP, then refreshToken
 * runs in turn with no push token, with no access token, with an unknown session, and finally with
 * a valid session after deliverToken has planted a token in Firebase's preferences. Between steps
 * the main looper is pumped so posted callbacks run. The server's stored tokens and the LocalData
 * flag KEY_UPDATAFCM show what was sent.
 */
package com.telmetia.boomoji.manager.fcmmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.JsonObject;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.server.BackendRule;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtilsInterface;
import com.lzy.okgo.request.BaseRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A token refresh reaches the backend through MyFirebaseInstanceIDService and FcmToken.
 */
@RunWith(RobolectricTestRunner.class)
public class FcmTokenTest {

    /**
     * Each test starts with the server emptied and the app's server url property pointing at it.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // what a device has: its id and a region
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Locale.setDefault(Locale.US);
        // on a device the provider starts Firebase before the Application
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.telmetia.boomoji.firebaseinitprovider");
    }

    @After
    public void tearDown() {
        // the preferences outlive the test
        PreferenceManager.getInstance().setAccessToken("");
    }

    @Test
    public void tokenRefreshUploadsTheTokenOfTheSignedInUser() throws Exception {
        // no push token from Google Play services yet: nothing is sent
        JSONObject user = signUp("fcm@mail.example");
        PreferenceManager.getInstance().setAccessToken(user.getString("token"));
        // This refresh has a valid session but runs before deliverToken, so only the missing push
        // token can stop the upload.
        refreshToken();
        // From here on the push token exists, so the next two refreshes are stopped only by their
        // session state.
        deliverToken("fcm-token-1");
        // signed out (no access token): nothing is sent either
        PreferenceManager.getInstance().setAccessToken("");
        refreshToken();
        // a session the server does not know is refused, and the upload is not marked done
        PreferenceManager.getInstance().setAccessToken("no-such-session");
        refreshToken();
        // About one second of pumping (100 rounds of 10 ms), so an upload from any of the three
        // refreshes would have reached the server before the count is read.
        idle(100);
        assertEquals(0, backend.server().getFcmTokens().size());
        // The flag stays false, so the valid refresh that follows is still expected to upload.
        assertFalse(BooMojiApplication.getLocalData().getBoolean(LocalData.KEY_UPDATAFCM));

        PreferenceManager.getInstance().setAccessToken(user.getString("token"));
        refreshToken();
        // Polls up to 500 rounds of about 10 ms each and stops as soon as KEY_UPDATAFCM turns true
        // after a successful upload.
        for (int i = 0; i < 500 && !BooMojiApplication.getLocalData().getBoolean(LocalData.KEY_UPDATAFCM); i++) {
            idle(1);
        }
        List<JsonObject> tokens = backend.server().getFcmTokens();
        assertEquals(1, tokens.size());
        // The stored record must hold the delivered token, the platform, the ANDROID_ID set in
        // setUp and the booid returned by sign-up.
        assertEquals("fcm-token-1", tokens.get(0).get("token").getAsString());
        assertEquals("android", tokens.get(0).get("platform").getAsString());
        assertEquals("a1b2c3d4e5f60718", tokens.get(0).get("did").getAsString());
        assertEquals(user.getString("booid"), tokens.get(0).get("booid").getAsString());
        assertTrue(BooMojiApplication.getLocalData().getBoolean(LocalData.KEY_UPDATAFCM));
    }

    /**
     * Google Play services delivers the token into Firebase's token store (this host has none).
     */
    private static void deliverToken(String token) throws Exception {
        // getInstance() runs first so FirebaseInstanceId's static fields, the token store among
        // them, are filled before reflection reads them.
        FirebaseInstanceId.getInstance();
        for (Field field : FirebaseInstanceId.class.getDeclaredFields()) {
            field.setAccessible(true);
            // Only static fields are read; for each non-null one, its own fields are searched for
            // a SharedPreferences.
            Object store = Modifier.isStatic(field.getModifiers()) ? field.get(null) : null;
            for (Field prefs : store == null ? new Field[0] : store.getClass().getDeclaredFields()) {
                if (prefs.getType() == SharedPreferences.class) {
                    prefs.setAccessible(true);
                    ((SharedPreferences) prefs.get(store)).edit().putString("|T|000000000000|*", token).commit();
                    return;
                }
            }
        }
        // Reached when no static field holds an object with a SharedPreferences field, so the test
        // fails here rather than refreshing without a token.
        throw new AssertionError("no token store");
    }

    /**
     * Each round sleeps 10 ms so background HTTP work can progress, then runs everything queued on
     * the main looper.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * What Firebase does when the token changes: starts the service with the refresh action.
     */
    private static void refreshToken() {
        // startCommand(0, 1) passes flags 0 and start id 1, handing the refresh intent to the
        // service's onStartCommand.
        Robolectric.buildService(MyFirebaseInstanceIDService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
    }

    /**
     * Registers an account through the app's HTTP helper with the body AES-encrypted under
     * Constant.AES256KEY, and returns the decrypted data object, which carries token and booid.
     */
    private JSONObject signUp(String email) throws Exception {
        // A one-element array lets the anonymous callback store the reply, since captured locals
        // must be effectively final.
        final String[] answer = new String[1];
        JSONObject body = new JSONObject().put("data", KeyAes.encode(Constant.AES256KEY,
                "{\"account\":\"" + email + "\",\"password\":\"pw1\",\"appkey\":\"android\"}"));
        new MyHttpUtils(app).postJsonUtils(Constant.REGISTERURL, body, new MyHttpUtilsInterface() {
            @Override
            public void onStart(BaseRequest request) {
            }

            @Override
            public void onSuccess(String data, Call call, Response response) {
                answer[0] = data;
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // "{}" has no data field, so the final getString throws and the test fails at
                // sign-up.
                answer[0] = "{}";
            }

            @Override
            public void onAfter(String s, Exception e) {
            }
        });
        // Waits up to 500 rounds (about 5 s) for either callback to fill answer.
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            idle(1);
        }
        return new JSONObject(KeyAes.decode(Constant.AES256KEY, new JSONObject(answer[0]).getString("data")));
    }
}
