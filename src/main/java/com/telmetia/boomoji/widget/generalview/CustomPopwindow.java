/*
 * Wraps a PopupWindow whose settings PopupWindowBuilder writes straight into the outer object's
 * fields, applied once in build, which create calls. When dimming is enabled, the show methods dim
 * the host activity's window first. A dismiss listener installed in build undoes the dimming
 * before passing the event to the caller's listener, so the dim is removed whenever the popup
 * closes.
 */
package com.telmetia.boomoji.widget.generalview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up through PopupWindowBuilder. With enableBackgroundDark the activity behind
 * is dimmed while it shows.
 */
public class CustomPopwindow {

    private final Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means no animation style was chosen, leaving the PopupWindow default.
     */
    private int mAnimationStyle = -1;
    private boolean mOutsideTouchDismiss = true;
    private boolean mBackgroundDark;
    private float mBgDarkAlpha = 0.7f;
    private PopupWindow.OnDismissListener mOnDismissListener;
    /**
     * The window that darken changed, kept so the dismiss listener knows what to restore; null
     * when nothing is dimmed.
     */
    private Window mDarkWindow;

    private CustomPopwindow(Context context) {
        mContext = context;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    /**
     * Only valid after create; before it, mPopupWindow is null.
     */
    public CustomPopwindow showAtLocation(View parent, int gravity, int x, int y) {
        darken();
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public CustomPopwindow showAsDropDown(View anchor, int xOff, int yOff) {
        darken();
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    private void darken() {
        // Only an Activity context has a window to dim; with any other context the popup shows
        // without dimming.
        if (mBackgroundDark && mContext instanceof Activity) {
            mDarkWindow = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = mDarkWindow.getAttributes();
            params.alpha = mBgDarkAlpha;
            mDarkWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mDarkWindow.setAttributes(params);
        }
    }

    private PopupWindow build() {
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        // One flag drives three settings: focus lets the back key reach the popup, and outside
        // touch plus a transparent background lets taps outside close it, since older PopupWindow
        // versions close on outside touches only when a background drawable is set.
        mPopupWindow.setFocusable(mOutsideTouchDismiss);
        mPopupWindow.setOutsideTouchable(mOutsideTouchDismiss);
        mPopupWindow.setBackgroundDrawable(mOutsideTouchDismiss ? new ColorDrawable(0x00000000) : null);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity and removes the dim flag, then clears the field so a
                // second dismiss does not restore again.
                if (mDarkWindow != null) {
                    WindowManager.LayoutParams params = mDarkWindow.getAttributes();
                    params.alpha = 1.0f;
                    mDarkWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    mDarkWindow.setAttributes(params);
                    mDarkWindow = null;
                }
                // The caller's listener runs after the restore, so it sees the activity undimmed.
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        return mPopupWindow;
    }

    public static class PopupWindowBuilder {

        private final CustomPopwindow mWindow;

        public PopupWindowBuilder(Context context) {
            mWindow = new CustomPopwindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mWindow.mWidth = width;
            mWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mWindow.mAnimationStyle = animationStyle;
            return this;
        }

        /**
         * Whether a tap outside (or back) closes the window; it does by default.
         */
        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            mWindow.mOutsideTouchDismiss = dismiss;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mWindow.mBackgroundDark = dark;
            return this;
        }

        /**
         * The activity's alpha while dimmed (0.7 by default).
         */
        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            mWindow.mBgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            mWindow.mOnDismissListener = listener;
            return this;
        }

        /**
         * Each call builds a new PopupWindow and replaces the previous one in the same
         * CustomPopwindow.
         */
        public CustomPopwindow create() {
            mWindow.build();
            return mWindow;
        }
    }
}
