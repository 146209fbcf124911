/*
 * Exercises MePresent and UserInfoManager over HTTP against the BackendRule server. Accounts come
 * from signUp, which posts an AES-encrypted body and decrypts the reply; the presenter's view
 * callbacks are recorded into a list and checked in order. The second test links three users
 * through contact uploads, asks for Ann's suggestions, and reads the friend school table straight
 * from SQLite. waitFor pumps the main looper so asynchronous replies and callbacks land.
 */
package com.telmetia.boomoji.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.lzy.okgo.request.BaseRequest;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.db.DbOpenHelper;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.manager.UserInfoManager;
import com.telmetia.boomoji.me.bean.NickNameBean;
import com.telmetia.boomoji.server.BackendRule;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtilsInterface;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The Me tab's presenter and the suggested friends, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MePresentTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Posts body with the given token (null for sign-up) and returns the raw reply, or "error "
     * plus the exception when the request fails.
     */
    private static String call(String url, JSONObject body, String token) throws Exception {
        final String[] answer = new String[1];
        new MyHttpUtils(RuntimeEnvironment.getApplication()).postJsonWithTokenUtils(url, body, token,
                new MyHttpUtilsInterface() {
                    @Override
                    public void onStart(BaseRequest request) {
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        answer[0] = s;
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        answer[0] = "error " + e;
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                    }
                });
        // answer stays null if nothing arrived within waitFor's limit.
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /**
     * Checks done up to 1000 times, each miss followed by a 10 ms sleep and a looper run, so it
     * gives up after about 10 s without failing; the asserts that follow decide.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Signs up account (with phone) and answers {token, booid}. */
    private static JSONObject signUp(String account, String phone) throws Exception {
        String json = new JSONObject().put("account", account).put("password", "pw").put("phone", phone).toString();
        JSONObject body = new JSONObject().put("data", KeyAes.encode(Constant.AES256KEY, json));
        // Sign-up is sent without a token.
        JSONObject reply = new JSONObject(call(Constant.REGISTERURL, body, null));
        return new JSONObject(KeyAes.decode(Constant.AES256KEY, reply.getString("data")));
    }

    @Test
    public void crushCountIsShownAndClearedAndTheNicknameSaved() throws Exception {
        // The new account's token becomes the session for the presenter's requests.
        PreferenceManager.getInstance().setAccessToken(signUp("me@mail.example", "5550001").getString("token"));
        List<String> shown = new ArrayList<>();
        MePresent present = new MePresent(new MeContract.View() {
            @Override
            public void showCrushPoint(int count) {
                shown.add("count " + count);
            }

            @Override
            public void clearScuss() {
                shown.add("cleared");
            }
        });
        // Each call is awaited on its own so the recorded order is fetch then clear; a fresh
        // account shows 0.
        present.getCrushPoint();
        waitFor(() -> shown.size() == 1);
        present.clearCrushPoint();
        waitFor(() -> shown.size() == 2);
        assertEquals("[count 0, cleared]", shown.toString());

        NickNameBean nickname = new NickNameBean();
        nickname.setNickname("Boo");
        present.setProfile(nickname, "Boo");
        // Waits until setProfile has stored the nickname in the preferences.
        waitFor(() -> "Boo".equals(PreferenceManager.getInstance().getRegisterNickname()));
        assertEquals("Boo", PreferenceManager.getInstance().getRegisterNickname());

        // signed out: the server refuses, nothing is shown
        PreferenceManager.getInstance().setAccessToken("no-such-session");
        present.getCrushPoint();
        // A never-true condition runs the full 1000 rounds (about 10 s), giving the refused reply
        // time to arrive and reach the view if it would.
        waitFor(() -> false);
        // Still two entries: the refused request neither showed a count nor cleared.
        assertEquals(2, shown.size());
    }

    @Test
    public void suggestedFriendsAreKeptWithTheirDetails() throws Exception {
        JSONObject ann = signUp("ann@mail.example", "5550002");
        signUp("bob@mail.example", "5550003");
        JSONObject carl = signUp("carl@mail.example", "5550004");
        // Ann has Bob in her contacts; Carl has Ann in his
        call(Constant.GETFRIENDURL, new JSONObject().put("list", new org.json.JSONArray().put("5550003")),
                "Bearer " + ann.getString("token"));
        call(Constant.GETFRIENDURL, new JSONObject().put("list", new org.json.JSONArray().put("5550002")),
                "Bearer " + carl.getString("token"));

        // The table is emptied first so only rows written by this suggestion request are read.
        BoomDBManager.getInstance(RuntimeEnvironment.getApplication()).deleteAllFriendSchool();
        // A separate read handle on the app's database, used by rows() while UserInfoManager
        // writes.
        SQLiteDatabase db = new DbOpenHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        PreferenceManager.getInstance().setAccessToken(ann.getString("token"));
        UserInfoManager.getInstance().getSuggestionList();
        // Waits until there are two rows and no listed column reads null; rows come ordered by
        // booid, Bob with inMyContacts set and Carl with beInContacts set.
        waitFor(() -> rows(db).size() == 2 && !rows(db).toString().contains("null"));
        // Bob is in Ann's contacts (type 1), Carl has Ann in his (type 2)
        assertEquals("[10000002 1 bob@mail.example true/false, 10000003 2 carl@mail.example false/true]",
                rows(db).toString());
    }

    /**
     * Formats each row as booid, type, username, then inMyContacts/beInContacts as booleans (true
     * only for 1), ordered by booid so the string is stable.
     */
    private static List<String> rows(SQLiteDatabase db) {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT booid, type, username, inMyContacts, beInContacts FROM "
                + BoomDBManager.TABLE_FRIEND_SCHOOL + " ORDER BY booid", null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + " " + cursor.getInt(1) + " " + cursor.getString(2) + " "
                        + (cursor.getInt(3) == 1) + "/" + (cursor.getInt(4) == 1));
            }
        }
        return rows;
    }
}
