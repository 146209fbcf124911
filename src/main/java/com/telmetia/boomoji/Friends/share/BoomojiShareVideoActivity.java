/*
 * Plays a video clip in a looping view with a progress bar and offers a row of share targets
 * beneath it. The intent supplies the clip's file path plus tags that are only used for statistics
 * events. The adapter callback passes a chosen target index to GoogleShare, which copies the clip
 * to external storage on an io thread and then hands it to another app, the gallery folder or a
 * system chooser. A shared isonclick flag, cleared by a delayed handler message after 500 ms,
 * debounces taps on the buttons and the video alike. currentVideoPath is static and holds the
 * latest copy made for sharing, so it outlives a single instance until it is reset on creation or
 * exit.
 */
package com.telmetia.boomoji.Friends.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.share.bean.BoomojiShareInfo;
import com.telmetia.boomoji.Friends.share.dialog.ShareVibratoDialog;
import com.telmetia.boomoji.Friends.share.event.BoomojiShareVideoEvent;
import com.telmetia.boomoji.Friends.share.event.ShareGooplayVideoEvent;
import com.telmetia.boomoji.Friends.share.service.VideoWallPaperService;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.Friends.util.ScrollLinearLayoutManager;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.vrfilm.BoomojiVirfilmActivity;
import com.telmetia.boomoji.discover.vrfilm.share.BoomojiVideoActivity;
import com.telmetia.boomoji.discover.widget.CustomVideoView;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.user.net.CacheActivity;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.BooMojiUtils;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.ProviderUtil;
import com.telmetia.boomoji.utils.generalutils.TimeUtil;
import com.telmetia.boomoji.utils.viewutils.ImageVideoWatermaskManager;
import com.telmetia.boomoji.utils.viewutils.ImageWatermarkUtils;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BoomojiShareVideoActivity extends BaseActivityLogin {

    @BindView(R.id.video_view)
    CustomVideoView mVideoView;

    /**
     * Debounce flag shared by the back button, video touches and each share target; a tap sets it
     * and the handler's message 0 clears it CLICK_TIME ms later, so taps in between are dropped.
     */
    private boolean isonclick = false;
    /**
     * Debounce window in milliseconds used for every delayed message 0.
     */
    private final int CLICK_TIME = 500;
    @BindView(R.id.nac_btn_back)
    Button nacBtnBack;
    @BindView(R.id.nav_tv_title2)
    TextView navTvTitle2;
    @BindView(R.id.image_select)
    ImageView imageSelect;
    @BindView(R.id.recycle_share)
    RecyclerView recycleShare;
    @BindView(R.id.view_share_progress)
    ProgressBar viewProgress;
    @BindView(R.id.text_set_bizhi)
    TextView text_set_bizhi;
    /**
     * Intent extra key carrying the camera lens JSON; initView parses it into SharejsonObject.
     */
    public static final String  CAMERA_LENS ="lens";
    /**
     * Intent extra key for the clip's file path; initView reads it into uri.
     */
    public static String VIDEO_CONTACT_PATH = "com.telmetia.boomoji.Friends.share";
    private static String mUserId;
    /**
     * Parsed lens JSON, set only when the lens extra is non-empty and valid; its id, type and name
     * are read for statistics when fromActivity equals FROM_CAMERA.
     */
    private JSONObject SharejsonObject;

    /**
     * Value of the FROM_CAMERA extra; when non-null the wallpaper button starts disabled, and
     * share paths compare it with FROM_CAMERA to send lens statistics.
     */
    private String fromActivity;
    private BoomojiShareViewAdapter mShareAdapter;
    /**
     * Plain file-system path of the clip, not a content Uri; it serves as File path,
     * MediaMetadataRetriever source and copy source for each share.
     */
    private String uri;
    private int currentPosition;
    /**
     * Clip length in ms from the prepared player; TimeCount uses it both as its total time and as
     * the divisor for progress.
     */
    private int duration;
    private TimeCount mTimeCount;
    /**
     * Holds the screen width from onCreate; the first layout pass may replace it and height with
     * the measured size of relBoomojiShare's parent, which the zoom then scales to.
     */
    private int weight;
    private int height;
    private float scaleHeight;
    private float scaleWidth;
    private String VrFilmId;
    /**
     * Prefix for copied file names; replaced by the VIRFILM_CONTACT_NAME extra when that extra is
     * present.
     */
    private String vrFilmName = "video_path";

    /**
     * Non-cancellable spinner built in onCreate; only the watermark callback dismisses it.
     */
    private KProgressHUD hud;
    /**
     * True once the enlarge animation ends and false after the shrink ends; video taps and
     * onBackPressed use it to choose the next step.
     */
    private boolean isbig = false;
    /**
     * True only while the shrink animation runs; video taps on API 24 and above are ignored while
     * it is set.
     */
    private boolean isanim = false;
    /**
     * Screen height divided by width, compared with 16/9 to choose whether the zoom fits width or
     * height. E.g. 2340/1080 ≈ 2.17, above 1.78, so the height path is taken.
     */
    private float screenbl = 0;
    String from = "1";
    public static final String FROM_CAMERA = "camera";
    /**
     * Counts global layout callbacks so the video sizing runs only on the first one.
     */
    private int index = 0;
    @BindView(R.id.rel_video)
    CardView relVideo;
    @BindView(R.id.rel_boomoji_share)
    RelativeLayout relBoomojiShare;
    @BindView(R.id.top_title)
    RelativeLayout topTitle;

    private String strCameraLensJson = "";
    private String vrfilmType;
    public static String SHARE_VIDEO_TYPE = "com.telmetia.boomoji.BoomojiShareVideo";

    /**
     * "vrfilm" or "arlens" here selects which statistics event a share sends; any other value or
     * null sends neither of those.
     */
    private String video_share_type;
    public static String SHARE_TYPE = "shareType";
    /**
     * Passed unchanged as the first argument of each eventShare call.
     */
    private String shareType = "";

    /**
     * Last copy destination written by save or saveFriendShare on an io thread; saveFriendShare
     * reuses it as the destination when isVideo is false.
     */
    private String filePath = "";

    /**
     * Main-looper handler: message 0 ends the debounce window and message 9900 re-enables the
     * wallpaper button.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    isonclick = false;
                    break;
                case 9900:
                    text_set_bizhi.setEnabled(true);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boomoji_share);
        ButterKnife.bind(this);
        // When isNotch reports a positive inset, that value becomes the title bar's top margin and
        // the video card gets a fixed 90 px top margin.
        if (isNotch(this) > 0){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topTitle.getLayoutParams();
            params.setMargins(0, isNotch(this), 0, 0);
            topTitle.setLayoutParams(params);

            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) relVideo.getLayoutParams();
            params1.setMargins(0, 90, 0, 0);
            relVideo.setLayoutParams(params1);
        }
        // The full display size is the first reference for the zoom scale; the layout listener in
        // initView may refine weight and height later.
        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //窗口的宽度
        weight = dm.widthPixels;
        //窗口高度
        height = dm.heightPixels;
        // The float cast keeps the fraction; integer division would turn 2340/1080 into 2.
        screenbl = (float) height / weight;

        // Swipe-back is turned off, so leaving goes through onBackPressed or the back button, both
        // of which reset currentVideoPath.
        setSwipeBackEnable(false);
        showStatusBar(Color.argb(50, 0, 0, 0));

        // initView must run before initOpen and the fromActivity check, because it is what reads
        // uri and fromActivity from the intent.
        initView();
        // Added to CacheActivity's list at most once, guarded by the contains check.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
        // The static path is reset for each new instance so shareIns does not fall back to a copy
        // left by an earlier instance.
        currentVideoPath = "";
        initOpen();

        hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setCancellable(false);

        // With the camera extra, the wallpaper button stays disabled until message 9900 arrives
        // 100 ms later.
        if (fromActivity!=null){
            mHandler.sendEmptyMessageDelayed(9900, 100);
            text_set_bizhi.setEnabled(false);
        }
    }

    /**
     * Wires the wallpaper button; each tap overwrites the same copy_share file, so repeated taps
     * keep a single wallpaper copy on disk.
     */
    private void initOpen() {
        text_set_bizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Both branches copy the clip to copy_share under the fixed name share_video.mp4,
               // then start the live wallpaper from that copy, which outlives the clip.
               if (!"".equalsIgnoreCase(currentVideoPath)&&currentVideoPath!=null){
                   //首先先拷贝到copy_share目录下
                   File file = new File(uri);
                   // appendGifSuffix adds ".mp4", giving
                   // Android/com.telmetia.boomoji/files/copy_share/share_video.mp4 under external
                   // storage.
                   String share_video_path = Environment.getExternalStorageDirectory() + "/" + "Android/com.telmetia.boomoji" + "/" + "files/copy_share/" + appendGifSuffix("share_video");
                   DevUtil.copyFile(file.getAbsolutePath(), share_video_path);
                   LOGUtil.e("share_video_path==434343344="+share_video_path);
                   //动态壁纸
                   VideoWallPaperService videoWallPaper = new VideoWallPaperService();
                   videoWallPaper.startNewWallpaper(BoomojiShareVideoActivity.this,share_video_path);
               }else{
                   File file = new File(uri);
                   LOGUtil.e("share_video_path==7777777="+file.getAbsolutePath());
                   String share_video_path = Environment.getExternalStorageDirectory() + "/" + "Android/com.telmetia.boomoji" + "/" + "files/copy_share/" + appendGifSuffix("share_video");
                   DevUtil.copyFile(file.getAbsolutePath(), share_video_path);

                   //动态壁纸
                   VideoWallPaperService videoWallPaper = new VideoWallPaperService();
                   videoWallPaper.startNewWallpaper(BoomojiShareVideoActivity.this,share_video_path);
               }
            }
        });
    }

    /**
     * Builds the horizontal share row, reads every intent extra and, when the clip exists and is
     * non-empty, sets up playback, sizing, looping and touch handling. initInterFace runs before
     * setAdapter so the listener is attached by the time items are bound.
     */
    private void initView() {
        ScrollLinearLayoutManager mLinearLayoutManager = new ScrollLinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleShare.setLayoutManager(mLinearLayoutManager);
        mShareAdapter = new BoomojiShareViewAdapter(this);
        initInterFace();
        recycleShare.setAdapter(mShareAdapter);
        recycleShare.setHasFixedSize(true);
        recycleShare.setNestedScrollingEnabled(false);
        recycleShare.setFocusable(false);

        navTvTitle2.setText(getResources().getString(R.string.s_common_share));
        imageSelect.setImageResource(R.drawable.share_home2x);

        Intent intent = getIntent();
        // The path extra must be present: new File(uri) below needs a non-null string.
        uri = intent.getStringExtra(BoomojiShareVideoActivity.VIDEO_CONTACT_PATH);
        Log.e("sharevideo","sharevideo:"+uri);

        fromActivity=intent.getStringExtra(FROM_CAMERA);
        strCameraLensJson=intent.getStringExtra(CAMERA_LENS);
        // Malformed lens JSON is only logged, leaving SharejsonObject unset.
        if (strCameraLensJson!=null&&strCameraLensJson.length()>0){
            try {
                SharejsonObject = new JSONObject(strCameraLensJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (intent.getStringExtra(BoomojiVirfilmActivity.VIRFILM_CONTACT_NAME) != null) {
            vrFilmName = intent.getStringExtra(BoomojiVirfilmActivity.VIRFILM_CONTACT_NAME);
        }
        VrFilmId = intent.getStringExtra(BoomojiVirfilmActivity.VIRFILM_CONTACT_ID);
        vrfilmType = intent.getStringExtra(BoomojiVirfilmActivity.VIRFILM_TYPE);
        video_share_type = intent.getStringExtra(SHARE_VIDEO_TYPE);
        shareType = intent.getStringExtra(SHARE_TYPE);

        // Everything below runs only for an existing, non-empty file; otherwise initData is never
        // called, so the share row gets no items and no playback starts.
        if (new File(uri).exists()) {
            if (new File(uri).length() > 0) {
                // A hidden MediaController gives the view a controller without showing any
                // playback controls.
                MediaController mc = new MediaController(this);
                mc.setVisibility(View.GONE);
                mVideoView.setMediaController(mc);
                mVideoView.setVideoURI(Uri.parse(uri));
                mVideoView.requestFocus();
                // Sizing waits for layout because it needs the measured sizes of mVideoView and
                // the parent; the listener stays attached, and index stops later calls from
                // resizing again.
                relBoomojiShare.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        index++;
                        //执行多次 只处理第一次
                        if (index > 1) {
                            return;
                        } else {
                            // weight still holds the screen width here and is compared with the
                            // parent's height; when they differ, weight and height take the
                            // parent's measured width and height.
                            if (weight != ((View) relBoomojiShare.getParent()).getHeight()) {
                                weight = ((View) relBoomojiShare.getParent()).getWidth();
                                height = ((View) relBoomojiShare.getParent()).getHeight();
                                // Reads the clip's stored pixel size; if either value is missing
                                // the method returns and the view keeps its layout size.
                                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                                mmr.setDataSource(uri);
                                String string_height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);//视屏的高度
                                String string_width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);//视屏的宽度
                                try {
                                    mmr.release();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                if (string_height==null||string_width==null) return;

                                float widthCom = 0;
                                float heightCom = 0;
                                float RatioCom = 0.0f;
                                //Ratio 视频的比例
                                RatioCom = (float) Integer.valueOf(string_height) / Integer.valueOf(string_width);

                                // Clips taller than 16:9 are fitted to the view's width: a
                                // 720x1600 clip in a 1000 px wide view becomes 1000 x 2222, taller
                                // than the view.
                                if (RatioCom > (16.f / 9)) {
                                    float videoHeight = 0.0f;
                                    float videoWidth = 0.0f;
                                    //强制横屏填充VideoView 则计算出填充之后的宽度和高度videoHeight videoWidth
                                    videoWidth = (float) mVideoView.getWidth();
                                    videoHeight = Float.valueOf(string_height) * (videoWidth / Float.valueOf(string_width));
                                    widthCom = videoWidth;
                                    heightCom = videoHeight;
                                } else {
                                    float videoHeight = 0.0f;
                                    float videoWidth = 0.0f;
                                    videoHeight = (float) mVideoView.getHeight();
                                    videoWidth = videoHeight * Float.valueOf(string_width) / Float.valueOf(string_height);
                                    widthCom = videoWidth;
                                    heightCom = videoHeight;
                                }
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) widthCom, (int) heightCom);
                                // Margins centre the scaled video and go negative when it is
                                // larger than the view, splitting the overflow evenly; e.g.
                                // 2666.67 wide in 1000 gives (int)(-1666.67)/2 = -833.
                                layoutParams.leftMargin = (int)(mVideoView.getWidth() - widthCom) / 2;
                                layoutParams.topMargin = (int)(mVideoView.getHeight() - heightCom) / 2;
                                mVideoView.setLayoutParams(layoutParams);
                            }
                        }
                    }
                });

                // Loops the clip: on completion playback restarts and the timer starts again from
                // its full duration, which sends the bar back to 0.
                mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.start();
                        mTimeCount.start();
                    }
                });
                // initData sets the prepared listener before the clip is prepared and fills the
                // share row.
                initData();
                // Every touch event, not only a tap, passes through the debounce, so a press and
                // release within 500 ms toggle once; returning false leaves the event to the view.
                mVideoView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (isonclick)
                            return true;
                        isonclick = true;
                        mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);

                        // On API 24 and above the card zooms in place; a new toggle is ignored
                        // while the shrink animation is running.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            //7.0以上的
                            if (!isanim) {
                                if (!isbig) {
                                    initDataBig();
                                } else {
                                    initDatasmall();
                                }
                            }
                        } else {
                            //7.0以下的
                            Intent showIntent = new Intent(BoomojiShareVideoActivity.this, BoomojiVideoActivity.class);
                            showIntent.putExtra(BoomojiVirfilmActivity.VIRFILM_CONTACT_PATH, uri);
                            startActivity(showIntent, ActivityOptions.makeSceneTransitionAnimation((Activity) mVideoView.getContext(), (View) mVideoView, "share").toBundle());
                        }

                        return false;
                    }
                });
            }
        }
    }

    /**
     * Card position before zooming and the zoom factor; initDatasmall reuses scaley to animate
     * back to 1.
     */
    float left = 0, top = 0, scaley = 1;

    /**
     * Scales the card over 200 ms about its top centre to the stored width, or on screens of 16:9
     * or taller to the stored height, then sets isbig. E.g. height 2340 and a 1500 px card give
     * scaley 1.56 while the card slides up by its y offset.
     */
    private void initDataBig() {
        left = relVideo.getX();
        top = relVideo.getY();
        scaley = (float) height / relVideo.getHeight();

        if (screenbl < (float) 16 / 9) {
            scaley = (float) weight / relVideo.getWidth();
        } else {
            scaley = (float) height / relVideo.getHeight();
        }

        ObjectAnimator animRty = ObjectAnimator.ofFloat(relVideo, "translationY", 0, -top).setDuration(200);
        ObjectAnimator animRtx = ObjectAnimator.ofFloat(relVideo, "translationX", 0, -left).setDuration(200);
        ObjectAnimator animRx = ObjectAnimator.ofFloat(relVideo, "scaleX", 1, scaley).setDuration(200);
        ObjectAnimator animRy = ObjectAnimator.ofFloat(relVideo, "scaleY", 1, scaley).setDuration(200);

        PivotX = relVideo.getWidth() / 2;
        relVideo.setPivotX(PivotX);
        relVideo.setPivotY(0);
        AnimatorSet set = new AnimatorSet();
        // Screens narrower than 16:9 slide horizontally by -left, taller ones slide vertically by
        // -top; both scale X and Y by the same factor.
        if (screenbl < (float) 16 / 9) {
            set.playTogether(animRtx, animRx, animRy);
        } else {
            set.playTogether(animRty, animRx, animRy);
        }
        set.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                isbig = true;
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

            }
        });
        set.start();
        // Runs initData again, which replaces the prepared listener and rebuilds the share list.
        initData();
    }

    /**
     * Starts playback and the progress timer once the clip is prepared, and fills the share row
     * with 8 entries, or 4 when AppUtil.getGoogleVersion is true; openType runs from 0, matching
     * the cases in GoogleShare.
     */
    private void initData() {
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mVideoView.start();
                currentPosition = mVideoView.getCurrentPosition();
                duration = mVideoView.getDuration();
                // Any running timer is cancelled before a new one is made, so a second prepare
                // does not leave two timers writing to the bar.
                if (mTimeCount != null) {
                    mTimeCount.cancel();
                    mTimeCount = null;
                }
                // Ticks every 50 ms across the clip's duration.
                mTimeCount = new TimeCount(duration, 50);
                mTimeCount.start();
            }
        });

        // Every entry gets the same description "ins"; the entries differ only by openType.
        List<BoomojiShareInfo> list = new ArrayList<>();
        if (!AppUtil.getGoogleVersion(this)) {
            for (int i = 0; i < 8; i++) {
                BoomojiShareInfo boomojiShareInfo = new BoomojiShareInfo();
                boomojiShareInfo.setShareDes("ins");
                boomojiShareInfo.setOpenType(i);
                list.add(boomojiShareInfo);
            }
        } else {
            for (int i = 0; i < 4; i++) {
                BoomojiShareInfo boomojiShareInfo = new BoomojiShareInfo();
                boomojiShareInfo.setShareDes("ins");
                boomojiShareInfo.setOpenType(i);
                list.add(boomojiShareInfo);
            }
        }

        mShareAdapter.setData(list);
    }

    /**
     * Last openType chosen in the share row, written by both adapter callbacks.
     */
    private int mCurrentShareType = -1;

    /**
     * Connects the share row to this activity: onClickgoogle records openType and runs
     * GoogleShare, while onClickchina only records it.
     */
    private void initInterFace() {
        mShareAdapter.addIBottomLensFragmentListener(new BoomojiShareViewAdapter.IBottomLensFragmentListener() {

            @Override
            public void onClickchina(int openType) {
                mCurrentShareType = openType;
            }

            @Override
            public void onClickgoogle(int openType) {
                mCurrentShareType = openType;
                GoogleShare(openType);
            }
        });

    }

    //记录事件
    private String SHARE_INSTAGRAM_STORE = "ins_story";
    /**
     * These labels and SHARE_INSTAGRAM_STORE above go to the statistics helper as the share-target
     * argument of eventUserNewVrFilm and eventUserNewLens.
     */
    private String SHARE_MESSAGE = "message";
    private String SHARE_SAVE = "save";
    private String SHARE_SYSTEM = "system";
    private String SHARE_GOOGLE_TIKTOK = "google_tiktok";
    private String SHARE_CHINA_TIKTOK = "china_tiktok";
    private String SHARE_WECHAT_FRIEND = "wechat_friend";
    private String SHARE_WECHAT = "wechat";
    private String SHARE_QQ = "qq";
    private String SHARE_QQ_QZONE = "qq_qzone";
    private String SHARE_SINAWEIBO = "sinaWeibo";

    /**
     * Handles share-row entries by openType: 0 Instagram story, 1 copy then a dialog for package
     * com.zhiliaoapp.musically, 2 save to the app folder, 3 system chooser. Each case opens its
     * own debounce window first, so a repeat within 500 ms returns at once; values 4 and above do
     * nothing.
     */
    private void GoogleShare(int openType) {
        switch (openType) {
            case 0://ins
                if (isonclick)
                    return;
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                shareIns();
                break;

            case 1://google play 的是tiktok
                if (isonclick)
                    return;
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                // Without that package a toast is shown and nothing is copied; the debounce window
                // still ends on its own.
                if (!isAvilible(this, "com.zhiliaoapp.musically")) {
                    ToastUtil.showFailToast(this, getResources().getString(R.string.s_not_download_tiktok));
                    return;
                }

                // The copy runs on an io thread; ShareVibratoDialog with type 5 opens only after
                // it finishes.
                saveFriendShare(uri, true, 5);
                try {
                    if (fromActivity != null && fromActivity.equals(FROM_CAMERA)) {
                        DipperStatisticsHelper.eventUserNewLens(SharejsonObject.getString("id"), SharejsonObject.getString("type"),
                                SharejsonObject.getString("name"), SHARE_SAVE);
                        DipperStatisticsHelper.eventShare(shareType, "save");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 2://保存
                if (isonclick)
                    return;
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                // A missing file is skipped without a message; save checks again before copying.
                File file = new File(uri);
                if (file.exists()) {
                    //保存本地 存到boomoji下
                    save(uri, true);
                }
                break;

            case 3://更多
                if (isonclick)
                    return;
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                BooMojiUtils.shareFile(this, "video/*", uri, Constant.APP);
                break;
            default:
                break;
        }
    }

    /**
     * With Instagram installed, statistics, the copy and the intent launch all run inside one
     * io-thread Observable, emitting the copied path so the main-thread consumer can store it.
     * Otherwise an existing copy at currentVideoPath is sent to ADD_TO_STORY, and only when none
     * exists is the not-installed toast shown.
     */
    private void shareIns() {

        if (isPkgInstalled(BooMojiApplication.getAppContext(), "com.instagram.android")) {
            LogUtil.e("share dialog patn:" + currentVideoPath);
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {

                    if (video_share_type != null) {
                        if (video_share_type.equals("vrfilm")) {
                            DipperStatisticsHelper.eventUserNewVrFilm(VrFilmId, vrfilmType, vrFilmName, SHARE_INSTAGRAM_STORE);
                            DipperStatisticsHelper.eventShare(shareType, "ins_story");
                        } else if (video_share_type.equals("arlens")) {
                            DipperStatisticsHelper.eventUserNewLens(VrFilmId, vrfilmType, vrFilmName, SHARE_INSTAGRAM_STORE);
                            DipperStatisticsHelper.eventShare(shareType, "ins_story");
                        }
                    }

                    if (fromActivity != null && fromActivity.equals(FROM_CAMERA))
                    {
                        DipperStatisticsHelper.eventUserNewLens(SharejsonObject.getString("id"), SharejsonObject.getString("type"),
                                SharejsonObject.getString("name"), SHARE_INSTAGRAM_STORE);
                        DipperStatisticsHelper.eventShare(shareType, "ins_story");
                    }


                    LogUtil.e("shareDialog videoDone" + uri);
                    File dir = new File(uri);
                    // The copy is named after vrFilmName plus the current time. vrFilmName comes
                    // from the intent's VR extra, and keeps its default when that extra is absent.
                    String fileName = Environment.getExternalStorageDirectory() + "/"
                            + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + vrFilmName
                            + TimeUtil.getCurrentTime() + ".mp4";
                    // The copy finishes before onNext, so the consumer's exists check sees the
                    // completed file.
                    DevUtil.copyfile(dir, new File(fileName), false);
                    // onComplete ends the stream for the subscriber, yet the rest of this method
                    // still runs on the io thread to build and launch the intent.
                    e.onNext(fileName);
                    e.onComplete();

                    Uri uri = null;
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        uri = Uri.fromFile(new File(fileName));
                    } else {
                        uri = FileProvider.getUriForFile(
                                BooMojiApplication.mContext,
                                ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()),
                                new File(fileName));
                    }

                    Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
                    intent.setDataAndType(uri, "video/*");
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra("content_url", uri);
                    if (null == BoomojiShareVideoActivity.this) return;
                    // resolveActivity checks that some installed app accepts ADD_TO_STORY; if none
                    // does, Instagram's launcher intent is tried, and a toast posted to the UI
                    // thread reports failure when that is null too.
                    if (BoomojiShareVideoActivity.this.getPackageManager().resolveActivity(intent, 0) != null) {
                        // Instagram Story is ready to receive the sticker
                        startActivityForResult(intent, 0);

                    } else {
                        // Instagram Story is not ready
                        LogUtil.e("----------ins story not ready");
                        Intent LaunchIntent = getPackageManager()
                                .getLaunchIntentForPackage("com.instagram.android");
                        if (LaunchIntent == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showFailToast(BoomojiShareVideoActivity.this, getString(R.string.s_share_failed));
                                }
                            });

                        } else {
                            startActivity(LaunchIntent);
                        }

                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            // Only a path that exists on disk replaces currentVideoPath.
                            if (new File(s).exists()) {
                                currentVideoPath = s;
                            }
                        }
                    });
        } else if (new File(currentVideoPath).exists()) {
            Uri uri = null;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                uri = Uri.fromFile(new File(currentVideoPath));
            } else {
                uri = FileProvider.getUriForFile(
                        BooMojiApplication.mContext,
                        ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()),
                        new File(currentVideoPath));
            }

            Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
            intent.setDataAndType(uri, "video/*");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("content_url", uri);
            startActivity(intent);
        } else {
            ToastUtil.showFailToast(this, getResources().getString(R.string.s_instagram_uninstalled));
        }

    }


    /**
     * Copies the file at path into the folder named by R.string.s_boomoji on external storage as
     * vrFilmName plus current time plus ".mp4", passes it to DevUtil.scanFile, then shows the
     * saved message on the main thread. A null or missing path returns at once with no message.
     */
    @SuppressLint("CheckResult")
    public void save(final String path, final boolean isVideo) {

        if (path == null) {
            return;
        }
        if (!new File(path).exists()) {
            return;
        }
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                File file = new File(path);
                filePath = Environment.getExternalStorageDirectory() + "/"
                        + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + vrFilmName
                        + TimeUtil.getCurrentTime() + ".mp4";
                DevUtil.copyfile(file, new File(filePath), false);
                DevUtil.scanFile(BooMojiApplication.getAppContext(), filePath);
                return filePath;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) {
                        DevUtil.showInfo(BoomojiShareVideoActivity.this, getResources().getString(R.string.s_common_saved));
                        LogUtil.e("--------save");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failures during the copy land here and are only logged; the user sees no
                        // message.
                        Logger.d("save error:" + throwable.getMessage());
                    }
                });
    }

    /**
     * Debounced like the share targets; clears the static currentVideoPath so the next instance
     * starts clean, and finishes with RESULT_OK even while the card is zoomed.
     */
    @OnClick(R.id.nac_btn_back)
    public void onClick() {
        if (isonclick)
            return;
        isonclick = true;
        mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
        LOGUtil.e("nac_btn_back====000");
        setResult(RESULT_OK);
        currentVideoPath = "";
        finish();
    }

    /**
     * Pairs with registration in onResume; the isRegistered check keeps unregister from being
     * called on an instance that never registered.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Restarts playback when it is not running, e.g. after onPause called stopPlayback;
     * VideoView.resume reopens the clip so the prepared listener fires again and builds a fresh
     * TimeCount.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!mVideoView.isPlaying()) {
            mVideoView.resume();
            mVideoView.start();
        }
        // EventBus throws on a second register call, so registration is checked first and lasts
        // from the first resume until onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Stops playback only if it is running; onFinish is called by hand to zero the bar, then the
     * timer is cancelled and dropped so the next prepare creates a new one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView.isPlaying()) {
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

    /**
     * If the clip is still playing at stop, playback is stopped and the bar is set to full.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
            viewProgress.setProgress(100);
        }
    }

    /**
     * Drives viewProgress as the percent of the clip played: duration 4000 ms with 3000 ms left
     * gives (1000*100)/4000 = 25. With zero duration, start calls onFinish at once, so onTick
     * never divides by zero.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            viewProgress.setProgress(0);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // millisUntilFinished is a long, so the subtraction and multiplication run in long
            // arithmetic before the result is cut to int.
            int j = (int) (((duration - millisUntilFinished) * 100) / duration);
            viewProgress.setProgress(j);
        }
    }

    private float PivotX;

    /**
     * Animates the card back from scaley to 1 over 200 ms, setting isanim while it runs and
     * clearing isanim and isbig when it ends.
     */
    private void initDatasmall() {

        left = relVideo.getX();
        top = relVideo.getY();

        ObjectAnimator animRty = ObjectAnimator.ofFloat(relVideo, "translationY", -top, 0).setDuration(200);
        ObjectAnimator animRtx = ObjectAnimator.ofFloat(relVideo, "translationX", 0, -left).setDuration(200);
        ObjectAnimator animRx = ObjectAnimator.ofFloat(relVideo, "scaleX", scaley, 1).setDuration(200);
        ObjectAnimator animRy = ObjectAnimator.ofFloat(relVideo, "scaleY", scaley, 1).setDuration(200);

        relVideo.setPivotX(relVideo.getWidth() / 2);
        relVideo.setPivotY(-top);

        AnimatorSet set = new AnimatorSet();
        if (screenbl < (float) 16 / 9) {
            set.playTogether(animRtx, animRx, animRy);
        } else {
            set.playTogether(animRty, animRx, animRy);
        }

        set.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                isanim = true;
            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                isanim = false;
                isbig = false;
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

            }
        });
        set.start();

    }

    private boolean iscreateVideoWaterMark = false;

    /**
     * Looks the package up by name; an empty name or NameNotFoundException counts as not
     * installed.
     */
    private boolean isPkgInstalled(Context context, String packageName) {
        ApplicationInfo pi = null;
        if (null == packageName || "".equals(packageName)) return false;
        try {
            pi = context.getPackageManager().getApplicationInfo(packageName,
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (pi != null) {
            return true;
        }
        return false;
    }

    /**
     * While zoomed, back shrinks the card instead of leaving; otherwise it clears the static path
     * and closes with RESULT_OK through closeActivity.
     */
    @Override
    public void onBackPressed() {
        LOGUtil.e("nac_btn_back====4444444==" + isanim);
        LOGUtil.e("nac_btn_back====555555==" + isbig);
        if (isbig) {
            initDatasmall();
        } else {
            LOGUtil.e("nac_btn_back====1111111111");
            setResult(RESULT_OK);
            currentVideoPath = "";
            closeActivity();
        }
    }

    /**
     * Appends ".mp4" and trims: "share_video" becomes "share_video.mp4".
     */
    private String appendGifSuffix(String fileName) {
        StringBuilder sb = new StringBuilder(fileName);
        sb.append(".mp4");
        return sb.toString().trim();
    }

    /**
     * Static, so every instance shares it and it outlives this one; it holds the latest copy made
     * for sharing and is reset to an empty string in onCreate and on exit.
     */
    private static String currentVideoPath;

    /**
     * Copies the clip as save does, then on the main thread stores the copy in currentVideoPath
     * and shows ShareVibratoDialog with the given type. With isVideo false no new name is built,
     * so the previous filePath is the destination.
     */
    @SuppressLint("CheckResult")
    public void saveFriendShare(final String path, final boolean isVideo, int type) {

        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                File file = new File(path);
                if (isVideo) {
                    filePath = Environment.getExternalStorageDirectory() + "/"
                            + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + vrFilmName
                            + TimeUtil.getCurrentTime() + ".mp4";
                }
                DevUtil.copyfile(file, new File(filePath), false);
                DevUtil.scanFile(BooMojiApplication.getAppContext(), filePath);
                return filePath;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) {
                        currentVideoPath = path;
                        Log.e("saveFriendShare","saveFriendShare:"+path);
                        ShareVibratoDialog.newInstance(type).show(getFragmentManager(), "OK");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.d("save error:" + throwable.getMessage());
                    }
                });
    }


    /**
     * Sends the SHARE_GOOGLE_TIKTOK statistics for VR-film, AR-lens or camera clips, sets the
     * preference flag, then starts the launcher activity of com.zhiliaoapp.musically with request
     * code 1009.
     */
    public void goToGoogleTikTok() {
        if (video_share_type != null) {
            if (video_share_type.equals("vrfilm")) {
                DipperStatisticsHelper.eventUserNewVrFilm(VrFilmId, vrfilmType, vrFilmName, SHARE_GOOGLE_TIKTOK);
                DipperStatisticsHelper.eventShare(shareType, "tiktok");

            } else if (video_share_type.equals(OpenShareType.arlens)) {
                DipperStatisticsHelper.eventUserNewLens(VrFilmId, vrfilmType, vrFilmName, SHARE_GOOGLE_TIKTOK);
                DipperStatisticsHelper.eventShare(shareType, "tiktok");

            }
        }

        try {
            if (fromActivity != null && fromActivity.equals(FROM_CAMERA))
            {
                DipperStatisticsHelper.eventUserNewLens(SharejsonObject.getString("id"), SharejsonObject.getString("type"),
                        SharejsonObject.getString("name"), SHARE_GOOGLE_TIKTOK);
                DipperStatisticsHelper.eventShare(shareType, "tiktok");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        PreferenceManager.getInstance().setBoomojiFromBoo(true);
        startActivityForResult(this.getPackageManager().getLaunchIntentForPackage("com.zhiliaoapp.musically"), 1009);
    }

    /**
     * Collects every installed package name and checks for an exact match; a null package list
     * counts as nothing installed.
     */
    public boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i) .packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * Builds a watermark bitmap from R.drawable.profile_mask and has ImageVideoWatermaskManager
     * write a marked copy named after the clip plus ".mp4" in the share folder. currentVideoPath
     * points at that output before the write completes; on success hud is dismissed and
     * iscreateVideoWaterMark is set.
     */
    private void CreateVideoWaterMark() {
        File file = new File(uri);
        currentVideoPath = BoomojiFileManager.newInstance(this).getMsharePath() + file.getName() + ".mp4";
        Bitmap bitmap = ImageWatermarkUtils.createWaterMaskRightTop(this, BitmapFactory.decodeResource(getResources(), R.drawable.profile_mask), 0, 0);
        ImageVideoWatermaskManager imageVideoWatermaskManager = new ImageVideoWatermaskManager();
        imageVideoWatermaskManager.CreateVideoWaterMarkgif(bitmap, uri, currentVideoPath,0);
        imageVideoWatermaskManager.addChangeListener(new ImageVideoWatermaskManager.ImageVideoWatermaskManagerListener() {
            @Override
            public void saveBitmapSuccess() {

            }

            @Override
            public void waterVideoSuccess() {
                hud.dismiss();
                iscreateVideoWaterMark = true;
            }
        });
    }

    private ShareGooplayVideoEvent mShareGooplayEvent = null;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareGoogleplayBoomojiEvent(ShareGooplayVideoEvent event) {
    }

    private BoomojiShareVideoEvent mBoomojiShareEvent = null;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareBoomojiEvent(BoomojiShareVideoEvent event) {
    }
}
