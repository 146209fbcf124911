// Stand-in for com.snapchat.kit.sdk.creative.media.SnapMediaFactory of Snap's Creative Kit (not served): wraps a
// media file for sending. Snapchat's own limits on size and length are not known here, so none is applied.
package com.snapchat.kit.sdk.creative.media;

import com.snapchat.kit.sdk.creative.exceptions.SnapMediaSizeException;
import com.snapchat.kit.sdk.creative.exceptions.SnapVideoLengthException;

import java.io.File;

public class SnapMediaFactory {

    public SnapMediaFactory() {
    }

    public SnapPhotoFile getSnapPhotoFromFile(File file) throws SnapMediaSizeException {
        return new SnapPhotoFile(file);
    }

    public SnapVideoFile getSnapVideoFromFile(File file) throws SnapMediaSizeException, SnapVideoLengthException {
        return new SnapVideoFile(file);
    }
}
