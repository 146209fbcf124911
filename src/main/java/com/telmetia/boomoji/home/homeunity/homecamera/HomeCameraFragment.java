/*
 * A camera control panel, built as a FrameLayout, inflates its layout, binds its views and reports
 * user actions to one HomeCameraFragmentListener. Taps switch between photo and video mode, toggle
 * music, take a picture, or start and stop a recording. A CountDownTimer drives the record
 * progress ring. All tap handlers share a one-second lock: each accepted tap sets isonclick and
 * posts a delayed message, and mHandler clears the lock when that message arrives. The recording
 * state lives in the static isRecording, so every instance sees the same value.
 */
package com.telmetia.boomoji.home.homeunity.homecamera;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.arcamera.arlens.DBmanager.lens;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.pubnubsdk.util.LOGUtil;

public class HomeCameraFragment extends FrameLayout {

    /**
     * Filled by ButterKnife.bind in loadView; the bound fields below are usable only after that
     * call.
     */
    Unbinder unbinder;
    private Activity mContext = null;
    private View mView = null;
    private HomeCameraFragmentListener mHomeCameraFragmentListener = null;
    /**
     * Music toggle state, flipped by home_switch_check_tv and forced off when switching into video
     * mode.
     */
    private boolean ischecked = false;
    /**
     * true while video mode is selected, false in photo mode (the starting state).
     */
    private boolean isSwitchButton = false;
    /**
     * MAX_RECORD is the recording limit in milliseconds. The timer runs 1000 ms longer, for 11000
     * ms in total.
     */
    private int MAX_RECORD = 10000;
    /**
     * Minimum length between start and stop taps, in ms; shorter stops are refused in stopRecord.
     */
    private int MIN_RECORD = 2000;
    private long lastTime;
    private long startTime;
    private final int CLICK_TIME = 1000;//1秒点击间隔

    /**
     * Callbacks to the host. Every call site checks for null, so with no listener set, taps change
     * only this view's UI.
     */
    public interface HomeCameraFragmentListener {
        void back();

        void musicController(boolean check);

        void recordBtnLongClickStart();

        void recordBtnMinClick();

        void recordBtnClick();

        void recordBtnLongClickFinish();

        void isPhotoSelect(Boolean isPhoto);

        void onClick(String type, lens l_name, String id);
    }

    /**
     * Inflation and binding happen here, so every bound view is ready once the constructor
     * returns.
     */
    public HomeCameraFragment(@NonNull Activity context) {
        super(context);
        mContext = context;
        loadView();
    }

    /**
     * Clears the tap lock at once. If a delayed unlock message is still pending, it only clears
     * the lock again.
     */
    public void Resume() {
        isonclick = false;
    }

    public void addBackChangeListener(HomeCameraFragmentListener mCameraFragmentListener) {
        mHomeCameraFragmentListener = mCameraFragmentListener;
    }

    private void loadView() {
        mView = View.inflate(mContext, R.layout.fragment_home_camera, null);
        // Binding must come before initView, which uses rvLay and homeTakepictureText.
        unbinder = ButterKnife.bind(this, mView);
        addView(mView);
        initView();
    }

    private void initView() {
        // This runs on every layout pass, not just once, so the margin is recomputed after each
        // relayout. For example, a width of 720 gives a left margin of 300 px. The params are set
        // only when the margin changes: setting them asks for another layout pass.
        rvLay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = rvLay.getMeasuredWidth();
                int height = rvLay.getMeasuredHeight();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) homeTakepictureText.getLayoutParams();
                if (params.leftMargin != width / 2 - 60) {
                    params.setMargins(width / 2 - 60, 0, 0, 0);
                    homeTakepictureText.setLayoutParams(params);
                }
            }
        });
        // Progress is measured against the full timer length, so ticks run from 0 towards 100,
        // and onFinish then sets 100.
        mTimeCount = new TimeCount(MAX_RECORD + 1000, 10);
    }

    /**
     * Shared across instances: 0 means idle, 1 means a recording was started. It stays 1 after a
     * successful stop and after the timer finishes; only stop() or switching into video mode sets
     * it back to 0.
     */
    static public int isRecording = 0;

    public TimeCount mTimeCount;
    private boolean isonclick = false;

    /**
     * 切换录像/拍照按钮/设置
     *
     * @param view
     */
    @OnClick({R.id.btn_ar_cancel, R.id.rel_switch_photo, R.id.home_takepicture_text, R.id.home_takevideo_text, R.id.home_takevideo_image, R.id.home_switch_check_tv})
    public void onClick(View view) {
        // Every case accepts a tap only when isonclick is false. It then locks, and queues message
        // 0 so that mHandler unlocks 1000 ms later; taps in between are ignored.
        switch (view.getId()) {
            case R.id.btn_ar_cancel:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                    if (mHomeCameraFragmentListener != null) {
                        mHomeCameraFragmentListener.back();
                    }
                }
                break;
            case R.id.home_switch_check_tv:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                    // Flips the music state and checkbox together, then reports the new value.
                    if (ischecked) {
                        ischecked = false;
                        homeSwitchCheckTv.setChecked(false);
                    } else {
                        ischecked = true;
                        homeSwitchCheckTv.setChecked(true);
                    }
                    if (mHomeCameraFragmentListener != null) {
                        mHomeCameraFragmentListener.musicController(ischecked);
                    }
                }
                break;
            case R.id.home_takevideo_image:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                    if (mHomeCameraFragmentListener != null) {
                        mHomeCameraFragmentListener.recordBtnClick();
                    }
                }
                break;
            case R.id.rel_switch_photo:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                    // The same button starts a recording when idle and tries to stop it otherwise.
                    // startTime and lastTime give the length that stopRecord checks against
                    // MIN_RECORD.
                    if (isRecording == 0) {
                        startTime = System.currentTimeMillis();
                        home_take_picture_image.setImageResource(R.drawable.home_camera_video);
                        isRecording = 1;
                        home_record_view.setVisibility(View.VISIBLE);
                        startRecord();
                    } else {
                        lastTime = System.currentTimeMillis();
                        LOGUtil.e("lastTime===" + lastTime);
                        LOGUtil.e("lastTime=startTime==" + startTime);
                        LOGUtil.e("lastTime=startTime=lastTime=" + (lastTime - startTime));
                        stopRecord();
                    }
                }
                break;
            case R.id.home_takepicture_text:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                    // Mode switching to photo is ignored while isRecording is nonzero.
                    if (isRecording == 0) {
                        if (isSwitchButton) {//当前是录像   切换到拍照
                            // Screens wider than 730 slide the labels by 150 px, others by 80 px;
                            // here they slide from that offset back to 0.
                            if (BooMojiApplication.getLocalData().getInt(Constant.SCREEN_WIDTH) > 730) {
                                ObjectAnimator left1 = ObjectAnimator.ofFloat(homeTakepictureText, "translationX", -150, 0);
                                left1.setDuration(500);
                                left1.start();
                                ObjectAnimator right1 = ObjectAnimator.ofFloat(homeTakevideoText, "translationX", -150, 0);
                                right1.setDuration(500);
                                right1.start();
                            } else {
                                ObjectAnimator left1 = ObjectAnimator.ofFloat(homeTakepictureText, "translationX", -80, 0);
                                left1.setDuration(500);
                                left1.start();
                                ObjectAnimator right1 = ObjectAnimator.ofFloat(homeTakevideoText, "translationX", -80, 0);
                                right1.setDuration(500);
                                right1.start();
                            }

                            homeTakevideoImage.setImageResource(R.drawable.home_take_picture);
                            homeSwitchCheckTv.setVisibility(View.VISIBLE);
                            relSwitchPhoto.setVisibility(View.INVISIBLE);
                            homeTakevideoImage.setVisibility(View.VISIBLE);
                            home_record_view.setVisibility(View.INVISIBLE);

                        }
                        // Photo mode is set and reported even when it was already selected.
                        isSwitchButton = false;
                        if (mHomeCameraFragmentListener != null) {
                            mHomeCameraFragmentListener.isPhotoSelect(isSwitchButton);
                        }
                        // The active mode's label is fully opaque and the other is dimmed to 0.4.
                        homeTakepictureText.setAlpha(1.0f);
                        homeTakevideoText.setAlpha(0.4f);
                    }
                }
                break;
            case R.id.home_takevideo_text:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                    // Video mode can be entered even while isRecording is nonzero, but this block
                    // runs only from photo mode. It resets isRecording to 0.
                    if (!isSwitchButton) {//当前是拍照  切换到录像
                        LOGUtils.LOGE("HomeCamera===" + BooMojiApplication.getLocalData().getInt(Constant.SCREEN_WIDTH));
                        if (BooMojiApplication.getLocalData().getInt(Constant.SCREEN_WIDTH) > 730) {
                            ObjectAnimator left = ObjectAnimator.ofFloat(homeTakepictureText, "translationX", 0, -150);
                            left.setDuration(500);
                            left.start();
                            ObjectAnimator right = ObjectAnimator.ofFloat(homeTakevideoText, "translationX", 0, -150);
                            right.setDuration(500);
                            right.start();
                        } else {
                            ObjectAnimator left = ObjectAnimator.ofFloat(homeTakepictureText, "translationX", 0, -80);
                            left.setDuration(500);
                            left.start();
                            ObjectAnimator right = ObjectAnimator.ofFloat(homeTakevideoText, "translationX", 0, -80);
                            right.setDuration(500);
                            right.start();
                        }
                        // Turning music off here does not call musicController, so the listener is
                        // not told of this change.
                        ischecked = false;
                        homeSwitchCheckTv.setChecked(false);
                        homeSwitchCheckTv.setVisibility(View.GONE);
                        homeTakevideoImage.setVisibility(View.INVISIBLE);

                        relSwitchPhoto.setVisibility(View.VISIBLE);
                        isRecording = 0;
                        home_take_picture_image.setImageResource(R.drawable.home_camera_record);

                        isSwitchButton = true;
                    }
                    homeTakepictureText.setAlpha(0.4f);
                    homeTakevideoText.setAlpha(1.0f);
                    // Reports true even if video mode was already selected.
                    if (mHomeCameraFragmentListener != null) {
                        mHomeCameraFragmentListener.isPhotoSelect(isSwitchButton);
                    }
                }
                break;
            default:
                break;
        }
    }

    @BindView(R.id.home_record_view)
    CompletedView home_record_view;
    @BindView(R.id.home_take_picture_image)
    ImageView home_take_picture_image;
    @BindView(R.id.btn_ar_cancel)
    ImageButton btnArCancel;
    @BindView(R.id.home_switch_check_tv)
    CheckedTextView homeSwitchCheckTv;
    @BindView(R.id.rv_lay)
    RelativeLayout rvLay;
    @BindView(R.id.home_takevideo_text)
    TextView homeTakevideoText;
    @BindView(R.id.home_takepicture_text)
    TextView homeTakepictureText;
    @BindView(R.id.home_takevideo_image)
    ImageView homeTakevideoImage;
    @BindView(R.id.rel_take_photo)
    RelativeLayout relTakePhoto;
    @BindView(R.id.rel_switch_photo)
    RelativeLayout relSwitchPhoto;

    /**
     * The timer is created with MAX_RECORD + 1000 total and 10 ms ticks.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            LOGUtil.e("home相机=====000000");
            LogUtil.e("home相机", "录制结束=====home相机");
            home_record_view.setProgress(100);
            isRecording = 1;
            // The timer is cancelled and released only when a listener is set. startRecord
            // recreates it if it is null.
            if (mHomeCameraFragmentListener != null) {
                mTimeCount.cancel();
                mTimeCount = null;
                mHomeCameraFragmentListener.recordBtnLongClickFinish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            LOGUtil.e("progress==millisUntilFinished===" + millisUntilFinished);
            // For example, with 5500 ms left: (11000 - 5500) * 100 / 11000 = 50.
            long progress = (MAX_RECORD + 1000 - millisUntilFinished) * 100 / (MAX_RECORD + 1000);
            LOGUtil.e("progress=====" + progress);
            LOGUtil.e("录制结束=====" + progress);
            home_record_view.setProgress((int) progress);
        }
    }

    /**
     * Bound to the main looper, so the tap lock is cleared on the UI thread where it is read.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                isonclick = false;
            }
        }
    };

    private void stopRecord() {
        // For example, a stop 1500 ms after start shows the too-short toast and changes nothing.
        // The timer keeps running, so a later tap can still stop the recording.
        if ((lastTime - startTime) < MIN_RECORD) {
            ToastUtil.showFailToast(mContext, mContext.getResources().getString(R.string.s_video_too_short));
        } else {
            isRecording = 1;
            home_take_picture_image.setImageResource(R.drawable.home_camera_record);
            home_record_view.setProgress(0);
            if (mTimeCount != null) {
                // onFinish is called by hand so that an early stop follows the same path as a
                // timeout, including the recordBtnLongClickFinish callback.
                mTimeCount.onFinish();
            }
            home_record_view.setVisibility(View.INVISIBLE);
            LOGUtil.e("home相机=====1111111111");
        }

    }

    /**
     * Resets the record UI to idle and brings back the cancel button that startRecord hid. It does
     * not touch mTimeCount.
     */
    public void stop() {
        home_record_view.setVisibility(View.INVISIBLE);
        btnArCancel.setVisibility(View.VISIBLE);
        isRecording = 0;
        home_record_view.setProgress(0);
        home_take_picture_image.setImageResource(R.drawable.home_camera_record);
        LOGUtil.e("home相机=====000000");
    }

    /**
     * 开始录制
     */
    private void startRecord() {
        // The cancel button is hidden during a recording; stop() is the method here that shows it
        // again.
        btnArCancel.setVisibility(View.GONE);
        if (mHomeCameraFragmentListener != null) {
            mHomeCameraFragmentListener.recordBtnLongClickStart();
        }
        // A running timer is cancelled first so that start() counts from the full length again.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        } else {
            // 上次录制结束后计时器已被释放，重新创建
            mTimeCount = new TimeCount(MAX_RECORD + 1000, 10);
        }
        mTimeCount.start();

    }

    /**
     * Stops any running timer and releases it. The next startRecord builds a new one.
     */
    public void cancelTime() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }

    }

    /**
     * Returns the photo/video mode (true for video), not the music toggle state.
     */
    public boolean getIsChecked() {
        return isSwitchButton;
    }
}
