/*
 * Runs the launch screen. It sets up the layout and SDKs, asks for storage and phone-state
 * permissions, then sends the user to the subscription, guide, upgrade or UnityInitactivity screen
 * based on stored login data. onCreate schedules requireSomePermission after 500 ms. Once both
 * permissions are held, next() syncs friend data, copies assets and calls refreshToken, which
 * picks a route from the stored token, the login flag and AppUtil.getGoogleVersion. goToHome,
 * initSignUp and initView each read the first record of UserSaveLoginState.queryAll and fall back
 * to queryBooAll. Alongside this, BillingManager reports purchases to a listener that either hands
 * them to SubcriptPresent or clears the subscribed flags.
 */
package com.telmetia.boomoji.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.Purchase;
import com.appsflyer.AppsFlyerLib;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.Friends.util.permission.PermissionBaseUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;
import com.telmetia.boomoji.manager.UserInfoManager;
import com.telmetia.boomoji.manager.fabricmanage.FabricManagement;
import com.telmetia.boomoji.subscription.SubcriptContract;
import com.telmetia.boomoji.subscription.SubcriptPresent;
import com.telmetia.boomoji.subscription.SubscriptionActivity;
import com.telmetia.boomoji.subscription.event.info.SubSkuBean;
import com.telmetia.boomoji.unity.UnityBoomojiCopy;
import com.telmetia.boomoji.user.BoomojiGuideActivity;
import com.telmetia.boomoji.user.email.UgradeBooMojiActivity;
import com.telmetia.boomoji.user.net.CacheActivity;
import com.telmetia.boomoji.user.provider.PersonInfoBean;
import com.telmetia.boomoji.user.utils.PhoneInfo;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.UserSaveLoginState;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.TimeUtil;
import com.facebook.accountkit.AccountKit;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.nx.pay.subscribe.BillingManager;
import com.nx.pay.subscribe.BillingProvider;
import com.orhanobut.logger.Logger;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.objectbox.Box;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 闪屏页
 */

public class SplashActivity extends BaseActivityLogin implements SubcriptContract.View, BillingProvider {
    /**
     * Last measured height of relSplash, written by the global layout listener in onCreate; it
     * stays 0 until the view has been laid out.
     */
    private int mHeight;
    @BindView(R.id.splash_iv)
    ImageView splashIv;
    @BindView(R.id.rel_splash)
    RelativeLayout relSplash;
    @BindView(R.id.text_splash)
    TextView text_splash;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    private Context mContext;
    private static final String TAG = "SplashActivity";
    /**
     * Created in onCreate after the task-root check and released in onDestroy; getBillingManager
     * exposes it through the BillingProvider interface.
     */
    private BillingManager mBillingManager;
    /**
     * Receives purchase lists from the billing listener through updateSubInfo and answers through
     * the SubcriptContract.View callbacks of this class.
     */
    private SubcriptPresent subcriptPresent;

    /**
     * Sets up the screen in a fixed order: the task-root check, billing, theme and layout, SDKs,
     * view binding, and finally the timers that start the permission and routing flow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("wop", "SplashActivity app==Boomoji进入前台回调 ");
        // When another activity already roots this task, the splash finishes and returns before
        // any field is set, so mBillingManager stays null; onDestroy checks for that case.
        if (!isTaskRoot()) {
            //如果这个activity不是task的根activity
            //就自己关闭自己并返回
            this.finish();
            return;
        }
        subcriptPresent = new SubcriptPresent(this);
        mBillingManager = new BillingManager(this, mBillingUpdatesListener);
        this.setSwipeBackEnable(false);
        mContext = this;
        Log.e("wop", "SplashActivity app==Boomoji进入前台回调 ");
        isSelectedTrue = true;
        // The theme is set before setContentView because it only affects views inflated after it.
        this.setTheme(R.style.NoTranslucent);
        this.setContentView(R.layout.activity_splash);
        init();
        // Binding must follow setContentView, otherwise the @BindView fields would still be null
        // when relSplash is used below.
        ButterKnife.bind(this);
        showStatusBar(Color.argb(50, 0, 0, 0));
        //适配背景图，保证左右对齐   3：1
        ViewTreeObserver vto = relSplash.getViewTreeObserver();
        // Runs on every global layout pass, so the top padding follows the measured height: a
        // height of 1800 px gives the inner layout 600 px of top padding, and a height of 0 before
        // the first measure is skipped.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                relSplash.getMeasuredWidth();
                mHeight = relSplash.getMeasuredHeight();//加载完之后得到view的高度
                if (mHeight != 0) {
                    relativeLayout.setPadding(0, mHeight / 3, 0, 0);
                }
            }
        });
        AppsFlyerLib.getInstance().sendDeepLinkData(this);
        // The splash adds itself to CacheActivity's shared list; the contains check keeps a second
        // entry of the same instance out.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        //获取deviceID 作为唯一标示
        DevUtil.getDeviceId(this);
        LOGUtils.LOGE("deviced===" + DevUtil.getDeviceId(this));
        // The "messageCount" extra, default 0, is read once here and later forwarded as
        // "boo_open_boomoji" to UnityInitactivity by the routing methods.
        booOpenType = getIntent().getIntExtra("messageCount", 0);
        // The empty click listener, together with the touch listener below that returns true,
        // consumes every touch on the splash root, so nothing under it reacts while the screen
        // waits.
        relSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        BooMojiApplication.getLocalData().setInt(Constant.SCREEN_WIDTH, DevUtil.getScreenWidth(this));
        BooMojiApplication.getLocalData().setInt(Constant.SCREEN_HEIGH, DevUtil.getScreenHegith(this));
        relSplash.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        fabricNotificationStatus();
        // The Branch session starts with the launch intent's data URI; the callback only logs the
        // referral JSON or the error message.
        Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject object, BranchError error) {
                if (error == null) {
                    Log.i("BRANCH SDK", object.toString());
                } else {
                    Log.i("BRANCH SDK", error.getMessage());
                }
            }
        }, this.getIntent().getData(), this);
        // The channel is fixed at "0", so setSplashImage always hides splashIv on this path.
        String channel = "0";
        setSplashImage(channel);
        // The Handler is created on the UI thread, so after 500 ms requireSomePermission runs
        // there and starts the rest of the launch flow.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requireSomePermission();
            }
        }, 500);
        // A missing or empty "is_new_version" marker means this cleanup has not run yet. All
        // PhotoBoothModel records are removed and the resource version is reset to 0, then the
        // marker is set to "1" so later launches skip the block.
        if (null == BooMojiApplication.getLocalData().getString("is_new_version") || "".equalsIgnoreCase(BooMojiApplication.getLocalData().getString("is_new_version"))) {
            Logger.d("splash delete photo:---------" + BooMojiApplication.getLocalData().getString("is_new_version"));
            photoBoothModelBox.removeAll();
            BooMojiApplication.getLocalData().setString("is_new_version", "1");
            BooMojiApplication.getLocalData().setInt(LocalData.PHOTO_BOOTH_MODEL_RES_VERSION, 0);
        }

    }

    private int booOpenType = 0;

    /**
     * When no time is stored, or TimeUtil.isTimeOutOneDay reports the stored time as expired, it
     * first saves the current time. Only then does it report the notification-enabled event, and
     * only if notifications are on, so the event is not sent again until the saved time expires.
     */
    private void fabricNotificationStatus() {
        Long lastTime = BooMojiApplication.getLocalData().getLong(LocalData.KEY_CURRENT_TIME);
        if (lastTime == null || TimeUtil.isTimeOutOneDay(lastTime)) {
            BooMojiApplication.getLocalData().setLong(LocalData.KEY_CURRENT_TIME, System.currentTimeMillis());
            boolean status = DevUtil.isNotificationEnabled(mContext);
            Log.e(TAG, "onCreate: " + status);
            if (status) {
                FabricManagement.getInstance(mContext).addFlurryEvent("push_notification_open", "push_notification_open", "open");
            }
        }
    }

    /**
     * setIntent replaces the intent that later getIntent() calls read, such as the "keyboard_sub"
     * check in refreshToken; booOpenType was already read in onCreate and does not change.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Code 0 serves both the runtime permission request and the app-settings activity, so
     * onRequestPermissionsResult and onActivityResult both react to it.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * Order matters: the result handlers check index 0 as the storage permission and index 1 as
     * the phone-state permission.
     */
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * With both permissions granted it goes straight to next(); otherwise it requests only the
     * denied ones. If DevUtil.findDeniedPermissions returns null or an empty list, no request is
     * made and next() is not called from here.
     */
    private void requireSomePermission() {
        if (EasyPermissions.hasPermissions(SplashActivity.this, needPermissions)) {
            next();
        } else {
            List<String> deniedPermissions = DevUtil.findDeniedPermissions(needPermissions, mContext, SplashActivity.this);
            if (deniedPermissions != null && deniedPermissions.size() > 0) {
                ActivityCompat.requestPermissions(SplashActivity.this, deniedPermissions.toArray(new String[deniedPermissions.size()]), PERMISSON_REQUESTCODE);
            }
        }

    }

    /**
     * Storage is checked before phone state, so at most one dialog shows per result. Cancel
     * finishes the splash, while setting opens the app settings page, whose return is handled by
     * onActivityResult. The flow continues to next() only when both permissions are held.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!PermissionBaseUtil.getInstance().hasPermission(needPermissions[0])) {
                Log.e(TAG, "onRequestPermissionsResult: ------");
                DevUtil util = new DevUtil();
                util.showMissingPermissionDialog(mContext, mContext.getResources().getString(R.string.s_use_storage), getResources().getString(R.string.s_notify_storage));
                util.addChangeListener(new DevUtil.MissingPermissionDialogListener() {
                    @Override
                    public void cancel() {
                        SplashActivity.this.finish();
                    }

                    @Override
                    public void setting() {
                        startAppSettings();
                    }
                });
            } else if (!PermissionBaseUtil.getInstance().hasPermission(needPermissions[1])) {
                DevUtil util = new DevUtil();
                util.showMissingPermissionDialog(mContext, mContext.getResources().getString(R.string.s_use_phone), getResources().getString(R.string.s_allow_phone_access));
                util.addChangeListener(new DevUtil.MissingPermissionDialogListener() {
                    @Override
                    public void cancel() {
                        SplashActivity.this.finish();
                    }

                    @Override
                    public void setting() {
                        startAppSettings();
                    }
                });
            } else {
                next();
            }

        }

    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        // ACTION_APPLICATION_DETAILS_SETTINGS with a "package:" URI opens this app's own settings
        // page; it is started for a result so onActivityResult can recheck the permissions on
        // return.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, PERMISSON_REQUESTCODE);
    }

    /**
     * The permission recheck runs for every request code, 1003 included: with both permissions it
     * calls next(), otherwise the splash finishes. The 1003 branch then finishes too and, on
     * RESULT_OK with a non-null "profilePhotoNameAddress" extra, returns that value to the caller
     * as "profilePhotoAddress".
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (PermissionBaseUtil.getInstance().hasPermission(needPermissions[0]) &&
                PermissionBaseUtil.getInstance().hasPermission(needPermissions[1])) {
            next();
        } else {
            SplashActivity.this.finish();
        }
        if (requestCode == 1003) {
            this.finish();
            LOGUtils.LOGE("Splash====00000000返回");
            if (resultCode == RESULT_OK) {
                String  sourceUrl = data.getExtras().getString("profilePhotoNameAddress");
                if(null!=sourceUrl){
                    LOGUtils.LOGE("profilePhotoAddress====RESULT_OK=" + sourceUrl);
                    Intent intent = new Intent();
                    intent.putExtra("profilePhotoAddress", sourceUrl);
                    this.setResult(RESULT_OK,intent);
                    this.finish();
                }
            }
        }
    }

    /**
     * Reached from requireSomePermission, onRequestPermissionsResult and onActivityResult once
     * both permissions are held; refreshToken comes last because it is the step that leaves the
     * splash.
     */
    private void next() {
        BooMojiApplication.dbFriendsUpdalod();
        copyAssets();
        refreshToken();
    }

    /**
     * 刷新用户token
     */
    private void refreshToken() {
        // Collects the device identifier and time zone; the public IP lookup runs only when
        // PreferenceManager has no cached address (null or empty).
        PhoneInfo.getIdentifier(mContext);
        PhoneInfo.getTimeZone(mContext);
        String network = PreferenceManager.getInstance().getPhoneNetwordIp();
        if (network == null || network.equals("")) {
            PhoneInfo.getPublicNetworkIP(mContext);
        }
        // save the current version to preferences
        PreferenceManager.getInstance().setAppVersionName(PhoneInfo.getVersionName(this));
        getIntent().getStringExtra("boo_my_boomoji");
        String token = BooMojiApplication.getLocalData().getString(LocalData.KEY_USE_TOKEN);
        String sUsername = BooMojiApplication.getLocalData().getString(LocalData.KEY_USE_ACCOUNT);
        boolean lgState = PreferenceManager.getInstance().getLoginState();
        Log.e(TAG, "token:==getRegisterUsername" + PreferenceManager.getInstance().getRegisterUsername());
        // Cleared before routing, so both the immediate and the delayed paths below run with the
        // flag false.
        isSelectedTrue = false;
        UserInfoManager.getInstance().checkRelease();

        // If getGoogleVersion is false, goChinaVersion runs after 2500 ms. Otherwise the login
        // flag decides first. Logged in with a "keyboard_sub" extra equal to "keyboard_sub" opens
        // SubscriptionActivity. Logged in without it goes to goToHome at once when a token is
        // stored, or to goMain after the delay when the token is empty. Not logged in always goes
        // to goLogin.
        if (AppUtil.getGoogleVersion(this)) {
            if (!token.equals("")) {
                if (lgState) {//登录
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("keyboard_sub")) && getIntent().getStringExtra("keyboard_sub").equals("keyboard_sub")) {
                        // The splash is not finished on this path, unlike most other exits, so it
                        // stays below the subscription screen.
                        Intent intent_subscrip = new Intent(this, SubscriptionActivity.class);
                        intent_subscrip.putExtra("is_register", false);
                        intent_subscrip.putExtra("is_keyboard", true);
                        intent_subscrip.putExtra("subscribe_from", 14);
                        startActivity(intent_subscrip);
                    } else {
                        PreferenceManager.getInstance().setupdateBoomiji(true);
                        goToHome();//去登录
                    }
                } else {
                    goLogin(); //去注册
                }

            } else {
                if (lgState) {//登录
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("keyboard_sub")) && getIntent().getStringExtra("keyboard_sub").equals("keyboard_sub")) {
                        Intent intent_subscrip = new Intent(this, SubscriptionActivity.class);
                        intent_subscrip.putExtra("is_register", false);
                        intent_subscrip.putExtra("is_keyboard", true);
                        intent_subscrip.putExtra("subscribe_from", 14);
                        startActivity(intent_subscrip);
                    } else {
                        goMain();
                    }

                } else {//去注册
                    goLogin();
                }
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    goChinaVersion();
                }
            }, SPLASH_DISPLAY_LENGHT);

        }
    }

    /**
     * 国内版本
     */
    private void goChinaVersion() {
        //登录
        if (PreferenceManager.getInstance().getLoginState()) {
            // Only the stored login flag decides here. Logged in starts UnityInitactivity with
            // booOpenType and no animation, leaving the splash open. Otherwise the flag is written
            // false again and the guide opens with a fade, finishing the splash.
            Intent intent = new Intent(this, UnityInitactivity.class);
            intent.putExtra("boo_open_boomoji", booOpenType);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } else {//去注册
            LogUtil.e("ProfileDelegate:", "get data");
            PreferenceManager.getInstance().setLoginState(false);
            startActivity(new Intent(this, BoomojiGuideActivity.class));
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();
        }
    }

    /**
     * Delay in milliseconds used by goLogin, goMain and the getGoogleVersion-false path; the
     * logged-in-with-token route through goToHome has no delay.
     */
    private final int SPLASH_DISPLAY_LENGHT = 2500;

    /**
     * 跳转到登录页
     */
    private void goToHome() {
        // Decides from element 0 of queryAll, falling back to queryBooAll when that list is null
        // or empty; no other element is read. If neither list has data, a true getEntreFirstTime
        // leads to UnityInitactivity and a false one to the upgrade screen.
        isSelectedTrue = false;
        List<PersonInfoBean> lstInfoBeen = UserSaveLoginState.queryAll(this);
        if (lstInfoBeen != null && lstInfoBeen.size() > 0) {
            if (lstInfoBeen.get(0).isLoginState() == 1) {
                // This comparison is case-sensitive while initLogin uses equalsIgnoreCase. A
                // stored "Ann" against a registered "ann" clears the first-time flag here, yet
                // initLogin still treats them as the same user and opens UnityInitactivity.
                if (!lstInfoBeen.get(0).getUsername().equals(PreferenceManager.getInstance().getRegisterUsername())) {
                    PreferenceManager.getInstance().setEntreFirstTime(false);
                }
                initLogin(lstInfoBeen.get(0));
            } else {
                //是否是第一次  进入
                if (!PreferenceManager.getInstance().getEntreFirstTime()) {
                    // A false first-time flag leads to the upgrade screen and a true one to the
                    // guide; both paths clear the login flag and finish the splash.
                    PreferenceManager.getInstance().setLoginState(false);
                    startActivity(new Intent(this, UgradeBooMojiActivity.class));
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    finish();
                } else {
                    PreferenceManager.getInstance().setLoginState(false);
                    startActivity(new Intent(this, BoomojiGuideActivity.class));
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    finish();
                }
            }
        } else {//系统迁移数据
            List<PersonInfoBean> lstInfoBooBeen = UserSaveLoginState.queryBooAll(this);
            if (lstInfoBooBeen != null && lstInfoBooBeen.size() > 0) {
                // A logged-in fallback record goes straight to UnityInitactivity without
                // initLogin, so saveSigntogether is not called for it here.
                if (lstInfoBooBeen.get(0).isLoginState() == 1) {
                    Intent intent = new Intent(this, UnityInitactivity.class);
                    intent.putExtra("boo_open_boomoji", booOpenType);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else {
                    //是否是第一次  进入
                    if (!PreferenceManager.getInstance().getEntreFirstTime()) {
                        PreferenceManager.getInstance().setLoginState(false);
                        startActivity(new Intent(this, UgradeBooMojiActivity.class));
                        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                        finish();
                    } else {
                        PreferenceManager.getInstance().setLoginState(false);
                        startActivity(new Intent(this, BoomojiGuideActivity.class));
                        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                        finish();
                    }
                }
            } else {
                if (PreferenceManager.getInstance().getEntreFirstTime()) {
                    Intent intent = new Intent(this, UnityInitactivity.class);
                    intent.putExtra("boo_open_boomoji", booOpenType);
                    startActivity(intent);
                    overridePendingTransition(0, 0);

                } else {
                    PreferenceManager.getInstance().setLoginState(false);
                    startActivity(new Intent(this, UgradeBooMojiActivity.class));
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    finish();
                }
            }
        }
    }

    /**
     * Saves the record with saveSigntogether in both branches, then compares its username
     * case-insensitively with the registered one. A mismatch opens the upgrade screen and finishes
     * the splash; a match opens UnityInitactivity with booOpenType and leaves the splash running.
     */
    private void initLogin(PersonInfoBean bean) {
        if (!bean.getUsername().equalsIgnoreCase(PreferenceManager.getInstance().getRegisterUsername())) {
            UserSaveLoginState.saveSigntogether(this, bean);
            Intent intent = new Intent(this, UgradeBooMojiActivity.class);
            intent.putExtra("package com.telmetia.user.phone.UgradeBooMojiActivity", "package com.telmetia.user.phone.UgradeBooMojiActivity");
            startActivity(intent);
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            finish();
        } else {
            UserSaveLoginState.saveSigntogether(this, bean);
            Intent intent = new Intent(this, UnityInitactivity.class);
            intent.putExtra("boo_open_boomoji", booOpenType);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * 去登陆
     */
    private void goLogin() {
        // Routing waits SPLASH_DISPLAY_LENGHT, so the splash stays on screen for 2.5 s before
        // initSignUp chooses the next screen.
        LogUtil.e("ProfileDelegate:", "get data");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initSignUp();
            }
        }, SPLASH_DISPLAY_LENGHT);
    }

    /**
     * 注册页
     */
    private void initSignUp() {
        // Uses the same lookup as goToHome, queryAll first and then queryBooAll. Every
        // not-logged-in case sets setIsFirstIntoBoomoji(true), clears the login flag and opens the
        // guide; only a logged-in record leads to initLogin or UnityInitactivity.
        List<PersonInfoBean> lstInfoBeen = UserSaveLoginState.queryAll(this);
        if (lstInfoBeen != null && lstInfoBeen.size() > 0) {
            if (lstInfoBeen.get(0).isLoginState() == 1) {
                if (!lstInfoBeen.get(0).getUsername().equals(PreferenceManager.getInstance().getRegisterUsername())) {
                    PreferenceManager.getInstance().setEntreFirstTime(false);
                }
                initLogin(lstInfoBeen.get(0));
            } else {
                PreferenceManager.getInstance().setIsFirstIntoBoomoji(true);
                PreferenceManager.getInstance().setLoginState(false);

                PreferenceManager.getInstance().setLoginState(false);
                startActivity(new Intent(this, BoomojiGuideActivity.class));
                isSelectedTrue = false;
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                finish();
            }
        } else {
            List<PersonInfoBean> lstInfoBooBeen = UserSaveLoginState.queryBooAll(this);
            if (lstInfoBooBeen != null && lstInfoBooBeen.size() > 0) {
                // Unlike the same case in goToHome, this fallback path finishes the splash after
                // starting UnityInitactivity.
                if (lstInfoBooBeen.get(0).isLoginState() == 1) {
                    Intent intent = new Intent(this, UnityInitactivity.class);
                    intent.putExtra("boo_open_boomoji", booOpenType);
                    startActivity(intent);
                    isSelectedTrue = false;
                    overridePendingTransition(0, 0);
                    finish();
                } else {
                    PreferenceManager.getInstance().setIsFirstIntoBoomoji(true);
                    PreferenceManager.getInstance().setLoginState(false);

                    PreferenceManager.getInstance().setLoginState(false);
                    startActivity(new Intent(this, BoomojiGuideActivity.class));
                    isSelectedTrue = false;
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    finish();
                }
            } else {
                PreferenceManager.getInstance().setIsFirstIntoBoomoji(true);
                PreferenceManager.getInstance().setLoginState(false);

                PreferenceManager.getInstance().setLoginState(false);
                startActivity(new Intent(this, BoomojiGuideActivity.class));
                isSelectedTrue = false;
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                finish();
            }
        }
    }

    /**
     * 跳转到操作BOOmoji页面
     */
    private void goMain() {
        // Waits 2500 ms and then lets initView choose the screen.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                initView();
            }
        }, SPLASH_DISPLAY_LENGHT);
    }

    /**
     * 去登陆场景
     */
    private void initView() {
        // The first-time flag is not read here. A logged-in first record from either list goes
        // through initLogin, any other record opens the guide, and with both lists empty
        // UnityInitactivity starts without the boo_open_boomoji extra.
        isSelectedTrue = false;
        List<PersonInfoBean> lstInfoBeen = UserSaveLoginState.queryAll(this);
        if (lstInfoBeen != null && lstInfoBeen.size() > 0) {
            if (lstInfoBeen.get(0).isLoginState() == 1) {
                initLogin(lstInfoBeen.get(0));
            } else {
                startActivity(new Intent(this, BoomojiGuideActivity.class));
                isSelectedTrue = false;
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                finish();
            }
        } else {
            List<PersonInfoBean> lstInfoBooBeen = UserSaveLoginState.queryBooAll(this);
            if (lstInfoBooBeen != null && lstInfoBooBeen.size() > 0) {
                if (lstInfoBooBeen.get(0).isLoginState() == 1) {
                    initLogin(lstInfoBooBeen.get(0));
                } else {
                    startActivity(new Intent(this, BoomojiGuideActivity.class));
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    isSelectedTrue = false;
                    finish();
                }
            } else {
                //进入登录场景
                startActivity(new Intent(this, UnityInitactivity.class));
                isSelectedTrue = false;
                overridePendingTransition(0, 0);
                finish();
            }
        }
    }

    /**
     * Static, so it is shared by all instances and readable from other classes; it is true from
     * onCreate until refreshToken or a routing method clears it.
     */
    public static boolean isSelectedTrue = false;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 程序切换到后台的时候调用
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause");
    }

    @Override
    protected void onDestroy() {
        // The null check covers the early return in onCreate, where the manager is never created.
        if (mBillingManager != null) {
            mBillingManager.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed, so the back key cannot leave the splash; other keys fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static and resolved when the class first loads, so the application instance and its box
     * store must already exist by then; onCreate uses it for the one-time PhotoBoothModel wipe.
     */
    private static final Box<PhotoBoothModel> photoBoothModelBox = BooMojiApplication.getInstance().getBoxStore().boxFor(PhotoBoothModel.class);

    /**
     * The deletion block runs only while getIs230() is empty and then writes "1", so it happens
     * once per install; it removes two named entries under the bundle path through deleteFile,
     * which handles both a file and a folder. The folder setup and the asset copy into
     * getboomojiBundlePath run on every call.
     */
    private void copyAssets() {
        LogUtil.e("-------copy", "start");
        if (PreferenceManager.getInstance().getIs230().length() == 0) {
            String filepathB = BoomojiFileManager.newInstance(this).getboomojiBundlePath() + "b_a020";
            File fileB = new File(filepathB);
            if (fileB.exists()) {
                deleteFile(fileB);
            }
            String filepathG = BoomojiFileManager.newInstance(this).getboomojiBundlePath() + "g_a000";
            File fileG = new File(filepathG);
            if (fileG.exists()) {
                deleteFile(fileG);
            }
            PreferenceManager.getInstance().setIS230("1");
        }
        BoomojiFileManager.newInstance(mContext).boomojifile();
        UnityBoomojiCopy copy = new UnityBoomojiCopy();
        copy.CopyAssets(this, "boomoji", BoomojiFileManager.newInstance(this).getboomojiBundlePath());
        LogUtil.e("-------copy", "complete");
    }

    /**
     * Recursive: children are removed before their directory, because File.delete does not remove
     * a non-empty directory. The File parameter overloads Context.deleteFile(String), so the inner
     * call resolves to this method.
     */
    private void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                this.deleteFile(files[i]);
            }
            file.delete();
        } else if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Named channels make splashIv visible with their drawable, "0" hides it, and any other value
     * leaves the layout's own visibility unchanged.
     */
    private void setSplashImage(String channel) {
        switch (channel) {
            case "baidu":
                splashIv.setVisibility(View.VISIBLE);
                splashIv.setImageResource(R.drawable.baidu);
                break;
            case "xiaomi":
                splashIv.setVisibility(View.VISIBLE);
                splashIv.setImageResource(R.drawable.xiaomi);
                break;
            case "360":
                splashIv.setVisibility(View.VISIBLE);
                splashIv.setImageResource(R.drawable.splash);
                break;
            case "0":
                splashIv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Runs before setContentView, so Fresco is ready if the layout inflates any of its views;
     * AccountKit is initialized only when it is not already, so a repeat launch skips that step.
     */
    private void init() {
        Fresco.initialize(this);
        if (!AccountKit.isInitialized()) {
            AccountKit.initialize(getApplicationContext());
        }
    }

    /**
     * Bound to the main looper; a message whose what is 9090 finishes the splash, and any other
     * value is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 9090:
                    SplashActivity.this.finish();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * These BillingProvider answers are fixed at false here; only getBillingManager returns live
     * state.
     */
    @Override
    public boolean isTankFull() {
        return false;
    }

    @Override
    public boolean isPremiumPurchased() {
        return false;
    }

    @Override
    public boolean isGoldMonthlySubscribed() {
        return false;
    }

    @Override
    public boolean isGoldYearlySubscribed() {
        return false;
    }

    @Override
    public BillingManager getBillingManager() {
        return mBillingManager;
    }

    /**
     * The SubcriptContract.View callbacks are left empty, so presenter results produce no UI on
     * this screen.
     */
    @Override
    public void showSubToast(String msg) {

    }

    @Override
    public void showSubSubcessUsbid(boolean errorCode, String usBid) {

    }

    @Override
    public void onError() {

    }

    /**
     * Subscription state is only cleared in this listener. A failed connection or an empty
     * purchase list sets both the preference and the local-data flag to not subscribed, while a
     * non-empty list goes on to the presenter to check.
     */
    private BillingManager.BillingUpdatesListener mBillingUpdatesListener = new BillingManager.BillingUpdatesListener() {
        @Override
        public void onBillingClientSetupFinished() {
            Log.d("BillingUpdatesListener", "onBillingClientSetupFinished");
        }

        @Override
        public void onConsumeFinished(String token, int resultCode) {
            Log.d("BillingUpdatesListener", "onConsumeFinished, token: " + token + ", result: " + resultCode);
        }

        @Override
        public void onBillingConnectedFailed(int resultCode) {
            PreferenceManager.getInstance().setSubPurchase(false);
            //user is not subscribe
            BooMojiApplication.getLocalData().setBoolean(LocalData.ACTIVITY_SUB, false);
        }

        @Override
        public void onPurchasesUpdated(List<Purchase> purchases) {
            LogUtil.d("BillingUpdatesListener", "SplashActivity, onPurchasesUpdated, purchases size: " + (purchases == null ? 0 : purchases.size()));
            // With two purchases, two SubSkuBean objects are built, each holding that purchase's
            // token and SKU, and the list of two goes to updateSubInfo.
            List<SubSkuBean> mList = new ArrayList<>();
            if (purchases != null && purchases.size() > 0) {
                for (Purchase item : purchases) {
                    SubSkuBean sb = new SubSkuBean();
                    sb.setmPurchaseToken(item.getPurchaseToken());
                    sb.setmSku(item.getSku());
                    mList.add(sb);
                }
                //user is subscribe
                updateSubInfo(mList);
            } else {
                LogUtil.d("goToNextActivity", "purchases.size(): " + (purchases == null ? 0 : purchases.size()));
                PreferenceManager.getInstance().setSubPurchase(false);
                //user is not subscribe
                BooMojiApplication.getLocalData().setBoolean(LocalData.ACTIVITY_SUB, false);
            }
        }

        @Override
        public void onPurchasesCancelled() {
        }
    };

    private void updateSubInfo(List<SubSkuBean> list) {
        subcriptPresent.setCheckSub(list, 0);
    }

    @Override
    public void checkBuySubResult(String sku, boolean isSuccess) {

    }
}
