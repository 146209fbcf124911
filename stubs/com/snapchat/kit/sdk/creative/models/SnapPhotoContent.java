// Stand-in for com.snapchat.kit.sdk.creative.models.SnapPhotoContent of Snap's Creative Kit (not served).
package com.snapchat.kit.sdk.creative.models;

import com.snapchat.kit.sdk.creative.media.SnapPhotoFile;

public class SnapPhotoContent extends SnapContent {

    public SnapPhotoContent(SnapPhotoFile photoFile) {
        super(photoFile);
    }
}
