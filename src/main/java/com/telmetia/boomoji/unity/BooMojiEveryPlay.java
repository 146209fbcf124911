/*
 * Records the screen with microphone audio through the Everyplay SDK and hands one EventListener
 * the path of a finished MP4. It is a lazily created singleton, and initEvery must run before
 * recording. That call sets the session folder under the external cache, creates an MP4Muxer that
 * reports back to this object, and configures Everyplay for audio-only face cam with no preview.
 * startRecord starts recording only after onEveryplayReadyForRecording has set isready. When
 * Everyplay reports the recording stopped, a delayed background task looks for the screen video
 * and microphone files in the session folder. It then either reports the video alone or muxes both
 * files and reports the result through onSuccess or onFailed.
 */
package com.telmetia.boomoji.unity;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.utils.generalutils.RxUtil;
import com.everyplay.Everyplay.Everyplay;
import com.everyplay.Everyplay.IEveryplayListener;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class BooMojiEveryPlay implements IEveryplayListener, MP4Muxer.EventListener {

    private static final String TAG = "RecorderDelegate";

    private static final String CLIENT_ID = "YOUR_EVERYPLAY_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_EVERYPLAY_CLIENT_SECRET";
    private static final String REDIRECT_URI = "https://m.everyplay.com/auth";

    private static final String EVERY_PLAY_SESSION_FILE_NAME = "sessions";

    private static final String VIDEO_SOURCE_FILE_NAME = "screen-0.mp4";
    private static final String AUDIO_SOURCE_FILE_NAME = "microphone-0.m4a";

    private MP4Muxer mMP4Muxer;

    private Activity mContext = null;

    private String baseFileDir;

    private EventListener mEventListener;

    /**
     * This Handler has no Looper argument, so it binds to the looper of the thread that builds
     * this object, which is the thread that first calls getInstance. startRecord uses message 3.
     */
    private Handler loveMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    String watermarkPath = Environment.getExternalStorageDirectory() +
                            mContext.getResources().getString(R.string.BooMoji) + "temp.mp4";
                    break;
                case 3:
                    // The check stops a second queued start from restarting a recording that is
                    // already running.
                    if (!Everyplay.isRecording()){
                        Everyplay.startRecording();
                        Log.e(TAG, "handleMessage: +everyplay_Start");
                    }
                    break;
            }
        }
    };

    /**
     * MP4Muxer calls this on the thread that ran the mux. The forward is wrapped in
     * RxUtil.doOnMain, and the listener is null-checked because it may never have been set.
     */
    @Override
    public void onSuccess(final String finalPath) {

        Log.e("RecorderDelegate", "setunityvideopath");
        RxUtil.doOnMain(new Runnable() {
            @Override
            public void run() {
                if(mEventListener != null) {
                    mEventListener.onRecorderStoped(finalPath);
                }
            }
        });
    }

    @Override
    public void onFailed() {
        RxUtil.doOnMain(new Runnable() {
            @Override
            public void run() {
                if(mEventListener != null) {
                    mEventListener.onRecorderFailed();
                }
            }
        });
    }

    private static BooMojiEveryPlay mboo_everyplay = null;
    /**
     * startRecord sets this even when Everyplay is not ready, and only endRecord clears it.
     */
    private boolean isstart = false;

    /**
     * onEveryplayReadyForRecording writes this: true for status 1, false for any other status.
     */
    public boolean isready = false;

    /**
     * The instance is created on the first call and returned on every later call. All of its state
     * lives in that one object.
     */
    public static BooMojiEveryPlay getInstance() {
        if (mboo_everyplay == null) {
            mboo_everyplay = new BooMojiEveryPlay();
        }
        return mboo_everyplay;
    }

    public void requestRecordingPermission(boolean isAudioSupport) {
        // Face-cam permission is requested only when audio is supported. The result arrives in
        // onEveryplayFaceCamRecordingPermission.
        if (isAudioSupport) {
            Everyplay.FaceCam.requestRecordingPermission();
        }
    }

    public void initEvery(Activity context) {
        // Only the first call does anything, because later calls find mContext already set and
        // ignore their Activity. For example, the session folder becomes the external cache path
        // followed by "/sessions".
        if (mContext == null) {
            mContext = context;
            baseFileDir = context.getExternalCacheDir() + File.separator +
                    EVERY_PLAY_SESSION_FILE_NAME;
            mMP4Muxer = new MP4Muxer();
            mMP4Muxer.setEventListener(this);
            Everyplay.configureEveryplay(CLIENT_ID, CLIENT_SECRET, REDIRECT_URI);
            // Passing this as the listener routes every onEveryplay callback below back into this
            // object.
            Everyplay.initEveryplay(this, mContext);
            Everyplay.FaceCam.setPreviewVisible(false);
            Everyplay.FaceCam.setAudioOnly(true);
        }
    }


    public void onResume() {
        Everyplay.resumeRecording();
    }

    public void onPause() {
        Everyplay.pauseRecording();
    }

    /**
     * 压制最终视频
     */
    private void muxerFinalVideo() {

        // The 500 ms timer runs the file search and the mux on an RxJava background thread, not on
        // the thread that delivered the stop callback.
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        final String videoPath = getVideoSourceFilePath();

                        String audioPath = getAudioSourceFilePath();

                        // With no video file, onRecorderFailed is called.
                        if (videoPath == null) {
                            Log.e(TAG, "NOT video");
                            onFailed();
                            return;
                        }

                        //if no video there is no need to continue
                        if (new File(videoPath).length() <= 0) {
                            onFailed();
                            return;
                        }

                        // This branch only logs. The audio decision below depends solely on
                        // whether the microphone file was found.
                        if (Everyplay.isRecordingSupported()){
                            Log.e(TAG, "NOT audio true");
                        } else {
                            Log.e(TAG, "NOT audio false");
                        }
                        //如果 audio 不存在
                        if (audioPath == null) {
                            // With no microphone file, the raw screen video path is reported as
                            // the final result and no mux happens.
                            RxUtil.doOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    if(mEventListener != null) {
                                        mEventListener.onRecorderStoped(videoPath);
                                    }
                                }
                            });
                        } else {
                            // The output path is fixed, so each recording overwrites the previous
                            // temp.mp4.
                            String outputPath = new File(Environment.getExternalStorageDirectory().
                                    getPath()+"/Android/data/com.telmetia.boomoji/", "temp.mp4").getAbsolutePath();
                            File file = new File(outputPath);
                            // Any previous output is deleted first so that MediaMuxer writes a
                            // fresh file at the same path.
                            if (file.isFile()&&file.exists()) file.delete();
                            Log.e(TAG, "video path: " + videoPath + ", audio path: " + audioPath +
                                    ", output path: " + outputPath);
                            // The mux runs synchronously on this background thread. It finishes in
                            // onSuccess or onFailed above.
                            mMP4Muxer.muxerFinalVideo(videoPath, audioPath, outputPath);
                        }
                    }
                });

    }


    /**
     * When isready is false, nothing is queued, and nothing starts later when readiness arrives
     * either. The caller must call again.
     */
    public void startRecord() {
        isstart =true;
        Log.e(TAG, "isstart:" + isstart);
       if (isready){
           Log.e(TAG, "Everyplay.isRecording:" + Everyplay.isRecording());
           // This sends message 3 to loveMessageHandler after 30 ms. Recording begins on that
           // handler's thread.
           loveMessageHandler.sendEmptyMessageDelayed(3,30);
       }
    }

    public boolean isstart(){
        return isstart;
    }

    /**
     * Everyplay is stopped without checking state. Producing the output continues in
     * onEveryplayRecordingStopped.
     */
    public void endRecord() {
            Log.e(TAG, "handleMessage: +everyplay_Stop");
            Everyplay.stopRecording();
            isstart =false;
    }

    public void resumeRecord() {
        Everyplay.resumeRecording();
    }

    public void pauseRecord() {
        Everyplay.pauseRecording();
    }



    @Override
    public void onEveryplayShown() {
        Log.e("onEveryplayShown", "onEveryplayShown");
    }

    @Override
    public void onEveryplayHidden() {
        Log.e("onEveryplayHidden", "onEveryplayHidden");
    }

    @Override
    public void onEveryplayReadyForRecording(int status) {
        // Status 1 starts the face-cam session and marks the recorder ready for startRecord.
        if (status == 1) {
            Everyplay.FaceCam.startSession();
            isready = true;
            Log.e(TAG, "Permission 成功");
        }else {
            isready = false;
        }
    }

    @Override
    public void onEveryplayRecordingStarted() {
        Log.e("sss", "onEveryplayRecordingStarted");
        if(mEventListener != null) {
            mEventListener.onRecorderStarted();
        }
    }

    /**
     * This is the entry point for producing the output: it schedules the delayed file search and
     * mux.
     */
    @Override
    public void onEveryplayRecordingStopped() {
        Log.e("sss", "onEveryplayRecordingStopped");
        muxerFinalVideo();
    }

    @Override
    public void onEveryplayFaceCamSessionStarted() {
        Log.e("sss", "onEveryplayFaceCamSessionStarted");
    }

    @Override
    public void onEveryplayFaceCamRecordingPermission(int status) {
        if (Everyplay.FaceCam.isRecordingPermissionGranted()){
            Everyplay.FaceCam.startSession();
            Log.e(TAG, "Permission 成功");
        }else {
            Log.e(TAG, "Permission 失败");
        }
        Log.e("sss", "onEveryplayFaceCamRecordingPermission");
    }

    public interface EventListener {
        void onRecorderFailed();

        void onRecorderStarted();

        void onRecorderStoped(String path);
    }


    @Override
    public void onEveryplayFaceCamSessionStopped() {
        Log.e("sss", "onEveryplayFaceCamSessionStopped");
    }

    @Override
    public void onEveryplayUploadDidStart(int i) {
        Log.e("sss", "onEveryplayUploadDidStart");
    }

    @Override
    public void onEveryplayUploadDidProgress(int i, double v) {
        Log.e("sss", "onEveryplayUploadDidProgress");
    }

    @Override
    public void onEveryplayUploadDidComplete(int i) {
        Log.e("sss", "onEveryplayUploadDidComplete");
    }

    @Override
    public void onEveryplayThumbnailReadyAtTextureId(int i, int i1) {
        Log.e("sss", "onEveryplayThumbnailReadyAtTextureId");
    }

    @Override
    public void onEveryplayAccountDidChange() {
        Log.e("sss", "onEveryplayAccountDidChange");
    }

    /**
     * 获取录屏时生成的 视频文件路径
     */
    private String getVideoSourceFilePath() {
        File videoSourceFile = findFiles(baseFileDir, VIDEO_SOURCE_FILE_NAME);
        if (videoSourceFile == null || !videoSourceFile.exists()) {
            return null;
        }
        return videoSourceFile.getAbsolutePath();
    }

    /**
     * 获取录屏时生成的 麦克风文件路径
     */
    private String getAudioSourceFilePath() {
        File audioSourceFile = findFiles(baseFileDir, AUDIO_SOURCE_FILE_NAME);
        if (audioSourceFile == null || !audioSourceFile.exists()) {
            return null;
        }
        return audioSourceFile.getAbsolutePath();
    }

    /**
     * 在目录中查找指定文件名的文件
     */
    public File findFiles(String baseDirName, String targetFileName) {
        File baseDir = new File(baseDirName);
        if (!baseDir.exists() || !baseDir.isDirectory()) {
            return null;
        }
        File tempFile;
        File[] files = baseDir.listFiles();
        // A subfolder is searched completely before the remaining entries at this level are
        // examined.
        for (int i = 0; i < files.length; i++) {
            tempFile = files[i];
            if (tempFile.isDirectory()) {
                File temp = findFiles(tempFile.getAbsolutePath(), targetFileName);
                if (temp != null) {
                    return temp;
                }
            } else if (tempFile.isFile()) {
                //筛选出目标文件
                Log.e(TAG, "i= " + i + ", temp file name: " + tempFile.getName() +
                        ", base dir name: " + baseDirName + ", target file name: " + targetFileName);
                if (tempFile.getName().equals(targetFileName)) {
                    return tempFile.getAbsoluteFile();
                }
            }
        }
        return null;
    }

    /**
     * Holds one listener: a new call replaces the old one, and null clears it.
     */
    public void setEventListener(EventListener listener) {
        mEventListener = listener;
    }

    /**
     * Holds one listener, replaced on each call.
     */
    public void addChangeListener(Iboo_everyplayListener listener) {
        mIboo_everyplayListener = listener;
    }
    private Iboo_everyplayListener mIboo_everyplayListener = null;
    public interface Iboo_everyplayListener {

        void scuess();

    }
}
