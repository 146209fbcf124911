/*
 * Runs one rewarded video per call. If the SDK is not yet initialized it initializes it first,
 * then loads the fixed placement and plays it as soon as it loads. Every stage reports to the
 * caller's listener. A failure at init or at load ends the chain with no further callback, so the
 * listener never hears playadstart or playadend.
 */
package com.telmetia.boomoji.advertisement;

import android.content.Context;
import android.util.Log;

import com.vungle.warren.Vungle;

/**
 * Plays one rewarded video through the Vungle SDK: starts the SDK the first time, loads an ad and
 * plays it, reporting each step to the listener. A listener gets playadend(true) only for an ad
 * watched to the end.
 */
public class vungleClass {
    private static final String TAG = "vungleClass";
    private static final String APP_ID = "boomoji_vungle_app_id";
    private static final String PLACEMENT_ID = "boomoji_rewarded";

    private static vungleClass instance;
    private final Context context;

    public interface IvungleClassChangedListener {
        void initSDK(boolean scuess, String errmsg);

        void loadad(boolean scuess, String errmsg);

        void playadstart();

        void playadend(boolean type);
    }

    private vungleClass(Context context) {
        // Keeping the application context, not the caller's, lets the static singleton hold it
        // without keeping an activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized vungleClass newInstance(Context context) {
        if (instance == null) {
            instance = new vungleClass(context);
        }
        return instance;
    }

    public void PlayVungle(final IvungleClassChangedListener listener) {
        // An already initialized SDK skips the init step, so a listener gets initSDK only when
        // this call had to start the SDK.
        if (Vungle.isInitialized()) {
            loadAndPlay(listener);
            return;
        }
        Vungle.init(APP_ID, context, new Vungle.InitCallback() {
            @Override
            public void onSuccess() {
                listener.initSDK(true, "");
                loadAndPlay(listener);
            }

            @Override
            public void onError(String reason) {
                Log.e(TAG, "init failed: " + reason);
                listener.initSDK(false, reason);
            }
        });
    }

    private void loadAndPlay(final IvungleClassChangedListener listener) {
        Vungle.loadAd(PLACEMENT_ID, new Vungle.LoadAdCallback() {
            @Override
            public void onAdLoad(String placementId) {
                listener.loadad(true, placementId);
                Vungle.playAd(placementId, new Vungle.PlayAdCallback() {
                    @Override
                    public void onAdStart(String placementId) {
                        listener.playadstart();
                    }

                    @Override
                    public void onAdEnd(String placementId, boolean completed) {
                        // completed is false when the ad was not watched to the end. That flag
                        // alone tells the caller whether the reward is due.
                        listener.playadend(completed);
                    }
                });
            }

            @Override
            public void onError(String placementId, String reason) {
                Log.e(TAG, "no ad for " + placementId + ": " + reason);
                // On a load failure the listener's second argument is the error reason, not a
                // placement id.
                listener.loadad(false, reason);
            }
        });
    }
}
