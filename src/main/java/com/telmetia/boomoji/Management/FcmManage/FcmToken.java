/*
 * Uploads this device's current Firebase messaging token to the backend, together with the device
 * id, country and app version, and records success in local data. One shared instance is used. The
 * method gathers the values into a JSON map, encodes its string form with KeyAes and
 * Constant.AES256KEY, wraps the result under a single "data" key, and posts it with the user's
 * auth token as a Bearer header. The post is asynchronous, so KEY_UPDATAFCM is set later, only
 * when the server reply carries code 200.
 */
package com.telmetia.boomoji.Management.FcmManage;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.telmetia.boomoji.Controller.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtilsInterface;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.viewutils.TextUtil;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lzy.okgo.request.BaseRequest;

import java.util.HashMap;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: FCM push
 */

public class FcmToken {

    private static final String TAG = "FcmToken";
    /**
     * Created eagerly when the class loads, so getInstance only hands back this object and never
     * builds a new one.
     */
    public static FcmToken instance = new FcmToken();


    private FcmToken() {
    }

    // Status Acquisition
    public static synchronized FcmToken getInstance() {
        return instance;
    }


    /**
     * tokennumber is the user's auth token, sent as "Bearer " + tokennumber;
     * MyFirebaseInstanceIDService passes the value stored under KEY_USE_TOKEN. The method does
     * nothing at all when Firebase has no token yet.
     */
    public void updateFcmToken(String tokennumber, final Context mContext) {
        Log.e(TAG, "updateFcmToken");
        if (!TextUtil.isNull(FirebaseInstanceId.getInstance().getToken())) {
            String deviceId = DevUtil.getDeviceId(mContext);
            String fcmToken = FirebaseInstanceId.getInstance().getToken();
            // gets app version
            String appVersionName = "";
            try {
                // If the package lookup fails, appVersionName stays empty and the upload still
                // goes ahead with "appversion" set to "".
                PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                appVersionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // skip the upload when token, device id or country is missing
            if (TextUtil.isNull(fcmToken) || TextUtil.isNull(deviceId) || TextUtil.isNull(Locale.getDefault().getCountry()))
                return;

            HashMap<String, String> data = new HashMap<>();
            data.put("country", Locale.getDefault().getCountry());
            data.put("appversion", appVersionName);
            data.put("platform", "android");
            data.put("token", fcmToken);
            data.put("did", deviceId);
            JSONObject jsonData = new JSONObject(data);
            // The server never sees plain fields; it receives {"data": <encoded string>}, where
            // the encoded string is built from the whole JSON object above.
            String aesData = KeyAes.encode(Constant.AES256KEY, jsonData.toString());
            HashMap<String, String> datas = new HashMap<>();
            datas.put("data", aesData);
            JSONObject jsonDatas = new JSONObject(datas);
            MyHttpUtils myHttpUtils = new MyHttpUtils(mContext);
            // The callback runs after this method has returned, so callers cannot tell from the
            // return whether the upload worked.
            myHttpUtils.postJsonWithTokenUtils(Constant.UPDATEFCMTOKEN, jsonDatas, "Bearer " + tokennumber, new MyHttpUtilsInterface() {
                @Override
                public void onStart(BaseRequest request) {
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.e(TAG, "data=" + s);
                    try {
                        JSONObject object = new JSONObject(s);
                        // Only code 200 sets the flag. Any other code leaves it unchanged, and so
                        // does a reply without a "code" field, because getInt then throws the
                        // JSONException caught below.
                        if (object.getInt("code") == 200) {
                            BooMojiApplication.getLocalData().setBoolean(LocalData.KEY_UPDATAFCM, true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {

                }

                @Override
                public void onAfter(String s, Exception e) {

                }
            });
        }
    }
}
