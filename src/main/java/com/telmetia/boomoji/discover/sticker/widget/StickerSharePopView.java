/*
 * Builds a share panel for one sticker that turns the sticker into an MP4 and hands it to Snapchat
 * or Instagram. The constructor stores the sticker, user id and type in static fields, resets the
 * cached video path and inflates the layout, whose buttons ButterKnife routes to onViewClicked.
 * For Snapchat and Instagram Story, a click either reuses the video cached in currentVideoPath or
 * renders a new one on an IO thread through GifVideoMakeHelper, copies it under external storage
 * and sends it on the main thread. An Instagram post always renders anew, and a loading overlay
 * covers the panel while any render runs.
 */
package com.telmetia.boomoji.discover.sticker.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.tools.GifVideoMakeHelper;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.ProviderUtil;
import com.telmetia.boomoji.utils.generalutils.TimeUtil;
import com.telmetia.boomoji.widget.dialogwiget.LoadingGif;
import com.telmetia.boomoji.widget.generalview.CustomPopwindow;
import com.facebook.drawee.view.SimpleDraweeView;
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
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class StickerSharePopView extends FrameLayout {
    @BindView(R.id.tv_share)
    TextView tvShare;
    /**
     * Root of the inflated layout. loadView checks it both for null and for still being a child,
     * so a root that was removed gets replaced by a fresh inflation.
     */
    private ConstraintLayout mViewMainGroup = null;
    @BindView(R.id.sticker_ins_story)
    AppCompatTextView stickerInsStory;
    @BindView(R.id.sticker_ins_post)
    AppCompatTextView stickerInsPost;
    @BindView(R.id.sticker_snap)
    AppCompatTextView stickerSnap;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.sticker_sms)
    AppCompatTextView stickerSms;
    @BindView(R.id.sticker_save)
    AppCompatTextView stickerSave;
    @BindView(R.id.sticker_share)
    AppCompatTextView stickerShare;
    @BindView(R.id.share_content)
    LinearLayout shareContent;
    @BindView(R.id.iv_show_pic)
    SimpleDraweeView ivShowPic;
    @BindView(R.id.sticker_cancel)
    AppCompatTextView stickerCancel;

    /**
     * mContext inflates the layout and builds FileProvider URIs, while mActivity starts the share
     * intents and the Snap Kit API. The constructor takes both, so they may differ.
     */
    private Context mContext;
    private Activity mActivity = null;

    @BindView(R.id.rl_loanding_video)
    RelativeLayout rlLoandingVideo;
    /**
     * Static like mUserId, mStickerModel and currentVideoPath, so every instance shares one value
     * and the newest constructor call overwrites it for any earlier panel still showing.
     */
    private static int mType;
    /**
     * Non-null only between showGifLoading and hideGifLoading, and hideGifLoading uses it as its
     * guard.
     */
    private LoadingGif mLoadingGif = null;
    private boolean isShowLoadingView;

    private static String mUserId;
    private static StickerModel mStickerModel;
    /**
     * An empty string means no cached share video. Otherwise it holds the copy of the last video
     * made by make16Video or makeDouble16Video for the current sticker, which later Snapchat and
     * Story clicks reuse.
     */
    private static String currentVideoPath;

    private ImageButton btn_enable_keyboard;
    private ImageButton btn_switch_keyboard;
    private boolean isShow;
    private ImageView iv_keyboard_pic;
    private LinearLayout ll_enable_keyboard;
    private LinearLayout ll_switch_keyboard;
    private CustomPopwindow mKeyboardWindow;
    private TextView tv_cancel;
    private TextView tv_keyboard_hint;
    private TextView tv_success;


    /**
     * The static fields are set before loadView. currentVideoPath is reset so that a video
     * rendered for a previous sticker is not shared for this one.
     */
    public StickerSharePopView(@NonNull Activity activity, Context context, StickerModel stickerModel, String userId, int type) {
        super(context);
        mActivity = activity;
        mContext = context;
        mStickerModel = stickerModel;
        mUserId = userId;
        mType = type;
        currentVideoPath = "";
        loadView();
    }

    /**
     * Inflates fragment_sticker_share and binds it once. While that root is still a child,
     * repeated calls do nothing.
     */
    public void loadView() {
        if (mViewMainGroup == null || indexOfChild(mViewMainGroup) == -1) {
            mViewMainGroup = (ConstraintLayout) View.inflate(mContext, R.layout.fragment_sticker_share, null);
            ButterKnife.bind(this, mViewMainGroup);
            addView(mViewMainGroup);
        }
    }

    /**
     * Each handled case first checks that the target app is installed by package name. If it is
     * not, the case shows a failure toast and returns before reaching break.
     */
    @OnClick({R.id.sticker_ins_story, R.id.sticker_ins_post, R.id.sticker_snap, R.id.sticker_sms, R.id.sticker_save, R.id.sticker_share, R.id.sticker_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sticker_snap:
                if (isPkgInstalled(BooMojiApplication.getAppContext(), "com.snapchat.android")) {
                    LogUtil.e("share dialog patn:" + currentVideoPath);
                    // Comparing with "" is only an emptiness test. An empty path means nothing is
                    // cached, so a video must be rendered before sending.
                    if ("".equalsIgnoreCase(currentVideoPath)) {
                        showGifLoading();
                        // Captures the sticker at click time. Because mStickerModel is static,
                        // another panel may replace it before rendering ends; the result is then
                        // still sent but is not cached as this sticker's video.
                        final StickerModel renderModel = mStickerModel;
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> e) throws Exception {
                                if (mStickerModel.getType().equalsIgnoreCase("doubleframe")) {
                                    GifVideoMakeHelper.getInstance().makeDouble16Video(mStickerModel);
                                } else {
                                    GifVideoMakeHelper.getInstance().make16Video(mStickerModel);
                                }
                                GifVideoMakeHelper.getInstance().addChangeListener(new GifVideoMakeHelper.IvideoMakeDoneListener() {
                                    @Override
                                    public void unityGifVideoRecorderDone(String s) {
                                        LogUtil.e("shareDialog videoDone" + s);
                                        File file = new File(s);
                                        String videoPath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources()
                                                .getString(R.string.s_boomoji) + "/" + mStickerModel.getShowName() + TimeUtil.getCurrentTime() + ".mp4";
                                        DevUtil.copyfile(file, new File(videoPath), false);
                                        e.onNext(videoPath);
                                        e.onComplete();
                                    }

                                    @Override
                                    public void unityGifVideoRecorderErro(String s) {
                                        e.onError(new Exception(s));
                                    }

                                });
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String videoPath) throws Exception {
                                        hideGifLoading();
                                        if (new File(videoPath).exists()) {
                                            if (renderModel == mStickerModel) {
                                                currentVideoPath = videoPath;
                                            }
                                            SnapCreativeKitApi snapCreativeKitApi = SnapCreative.getApi(mActivity);

                                            SnapMediaFactory snapMediaFactory = SnapCreative.getMediaFactory(mActivity);
                                            SnapVideoFile snapVideoFile;
                                            try {
                                                if (new File(videoPath).exists()) {
                                                    // getSnapVideoFromFile throws when the file breaks
                                                    // Snap Kit's size or length limits. Those two
                                                    // exceptions are only logged, so no Snap is sent and
                                                    // the user sees no message.
                                                    snapVideoFile = snapMediaFactory.getSnapVideoFromFile(new File(videoPath));
                                                    if (snapVideoFile != null) {
                                                        SnapVideoContent snapVideoContent = new SnapVideoContent(snapVideoFile);
                                                        // Every Snap sent from this panel carries the same
                                                        // fixed web link.
                                                        snapVideoContent.setAttachmentUrl("https://www.share-site.example");
                                                        snapCreativeKitApi.send(snapVideoContent);
                                                        hideGifLoading();
                                                    }
                                                }
                                            } catch (SnapMediaSizeException | SnapVideoLengthException e) {
                                                Log.e("----", "erro:" + e);
                                            }
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        hideGifLoading();
                                        LogUtil.e("shareDialog videoErro" + throwable);
                                    }
                                });


                    } else {
                        // If the cached file has since been deleted, this click sends nothing and
                        // clears the path so the next click renders again.
                        if (new File(currentVideoPath).exists()) {
                            // Sends the cached video directly, with no rendering and no overlay.
                            SnapCreativeKitApi snapCreativeKitApi = SnapCreative.getApi(mActivity);
                            SnapMediaFactory snapMediaFactory = SnapCreative.getMediaFactory(mActivity);
                            SnapVideoFile snapVideoFile;

                            try {
                                snapVideoFile = snapMediaFactory.getSnapVideoFromFile(new File(currentVideoPath));
                                if (snapVideoFile != null) {
                                    SnapVideoContent snapVideoContent = new SnapVideoContent(snapVideoFile);
                                    snapVideoContent.setAttachmentUrl("https://www.share-site.example");
                                    snapCreativeKitApi.send(snapVideoContent);
                                }
                            } catch (SnapMediaSizeException | SnapVideoLengthException e) {
                                Log.e("----", "erro:" + e);
                            }

                        } else {
                            currentVideoPath = "";
                        }
                    }
                } else {
                    ToastUtil.showFailToast(mActivity, getResources().getString(R.string.s_snapchat_uninstalled));
                    return;
                }
                break;
            case R.id.sticker_ins_story:
                // Instagram Story follows the same cache-or-render flow and helper calls as
                // Snapchat. It shares the same currentVideoPath, so a video rendered for one of
                // these targets is reused by the other.
                if (isPkgInstalled(BooMojiApplication.getAppContext(), "com.instagram.android")) {
                    LogUtil.e("share dialog patn:" + currentVideoPath);
                    if ("".equalsIgnoreCase(currentVideoPath)) {
                        showGifLoading();
                        final StickerModel renderModel = mStickerModel;
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> e) throws Exception {
                                if (mStickerModel.getType().equalsIgnoreCase("doubleframe")) {
                                    GifVideoMakeHelper.getInstance().makeDouble16Video(mStickerModel);
                                } else {
                                    GifVideoMakeHelper.getInstance().make16Video(mStickerModel);
                                }
                                GifVideoMakeHelper.getInstance().addChangeListener(new GifVideoMakeHelper.IvideoMakeDoneListener() {
                                    @Override
                                    public void unityGifVideoRecorderDone(String s) {
                                        LogUtil.e("shareDialog videoDone" + s);
                                        File file = new File(s);
                                        String videoPath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources()
                                                .getString(R.string.s_boomoji) + "/" + mStickerModel.getShowName() + TimeUtil.getCurrentTime() + ".mp4";
                                        DevUtil.copyfile(file, new File(videoPath), false);
                                        e.onNext(videoPath);
                                        e.onComplete();
                                    }

                                    @Override
                                    public void unityGifVideoRecorderErro(String s) {
                                        e.onError(new Exception(s));
                                    }

                                });
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String videoPath) throws Exception {
                                        hideGifLoading();
                                        if (new File(videoPath).exists()) {
                                            if (renderModel == mStickerModel) {
                                                currentVideoPath = videoPath;
                                            }
                                            Uri imageUri;
                                            if (android.os.Build.VERSION.SDK_INT <= 23) {
                                                imageUri = Uri.fromFile(new File(videoPath));
                                            } else {
                                                imageUri = FileProvider.getUriForFile(mContext,
                                                        ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()),
                                                        new File(videoPath));
                                            }

                                            // Uses Instagram's story-share action with the video
                                            // URI as data and also as the content_url extra.
                                            // FLAG_GRANT_READ_URI_PERMISSION lets Instagram read
                                            // the content URI, and setFlags replaces any flags set
                                            // earlier.
                                            Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
                                            intent.setDataAndType(imageUri, "video/*");
                                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            intent.putExtra("content_url", imageUri);
                                            mActivity.startActivity(intent);
                                            hideGifLoading();
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        hideGifLoading();
                                        LogUtil.e("shareDialog videoErro" + throwable);
                                    }
                                });

                    } else {
                        // When the cached file is gone, the path is reset with no share and no
                        // message, so the next click renders again.
                        if (new File(currentVideoPath).exists()) {
                            Uri imageUri;
                            if (android.os.Build.VERSION.SDK_INT <= 23) {
                                imageUri = Uri.fromFile(new File(currentVideoPath));
                            } else {
                                imageUri = FileProvider.getUriForFile(mContext,
                                        ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()),
                                        new File(currentVideoPath));
                            }

                            Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
                            intent.setDataAndType(imageUri, "video/*");
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putExtra("content_url", imageUri);
                            mActivity.startActivity(intent);
                        } else {
                            currentVideoPath = "";
                        }
                    }
                } else {
                    ToastUtil.showFailToast(mActivity, getResources().getString(R.string.s_instagram_uninstalled));
                    return;
                }
                break;
            case R.id.sticker_ins_post:
                // The post flow never reads or writes currentVideoPath. Every click renders a new
                // video with makeVideo or makeDoubleVideo, which are different helper calls from
                // the Story and Snapchat ones.
                if (isPkgInstalled(BooMojiApplication.getAppContext(), "com.instagram.android")) {
                    LogUtil.e("share dialog patn:" + currentVideoPath);
                    showGifLoading();
                    Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> e) throws Exception {
                            if (mStickerModel.getType().equalsIgnoreCase("doubleframe")) {
                                GifVideoMakeHelper.getInstance().makeDoubleVideo(mStickerModel);
                            } else {
                                GifVideoMakeHelper.getInstance().makeVideo(mStickerModel);
                            }
                            GifVideoMakeHelper.getInstance().addChangeListener(new GifVideoMakeHelper.IvideoMakeDoneListener() {
                                @Override
                                public void unityGifVideoRecorderDone(String s) {
                                    LogUtil.e("shareDialog videoDone" + s);
                                    File file = new File(s);
                                    String videoPath = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources()
                                            .getString(R.string.s_boomoji) + "/" + mStickerModel.getShowName() + TimeUtil.getCurrentTime() + ".mp4";
                                    DevUtil.copyfile(file, new File(videoPath), false);
                                    e.onNext(videoPath);
                                    e.onComplete();
                                }

                                @Override
                                public void unityGifVideoRecorderErro(String s) {
                                    e.onError(new Exception(s));
                                }
                            });
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String videoPath) throws Exception {
                                    hideGifLoading();
                                    if (new File(videoPath).exists()) {
                                        Uri imageUri;
                                        if (android.os.Build.VERSION.SDK_INT <= 23) {
                                            imageUri = Uri.fromFile(new File(videoPath));
                                        } else {
                                            imageUri = FileProvider.getUriForFile(mContext,
                                                    ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()),
                                                    new File(videoPath));
                                        }

                                        // A plain ACTION_SEND limited to the Instagram package
                                        // with the video as EXTRA_STREAM, wrapped in a chooser
                                        // with an empty title.
                                        Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setPackage("com.instagram.android");
                                        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                        intent.setType("video/*");
                                        mActivity.startActivity(Intent.createChooser(intent, ""));
                                        hideGifLoading();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    hideGifLoading();
                                    LogUtil.e("shareDialog videoErro" + throwable);
                                }
                            });

                } else {
                    ToastUtil.showFailToast(mActivity, getResources().getString(R.string.s_instagram_uninstalled));
                    return;
                }

                break;
        }
    }

    /**
     * 检测某包是否已安装
     */
    private boolean isPkgInstalled(Context context, String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            return applicationInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds a new LoadingGif with the application context on each call and replaces whatever the
     * overlay held, so repeated calls leave a single indicator. The empty click listener makes the
     * overlay clickable, so it consumes taps instead of passing them to the share buttons beneath
     * while a video renders.
     */
    private void showGifLoading() {
        isShowLoadingView = true;
        mLoadingGif = new LoadingGif(BooMojiApplication.getAppContext());
        mLoadingGif.textLoading();
        mLoadingGif.setText(getResources().getString(R.string.s_share_wait));
        rlLoandingVideo.removeAllViews();
        rlLoandingVideo.addView(mLoadingGif);
        rlLoandingVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rlLoandingVideo.setVisibility(VISIBLE);
    }

    /**
     * Does nothing beyond clearing the flag unless an indicator exists. Calling it again, as the
     * success consumers do after sending, is therefore harmless.
     */
    private void hideGifLoading() {
        isShowLoadingView = false;
        if (mLoadingGif != null) {
            mLoadingGif.stopAnim();
            mLoadingGif = null;
            rlLoandingVideo.setVisibility(GONE);
        }
    }

}
