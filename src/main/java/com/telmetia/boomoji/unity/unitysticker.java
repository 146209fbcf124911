package com.telmetia.boomoji.unity;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Bridge between the app and the Unity plug-in for sticker and photo-booth rendering. The Set*
 * calls hand the current render settings to the plug-in object in the Unity scene, one message per
 * setting, named after the setting. The static methods are the plug-in's calls back, passed on to
 * the registered listener.
 */
public class unitysticker {

    public interface IunitystickerChangedListener {
        void unityReloadData(String stickerPath);

        void margeGifFromNativeReceived(String sticker);

        void margeGifFromNativeError(String sticker);

        void margeDoubleGifFromNativeReceived(String sticker);
    }

    public interface IunityPhotoBoothChangedListener {
        void unityRenderResult(String path, String message);
    }

    /**
     * The game object in the Unity scene that receives the settings.
     */
    static final String PLUGIN_OBJECT = "BooMojiUnityPlugin";

    private static unitysticker munitysticker;
    /**
     * One listener of each kind: each unityclass hands in its own pair, which replaces the one
     * before, so every answer of the plug-in is passed on once.
     */
    private static final List<IunitystickerChangedListener> mStickerListeners = new CopyOnWriteArrayList<>();
    private static final List<IunityPhotoBoothChangedListener> mPhotoBoothListeners = new CopyOnWriteArrayList<>();

    public static synchronized unitysticker getInstance() {
        if (munitysticker == null) {
            munitysticker = new unitysticker();
        }
        return munitysticker;
    }

    private unitysticker() {
    }

    public void addChangeListener(IunitystickerChangedListener listener) {
        mStickerListeners.clear();
        mStickerListeners.add(listener);
    }

    public void addChangeListener(IunityPhotoBoothChangedListener listener) {
        mPhotoBoothListeners.clear();
        mPhotoBoothListeners.add(listener);
    }

    private void send(String setting, String value) {
        Log.i("unitysticker", setting + ": " + value);
        // Unity takes no null argument; an unset value goes as "".
        MyUnityPlayer.UnitySendMessage(PLUGIN_OBJECT, setting, value == null ? "" : value);
    }

    public void SetCurrentRenderGifSaveFolder(String folder) {
        send("SetCurrentRenderGifSaveFolder", folder);
    }

    public void SetCurrentGifBundlePath(String bundlePath) {
        send("SetCurrentGifBundlePath", bundlePath);
    }

    public void SetCurrentGifFrameRate(String frameRate) {
        send("SetCurrentGifFrameRate", frameRate);
    }

    public void SetCurrentGifFrameWidth(String frameWidth) {
        send("SetCurrentGifFrameWidth", frameWidth);
    }

    public void SetCurrentGifFrameHeight(String frameHeight) {
        send("SetCurrentGifFrameHeight", frameHeight);
    }

    public void SetCurrentFeatureSaveBundleFolder(String folder) {
        send("SetCurrentFeatureSaveBundleFolder", folder);
    }

    public void SetCurrentUserInfoFolder(String folder) {
        send("SetCurrentUserInfoFolder", folder);
    }

    public void SetBaseUrl(String baseUrl) {
        send("SetBaseUrl", baseUrl);
    }

    public void SetAppCurrentVersion(String version) {
        send("SetAppCurrentVersion", version);
    }

    public void SetHomeJsonData(String json) {
        send("SetHomeJsonData", json);
    }

    public void SetBooStatus(String status) {
        send("SetBooStatus", status);
    }

    public void SetPhotoBoothOtherJson(String json) {
        send("SetPhotoBoothOtherJson", json);
    }

    /**
     * "0" while the user is in their own home, so Unity does not show another user's home.
     */
    public void SetunityCheckBOtherHomeNow(String state) {
        send("SetunityCheckBOtherHomeNow", state);
    }

    /**
     * The user-info file the character scene reads the user's BooMoji from.
     */
    public void SetMeJson(String userInfoPath) {
        send("SetMeJson", userInfoPath);
    }

    public static void unityReloadData(String stickerPath) {
        for (IunitystickerChangedListener listener : mStickerListeners) {
            listener.unityReloadData(stickerPath);
        }
    }

    public static void margeGifFromNativeReceived(String sticker) {
        for (IunitystickerChangedListener listener : mStickerListeners) {
            listener.margeGifFromNativeReceived(sticker);
        }
    }

    public static void margeGifFromNativeError(String sticker) {
        for (IunitystickerChangedListener listener : mStickerListeners) {
            listener.margeGifFromNativeError(sticker);
        }
    }

    public static void margeDoubleGifFromNativeReceived(String sticker) {
        for (IunitystickerChangedListener listener : mStickerListeners) {
            listener.margeDoubleGifFromNativeReceived(sticker);
        }
    }

    public static void unityRenderResult(String path, String message) {
        for (IunityPhotoBoothChangedListener listener : mPhotoBoothListeners) {
            listener.unityRenderResult(path, message);
        }
    }
}
