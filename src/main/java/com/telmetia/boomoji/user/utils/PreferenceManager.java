/*
 * Keeps the app's account, login, registration, region, sticker-path, slot-machine and
 * subscription values in one private SharedPreferences file, with a setter and getter for most of
 * them. init(Context) must run once before getInstance(), which throws otherwise. The private
 * constructor opens the file and creates one Editor, and both are held in static fields. Most
 * setters put a value on that shared Editor and call commit(), while getters read straight from
 * the store with a fixed default. Several keys are built at run time by prefixing the stored
 * BooID, so those values are kept per account, and two product-id values are written only once.
 */
package com.telmetia.boomoji.user.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Singleton whose instance holds no state of its own. All reads and writes go through the static
 * fields below, so having an instance mainly proves that init has already run.
 */
public class PreferenceManager {

    /**
     * Assigned only in the constructor, from the file named by PREFERENCE_NAME. Every getter reads
     * through it.
     */
    private static SharedPreferences mSharedPreferences;
    /**
     * The single Editor shared by all setters. Each setter puts one key and then calls commit(),
     * which writes everything pending on this Editor at once.
     */
    private static SharedPreferences.Editor editor;
    /**
     * Created by init and returned by getInstance. Both methods are static synchronized, so they
     * guard this field with the same class lock.
     */
    private static PreferenceManager mPreferencemManager;
    /**
     * Name of the file opened in the constructor. If it changes, the app opens a different file in
     * which no keys exist yet, so every getter returns its default.
     */
    public final static String PREFERENCE_NAME = "boomoji_info";
    /**
     * These key strings are the names stored on disk. Renaming one leaves data saved under the old
     * name unreadable through these methods.
     */
    public final static String ACCESS_TOKEN = "my_access_token";
    public final static String IMID = "my_imid";
    public final static String ACCESS_REG_TIME_FRIENDS_NUMBER_LAST = "my_access_reg_time_friends_number_last";
    public final static String ACCESS_IMTOKEN = "my_access_imtoken";
    public final static String ACCESS_REG_TIME = "my_access_reg_time";
    // 推送相关key
    public final static String PUBNUB_LOGIN_TIME = "pubnub_login_time";

    public static final String BOOMOJI_SUB_PURCHASE_ID = "my_bmoji_purchase_id";

    public static final String BOOMOJI_SUB_PURCHASE = "my_bmoji_purchase";

    public static final String BEMOJI_SUB_PURCHASE_FIRST = "my_be_bmoji_first";

    public static final String BIND_EMAIL = "my_bind_email";

    public static final String BIND_PHONE = "my_bind_phone";

    public static final String GAME_ROOMID = "game_roomid";

    // 手机参数相关数据
    private String LOGIN_TIME = "my_login_time";
    /**
     * These keys are instance fields rather than constants, but nothing here reassigns them, so
     * they act as fixed key names read through the singleton.
     */
    private String MY_PHONE_IDENTIFIER = "my_phone_Identifier";
    private String MY_PHONE_GAID = "my_phone_gaid";
    private String MY_CONTACT_LOADING_OVER = "my_contact_loading_over";

    // 注册相关
    public static final String REGISTER_CODE = "my_register_code"; // 新的验证码
    /**
     * Registration values share the REGISTER_ prefix but are read and written one by one; nothing
     * here clears them as a group.
     */
    public static final String REGISTER_USERNAME = "my_register_username"; // 用户名
    public static final String REGISTER_NICKNAME = "my_register_nickname"; // 昵称
    public static final String REGISTER_BOOID = "my_register_booid"; // BooID

    public static final String REGISTER_PHONE = "my_register_phone"; // 手机号
    public static final String REGISTER_EMAIL = "my_register_email"; // 邮箱
    public static final String REGISTER_PHONE_MCC = "my_register_phone_mcc"; // 手机号国家码
    public static final String REGISTER_INPUT_PHONE = "my_register_input_phone"; // 手机号输入框的内容
    public static final String REGISTER_INPUT_FACEBOOK = "my_register_input_facebook"; // 用户名输入框内容
    public static final String REGISTER_INPUT_EMAIL = "my_register_input_email"; // 邮箱输入框的内容
    public static final String REGISTER_BIRTHYEAR = "my_register_birthyear";
    public static final String REGISTER_SEX = "my_register_sex";
    public static final String REGISTER_AVATER = "my_register_avater";
    public static final String BOOMOJI_QR_CODE_GIF = "my_boomoji_code_gif";

    /**
     * commit() writes synchronously on the calling thread before returning, unlike apply(). The
     * same pattern is repeated in the setters below.
     */
    public void setBoomojiQrCodeGif(String gif) {
        editor.putString(BOOMOJI_QR_CODE_GIF, gif);
        editor.commit();
    }

    public String getBoomojiQrCodeGif() {
        return mSharedPreferences.getString(BOOMOJI_QR_CODE_GIF, "");
    }

    /**
     * Writes the same key as setRegisterNickName further down, so the two setters overwrite each
     * other. Both are read back through getRegisterNickname.
     */
    public void setRegisterNickname(String nickName) {
        editor.putString(REGISTER_NICKNAME, nickName);
        editor.commit();
    }

    public String getRegisterNickname() {
        return mSharedPreferences.getString(REGISTER_NICKNAME, "");
    }

    /**
     * The birth year is stored as a string, so any numeric parsing is left to the caller; the
     * getter returns "" when it was never set.
     */
    public void setRegisterBirthyear(String Birthyear) {
        editor.putString(REGISTER_BIRTHYEAR, Birthyear);
        editor.commit();
    }

    public String getRegisterBirthyear() {
        return mSharedPreferences.getString(REGISTER_BIRTHYEAR, "");
    }

    public void setRegisterIconAvater(String avater) {
        editor.putString(REGISTER_AVATER, avater);
        editor.commit();
    }

    public String getRegisterIconAvater() {
        return mSharedPreferences.getString(REGISTER_AVATER, "");
    }

    public void setRegisterSEX(String SEX) {
        editor.putString(REGISTER_SEX, SEX);
        editor.commit();
    }

    /**
     * NEW_BOOMOJI_ANONYMOUS is declared further down the class. Java allows that forward reference
     * inside a method body. The default is false.
     */
    public boolean getBoomojiContact() {
        return mSharedPreferences.getBoolean(NEW_BOOMOJI_ANONYMOUS, false);
    }

    public void setBoomojiContatct(boolean isContact) {
        editor.putBoolean(NEW_BOOMOJI_ANONYMOUS, isContact);
        editor.commit();
    }

    /**
     * APP_VERSION_ANONYMOUS is a separate boolean key from the string key APP_VERSION_NAME, even
     * though they share a prefix, so the two never interfere.
     */
    public boolean getAnonyContact() {
        return mSharedPreferences.getBoolean(APP_VERSION_ANONYMOUS, false);
    }

    public void setAnonyContatct(boolean isContact) {
        editor.putBoolean(APP_VERSION_ANONYMOUS, isContact);
        editor.commit();
    }

    public static final String APP_VERSION_NAME = "AppVersionName";

    public static final String APP_VERSION_ANONYMOUS = "AppVersionName_anonymous";

    public static final String SEND_SMS_STATE = "send_sms_state";

    public static final String NEW_BOOMOJI_ANONYMOUS = "new_boomoji_contact";

    public final static String LOCAL_BOOMOJI_BOUND_PATH = "boomojiBundlePath";

    public final static String LOCAL_STICKER_BOUND_PATH = "stickerBundlePath";

    public final static String LOCAL_STICKER_GIF_PATH = "stickerGifPath";

    public final static String LOCAL_STICKER_PIC_PATH = "stickerPicPath";

    public final static String DOWNLOAD_BUILD_PATH = "down_load_build_path";

    public final static String LOCAL_BOOMOJI_BOO = "boomoji_from_boo";

    public final static String LOCAL_KILL_BOOMOJI = "boomoji_is_kill";

    public final static String LOCAL_SHIP_PHONENUMBER = "boomoji_is_skip_phonenumber";

    public final static String LOCAL_SHIP_UPDATE = "boomoji_is_update";

    public final static String FORGOT_PHONE_OR_EMAIL = "forgot_phone_or_email";

    // 电话网络国家简写、电话网络ip地址
    public final static String PHONE_NETWORD_COUTRY_SX = "phone_network_coutry_sx";

    public final static String LOCAL_CATACTS_NAME = "local_contacts_info";

    /**
     * IS_230 holds a string value through setIS230 and getIs230, not a boolean, and reads "" when
     * unset.
     */
    public static final String IS_230 = "is_230";

    public final static String PHONE_NETWORD_IP = "phone_network_ip";

    public final static String COOKIETAGS = "tags";

    public final static String COOKIEVDID = "vdid";

    /**
     * Stored under LOCAL_SHIP_UPDATE; getupdateBoomiji returns false until this is called with
     * true.
     */
    public void setupdateBoomiji(boolean isUpdate) {
        editor.putBoolean(LOCAL_SHIP_UPDATE, isUpdate);
        editor.commit();
    }

    public boolean getupdateBoomiji() {
        return mSharedPreferences.getBoolean(LOCAL_SHIP_UPDATE, false);
    }

    /**
     * Stored as a String despite the flag-like key, and "" when never written.
     */
    public String getSkipPhoneNumber() {
        return mSharedPreferences.getString(LOCAL_SHIP_PHONENUMBER, "");
    }

    public void setSkipPhoneNumber(String num) {
        editor.putString(LOCAL_SHIP_PHONENUMBER, num);
        editor.commit();
    }

    /**
     * Boolean under LOCAL_KILL_BOOMOJI, read back by getKillBoomoji with a false default.
     */
    public void setKillBoomoji(boolean isUpdate) {
        editor.putBoolean(LOCAL_KILL_BOOMOJI, isUpdate);
        editor.commit();
    }

    public boolean getKillBoomoji() {
        return mSharedPreferences.getBoolean(LOCAL_KILL_BOOMOJI, false);
    }

    public void setAppVersionName(String versionName) {
        editor.putString(APP_VERSION_NAME, versionName);
        editor.commit();
    }

    public String getAppVersionName() {
        return mSharedPreferences.getString(APP_VERSION_NAME, "");
    }

    /**
     * Boolean under LOCAL_BOOMOJI_BOO, false by default.
     */
    public boolean getBoomojiFromBoo() {
        return mSharedPreferences.getBoolean(LOCAL_BOOMOJI_BOO, false);
    }

    public void setBoomojiFromBoo(boolean isBoomoji) {
        editor.putBoolean(LOCAL_BOOMOJI_BOO, isBoomoji);
        editor.commit();
    }

    /**
     * The literal "stickerBundlePath" is the same string as LOCAL_STICKER_BOUND_PATH. Code that
     * uses the constant therefore reads and writes this same value.
     */
    public String getLocalStickerBoundPath() {
        return mSharedPreferences.getString("stickerBundlePath", "");
    }

    public void setLocalStickerBoundPath(String stickerBundlePath) {
        editor.putString("stickerBundlePath", stickerBundlePath);
        editor.commit();
    }

    /**
     * The literal equals LOCAL_STICKER_PIC_PATH, so both name the same stored entry.
     */
    public String getLocalStickerPICPath() {
        return mSharedPreferences.getString("stickerPicPath", "");
    }

    public void setLocalStickerPicPath(String stickerPicPath) {
        editor.putString("stickerPicPath", stickerPicPath);
        editor.commit();
    }

    /**
     * The literal equals LOCAL_STICKER_GIF_PATH, so both name the same stored entry.
     */
    public String getLocalStickerGifPath() {
        return mSharedPreferences.getString("stickerGifPath", "");
    }

    public void setLocalStickerGifPath(String stickerGifPath) {
        editor.putString("stickerGifPath", stickerGifPath);
        editor.commit();
    }

    public String getLocalBoomojiBoundPath() {
        return mSharedPreferences.getString(LOCAL_BOOMOJI_BOUND_PATH, "");
    }

    /**
     * Writes LOCAL_BOOMOJI_BOUND_PATH even though the parameter is called stickerBundlePath.
     * Sticker paths are kept under their own keys above.
     */
    public void setLocalBoomojiBoundPath(String stickerBundlePath) {
        editor.putString(LOCAL_BOOMOJI_BOUND_PATH, stickerBundlePath);
        editor.commit();
    }

    /**
     * Set from the constructor and kept in a static field for the life of the process. In this
     * class only the constructor uses it, to open the file.
     */
    public static Context mContext;

    @SuppressLint("WrongConstant")
    private PreferenceManager(Context context) {
        PreferenceManager.mContext = context;
        mSharedPreferences = mContext.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
    }

    /**
     * Builds the singleton only on the first call; later calls are no-ops even with a different
     * Context. synchronized stops two threads from both seeing null and constructing twice.
     */
    public static synchronized void init(Context context) {
        if (mPreferencemManager == null) {
            mPreferencemManager = new PreferenceManager(context);
        }
    }

    /**
     * Throws RuntimeException("please init first!") when init has not run. Every call site must
     * run after init, including the per-account key methods below that call this internally.
     */
    public static synchronized PreferenceManager getInstance() {
        if (mPreferencemManager == null) {
            throw new RuntimeException("please init first!");
        }
        return mPreferencemManager;
    }

    /******************************* 本地缓存数据 **************************************/

    public void setAccessToken(String token) {
        // The access token is stored as a plain string in the private file, and getAccessToken
        // returns "" until it is set.
        editor.putString(ACCESS_TOKEN, token);
        editor.commit();
    }

    public String getAccessToken() {
        return mSharedPreferences.getString(ACCESS_TOKEN, "");
    }

    /**
     * Stored as a long. getPubnubLoginTime returns 0 when nothing was saved, so 0 means no
     * recorded time.
     */
    public void setPubnubLoginTime(long loginTime) {
        editor.putLong(PUBNUB_LOGIN_TIME, loginTime);
        editor.commit();
    }

    public long getPubnubLoginTime() {
        return mSharedPreferences.getLong(PUBNUB_LOGIN_TIME, 0);
    }

    public void setAccessRegTime(String regTime) {
        editor.putString(ACCESS_REG_TIME, regTime);
        editor.commit();
    }

    /**
     * The default here is "0" rather than "". On a fresh install callers get a value that parses
     * as the number zero.
     */
    public String getAccessRegTime() {
        return mSharedPreferences.getString(ACCESS_REG_TIME, "0");
    }

    public void setAccessIMToken(String imToken) {
        // The IM token is kept apart from the access token under ACCESS_IMTOKEN, and each is ""
        // when unset.
        editor.putString(ACCESS_IMTOKEN, imToken);
        editor.commit();
    }

    public String getAccessIMToken() {
        return mSharedPreferences.getString(ACCESS_IMTOKEN, "");
    }

    public void setImid(String imid) {
        editor.putString(IMID, imid);
        editor.commit();
    }

    public String getImid() {
        return mSharedPreferences.getString(IMID, "");
    }

    // 获取和设置我的标识
    public void setMyIdentifier(String identifier) {
        // Uses the instance-field key MY_PHONE_IDENTIFIER; the read back defaults to "".
        editor.putString(MY_PHONE_IDENTIFIER, identifier);
        editor.commit();
    }

    public String getMyIdentifier() {
        return mSharedPreferences.getString(MY_PHONE_IDENTIFIER, "");
    }

    // 获取和设置我的GAID
    public String getGAID() {
        // Reads MY_PHONE_GAID and returns "" until setGAID stores a value.
        return mSharedPreferences.getString(MY_PHONE_GAID, "");
    }

    public void setGAID(String GAID) {
        editor.putString(MY_PHONE_GAID, GAID);
        editor.commit();
    }

    // 设置和获取登录时间
    public void setLoginTime(long loginTime) {
        // Stored as a long under the instance-field key LOGIN_TIME. getLoginTime returns 0 when it
        // was never written.
        editor.putLong(LOGIN_TIME, loginTime);
        editor.commit();
    }

    public long getLoginTime() {
        return mSharedPreferences.getLong(LOGIN_TIME, 0);
    }

    public String getRegisterSEX() {
        return mSharedPreferences.getString(REGISTER_SEX, "");
    }

    public void setForgotPhoneEmail(boolean isForgot) {
        // Boolean under FORGOT_PHONE_OR_EMAIL, read by getForgotPhoneEmail with a false default.
        editor.putBoolean(FORGOT_PHONE_OR_EMAIL, isForgot);
        editor.commit();
    }

    // false 未登录 true 登录
    public static final String LOGIN_STATE = "my_boomoji_login_state";

    public void setLoginState(boolean loginState) {
        editor.putBoolean(LOGIN_STATE, loginState);
        editor.commit();
    }

    public boolean getLoginState() {
        // Returns false on a fresh install, before setLoginState has ever been called.
        return mSharedPreferences.getBoolean(LOGIN_STATE, false);
    }

    public static final String CONNECTION_CONFLICT_STATE = "isConnectionConflict";

    public void setConnectionConflict(boolean conflict) {
        // Read back by isConnectionConflict, which defaults to false.
        editor.putBoolean(CONNECTION_CONFLICT_STATE, conflict);
        editor.commit();
    }

    public boolean isConnectionConflict() {
        return mSharedPreferences.getBoolean(CONNECTION_CONFLICT_STATE, false);
    }

    public boolean getForgotPhoneEmail() {
        return mSharedPreferences.getBoolean(FORGOT_PHONE_OR_EMAIL, false);
    }

    public void setContactLoadingOver(boolean isOver) {
        // Writes a boolean under the instance-field key MY_CONTACT_LOADING_OVER.
        editor.putBoolean(MY_CONTACT_LOADING_OVER, isOver);
        editor.commit();
    }

    // 国家名称
    public final static String MCC_THIS_NAME = "my_mcc_this_name";

    // 设置国家名称
    public void setMccThisName(String isOver) {
        editor.putString(MCC_THIS_NAME, isOver);
        editor.commit();
    }

    // 国家短名字
    public final static String MCC_SHORT_NAME = "my_mcc_short_name";

    public void setMccShortName(String mccShortName) {
        editor.putString(MCC_SHORT_NAME, mccShortName);
        editor.commit();
    }

    /**
     * The fallback argument getMccDefaultShortName() is evaluated on every call, even when a value
     * is stored, because Java evaluates arguments before the call.
     */
    public String getMccShortName() {
        return mSharedPreferences.getString(MCC_SHORT_NAME,
                getMccDefaultShortName());
    }

    public String getMccThisName() {
        // Three-level lookup: the stored MCC_THIS_NAME value, else the value saved by
        // setMccDefaultName, else "". Example: only the default is saved, so that default is
        // returned.
        return mSharedPreferences.getString(MCC_THIS_NAME, getMccDefaultName());
    }

    // 国家码
    public final static String MCC_THIS_MCC = "my_mcc_this_mcc";

    // 设置国家码
    public void setMccThisMcc(String isOver) {
        editor.putString(MCC_THIS_MCC, isOver);
        editor.commit();
    }

    public String getMccThisMcc() {
        // Lookup chain: MCC_THIS_MCC, else MCC_DEFAULT_MCC, else "86". Example: only the default
        // is set to "1", so the result is "1"; if nothing is stored, the result is "86".
        return mSharedPreferences.getString(MCC_THIS_MCC, getMccDefaultMcc());
    }

    // 默认国家名称
    public final static String MCC_DEFAULT_NAME = "my_mcc_default_name";

    // 设置和获取默认国家名称
    public void setMccDefaultName(String isOver) {
        editor.putString(MCC_DEFAULT_NAME, isOver);
        editor.commit();
    }

    public String getMccDefaultName() {
        return mSharedPreferences.getString(MCC_DEFAULT_NAME, "");
    }

    // 默认国家码
    public final static String MCC_DEFAULT_MCC = "my_mcc_default_mcc";

    // 默认国家短名称
    public String getMccDefaultShortName() {
        return mSharedPreferences.getString(MCC_SHORT_NAME, "");
    }

    // 设置和获取默认国家码
    public void setMccDefaultMcc(String isOver) {
        editor.putString(MCC_DEFAULT_MCC, isOver);
        editor.commit();
    }

    public String getMccDefaultMcc() {
        // Supplies the final fallback for getMccThisMcc. The returned value is "86" until
        // setMccDefaultMcc stores something else.
        return mSharedPreferences.getString(MCC_DEFAULT_MCC, "86");
    }

    //----------------------------------------------------------
    //          用于注册模块的保存信息
    //----------------------------------------------------------

    // 设置和注册使用的手机号
    public void setRegisterPhone(String number) {
        // Holds the phone number used for registration. getRegisterPhone returns "" when it is
        // unset.
        editor.putString(REGISTER_PHONE, number);
        editor.commit();
    }

    public String getRegisterPhone() {
        return mSharedPreferences.getString(REGISTER_PHONE, "");
    }

    // 设置和注册使用的邮箱
    public void setRegisterEmail(String number) {
        // The parameter is named number but holds the registration email, stored under
        // REGISTER_EMAIL.
        editor.putString(REGISTER_EMAIL, number);
        editor.commit();
    }

    public String getRegisterEmail() {
        return mSharedPreferences.getString(REGISTER_EMAIL, "");
    }

    // 最新手机号
    public void setRegisterInputPhone(String phone) {
        // REGISTER_INPUT_PHONE is kept apart from REGISTER_PHONE, so the input-box text and the
        // phone used for registration can differ.
        editor.putString(REGISTER_INPUT_PHONE, phone);
        editor.commit();
    }

    public String getRegisterInputPhone() {
        return mSharedPreferences.getString(REGISTER_INPUT_PHONE, "");
    }

    // 最新用户名
    public void setLoginInputUsername(String username) {
        // LOGIN_INPUT_USERNAME is declared just below this method. The forward reference is legal
        // because the constant is a static final String.
        editor.putString(LOGIN_INPUT_USERNAME, username);
        editor.commit();
    }

    public static final String LOGIN_INPUT_USERNAME = "my_login_input_username";

    // 最新用户名
    public String getRegisterInputFacebook() {
        // Reads REGISTER_INPUT_FACEBOOK and defaults to "".
        return mSharedPreferences.getString(REGISTER_INPUT_FACEBOOK, "");
    }

    // 设置和获取最新的注册邮箱
    public void setRegisterInputEmail(String email) {
        editor.putString(REGISTER_INPUT_EMAIL, email);
        editor.commit();
    }

    public String getRegisterInputEmail() {
        return mSharedPreferences.getString(REGISTER_INPUT_EMAIL, "");
    }

    // 设置和获取注册验证码
    public void setRegisterCode(String code) {
        // The verification code is stored as a string under REGISTER_CODE and reads "" when unset.
        editor.putString(REGISTER_CODE, code);
        editor.commit();
    }

    public String getRegisterCode() {
        return mSharedPreferences.getString(REGISTER_CODE, "");
    }

    // 设置和获取注册用户名
    public void setRegisterUsername(String username) {
        editor.putString(REGISTER_USERNAME, username);
        editor.commit();
    }

    public String getRegisterUsername() {
        return mSharedPreferences.getString(REGISTER_USERNAME, "");
    }

    // 设置和获取注册昵称
    public void setRegisterNickName(String nickName) {
        editor.putString(REGISTER_NICKNAME, nickName);
        editor.commit();
    }

    public void setRegisterBooId(String booId) {
        // This BooID is also the prefix of every per-account key below (action dialog,
        // slot-machine type and count, ad flags, prop flags). Changing it switches which set of
        // those values is read and written.
        editor.putString(REGISTER_BOOID, booId);
        editor.commit();
    }

    public String getRegisterBooId() {
        return mSharedPreferences.getString(REGISTER_BOOID, "");
    }

    public static final String LOGIN_PAGER_PHONE = "login_pager_phone";

    public void setLoginFogotPagerPhone(String phone) {
        // Boolean-free string under LOGIN_PAGER_PHONE, read by getLoginFogotPagerPhone with a ""
        // default.
        editor.putString(LOGIN_PAGER_PHONE, phone);
        editor.commit();
    }

    public String getLoginFogotPagerPhone() {
        return mSharedPreferences.getString(LOGIN_PAGER_PHONE, "");
    }

    public static final String LOGIN_PAGER_EMAIL = "login_pager_email";

    public void setLoginFogotPagerEmail(String email) {
        // String under LOGIN_PAGER_EMAIL, defaulting to "" on read.
        editor.putString(LOGIN_PAGER_EMAIL, email);
        editor.commit();
    }

    public String getLoginFogotPagerEmail() {
        return mSharedPreferences.getString(LOGIN_PAGER_EMAIL, "");
    }

    public final static String ENTRE_FIRST_TIME = "splash_first_id";

    public void setEntreFirstTime(boolean entreFirstTime) {
        // The key string is "splash_first_id". getEntreFirstTime returns false until this stores
        // true.
        editor.putBoolean(ENTRE_FIRST_TIME, entreFirstTime);
        editor.commit();
    }

    public boolean getEntreFirstTime() {
        return mSharedPreferences.getBoolean(ENTRE_FIRST_TIME, false);
    }

    public void issertCookievdid(String item) {
        // Written under COOKIEVDID ("vdid") and read back by getCookievdid.
        editor.putString(COOKIEVDID, item);
        editor.commit();
    }

    public static final String IS_FIRST_INTO_DAYS = "is_first_into_days";

    public void setIsFirstIntoBoomoji(boolean isfirstintoboomoji) {
        // Boolean under IS_FIRST_INTO_DAYS. isFirstIntoBoomoji returns false until it is set.
        editor.putBoolean(IS_FIRST_INTO_DAYS, isfirstintoboomoji);
        editor.commit();
    }

    public boolean isFirstIntoBoomoji() {
        return mSharedPreferences.getBoolean(IS_FIRST_INTO_DAYS, false);
    }

    public String getCookievdid() {
        return mSharedPreferences.getString(COOKIEVDID, "");
    }

    public void issertCookietags(String item) {
        // Written under COOKIETAGS ("tags") and read by getCookietags with a "" default.
        editor.putString(COOKIETAGS, item);
        editor.commit();
    }

    public String getCookietags() {
        return mSharedPreferences.getString(COOKIETAGS, "");
    }

    public void setPhoneNetwordCoutrySx(String item) {
        // String under PHONE_NETWORD_COUTRY_SX, "" when unset.
        editor.putString(PHONE_NETWORD_COUTRY_SX, item);
        editor.commit();
    }

    public String getPhoneNetwordCoutrySx() {
        return mSharedPreferences.getString(PHONE_NETWORD_COUTRY_SX, "");
    }

    public void setPhoneNetwordIp(String item) {
        // String under PHONE_NETWORD_IP, read by getPhoneNetwordIp.
        editor.putString(PHONE_NETWORD_IP, item);
        editor.commit();
    }

    public void setIS230(String item) {
        editor.putString(IS_230, item);
        editor.commit();
    }

    public String getIs230() {
        return mSharedPreferences.getString(IS_230, "");
    }

    public String getPhoneNetwordIp() {
        return mSharedPreferences.getString(PHONE_NETWORD_IP, "");
    }

    public String getLocalCatacts() {
        return mSharedPreferences.getString(LOCAL_CATACTS_NAME, "");
    }

    public void setLocalCatacts(String data) {
        // The whole contacts payload is one string value. SharedPreferences keeps the full file in
        // memory, so this value is loaded along with every other key.
        editor.putString(LOCAL_CATACTS_NAME, data);
        editor.commit();
    }

    public static final String USER_SCHOOL_GRAND_YEAR = "user_school_grader_year";

    public void setUserSchoolGrandYear(String data) {
        // String under USER_SCHOOL_GRAND_YEAR, whose stored key text is "user_school_grader_year".
        editor.putString(USER_SCHOOL_GRAND_YEAR, data);
        editor.commit();
    }

    public String getUserSchoolGrandYear() {
        return mSharedPreferences.getString(USER_SCHOOL_GRAND_YEAR, "");
    }

    public static final String MARK_LOGIN_HISTORY_TIME = "mark_login_time_get_history";

    public void setMarkLoginHistoryTime(long time) {
        // Stored as a long. getMarkLoginHistoryTime returns 0 when it was never set.
        editor.putLong(MARK_LOGIN_HISTORY_TIME, time);
        editor.commit();
    }

    public long getMarkLoginHistoryTime() {
        return mSharedPreferences.getLong(MARK_LOGIN_HISTORY_TIME, 0);
    }

    public static final String CHATLIST_SEND_VIDEO_STATE = "chatlist_send_video_state";

    public void setChatlistSendVideoState(boolean send) {
        // Boolean under CHATLIST_SEND_VIDEO_STATE, defaulting to false.
        editor.putBoolean(CHATLIST_SEND_VIDEO_STATE, send);
        editor.commit();
    }

    public boolean isChatlistSendVideoState() {
        return mSharedPreferences.getBoolean(CHATLIST_SEND_VIDEO_STATE, false);
    }

    public final static String MAX_FRIEND_COUNT = "max_friend_count";

    public void setMaxFriendCount(int maxFriendCount) {
        // Stored as an int. getMaxFriendCount returns 0 when it was never set.
        editor.putInt(MAX_FRIEND_COUNT, maxFriendCount);
        editor.commit();
    }

    public int getMaxFriendCount() {
        return mSharedPreferences.getInt(MAX_FRIEND_COUNT, 0);
    }

    public void setShowActionDialog(boolean add) {
        // The key is the BooID plus "_action"; for example, BooID "42" gives "42_action". Each
        // account therefore keeps its own flag, and with no BooID stored the prefix is empty.
        editor.putBoolean(PreferenceManager.getInstance().getRegisterBooId() + "_action", add);
        editor.commit();
    }

    public boolean isShowActionDialog() {
        return mSharedPreferences.getBoolean(PreferenceManager.getInstance().getRegisterBooId() + "_action", false);
    }

    // 是否拜访过老虎机界面
    public final static String TIGER_STATE = "my_boomoji_tiger_state";

    public void setTigerState(boolean state) {
        // Unlike the slot-machine type, count and ad keys, TIGER_STATE has no BooID prefix. One
        // value is shared by every account on the device.
        editor.putBoolean(TIGER_STATE, state);
        editor.commit();
    }

    public boolean getTigerState() {
        return mSharedPreferences.getBoolean(TIGER_STATE, false);
    }

    public final static String TIGER_TYPE = "my_boomoji_tiger_type";

    // 老虎机类型
    public void setTigerType(int type) {
        // The key is the BooID, "_" and TIGER_TYPE; for example, "42" gives
        // "42_my_boomoji_tiger_type". The getter returns 0 when that key is missing.
        editor.putInt(PreferenceManager.getInstance().getRegisterBooId() + "_" + TIGER_TYPE, type);
        editor.commit();
    }

    public int getTigerType() {
        return mSharedPreferences.getInt(PreferenceManager.getInstance().getRegisterBooId() + "_" + TIGER_TYPE, 0);
    }

    public final static String TIGER_TIME = "my_boomoji_tiger_time";

    // 老虎机次数
    public void setTigerTime(int time) {
        // Same per-account key pattern as the type, using TIGER_TIME. getTigerTime returns 0 for
        // an account with no saved count.
        editor.putInt(PreferenceManager.getInstance().getRegisterBooId() + "_" + TIGER_TIME, time);
        editor.commit();
    }

    public int getTigerTime() {
        return mSharedPreferences.getInt(PreferenceManager.getInstance().getRegisterBooId() + "_" + TIGER_TIME, 0);
    }

    public final static String TIGER_ADV = "my_boomoji_tiger_adv";

    // 老虎机广告观看情况
    public void setLookAdv(boolean isLook) {
        // Per-account key built from the BooID, "_" and TIGER_ADV, defaulting to false.
        editor.putBoolean(PreferenceManager.getInstance().getRegisterBooId() + "_" + TIGER_ADV, isLook);
        editor.commit();
    }

    public boolean getLookAdv() {
        return mSharedPreferences.getBoolean(PreferenceManager.getInstance().getRegisterBooId() + "_" + TIGER_ADV, false);
    }

    // 存储Prop的广告观看情况
    public void setPropLookAdv(String prop, boolean isLook) {
        // The prop string is appended as given: BooID "42" and prop "hat" give "42_hat". A prop
        // equal to another suffix, such as TIGER_ADV, would share that stored value.
        editor.putBoolean(PreferenceManager.getInstance().getRegisterBooId() + "_" + prop, isLook);
        editor.commit();
    }

    public boolean getPropLookAdv(String prop) {

        // 已订阅则视为已观看
        if (PreferenceManager.getInstance().getSubPurchase())
            return true;

        // Reached only when getSubPurchase() is false, so the stored per-prop flag matters only
        // for accounts without that purchase flag.
        return mSharedPreferences.getBoolean(PreferenceManager.getInstance().getRegisterBooId() + "_" + prop, false);
    }

    public String getDownLoadBuildPath(String path, String bagID) {
        // The key joins DOWNLOAD_BUILD_PATH, path and bagID with underscores: path "a" and bagID
        // "7" give "down_load_build_path_a_7". The method returns "" when no such key exists.
        return mSharedPreferences.getString(DOWNLOAD_BUILD_PATH + "_" + path + "_" + bagID, "");
    }

    public final static String HAS_SUBSCRIPTION = "has_subscription";

    public boolean hasSubscription() {
        // Reads HAS_SUBSCRIPTION, a different key from BOOMOJI_SUB_PURCHASE, which getSubPurchase
        // and getPropLookAdv use. The two flags are stored independently.
        return mSharedPreferences.getBoolean(HAS_SUBSCRIPTION, false);
    }

    public void setBoomojiProductID(String productID) {
        // String under BOOMOJI_SUB_PURCHASE_ID.
        editor.putString(BOOMOJI_SUB_PURCHASE_ID, productID);
        editor.commit();
    }

    public void setSubPurchase(boolean subPurchase) {
        // This flag is what getPropLookAdv checks first, so setting it true makes every prop read
        // as watched.
        editor.putBoolean(BOOMOJI_SUB_PURCHASE, subPurchase);
        editor.commit();
    }

    public boolean getSubPurchase() {
        return mSharedPreferences.getBoolean(BOOMOJI_SUB_PURCHASE, false);
    }

    public void setBemojiFirst(boolean isFirst) {
        // Boolean under BEMOJI_SUB_PURCHASE_FIRST, false until set.
        editor.putBoolean(BEMOJI_SUB_PURCHASE_FIRST, isFirst);
        editor.commit();
    }

    public boolean getBemojiFirst() {
        return mSharedPreferences.getBoolean(BEMOJI_SUB_PURCHASE_FIRST, false);
    }

    private static final String CHECK_RELEASE = "check_release";

    public void setCheckRelease(int check) {
        // Stored as an int. checkRelease returns 0 when it was never written.
        editor.putInt(CHECK_RELEASE, check);
        editor.commit();
    }

    public int checkRelease() {
        return mSharedPreferences.getInt(CHECK_RELEASE, 0);
    }

    private static final String SUBSCRIBE_LOOK = "subscribe_look";

    public void setSubscribeLookWhenExamine(boolean enable) {
        // The setter and getSubscribeLook have different names but share the SUBSCRIBE_LOOK key.
        editor.putBoolean(SUBSCRIBE_LOOK, enable);
        editor.commit();
    }

    public boolean getSubscribeLook() {
        return mSharedPreferences.getBoolean(SUBSCRIBE_LOOK, false);
    }

    private static final String ADS_ID = "ads_id";

    public void setAdsId(String adsId) {
        // String under ADS_ID, "" when unset.
        editor.putString(ADS_ID, adsId);
        editor.commit();
    }

    public String getAdsId() {
        return mSharedPreferences.getString(ADS_ID, "");
    }

    private static final String SUBS_PRO_ID = "subs_pro_id";

    public void setSubscribeProId(String productId) {
        // Write-once: if a non-empty id is already stored, the method returns without writing.
        // Example: "a" is stored, so a call with "b" leaves "a". TextUtils.isEmpty treats both
        // null and "" as empty.
        if (!TextUtils.isEmpty(mSharedPreferences.getString(SUBS_PRO_ID, "")))
            return;
        editor.putString(SUBS_PRO_ID, productId);
        editor.commit();
    }

    public String getSubscribeProId() {
        // Lazily seeds the fixed default when nothing is stored. Because the setter is write-once,
        // whichever id lands first, from a setter call or this fallback, stays until the key is
        // removed.
        if (TextUtils.isEmpty(mSharedPreferences.getString(SUBS_PRO_ID, "")))
            setSubscribeProId("com.telmetia.boomoji.weekly.aa01");
        return mSharedPreferences.getString(SUBS_PRO_ID, "");
    }

    private static final String SUBS_PRP_PRO_ID = "subs_prp_pro_id";

    public void setSubScribePreferentialProId(String productId) {
        // Same write-once rule as setSubscribeProId, applied to SUBS_PRP_PRO_ID.
        if (!TextUtils.isEmpty(mSharedPreferences.getString(SUBS_PRP_PRO_ID, "")))
            return;
        editor.putString(SUBS_PRP_PRO_ID, productId);
        editor.commit();
    }

    public String getSubscribePreferentialProId() {
        // Seeds its own fixed default when the key is empty, then re-reads, so a non-empty default
        // comes back even on the first call.
        if (TextUtils.isEmpty(mSharedPreferences.getString(SUBS_PRP_PRO_ID, "")))
            setSubScribePreferentialProId("com.telmetia.boomoji.yearly01");
        return mSharedPreferences.getString(SUBS_PRP_PRO_ID, "");
    }

    private static final String FIRST_INSTALL_APP = "first_install_app";

    public void setFirstInstallApp() {
        // Always stores true. isFirstInstallApp returns false only until this has run once.
        editor.putBoolean(FIRST_INSTALL_APP, true);
        editor.commit();
    }

    public boolean isFirstInstallApp() {
        return mSharedPreferences.getBoolean(FIRST_INSTALL_APP, false);
    }

    private static final String STATX_NORAML = "normal";

    public void setSubscribeStatisKey(String key) {
        // The key name on disk is "normal". getSubscribeStatisKey returns "" until this is set.
        editor.putString(STATX_NORAML, key);
        editor.commit();
    }

    public String getSubscribeStatisKey() {
        return mSharedPreferences.getString(STATX_NORAML, "");
    }

    private static final String STATX_FAVORABLE = "favorable";

    public void setSubscribePreferentialStatisKey(String key) {
        // Stored under the key "favorable" and read back with a "" default.
        editor.putString(STATX_FAVORABLE, key);
        editor.commit();
    }

    public String getSubscribePreferentialStatisKey() {
        return mSharedPreferences.getString(STATX_FAVORABLE, "");
    }
}
