/*
 * Shows a finished sticker or photo-booth picture and sends it to other apps, saves it, or renders
 * a sticker into a video first. A non-null photo-path extra puts the screen in photo mode, and
 * every share branch then copies that file to a timestamped PNG and watermarks the copy; otherwise
 * the StickerModel extra drives sticker mode. Taps on the horizontal share list reach two EventBus
 * subscribers, one for photo sharing and one for sticker sharing, and both are rate-limited by the
 * isonclick flag, which mHandler clears after CLICK_TIME. Video shares run GifVideoMakeHelper
 * inside an RxJava Observable and cover the screen with a loading view until it emits. The shared
 * MyUnityPlayer view is hosted here and receives the activity's lifecycle and memory callbacks.
 */
package com.telmetia.boomoji.discover.sticker.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.share.bean.BoomojiShareInfo;
import com.telmetia.boomoji.Friends.share.event.SharePhotoBoothGooplayEvent;
import com.telmetia.boomoji.Friends.share.event.ShareStickerGooplayEvent;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.Friends.util.ScrollLinearLayoutManager;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.StickerTabFragment;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.share.dialog.ShareTikTokDialog;
import com.telmetia.boomoji.discover.sticker.tools.GifVideoMakeHelper;
import com.telmetia.boomoji.discover.sticker.widget.MakeVideoLoadingView;
import com.telmetia.boomoji.discover.sticker.widget.SaveBottomDialog;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.unity.MyUnityPlayer;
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
import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen state is set up once in onCreate from the launching Intent; the subscribers and share
 * helpers then read those fields, so they must not run before onCreate has finished.
 */
public class ShareStickerActivity extends BaseActivityLogin {

    @BindView(R.id.nac_btn_back)
    Button nacBtnBack;

    @BindView(R.id.nav_tv_title2)
    TextView navTvTitle2;

    @BindView(R.id.tv_share)
    TextView tvShare;

    /**
     * Sticker-mode preview; a Fresco controller plays the model's local GIF here.
     */
    @BindView(R.id.iv_show_pic)
    SimpleDraweeView ivShowPic;

    @BindView(R.id.recycle_share)
    RecyclerView recycleShare;

    /**
     * Given the share_home2x drawable in initData.
     */
    @BindView(R.id.image_select)
    ImageView imageSelect;

    /**
     * Photo-mode preview; Glide loads meidoPath into it, and it is GONE in sticker mode.
     */
    @BindView(R.id.iv_show_photo_pic)
    ImageView iv_show_photo_pic;

    private Context mContext;
    /**
     * Intent extra key for the photo file path; whether that extra is present decides photo mode
     * versus sticker mode for the whole screen.
     */
    public static String PHONT_BOOT_PATH = "home_photobooth_path";
    /**
     * Intent extra key read into video_share_type, which the code compares against "sticker",
     * "double_sticker" and "photo_booth" to choose which statistics to send.
     */
    public static String PHONT_SHARE_TYPE = "ShareStickerActivity";
    public static String PHONT_BOOTH = "home_photobooth";
    /**
     * Intent extra key read into shareType, which is passed as the first argument of every
     * DipperStatisticsHelper.eventShare call.
     */
    public static String SHARE_TYPE = "shareType";
    /**
     * Together with the two keys below, it supplies the id, resource name and type sent with
     * photo-booth statistics events.
     */
    public static String PHONT_BOOTH_ID = "ShareStickerActivity.home_photobooth_id";
    public static String PHONT_BOOTH_RESNAME = "ShareStickerActivity.home_photobooth_resname";
    public static String PHONT_BOOTH_TYPE = "ShareStickerActivity.home_photobooth_type";


    private ShareAdapter mShareAdapter;
    private StickerModel mStickerModel;
    private MyUnityPlayer mUnityPlayer;
    private Handler mHandler;
    /**
     * Rate-limit flag for share taps: it is set when a share starts, and handleMessage(what == 0)
     * clears it CLICK_TIME milliseconds later.
     */
    private boolean isonclick = false;
    /**
     * Delay in milliseconds passed to sendEmptyMessageDelayed, so a second tap within 2 s of an
     * accepted one is dropped.
     */
    private final int CLICK_TIME = 2000;
    /**
     * Holds the loading view added by showGifLoading; hideGifLoading sets it back to null, and
     * that null check makes repeated hides do nothing.
     */
    public MakeVideoLoadingView mLoadingGif;
    /**
     * mType and mCrush are turned into strings for the double-sticker statistics event and passed
     * to SaveBottomDialog.
     */
    private static int mType;
    private static int mCrush;
    /**
     * A null or empty value selects the single-sticker statistics branch; any other value selects
     * eventUserDoubleSticker, which includes this id.
     */
    private static String mUserId;
    /**
     * Static, so it outlives the activity instance; it holds the last rendered video path and is
     * the fallback source in ShareStory when com.instagram.android is not installed.
     */
    private static String currentVideoPath;
    /**
     * Directory from BoomojiFileManager.getstickerVideoPath; its files are deleted when the user
     * leaves with the back button or iv_left.
     */
    private String GifVideoSAVEPATH;
    /**
     * Replaced in initView by getStringExtra, which gives null when the SHARE_TYPE extra is
     * absent, so this "" default does not survive onCreate.
     */
    private String shareType = "";
    /**
     * Non-null only in photo mode; almost every share branch tests it to choose between photo and
     * sticker handling.
     */
    private String meidoPath;
    private String video_share_type;
    private String photo_booth_id;
    private String photo_booth_name;
    private String photo_booth_type;

    /**
     * True while a video render is running behind the loading view; onPause uses it to decide
     * whether to stop the recorder.
     */
    private boolean isShowLoadingView;
    /**
     * File-name prefix for copies made by saveGoogleTiktokShare with isVideo true.
     */
    private String vrFilmName = "video_path";
    /**
     * Destination path for saveGoogleTiktokShare. It is written on the io thread, and when isVideo
     * is false the previous value, "" at first, is used unchanged.
     */
    private String filePath = "";

    /**
     * Full-screen container that holds the loading view while a video is being made.
     */
    @BindView(R.id.rl_loanding_video)
    RelativeLayout rlLoadingVideo;

    /**
     * Container that receives the MyUnityPlayer view in initUnity.
     */
    @BindView(R.id.rl_share_sticker_unity_view)
    RelativeLayout rlShareStickerUnityView;

    /**
     * Title bar that is moved down by the notch height on devices where isNotch reports a positive
     * value.
     */
    @BindView(R.id.top_title)
    RelativeLayout topTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_share_activity);
        ButterKnife.bind(this);
        mContext = this;
        // isNotch is called twice and its value is used as the top margin in pixels, since
        // LayoutParams margins are pixel values.
        if (isNotch(this) > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topTitle.getLayoutParams();
            params.setMargins(0, isNotch(this), 0, 0);
            topTitle.setLayoutParams(params);
        }
        setSwipeBackEnable(false);
        // Alpha 50 out of 255 gives black at about 20% opacity behind the status bar.
        showStatusBar(Color.argb(50, 0, 0, 0));
        initView();
        initUnity();
        // The same application-scoped path is resolved on every launch, and onClick and
        // onBackPressed delete its files.
        GifVideoSAVEPATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerVideoPath();
    }

    /**
     * Reads the Intent extras, picks which preview is visible, and sets up the share RecyclerView
     * before initData fills it.
     */
    private void initView() {
        // The field is static, so it is reset here; otherwise a video path from an earlier
        // instance of the screen would still be used by the ShareStory fallback.
        currentVideoPath = "";
        // Message 0 re-enables share clicks after CLICK_TIME
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    isonclick = false;
                }
            }
        };
        Intent intent = getIntent();
        // Expected in sticker mode. Sticker branches, meaning those taken when meidoPath is null,
        // call its getters without a null check.
        mStickerModel = (StickerModel) intent.getSerializableExtra(StickerTabFragment.VIRFILM_SELECTION_FRIEND);
        meidoPath = intent.getStringExtra(PHONT_BOOT_PATH);
        video_share_type = intent.getStringExtra(PHONT_SHARE_TYPE);
        photo_booth_id = intent.getStringExtra(PHONT_BOOTH_ID);
        photo_booth_name = intent.getStringExtra(PHONT_BOOTH_RESNAME);
        photo_booth_type = intent.getStringExtra(PHONT_BOOTH_TYPE);
        // Only the view for the active mode is visible, so the two previews never overlap.
        if (meidoPath != null) {
            iv_show_photo_pic.setVisibility(View.VISIBLE);
            ivShowPic.setVisibility(View.GONE);
        } else {
            iv_show_photo_pic.setVisibility(View.GONE);
            ivShowPic.setVisibility(View.VISIBLE);
        }

        shareType = intent.getStringExtra(SHARE_TYPE);
        // Horizontal single row of share targets built by ShareAdapter.
        ScrollLinearLayoutManager mLinearLayoutManager = new ScrollLinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleShare.setLayoutManager(mLinearLayoutManager);
        mShareAdapter = new ShareAdapter(this);
        recycleShare.setAdapter(mShareAdapter);
        // Fixed size and disabled nested scrolling keep the row from resizing or taking scroll
        // gestures from its parent.
        recycleShare.setHasFixedSize(true);
        recycleShare.setNestedScrollingEnabled(false);
        recycleShare.setFocusable(false);
        initData();
    }

    /**
     * Builds one BoomojiShareInfo per share target, with open types 0..n-1. n is 7 or 8 when
     * AppUtil.getGoogleVersion is false, and 5 or 6 when it is true; the smaller number in each
     * pair is for photo mode. For example, the Google-version photo list has types 0–4, matching
     * cases 0–4 of shareGoogleplayPhotoBoothEvent, and the sticker list has 0–5, matching cases
     * 0–5 of shareGoogleplayBoomojiEvent.
     */
    private void initData() {
        navTvTitle2.setText(getResources().getString(R.string.s_common_share));
        imageSelect.setImageResource(R.drawable.share_home2x);
        List<BoomojiShareInfo> list = new ArrayList<>();
        if (!AppUtil.getGoogleVersion(this)) {
            if (meidoPath != null) {
                for (int i = 0; i < 7; i++) {
                    BoomojiShareInfo mBoomojiShareInfo = new BoomojiShareInfo();
                    // Every entry gets the same description; only the open type tells the entries
                    // apart.
                    mBoomojiShareInfo.setShareDes("ins");
                    mBoomojiShareInfo.setOpenType(i);
                    list.add(mBoomojiShareInfo);
                }
            } else {
                for (int i = 0; i < 8; i++) {
                    BoomojiShareInfo mBoomojiShareInfo = new BoomojiShareInfo();
                    mBoomojiShareInfo.setShareDes("ins");
                    mBoomojiShareInfo.setOpenType(i);
                    list.add(mBoomojiShareInfo);
                }
            }

        } else {

            if (meidoPath != null) {
                for (int i = 0; i < 5; i++) {
                    BoomojiShareInfo mBoomojiShareInfo = new BoomojiShareInfo();
                    mBoomojiShareInfo.setShareDes("ins");
                    mBoomojiShareInfo.setOpenType(i);
                    list.add(mBoomojiShareInfo);
                }
            } else {
                for (int i = 0; i < 6; i++) {
                    BoomojiShareInfo mBoomojiShareInfo = new BoomojiShareInfo();
                    mBoomojiShareInfo.setShareDes("ins");
                    mBoomojiShareInfo.setOpenType(i);
                    list.add(mBoomojiShareInfo);
                }
            }
        }
        mShareAdapter.setData(list);
        // Photo mode loads the image file with Glide. Sticker mode uses a Fresco controller with
        // autoplay so the GIF animates.
        if (meidoPath != null) {
            Glide.with(this).load(meidoPath).into(iv_show_photo_pic);
        } else {
            // An empty local GIF path leaves the sticker preview blank rather than trying to load
            // a file URI for "".
            if (!mStickerModel.getLocalGifPath().equalsIgnoreCase("")) {
                Uri uri = Uri.fromFile(new File(mStickerModel.getLocalGifPath()));
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setAutoPlayAnimations(true)
                        .build();
                ivShowPic.setController(controller);
            }
        }
    }

    /**
     * Handles share taps in photo mode on the main thread. Every case uses the same rate limit: if
     * isonclick is set the tap is dropped, otherwise the flag is set and message 0 is scheduled.
     * For example, a tap at 0 s runs, a tap at 1.5 s is ignored, and a tap at 2.1 s runs again.
     * Cases 0–4 are post, story, SMS, save and share-to-other-apps.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareGoogleplayPhotoBoothEvent(SharePhotoBoothGooplayEvent event) {

        LOGUtil.e("分享图片的路径===" + event.getShareType());
        switch (event.getShareType()) {
            case 0:
                //instagram post
                if (isonclick) {
                    return;
                }
                isonclick = true;
                // After CLICK_TIME the handler clears isonclick, so the next tap is accepted; if
                // this call is removed, share buttons stay locked for the rest of the screen's
                // life.
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                sharePhotoPost();

                break;
            case 1:
                //instagram story
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                sharePhotoStory();

                break;
            case 2:

                // 分享SMS
                if (isonclick) {
                    return;
                }

                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);

                // In photo mode, like the Instagram paths, a timestamped copy of meidoPath is
                // watermarked and shared, leaving the file at meidoPath untouched.
                if (meidoPath != null) {
                    // Resulting name looks like <external storage>/<s_boomoji
                    // string>/photo<current time>.png, so each share writes a new file and earlier
                    // ones are not overwritten.
                    String smsPath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance()
                            .getResources()
                            .getString(R.string.s_boomoji) + "/" + "photo" + TimeUtil.getCurrentTime() + ".png";
                    DevUtil.copyfile(new File(meidoPath), new File(smsPath), false);
                    // waterMaskFile decodes the file and writes the watermarked bitmap back to the
                    // same path, so it has to run after the copy and before the URI is handed to
                    // another app.
                    this.waterMaskFile(this, smsPath);
                    Uri uriToImage = null;
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        uriToImage = Uri.fromFile(new File(smsPath));
                    } else {
                        uriToImage = FileProvider.getUriForFile(mContext,
                                ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()),
                                new File(smsPath));
                    }
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    // setPackage limits the ACTION_SEND intent to the messaging package that
                    // DevUtil.getMsmPack returns, so no chooser is shown.
                    shareIntent.setPackage(DevUtil.getMsmPack());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
                    shareIntent.setType("image/*");
                    startActivity(shareIntent);

                    // The "sticker" and "double_sticker" branches send identical events; both read
                    // mStickerModel, so they need the sticker extra even in photo mode.
                    if (video_share_type != null) {
                        if (video_share_type.equals("sticker")) {
                            DipperStatisticsHelper.eventUserNewStickers(mStickerModel.getResId(),
                                    mStickerModel.getType(),
                                    mStickerModel.getResName(),
                                    "sms");
                            DipperStatisticsHelper.eventShare(shareType, "sms");
                        } else if (video_share_type.equals("double_sticker")) {
                            DipperStatisticsHelper.eventUserNewStickers(mStickerModel.getResId(),
                                    mStickerModel.getType(),
                                    mStickerModel.getResName(),
                                    "sms");
                            DipperStatisticsHelper.eventShare(shareType, "sms");
                        }
                    }

                    if (video_share_type != null) {
                        if (video_share_type.equals("photo_booth")) {
                            DipperStatisticsHelper.eventUserNewPhotoBooth(photo_booth_id,
                                    photo_booth_type, photo_booth_name, "sms");
                            DipperStatisticsHelper.eventShare(shareType, "sms");
                        }
                    }
                } else {
                    // In sticker mode no copy is made: the model's local GIF file is watermarked
                    // in place and that same path is shared.
                    waterMaskFile(this, mStickerModel.getLocalGifPath());
                    Uri uriToImage = null;
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        uriToImage = Uri.fromFile(new File(mStickerModel.getLocalGifPath()));
                    } else {
                        uriToImage = FileProvider.getUriForFile(mContext,
                                ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()),
                                new File(mStickerModel.getLocalGifPath()));
                    }
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setPackage(DevUtil.getMsmPack());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
                    shareIntent.setType("image/*");
                    startActivity(shareIntent);
                }

                break;
            case 3:
                //Save
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);

                // Requires video_share_type to be non-null, because equals is called on it
                // directly here, unlike in the SMS case.
                if (video_share_type.equals("photo_booth")) {
                    DipperStatisticsHelper.eventUserNewStickers(photo_booth_id,
                            photo_booth_type,
                            photo_booth_name,
                            "save");
                    DipperStatisticsHelper.eventShare(shareType, "save");
                }

                // In sticker mode meidoPath is null, so savePhoto returns without saving anything
                // and only the statistics below run.
                savePhoto(meidoPath, false);
                // The empty-string test is written this way so a null mUserId does not throw. A
                // null mUserId counts as empty, and sticker statistics are skipped without a
                // sticker model.
                if (mStickerModel != null && (mUserId == null || "".equalsIgnoreCase(mUserId))) {
                    DipperStatisticsHelper.eventUserSticker(mStickerModel.getResId(),
                            mStickerModel.getType(),
                            mStickerModel.getResName(),
                            "more");
                    DipperStatisticsHelper.eventShare(shareType, "more");
                } else if (mStickerModel != null) {

                    // The ints are turned into strings by concatenation, for example mType 2 and
                    // mCrush 0 are sent as "2" and "0".
                    DipperStatisticsHelper.eventUserDoubleSticker(mStickerModel.getResId(),
                            mStickerModel.getType(),
                            mUserId,
                            mStickerModel.getResName(),
                            "more",
                            "" + mType,
                            "" + mCrush);
                    DipperStatisticsHelper.eventShare(shareType, "more");

                }

                break;
            case 4:

                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);

                if (meidoPath != null) {
                    // share() makes and watermarks a copy only when the meidoPath field is
                    // non-null; in sticker mode the model's GIF path is passed through unchanged.
                    share(meidoPath);
                } else {
                    share(mStickerModel.getLocalGifPath());
                }


                if (mStickerModel != null && (mUserId == null || "".equalsIgnoreCase(mUserId))) {
                    DipperStatisticsHelper.eventUserSticker(mStickerModel.getResId(),
                            mStickerModel.getType(),
                            mStickerModel.getResName(),
                            "more");
                    DipperStatisticsHelper.eventShare(shareType, "more");
                } else if (mStickerModel != null) {

                    DipperStatisticsHelper.eventUserDoubleSticker(mStickerModel.getResId(),
                            mStickerModel.getType(),
                            mUserId,
                            mStickerModel.getResName(),
                            "more",
                            "" + mType,
                            "" + mCrush);
                    DipperStatisticsHelper.eventShare(shareType, "more");

                }

                break;
            default:
                break;
        }
    }

    /**
     * Copies videoPath to <s_boomoji dir>/<current time>.png on an io thread, asks the media
     * scanner to index it, then shows the saved toast on the main thread. A null or missing source
     * returns without a toast. The boolean parameter is not read in the body. CheckResult is
     * suppressed because the returned Disposable is not kept.
     */
    @SuppressLint("CheckResult")
    public void save(final String videoPath, boolean meidoPath) {
        if (videoPath != null) {
            if (new File(videoPath).exists()) {
                // fromCallable defers the copy until subscription; subscribeOn(io) keeps the file
                // work off the UI thread, and observeOn(mainThread) lets the success consumer
                // touch views.
                Observable.fromCallable(new Callable<String>() {
                    @Override
                    public String call() {
                        File vrSharePath = new File(videoPath);
                        String filePath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance()
                                .getResources()
                                .getString(R.string.s_boomoji) + "/" + TimeUtil.getCurrentTime() + ".png";
                        DevUtil.copyfile(vrSharePath, new File(filePath), false);
                        // Scanning makes the new file show in gallery apps without waiting for a
                        // full media rescan.
                        DevUtil.scanFile(BooMojiApplication.getAppContext(), filePath);
                        return filePath;
                    }
                }).subscribeOn(
                        Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        DevUtil.showInfo(ShareStickerActivity.this,
                                getResources().getString(R.string.s_common_saved));
                        LogUtil.e("--------save");

                    }
                }, new Consumer<Throwable>() {
                    // Having an error consumer means a failed copy is only logged; RxJava 2 sends
                    // errors from subscriptions without one to its global handler, which by
                    // default crashes the app.
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.d("save error:" + throwable.getMessage());
                    }
                });
            }
        }

    }

    /**
     * Handles sticker-list taps on the main thread with the same isonclick rate limit as the photo
     * handler. Cases 0 and 1 go to photo or sticker post/story helpers depending on meidoPath,
     * case 2 renders a video for com.zhiliaoapp.musically, case 3 sends to the messaging app, case
     * 4 saves, and case 5 shares to other apps. Types above 5 match no case and do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareGoogleplayBoomojiEvent(ShareStickerGooplayEvent event) {
        LOGUtil.e("分享图片的路径===" + event.getShareType());
        switch (event.getShareType()) {
            case 0:

                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);

                //instagram post
                if (meidoPath != null) {
                    // Photo mode reuses the photo-booth helpers; sticker mode renders a video
                    // first.
                    sharePhotoPost();
                } else {
                    sharePost();
                }

                break;
            case 1:
                //instagram story
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);

                if (meidoPath != null) {
                    sharePhotoStory();
                } else {
                    ShareStory();
                }

                break;
            case 2:
                //tiktok
                if (isonclick) {
                    return;
                }

                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);

                shareGifGoogletikTok();


                break;
            case 3:

                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);

                // In photo mode this branch shares the file at meidoPath directly, with no copy
                // and no watermark, unlike the SMS case in the photo handler.
                if (meidoPath != null) {
                    Uri uriToImage = null;
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        uriToImage = Uri.fromFile(new File(meidoPath));
                    } else {
                        uriToImage = FileProvider.getUriForFile(mContext,
                                ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()),
                                new File(meidoPath));
                    }
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setPackage(DevUtil.getMsmPack());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
                    shareIntent.setType("image/*");
                    startActivity(shareIntent);

                    if (video_share_type != null) {
                        if (video_share_type.equals("sticker")) {
                            DipperStatisticsHelper.eventUserNewStickers(mStickerModel.getResId(),
                                    mStickerModel.getType(),
                                    mStickerModel.getResName(),
                                    "sms");
                            DipperStatisticsHelper.eventShare(shareType, "sms");
                        } else if (video_share_type.equals("double_sticker")) {
                            DipperStatisticsHelper.eventUserNewStickers(mStickerModel.getResId(),
                                    mStickerModel.getType(),
                                    mStickerModel.getResName(),
                                    "sms");
                            DipperStatisticsHelper.eventShare(shareType, "sms");
                        }
                    }
                } else {


                    // The URI is built from the model's GIF path before any watermarking; it names
                    // the file, so the receiving app reads whatever is on disk when it opens it.
                    Uri uriToImage = null;
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        uriToImage = Uri.fromFile(new File(mStickerModel.getLocalGifPath()));
                    } else {
                        uriToImage = FileProvider.getUriForFile(mContext,
                                ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()),
                                new File(mStickerModel.getLocalGifPath()));
                    }

                    // Only the "photo_booth" share type watermarks the sticker GIF here, in place
                    // at its local path.
                    if (video_share_type != null) {
                        if (video_share_type.equals("photo_booth")) {
                            waterMaskFile(mContext, mStickerModel.getLocalGifPath());
                            DipperStatisticsHelper.eventUserNewStickers(photo_booth_id,
                                    photo_booth_type,
                                    photo_booth_name,
                                    "sms");
                            DipperStatisticsHelper.eventShare(shareType, "sms");
                        }
                    }

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setPackage(DevUtil.getMsmPack());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
                    shareIntent.setType("image/*");
                    startActivity(shareIntent);
                }

                break;
            case 4:
                //Save
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);

                // Photo mode saves a watermarked copy directly; sticker mode opens
                // SaveBottomDialog with the model and double-sticker parameters and lets it handle
                // the save.
                if (meidoPath != null) {
                    savePhoto(meidoPath, false);
                } else {
                    final SaveBottomDialog dialog = SaveBottomDialog.newInstance(mStickerModel, mUserId, mType, mCrush, "");
                    dialog.show(getFragmentManager(), "SaveBottomDialog");
                }

                break;
            case 5:
                //  More

                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);

                if (meidoPath != null) {
                    share(meidoPath);
                } else {
                    share(mStickerModel.getLocalGifPath());
                }


                // Unlike cases 3 and 4 of the photo handler, there is no mStickerModel null check,
                // so this case needs the sticker extra.
                if (mUserId == null || "".equalsIgnoreCase(mUserId)) {
                    DipperStatisticsHelper.eventUserSticker(mStickerModel.getResId(),
                            mStickerModel.getType(),
                            mStickerModel.getResName(),
                            "more");
                    DipperStatisticsHelper.eventShare(shareType, "more");
                } else {

                    DipperStatisticsHelper.eventUserDoubleSticker(mStickerModel.getResId(),
                            mStickerModel.getType(),
                            mUserId,
                            mStickerModel.getResName(),
                            "more",
                            "" + mType,
                            "" + mCrush);
                    DipperStatisticsHelper.eventShare(shareType, "more");

                }

                break;
        }
    }


    /**
     * Needs com.instagram.android installed and non-null meidoPath and video_share_type. It sends
     * statistics, copies meidoPath to a photo<time>.png, watermarks the copy, wraps it in a URI,
     * and sends an ADD_TO_STORY intent. If no activity handles that action it opens the app's
     * launch activity, and if neither exists it shows a failure toast.
     */
    private void sharePhotoStory() {
        if (isPkgInstalled(BooMojiApplication.getAppContext(), "com.instagram.android")) {


            if (video_share_type.equals("photo_booth")) {
                DipperStatisticsHelper.eventUserNewPhotoBooth(photo_booth_id,
                        photo_booth_type,
                        photo_booth_name,
                        "story");
                DipperStatisticsHelper.eventShare(shareType, "story");
            }

            LogUtil.e("shareDialog videoDone" + meidoPath);
            File vrSharePath = new File(meidoPath);
            String filePath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance()
                    .getResources()
                    .getString(R.string.s_boomoji) + "/" + "photo" + TimeUtil.getCurrentTime() + ".png";
            DevUtil.copyfile(vrSharePath, new File(filePath), false);
            waterMaskFile(mContext, filePath);
            Uri uriToImage = null;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                uriToImage = Uri.fromFile(new File(filePath));
            } else {
                uriToImage = FileProvider.getUriForFile(mContext,
                        ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()),
                        new File(filePath));
            }
            // ADD_TO_STORY carries the image both as the intent data and as a content_url extra;
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI without
            // storage permission.
            Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
            intent.setDataAndType(uriToImage, "image/*");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("content_url", uriToImage);
            if (video_share_type != null) {
                if (video_share_type.equals("sticker")) {
                    DipperStatisticsHelper.eventUserNewStickers(mStickerModel.getResId(),
                            mStickerModel.getType(),
                            mStickerModel.getResName(),
                            "ins_story");
                    DipperStatisticsHelper.eventShare(shareType, "ins_story");
                } else if (video_share_type.equals("double_sticker")) {
                    DipperStatisticsHelper.eventUserNewStickers(mStickerModel.getResId(),
                            mStickerModel.getType(),
                            mStickerModel.getResName(),
                            "ins_story");
                    DipperStatisticsHelper.eventShare(shareType, "ins_story");
                }

            }

            if (video_share_type != null) {
                if (video_share_type.equals("photo_booth")) {
                    DipperStatisticsHelper.eventUserNewStickers(photo_booth_id,
                            photo_booth_type,
                            photo_booth_name,
                            "sms");
                    DipperStatisticsHelper.eventShare(shareType, "sms");
                }
            }
            // resolveActivity returns null when no installed activity accepts the intent, so the
            // fallbacks are tried in place of a startActivityForResult that would throw
            // ActivityNotFoundException.
            if (getPackageManager().resolveActivity(intent, 0) != null) {
                startActivityForResult(intent, 0);
            } else {
                LogUtil.e("----------ins story not ready");
                Intent i = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                if (i != null) {
                    startActivity(i);
                } else {
                    ToastUtil.showFailToast(this, getResources().getString(R.string.s_share_failed));
                }
            }
        } else {
            ToastUtil.showFailToast(this, getResources().getString(R.string.s_instagram_uninstalled));
        }
    }

    /**
     * Same copy, watermark and URI steps as sharePhotoStory, but sends a plain ACTION_SEND locked
     * to com.instagram.android. eventShareCrush("crush", "ins_post") and eventShare(…, "ins_post")
     * are logged on every installed-app path, whatever the share type.
     */
    private void sharePhotoPost() {
        if (isPkgInstalled(BooMojiApplication.getAppContext(), "com.instagram.android")) {

            if (video_share_type.equals("photo_booth")) {
                DipperStatisticsHelper.eventUserNewPhotoBooth(photo_booth_id,
                        photo_booth_type,
                        photo_booth_name,
                        "post");
                DipperStatisticsHelper.eventShare(shareType, "post");
            }

            DipperStatisticsHelper.eventShareCrush("crush", "ins_post");
            DipperStatisticsHelper.eventShare(shareType, "ins_post");

            // The copy keeps the file at meidoPath free of watermarks, so sharing several times
            // never stacks watermarks.
            File vrSharePath = new File(meidoPath);
            String filePath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance()
                    .getResources()
                    .getString(R.string.s_boomoji) + "/" + "photo" + TimeUtil.getCurrentTime() + ".png";
            DevUtil.copyfile(vrSharePath, new File(filePath), false);
            waterMaskFile(mContext, filePath);
            Uri uriToImage = null;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                uriToImage = Uri.fromFile(new File(filePath));
            } else {
                uriToImage = FileProvider.getUriForFile(mContext,
                        ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()),
                        new File(filePath));
            }

            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setPackage("com.instagram.android");
            share.putExtra(Intent.EXTRA_STREAM, uriToImage);
            share.setType("image/*");

            // Same fallback chain as the story path: direct share, then the app's launch activity,
            // then a failure toast.
            if (getPackageManager().resolveActivity(share, 0) != null) {
                startActivityForResult(share, 0);
            } else {
                LogUtil.e("----------ins story not ready");
                Intent i = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                if (i != null) {
                    startActivity(i);
                } else {
                    ToastUtil.showFailToast(this, getResources().getString(R.string.s_share_failed));
                }
            }
        } else {
            ToastUtil.showFailToast(this, getResources().getString(R.string.s_instagram_uninstalled));
        }
    }

    /**
     * Needs com.zhiliaoapp.musically installed. It shows the loading view, then subscribes on an
     * io thread: rendering starts with the double or single 16 renderer chosen by the model type,
     * and a listener is registered with GifVideoMakeHelper. On success the output is copied to
     * <showName><time>.mp4, scanned, emitted, logged, and ShareTikTokDialog plus a saved toast are
     * shown. On error "" is emitted. The main-thread consumer hides the loading view and records
     * currentVideoPath.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    private void shareGifGoogletikTok() {
        if (isPkgInstalled(BooMojiApplication.getAppContext(), "com.zhiliaoapp.musically")) {
            LogUtil.e("share dialog patn:" + currentVideoPath + Thread.currentThread().getName());
            showGifLoading();
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(final ObservableEmitter<String> e) throws Exception {

                    // A case-insensitive "doubleframe" type selects the double renderer; every
                    // other type, including an unknown one, uses the single renderer.
                    if (mStickerModel.getType().equalsIgnoreCase("doubleframe")) {
                        GifVideoMakeHelper.getInstance().makeDouble16Video(mStickerModel);
                    } else {
                        GifVideoMakeHelper.getInstance().make16Video(mStickerModel);
                    }

                    GifVideoMakeHelper.getInstance().addChangeListener(new GifVideoMakeHelper.IvideoMakeDoneListener() {
                        @Override
                        public void unityGifVideoRecorderDone(String str) {
                            File vrSharePath = new File(str);
                            String filePath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance()
                                    .getResources()
                                    .getString(R.string.s_boomoji) + "/" + mStickerModel.getShowName() + TimeUtil.getCurrentTime() + ".mp4";
                            // The rendered file is copied to a name built from the sticker's show
                            // name and the current time, so repeated renders of one sticker do not
                            // collide.
                            DevUtil.copyfile(vrSharePath, new File(filePath), false);
                            DevUtil.scanFile(BooMojiApplication.getAppContext(),
                                    filePath);

                            // onComplete follows onNext so the stream finishes after one path; the
                            // consumer below sees exactly one value per render attempt.
                            e.onNext(filePath);
                            e.onComplete();

                            if (video_share_type != null) {
                                if (video_share_type.equals("sticker")) {
                                    DipperStatisticsHelper.eventUserNewStickers(mStickerModel.getResId(),
                                            mStickerModel.getType(),
                                            mStickerModel.getResName(),
                                            "google_tiktok");
                                    DipperStatisticsHelper.eventShare(shareType, "google_tiktok");
                                } else if (video_share_type.equals("double_sticker")) {
                                    DipperStatisticsHelper.eventUserNewStickers(mStickerModel.getResId(),
                                            mStickerModel.getType(),
                                            mStickerModel.getResName(),
                                            "google_tiktok");
                                    DipperStatisticsHelper.eventShare(shareType, "google_tiktok");
                                }
                            }

                            ShareTikTokDialog dialog = ShareTikTokDialog.newInstance(2);
                            dialog.show(getFragmentManager(), "OK");


                            DevUtil.showInfo(ShareStickerActivity.this, getResources().getString(R.string.s_common_saved));

                        }

                        @Override
                        public void unityGifVideoRecorderErro(String erro) {
                            // "" is the error value: the consumer treats an empty string as a
                            // failed render and only hides the loading view.
                            e.onNext("");
                            e.onComplete();
                        }
                    });

                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String filepath) throws Exception {
                    // The overlay is hidden when the error value "" arrives or when the emitted
                    // file exists; only the second case updates currentVideoPath.
                    if ("".equalsIgnoreCase(filepath)) {
                        hideGifLoading();
                    } else {
                        if (new File(filepath).exists()) {
                            currentVideoPath = filepath;
                            hideGifLoading();
                        }
                    }
                }
            });
        } else {
            ToastUtil.showFailToast(this, getResources().getString(R.string.s_not_download_tiktok));
        }
    }


    /**
     * Copies videoPath to external storage on an io thread. With isVideo true the target is
     * <s_boomoji dir>/<vrFilmName><time>.mp4, for example .../video_path<time>.mp4; otherwise the
     * current filePath field is reused. It then scans the file and, on the main thread, stores it
     * in currentVideoPath and shows ShareTikTokDialog. index is not read.
     */
    private void saveGoogleTiktokShare(final String videoPath, final boolean isVideo, final int index) {
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                File vrSharePath = new File(videoPath);
                if (isVideo) {
                    filePath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance()
                            .getResources()
                            .getString(R.string.s_boomoji) + "/" + vrFilmName + TimeUtil.getCurrentTime() + ".mp4";
                }
                DevUtil.copyfile(vrSharePath, new File(filePath), false);
                DevUtil.scanFile(BooMojiApplication.getAppContext(), filePath);
                return filePath;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) {
                // Saving currentVideoPath here makes this copy the source for ShareStory's
                // fallback when com.instagram.android is not installed.
                currentVideoPath = s;

                Log.e("saveFriendShare", "saveFriendShare:" + s);
                ShareTikTokDialog dialog = ShareTikTokDialog.newInstance(2);
                dialog.show(getFragmentManager(), "OK");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.d("save error:" + throwable.getMessage());
            }
        });
    }

    public void goToChinaTikTok() {

    }

    public void goToChinaWechat() {

    }

    /**
     * Sets the setBoomojiFromBoo preference to true first, then starts the launch activity of
     * com.zhiliaoapp.musically with request code 1009.
     */
    public void goToGoogleTikTok() {
        PreferenceManager.getInstance().setBoomojiFromBoo(true);
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.zhiliaoapp.musically");
        startActivityForResult(intent, 1009);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    private void ShareStory() {
        if (isPkgInstalled(BooMojiApplication.getAppContext(), "com.instagram.android")) {

            LogUtil.e("share dialog patn:" + currentVideoPath + Thread.currentThread().getName());
            showGifLoading();
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(final ObservableEmitter<String> e) throws Exception {
                    // Photo-booth statistics are sent from the io thread before rendering starts,
                    // so they are logged even if rendering later fails.
                    if (video_share_type != null) {
                        if (video_share_type.equals("photo_booth")) {
                            DipperStatisticsHelper.eventUserNewStickers(photo_booth_id,
                                    photo_booth_type,
                                    photo_booth_name,
                                    "ins_story");
                            DipperStatisticsHelper.eventShare(shareType, "ins_story");
                        }
                    }

                    if (mStickerModel.getType().equalsIgnoreCase("doubleframe")) {
                        GifVideoMakeHelper.getInstance().makeDouble16Video(mStickerModel);
                    } else {
                        GifVideoMakeHelper.getInstance().make16Video(mStickerModel);
                    }

                    GifVideoMakeHelper.getInstance().addChangeListener(new GifVideoMakeHelper.IvideoMakeDoneListener() {
                        @Override
                        public void unityGifVideoRecorderDone(String path) {
                            LogUtil.e("shareDialog videoDone" + path);

                            File vrSharePath = new File(path);
                            String filePath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance()
                                    .getResources()
                                    .getString(R.string.s_boomoji) + "/" + mStickerModel.getShowName() + TimeUtil.getCurrentTime() + ".mp4";
                            DevUtil.copyfile(vrSharePath, new File(filePath), false);
                            // Emitting right after the copy lets the main-thread consumer hide the
                            // loading view while the share intent is still being built.
                            e.onNext(filePath);
                            e.onComplete();

                            Uri uriToImage = null;
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                                uriToImage = Uri.fromFile(new File(filePath));
                            } else {
                                uriToImage = FileProvider.getUriForFile(mContext,
                                        ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()),
                                        new File(filePath));
                            }

                            Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
                            intent.setDataAndType(uriToImage, "video/*");
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putExtra("content_url", uriToImage);
                            Activity activity = ShareStickerActivity.this;
                            if (null != activity) {
                                if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
                                    activity.startActivityForResult(intent, 0);
                                } else {
                                    LogUtil.e("----------ins story not ready");
                                    Intent i = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                                    if (i != null) {
                                        startActivity(i);
                                    } else {
                                        // runOnUiThread makes sure the toast is shown on the main
                                        // thread, whichever thread delivers the recorder callback.
                                        ShareStickerActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showFailToast(ShareStickerActivity.this,
                                                        getResources().getString(R.string.s_share_failed));
                                            }
                                        });
                                    }
                                }
                            }

                        }

                        @Override
                        public void unityGifVideoRecorderErro(String erro) {
                            e.onNext("");
                            e.onComplete();
                        }
                    });

                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String filepath) throws Exception {
                    // Same handling as the video path for com.zhiliaoapp.musically: "" or an
                    // existing file hides the loading view, and only an existing file becomes
                    // currentVideoPath.
                    if ("".equalsIgnoreCase(filepath)) {
                        hideGifLoading();
                    } else {
                        if (new File(filepath).exists()) {
                            currentVideoPath = filepath;
                            hideGifLoading();
                        }
                    }
                }
            });


        } else {
            // currentVideoPath is "" after initView, and new File("") does not exist, so on a
            // first visit this branch shows the not-installed toast; a path is only used if a
            // render earlier in this process succeeded.
            if (new File(currentVideoPath).exists()) {

                Uri uriToImage = null;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    uriToImage = Uri.fromFile(new File(currentVideoPath));
                } else {
                    uriToImage = FileProvider.getUriForFile(mContext,
                            ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()),
                            new File(currentVideoPath));
                }


                Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
                intent.setDataAndType(uriToImage, "video/*");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("content_url", uriToImage);
                startActivity(intent);
            } else {
                ToastUtil.showFailToast(this,
                        getResources().getString(R.string.s_instagram_uninstalled));
            }
        }
    }

    private void sharePost() {
        if (isPkgInstalled(BooMojiApplication.getAppContext(), "com.instagram.android")) {
            LogUtil.e("share dialog patn:" + currentVideoPath);
            showGifLoading();
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(final ObservableEmitter<String> e) throws Exception {
                    if (video_share_type != null) {
                        if (video_share_type.equals("photo_booth")) {
                            DipperStatisticsHelper.eventUserNewPhotoBooth(photo_booth_id,
                                    photo_booth_type,
                                    photo_booth_name,
                                    "ins_post");
                            DipperStatisticsHelper.eventShare(shareType, "ins_post");
                        }
                    }

                    if (video_share_type != null) {
                        if (video_share_type.equals("sticker")) {
                            DipperStatisticsHelper.eventUserNewStickers(mStickerModel.getResId(),
                                    mStickerModel.getType(),
                                    mStickerModel.getResName(),
                                    "ins_post");
                            DipperStatisticsHelper.eventShare(shareType, "ins_post");
                        } else if (video_share_type.equals("double_sticker")) {
                            DipperStatisticsHelper.eventUserNewStickers(mStickerModel.getResId(),
                                    mStickerModel.getType(),
                                    mStickerModel.getResName(),
                                    "ins_post");
                            DipperStatisticsHelper.eventShare(shareType, "ins_post");
                        }
                    }

                    if (mStickerModel.getType().equalsIgnoreCase("doubleframe")) {
                        GifVideoMakeHelper.getInstance().makeDoubleVideo(mStickerModel);
                    } else {
                        GifVideoMakeHelper.getInstance().makeVideo(mStickerModel);
                    }

                    GifVideoMakeHelper.getInstance().addChangeListener(new GifVideoMakeHelper.IvideoMakeDoneListener() {
                        @Override
                        public void unityGifVideoRecorderDone(String path) {
                            LogUtil.e("shareDialog videoDone" + path);

                            File vrSharePath = new File(path);
                            String filePath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance()
                                    .getResources()
                                    .getString(R.string.s_boomoji) + "/" + mStickerModel.getShowName() + TimeUtil.getCurrentTime() + ".mp4";
                            DevUtil.copyfile(vrSharePath, new File(filePath), false);
                            e.onNext(filePath);
                            e.onComplete();

                            Uri uriToImage = null;
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                                uriToImage = Uri.fromFile(new File(filePath));
                            } else {
                                uriToImage = FileProvider.getUriForFile(mContext,
                                        ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()),
                                        new File(filePath));
                            }

                            // setPackage limits the chooser to com.instagram.android's share
                            // targets, and the empty title gives the chooser no heading text.
                            Intent share = new Intent(android.content.Intent.ACTION_SEND);
                            share.setPackage("com.instagram.android");
                            share.putExtra(Intent.EXTRA_STREAM, uriToImage);
                            share.setType("video/*");
                            BooMojiApplication.getAppContext().startActivity(
                                    Intent.createChooser(share, ""));
                        }

                        @Override
                        public void unityGifVideoRecorderErro(String erro) {
                            e.onNext("");
                            e.onComplete();
                        }
                    });

                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String filepath) throws Exception {

                    // Unlike the other render paths, success here only hides the loading view;
                    // currentVideoPath is left unchanged.
                    if (filepath.equalsIgnoreCase("")) {
                        hideGifLoading();
                    } else {
                        if (new File(filepath).exists()) {
                            hideGifLoading();
                        }
                    }

                }
            });
        } else {


            ToastUtil.showFailToast(this, getResources().getString(R.string.s_instagram_uninstalled));

        }
    }


    /**
     * Each call builds a new MakeVideoLoadingView and removeAllViews drops any earlier one, so
     * only one loading view is ever inside the container.
     */
    private void showGifLoading() {
        isShowLoadingView = true;
        mLoadingGif = new MakeVideoLoadingView(BooMojiApplication.getAppContext());
        // Clearing first matters because hideGifLoading only hides the container and leaves the
        // old child inside it.
        rlLoadingVideo.removeAllViews();
        rlLoadingVideo.addView(mLoadingGif);
        // Swallows clicks while the loading view is shown
        rlLoadingVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // isShowLoadingView is already true at this point, so a pause that arrives while the
        // overlay is shown will stop the recorder.
        rlLoadingVideo.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing unless mLoadingGif is set, so calling it twice, as onPause can after a render
     * consumer has already run, is harmless.
     */
    private void hideGifLoading() {
        isShowLoadingView = false;
        if (mLoadingGif != null) {
            mLoadingGif = null;
            rlLoadingVideo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // The Unity view is resumed before super.onResume, matching onPause, which pauses it
        // before super.onPause.
        mUnityPlayer.resume();
        super.onResume();

        // onResume runs on every return to the screen, and EventBus throws if the same subscriber
        // registers twice, hence the check. Unregistering happens only in onDestroy, so share
        // events are still delivered while the screen is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    private boolean isPkgInstalled(Context context, String packageName) {
        // A null or empty package name returns false without asking PackageManager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // getApplicationInfo throws NameNotFoundException for a package that is not installed;
            // the catch turns that into false.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The parameter hides the field of the same name. The field decides the mode, and the
     * parameter is the file to send. In photo mode the parameter file is copied to
     * photo<time>.png, the copy is watermarked, and the local variable is pointed at the copy.
     * Sticker paths are sent as given. Either way the file goes out through BooMojiUtils.shareFile
     * with MIME type "image/gif".
     */
    public void share(String meidoPath) {
        if (this.meidoPath != null) {
            LogUtil.e("shareDialog videoDone" + meidoPath);
            File vrSharePath = new File(meidoPath);
            meidoPath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance()
                    .getResources()
                    .getString(R.string.s_boomoji) + "/" + "photo" + TimeUtil.getCurrentTime() + ".png";
            DevUtil.copyfile(vrSharePath, new File(meidoPath), false);
            waterMaskFile(mContext, meidoPath);
        }
        BooMojiUtils.shareFile(this, "image/gif", meidoPath, Constant.APP);
    }

    @OnClick({R.id.iv_left})
    public void onClick() {
        // Clears the temporary video files, resets SaveBottomDialog's static video path to "", and
        // closes the screen, in the same order as onBackPressed.
        deleteFile(new File(GifVideoSAVEPATH));
        SaveBottomDialog.setmCurrentGifVideoPaht("");
        closeActivity();
    }

    @Override
    public void onBackPressed() {
        deleteFile(new File(GifVideoSAVEPATH));
        SaveBottomDialog.setmCurrentGifVideoPaht("");
        closeActivity();
    }


    /**
     * Recursive and depth-first: it deletes each regular file in the tree, while directories,
     * including the root, stay because delete runs only in the non-directory branch. A path that
     * does not exist is left alone.
     */
    private void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
        } else if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Takes the shared MyUnityPlayer instance and moves it into this screen's container.
     */
    private void initUnity() {
        mUnityPlayer = MyUnityPlayer.getInstance(mContext);
        rlShareStickerUnityView.removeAllViews();
        if (mUnityPlayer != null) {
            // The player view may still be attached to another screen's layout, and a View can
            // have only one parent; addView would throw IllegalStateException without this detach.
            ViewGroup parentView = (ViewGroup) mUnityPlayer.getParent();
            if (parentView != null)
                parentView.removeView(mUnityPlayer);
        }

        rlShareStickerUnityView.addView(mUnityPlayer);
        // Focus lets the Unity view receive input once it is in this layout.
        mUnityPlayer.requestFocus();

    }

    //// MARK: - unity method

    @Override
    public void onLowMemory() {
        // Forwards the system low-memory signal to the Unity player after the activity's own
        // handling.
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Of all trim levels, only TRIM_MEMORY_RUNNING_CRITICAL is forwarded, so milder trims do
        // not make the player release memory.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }


    /**
     * Copies the file to <s_boomoji dir>/<time>.png (no "photo" prefix) on an io thread,
     * watermarks the copy only in photo mode, scans it, and shows the saved toast on the main
     * thread. A null or missing path returns with no feedback. The boolean parameter is not read.
     */
    @SuppressLint("CheckResult")
    public void savePhoto(final String meidoPath, boolean meidoPath1) {
        LogUtil.e("savr photo ========");
        if (meidoPath != null) {
            if (new File(meidoPath).exists()) {
                Observable.fromCallable(new Callable<String>() {
                    @Override
                    public String call() {
                        File vrSharePath = new File(meidoPath);
                        String filePath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance()
                                .getResources()
                                .getString(R.string.s_boomoji) + "/" + TimeUtil.getCurrentTime() + ".png";
                        DevUtil.copyfile(vrSharePath, new File(filePath), false);

                        // This tests the field, not the parameter of the same name, so whether to
                        // watermark depends on the screen's mode and not on what was passed in.
                        if (ShareStickerActivity.this.meidoPath != null) {
                            ShareStickerActivity.this.waterMaskFile(mContext, filePath);
                        }
                        DevUtil.scanFile(BooMojiApplication.getAppContext(), filePath);
                        return filePath;
                    }
                }).subscribeOn(
                        Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        DevUtil.showInfo(ShareStickerActivity.this,
                                getResources().getString(R.string.s_common_saved));
                        LogUtil.e("--------save");

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.d("save error:" + throwable.getMessage());
                    }
                });
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes rotation and other configuration changes on to the Unity player, which draws
        // inside this activity.
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes focus changes on to the Unity player, which relies on them to pause or resume
        // rendering.
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus registration from onResume is removed here, so the subscribers stop receiving
        // share events once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        // The Unity player is paused before super.onPause, mirroring the order in onResume.
        mUnityPlayer.pause();
        super.onPause();
        // Only render paths show the loading view, and each of them reads mStickerModel, so
        // mStickerModel is non-null whenever this branch runs.
        if (isShowLoadingView) {
            LogUtil.e("shareDialog == stopvideo");
            if (mStickerModel.getType().equalsIgnoreCase("doubleframe")) {
                // The recorder stop is posted 1000 ms later on the thread's looper, while the
                // overlay and flag are cleared right away; the double-frame renderer needs its own
                // stop call.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GifVideoMakeHelper.getInstance().stopDoubleVideoRecorder();
                    }
                }, 1000);
            } else {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GifVideoMakeHelper.getInstance().stopVideoRecorder();
                        LogUtil.e("shareDialog == recording  stop");
                    }
                }, 1000);

            }

            isShowLoadingView = false;
            hideGifLoading();
        }
    }


    /**
     * Decodes the profile_mask drawable and the image at filePath, builds a combined bitmap with
     * createWaterMaskRightTop using offsets 0 and 0, and saves it back over filePath.
     */
    private void waterMaskFile(Context context, String filePath) {

        //水印

        Bitmap book = null;
        book = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.profile_mask);
        ImageVideoWatermaskManager manager = new ImageVideoWatermaskManager();
        Bitmap sticker = BitmapFactory.decodeFile(filePath);
        Bitmap bmRecord = ImageWatermarkUtils.createWaterMaskRightTop(context, sticker,
                book, 0, 0);
        manager.saveBitmap(filePath,
                bmRecord);
        // All three bitmaps are recycled only after saveBitmap has written the result, because
        // recycling frees the pixel data that saving reads.
        sticker.recycle();
        book.recycle();
        bmRecord.recycle();

    }
}
