/*
 * Fetches the signed-in user's avatar profile and passes its files to a single registered
 * listener. getAvartProfile sends an authorised GET with the stored token and decrypts the data
 * field of a code-200 reply into an AvartProfileModel. An empty json_str triggers
 * notifyUnityWithNullListener, and any other code triggers logOutListener. Otherwise json_str is
 * used as a download URL: downProfile saves pro.zip under the app's external files folder and
 * unzips it into a pro subfolder. It then calls notifyUnityWithJsonListener once for each .json
 * file found there.
 */
package com.telmetia.boomoji.Management;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.telmetia.boomoji.Controller.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.user.usermodel.AvartProfileModel;
import com.telmetia.boomoji.user.usermodel.BaseModel;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtilsInterface;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.fileutils.ZipUtils;
import com.telmetia.boomoji.utils.viewutils.TextUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoManager {
    private static final String TAG = "UserInfoManager";
    private static UserInfoManager mUserInfoManager = null;
    private AvartProfileModel avartProfileModel;
    private UserManagerListener mEventListener;

    public interface UserManagerListener {

        void notifyUnityWithJsonListener(File file);

        void notifyUnityWithNullListener();

        void logOutListener();

    }

    public UserInfoManager() {

    }

    public static UserInfoManager getInstance() {

        // Lazily creates one shared instance on first use; the constructor is also public, so
        // separate instances can exist.
        if (mUserInfoManager == null) {
            mUserInfoManager = new UserInfoManager();
        }
        return mUserInfoManager;
    }

    public void getAvartProfile(final Context mContext) {
        Log.e(TAG, "getAvartProfile:");
        String rawToken = BooMojiApplication.getLocalData().getString(LocalData.KEY_USE_TOKEN);
        String token = "Bearer " + rawToken;
        // With no stored token, nothing is sent and no listener is called.
        if (rawToken != null && !rawToken.equals("")) {
            MyHttpUtils myHttpUtils = new MyHttpUtils(mContext);
            myHttpUtils.getUtils(Constant.GETPHOTOURL, "", token, new MyHttpUtilsInterface() {
                @Override
                public void onStart(BaseRequest request) {

                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.e(TAG, "GetUserInfo:" + s);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // The reply must be JSON with an int "code" and a string "data"; a missing
                        // key throws JSONException, which is only printed, so no listener fires.
                        int code = jsonObject.getInt("code");
                        String data = jsonObject.getString("data");
                        if (code == 200) {
                            // The data field is decrypted with KeyAes using Constant.AES256KEY
                            // before being parsed as an AvartProfileModel.
                            data = KeyAes.decode(Constant.AES256KEY, data);
                            Log.e(TAG, "avartProfileModel:" + data.toString());
                            avartProfileModel = BaseModel.getGson().fromJson(data, AvartProfileModel.class);
                            String json_str = avartProfileModel.getJson_str();
                            Log.e(TAG, "json_str:" + json_str);
                            // An empty json_str means there is no profile to download; any other
                            // value is passed on as the download URL.
                            if (TextUtil.isNull(json_str)) {
                                if (mEventListener != null) {
                                    mEventListener.notifyUnityWithNullListener();
                                }
                            } else {
                                downProfile(json_str);
                            }
                        } else {
                            if (mEventListener != null)
                                mEventListener.logOutListener();
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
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


    private void downProfile(String downPath) {
        Log.e(TAG, "downProfile----");
        String donePath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomoji/files/";
        final String upZipPath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomoji/files/pro";
        ((GetRequest) OkGo.get(downPath)
                .tag(this))
                .execute(new FileCallback(donePath, "pro.zip") {

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        Log.e(TAG, "downProfileonSuccess----");
                        try {
                            // Unzip or file errors are caught and only printed, and no listener is
                            // called.
                            ZipUtils.upZipFile(file, upZipPath);
                            // hand every unzipped json file to Unity
                            String path;
                            File zipFile = new File(upZipPath);
                            File[] files = zipFile.listFiles();
                            for (File fil : files) {
                                path = fil.getAbsolutePath();
                                Log.e(TAG, "downProfilePath:" + path);
                                // Only entries ending in .json are reported, one callback per
                                // file, and each gets a fresh File built from its absolute path.
                                if (path.endsWith(".json") && mEventListener != null) {
                                    mEventListener.notifyUnityWithJsonListener(new File(path));
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    }
                });
    }

    /**
     * Only one listener is held; a later call replaces it, and null silences every callback.
     */
    public void setEventListener(UserManagerListener listener) {
        this.mEventListener = listener;
    }

}
