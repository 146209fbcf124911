package com.telmetia.boomoji.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v7.app.AppCompatActivity;
import android.view.DisplayCutout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.jaeger.library.StatusBarUtil;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Base of the newer screens: status bar modes, screen changes with their transitions, a swipe from
 * the left edge that closes the screen (on unless a screen turns it off), the network check and a
 * loading spinner.
 */
public class BaseActivityLogin extends AppCompatActivity {

    private boolean mSwipeBackEnable = true;
    private float mSwipeStartX = -1;
    private float mSwipeStartY;
    private KProgressHUD mKProgressHUD;

    /**
     * Status bar in the given colour, content laid out under it.
     */
    public void showStatusBar(@ColorInt int color) {
        Window window = getWindow();
        StatusBarUtil.setColor(this, color, 0);
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
    }

    /**
     * Only the status bar colour changes; the layout flags stay.
     */
    public void setStatusBarName(@ColorInt int color) {
        StatusBarUtil.setColor(this, color, 0);
    }

    /**
     * Full screen: status and navigation bars hidden until the user swipes them in.
     */
    public void setStatusBarFit() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(option);
    }

    /**
     * Height in px of the display cutout (notch) at the top, 0 when the screen has none.
     */
    public int isNotch(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                DisplayCutout cutout = insets.getDisplayCutout();
                if (cutout != null) {
                    return cutout.getSafeInsetTop();
                }
            }
        }
        return 0;
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    /**
     * A swipe that starts at the left edge and runs to the right over a third of the screen, more
     * across than down, closes the screen.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mSwipeBackEnable) {
            int width = getWindow().getDecorView().getWidth();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    int edge = ViewConfiguration.get(this).getScaledEdgeSlop() * 2;
                    mSwipeStartX = ev.getX() <= edge ? ev.getX() : -1;
                    mSwipeStartY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    if (mSwipeStartX >= 0) {
                        float dx = ev.getX() - mSwipeStartX;
                        float dy = Math.abs(ev.getY() - mSwipeStartY);
                        mSwipeStartX = -1;
                        if (dx > width / 3f && dx > dy) {
                            closeActivity();
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mSwipeStartX = -1;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Opens the screen with the slide-in transition.
     */
    public void intentTo(Intent intent) {
        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }

    /**
     * Opens the screen and closes this one.
     */
    public void closeTo(Intent intent) {
        intentTo(intent);
        finish();
    }

    public void closeActivity() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
    }

    /**
     * True when a network connection is up (despite the name, which callers read as "can go on").
     */
    public boolean isNetworkUnavailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void showKPLoading() {
        if (mKProgressHUD == null) {
            mKProgressHUD = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(false);
        }
        mKProgressHUD.show();
    }

    public void hideKPLoading() {
        if (mKProgressHUD != null) {
            mKProgressHUD.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideKPLoading();
        super.onDestroy();
    }
}
