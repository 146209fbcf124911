/*
 * Stand-in for the Vungle rewarded-video ads SDK (an ad service, not rebuilt), behind the app's advertisement.vungleClass.
 * No ad network can be reached here: the SDK starts, but no ad ever loads, unless a test in this package has set
 * sTestFill; then an ad loads, and playing it ends at once, watched to the end.
 */
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Vungle {

    /** Whether the ad network has an ad to give. False unless a test in this package sets it. */
    static boolean sTestFill;

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static boolean sInitialized;

    public interface InitCallback {
        void onSuccess();

        void onError(String reason);
    }

    public interface LoadAdCallback {
        void onAdLoad(String placementId);

        void onError(String placementId, String reason);
    }

    public interface PlayAdCallback {
        void onAdStart(String placementId);

        void onAdEnd(String placementId, boolean completed);
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static void init(String appId, Context context, final InitCallback callback) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                sInitialized = true;
                callback.onSuccess();
            }
        });
    }

    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (sTestFill) {
                    callback.onAdLoad(placementId);
                } else {
                    callback.onError(placementId, "no ad to show: no ad network on this machine");
                }
            }
        });
    }

    public static void playAd(final String placementId, final PlayAdCallback callback) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onAdStart(placementId);
                callback.onAdEnd(placementId, true);
            }
        });
    }
}
