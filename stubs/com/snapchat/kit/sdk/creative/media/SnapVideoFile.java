// Stand-in for com.snapchat.kit.sdk.creative.media.SnapVideoFile of Snap's Creative Kit (not served).
package com.snapchat.kit.sdk.creative.media;

import java.io.File;

public class SnapVideoFile {
    private final File mFile;

    SnapVideoFile(File file) {
        mFile = file;
    }

    @Override
    public String toString() {
        return "video " + mFile;
    }
}
