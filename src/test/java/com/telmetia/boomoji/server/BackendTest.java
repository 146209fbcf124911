/*
 * Checks the app's HTTP helper and its release-check service against the BackendRule server.
 * Sign-up and sign-in bodies are AES-encrypted under Constant.AES256KEY as the account screens
 * send them, replies are decrypted, and the issued token is used to fetch the profile. The release
 * check runs through CheckReleaseService's blocking API before and after the server is given a
 * release. call waits on the main looper until a callback answers.
 */
package com.telmetia.boomoji.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.request.BaseRequest;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.subscription.info.CheckReleaseInfo;
import com.telmetia.boomoji.subscription.service.CheckReleaseApi;
import com.telmetia.boomoji.subscription.service.CheckReleaseService;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtilsInterface;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The app's own service classes against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void signUpThenSignInReturnsTheStoredUser() throws Exception {
        // the bodies RegisterEmailActivity and LoginActivity send
        JSONObject signUp = post(Constant.REGISTERURL, "{\"account\":\"ann@mail.example\",\"password\":\"pw1\",\"appkey\":\"android\"}");
        // 200 marks success; the user itself is encrypted inside data.
        assertEquals(200, signUp.getInt("code"));
        JSONObject stored = new JSONObject(KeyAes.decode(Constant.AES256KEY, signUp.getString("data")));

        JSONObject signIn = post(Constant.LOGINURL, "{\"account\":\"ann@mail.example\",\"password\":\"pw1\"}");
        assertEquals(200, signIn.getInt("code"));
        JSONObject user = new JSONObject(KeyAes.decode(Constant.AES256KEY, signIn.getString("data")));
        assertEquals(stored.getString("booid"), user.getString("booid"));
        assertEquals("ann@mail.example", user.getString("account"));
        // Each sign-in issues a new token, so it differs from the sign-up's.
        assertNotEquals(stored.getString("token"), user.getString("token"));

        // the token is the user's: his profile comes back
        String token = user.getString("token");
        // The profile request sends the token as a Bearer value; its booid must match the
        // signed-up user.
        JSONObject profile = new JSONObject(call(callback -> new MyHttpUtils(RuntimeEnvironment.getApplication())
                .getUtils(Constant.GETPHOTOURL, "", "Bearer " + token, callback)));
        assertEquals(stored.getString("booid"),
                new JSONObject(KeyAes.decode(Constant.AES256KEY, profile.getString("data"))).getString("booid"));

        // Failures carry plain JSON in data, parsed without decryption: 1001 answers a second
        // sign-up of the same account, 1003 a sign-in with a wrong password.
        assertEquals(1001, new JSONObject(post(Constant.REGISTERURL, "{\"account\":\"ann@mail.example\",\"password\":\"x\"}")
                .getString("data")).getInt("msg_id"));
        assertEquals(1003, new JSONObject(post(Constant.LOGINURL, "{\"account\":\"ann@mail.example\",\"password\":\"pw2\"}")
                .getString("data")).getInt("msg_id"));
    }

    @Test
    public void releaseCheckReadsTheReleaseTheServerHolds() {
        CheckReleaseApi api = new CheckReleaseService().getApi();
        // blockingFirst waits for the first reply; with no release stored its data is null.
        assertNull(api.checkRelease("3.3.2", "com.telmetia.boomoji", "android", "d1").blockingFirst().data);

        // The asserts below read back type 2, the normal product id and the favorable product type
        // given here.
        backend.server().setRelease("com.telmetia.boomoji", 2, 1, "sub_normal", "sub_favorable", "normal_key", "favorable_key");
        CheckReleaseInfo info = api.checkRelease("3.3.2", "com.telmetia.boomoji", "android", "d1").blockingFirst();
        assertEquals(2, info.data.type);
        assertEquals("sub_normal", info.data.product_id.normal);
        assertEquals("favorable_key", info.data.product_type.favorable);
    }

    /**
     * Posts {"data": AES of json} to url as the account screens do; the reply.
     */
    private static JSONObject post(String url, String json) throws Exception {
        // The body is {"data": encrypted json}.
        JSONObject body = new JSONObject().put("data", KeyAes.encode(Constant.AES256KEY, json));
        return new JSONObject(call(callback -> new MyHttpUtils(RuntimeEnvironment.getApplication())
                .postJsonUtils(url, body, callback)));
    }

    /**
     * Lets each caller pass its helper call as a lambda, so call() can supply the callback.
     */
    private interface Request {
        void send(MyHttpUtilsInterface callback);
    }

    /**
     * Sends a request and runs the main looper until its answer arrives.
     */
    private static String call(Request request) throws Exception {
        // A one-element array lets the anonymous callback store the reply, since captured locals
        // must be effectively final.
        final String[] answer = new String[1];
        request.send(new MyHttpUtilsInterface() {
            @Override
            public void onStart(BaseRequest baseRequest) {
            }

            @Override
            public void onSuccess(String data, Call call, Response response) {
                answer[0] = data;
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // This text is not JSON, so the caller's JSONObject parse throws and the test
                // stops there.
                answer[0] = "error: " + e;
            }

            @Override
            public void onAfter(String s, Exception e) {
            }
        });
        // Up to 1000 rounds of 10 ms (about 10 s); null is returned if nothing arrives.
        for (int i = 0; i < 1000 && answer[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }
}
