/*
 * Provides the shared setup for the app's screens. onCreate registers the activity with the
 * ActivityManager singleton, locks it to portrait, styles the status bar, inflates the subclass
 * layout from getLayoutId, and registers a NetWorkChangReceiver that reports network changes back
 * through onNetChange. Every live instance has its own receiver, so the static netUploadOwner
 * picks a single instance to start uploads when the connection returns. onResume claims that role,
 * and onDestroy gives it up and unregisters the receiver. Helper methods switch between
 * status-bar, fullscreen and immersive window modes, and thin wrappers forward to Logger.
 */
package com.telmetia.boomoji.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.Controller.NetworkController.NetEvent;
import com.telmetia.boomoji.Controller.NetworkController.NetWorkChangReceiver;
import com.telmetia.boomoji.Controller.NetworkController.NetworkDisConnectBus;
import com.telmetia.boomoji.manager.ActivityManager;
import com.telmetia.boomoji.utils.okgoutils.BooMojiUploadUtils;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.viewutils.StatusBarUtils;
import com.telmetia.boomoji.utils.viewutils.TextUtil;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity implements NetEvent {
    private ActivityManager activityManager;
    private Context context;
    private NetWorkChangReceiver netWorkChangReceiver;
    private boolean isRegistered = false;
    private boolean isnet = true;
    /**
     * Points to the activity that resumed most recently and is not yet destroyed. onNetChange
     * checks it so that only one of the activities receiving the same broadcast starts the upload.
     */
    private static BaseActivity netUploadOwner;

    /**
     * Subclasses return their layout resource. onCreate passes it to the overridden setContentView
     * below.
     */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityManager = ActivityManager.getInstance();
        activityManager.addActivity(this);
        context = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View
                .SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // A mask of -1 replaces every window flag bit. Any flags set before this call are cleared,
        // and only these three remain.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams
                        .FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, -1);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        setContentView(getLayoutId());
        initInterInfo();
        //添加网络变化监听
        netWorkChangReceiver = new NetWorkChangReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Receivers registered this way run on the main thread, so no callback can arrive before
        // setNetEvent on the next line finishes. isRegistered tells onDestroy that there is
        // something to unregister.
        registerReceiver(netWorkChangReceiver, intentFilter);
        netWorkChangReceiver.setNetEvent(this);
        isRegistered = true;
    }

    /**
     * 修改状态栏颜色
     */
    public void setStatusBarColor(Activity activity, @ColorInt int colorId, @IntRange(from =
            0, to = 255) int statusBarAlpha) {
        StatusBarUtil.setColor(activity, colorId, statusBarAlpha);
    }

    /**
     * Unlike setStatusBarFit, this leaves the window's FLAG_FULLSCREEN alone and keeps the
     * navigation bar visible.
     */
    public void hideStatusBar() {
        //隐藏状态栏
        Window window = getWindow();
        //声明全屏
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View
                .SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View
                .SYSTEM_UI_FLAG_IMMERSIVE);
    }

    public void showStatusBar(int color) {
        Window window = getWindow();
        // An alpha of 0 gives the plain colour with no dark overlay.
        setStatusBarColor(BaseActivity.this, color, 0);
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // Clears the FLAG_FULLSCREEN that setStatusBarFit may have set, so the status bar can show
        // again.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
    }

    public void setStatusBarFit() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        View decorView = window.getDecorView();
        // Hides both the status bar and the navigation bar. IMMERSIVE_STICKY lets a swipe show
        // them briefly, after which they hide again.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View
                .SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View
                .SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(option);
    }


    @Override
    public void onNetChange(int netMobile) {
        // A value of 1 is logged as a connect and 0 as a disconnect; any other value does nothing.
        // On reconnect, only the current owner runs the uploads, and only when a stored avatar
        // value exists.
        if (netMobile == 1 && netUploadOwner == this) {
            Log.e("-----", "NetConnect");
            if (!TextUtil.isNull(BooMojiApplication.getLocalData().getString(LocalData
                    .KEY_USER_AVART))) {
                BooMojiUploadUtils booMojiUploadUtils = new BooMojiUploadUtils(this);
                booMojiUploadUtils.upLoadFileToBoo();
                booMojiUploadUtils.upLoadAvaToBoo(BooMojiApplication.getLocalData().getString(LocalData
                        .KEY_USER_AVART));
            } else {
                Log.e("-----", "上传成功了");
            }

        } else if (netMobile == 0) {
            Log.e("-----", "NetDisConnect");
            // On a disconnect, when the top activity's name contains VideoPlayActivity,
            // MainActivity or SplashActivity, only a LoginActivity or MainActivity instance posts
            // NetworkDisConnectBus, and any other instance stays silent. When another screen is on
            // top, every receiving instance shows the no-internet message.
            if (DevUtil.getTopActivity(context).contains("VideoPlayActivity") || DevUtil
                    .getTopActivity(context).contains("MainActivity") || DevUtil
                    .getTopActivity(context).contains("SplashActivity")) {
                if (getClass().getSimpleName().equals("LoginActivity")) {
                    EventBus.getDefault().post(new NetworkDisConnectBus());
                } else if (getClass().getSimpleName().equals("MainActivity")) {
                    EventBus.getDefault().post(new NetworkDisConnectBus());
                }
            } else {
                DevUtil.showInfo(BaseActivity.this, getString(R.string.no_internet));
            }
        }
    }

    /**
     * Refreshes isnet from InterfaceManagement's connectivity check. It runs at creation and again
     * on every resume.
     */
    private void initInterInfo() {
        InterfaceManagement mInterfaceManagement = new InterfaceManagement();
        isnet = mInterfaceManagement.isNetworkConnected(this);
        if (!isnet) {

        } else {

        }
    }

    @SuppressLint("InflateParams")
    @Override
    public void setContentView(@LayoutRes int layoutResID) {

        // Inflating with a null parent means the root's own layout_ attributes are not applied.
        // The lint warning is suppressed for this reason.
        View root = this.getLayoutInflater().inflate(layoutResID, null);

        super.setContentView(root);
        // Only on API 19 is the root asked to fit system windows, so content is padded below the
        // translucent status bar set in onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            root.setFitsSystemWindows(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The resumed screen takes over as the instance that handles reconnect uploads.
        netUploadOwner = this;
        initInterInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ownership is cleared only when it still points here, so destroying an older activity
        // does not remove a newer activity's ownership.
        if (netUploadOwner == this) {
            netUploadOwner = null;
        }
        if (isRegistered) {
            unregisterReceiver(netWorkChangReceiver);
        }
    }

    protected void BooMojiLogD(String tag, String errorStr) {
        Logger.d(tag, errorStr);
    }

    protected void BooMojiLogE(String tag, String errorStr) {
        Logger.e(tag, errorStr);
    }

    /**
     * The argument is handed to Logger.json as the text to format, not as a tag.
     */
    protected void BooMojiLogJson(String tag) {
        Logger.json(tag);
    }
}
