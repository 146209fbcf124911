/*
 * Bootstraps the app's process-wide state when Android creates it: onCreate records the static
 * context and instance, starts crash reporting and the preference manager, then init brings up
 * analytics, several SDKs, the OkGo HTTP client, an ObjectBox store and the keyboard factories, in
 * an order where later steps read what earlier ones built. Static getters and Context-based
 * lookups then hand that state to the rest of the program. Foreback foreground and background
 * callbacks drive the IM session through chatIMEventBus, which resumes, starts or pauses the
 * PubNub client. A version file on external storage is reconciled with the friends database
 * version at startup and on each return to the foreground.
 */
package com.telmetia.boomoji.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.support.v4.content.SharedPreferencesCompat;
import android.util.Log;

import com.anysoftkeyboard.AnySoftKeyboard;
import com.anysoftkeyboard.ChewbaccaUncaughtExceptionHandler;
import com.anysoftkeyboard.base.utils.Logger;
import com.anysoftkeyboard.base.utils.NullLogProvider;
import com.anysoftkeyboard.devicespecific.DeviceSpecific;
import com.anysoftkeyboard.devicespecific.DeviceSpecificLowest;
import com.anysoftkeyboard.devicespecific.DeviceSpecificV11;
import com.anysoftkeyboard.devicespecific.DeviceSpecificV14;
import com.anysoftkeyboard.devicespecific.DeviceSpecificV16;
import com.anysoftkeyboard.devicespecific.DeviceSpecificV19;
import com.anysoftkeyboard.devicespecific.DeviceSpecificV24;
import com.anysoftkeyboard.keyboards.KeyboardFactory;
import com.anysoftkeyboard.prefs.RxSharedPrefs;
import com.anysoftkeyboard.quicktextkeys.QuickTextKeyFactory;
import com.anysoftkeyboard.theme.KeyboardThemeFactory;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.telmetia.boomoji.Friends.DbFileUploadUtil;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.db.DbOpenHelper;
import com.telmetia.boomoji.Friends.db.DbVersion;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.Friends.util.FriendsUtil;
import com.telmetia.boomoji.Friends.util.permission.PermissionBaseUtil;
import com.telmetia.boomoji.MyObjectBox;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.im.ImSdkHelp;
import com.telmetia.boomoji.app.im.history.ChatHistoryUtil;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.home.tools.UserInfoContract;
import com.telmetia.boomoji.home.tools.UserInfoData;
import com.telmetia.boomoji.manager.dipperhelp.statistics.Statistics;
import com.telmetia.boomoji.user.utils.Foreback;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.pubnubsdk.ImGenericFramework;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.facebook.FacebookSdk;
import com.facebook.accountkit.AccountKit;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.flurry.android.FlurryAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.bugly.crashreport.CrashReport;

import io.branch.referral.Branch;
import io.objectbox.BoxStore;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BooMojiApplication extends Application implements Foreback.Listener, UserInfoContract.View {

    /**
     * Set in onCreate, so getInstance returns null until the framework has created the
     * application.
     */
    private static BooMojiApplication INSTANCE;
    /**
     * Assigned at the start of onCreate, before init runs, because dbFriendsUpdalod and
     * getAppContext read it during startup.
     */
    public static Context mContext;
    private static DeviceSpecific msDeviceSpecific;
    /**
     * The plain HashMap fields are handed out by reference through their getters, so callers
     * mutate them in place; HashMap is not synchronized, so concurrent writers need their own
     * locking.
     */
    private Map<String, String> mCharacterMap = new HashMap<>();
    private Map<String, String> mStoreMap = new HashMap<>();
    private Map<String, String> mDownloadingMap = new HashMap<>();
    private Map<String, Integer> mProgressMap = new HashMap<>();
    private Map<String, String> mSelectedColorMap = new HashMap<>();
    /**
     * ConcurrentHashMap allows concurrent access but throws NullPointerException for a null key or
     * value, so putStickers(null, list) or putStickers(key, null) fails.
     */
    public static Map<String, List<Object>> stickerMap = new ConcurrentHashMap<>();

    public Map<String, String> getStoreMap() {
        return mStoreMap;
    }

    public Map<String, String> getCharacterMap() {
        return mCharacterMap;
    }

    public static DeviceSpecific getDeviceSpecific() {
        return msDeviceSpecific;
    }

    public Map<String, String> getDownloadingMap() {
        return mDownloadingMap;
    }

    public Map<String, Integer> getProgressMap() {
        return mProgressMap;
    }

    public Map<String, String> getSelectedColorMap() {
        return mSelectedColorMap;
    }

    private KeyboardFactory mKeyboardFactory;
    private KeyboardThemeFactory mKeyboardThemeFactory;
    private QuickTextKeyFactory mQuickTextKeyFactory;

    /**
     * Each of these lookups casts the application context to this class, so it throws
     * ClassCastException if the app runs under a different Application class, and returns null if
     * called before init has created the factory.
     */
    public static KeyboardFactory getKeyboardFactory(Context context) {
        return ((BooMojiApplication) context.getApplicationContext()).mKeyboardFactory;
    }

    public static KeyboardThemeFactory getKeyboardThemeFactory(Context context) {
        return ((BooMojiApplication) context.getApplicationContext()).mKeyboardThemeFactory;
    }

    public static QuickTextKeyFactory getQuickTextKeyFactory(Context context) {
        return ((BooMojiApplication) context.getApplicationContext()).mQuickTextKeyFactory;
    }

    /**
     * Volatile so that the value written as false in the background callback is visible to other
     * threads.
     */
    public static volatile boolean isRunning;
    public static boolean boomojiForeground;

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install must run here, before onCreate, so that classes in secondary dex files
        // can be loaded by any later startup code.
        super.attachBaseContext(base);
        Log.e("BooMojiApplication", "BooMojiApplicationsssnnd");
        MultiDex.install(this);   //解决 65535分方法数问题
    }

    public void putStickers(String key, List<Object> stickers) {
        stickerMap.put(key, stickers);
    }

    public List<Object> getStickers(String key) {
        return stickerMap.get(key);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("BooMojiApplication", "BooMojiApplicationsss");
        mContext = this;
        INSTANCE = this;
        // The process name is looked up through getProcessName, which returns null when the
        // running-process list is unavailable or lacks this pid.
        int pid = android.os.Process.myPid();
        String ProcessName = getProcessName(this, pid);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // Must run before init, because init's first step reads the registered id through
        // PreferenceManager.getInstance().
        PreferenceManager.init(this);
        init();
        Log.e("BooMojiApplication", "BooMojiApplicationsss5");

    }


    private void init() {
        // The user id is set before the agent is built so the session is tagged from its start;
        // sessions resumed within 10000 ms count as the same session.
        FlurryAgent.setUserId(PreferenceManager.getInstance().getRegisterBooId());
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true)
                .withContinueSessionMillis(10000)
                .withLogLevel(Log.VERBOSE)
                .build(this, Constant.FlURRY_KEY);
        // Runs only when the app already holds the external-storage write permission; otherwise
        // nothing happens until a later foreground callback retries it.
        dbFriendsUpdalod();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            closeAndroidPDialog();
        }
        FacebookSdk.sdkInitialize(getApplicationContext());
        // LocalData is created here, ahead of the setString call below that stores the device
        // model, and getLocalData returns null until this line runs.
        mLocalData = new LocalData(getApplicationContext());
        Fresco.initialize(this);

        if (!AccountKit.isInitialized()) {
            AccountKit.initialize(getApplicationContext());
        }
        initOkGo();
        initLogger();
        mLocalData.setString(LocalData.KEY_USE_PHONE, Build.MODEL);//手机型号

        Branch.getAutoInstance(this);
        // The store is built before Statistics.init because that call receives it; getBoxStore
        // returns null before this point.
        mBoxStore = MyObjectBox.builder().androidContext(BooMojiApplication.this).debugFlags(12).maxReaders(300).build();

        Foreback.init(this);
        // From here on, onApplicationEnterForeground and onApplicationEnterBackground receive
        // Foreback's callbacks.
        Foreback.registerListener(this);
        Statistics.instance().init(this, mBoxStore);
        Log.e("BooMojiApplication", "BooMojiApplicationend");

        // One default SharedPreferences instance is shared by the crash-handler setup and
        // RxSharedPrefs below.
        SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(this);

        setupCrashHandler(preferences);
        // Chosen once from the running API level and kept in a static field for getDeviceSpecific.
        msDeviceSpecific = createDeviceSpecificImplementation(Build.VERSION.SDK_INT);
        updateStatistics(this);
        mRxSharedPrefs = new RxSharedPrefs(this, preferences);

        // The three factories are created last, after preferences, crash handling and
        // msDeviceSpecific are in place.
        mKeyboardFactory = createKeyboardFactory();
        mKeyboardThemeFactory = createKeyboardThemeFactory();
        mQuickTextKeyFactory = createQuickTextKeyFactory();

        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {

            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {

            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {

            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {

            }

            @Override
            public void onAttributionFailure(String errorMessage) {

            }

        };
        // The listener's callbacks have empty bodies, so conversion and attribution results are
        // received but not acted on; tracking starts only after init has been given the key.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionListener, getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this);

        setCustomDatabaseFiles(this);

    }

    private void initorderProcess() {
        mLocalData = new LocalData(getApplicationContext());

    }

    private void updateStatistics(Context context) {
        final SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
        // firstInstall is true only when the first-version key was never written;
        // firstTimeCurrentVersionRun compares the stored last version with the literal 74, and a
        // missing value reads as 0 and so also counts as a new run.
        final boolean firstInstall = !preferences.contains(PREF_KEYS_FIRST_INSTALLED_APP_VERSION);
        final boolean firstTimeCurrentVersionRun = preferences.getInt(PREF_KEYS_LAST_INSTALLED_APP_VERSION, 0) != 74;

        // On a fresh install both flags are true and all four keys are written with the same
        // timestamp; on a later run where the stored last version is already 74, nothing is
        // written.
        if (firstInstall || firstTimeCurrentVersionRun) {
            final SharedPreferences.Editor editor = preferences.edit();
            final long currentTime = System.currentTimeMillis();

            if (firstInstall) {
                editor.putInt(PREF_KEYS_FIRST_INSTALLED_APP_VERSION, 74);
                editor.putLong(PREF_KEYS_FIRST_INSTALLED_APP_TIME, currentTime);
            }

            if (firstTimeCurrentVersionRun) {
                editor.putInt(PREF_KEYS_LAST_INSTALLED_APP_VERSION, 74);
                editor.putLong(PREF_KEYS_LAST_INSTALLED_APP_TIME, currentTime);
            }
            // The editor is applied through SharedPreferencesCompat, which commits the changes
            // asynchronously rather than blocking startup.
            SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);

        }
    }

    static final String PREF_KEYS_LAST_INSTALLED_APP_VERSION = "settings_key_last_app_version_installed";
    static final String PREF_KEYS_FIRST_INSTALLED_APP_VERSION = "settings_key_first_app_version_installed";
    static final String PREF_KEYS_LAST_INSTALLED_APP_TIME = "settings_key_first_time_current_version_installed";
    static final String PREF_KEYS_FIRST_INSTALLED_APP_TIME = "settings_key_first_time_app_installed";
    private static LocalData mLocalData;

    /**
     * Protected factory hooks, so a subclass can supply its own factory; each is called once from
     * init.
     */
    @NonNull
    protected QuickTextKeyFactory createQuickTextKeyFactory() {
        return new QuickTextKeyFactory(this);
    }

    @NonNull
    protected KeyboardThemeFactory createKeyboardThemeFactory() {
        return new KeyboardThemeFactory(this);
    }

    @NonNull
    protected KeyboardFactory createKeyboardFactory() {
        return new KeyboardFactory(this);
    }

    /**
     * Picks the implementation for the highest band the level reaches: level 10 gives
     * DeviceSpecificLowest, 15 gives V14, 21 gives V19, and 24 or above gives V24.
     */
    private static DeviceSpecific createDeviceSpecificImplementation(int apiLevel) {
        if (apiLevel < 11) {
            return new DeviceSpecificLowest();
        } else if (apiLevel < 14) {
            return new DeviceSpecificV11();
        } else if (apiLevel < 16) {
            return new DeviceSpecificV14();
        } else if (apiLevel < 19) {
            return new DeviceSpecificV16();
        } else if (apiLevel < 24) {
            return new DeviceSpecificV19();
        } else {
            return new DeviceSpecificV24();
        }
    }

    @CallSuper
    protected void setupCrashHandler(SharedPreferences preferences) {
        // One print-and-log handler serves as both the thread default handler and the RxJava error
        // handler, so errors from either path are reported the same way.
        final JustPrintExceptionHandler exceptionHandler = new JustPrintExceptionHandler();
        RxJavaPlugins.setErrorHandler(exceptionHandler);
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);

        final Resources res = getResources();
        // The preference key and its default come from app resources; when the stored value is
        // missing the resource default decides.
        final boolean showChewbacca = preferences.getBoolean(res.getString(R.string.settings_key_show_chewbacca), res.getBoolean(R.bool.settings_default_show_chewbacca));

        // When enabled, the Chewbacca handler, built around the print handler, replaces it in both
        // places, so the order of these assignments decides which handler is active.
        if (showChewbacca) {
            final ChewbaccaUncaughtExceptionHandler chewbacca = new ChewbaccaUncaughtExceptionHandler(this, exceptionHandler);
            Thread.setDefaultUncaughtExceptionHandler(chewbacca);
            RxJavaPlugins.setErrorHandler(chewbacca);
        }

        Logger.setLogProvider(new NullLogProvider());
    }

    private RxSharedPrefs mRxSharedPrefs;

    /**
     * Throws ClassCastException when the application context is not this class, and returns null
     * before init has built the prefs.
     */
    public static RxSharedPrefs prefs(Context context) {
        BooMojiApplication bms = (BooMojiApplication) context.getApplicationContext();
        return bms.mRxSharedPrefs;
    }

    public List<Drawable> getInitialWatermarksList() {
        // A new empty list is returned on every call.
        return new ArrayList<Drawable>();
    }

    /**
     * app 启动执行
     * 用于pn-sdk 监听 启动
     */
    public void startImSdk() {
        long lastLoginTime = PreferenceManager.getInstance().getPubnubLoginTime();
        long currentTime = System.currentTimeMillis();
        // Throttles restarts: with a stored login time of 1000 and a current time of 5500, the
        // difference of 4500 is not above 5000, so nothing happens.
        if ((currentTime - lastLoginTime) > 5000) {
            LOGUtil.e("start IM_ sdk ..................");
            if (PreferenceManager.getInstance().getLoginState()) {
                ImSdkHelp.getInstance().with(getAppContext(),
                        PreferenceManager.getInstance().getAccessToken(),
                        PreferenceManager.getInstance().getRegisterBooId(),
                        PreferenceManager.getInstance().getMyIdentifier());
            } else {
                // A logged-out user returns before the login time is recorded, so the next call
                // after logging in is not throttled.
                return;
            }
            // The time is recorded only after the IM helper has been started, so a later call
            // within 5000 ms is skipped.
            PreferenceManager.getInstance().setPubnubLoginTime(currentTime);
            ChatHistoryUtil chatHistoryUtil = new ChatHistoryUtil();
            chatHistoryUtil.appStartSendEventBus();
            FriendsUtil friendsUtil = new FriendsUtil();
            friendsUtil.addBooFamily();
        }
    }


    public void onPackageChanged(Intent packageChangedIntent, AnySoftKeyboard ask) {
    }

    /**
     * Used both as RxJava's Consumer and as a thread's uncaught handler; each method only prints
     * the stack trace and logs under the ASK_FATAL tag.
     */
    private static class JustPrintExceptionHandler implements Consumer<Throwable>, Thread.UncaughtExceptionHandler {

        @Override
        public void accept(Throwable e) throws Exception {
            e.printStackTrace();
            Logger.e("ASK_FATAL", e, "Fatal RxJava error %s", e.getMessage());
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            e.printStackTrace();
            Logger.e("ASK_FATAL", e, "Fatal Java error '%s' on thread '%s'", e.getMessage(), t.toString());
        }
    }

    public static BooMojiApplication getInstance() {
        return INSTANCE;
    }

    private BoxStore mBoxStore;

    public BoxStore getBoxStore() {
        return mBoxStore;
    }

    private void initLogger() {

        // Log lines carry thread info and two lines of the call stack under the BooMoji tag.
        final PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .methodCount(2)
                .tag("BooMoji")
                .build();

        com.orhanobut.logger.Logger.addLogAdapter(new LogAdapter() {

            @Override
            public void log(int priority, String tag, String message) {
                formatStrategy.log(priority, tag, message);
            }

            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returning true for every priority and tag means every message, including verbose
                // ones, is forwarded to the format strategy.
                return true;
            }
        });
    }

    public static Context getAppContext() {
        return mContext;
    }


    public static LocalData getLocalData() {
        return mLocalData;
    }


    private void initOkGo() {

        // OkGo.init must precede getInstance; the calls below then set a 10 s connect timeout, 60
        // s read and write timeouts, no caching and persistent cookies.
        OkGo.init(this);

        try {
            OkGo.getInstance()
                    .debug("OkGo", java.util.logging.Level.WARNING, true)
                    .setConnectTimeout(10000)
                    .setReadTimeOut(60000)
                    .setWriteTimeOut(60000)
                    .setCacheMode(CacheMode.NO_CACHE)
                    .setCacheTime(-1)
                    .setCookieStore(new PersistentCookieStore());
        } catch (Exception e) {
            // A configuration failure is only printed, so startup continues with whatever settings
            // were applied before the exception.
            e.printStackTrace();
        }
    }

    @Override
    public void showNoBooMojiView() {
    }

    @Override
    public void showNetErro() {
    }

    @Override
    public void notifyUserInfo(UserInfoData userInfoData) {
    }

    @Override
    public void onApplicationEnterForeground(Activity activity) {
        // Runs the database-version check again each time the app returns, which picks up a
        // storage permission granted while it was in the background.
        dbFriendsUpdalod();
        Statistics.instance().doEnterForeground();
        chatIMEventBus(true);
        Log.e("wop", "onApplicationEnterForeground app==Boomoji进入前台回调 ");
    }

    @Override
    public void onApplicationEnterBackground(Activity activity) {
        Statistics.instance().doEnterBackground();
        // Cleared when the app goes to the background; nothing in this class sets it back to true.
        isRunning = false;
        chatIMEventBus(false);

        Log.e("wop", "onApplicationEnterForeground app==Boomoji进入后台回调 ");

    }

    /**
     * 根据app进入前台后台事件 处理 IM i资源释放及启动
     */
    public void chatIMEventBus(boolean isForeground) {
        com.orhanobut.logger.Logger.d("IMBoo  app进入前后台 chatIMEventBus");
        // Foreground state is read from AppUtil.isAppOnForeground, and the result is stored in the
        // static boomojiForeground flag before the branch below uses it.
        boomojiForeground = AppUtil.isAppOnForeground(this);
        if (boomojiForeground) {//app处于前台，
            LOGUtils.LOGE("IMBoo ----- app进入前台回调");
            if (PreferenceManager.getInstance().getLoginState()) {
                // A live PubNub client is resumed and the friends and chat-history refreshes are
                // re-run; without one, startImSdk creates the session, subject to its 5000 ms
                // throttle.
                if (ImGenericFramework.getInstance().getPubNub() != null) {
                    ImGenericFramework.getInstance().onApplicationEnterForeground();//app 进入前台
                    FriendsUtil friendsUtil = new FriendsUtil();
                    friendsUtil.addBooFamily();
                    ChatHistoryUtil chatHistoryUtil = new ChatHistoryUtil();
                    chatHistoryUtil.appStartSendEventBus();
                } else {
                    startImSdk();
                }
            }
        } else {
            LOGUtils.LOGE("IMBoo ----- app进入后台回调");
            // Going to the background pauses the IM framework, and disposing the shared friends
            // timer and setting it to null stops its periodic work and lets the next foreground
            // pass create a new one.
            ImGenericFramework.getInstance().onApplicationEnterBackground();
            if (FriendsUtil.disposableFriendsTimer != null) {
                FriendsUtil.disposableFriendsTimer.dispose();
                FriendsUtil.disposableFriendsTimer = null;
            }
        }
    }

    /**
     * 用于多进程 获取当前进程名称
     */

    public static String getProcessName(Context cxt, int pid) {
        // Returns the name of the process whose pid matches, or null if the system returns no list
        // or no entry matches.
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    public static void dbFriendsUpdalod() {
        // All file work below is skipped when the external-storage write permission is not held.
        boolean fwriteFromStorage = PermissionBaseUtil.getInstance().hasPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (fwriteFromStorage) {
            final String dbpath = BoomojiFileManager.newInstance(mContext).getFriendsDbPath();
            // The version file lives at the friends database path plus dbv.txt; when it is
            // missing, the current DATABASE_VERSION is written to create it.
            if (DbFileUploadUtil.isFileExists(dbpath + "dbv.txt")) {
                DbVersion dbversion = DbFileUploadUtil.getVersion(dbpath + "dbv.txt");
                // A version file that exists but cannot be read into a DbVersion ends the method
                // without changing anything.
                if (dbversion == null) {
                    return;
                }
                // The higher version wins: a file holding 5 against DATABASE_VERSION 3 raises the
                // static field to 5, while a file holding 2 against 3 is rewritten with 3.
                if (dbversion.getVersion() >= DbOpenHelper.DATABASE_VERSION) {
                    DbOpenHelper.DATABASE_VERSION = dbversion.getVersion();
                } else {
                    DbFileUploadUtil.saveDbVersion(DbOpenHelper.DATABASE_VERSION, dbpath, "dbv.txt");
                }
            } else {
                DbFileUploadUtil.saveDbVersion(DbOpenHelper.DATABASE_VERSION, dbpath, "dbv.txt");
            }
        }
    }

    /**
     * 关闭安卓P弹窗
     */
    private void closeAndroidPDialog() {
        try {
            // The first block only looks up PackageParser$Package's String constructor and makes
            // it accessible; any failure is printed and does not stop the second block.
            Class<?> cls = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> declaredConstructor = cls.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Obtains the current ActivityThread through its static currentActivityThread method
            // and sets its mHiddenApiWarningShown field to true, so the system treats the
            // hidden-API warning as already shown; reflection failures are printed and ignored.
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

    /**
     * Called as the last step of init; its body is empty.
     */
    public static void setCustomDatabaseFiles(Context context) {
    }
}
