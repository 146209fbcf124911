/*
 * Bridges a game scene and the app through one lazily created singleton. The static adPlay,
 * gameShare and closeactivity methods relay JSON strings to the single listener held in a static
 * field, and the native setters pass JSON the other way. Initializing the class loads two native
 * libraries first.
 */
package com.telmetia.boomoji.unity;

public class unitygame {

    public interface IunityGameListener {
        void palyadPlay(String json);

        void gameShare(String json);

        void closeactivity(String json);
    }

    private static unitygame munitygame;
    /**
     * Static, so the last listener set replaces any earlier one. While it is null, the relayed
     * events are dropped.
     */
    private static IunityGameListener mIunityGameListener = null;

    public static unitygame getInstance() {
        if (munitygame == null) {
            munitygame = new unitygame();
        }
        return munitygame;
    }

    static {
        // Runs once at class initialization, before any native method can be called. VisageVision
        // is loaded before BooMojiUnityPlugin, and a missing library throws UnsatisfiedLinkError.
        System.loadLibrary("VisageVision");
        System.loadLibrary("BooMojiUnityPlugin");
    }

    private unitygame() {
    }

    /**
     * Static, so it can be called without an instance. It forwards to the listener's palyadPlay.
     */
    public static void adPlay(String json) {
        if (mIunityGameListener != null) {
            mIunityGameListener.palyadPlay(json);
        }
    }

    public static void gameShare(String json) {
        if (mIunityGameListener != null) {
            mIunityGameListener.gameShare(json);
        }
    }

    public static void closeactivity(String json) {
        if (mIunityGameListener != null) {
            mIunityGameListener.closeactivity(json);
        }
    }

    //to unity native method
    public native void setgameBundleUrl(String jsonParams);

    public native void setgameFriends(String jsonParams);

    public native void setgameProfile(String jsonParams);

    /**
     * An instance method that writes the static field, so it affects every caller of the static
     * relays.
     */
    public void addChangeListener(IunityGameListener listener) {
        mIunityGameListener = listener;
    }
}
