// Stand-in for com.snapchat.kit.sdk.creative.models.SnapVideoContent of Snap's Creative Kit (not served).
package com.snapchat.kit.sdk.creative.models;

import com.snapchat.kit.sdk.creative.media.SnapVideoFile;

public class SnapVideoContent extends SnapContent {

    public SnapVideoContent(SnapVideoFile videoFile) {
        super(videoFile);
    }
}
