package com.telmetia.boomoji.user.acceptcode;

import android.content.Context;

import com.lzy.okgo.request.BaseRequest;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.user.utils.GsonUtil;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtilsInterface;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Signs a user in or up at the account server (Constant's urls: the body is {"data": AES of the
 * request's JSON}, a code 200 answer's data is the AES-sealed session, a code 400 answer's data
 * holds the msg_id of Constant.gerErroMsg). A session (token, account, booid) is stored as the
 * signed-in user before the view hears of it.
 */
public class PhonePresenter {

    /**
     * The account server's api/register_digits: the account of a verified phone number.
     */
    private static final String REGISTERDIGITSURL = Constant.REGISTERURL + "_digits";
    /**
     * msg_id: no account has that phone number (or account name).
     */
    private static final int MSG_ACCOUNT_NOT_FOUND = 1002;

    private final PhoneCodeContract.View mView;

    public PhonePresenter(PhoneCodeContract.View view) {
        mView = view;
    }

    /**
     * A phone number that Account Kit (or the code sent to it) has verified: signed in when an
     * account has it, else showRegisterResult, and the number stays in PreferenceManager for the
     * new account.
     */
    public void registerDigitsSync(UserRegisterData data) {
        post(REGISTERDIGITSURL, GsonUtil.get().toJson(data), true);
    }

    /**
     * A new account from a RegisterReq's JSON; signed in when created.
     */
    public void register(String registerJson) {
        post(Constant.REGISTERURL, registerJson, false);
    }

    /**
     * Log-in with a RegisterReq's JSON (account and password).
     */
    public void login(String loginJson) {
        post(Constant.LOGINURL, loginJson, false);
    }

    private void post(String url, String json, final boolean digits) {
        final Context context = BooMojiApplication.getAppContext();
        JSONObject body = new JSONObject();
        try {
            body.put("data", KeyAes.encode(Constant.AES256KEY, json));
        } catch (JSONException e) {
            mView.hideLoading();
            mView.showRegisterError(e);
            return;
        }
        new MyHttpUtils(context).postJsonUtils(url, body, new MyHttpUtilsInterface() {
            @Override
            public void onStart(BaseRequest request) {
            }

            @Override
            public void onSuccess(String data, Call call, Response response) {
                mView.hideLoading();
                try {
                    JSONObject reply = new JSONObject(data);
                    if (reply.getInt("code") == 200) {
                        saveSession(new JSONObject(KeyAes.decode(Constant.AES256KEY, reply.getString("data"))));
                        mView.showHome();
                        return;
                    }
                    int msgId = new JSONObject(reply.getString("data")).getInt("msg_id");
                    if (digits && msgId == MSG_ACCOUNT_NOT_FOUND) {
                        mView.showRegisterResult();
                    } else {
                        mView.showRegisterError(new Exception(Constant.gerErroMsg(msgId, context)));
                    }
                } catch (JSONException e) {
                    mView.showRegisterError(e);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mView.hideLoading();
                mView.showRegisterError(e);
            }

            @Override
            public void onAfter(String data, Exception e) {
            }
        });
    }

    /**
     * Where the newer screens read the signed-in user (PreferenceManager) and where the older ones
     * and the launcher read his token and account (LocalData).
     */
    private static void saveSession(JSONObject session) {
        String token = session.optString("token");
        String account = session.optString("account");
        BooMojiApplication.getLocalData().setString(LocalData.KEY_USE_TOKEN, token);
        BooMojiApplication.getLocalData().setString(LocalData.KEY_USE_ACCOUNT, account);
        PreferenceManager preferences = PreferenceManager.getInstance();
        preferences.setAccessToken(token);
        preferences.setRegisterUsername(account);
        preferences.setRegisterBooId(session.optString("booid"));
    }
}
