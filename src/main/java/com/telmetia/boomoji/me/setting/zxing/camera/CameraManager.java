package com.telmetia.boomoji.me.setting.zxing.camera;

/**
 * The scanner's camera. It hands the decoder the part of a preview frame to read.
 */
public final class CameraManager {

    private static CameraManager sCameraManager;

    public static synchronized CameraManager get() {
        if (sCameraManager == null) {
            sCameraManager = new CameraManager();
        }
        return sCameraManager;
    }

    /**
     * The luminance of a YUV preview frame of width x height, the whole frame read.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height);
    }
}
