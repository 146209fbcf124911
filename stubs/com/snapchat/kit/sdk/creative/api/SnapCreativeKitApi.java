// Stand-in for com.snapchat.kit.sdk.creative.api.SnapCreativeKitApi of Snap's Creative Kit (not served). Sending to
// Snapchat is not rebuilt: the content is only logged.
package com.snapchat.kit.sdk.creative.api;

import android.util.Log;

import com.snapchat.kit.sdk.creative.models.SnapContent;

public class SnapCreativeKitApi {

    public SnapCreativeKitApi() {
    }

    public void send(SnapContent content) {
        Log.d("SnapCreativeKitApi", "not sent, no Snapchat here: " + content);
    }
}
