/*
 * Routes calls coming from the Unity side into Android screens, and passes a scene name and a
 * record path back through two native methods. Each static method takes string arguments and
 * forwards to one of three static listener slots: the main Unity screen, the greeting-friends
 * screen and the my-home screen. Each add setter fills one slot and replaces any earlier listener.
 * back, unityReloadData and unityFeatureInvariant post a message to a Handler, so their listener
 * runs on that Handler's looper. The other forwarders call their listener directly on the caller's
 * thread. Forwarders written before loadSceneAssetsComplete call the main listener without a null
 * check, while loadSceneAssetsComplete and the ones after it skip a slot that is empty.
 */
package com.telmetia.boomoji.unity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class BooMojiUnityPlus {

    static {
        // The three libraries load once, in this order, when the class initializes. If any is
        // missing, an UnsatisfiedLinkError stops the class from initializing.
        System.loadLibrary("VisageVision");
        System.loadLibrary("BooMojiUnityPlugin");
        System.loadLibrary("VisageAnalyser");
    }

    /**
     * This Handler has no Looper argument, so it binds to the looper of the thread that
     * initializes the class. Codes 0, 3 and 4 map to back, unityReloadData and
     * unityFeaturesInvariant. The listener is not null-checked here.
     */
    private static Handler loveMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mIunityPlusChangedListener.back();
                    break;
                case 3:
                    mIunityPlusChangedListener.unityReloadData();
                    break;
                case 4:
                    mIunityPlusChangedListener.unityFeaturesInvariant();
                    break;
            }
        }
    };

    /**
     * The instance itself holds no state. Every listener slot is static and shared by all callers.
     */
    private static BooMojiUnityPlus mUnityPlus = null;
    private static IunityPlusChangedListener mIunityPlusChangedListener = null;
    private static IgreetingFriendsChangedListener mIgreetingFriendsChangedListener = null;
    private static IunityMyHomeChangedListener mIunityMyHomeChangedListener = null;

    public static BooMojiUnityPlus getInstance() {
        // Locking on the class means concurrent first calls all receive the same instance.
        synchronized (BooMojiUnityPlus.class) {
            if (mUnityPlus == null) {
                mUnityPlus = new BooMojiUnityPlus();
                return mUnityPlus;
            }
            return mUnityPlus;
        }
    }

    /**
     * Both methods are implemented in the native libraries loaded by the static block. They
     * receive the values given to setSenceName and setRecordVideoPath.
     */
    public native void SetCurrentInitSenceName(String senceName);
    public native void SetCurrentRecordVideoPath(String videoPath);

    public void setSenceName(String SenceName) {
       SetCurrentInitSenceName(SenceName);
    }

    public void setRecordVideoPath(String VideoPath) {
        SetCurrentRecordVideoPath(VideoPath);
    }

    /**
     * The data argument is ignored. The call only queues message 0, so the listener's back runs
     * later on the Handler's thread.
     */
    public static void back(String data) {
        Log.e("back", "back");
        loveMessageHandler.sendEmptyMessage(0);
    }

    public static void toast(String message) {
        // This is called directly on the caller's thread with no null check, so a listener must
        // already be registered.
        mIunityPlusChangedListener.unityToast(message);
    }

    public static void setUpComplete(String info) {
        Log.e("setUpComplete", "setUpComplete");
        mIunityPlusChangedListener.setUpComplete(info);
    }

    public static void loadSceneComplete(String sceneName) {
        mIunityPlusChangedListener.loadSceneComplete(sceneName);
    }

    /**
     * This is the lowercase variant: it ignores data and queues message 3. UnityReloadData below
     * instead passes its folder path straight to UnityReloadDataWithPath.
     */
    public static void unityReloadData(String data) {
        Log.e("unityReloadData", "unityReloadData");
        loveMessageHandler.sendEmptyMessage(3);
    }

    public static void unityFeatureInvariant(String data) {
        Log.e("setUpComplete", "setUpComplete");
        // This queues message 4, which leads to unityFeaturesInvariant. The data argument is not
        // passed on.
        loveMessageHandler.sendEmptyMessage(4);
    }

    public static void UnityReloadData(String folderPath) {
        Log.i("UnityReloadData::", folderPath);
        mIunityPlusChangedListener.UnityReloadDataWithPath(folderPath);
    }


    public static void UnityAvatatPath(String avatatPath) {
        Log.i("UnityAvatatPath::", avatatPath);
        mIunityPlusChangedListener.UnityAvatatDataWithPath(avatatPath);
    }

    public static void ShareToMore(String strpath) {
        Log.i("unityshare", strpath);
        mIunityPlusChangedListener.ShareToMore(strpath);
    }

    public static void showRecordButton(String strpath) {
        // The strpath argument is ignored here. The record button forwarders below and the pause
        // and resume forwarders also pass no argument on.
        Log.i("startRecordingVideo", "startRecordingVideo");
        mIunityPlusChangedListener.showRecordButton();
    }

    public static void pauseRecordingVideo(String strpath) {
        Log.i("pauseRecordingVideo", "pauseRecordingVideo");
        mIunityPlusChangedListener.pauseRecording();
    }

    public static void resumRecordingVideo(String strpath) {
        Log.i("resumRecordingVideo", "resumRecordingVideo");
        mIunityPlusChangedListener.resumRecording();
    }

    public static void stopRecordButton(String strpath) {
        Log.i("endRecordingVideo", "endRecordingVideo");
        mIunityPlusChangedListener.stopRecordButton();
    }

    public static void saveVideo(String strpath) {
        // This forwards the path unchanged to the main listener's SaveVideo.
        mIunityPlusChangedListener.SaveVideo(strpath);
    }

    public static void switchFlashLight(String value){
        mIunityPlusChangedListener.SwitchFlashLight(value);
    }

    public  static void UnityGifCount(String count){
        mIunityPlusChangedListener.UnityGifCounts(count);
    }
    public  static  void UnityDowndataStatus(String status){
        // The main listener receives the download status here. MyHomeDownStatus sends the same
        // kind of call to the my-home listener instead.
        mIunityPlusChangedListener.UnityDownStatus(status);
    }
    public static  void UnityGifMainfest(String mainfest){
        mIunityPlusChangedListener.UnityGifMainfestJson(mainfest);
    }
    public  static void UnityTakePhotePath(String photePath){
        mIunityPlusChangedListener.UnityTakePhotePaths(photePath);
    }
    public static void UnityDownloadProcess(String process){
        mIunityPlusChangedListener.UnityDownloadingProcess(process);
    }
    public static void UnityScenarioName(String scenarioName){
        mIunityPlusChangedListener.UnityCurrentScenarioName(scenarioName);
    }
    public static void UnityDialogCallback(String type){
        mIunityPlusChangedListener.UnityDialogCallbackType(type);
    }
    /**
     * Unity has loaded the scene's models and assets. The loading view that unityclass.SetLoadScene
     * put on the player for that scene goes away, then every registered listener hears it. Unlike the older forwarders these
     * check for a listener, since screens clear theirs when they close.
     */
    public static void loadSceneAssetsComplete(String sceneName) {
        Log.i("loadSceneAssetsComplete", sceneName);
        unityclass unity = unityclass.getMunityclass();
        // The loading view is removed before any listener hears of the completion, so listeners
        // already see the uncovered player.
        if (unity != null && unity.getUnityView() != null) {
            unity.getUnityView().removeLoadingView(sceneName);
        }
        // Each slot is checked separately, so all registered screens hear the same scene name, and
        // any that are empty are skipped.
        if (mIunityPlusChangedListener != null) {
            mIunityPlusChangedListener.loadSceneAssetsComplete(sceneName);
        }
        if (mIgreetingFriendsChangedListener != null) {
            mIgreetingFriendsChangedListener.loadSceneAssetsComplete(sceneName);
        }
        if (mIunityMyHomeChangedListener != null) {
            mIunityMyHomeChangedListener.loadSceneAssetsComplete(sceneName);
        }
    }

    public static void unityFeatureItemLock(String itemName) {
        // From here on, each forwarder checks its slot first, so a call that arrives after a
        // screen cleared its listener is dropped.
        if (mIunityPlusChangedListener != null) {
            mIunityPlusChangedListener.unityFeatureItemLock(itemName);
        }
    }

    public static void UnityCallbacFeatureChanged(String feature, String value) {
        if (mIunityPlusChangedListener != null) {
            mIunityPlusChangedListener.UnityCallbacFeatureChanged(feature, value);
        }
    }

    public static void UnityCallNativeAddPage(String type) {
        if (mIunityPlusChangedListener != null) {
            mIunityPlusChangedListener.UnityCallNativeAddPage(type);
        }
    }

    /**
     * Greeting playback events go only to the greeting-friends slot and never reach the main
     * listener.
     */
    public static void unityGreetPlayNext(String name) {
        if (mIgreetingFriendsChangedListener != null) {
            mIgreetingFriendsChangedListener.unityGreetPlayNext(name);
        }
    }

    public static void GreetPlayFinish(String name) {
        if (mIgreetingFriendsChangedListener != null) {
            mIgreetingFriendsChangedListener.GreetPlayFinish(name);
        }
    }

    /**
     * The methods below this point all forward to the my-home slot only.
     */
    public static void unityShowCurrentSceneSuccess(String name) {
        if (mIunityMyHomeChangedListener != null) {
            mIunityMyHomeChangedListener.unityShowCurrentSceneSuccess(name);
        }
    }

    public static void unityCanNotAddHomeSticker(String sticker) {
        if (mIunityMyHomeChangedListener != null) {
            mIunityMyHomeChangedListener.unityCanNotAddHomeSticker(sticker);
        }
    }

    public static void unityMyHomePhotoSaveDone(String photoPath) {
        if (mIunityMyHomeChangedListener != null) {
            mIunityMyHomeChangedListener.unityMyHomePhotoSaveDone(photoPath);
        }
    }

    public static void unitySenderMyhomeJsonConfig(String json) {
        if (mIunityMyHomeChangedListener != null) {
            mIunityMyHomeChangedListener.unitySenderMyhomeJsonConfig(json);
        }
    }

    public static void MyHomeDownStatus(String status) {
        // This reuses the my-home listener's UnityDownStatus name. The main listener's method of
        // the same name is reached only through UnityDowndataStatus.
        if (mIunityMyHomeChangedListener != null) {
            mIunityMyHomeChangedListener.UnityDownStatus(status);
        }
    }

    public static void MyHomeDownloadProcess(String process) {
        // The my-home counterpart of UnityDownloadProcess, delivered to the my-home listener
        // instead of the main one.
        if (mIunityMyHomeChangedListener != null) {
            mIunityMyHomeChangedListener.UnityDownloadingProcess(process);
        }
    }

    public static void VrFilmRecordDoneCallback(String filmPath) {
        // Forwards the path of the finished film to the my-home listener.
        if (mIunityMyHomeChangedListener != null) {
            mIunityMyHomeChangedListener.VrFilmRecordDoneCallback(filmPath);
        }
    }

    public static void unityMyhomeIsChange(String state) {
        if (mIunityMyHomeChangedListener != null) {
            mIunityMyHomeChangedListener.unityMyhomeIsChange(state);
        }
    }

    public static void unityAddStickerSuccess(String value) {
        if (mIunityMyHomeChangedListener != null) {
            mIunityMyHomeChangedListener.unityAddStickerSuccess(value);
        }
    }

    public static void unityDelStickerName(String value) {
        if (mIunityMyHomeChangedListener != null) {
            mIunityMyHomeChangedListener.unityDelStickerName(value);
        }
    }

    public void addChangeListener(IunityPlusChangedListener listener) {
        // Holds one main listener: a new call replaces the old one, and null clears it. Forwarders
        // without a null check then fail when called.
        mIunityPlusChangedListener = listener;
    }

    /**
     * Like addChangeListener: one listener at a time, null clears it.
     */
    public void addgreetingFrendsChangedListener(IgreetingFriendsChangedListener listener) {
        mIgreetingFriendsChangedListener = listener;
    }

    /**
     * Holds one my-home listener: a new call replaces the old one, and null clears it.
     */
    public void addMyHomeChangeListener(IunityMyHomeChangedListener listener) {
        mIunityMyHomeChangedListener = listener;
    }

    /**
     * Implemented by the main Unity screen. Most of its methods mirror one static forwarder above.
     */
    public interface IunityPlusChangedListener {
        void setUpComplete(String info);

        void back();

        void unityToast(String message);

        void unityReloadData();

        void unityFeaturesInvariant();

        void loadSceneComplete(String sceneName);

        void UnityReloadDataWithPath(String folderPath);

        void UnityAvatatDataWithPath(String avatatPath);

        void ShareToMore(String sharepath);

        void showRecordButton();

        void stopRecordButton();

        void pauseRecording();

        void resumRecording();

        void SaveVideo(String VideoPath);

        void SwitchFlashLight(String flashlight);


        void UnityGifCounts(String gifnamecount);
        void UnityDownStatus(String status);
        void UnityGifMainfestJson(String mainfest);
        void UnityTakePhotePaths(String photepath);
        /*Unity下载进度*/
        void UnityDownloadingProcess(String process);
        /*当前的场景名称*/
        void UnityCurrentScenarioName(String scenarioaName);
        /*UnityDialog的回调*/
        void UnityDialogCallbackType(String type);

        /*场景模型和资源加载完毕*/
        void loadSceneAssetsComplete(String sceneName);

        void unityFeatureItemLock(String itemName);

        void UnityCallbacFeatureChanged(String feature, String value);

        void UnityCallNativeAddPage(String type);
    }

    /**
     * Implemented by the greeting-friends screen. It receives only scene-loaded and greeting
     * playback events.
     */
    public interface IgreetingFriendsChangedListener {
        void loadSceneAssetsComplete(String sceneName);

        void unityGreetPlayNext(String name);

        void GreetPlayFinish(String name);
    }

    /**
     * Implemented by the my-home screen. Its download methods share names with the main interface
     * but are fed by the MyHome forwarders.
     */
    public interface IunityMyHomeChangedListener {
        void unityShowCurrentSceneSuccess(String name);

        void unityCanNotAddHomeSticker(String canNotAddHomeSticker);

        void unityMyHomePhotoSaveDone(String photoPath);

        void unitySenderMyhomeJsonConfig(String json);

        void UnityDownStatus(String state);

        void UnityDownloadingProcess(String process);

        void VrFilmRecordDoneCallback(String filmPath);

        void loadSceneAssetsComplete(String sceneName);

        void unityMyhomeIsChange(String state);

        void unityAddStickerSuccess(String value);

        void unityDelStickerName(String value);
    }
}
