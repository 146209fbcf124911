package com.telmetia.boomoji.me.setting.zxing.decoding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.me.setting.code.MipcaActivityCapture;
import com.telmetia.boomoji.me.setting.zxing.camera.CameraManager;
import com.telmetia.boomoji.me.setting.zxing.camera.PlanarYUVLuminanceSource;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;

/**
 * Runs decode requests on the looper of whichever thread it is created on. One MultiFormatReader
 * is built with the given hints and reused for every frame.
 */
final class DecodeHandler extends Handler {

    private static final String TAG = DecodeHandler.class.getSimpleName();

    private final MipcaActivityCapture activity;
    private final MultiFormatReader multiFormatReader;

    DecodeHandler(MipcaActivityCapture activity, Hashtable<DecodeHintType, Object> hints) {
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
		switch (message.what) {
			case R.id.decode:
				decode((byte[]) message.obj, message.arg1, message.arg2);
				break;
			case R.id.quit:
				// Stops this thread's looper, so no later decode message is handled.
				Looper.myLooper().quit();
				break;
		}
    }

    /**
     * Decode the data within the viewfinder rectangle, and time how long it took. For efficiency,
     * reuse the same reader objects from one decode to the next.
     *
     * @param data
     *            The YUV preview frame.
     * @param width
     *            The width of the preview frame.
     * @param height
     *            The height of the preview frame.
     */
    private void decode(byte[] data, int width, int height) {
        long start = System.currentTimeMillis();
        Result rawResult = null;

        // rotate the frame by 90 degrees
        byte[] rotatedData = new byte[data.length];
        // Rotates only the first width*height bytes (the luminance plane) clockwise. Pixel (x, y)
        // lands at row x, column height-1-y. For example, with width 4 and height 3, source index
        // 0 goes to index 2. The remaining bytes of rotatedData stay zero.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++)
                rotatedData[x * height + height - y - 1] = data[x + y * width];
        }
        // The dimensions are swapped so the luminance source reads the rotated layout.
        int tmp = width; // the rotated frame has width and height swapped
        width = height;
        height = tmp;

        CameraManager manager = CameraManager.get();
        PlanarYUVLuminanceSource source = manager.buildLuminanceSource(rotatedData, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            rawResult = multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            // continue
        } finally {
            // Runs on both success and failure, so reader state never carries over into the next
            // frame.
            multiFormatReader.reset();
        }

        // Every frame sends exactly one reply to the activity's handler: decode_succeeded with the
        // result and a cropped greyscale bitmap, or decode_failed.
        if (rawResult != null) {
            long end = System.currentTimeMillis();
            Log.d(TAG, "Found barcode (" + (end - start) + " ms):\n" + rawResult.toString());
            Message message = Message.obtain(activity.getHandler(), R.id.decode_succeeded, rawResult);
			Bundle bundle = new Bundle();
			bundle.putParcelable("barcode_bitmap", source.renderCroppedGreyscaleBitmap());
			message.setData(bundle);
			message.sendToTarget();
        } else {
            Message message = Message.obtain(activity.getHandler(), R.id.decode_failed);
            message.sendToTarget();
        }
    }


}
