/*
 * A popup panel that guides the user through enabling the app keyboard in system settings and then
 * choosing it as the current input method. The constructor creates a main-thread handler, inflates
 * the layout, and registers a broadcast receiver for input-method changes plus an observer on the
 * enabled-methods setting. It then paints the initial state from KeyBoardController.checkAction.
 * Both callbacks only re-run a controller check and post a message code, and the handler repaints
 * the enable or choose step. The host supplies callbacks through addChangeListener and calls
 * unregisterReceiver and recycBitmap when done.
 */
package com.telmetia.boomoji.BooMojiKeyBoard;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.utils.viewutils.TextUtil;
import com.telmetia.boomoji.widget.generalview.CustomPopwindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class KeyBoardPopView extends FrameLayout implements View.OnClickListener {

    private static final String TAG = "KeyBoardPopView";
    /**
     * Message what codes posted by the two callbacks and switched on in the main handler; only
     * their distinctness matters.
     */
    private static final int KEYBOARDENABLE = 800;
    private static final int KEYBOARDUNENABLE = 900;
    private static final int KEYBOARDCHOOSE = 1000;
    private static final int KEYBOARDUNCHOOSE = 1100;
    private SettingValueChangeContentObserver settingValueChangeContentObserver;
    private CustomPopwindow mKeyboardWindow;
    private ImageView iv_keyboard_pic;
    private TextView tv_keyboard_hint;
    private TextView tv_success;
    private TextView tv_cancel;
    private LinearLayout ll_enable_keyboard;
    private ImageButton btn_enable_keyboard;
    private LinearLayout ll_switch_keyboard;
    private ImageButton btn_switch_keyboard;
    private LinearLayout mViewMainGroup = null;
    private Activity mActivity = null;
    private Handler mMainHandler;
    /**
     * Gate checked by every repaint method; the constructor and setActvity set it true and nothing
     * shown here clears it.
     */
    private boolean isShow;

    private IBooMojiKeyboardViewListener mIBooMojiKeyboardViewListener = null;
    private Context mContext;
    private IntentFilter intentFilter;
    private InputMethodChangeReceiver inputMethodChangeReceiver;
    /**
     * Last bitmap decoded by the choose or unchoose repaint, kept so recycBitmap can free it; the
     * constructor's Glide image is not stored here.
     */
    private Bitmap bitmap;

    public KeyBoardPopView(@NonNull Activity activity, Context context) {
        super(context);
        mActivity = activity;
        mContext = context;
        // The handler must exist before initKeyReceiver registers callbacks that post to it, and
        // loadView must run before any repaint touches the views.
        initMainHandler();
        loadView();
        initKeyReceiver();
        String key_point_pic = BooMojiApplication.getLocalData().getString(LocalData.KEY_POINT_KEYBOARD);
        if (!TextUtil.isNull(key_point_pic)) {
            File file = new File(key_point_pic);
            // Both Glide caches are skipped so a file rewritten at the same stored path is read
            // fresh from disk.
            Glide.with(mActivity)
                    .load(file)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)//跳过磁盘缓存
                    .skipMemoryCache(true)//跳过内存缓存
                    .into(iv_keyboard_pic);
        }
        // Both branches set isShow so the first repaint is not skipped. Only the enable step is
        // painted here; the choose step waits for the first input-method broadcast.
        if (KeyBoardController.checkAction(mContext)) {
            isShow = true;
            activityEnableKeyboardView();
        } else {
            isShow = true;
            unEnableKeyboardView();
        }
    }

    private void initKeyReceiver() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.INPUT_METHOD_CHANGED");
        inputMethodChangeReceiver = new InputMethodChangeReceiver();
        // Registered against mActivity, and each construction registers a new receiver and
        // observer pair, so each instance needs its own unregisterReceiver call on that same
        // activity.
        mActivity.registerReceiver(inputMethodChangeReceiver, intentFilter);

        settingValueChangeContentObserver = new SettingValueChangeContentObserver();
        // The false flag watches only this exact URI, not its descendants; enabling or disabling
        // any input method fires onChange.
        mActivity.getContentResolver()
                .registerContentObserver(
                        Settings.Secure.getUriFor(Settings.Secure.ENABLED_INPUT_METHODS),
                        false, settingValueChangeContentObserver);
    }

    public void loadView() {
        // Inflates only when no group exists or it has been removed from this frame, so repeated
        // calls reuse the attached layout; the lookups below likewise run only for null fields.
        if ((mViewMainGroup == null || indexOfChild(mViewMainGroup) == -1)) {
            mViewMainGroup = (LinearLayout) View.inflate(mContext, R.layout.keyboard_hint_pop, null);
            addView(mViewMainGroup);
        }
        if (iv_keyboard_pic == null) {
            iv_keyboard_pic = mViewMainGroup.findViewById(R.id.iv_keyboard_pic);
        }
        if (tv_keyboard_hint == null) {
            tv_keyboard_hint = mViewMainGroup.findViewById(R.id.tv_keyboard_hint);
        }
        if (tv_success == null) {
            tv_success = mViewMainGroup.findViewById(R.id.tv_keyboard_ok);
        }
        if (btn_enable_keyboard == null) {
            btn_enable_keyboard = mViewMainGroup.findViewById(R.id.btn_enable_keyboard);
        }
        if (btn_switch_keyboard == null) {
            btn_switch_keyboard = mViewMainGroup.findViewById(R.id.btn_switch_keyboard);
        }
        if (tv_cancel == null) {
            tv_cancel = mViewMainGroup.findViewById(R.id.btn_keyboard_cancel);
        }
        // Listeners go on the cancel text and the two row layouts, not on the image buttons, so
        // onClick switches on those three ids.
        tv_cancel.setOnClickListener(this);
        if (ll_enable_keyboard == null) {
            ll_enable_keyboard = mViewMainGroup.findViewById(R.id.ll_enable_keyboard);
        }
        ll_enable_keyboard.setOnClickListener(this);
        if (ll_switch_keyboard == null) {
            ll_switch_keyboard = mViewMainGroup.findViewById(R.id.ll_switch_keyboard);
        }
        ll_switch_keyboard.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_keyboard_cancel:
                // Requires addChangeListener to have been called first, since the listener field
                // starts null.
                mIBooMojiKeyboardViewListener.cancel();
                break;
            case R.id.ll_enable_keyboard:
                // Opens the system input-method settings screen; the user's change comes back
                // through the settings observer, not here.
                Intent mIntent = new Intent("android.settings.INPUT_METHOD_SETTINGS");
                mContext.startActivity(mIntent);
                break;
            case R.id.ll_switch_keyboard:
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.getInputMethodList();
                // A choice in the picker arrives as an INPUT_METHOD_CHANGED broadcast handled by
                // InputMethodChangeReceiver.
                imm.showInputMethodPicker();
                break;
        }
    }

    private void initMainHandler() {
        // Bound to the main looper so every view update below runs on the UI thread, whichever
        // thread delivered the receiver or observer callback.
        mMainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case KEYBOARDENABLE:
                        activityEnableKeyboardView();
                        break;
                    case KEYBOARDUNENABLE:
                        unEnableKeyboardView();
                        break;
                    case KEYBOARDCHOOSE:
                        hasChooserBoomojiKeyboardView();
                        break;
                    case KEYBOARDUNCHOOSE:
                        unChooserBoomojiKeyboardView();
                        break;
                    default:
                        break;
                }
            }
        };

    }

    public void setActvity() {
        isShow = true;
    }

    /**
     * Paints step one as done: the enable row is greyed and its button pressed, and the switch row
     * is highlighted and made clickable. unEnableKeyboardView is the exact reverse.
     */
    private void activityEnableKeyboardView() {
        if (isShow) {
            ll_enable_keyboard.setBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
            ll_switch_keyboard.setBackground(getResources().getDrawable(R.drawable.user_login_bg_enable));
            btn_enable_keyboard.setBackground(getResources().getDrawable(R.drawable.btn_select_press));
            ll_switch_keyboard.setEnabled(true);
        }
    }

    private void unEnableKeyboardView() {
        if (isShow) {
            ll_enable_keyboard.setBackground(getResources().getDrawable(R.drawable.user_login_bg_enable));
            ll_switch_keyboard.setBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
            btn_enable_keyboard.setBackground(getResources().getDrawable(R.drawable.btn_select_normal));
            ll_switch_keyboard.setEnabled(false);
        }
    }

    /**
     * Paints step two as done: asks the host to hide its keyboard button, shows the
     * congratulations text and success label, turns cancel into done and swaps in the OK picture.
     */
    private void hasChooserBoomojiKeyboardView() {
        if (isShow) {
            mIBooMojiKeyboardViewListener.hideKeyboardBtn();
            tv_keyboard_hint.setText(mContext.getResources().getString(R.string.s_congrats));
            tv_success.setVisibility(View.VISIBLE);
            tv_cancel.setText(getResources().getString(R.string.s_common_done));
            String key_ok_pic = BooMojiApplication.getLocalData().getString(LocalData.KEY_OK_KEYBOARD);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 1 decodes at full resolution; if the path is null or unreadable,
            // decodeFile returns null and the image view is cleared.
            options.inSampleSize = 1;
            bitmap = BitmapFactory.decodeFile(key_ok_pic, options);
            iv_keyboard_pic.setImageBitmap(bitmap);
            ll_switch_keyboard.setBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
            btn_switch_keyboard.setBackground(getResources().getDrawable(R.drawable.btn_select_press));
        }
    }

    /**
     * Reverse of the choose step: restores the prompt, hides the success label while keeping its
     * space, turns done back into cancel and reloads the point picture by direct decode rather
     * than Glide.
     */
    private void unChooserBoomojiKeyboardView() {
        if (isShow) {
            mIBooMojiKeyboardViewListener.showKeyboardBtn();
            tv_keyboard_hint.setText(mContext.getResources().getString(R.string.s_try_boom_key));
            tv_success.setVisibility(View.INVISIBLE);
            tv_cancel.setText(getResources().getString(R.string.s_cancel));
            String key_point_pic = BooMojiApplication.getLocalData().getString(LocalData.KEY_POINT_KEYBOARD);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            bitmap = BitmapFactory.decodeFile(key_point_pic, options);
            iv_keyboard_pic.setImageBitmap(bitmap);
            ll_switch_keyboard.setBackground(getResources().getDrawable(R.drawable.user_login_bg_enable));
            btn_switch_keyboard.setBackground(getResources().getDrawable(R.drawable.btn_select_normal));
        }
    }

    public void addChangeListener(IBooMojiKeyboardViewListener mIBooMojiKeyboardViewListener) {
        this.mIBooMojiKeyboardViewListener = mIBooMojiKeyboardViewListener;
    }

    class SettingValueChangeContentObserver extends ContentObserver {
        public SettingValueChangeContentObserver() {
            // The no-argument Handler binds to the looper of the thread that constructs the view,
            // which is where onChange is delivered.
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Runs the check on the delivering thread and only posts the result, leaving all view
            // work to the main handler.
            if (KeyBoardController.checkAction(mContext)) {
                mMainHandler.sendEmptyMessage(KEYBOARDENABLE);
            } else {
                mMainHandler.sendEmptyMessage(KEYBOARDUNENABLE);
            }
        }
    }

    class InputMethodChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.intent.action.INPUT_METHOD_CHANGED")) {
                // A true result also logs the in-use analytics event each time this broadcast
                // arrives.
                if (KeyBoardController.checkIsDefault(mActivity, mContext)) {
                    mMainHandler.sendEmptyMessage(KEYBOARDCHOOSE);
                } else {
                    mMainHandler.sendEmptyMessage(KEYBOARDUNCHOOSE);
                }
            }
        }
    }

    /**
     * Removes the INPUT_METHOD_CHANGED receiver and the settings observer. A second call throws
     * IllegalArgumentException.
     */
    public void unregisterReceiver() {
        Log.e("----", "----ungister");
        mActivity.unregisterReceiver(inputMethodChangeReceiver);
        mActivity.getContentResolver().unregisterContentObserver(settingValueChangeContentObserver);
    }

    public void recycBitmap() {
        if (iv_keyboard_pic != null) {
            // Only the bitmap kept in the field is freed; the image view is cleared first so it
            // never draws a recycled bitmap.
            if (bitmap != null && !bitmap.isRecycled()) {
                iv_keyboard_pic.setImageBitmap(null);
                bitmap.recycle();
                bitmap = null;
            }
        }
    }

    /**
     * Host callbacks: cancel fires on the cancel or done click, hideKeyboardBtn after the keyboard
     * is chosen, and showKeyboardBtn when it is not.
     */
    public interface IBooMojiKeyboardViewListener {
        void cancel();

        void showKeyboardBtn();

        void hideKeyboardBtn();
    }
}
