// Stand-in for com.snapchat.kit.sdk.creative.media.SnapPhotoFile of Snap's Creative Kit (not served).
package com.snapchat.kit.sdk.creative.media;

import java.io.File;

public class SnapPhotoFile {
    private final File mFile;

    SnapPhotoFile(File file) {
        mFile = file;
    }

    @Override
    public String toString() {
        return "photo " + mFile;
    }
}
