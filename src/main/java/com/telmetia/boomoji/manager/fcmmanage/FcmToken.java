/*
 * Sends this device's push token to the server: updateFcmToken gathers the country, app version
 * name, platform, token and device id, encrypts them as one JSON string with KeyAes under
 * Constant.AES256KEY, and posts {"data": cipher} to Constant.UPDATEFCMTOKEN with a Bearer header.
 * When AppUtil.getGoogleVersion is true, the upload happens only if the token, device id and
 * country all pass TextUtil.isNull. When it is false, the same request goes out with none of those
 * checks. A reply whose "code" is 200 sets LocalData.KEY_UPDATAFCM to true, and nothing in this
 * file clears that flag. MyFirebaseInstanceIDService calls it on token refresh once an access
 * token is stored.
 */
package com.telmetia.boomoji.manager.fcmmanage;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtilsInterface;
import com.telmetia.boomoji.utils.viewutils.TextUtil;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lzy.okgo.request.BaseRequest;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FcmToken {
    private static final String TAG = "FcmToken";
    /**
     * Built when the class loads and also public, so callers reach the same object directly or
     * through getInstance; the private constructor keeps it the only instance.
     */
    public static FcmToken instance = new FcmToken();

    private FcmToken() {
    }

    /**
     * Only returns the eagerly built field, so the lock guards no lazy setup.
     */
    public static synchronized FcmToken getInstance() {
        return instance;
    }


    /**
     * mAccessToken is only prefixed with "Bearer " and never checked here, so an empty value still
     * produces a request; the caller in MyFirebaseInstanceIDService filters it first. The outcome
     * is seen only through the callback below.
     */
    public void updateFcmToken(String mAccessToken, final Context context) {
        Log.e(TAG, "updateFcmToken");

            if (AppUtil.getGoogleVersion(context)) {
                // The token is read here for the check and read again on the next line; the value
                // sent is that second read.
                if (!TextUtil.isNull(FirebaseInstanceId.getInstance().getToken())) {
                    String androidId = DevUtil.getDeviceId(context);
                    String fcmToken = FirebaseInstanceId.getInstance().getToken();
                    String appVersion = "";
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                        // If the package lookup throws, appVersion stays the empty string and is
                        // still sent.
                        appVersion = packInfo.versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Country comes from the default Locale, e.g. "US" for en_US. If any of the
                    // three fails TextUtil.isNull, no request is made and the flag is not touched.
                    if (!TextUtil.isNull(fcmToken) && !TextUtil.isNull(androidId) && !TextUtil.isNull(Locale.getDefault().getCountry())) {

                        Map<String, String> bodyMap = new HashMap<>();
                        bodyMap.put("country", Locale.getDefault().getCountry());
                        bodyMap.put("appversion", appVersion);
                        bodyMap.put("platform", "android");
                        // getGoogleVersion is asked again, so the token field drops to an empty
                        // string only if its answer differs from the outer check.
                        if (AppUtil.getGoogleVersion(context)) {
                            bodyMap.put("token", fcmToken);
                        } else {
                            bodyMap.put("token", "");
                        }
                        bodyMap.put("did", androidId);
                        // JSONObject does not keep the HashMap's order, so the field order inside
                        // the encrypted text may vary between calls.
                        JSONObject jsonObjects = new JSONObject(bodyMap);
                        Log.e(TAG, "updateFcmToken: json" + jsonObjects.names());
                        // The whole JSON text is encrypted as one string, so the request body
                        // carries only the cipher, e.g. {"data":"<cipher>"}.
                        String encodeString = KeyAes.encode(Constant.AES256KEY, jsonObjects.toString());
                        HashMap<String, Object> formMap = new HashMap<>();
                        formMap.put("data", encodeString);

                        JSONObject jsonObject = new JSONObject(formMap);
                        new MyHttpUtils(context).postJsonWithTokenUtils(Constant.UPDATEFCMTOKEN, jsonObject, "Bearer " + mAccessToken, new MyHttpUtilsInterface() {
                            @Override
                            public void onStart(BaseRequest request) {

                            }

                            @Override
                            public void onSuccess(String responseDataString, Call call, Response response) {
                                Log.e(TAG, "data=" + responseDataString);
                                try {
                                    JSONObject jsonObject = new JSONObject(responseDataString);
                                    // getInt throws JSONException when "code" is missing or not a
                                    // number; that is caught below and, like any code other than
                                    // 200, leaves the flag as it was.
                                    int code = jsonObject.getInt("code");
                                    if (code == 200) {
                                        BooMojiApplication.getLocalData().setBoolean(LocalData.KEY_UPDATAFCM,true);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception error) {

                            }

                            @Override
                            public void onAfter(String t, Exception e) {

                            }

                        });
                    }

                }
            }else {
                // Reached when getGoogleVersion is false. Nothing here checks the token, device id
                // or country before the same request is built and posted.
                String androidId = DevUtil.getDeviceId(context);
                String fcmToken = FirebaseInstanceId.getInstance().getToken();
                String appVersion = "";
                try {
                    PackageManager packageManager = context.getPackageManager();
                    PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                    appVersion = packInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                Map<String, String> bodyMap = new HashMap<>();
                bodyMap.put("country", Locale.getDefault().getCountry());
                bodyMap.put("appversion", appVersion);
                bodyMap.put("platform", "android");
                // Re-asked here; when it still returns false, as in the outer check, an empty
                // token is sent.
                if (AppUtil.getGoogleVersion(context)) {
                    bodyMap.put("token", fcmToken);
                } else {
                    bodyMap.put("token", "");
                }
                bodyMap.put("did", androidId);
                JSONObject jsonObjects = new JSONObject(bodyMap);
                Log.e(TAG, "updateFcmToken: json" + jsonObjects.names());
                String encodeString = KeyAes.encode(Constant.AES256KEY, jsonObjects.toString());
                HashMap<String, Object> formMap = new HashMap<>();
                formMap.put("data", encodeString);

                JSONObject jsonObject = new JSONObject(formMap);
                new MyHttpUtils(context).postJsonWithTokenUtils(Constant.UPDATEFCMTOKEN, jsonObject, "Bearer " + mAccessToken, new MyHttpUtilsInterface() {
                    @Override
                    public void onStart(BaseRequest request) {

                    }

                    @Override
                    public void onSuccess(String responseDataString, Call call, Response response) {
                        Log.e(TAG, "data=" + responseDataString);
                        try {
                            JSONObject jsonObject = new JSONObject(responseDataString);
                            int code = jsonObject.getInt("code");
                            // Same handling as the first branch: only a 200 code sets
                            // KEY_UPDATAFCM.
                            if (code == 200) {
                                BooMojiApplication.getLocalData().setBoolean(LocalData.KEY_UPDATAFCM,true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception error) {

                    }

                    @Override
                    public void onAfter(String t, Exception e) {

                    }

                });
            }

    }

}
