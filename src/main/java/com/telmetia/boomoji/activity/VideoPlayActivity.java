/*
 * Shows a captured photo (.png) or video (.mp4), whose path arrives as an intent extra, inside a
 * BooMojiVideoEdit that replaces the content view. Share and save both work on a watermarked copy.
 * The first tap has waterMaskFile write that copy under external storage, then share it or save
 * it. Later taps reuse newMaskFile while hasMask is true. Photos are watermarked synchronously,
 * and videos finish through a listener callback. A share counter in LocalData schedules a rating
 * popup 3 s after the second share. onPause stops the video and the start/resume callbacks replay
 * it. Resuming without storage permissions finishes the activity and exits the process.
 */
package com.telmetia.boomoji.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.manager.fabricmanage.FabricManagement;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivity;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.ProviderUtil;
import com.telmetia.boomoji.utils.generalutils.TimeUtil;
import com.telmetia.boomoji.utils.viewutils.ImageVideoWatermaskManager;
import com.telmetia.boomoji.utils.viewutils.ImageWatermarkUtils;
import com.telmetia.boomoji.widget.generalview.CustomPopwindow;
import com.telmetia.boomoji.View.RatePopView;
import com.telmetia.boomoji.View.VideoView.BooMojiVideoEdit;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;

import pub.devrel.easypermissions.EasyPermissions;

public class VideoPlayActivity extends BaseActivity {

    private static final String TAG = "VideoPlayActivity";
    private BooMojiVideoEdit mContentView;
    private Context mContext;
    private RelativeLayout rl_bg;

    private String videoPath;
    private String scenarioName;

    /**
     * Cache of the watermarked copy: waterMaskFile sets both once the file is written, and share
     * and save check both before redoing the work.
     */
    private boolean hasMask;
    private File newMaskFile;

    /**
     * Delay in milliseconds between a qualifying share and the rating popup.
     */
    private final int RATEUS_DISPLAY_LENGHT = 3000;
    private CustomPopwindow mRatePopWindow;

    /**
     * isonpause is set in onPause and cleared at the end of onResume, so replay happens only when
     * returning from a pause.
     */
    private boolean isonpause, isplay;

    /**
     * Non-cancellable spinner shown while a watermarked copy is made; every branch of
     * waterMaskFile dismisses it.
     */
    private KProgressHUD hud;

    /**
     * Checked on every onResume.
     */
    protected String[] storagePermissions = new String[]{

            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        hasMask = false;


        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        // The back key cannot close the spinner, so it stays until waterMaskFile dismisses it.
        hud.setCancellable(false);


        //在这里获取值
        videoPath = getIntent().getStringExtra(Constant.VIDEOPATH);
        // rl_bg is looked up before setContentView swaps the content for mContentView below.
        rl_bg = (RelativeLayout) findViewById(R.id.rl_video_pop_bg);

        // The scenario name labels analytics events and forms part of the output file name; empty
        // or "[default]" becomes "Null".
        scenarioName = BooMojiApplication.getLocalData().getString(LocalData.KEY_SCENARIO_NAME);
        if (scenarioName.equals("") || scenarioName.equals("[default]")) {
            scenarioName = "Null";
        }
        // initContentView creates mContentView, so it must come before setContentView.
        initContentView();
        setContentView(mContentView);

        // The rating popup is built once here but only shown later by showRatePop.
        creatRateUsPop();
    }

    /**
     * 评分视图
     */
    private void creatRateUsPop() {
        // rl_bg is given the alpha2 colour and shown here; the dismiss listener below hides it
        // again.
        rl_bg.setVisibility(View.VISIBLE);
        rl_bg.setBackgroundColor(getResources().getColor(R.color.alpha2));

        RatePopView ratePopView = new RatePopView(this, rl_bg);

        ratePopView.addChangeListener(new RatePopView.IBooMojiRateViewListener() {
            @Override
            public void cancel() {
                // Dismissing fires the OnDismissListener, which hides rl_bg.
                mRatePopWindow.dissmiss();
            }
        });

        mRatePopWindow = new CustomPopwindow.PopupWindowBuilder(mContext)
                .setAnimationStyle(R.style.SettingPopWindowStyle)
                .setView(ratePopView)
                .enableBackgroundDark(false)
                .enableOutsideTouchableDissmiss(false)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rl_bg.setVisibility(View.GONE);

                    }
                })
                .create();
    }

    private void initContentView() {
        mContentView = new BooMojiVideoEdit(VideoPlayActivity.this);
        mContentView.addChangeListener(new BooMojiVideoEdit.IBooChatEditChangedListener() {
            @Override
            public void back() {
                finish();
            }

            @Override
            public void sharePath() {

                // type is the MIME type for the share intent and video_type the extension of the
                // copy; a path ending in neither leaves both empty.
                String type = "";
                String video_type = "";
                if (videoPath.endsWith(".png")) {
                    type = "image/*";
                    video_type = ".png";
                    FabricManagement.getInstance(mContext).addFlurryEvent("share_phote_event", "file_with_scenarioname", scenarioName);
                } else if (videoPath.endsWith(".mp4")) {
                    type = "video/mp4";
                    video_type = ".mp4";
                    FabricManagement.getInstance(mContext).addFlurryEvent("share_video_event", "file_with_scenarioname", scenarioName);

                }
                // Every share attempt counts toward the rating prompt, before the file is shared.
                showRateUsPop();
                // The existing copy is reused only if it is still on disk; otherwise the spinner
                // is shown and waterMaskFile creates and then shares a new one.
                if (hasMask && newMaskFile.exists()) {
                    //已经有水印的文件了
                    showShareIntent(mContext, type, newMaskFile);
                } else {
                    hud.show();
                    waterMaskFile(mContext, type, videoPath, video_type, true);
                }

            }

            @Override
            public void savePath() {

                // Here type is the extension only, since saving passes an empty share type to
                // waterMaskFile.
                String type = "";
                if (videoPath.endsWith(".png")) {
                    type = ".png";
                    FabricManagement.getInstance(mContext).addFlurryEvent("save_phote_event", "file_with_scenarioname", scenarioName);

                } else if (videoPath.endsWith(".mp4")) {
                    type = ".mp4";
                    FabricManagement.getInstance(mContext).addFlurryEvent("save_video_event", "file_with_scenarioname", scenarioName);

                }

                if (hasMask && newMaskFile.exists()) {
                    // Reusing the copy runs the media scan and disables the save button without
                    // rewriting the file.
                    saveFile(mContext, newMaskFile.getPath(), mContext.getResources().getString(R.string.s_common_saved));

                } else {
                    hud.show();
                    waterMaskFile(mContext, "", videoPath, type, false);
                }

            }
        });

        // The extension decides whether the view shows a still image or plays a video.
        if (videoPath.endsWith(".png")) {

            mContentView.showPhote(videoPath);
            FabricManagement.getInstance(mContext).addFlurryEvent("take_phote_event", "take_phote_with_scenarioname", scenarioName);
        } else if (videoPath.endsWith(".mp4")) {

            mContentView.setVideoPath(videoPath);
            FabricManagement.getInstance(mContext).addFlurryEvent("paly_video_event", "paly_video_with_scenarioname", scenarioName);
        }
    }

    //保存文件
    private void saveFile(Context mContext, String path, String success) {
        // A stored device model containing "SM-" goes through DevUtil.scanFileInSamung; every
        // other model uses DevUtil.scanFile on the same path.
        String devicemode = BooMojiApplication.getLocalData().getString(LocalData.KEY_USE_PHONE);
        if (devicemode.contains("SM-")) {
            Log.e(TAG, "saveFile: " + devicemode);
            DevUtil.scanFileInSamung(mContext, path);
        } else {
            DevUtil.scanFile(mContext, path);
        }

        DevUtil.showShortInfo(mContext, success);
        // After a save, the button shows the success drawable and is disabled, so the file is
        // saved at most once per screen.
        mContentView.findViewById(R.id.btn_video_save).setBackground(getResources().getDrawable(R.drawable.downloadsuccess));
        mContentView.findViewById(R.id.btn_video_save).setEnabled(false);
        mContentView.findViewById(R.id.btn_video_save).setClickable(false);

    }

    /**
     * The stored count stops rising at 3, and the popup is scheduled only when the new count is 2.
     * Trace: 0→1 no popup, 1→2 popup after 3 s, 2→3 no popup, and at 3 nothing changes.
     */
    private void showRateUsPop() {

        //获取评分
        int count = BooMojiApplication.getLocalData().getInt(LocalData.KEY_SHARE_COUNT);
        if (count < 3) {
            //只监听3次
            count++;
            BooMojiApplication.getLocalData().setInt(LocalData.KEY_SHARE_COUNT, count);
            //分享次数等于间隔次数，弹出评分窗口，弹窗3秒之后出现评分窗口
            if (count == 2) {
                // This runs 3 s later, so showRatePop checks isFinishing before showing the popup.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //3秒之后需要判断当前Activity是否是存活状态
                        showRatePop();
                    }
                }, RATEUS_DISPLAY_LENGHT);

            }
        }

    }

    /**
     * @param context
     * @param shareType
     * @param strpath
     * @param type
     * @param isShare
     */
    private void waterMaskFile(Context context, String shareType, String strpath, String type, boolean isShare) {
        // The name is the s_boomoji string, an underscore, the scenario name, an underscore and
        // the current time from TimeUtil. For example, scenario "Null" gives
        // "<s_boomoji>_Null_<time>" plus the extension.
        String filename = TimeUtil.getCurrentTime();
        filename = getResources().getString(R.string.s_boomoji) + "_" + scenarioName + "_" + filename;
        // No "/" is added between the storage root, the BooMoji string and the file name, so any
        // separators come from that string resource.
        File dir = new File(Environment.getExternalStorageDirectory() + context.getResources().getString(R.string.BooMoji));

        /**
         * 判断文件夹是否存在,如果不存在则创建文件夹
         */
        if (!dir.exists()) {
            Log.e(TAG, "waterMaskFile:  makedir");
            // mkdirs also creates any missing parent directories.
            dir.mkdirs();
        }
        String str = Environment.getExternalStorageDirectory() + context.getResources().getString(R.string.BooMoji) + filename + type;
        File newFile = new File(str);

        // The watermark is decoded once: photos draw it at the left bottom, and videos use the
        // version built by createWaterMask at offset 0,0.
        Bitmap watermark = BitmapFactory.decodeResource(context.getResources(), R.drawable.watermask);
        Bitmap watermarkVideo = ImageWatermarkUtils.createWaterMask(context, watermark, 0, 0);
        ImageVideoWatermaskManager manger = new ImageVideoWatermaskManager();
        if (strpath.endsWith(".png")) {


            Bitmap src = BitmapFactory.decodeFile(strpath);
            //生成图片，然后转成Bitmap
            Bitmap final_Bitmap = ImageWatermarkUtils.createWaterMaskLeftBottom(context, src, watermark, 0, 0);
            // The photo path is synchronous: write the copy, dismiss the spinner, record the
            // cache, then share or save it, and recycle all three bitmaps last.
            manger.saveBitmap(str, final_Bitmap);
            hud.dismiss();
            newMaskFile = newFile;
            hasMask = true;

            if (isShare) {
                showShareIntent(context, shareType, newFile);
            } else {
                //只保存到本地就够了
                saveFile(context, str, context.getResources().getString(R.string.s_common_saved));
            }
            src.recycle();
            watermark.recycle();
            final_Bitmap.recycle();

        } else if (strpath.endsWith(".mp4")) {
            //生成视频
            Log.e(TAG, "waterMaskFile: CreateVideoWaterMarkgif");
            // The result is handled in waterVideoSuccess below, which repeats the photo steps:
            // dismiss the spinner, record the cache, then share or save.
            manger.CreateVideoWaterMarkgif(watermarkVideo, strpath, str, 0);
            Log.e(TAG, "waterMaskFile: CreateVideoWaterMarkgifENd");
            manger.addChangeListener(new ImageVideoWatermaskManager.ImageVideoWatermaskManagerListener() {
                @Override
                public void saveBitmapSuccess() {

                }

                @Override
                public void waterVideoSuccess() {

                    hud.dismiss();
                    hasMask = true;
                    newMaskFile = newFile;
                    if (isShare) {
                        Log.e(TAG, "waterMaskFile: share");
                        showShareIntent(context, shareType, newFile);
                    } else {
                        //只保存到本地就够了
                        Log.e(TAG, "waterMaskFile: save");
                        saveFile(context, str, context.getResources().getString(R.string.s_common_saved));
                    }
                }
            });

        } else {
            // Any other extension only dismisses the spinner, and no file is written.
            hud.dismiss();
        }

    }

    /**
     * @param context
     * @param shareType
     * @param newFile
     */
    private void showShareIntent(Context context, String shareType, File newFile) {
        Intent share_intent = new Intent(Intent.ACTION_SEND);
        Uri uri;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {

            uri = Uri.fromFile(newFile);

        } else {
            uri = FileProvider.getUriForFile(mContext, ProviderUtil.getFileProviderName(context), newFile);//通过FileProvider创建一个content类型的Uri
        }
        Log.e(TAG, "uri:" + uri);

        share_intent.putExtra(Intent.EXTRA_STREAM, uri);
        share_intent.setType(shareType);//此处可发送多种文件
        // NEW_TASK lets the chooser start from the Context passed in.
        share_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(share_intent, ""));

        // Share and cancel are disabled for 2000 ms after the chooser opens, then re-enabled by
        // the delayed runnable, which blocks repeated taps.
        mContentView.findViewById(R.id.btn_video_share).setEnabled(false);
        mContentView.findViewById(R.id.btn_video_share).setClickable(false);
        mContentView.findViewById(R.id.btn_video_cancel).setEnabled(false);
        mContentView.findViewById(R.id.btn_video_cancel).setClickable(false);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mContentView.findViewById(R.id.btn_video_share).setEnabled(true);
                mContentView.findViewById(R.id.btn_video_share).setClickable(true);

                mContentView.findViewById(R.id.btn_video_cancel).setEnabled(true);
                mContentView.findViewById(R.id.btn_video_cancel).setClickable(true);
            }
        }, 2000);
    }

    /**
     * 弹出评分弹框
     */
    private void showRatePop() {

        //需要保证当前activity没有销毁，就弹出窗口
        if (!((Activity) mContext).isFinishing()) {
            // The popup is centred on this window's decor view.
            mRatePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();


        isonpause = true;


        // Only videos are playing, so photos need nothing stopped.
        if (videoPath.endsWith(".mp4")) {
            mContentView.stopPlayVideo();

            Log.e(TAG, "onPause: stopPlay");
        }

    }

    @Override
    protected void onStart() {
        super.onStart();


        // onStart and onResume both replay when isonpause is set; onResume then clears the flag.
        if (isonpause && videoPath.endsWith(".mp4")) {
            mContentView.playVideo(videoPath);
        }
        Log.e(TAG, "onStart: --");

    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.e(TAG, "onResume: ==---");
        if (isonpause && videoPath.endsWith(".mp4")) {
            mContentView.playVideo(videoPath);
        }
        isonpause = false;


        setStatusBarFit();


        //存储权限
        if (!EasyPermissions.hasPermissions(this, storagePermissions)) {
            //如果没有权限就退出应用
            finish();
            // Without both storage permissions, each resume finishes the activity and then ends
            // the whole process.
            System.exit(0);
        }

    }

    @Override
    public void finish() {
        super.finish();
        // The zero animation IDs turn off the close transition for every finish, including the
        // view's back callback.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // Closes a still-visible rating popup before the view releases its bitmaps via
        // recycBitmap.
        if (null != mRatePopWindow && mRatePopWindow.getPopupWindow().isShowing()) {
            mRatePopWindow.dissmiss();
        }
        mContentView.recycBitmap();
    }


}
