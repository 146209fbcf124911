/*
 * Loads the signed-in user's account, avatar and friend-suggestion data from several server
 * endpoints and reports the results to one registered listener. getMojiUserInfo and
 * getAvartProfile both read a response code and a data field. When they find an archive URL they
 * pass it to downProfile, which downloads it to external storage, unpacks it under a per-user
 * folder and reports each JSON file it finds. getSuggestionList rewrites the stored suggestion
 * rows, then hands the collected ids to showSchoolFriendAll, which fills in details;
 * getUserProfile and setProfile sync the nickname and friend limit into preferences. The listener,
 * the user service and the retry counters all live on the one shared instance, and checkRelease
 * stores an advertising id and subscription product settings.
 */
package com.telmetia.boomoji.manager;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.schooltool.bean.SuggestionFriendBean;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolFriendInfo;
import com.telmetia.boomoji.Friends.service.FriendService;
import com.telmetia.boomoji.Friends.service.model.FriendInfo;
import com.telmetia.boomoji.Friends.service.model.FriendsSchoolBean;
import com.telmetia.boomoji.Friends.service.request.UserinfoReq;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.Friends.util.ProfileRes;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.me.bean.NickNameBean;
import com.telmetia.boomoji.subscription.info.CheckReleaseInfo;
import com.telmetia.boomoji.subscription.service.CheckReleaseService;
import com.telmetia.boomoji.subscription.service.SubService;
import com.telmetia.boomoji.user.service.UserService;
import com.telmetia.boomoji.user.usermodel.AvartProfileModel;
import com.telmetia.boomoji.user.usermodel.BaseModel;
import com.telmetia.boomoji.user.usermodel.BaseRes;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.GsonUtil;
import com.telmetia.boomoji.user.utils.JSONUtils;
import com.telmetia.boomoji.user.utils.LogOutUtils;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.UserSaveLoginState;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.fileutils.ZipUtils;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.RxUtil;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtilsInterface;
import com.telmetia.boomoji.utils.viewutils.TextUtil;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoManager {
    /**
     * Shared instance, created on the first getInstance call; every field below belongs to it, so
     * listener and counter state is common to all callers.
     */
    private static UserInfoManager mUserInfoManager;
    private final static String TAG = "UserInfoManager";

    /**
     * Last decrypted avatar profile from getAvartProfile, overwritten on each successful response.
     */
    private AvartProfileModel avartProfileModel;
    /**
     * Target of every callback; until setEventListener runs it is null, and each call site checks
     * for null, so results are then dropped without any notice.
     */
    private UserManagerListener mEventListener;
    /**
     * Replaced with a fresh UserService by getSuggestionList, getAuthIMInit and getUserProfile;
     * setProfile and showSchoolFriendAll use whichever instance was assigned last, so one of those
     * must have run first.
     */
    private UserService mUserService;
    /**
     * Holds the subscriptions made by getUserProfile and setProfile; the other methods add theirs
     * to short-lived containers instead.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Last user record parsed by getMojiUserInfo from a 200 response.
     */
    private FriendInfo userInfo;


    /**
     * Failure count for getAuthIMInit over the life of the instance; nothing resets it, so once it
     * reaches three, later calls get a single attempt with no retry.
     */
    private int errorInitCount = 0;
    /**
     * Failure count for showSchoolFriendAll, kept the same way as errorInitCount and shared by
     * every call.
     */
    private int errorCount = 0;


    /**
     * Returns the shared instance, building it on the first call.
     */
    public static UserInfoManager getInstance() {
        if (mUserInfoManager == null) {
            mUserInfoManager = new UserInfoManager();
        }
        return mUserInfoManager;
    }

    /**
     * 获取个人信息 user 接口  下载 profile 通知unity
     * 保存头像、selfie、gif 路径
     */
    public void getMojiUserInfo() {
        LOGUtils.LOGE("#############user详情=" + "   getMojiUserInfo");
        // The request carries only the registered boo id read from preferences.
        UserinfoReq userinfoReq = new UserinfoReq();
        userinfoReq.setBooid(PreferenceManager.getInstance().getRegisterBooId());
        FriendService friendService = new FriendService();
        // This local container hides the field of the same name, so this subscription is not held
        // by the instance.
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        // subscribeOn(single) with no observeOn means the consumer and every listener callback
        // here run on RxJava's single-thread scheduler rather than the main thread.
        compositeDisposable.add(friendService.getFriendApi().boomojiUserinfo(userinfoReq).subscribeOn(Schedulers.single()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String BaseRes) throws Exception {
                LOGUtils.LOGE("#############user详情=" + BaseRes);
                JSONObject msg;
                try {
                    // Both code and data are read before the code is checked, so a body lacking
                    // either field throws JSONException and ends in notifyUnityConnectFailed, even
                    // for a 401.
                    msg = new JSONObject(BaseRes.toString());
                    int code = msg.getInt("code");
                    String baseMsg = msg.getString("data");
                    if (code == 200) {

                        // The data string is parsed with the shared Gson into FriendInfo and kept
                        // in the userInfo field.
                        userInfo = BaseModel.getGson().fromJson(baseMsg.toString(), FriendInfo.class);
                        if (userInfo.getMoji() != null) {

                            // With no 3D avatar URL there is nothing to download, so the listener
                            // is told to load nothing.
                            if (TextUtil.isNull(userInfo.getMoji().getavatar_3d_url())) {
                                if (mEventListener != null) {
                                    mEventListener.notifyUnityWithNullListener();
                                }
                            } else {
                                LOGUtils.LOGE("#############user详情=" + userInfo.getMoji().getavatar_3d_url());
                                // Only URLs ending in ".zip" are downloaded; for example
                                // ".../avatar.zip" goes to downProfile with an empty profile id,
                                // so it unpacks straight into the user's folder.
                                if (userInfo.getMoji().getavatar_3d_url().endsWith(".zip")) {
                                    downProfile(userInfo.getMoji().getavatar_3d_url(), "");
                                } else {
                                    if (mEventListener != null) {
                                        mEventListener.notifyUnityWithNullListener();
                                    }
                                }

                                // Local data keyed by the boo id holds the avatar URL saved on the
                                // previous fetch; notifyUserInfoChange fires only when that stored
                                // value is non-empty and differs from the new URL, ignoring case.
                                String oldUserInfo = BooMojiApplication.getLocalData().getString(PreferenceManager.getInstance().getRegisterBooId());
                                LOGUtils.LOGE("#############user详情=oldUserInfo：" + oldUserInfo);
                                if (!oldUserInfo.equalsIgnoreCase("") && !oldUserInfo.equalsIgnoreCase(userInfo.getMoji().getavatar_3d_url())) {
                                    LOGUtils.LOGE("#############user详情=账号信息改变");
                                    // 用户信息改变了，通知监听者
                                    if (mEventListener != null) {
                                        mEventListener.notifyUserInfoChange();
                                    }
                                }
                                // Saved after the comparison so the next fetch compares against
                                // this URL.
                                BooMojiApplication.getLocalData().setString(PreferenceManager.getInstance().getRegisterBooId(), userInfo.getMoji().getavatar_3d_url());
                            }

                            // The icon URL is written to local data only inside the listener
                            // check, so with no listener set it is neither reported nor saved.
                            if (!TextUtil.isNull(userInfo.getMoji().getIcon())) {
                                if (mEventListener != null) {
                                    mEventListener.notifyUpdataUserAvatar(userInfo.getMoji().getIcon());
                                    BooMojiApplication.getLocalData().setString(Constant.USERAVART, userInfo.getMoji().getIcon());
                                }
                            }

                            // A home value is reported on every response that carries moji data,
                            // as an empty string when the server sent none.
                            if (!TextUtil.isNull(userInfo.getMoji().getHome())) {
                                if (mEventListener != null) {
                                    mEventListener.notifyUnityWithHomeJsonListener(userInfo.getMoji().getHome());
                                }
                            } else {
                                if (mEventListener != null) {
                                    mEventListener.notifyUnityWithHomeJsonListener("");
                                }
                            }

                            // Selfie and the two gif paths are written only when present, so
                            // earlier saved values stay when a field comes back empty.
                            if (!TextUtil.isNull(userInfo.getMoji().getSelfie())) {
                                BooMojiApplication.getLocalData().setString(Constant.USER_SELFIE, userInfo.getMoji().getSelfie());
                            }

                            if (!TextUtil.isNull(userInfo.getMoji().getMe_standard_url())) {
                                UserSaveLoginState.updateBoomojiGifPath(BooMojiApplication.getAppContext(), userInfo.getMoji().getMe_standard_url());
                            }

                            if (!TextUtil.isNull(userInfo.getMoji().getChat_standard_url())) {
                                UserSaveLoginState.updateBooChatPath(BooMojiApplication.getAppContext(), userInfo.getMoji().getChat_standard_url());
                            }

                        } else {
                            if (mEventListener != null) {
                                mEventListener.notifyUnityWithNullListener();
                            }
                        }

                    } else if (code == 401) {
                        new LogOutUtils().getAuth();
                        if (mEventListener != null) {
                            mEventListener.logOutListener();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mEventListener != null) {
                        mEventListener.notifyUnityConnectFailed();
                    }
                }
            }
        }, new BooException() {
            @Override
            protected void handleException(Throwable e) {
                LOGUtils.LOGE("mLogOutUtils===00000===  " + e);
                if (mEventListener != null) {
                    mEventListener.notifyUnityConnectFailed();
                }
            }
        }));
    }


    /**
     * Fetches the encrypted avatar profile with the stored access token. When json_str is present
     * it downloads that archive like downProfile does. onError reports a failed connection, and
     * onAfter does nothing.
     */
    public void getAvartProfile(Context context) {
        Log.e(TAG, "getAvartProfile:");
        // The header prefix is always present, so the check below skips the request, with no
        // callback at all, only when the stored token adds nothing after it.
        String token = "Bearer " + PreferenceManager.getInstance().getAccessToken();
        Log.e(TAG, "token:=== Bearer ***");
        if (!token.equals("Bearer ")) {
            // A GET to Constant.GETPHOTOURL carrying the bearer token; the callbacks below handle
            // the reply.
            new MyHttpUtils(context).getUtils(Constant.GETPHOTOURL, "", token , new MyHttpUtilsInterface() {
                @Override
                public void onStart(BaseRequest request) {

                }

                @Override
                public void onSuccess(String msgMsg, Call call, Response response) {
                    Log.e(TAG, "GetUserInfo:" + msgMsg);
                    JSONObject msg;
                    try {
                        msg = new JSONObject(msgMsg);
                        int code = msg.getInt("code");


                        String baseMsg = msg.getString("data");
                        if (code == 200) {
                            // The data field is AES-decoded with Constant.AES256KEY before being
                            // parsed into AvartProfileModel.
                            String data2 = KeyAes.decode(Constant.AES256KEY, baseMsg);
                            Log.e(TAG, "avartProfileModel:" + data2.toString());
                            avartProfileModel = BaseModel.getGson().fromJson(data2, AvartProfileModel.class);
                            // json_str holds the archive URL; unlike getMojiUserInfo there is no
                            // ".zip" check, so any non-empty value goes to downProfile.
                            String json_str = avartProfileModel.getJson_str();

                            Log.e(TAG, "json_str:" + json_str);

                            if (TextUtil.isNull(json_str)) {
                                if (mEventListener != null) {
                                    mEventListener.notifyUnityWithNullListener();
                                }
                            } else {
                                downProfile(json_str, "");
                            }

                        } else {
                            if (mEventListener != null) {
                                mEventListener.logOutListener();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (mEventListener != null) {
                            mEventListener.notifyUnityConnectFailed();
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    if (mEventListener != null) {
                        mEventListener.notifyUnityConnectFailed();
                    }
                }

                @Override
                public void onAfter(String msgMsg, Exception e) {
                }
            });
        }
    }


    /**
     * 下载 profile 压缩包  并且解压到相应位置
     */
    public void downProfile(String profileURL, String profileId) {
        LOGUtils.LOGE("#############user详情=" + "---" + profileURL);
        // The boo id names the unpack folder, so each account gets its own directory.
        String booId = PreferenceManager.getInstance().getRegisterBooId();
        Log.e(TAG, "SendParamToUnity: " + booId);
        String sdDir = "";
        // The archive goes to a package-specific files directory on external storage, picked by
        // AppUtil.getGoogleVersion.
        if (AppUtil.getGoogleVersion(BooMojiApplication.getAppContext())) {
            sdDir = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomoji/files";
        } else {
            sdDir = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomojicn/files";
        }

        String saveDirPath = "";

        // With an empty profile id the target is userInfoPath followed by the boo id; otherwise
        // the id is a subfolder, e.g. boo id "abc" and profile "p1" give userInfoPath + "abc/p1".
        if (profileId.equals("")) {
            saveDirPath = BundlePathManager.userInfoPath + booId;
        } else {
            saveDirPath = BundlePathManager.userInfoPath + booId + "/" + profileId;
        }


        // Effectively final copy so the anonymous callback can read the path.
        String finalSaveDirPath = saveDirPath;
        // Tagging with this lets OkGo requests be cancelled by the manager's tag; the fixed name
        // "pro.zip" means each download replaces the previous archive in that directory.
        OkGo.get(profileURL).tag(this).execute(new FileCallback(sdDir, "pro.zip") {

            @Override
            public void onSuccess(File file, Call call, Response response) {
                LOGUtils.LOGE("#############user详情=" + "---" + "downProfileSuccess");
                try {
                    // After unpacking, every top-level file in the folder whose path ends in
                    // ".json" is reported, one callback each, including any left there by an
                    // earlier unpack; subfolders are not searched.
                    ZipUtils.upZipFile(file, finalSaveDirPath);
                    File[] fileProfile = new File(finalSaveDirPath).listFiles();
                    for (File value : fileProfile) {
                        String downProfilePath = value.getAbsolutePath();
                        Log.e(TAG, "#############user详情=" + "---" + "downProfilePath:" + downProfilePath);
                        if (downProfilePath.endsWith(".json")) {
                            if (mEventListener != null) {
                                mEventListener.notifyUnityWithJsonListener(new File(downProfilePath));
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (mEventListener != null) {
                        mEventListener.notifyUnityConnectFailed();
                    }
                }
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                // The superclass handler runs before the listener is told the download failed.
                super.onError(call, response, e);
                if (mEventListener != null) {
                    mEventListener.notifyUnityConnectFailed();
                }
            }
        });
    }


    public void getSuggestionList() {
        // Assigned to the field so showSchoolFriendAll, called later, uses this service.
        mUserService = new UserService();
        new CompositeDisposable().add(mUserService.getUserApi().get_suggestion_list()
                .map(new Function<SuggestionFriendBean, List<String>>() {
                    @Override
                    public List<String> apply(SuggestionFriendBean suggestionFriendBean) throws Exception {
                        List<String> mSchoolBeanInfo = new ArrayList<>();
                        if (suggestionFriendBean.getData() != null && suggestionFriendBean.getData().getData().size() > 0) {
                            BoomDBManager.getInstance(BooMojiApplication.getAppContext()).deleteAllFriendSchool();
                            for (int i = 0; i < suggestionFriendBean.getData().getData().size(); i++) {
                                FriendsSchoolBean friendsSchoolBean = new FriendsSchoolBean();
                                mSchoolBeanInfo.add(suggestionFriendBean.getData().getData().get(i).getBoo_id());
                                friendsSchoolBean.setType(suggestionFriendBean.getData().getData().get(i).getType());
                                friendsSchoolBean.setBooid(suggestionFriendBean.getData().getData().get(i).getBoo_id());
                                friendsSchoolBean.setCount(suggestionFriendBean.getData().getData().get(i).getCount());
                                LOGUtils.LOGE("刷新数据======666666666666");
                                BoomDBManager.getInstance(BooMojiApplication.getAppContext()).saveFriendSchool(friendsSchoolBean);
                            }
                        }
                        return mSchoolBeanInfo;
                    }
                }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> list) throws Exception {
                        if (list.size() != 0) {
                            showSchoolFriendAll(list);
                        }
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                    }
                }));
    }

    public void getAuthIMInit() {
        // A new service is assigned on every attempt, retries included.
        mUserService = new UserService();
        new CompositeDisposable().add(mUserService.getUserApi().getImInit()
                .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseRes>() {
                    @Override
                    public void accept(BaseRes baseRes) throws Exception {
                        LOGUtils.LOGE("getAuthIMInit===请求成功");
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        // Up to two retries follow the first failure: counts of 1 and 2 call
                        // again, and a count of 3 stops.
                        errorInitCount++;
                        if (errorInitCount < 3) {
                            getAuthIMInit();
                        }
                    }
                }));

    }


    private void showSchoolFriendAll(final List<String> mSchoolBeanInfo) {
        // The ids are copied into an array in list order for the request.
        String[] booIds = new String[mSchoolBeanInfo.size()];
        mSchoolBeanInfo.toArray(booIds);
        new CompositeDisposable().add(mUserService.getUserApi().getUserSchoolBooid(booIds)
                .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SchoolFriendInfo>() {
                    @Override
                    public void accept(SchoolFriendInfo schoolFriendInfo) throws Exception {
                        // A null or empty reply changes nothing; otherwise each entry updates the
                        // stored row that matches its booid.
                        if (schoolFriendInfo != null && schoolFriendInfo.getData().size() > 0) {
                            LOGUtils.LOGE("  获取 school  data 的详情 " + GsonUtil.get().toJson(schoolFriendInfo));

                            for (int i = 0; i < schoolFriendInfo.getData().size(); i++) {
                                BoomDBManager.getInstance(BooMojiApplication.getAppContext()).updateFriendSchool
                                        (schoolFriendInfo.getData().get(i).getBooid(), schoolFriendInfo.getData().get(i));
                            }
                        }

                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        // Retries with the same id list until the shared count reaches three, the
                        // same pattern as getAuthIMInit.
                        errorCount++;
                        if (errorCount < 3) {
                            showSchoolFriendAll(mSchoolBeanInfo);
                        }
                    }
                }));
    }


    /**
     * school 好友数据转换成 FriendsSchoolBean
     *
     * @param dataBean
     */
    private FriendsSchoolBean school2InviteMessage(SchoolFriendInfo.DataBean dataBean) {
        // Copies the display fields and the two contact flags of a school entry into a new bean;
        // booid carries over as the key.
        FriendsSchoolBean friendInviteBean = new FriendsSchoolBean();

        friendInviteBean.setAvatar(dataBean.getAvatar());
        friendInviteBean.setBooid(dataBean.getBooid());
        friendInviteBean.setNewSchoolName(dataBean.getNewSchoolName());
        friendInviteBean.setNewSchooleId(dataBean.getNewSchooleId());
        friendInviteBean.setNewSchoolGrandYear(dataBean.getNewSchoolGrandYear());
        friendInviteBean.setUsername(dataBean.getUsername());
        friendInviteBean.setNickname(dataBean.getNickname());
        friendInviteBean.setInMyContacts(dataBean.isInMyContacts());
        friendInviteBean.setBeInContacts(dataBean.isBeInContacts());

        return friendInviteBean;
    }


    public void getUserProfile() {
        // Sets the shared service that setProfile later depends on.
        mUserService = new UserService();
        compositeDisposable.add(mUserService.getUserApi().getPfofile().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseRes>() {
                    @Override
                    public void accept(BaseRes baseRes) throws Exception {
                        LOGUtils.LOGE("  /profile   " + baseRes);

                        if (baseRes != null) {
                            // The data field is AES-decoded with a literal key here, unlike
                            // getAvartProfile, which uses Constant.AES256KEY.
                            String value = KeyAes.decode("YOUR_AES256_KEY_PLACEHOLDER_0000", baseRes.getData());

                            LOGUtils.LOGE("解密后  /profile   " + value);

                            ProfileRes profileRes = JSONUtils.fromJson(value, ProfileRes.class);

                            profileRes.getPhone();
                            String max_friend_count = profileRes.getMax_friend_count();
                            String nickname = profileRes.getNickname();
                            profileRes.getSex();

                            // The nickname is saved before the count is parsed, so it is kept even
                            // if parsing fails.
                            PreferenceManager.getInstance().setRegisterNickname(nickname);

                            // parseInt throws for a null or non-numeric count; the exception
                            // leaves the consumer and is swallowed by the empty handler, so e.g.
                            // "50" stores 50 while "" stores nothing.
                            int maxFriendCount = Integer.parseInt(max_friend_count);
                            PreferenceManager.getInstance().setMaxFriendCount(maxFriendCount);

                        }

                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                    }
                }));
    }


    /**
     * Uses mUserService as last assigned; the nickname is stored locally only after the server
     * call succeeds, and failures are ignored.
     */
    public void setProfile(NickNameBean nickNameBeans, String nickName) {
        compositeDisposable.add(mUserService.getUserApi().setProfileNickName(nickNameBeans).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        LOGUtil.e("#############设置nickname成功===" + JSON.toJSONString(s));
                        PreferenceManager.getInstance().setRegisterNickName(nickName);
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                    }
                }));
    }


    public void setEventListener(UserManagerListener listener) {
        // Replaces any earlier listener; only one receives callbacks at a time.
        mEventListener = listener;
    }

    /**
     * Callbacks raised by this manager; those from getMojiUserInfo arrive on the RxJava single
     * scheduler thread, not the main thread.
     */
    public interface UserManagerListener {
        /**
         * Called once for each ".json" file found after an archive is unpacked.
         */
        void notifyUnityWithJsonListener(File path);

        /**
         * Receives the home value, or an empty string when the server sent none.
         */
        void notifyUnityWithHomeJsonListener(String home);

        /**
         * Raised on a 401 from getMojiUserInfo or on any non-200 code from getAvartProfile.
         */
        void logOutListener();

        /**
         * Raised when a response has no archive to download.
         */
        void notifyUnityWithNullListener();

        /**
         * Receives the user's icon URL whenever the server returns one.
         */
        void notifyUpdataUserAvatar(String userAvart);

        /**
         * Raised when the avatar URL differs from the one saved by an earlier fetch.
         */
        void notifyUserInfoChange();

        /**
         * Raised on network errors, unparsable replies and unzip failures.
         */
        void notifyUnityConnectFailed();
    }

    public void checkRelease() {
        // getAdvertisingIdInfo blocks, so the whole sequence is handed to RxUtil.doOnIO instead of
        // running on the caller's thread.
        RxUtil.doOnIO(new Runnable() {
            @Override
            public void run() {
                AdvertisingIdClient.Info idInfo = null;//获取广告id的类
                try {
                    // Any of the three exceptions leaves idInfo null, so no id is stored and the
                    // steps below still run.
                    idInfo = AdvertisingIdClient.getAdvertisingIdInfo(BooMojiApplication.getAppContext());
                } catch (GooglePlayServicesNotAvailableException e) {
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (idInfo != null) {
                    String advertId = idInfo.getId();

                    PreferenceManager.getInstance().setAdsId(advertId);
                }
                // When the first-install flag is not yet set it is set at once, before doAppSync
                // is sent, so the sync is attempted only once even if it fails; its result and
                // errors are ignored.
                if (!PreferenceManager.getInstance().isFirstInstallApp()) {

                    PreferenceManager.getInstance().setFirstInstallApp();

                    new SubService().getSubApi().doAppSync()
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Consumer<com.telmetia.boomoji.Friends.service.response.BaseRes>() {
                                @Override
                                public void accept(com.telmetia.boomoji.Friends.service.response.BaseRes baseRes) throws Exception {

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            });
                }

                // Sends a fixed release string, the package name, the platform and the device id;
                // replies and errors come back on the io scheduler.
                new CheckReleaseService().getApi().
                        checkRelease("3.3.2",
                                "com.telmetia.boomoji",
                                "android", DevUtil.getDeviceId(BooMojiApplication.mContext))
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<CheckReleaseInfo>() {
                            @Override
                            public void accept(CheckReleaseInfo checkReleaseInfo) throws Exception {

                                // A reply without data or product ids returns early and leaves the
                                // stored subscription settings as they were.
                                if (checkReleaseInfo.data == null || checkReleaseInfo.data.product_id == null) {
                                    return;
                                }
                                Log.d("checkRelease", "value= " + GsonUtil.get().toJson(checkReleaseInfo));

                                // Stores the release type, then the normal and favorable product
                                // ids and their statistic keys, each from its own field of the
                                // reply.
                                PreferenceManager.getInstance().setCheckRelease(checkReleaseInfo.data.type);
                                PreferenceManager.getInstance().setSubscribeProId(checkReleaseInfo.data.product_id.normal);
                                PreferenceManager.getInstance().setSubScribePreferentialProId(checkReleaseInfo.data.product_id.favorable);

                                PreferenceManager.getInstance().setSubscribeStatisKey(checkReleaseInfo.data.product_type.normal);
                                PreferenceManager.getInstance().setSubscribePreferentialStatisKey(checkReleaseInfo.data.product_type.favorable);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
            }
        });
    }


}
