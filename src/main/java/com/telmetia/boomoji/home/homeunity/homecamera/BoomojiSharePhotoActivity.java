/*
 * Shows the picture whose path arrives in the intent and puts a row of share targets under it.
 * LoadPic decodes the file on an IO thread. Until that finishes, isSavePhoto stays false and each
 * GoogleShare case ignores taps. When the caller passes a source extra, the picture gets a corner
 * watermark, either while loading (in one branch) or just before the first share, and
 * isMediaMarked records this so the same file is not stamped twice. Tapping the preview card zooms
 * it in and out, with isanim and isbig keeping the two animations from overlapping. Share taps are
 * debounced through mHandler, which clears isonclick half a second later.
 */
package com.telmetia.boomoji.home.homeunity.homecamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.share.bean.BoomojiShareInfo;
import com.telmetia.boomoji.Friends.share.event.BoomojiShareEvent;
import com.telmetia.boomoji.Friends.share.event.ShareGooplayEvent;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.Friends.util.ScrollLinearLayoutManager;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.tools.GifVideoMakeHelper;
import com.telmetia.boomoji.discover.vrfilm.BoomojiVirfilmActivity;
import com.telmetia.boomoji.discover.vrfilm.share.BoomojiVideoActivity;
import com.telmetia.boomoji.discover.widget.CustomVideoView;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.user.net.CacheActivity;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.BooMojiUtils;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.ProviderUtil;
import com.telmetia.boomoji.utils.generalutils.TimeUtil;
import com.telmetia.boomoji.utils.viewutils.ImageVideoWatermaskManager;
import com.telmetia.boomoji.utils.viewutils.ImageWatermarkUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.orhanobut.logger.Logger;
import com.snapchat.kit.sdk.SnapCreative;
import com.snapchat.kit.sdk.creative.api.SnapCreativeKitApi;
import com.snapchat.kit.sdk.creative.exceptions.SnapMediaSizeException;
import com.snapchat.kit.sdk.creative.exceptions.SnapVideoLengthException;
import com.snapchat.kit.sdk.creative.media.SnapMediaFactory;
import com.snapchat.kit.sdk.creative.media.SnapVideoFile;
import com.snapchat.kit.sdk.creative.models.SnapVideoContent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onResume registers with EventBus and restarts an .mp4 preview, onPause and onStop stop that
 * preview, and onDestroy frees the decoded bitmap.
 */
public class BoomojiSharePhotoActivity extends BaseActivityLogin {
    /**
     * Static, so it outlives any one instance; onCreate and initView both reset it to empty.
     */
    private static String currentVideoPath;
    @BindView(R.id.recycle_share)
    RecyclerView recycleShare;
    @BindView(R.id.view_share_progress)
    ProgressBar viewProgress;
    /**
     * Intent extra keys: MEDIA_PATH carries the file to show and share, and SHARE_TYPE carries a
     * label that is forwarded to the share statistics.
     */
    public static String MEDIA_PATH = "home_media_path", SHARE_TYPE = "shareType";
    public static String MEDIA_STATUS = "home_media_status";
    private String mediaType;
    /**
     * Absolute path of the media file, read from MEDIA_PATH; waterMaskFile and LoadPic also write
     * the stamped image back over this same path.
     */
    private String meidoPath;
    @BindView(R.id.nav_tv_title2)
    TextView navTvTitle2;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.video_view)
    CustomVideoView mVideoView;
    @BindView(R.id.rel_video)
    CardView relVideo;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.sdv_photoloading)
    SimpleDraweeView sdv_loading;
    @BindView(R.id.nac_btn_back)
    Button nacBtnBack;
    @BindView(R.id.rel_boomoji_share)
    RelativeLayout relBoomojiShare;
    @BindView(R.id.top_title)
    RelativeLayout topTitle;
    @BindView(R.id.tv_share)
    TextView tvShare;
    private SharePhotoAdapter mSharePhotoAdapter;
    /**
     * Measured size of relBoomojiShare, filled by the global layout listener; weight holds the
     * width. The zoom animation scales the card against these values.
     */
    private int weight, height;
    /**
     * Container height divided by width; compared with 16/9 to decide whether the zoom fills the
     * width or the height.
     */
    private float screenbl = 0;
    private static String mUserId;
    /**
     * Counts LoadPic subscriptions for camera sources; only the first one emits a bitmap.
     */
    private int index = 0;
    /**
     * Debounce flag for taps: set on a tap and cleared by mHandler CLICK_TIME ms later, so repeat
     * taps within 500 ms are dropped.
     */
    private boolean isonclick = false;
    private final int CLICK_TIME = 500;
    /**
     * Decoded on an IO thread inside LoadPic and kept so that onDestroy can recycle it.
     */
    private Bitmap bitmap;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    isonclick = false;
                    break;

            }

        }
    };
    /**
     * Value of the FROM_CAMERA extra. Any non-null value turns on watermarking; a value equal to
     * FROM_CAMERA also turns on the lens statistics.
     */
    private String fromActivity;
    private String strCameraLensJson = "";
    /**
     * Lens description parsed from the CAMERA_LENS extra; its id, type and name feed
     * eventUserNewLens. It stays null when the extra is absent or is not valid JSON.
     */
    private JSONObject SharejsonObject;
    public static final String FROM_CAMERA = "camera", CAMERA_LENS = "lens";
    public static final String FROM_UNITY_GAME = "game_unity";
    /**
     * isbig is true while the card is enlarged; isanim is true while either zoom animation runs,
     * and taps and back presses are ignored during that time.
     */
    private boolean isbig = false, isanim = false;
    private int mIndex = 0;
    /**
     * openType of the last tapped share entry, -1 until the first tap.
     */
    private int mCurrentType = -1;
    /**
     * False while LoadPic is decoding; each GoogleShare case needs it to be true.
     */
    private boolean isSavePhoto = true;
    /**
     * True once the file at meidoPath already carries the watermark.
     */
    private boolean isMediaMarked = false;
    private float scaleWidth, scaleHeight;
    private TimeCount mTimeCount;

    private int currentPosition;
    private int duration;

    public static String PHOTO_TYPE = "from_type";
    /**
     * Target labels that each share route reports to eventUserNewLens.
     */
    private String SHARE_INSTAGRAM_POST = "ins_post";
    private String SHARE_INSTAGRAM_STORE = "ins_story";
    private String SHARE_MESSAGE = "message";
    private String SHARE_SAVE = "save";
    private String SHARE_SYSTEM = "system";
    private String SHARE_WECHAT_FRIEND = "wechat_friend";
    private String SHARE_WECHAT = "wechat";
    private String SHARE_QQ = "qq";
    private String SHARE_QQ_QZONE = "qq_qzone";
    private String SHARE_SINAWEIBO = "sinaWeibo";
    /**
     * Value of the SHARE_TYPE extra, passed as the first argument of eventShare.
     */
    private String shareType = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView inflates the layout, or the inflated views
        // will not pick it up.
        setTheme(R.style.NoTranslucent);
        setContentView(R.layout.activity_home_share);
        // Must follow setContentView so the @BindView fields can find their views in the inflated
        // layout.
        ButterKnife.bind(this);
        // When isNotch reports a positive value, the title bar is pushed down by that amount as a
        // top margin.
        if (isNotch(this) > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topTitle.getLayoutParams();
            layoutParams.setMargins(0, isNotch(this), 0, 0);
            topTitle.setLayoutParams(layoutParams);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The listener is never removed, so each layout pass refreshes weight, height and screenbl
        // before the zoom reads them.
        relBoomojiShare.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                weight = relBoomojiShare.getMeasuredWidth();
                height = relBoomojiShare.getMeasuredHeight();
                screenbl = (float) height / weight;
                LOGUtils.LOGE("weight===" + weight + "height=" + height);
            }
        });
        screenbl = (float) height / weight;
        setSwipeBackEnable(false);
        // Tints the status bar black at alpha 50 out of 255.
        showStatusBar(Color.argb(50, 0, 0, 0));
        initView();
        // Adds this instance to CacheActivity's list at most once.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        currentVideoPath = "";
    }

    private void initView() {
        navTvTitle2.setText(getResources().getString(R.string.s_common_share));
        Intent intent = this.getIntent();
        meidoPath = intent.getStringExtra(MEDIA_PATH);
        // mediaType is fixed to PNG, and the preview always starts in photo mode with the video
        // view and the progress bar hidden.
        mediaType = ".png";
        viewProgress.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
        ivPhoto.setVisibility(View.VISIBLE);
        fromActivity = intent.getStringExtra(FROM_CAMERA);
        strCameraLensJson = intent.getStringExtra(CAMERA_LENS);
        shareType = intent.getStringExtra(SHARE_TYPE);
        // A malformed lens JSON is only logged, which leaves SharejsonObject null.
        if (strCameraLensJson != null && strCameraLensJson.length() > 0) {
            try {
                SharejsonObject = new JSONObject(strCameraLensJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        BooMojiApplication.getAppContext().getPackageName();

        // Decoding starts before the share row exists; taps on the row are ignored until
        // isSavePhoto turns true.
        LoadPic();
        relVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same 500 ms debounce as the share taps.
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                // Below Android N, while the photo view is hidden, the card opens
                // BoomojiVideoActivity with a shared-element transition named share. Otherwise it
                // toggles the in-place zoom.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                        && ivPhoto.getVisibility() != View.VISIBLE) {
                    Intent intent = new Intent(BoomojiSharePhotoActivity.this, BoomojiVideoActivity.class);
                    intent.putExtra(BoomojiVirfilmActivity.VIRFILM_CONTACT_PATH, meidoPath);
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) mVideoView.getContext(), mVideoView, "share").toBundle());
                } else {
                    // A tap during an animation is dropped, so scale and translation never restart
                    // from a half-finished state.
                    if (!isanim) {
                        if (!isbig) {
                            initDataBig(relVideo);
                        } else {
                            initDatasmall(relVideo);
                        }
                    }

                }
            }
        });
        currentVideoPath = "";
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(BoomojiSharePhotoActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleShare.setLayoutManager(linearLayoutManager);
        // initInterFace attaches the tap listener before setAdapter, so the listener is in place
        // when the rows first appear.
        mSharePhotoAdapter = new SharePhotoAdapter(BoomojiSharePhotoActivity.this);
        initInterFace();
        recycleShare.setAdapter(mSharePhotoAdapter);
        recycleShare.setHasFixedSize(true);
        recycleShare.setNestedScrollingEnabled(false);
        recycleShare.setFocusable(false);
        List<BoomojiShareInfo> boomojiShareInfoListList = new ArrayList<>();
        // Each entry carries only its position as openType: 0 post, 1 story, 2 messaging app, 3
        // save, 4 system share. When getGoogleVersion is false the row gets seven entries,
        // otherwise five; GoogleShare acts on types 0 to 4.
        if (!AppUtil.getGoogleVersion(this)) {
            for (int i = 0; i < 7; i++) {
                BoomojiShareInfo boomojiShareInfo = new BoomojiShareInfo();
                boomojiShareInfo.setShareDes("ins");
                boomojiShareInfo.setOpenType(i);
                boomojiShareInfoListList.add(boomojiShareInfo);
            }
        } else {
            for (int i = 0; i < 5; i++) {
                BoomojiShareInfo boomojiShareInfo = new BoomojiShareInfo();
                boomojiShareInfo.setShareDes("ins");
                boomojiShareInfo.setOpenType(i);
                boomojiShareInfoListList.add(boomojiShareInfo);
            }
        }
        mSharePhotoAdapter.setData(boomojiShareInfoListList);
    }

    private void initInterFace() {
        // onClickchina only records the type; onClickgoogle records it and also runs the matching
        // GoogleShare case.
        mSharePhotoAdapter.addISharePhotoListener(new SharePhotoAdapter.ISharePhotoListener() {
            @Override
            public void onClickchina(int openType) {
                mCurrentType = openType;
            }

            @Override
            public void onClickgoogle(int openType) {
                mCurrentType = openType;
                GoogleShare(openType);
            }
        });
    }

    /**
     * Position and scale saved by initDataBig. initDatasmall reuses scaley to undo the zoom, so it
     * has to follow an enlarge call.
     */
    private float left = 0, top = 0;
    private float scaley = 1f;
    float PivotX = 0;

    /**
     * Enlarges the card over 200 ms so it fills the container in one direction, with the pivot at
     * the card's top centre.
     */
    private void initDataBig(View relVideo) {
        left = relVideo.getX();
        top = relVideo.getY();
        scaley = height / (float) this.relVideo.getHeight();
        // A ratio below 16:9 fills the width, otherwise the height. Example: a 1080x1800 container
        // (ratio 1.67) with a 540-wide card gives scaleY 2.0; a 1080x2160 container (ratio 2.0)
        // with an 800-high card gives 2.7.
        if (screenbl < (16.0 / 9.0)) {
            scaley = weight / (float) this.relVideo.getWidth();
        } else {
            scaley = height / (float) this.relVideo.getHeight();
        }
        // Moving up by top brings the card's top edge to the container's top, and the pivot at y 0
        // keeps that edge in place while the card grows.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(relVideo, "translationY", 0, -1 * top).setDuration(200);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(relVideo, "translationX", 0, -left).setDuration(200);
        // Both scale animators go to the same factor, so the card keeps its aspect ratio.
        ObjectAnimator animatorScaley = ObjectAnimator.ofFloat(relVideo, "scaleX", 1, scaley).setDuration(200);
        ObjectAnimator animatorScalex = ObjectAnimator.ofFloat(relVideo, "scaleY", 1, scaley).setDuration(200);
        PivotX = relVideo.getWidth() / 2;
        relVideo.setPivotX(PivotX);
        relVideo.setPivotY(0);
        AnimatorSet animatorSet = new AnimatorSet();
        // Only one translation plays, chosen by the same ratio test that chose the scale.
        if (screenbl < (16.0 / 9.0)) {
            animatorSet.playTogether(animatorX, animatorScaley, animatorScalex);
        } else {
            animatorSet.playTogether(animatorY, animatorScaley, animatorScalex);
        }
        // isanim is raised when the animation starts; at the end it is cleared and isbig becomes
        // true.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isanim = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isanim = false;
                isbig = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Reverses the enlargement over 200 ms, scaling from the saved scaley back to 1.
     */
    private void initDatasmall(View relVideo) {
        left = relVideo.getX();
        top = relVideo.getY();

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(relVideo, "translationY", -1 * top, 0).setDuration(200);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(relVideo, "translationX", 0, -left).setDuration(200);
        ObjectAnimator animatorScaley = ObjectAnimator.ofFloat(relVideo, "scaleX", scaley, 1).setDuration(200);
        ObjectAnimator animatorScalex = ObjectAnimator.ofFloat(relVideo, "scaleY", scaley, 1).setDuration(200);
        relVideo.setPivotX(relVideo.getWidth() / 2);
        relVideo.setPivotY(-1 * top);
        AnimatorSet animatorSet = new AnimatorSet();
        if (screenbl < (16.0 / 9.0)) {
            animatorSet.playTogether(animatorX, animatorScaley, animatorScalex);
        } else {
            animatorSet.playTogether(animatorY, animatorScaley, animatorScalex);
        }
        // At the end isbig goes back to false, so the next tap enlarges the card again.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isanim = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isanim = false;
                isbig = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSet.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only .mp4 media has a video preview to restart; images go straight to the EventBus
        // registration.
        if (meidoPath.endsWith(".mp4")
                && !mVideoView.isPlaying()) {
            mVideoView.resume();
            mVideoView.start();
        }
        // Guarded because onResume runs on every return to the screen, and EventBus throws when
        // the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onFinish is called by hand because CountDownTimer.cancel does not call it. That resets
        // the bar to 0, and then the timer is dropped.
        if (meidoPath.endsWith(".mp4") && mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
            LOGUtils.LOGE("viewProgress==onPause=" + viewProgress.getProgress());
            if (mTimeCount != null) {
                mTimeCount.onFinish();
                mTimeCount.cancel();
                mTimeCount = null;
                viewProgress.setProgress(0);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (meidoPath.endsWith(".mp4")
                && mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
            // Leaves the bar full once the video has stopped.
            viewProgress.setProgress(100);
        }
    }

    @OnClick(R.id.nac_btn_back)
    public void onClick() {
        // -1 is Activity.RESULT_OK.
        setResult(-1);
        closeActivity();
    }

    public void share(String patn) {
        // Stamped before the share starts, so the receiving app reads the marked file.
        if (fromActivity != null && !isMediaMarked) {
            waterMaskFile(BooMojiApplication.mContext, meidoPath);
            isMediaMarked = true;
        }
        BooMojiUtils.shareFile(BoomojiSharePhotoActivity.this, "image/*", patn, Constant.APP);
    }

    /**
     * Runs the share route for the given openType. Each case needs no pending debounce and a
     * finished load, and then reopens the 500 ms window. Types outside 0 to 4 do nothing.
     */
    private void GoogleShare(int type) {

        switch (type) {
            case 0://ins post
                if (!isonclick && isSavePhoto) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    sharePost();
                }
                break;
            case 1://ins story
                if (!isonclick && isSavePhoto) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    ShareStory();
                }
                break;
            case 2://share to phone
                if (!isonclick && isSavePhoto) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    Uri uri;
                    // Up to Android M a file URI works. From N on, passing a file URI to another
                    // app throws FileUriExposedException, so a FileProvider content URI is used
                    // instead.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        uri = Uri.fromFile(new File(meidoPath));
                    } else {
                        uri = FileProvider.getUriForFile(BooMojiApplication.mContext,
                                ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()),
                                new File(meidoPath));
                    }
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    // Limits the intent to the package that DevUtil.getMsmPack returns.
                    shareIntent.setPackage(DevUtil.getMsmPack());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.setType("image/*");
                    // Stamped before startActivity so the receiver reads the marked file; the URI
                    // already points at that same path.
                    if (fromActivity != null && !isMediaMarked) {
                        waterMaskFile(BooMojiApplication.mContext, meidoPath);
                        isMediaMarked = true;
                    }
                    startActivity(shareIntent);

                    try {
                        // Statistics are sent only for camera sources. A missing lens key throws
                        // JSONException, which is only logged.
                        if (null != fromActivity && fromActivity.equals(FROM_CAMERA)
                                ) {
                            DipperStatisticsHelper.eventUserNewLens(SharejsonObject.getString("id"), SharejsonObject.getString("type")
                                    , SharejsonObject.getString("name"), SHARE_MESSAGE);
                            DipperStatisticsHelper.eventShare(shareType, "sms");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 3:// save
                if (!isonclick && isSavePhoto) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    // Saves a copy; the file at meidoPath stays where it is.
                    save(meidoPath, false);

                    try {
                        if (null != fromActivity && fromActivity.equals(FROM_CAMERA)
                                ) {
                            DipperStatisticsHelper.eventUserNewLens(SharejsonObject.getString("id"), SharejsonObject.getString("type")
                                    , SharejsonObject.getString("name"), SHARE_SAVE);
                            DipperStatisticsHelper.eventShare(shareType, "save");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;
            case 4: //more
                if (!isonclick && isSavePhoto) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    // share stamps meidoPath itself when needed, so no stamping happens here.
                    share(meidoPath);
                    try {
                        if (null != fromActivity && fromActivity.equals(FROM_CAMERA)
                                ) {
                            DipperStatisticsHelper.eventUserNewLens(SharejsonObject.getString("id"), SharejsonObject.getString("type")
                                    , SharejsonObject.getString("name"), SHARE_SYSTEM);
                            DipperStatisticsHelper.eventShare(shareType, "system");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

    }

    private void shareSnap() {
        if (isPkgInstalled(BooMojiApplication.getAppContext(), "com.snapchat.android")) {
            LogUtil.e("share dialog patn:" + currentVideoPath);
            if ("".equalsIgnoreCase(currentVideoPath)) {
                Observable.create(new ObservableOnSubscribe<String>() {

                    @Override
                    public void subscribe(final ObservableEmitter<String> e) throws Exception {
                        GifVideoMakeHelper.getInstance().addChangeListener(new GifVideoMakeHelper.IvideoMakeDoneListener() {
                            @Override
                            public void unityGifVideoRecorderDone(String videoPath) {
                                LogUtil.e("shareDialog videoDone" + videoPath);
                                File videofile = new File(videoPath);
                                String destinationFile = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + TimeUtil.getCurrentTime() + ".mp4";
                                DevUtil.copyfile(videofile, new File(destinationFile), false);
                                e.onNext(destinationFile);
                                e.onComplete();
                            }

                            @Override
                            public void unityGifVideoRecorderErro(String erro) {
                            }
                        });
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String patn) throws Exception {
                        File videofile = new File(patn);
                        if (videofile.exists()) {
                            closeActivity();
                            currentVideoPath = patn;
                            if (BoomojiSharePhotoActivity.this != null) {
                                SnapCreativeKitApi snapCreativeKitApi = SnapCreative.getApi(BoomojiSharePhotoActivity.this);
                                SnapMediaFactory snapMediaFactory = SnapCreative.getMediaFactory(BoomojiSharePhotoActivity.this);
                                try {
                                    if (new File(patn).exists()) {
                                        SnapVideoFile snapVideoFile = snapMediaFactory.getSnapVideoFromFile(new File(patn));
                                        if (snapVideoFile != null) {
                                            SnapVideoContent snapVideoContent = new SnapVideoContent(snapVideoFile);
                                            snapVideoContent.setAttachmentUrl("https://www.sharehost.example");
                                            snapCreativeKitApi.send(snapVideoContent);
                                        }
                                    }
                                } catch (SnapMediaSizeException | SnapVideoLengthException e) {
                                    Log.e("----", "erro:" + e);
                                }
                            }
                        }
                    }
                });

            } else {
                if (new File(currentVideoPath).exists()) {
                    SnapCreativeKitApi snapCreativeKitApi = SnapCreative.getApi(this);
                    SnapMediaFactory snapMediaFactory = SnapCreative.getMediaFactory(this);
                    try {
                        SnapVideoFile snapVideoFile = snapMediaFactory.getSnapVideoFromFile(new File(currentVideoPath));
                        if (snapVideoFile != null) {
                            SnapVideoContent snapVideoContent = new SnapVideoContent(snapVideoFile);
                            snapVideoContent.setAttachmentUrl("https://www.sharehost.example");
                            snapCreativeKitApi.send(snapVideoContent);
                        }
                    } catch (SnapMediaSizeException | SnapVideoLengthException e) {
                        Log.e("----", "erro:" + e);
                    }
                }
            }
        } else {
            ToastUtil.showFailToast(this, getResources().getString(R.string.s_snapchat_uninstalled));
        }

    }

    /**
     * Sends meidoPath to the target app's story intent when the package is installed; otherwise it
     * shows the uninstalled toast.
     */
    private void ShareStory() {
        if (isPkgInstalled(BooMojiApplication.getAppContext(), "com.instagram.android")) {
            Uri uri;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                uri = Uri.fromFile(new File(meidoPath));
            } else {
                uri = FileProvider.getUriForFile(BooMojiApplication.mContext,
                        ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()),
                        new File(meidoPath));
            }
            // The story intent gets read permission on the URI, and the URI is also passed as
            // content_url.
            Intent share = new Intent("com.instagram.share.ADD_TO_STORY");
            share.setDataAndType(uri, "image/*");
            share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra("content_url", uri);

            if (fromActivity != null && !isMediaMarked) {
                waterMaskFile(BooMojiApplication.mContext, meidoPath);
                isMediaMarked = true;
            }
            // If no activity handles the intent, the app is launched instead, and if that also
            // fails a toast is shown. Statistics are sent in each of these cases.
            if (getPackageManager().resolveActivity(share, 0) != null) {
                startActivityForResult(share, 0);
            } else {
                LogUtil.e("----------ins story not ready");
                Intent launchSpotify = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                if (launchSpotify != null) {
                    startActivity(launchSpotify);
                } else {
                    ToastUtil.showFailToast(BoomojiSharePhotoActivity.this, getResources().getString(R.string.s_share_failed));
                }
            }
            try {
                if (null != fromActivity && fromActivity.equals(FROM_CAMERA)
                        ) {
                    DipperStatisticsHelper.eventUserNewLens(SharejsonObject.getString("id"), SharejsonObject.getString("type")
                            , SharejsonObject.getString("name"), SHARE_INSTAGRAM_STORE);
                    DipperStatisticsHelper.eventShare(shareType, "ins_story");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showFailToast(BoomojiSharePhotoActivity.this, getResources().getString(R.string.s_instagram_uninstalled));
        }
    }

    /**
     * Follows the same flow as ShareStory, but with a plain ACTION_SEND bound to the package.
     */
    private void sharePost() {
        if (isPkgInstalled(BooMojiApplication.getAppContext(), "com.instagram.android")) {
            Uri uri;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                uri = Uri.fromFile(new File(meidoPath));
            } else {
                uri = FileProvider.getUriForFile(BooMojiApplication.mContext,
                        ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()),
                        new File(meidoPath));
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setPackage("com.instagram.android");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            if (fromActivity != null && !isMediaMarked) {
                waterMaskFile(BooMojiApplication.mContext, meidoPath);
                isMediaMarked = true;
            }
            if (getPackageManager().resolveActivity(shareIntent, 0) != null) {
                startActivityForResult(shareIntent, 0);
            } else {
                LogUtil.e("----------ins story not ready");
                Intent launchSpotify = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                if (launchSpotify != null) {
                    startActivity(launchSpotify);
                } else {
                    ToastUtil.showFailToast(BoomojiSharePhotoActivity.this, getResources().getString(R.string.s_share_failed));
                }
            }

            try {
                if (null != fromActivity && fromActivity.equals(FROM_CAMERA)
                        ) {
                    DipperStatisticsHelper.eventUserNewLens(SharejsonObject.getString("id"), SharejsonObject.getString("type")
                            , SharejsonObject.getString("name"), SHARE_INSTAGRAM_POST);
                    DipperStatisticsHelper.eventShare(shareType, "ins_post");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showFailToast(BoomojiSharePhotoActivity.this, getResources().getString(R.string.s_instagram_uninstalled));
        }
    }


    /**
     * True when the package manager knows pkgName; a null, empty or unknown name gives false.
     */
    private boolean isPkgInstalled(Context context, String pkgName) {
        if (pkgName == null || "".equals(pkgName)) {
            return false;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(pkgName, 0);
            if (info == null) {
                return false;
            } else {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Off the main thread, copies path into a folder under external storage named by
     * R.string.s_boomoji, as <current time>.png, then passes it to DevUtil.scanFile and shows a
     * toast. A null or missing path does nothing and shows no toast.
     */
    @SuppressLint("CheckResult")
    public void save(final String path, boolean isvideos) {

        if (path != null) {
            File fileOld = new File(path);
            if (fileOld.exists()) {
                Observable.fromCallable(new Callable<String>() {
                    @Override
                    public String call() {
                        File file = new File(path);
                        String destinationFile = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + TimeUtil.getCurrentTime() + ".png";
                        DevUtil.copyfile(file, new File(destinationFile), false);
                        // A copy of a file already marked carries the mark.
                        if (fromActivity != null && !isMediaMarked) {
                            // Only the copy is stamped here, so isMediaMarked stays false and the
                            // original stays unmarked for later routes.
                            waterMaskFile(BooMojiApplication.mContext, destinationFile);
                        }
                        DevUtil.scanFile(BooMojiApplication.getAppContext(), destinationFile);
                        return destinationFile;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        DevUtil.showInfo(BoomojiSharePhotoActivity.this, getResources().getString(R.string.s_common_saved));
                        LogUtil.e("--------save");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.d("save error:" + throwable.getMessage());
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored during an animation. When the card is enlarged, back shrinks it instead
        // of closing the screen.
        if (isanim) {
            return;
        }
        if (isbig) {
            initDatasmall(relVideo);
        } else {
            setResult(-1);
            closeActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is cleared first so it never draws a recycled bitmap.
        if (ivPhoto != null && bitmap != null && !bitmap.isRecycled()) {
            ivPhoto.setImageBitmap(null);
            bitmap.recycle();
            bitmap = null;
        }
    }


    private float getHWbl(String path) {
        float scalex = 16 / (float) 9;
        try {
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            retr.setDataSource(path);
            String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            if (null != height && null != width) {
                float heightbl = Float.valueOf(height) / (float) Float.valueOf(width);
                float widthbl = Float.valueOf(width) / (float) Float.valueOf(height);
                scalex = heightbl > (16.0 / 9.0) ? heightbl : widthbl;
            }
        } catch (Exception e) {

        }
        return scalex;
    }

    /**
     * Decodes meidoPath on an IO thread and shows it on the main thread; isSavePhoto stays false
     * until onComplete. The second branch also stamps camera sources and hides the loading view.
     */
    public void LoadPic() {
        if (!AppUtil.getGoogleVersion(this)) {
            isSavePhoto = false;
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {

                    bitmap = BitmapFactory.decodeFile(meidoPath);
                    if (fromActivity != null
                            && fromActivity.equals(FROM_CAMERA)) {
                        // From a camera source only the first subscription emits. A later one
                        // returns without onNext or onComplete, so isSavePhoto stays false after
                        // it.
                        index++;
                        if (index > 1) {
                            return;
                        }
                    }
                    e.onNext(bitmap);
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<Bitmap>() {
                @Override
                public void onNext(Bitmap bitmap) {
                    ivPhoto.setImageBitmap(bitmap);
                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.e("onError", "onError");
                }

                @Override
                public void onComplete() {
                    LogUtil.e("onComplete", "onComplete");
                    isSavePhoto = true;
                }
            });

        } else {
            isSavePhoto = false;
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                    bitmap = BitmapFactory.decodeFile(meidoPath);
                    if (fromActivity != null
                            && fromActivity.equals(FROM_CAMERA)) {
                        index++;
                        if (index > 1) {
                            return;
                        }
                        // Stamps the decoded bitmap and writes it back over meidoPath, then sets
                        // isMediaMarked so the later share routes skip waterMaskFile.
                        ImageVideoWatermaskManager manager = new ImageVideoWatermaskManager();
                        Bitmap watermark = BitmapFactory.decodeResource(getResources(), R.drawable.profile_mask);
                        bitmap = ImageWatermarkUtils.createWaterMaskRightTop(BooMojiApplication.getAppContext(), bitmap, watermark, 0, 0);
                        manager.saveBitmap(meidoPath, bitmap);
                        isMediaMarked = true;
                    }
                    e.onNext(bitmap);
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<Bitmap>() {
                @Override
                public void onNext(Bitmap bitmap) {
                    ivPhoto.setImageBitmap(bitmap);
                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.e("onError", "onError");
                }

                @Override
                public void onComplete() {
                    LogUtil.e("onComplete", "onComplete");
                    isSavePhoto = true;
                    // The loading view is hidden only in this branch.
                    sdv_loading.setVisibility(View.INVISIBLE);
                }
            });
        }

    }

    /**
     * Decodes path, draws the profile_mask drawable at its right top with zero offsets, overwrites
     * path with the result and recycles all three bitmaps. It runs on the caller's thread: the
     * main thread for the share routes, an IO thread for save.
     */
    private void waterMaskFile(Context context, String path) {
        Bitmap watermark = BitmapFactory.decodeResource(context.getResources(), R.drawable.profile_mask);
        ImageVideoWatermaskManager manager = new ImageVideoWatermaskManager();
        Bitmap oldphoto = BitmapFactory.decodeFile(path);
        Bitmap mark = ImageWatermarkUtils.createWaterMaskRightTop(context, oldphoto, watermark, 0, 0);
        manager.saveBitmap(path, mark);
        oldphoto.recycle();
        watermark.recycle();
        mark.recycle();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareBoomojiEvent(BoomojiShareEvent shareEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareGoogleplayBoomojiEvent(ShareGooplayEvent shareEvent) {

    }

    /**
     * Countdown that moves viewProgress as a percentage of duration.
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // onPause also calls this directly to reset the bar.
            viewProgress.setProgress(0);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Elapsed time as a percent. With duration 10000 and 7500 ms left, (10000 - 7500) *
            // 100 / 10000 = 25. Multiplying before the integer divide keeps the fraction from
            // being cut to 0.
            int pre = ((int) (duration - millisUntilFinished)) * 100 / duration;
            LogUtil.e("process:::" + pre);
            viewProgress.setProgress(pre);
        }
    }
}
