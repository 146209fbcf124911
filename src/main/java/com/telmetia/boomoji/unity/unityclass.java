/*
 * Wraps a MyUnityPlayer view and drives the Unity content it hosts. Most methods pass a fixed game
 * object name, a method name and an optional string payload to MyUnityPlayer.UnitySendMessage.
 * Construction stores the instance in a static field that getMunityclass returns. It also
 * registers forwarding listeners with the unitysticker singleton, so results coming back from
 * Unity reach whichever listeners were last set through addChangeListener. The folder, URL,
 * version and GIF setters hand their values to unitysticker instead of messaging Unity.
 * SetLoadScene tracks the current scene to decide when to show a loading view, and setStartUnity
 * resumes the player on the main thread after a delay.
 */
package com.telmetia.boomoji.unity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.orhanobut.logger.Logger;

public class unityclass {
    /**
     * SetLoadScene sends these names unchanged as the LoadScene payload. SCENE_CHARACTERSETUP and
     * SCENE_GREETING also make it pass true to addLoadingView; every other name passes false.
     */
    public static final String SCENE_CHARACTERSETUP = "Character Setup";
    public static final String SCENE_GREETING = "Greeting";
    public static final String SCENE_PROFILE_PHOTO = "ProfilePhoto";
    public static final String SCENE_ARCAMERADOUBLE = "ARCameraDouble";
    public static final String SCENE_ARCAMERASINGLE = "ARCameraSingle";
    public static final String SCENE_SEX_SELECTION = "Sex Selection";
    public static final String SCENE_PROFILE_SHOW = "Profile Show";
    public static final String SCENE_FRIENDGREET = "FriendGreet";
    public static final String SCENE_MYHOME = "MyHome";
    public static final String SCENE_HOME = "Home";
    public static final String SCENE_FILM = "Film";
    public static final String SCENE_AR_KUDAN_KOUBLE = "AR Kudan Double";
    public static final String SCENE_GAMESCENE = "GameScene";
    public static final String SCENE_PHOTOBOOTH = "PhotoBooth";
    public static final String SCENE_MEMOJISINGLE = "MemojiSingle";
    public static final String SCENE_MEMOJIDOUBLE = "MemojiDouble";

    /**
     * The three callbacks receive sticker events relayed from unitysticker. unitysticker's
     * double-GIF success is also reported through margeGifFromNativeReceived, so an implementer
     * cannot tell single and double results apart.
     */
    public interface IunityclassChangedListener {
        void unityReloadData(String stickerPath);

        void margeGifFromNativeReceived(String sticker);

        void margeGifFromNativeError(String sticker);
    }

    /**
     * Receives photo booth render results relayed from unitysticker, with path and message passed
     * through unchanged.
     */
    public interface IunityclassPhotoBoothChangedListener {
        void unityRenderResult(String path, String message);
    }

    /**
     * Message code for loveMessageHandler. setStartUnity posts it, and handleMessage acts only on
     * this value.
     */
    private static final int START_UNITY = 0;
    /**
     * Holds the most recently constructed instance; each construction overwrites it. It stays null
     * until the first constructor call.
     */
    private static unityclass munityclass;
    /**
     * The constructor sets this; setUnity only fills it while it is still null. resume,
     * addLoadingView and addView use it without a null check.
     */
    private MyUnityPlayer mUnityPlayer = null;
    /**
     * Static, so a listener set through any instance replaces the one used by all instances. The
     * forwarding listeners read it when an event arrives, and while it is null events are dropped.
     */
    private static IunityclassChangedListener mIunityclassChangedListener;
    private static IunityclassPhotoBoothChangedListener mIunityclassPhotoBoothChangedListener;
    /**
     * Starts empty, so the first SetLoadScene call with any non-empty name shows a loading view.
     */
    private String mCurrentSceneName = "";
    public String mShowSceneName = "";
    public String curretnjson = "";

    /**
     * Returns null until a unityclass has been constructed. After that it returns the last one
     * constructed.
     */
    public static unityclass getMunityclass() {
        return munityclass;
    }

    /**
     * The forwarding listeners read the static fields at call time, so a listener set after
     * construction still receives events. Each construction registers its pair with the
     * unitysticker singleton, which keeps only the latest pair.
     */
    public unityclass(Context _Context, MyUnityPlayer unityPlayer) {
        unitysticker.getInstance();
        mUnityPlayer = unityPlayer;
        munityclass = this;
        // Each of the four forwarding callbacks checks the static listener at call time and only
        // logs and forwards when it is non-null.
        unitysticker.getInstance().addChangeListener(new unitysticker.IunitystickerChangedListener() {
            @Override
            public void unityReloadData(String stickerPath) {
                if (mIunityclassChangedListener != null) {
                    Log.e("path", "unitytest path111:" + stickerPath);
                    mIunityclassChangedListener.unityReloadData(stickerPath);
                }
            }

            @Override
            public void margeGifFromNativeReceived(String sticker) {
                if (mIunityclassChangedListener != null) {
                    Log.e("margeGifFromNativeReceived", "margeGifFromNativeReceived:" + sticker);
                    mIunityclassChangedListener.margeGifFromNativeReceived(sticker);
                }
            }

            @Override
            public void margeGifFromNativeError(String sticker) {
                if (mIunityclassChangedListener != null) {
                    Log.e("margeGifFromNativeError", "margeGifFromNativeError:" + sticker);
                    mIunityclassChangedListener.margeGifFromNativeError(sticker);
                }
            }

            // The double-GIF success is mapped onto the single-GIF margeGifFromNativeReceived
            // callback, because IunityclassChangedListener has no double variant.
            @Override
            public void margeDoubleGifFromNativeReceived(String sticker) {
                if (mIunityclassChangedListener != null) {
                    Log.e("margeDoubleGifFromNativeReceived", "margeDoubleGifFromNativeReceived:" + sticker);
                    mIunityclassChangedListener.margeGifFromNativeReceived(sticker);
                }
            }
        });
        // Same call name as above. The anonymous type picks the photo booth overload of
        // unitysticker.addChangeListener.
        unitysticker.getInstance().addChangeListener(new unitysticker.IunityPhotoBoothChangedListener() {
            @Override
            public void unityRenderResult(String path, String message) {
                if (mIunityclassPhotoBoothChangedListener != null) {
                    mIunityclassPhotoBoothChangedListener.unityRenderResult(path, message);
                }
            }
        });
    }

    /**
     * A player that is already set is kept. When the constructor received a non-null player, a
     * player passed here is ignored.
     */
    public void setUnity(MyUnityPlayer unityPlayer) {
        if (mUnityPlayer == null)
            mUnityPlayer = unityPlayer;
    }

    /**
     * FrameLayout.addView throws IllegalStateException if the player view already has a parent, so
     * the view must be detached before moving it to another layout.
     */
    public void addView(FrameLayout layout) {
        layout.addView(mUnityPlayer);
    }

    /**
     * Posts START_UNITY with a 2000 ms delay. The handler then gives the player window focus,
     * resumes it and requests focus, all on the main thread. Calling this twice queues two
     * messages, and both run.
     */
    public void setStartUnity() {
        loveMessageHandler.sendEmptyMessageDelayed(START_UNITY, 2000);
    }

    public MyUnityPlayer getUnityView() {
        return mUnityPlayer;
    }

    /**
     * setbundlepath and setProfilePhotoBundle send the same MargeGifFromNative message with an
     * empty payload, so this call itself carries no parameters to Unity.
     */
    public void setbundlepath() {
        MyUnityPlayer.UnitySendMessage("StickerRender", "MargeGifFromNative", "");
    }

    public void MargeGameGIFFromNative() {
        MyUnityPlayer.UnitySendMessage("StickerRender", "MargeGameGIFFromNative", "");
    }

    public void setProfilePhotoBundle() {
        MyUnityPlayer.UnitySendMessage("StickerRender", "MargeGifFromNative", "");
    }

    /**
     * The double variants target the "Top bar" object and carry bundlepath as the payload. The
     * single variants target "StickerRender" with an empty payload.
     */
    public void setdoublebundlepath(String bundlepath) {
        MyUnityPlayer.UnitySendMessage("Top bar", "MargeDoubleGifFromNative", bundlepath);
    }

    public void setvideobundlepath() {
        MyUnityPlayer.UnitySendMessage("StickerRender", "Marge1_1MP4FromNative", "");
    }

    /**
     * stopRecordingGif and stopvideorecorder send the same message. stopdoublevideorecorder sends
     * StopRecording to "Top bar" instead.
     */
    public void stopRecordingGif() {
        MyUnityPlayer.UnitySendMessage("StickerRender", "StopRecording", "");
    }

    public void stopRecordingProfilePhoto() {
        MyUnityPlayer.UnitySendMessage("ProfilePhotoRender", "StopRecording", "");
    }

    public void setlowgifbundlepath() {
        MyUnityPlayer.UnitySendMessage("StickerRender", "Marge1_1GIFFromNative", "");
    }

    public void StopIconRender() {
        MyUnityPlayer.UnitySendMessage("home", "StopIconRender", "");
    }

    public void setlowdoublegifbundlepath(String bundlepath) {
        MyUnityPlayer.UnitySendMessage("Top bar", "MargeDouble1_1GIFFromNative", bundlepath);
    }

    public void setvideo16bundlepath() {
        MyUnityPlayer.UnitySendMessage("StickerRender", "Marge16_9MP4FromNative", "");
    }

    public void setdoublevideobundlepath(String bundlepath) {
        MyUnityPlayer.UnitySendMessage("Top bar", "MargeDouble1_1MP4FromNative", bundlepath);
    }

    public void setdoublevideo16bundlepath(String bundlepath) {
        MyUnityPlayer.UnitySendMessage("Top bar", "MargeDouble16_9MP4FromNative", bundlepath);
    }

    public void stopvideorecorder() {
        MyUnityPlayer.UnitySendMessage("StickerRender", "StopRecording", "");
    }

    public void stopdoublevideorecorder() {
        MyUnityPlayer.UnitySendMessage("Top bar", "StopRecording", "");
    }

    /**
     * startRecordVrFilm, StopFilm and clearVrfilm resume the player after messaging FilmComponent.
     * stopRecordVrFilm and ReplayVrFilm do not resume it.
     */
    public void startRecordVrFilm() {
        Log.e("vrfilm", "startRecordVrFilm");
        MyUnityPlayer.UnitySendMessage("FilmComponent", "startRecordVrFilm", "");
        mUnityPlayer.resume();
    }

    public void StopFilm(String status) {
        Log.e("vrfilm", "startRecordVrFilm");
        MyUnityPlayer.UnitySendMessage("FilmComponent", "StopFilm", status);
        mUnityPlayer.resume();
    }

    public void clearVrfilm() {
        Log.e("vrfilm", "clearVrFilm");
        MyUnityPlayer.UnitySendMessage("FilmComponent", "Clear", "");
        mUnityPlayer.resume();
    }

    public void openArcamera() {
        MyUnityPlayer.UnitySendMessage("Scenario Player", "startARTrackingNow", "");
    }


    public void stopRecordVrFilm() {
        Log.e("vrfilm", "stopRecordVrFilm");
        MyUnityPlayer.UnitySendMessage("FilmComponent", "stopRecordVrFilm", "");
    }

    /**
     * Sends the same message as StopFilm("1"), but without resuming the player.
     */
    public void ReplayVrFilm() {
        Log.e("vrfilm", "stopRecordVrFilm");
        MyUnityPlayer.UnitySendMessage("FilmComponent", "StopFilm", "1");
    }

    public void setRenderPhotoBooth(String json) {
        MyUnityPlayer.UnitySendMessage("PhotoBoothRender", "NativeRenderTextue", json);
    }

    public void stopRenderPhotoBooth() {
        MyUnityPlayer.UnitySendMessage("PhotoBoothRender", "StopPhotoBoothTextueRender", "");
    }

    public void CharacterIsChange() {
        MyUnityPlayer.UnitySendMessage("home", "CharacterIsChange", "");
    }

    /**
     * These Set... methods only store values in unitysticker; nothing is sent to Unity from here.
     */
    public void SetCurrentRenderGifSaveFolder(String currentRenderGifSaveFolder) {
        unitysticker.getInstance().SetCurrentRenderGifSaveFolder(currentRenderGifSaveFolder);
    }

    public void SetCurrentGifBundlePath(String currentGifBundlePath) {
        unitysticker.getInstance().SetCurrentGifBundlePath(currentGifBundlePath);
    }

    public void SetCurrentGifFrameRate(String currentGifFrameRate) {
        unitysticker.getInstance().SetCurrentGifFrameRate(currentGifFrameRate);
    }

    public void SetCurrentGifFrameWidth(String currentGifFrameWidth) {
        unitysticker.getInstance().SetCurrentGifFrameWidth(currentGifFrameWidth);
    }

    public void SetCurrentGifFrameHeight(String currentGifFrameHeight) {
        unitysticker.getInstance().SetCurrentGifFrameHeight(currentGifFrameHeight);
    }

    public void SetCurrentFeatureSaveBundleFolder(String currentPhotoBundleFolder) {
        Log.e("unityclass", "SetCurrentGifBundlePath: " + currentPhotoBundleFolder);
        unitysticker.getInstance().SetCurrentFeatureSaveBundleFolder(currentPhotoBundleFolder);
    }

    public void SetCurrentUserInfoFolder(String currentUserInfoFolder) {
        Log.e("unityclass", "SetCurrentUserInfoFolder: " + currentUserInfoFolder);
        unitysticker.getInstance().SetCurrentUserInfoFolder(currentUserInfoFolder);
    }

    public void SetBaseUrl(String baseUrl) {
        Log.e("unityclass", "SetBaseUrl: " + baseUrl);
        unitysticker.getInstance().SetBaseUrl(baseUrl);
    }

    public void SetAppCurrentVersion(String currentVersion) {
        Log.e("unityclass", "SetAppCurrentVersion: " + currentVersion);
        unitysticker.getInstance().SetAppCurrentVersion(currentVersion);
    }

    public void SetMyHomejsonData(String json) {
        Logger.d("==greeting== json -homeData=000home json" + json);
        unitysticker.getInstance().SetHomeJsonData(json);
    }

    public void SetBooStatus(String status) {
        Log.e("unityclass", "SetBooStatus: " + status);
        unitysticker.getInstance().SetBooStatus(status);
    }

    /**
     * Shows a loading view only when the name differs from the previous call. For example, calling
     * SetLoadScene("Home") twice adds a loading view with false the first time and skips it the
     * second, but both calls still send LoadScene and resume the player. A null Scenename throws
     * NullPointerException at equals.
     */
    public void SetLoadScene(String Scenename) {
        Log.e("SetLoadScene", "Scenename:" + Scenename + " mCurrentSceneName:" + mCurrentSceneName);

        if (!Scenename.equals(mCurrentSceneName)) {
            if (Scenename.equals(SCENE_CHARACTERSETUP) || Scenename.equals(SCENE_GREETING)) {
                mUnityPlayer.addLoadingView(true, Scenename);
            } else {
                mUnityPlayer.addLoadingView(false, Scenename);
            }
        }
        // Updated before the message is sent, so getCurrentSceneName reports the requested scene
        // as soon as this method runs.
        mCurrentSceneName = Scenename;
        Log.e("MyUnityPlayer", "SetLoadScene：" + Scenename);
        MyUnityPlayer.UnitySendMessage("home", "LoadScene", Scenename);
        mUnityPlayer.resume();
    }

    public String getCurrentSceneName() {
        return mCurrentSceneName;
    }

    public void ExitGreetScene() {
        MyUnityPlayer.UnitySendMessage("GreetingComponent", "NativeExitGreetScene", "");
    }

    public void ExitFriendGreetScene() {
        MyUnityPlayer.UnitySendMessage("FriendGreetComponent", "NativeExitFriendGreetScene", "");
    }

    public void ReplayFriendGreet() {
        MyUnityPlayer.UnitySendMessage("FriendGreetComponent", "NativeReplayGreet", "");
    }

    public void SendGreetingRecord(String data) {
        MyUnityPlayer.UnitySendMessage("GreetingComponent", "NativePrepareRecord", data);
    }


    /**
     * A null or empty audioPath becomes "" so the payload always carries an audioPath key;
     * fastjson leaves null values out when serializing. For example, ("a.gif", null) sends
     * animPath a.gif and audioPath "".
     */
    public void SendSelectGreetingItem(String gifPath, String audioPath) {
        if (audioPath == null || audioPath.length() <= 0) {
            audioPath = "";
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("animPath", gifPath);
        jsonObject.put("audioPath", audioPath);
        MyUnityPlayer.UnitySendMessage("GreetingComponent", "NativeSelectGreetingItem", jsonObject.toJSONString());
    }

    public void SendGreetingTip(String tip) {
        // A null tip is dropped without any message, while an empty string is still sent.
        if (tip != null) {
            MyUnityPlayer.UnitySendMessage("GreetingComponent", "NativeSetGreetingTip", tip);
        }
    }

    public void setTorchOn(String data) {
        MyUnityPlayer.UnitySendMessage("UI", "setTorchOn", data);
    }


    public void SendGreetingReRecord() {
        MyUnityPlayer.UnitySendMessage("GreetingComponent", "NativeReRecord", "");
    }

    public void SendShareGreeting() {
        MyUnityPlayer.UnitySendMessage("GreetingComponent", "NativeShareGreeting", "");
    }

    /**
     * Unlike SendSelectGreetingItem, audioPath is not normalized here, so a null value leaves the
     * audioPath key out of the payload.
     */
    public void SendEditGreeting(String gifPath, String audioPath) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("animPath", gifPath);
        jsonObject.put("audioPath", audioPath);
        MyUnityPlayer.UnitySendMessage("GreetingComponent", "NativeEditGreeting", jsonObject.toJSONString());
    }

    public void SendGreetFinish() {
        MyUnityPlayer.UnitySendMessage("GreetingComponent", "NativeSendGreetFinish", "");
    }

    /**
     * Sends NativeSendGreetFinish to FriendGreetComponent. SendFriendsGreetMessageAnim sends the
     * same method name to MyhomeComponent.
     */
    public void SendGreetMessageAnim() {
        LogUtil.e("---------------------------sss");
        MyUnityPlayer.UnitySendMessage("FriendGreetComponent", "NativeSendGreetFinish", "");
    }

    public void SendFriendsGreetMessageAnim() {
        LogUtil.e("---------------------------sss");
        MyUnityPlayer.UnitySendMessage("MyhomeComponent", "NativeSendGreetFinish", "");
    }


    public void CloseGreeting() {
        MyUnityPlayer.UnitySendMessage("GreetingComponent", "NativeBackSelectGreet", "");
    }

    public void Resume() {
        mUnityPlayer.resume();
    }

    public void ChangeFeatureWithJson(String jsonParams) {
        Log.e("unityclass", "ChangeFeatureWithJson: " + jsonParams);
        MyUnityPlayer.UnitySendMessage("CharacterSetup", "ChangeFeatureWithJson", jsonParams);
    }

    public void ChangeFeatureColorJson(String jsonParams) {
        Log.e("unityclass", "ChangeFeatureWithJson: " + jsonParams);
        MyUnityPlayer.UnitySendMessage("CharacterSetup", "ChangeFeatureColorJson", jsonParams);
    }

    public void ChangeFeatureView(String jsonParams) {
        MyUnityPlayer.UnitySendMessage("CharacterSetup", "ChangeFeatureView", jsonParams);
    }

    /**
     * Declared native, so calls go through JNI and throw UnsatisfiedLinkError unless a loaded
     * library provides this symbol.
     */
    public native void SetPhotoBoothOtherJson(String other);

    public void ForceReleaseNatCam() {
        // call release nat cam
        MyUnityPlayer.UnitySendMessage("Faceunity Worker", "ForceReleaseNatCam", "");
    }

    public void AddEffectWithName(String effectName) {
        MyUnityPlayer.UnitySendMessage("Scenario Player", "AddEffectWithName", effectName);
    }

    public void SwitchCamera() {
        // call switch
        MyUnityPlayer.UnitySendMessage("Scenario Player", "SwitchCamera", "");
    }

    public void SwitchCameraDouble() {
        // call switch
        MyUnityPlayer.UnitySendMessage("DoubleScenario Player", "SwitchCamera", "");
    }

    /**
     * When playstatus is false the payload is the empty object {}, so Unity receives no status
     * key. When it is true the payload is {"status":"played"}.
     */
    public void SendGameAdPlayState(boolean playstatus) {
        JSONObject jsonObject = new JSONObject();
        if (playstatus) {
            jsonObject.put("status", "played");
        }
        MyUnityPlayer.UnitySendMessage("JumpHome", "onAdPlay", jsonObject.toJSONString());
    }

    /**
     * Same shape as SendGameAdPlayState: {"status":"shared"} when sharestatus is true, otherwise
     * {}.
     */
    public void SendGameShareState(boolean sharestatus) {
        JSONObject jsonObject = new JSONObject();
        if (sharestatus) {
            jsonObject.put("status", "shared");
        }
        MyUnityPlayer.UnitySendMessage("JumpHome", "onGameShare", jsonObject.toJSONString());
    }

    public void DoubleAddEffectWithName(String effectName) {
        MyUnityPlayer.UnitySendMessage("DoubleScenario Player", "AddEffectWithName", effectName);
    }

    /**
     * Overload resolution picks the slot by listener type. Each call replaces the previous static
     * listener for all instances, and passing null stops forwarding.
     */
    public void addChangeListener(IunityclassChangedListener listener) {
        mIunityclassChangedListener = listener;
    }

    public void addChangeListener(IunityclassPhotoBoothChangedListener listener) {
        mIunityclassPhotoBoothChangedListener = listener;
    }

    /**
     * Bound to the main looper, so the delayed START_UNITY work touches the player on the UI
     * thread whichever thread called setStartUnity.
     */
    private Handler loveMessageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == START_UNITY) {
                mUnityPlayer.windowFocusChanged(true);
                mUnityPlayer.resume();
                mUnityPlayer.requestFocus();
            }
        }
    };
}
