// Stand-in for com.snapchat.kit.sdk.SnapCreative of Snap's Creative Kit (Snap's own repository, not served). The kit
// hands media to the Snapchat app; that is not rebuilt (see SnapCreativeKitApi).
package com.snapchat.kit.sdk;

import android.content.Context;

import com.snapchat.kit.sdk.creative.api.SnapCreativeKitApi;
import com.snapchat.kit.sdk.creative.media.SnapMediaFactory;

public class SnapCreative {

    public static SnapCreativeKitApi getApi(Context context) {
        return new SnapCreativeKitApi();
    }

    public static SnapMediaFactory getMediaFactory(Context context) {
        return new SnapMediaFactory();
    }
}
