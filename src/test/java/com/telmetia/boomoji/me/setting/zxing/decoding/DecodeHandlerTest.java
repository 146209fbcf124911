/*
 * Sends DecodeHandler two camera-style YUV frames as decode messages and checks
 * MipcaActivityCapture after each: a flat frame leaves the scan running, and a frame whose luma
 * plane draws a QR code finishes the activity with RESULT_OK and the code's text. Messages are
 * handled when the main looper is idled after each send.
 */
package com.telmetia.boomoji.me.setting.zxing.decoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.me.setting.code.MipcaActivityCapture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Hashtable;

/**
 * The scanner reads a QR code from a camera preview frame (YUV) and ends with its text.
 */
@RunWith(RobolectricTestRunner.class)
public class DecodeHandlerTest {

    private static final int WIDTH = 240;
    private static final int HEIGHT = 200;

    @Test
    public void aPreviewFrameWithAGeneratedCodeEndsTheScanWithItsText() throws Exception {
        MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class).setup().get();
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        // The hints limit decoding to QR codes.
        DecodeHandler handler = new DecodeHandler(capture, hints);

        // a frame without a code: the scan goes on
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(frame, (byte) 200);
        // arg1 and arg2 carry the frame width and height, obj the bytes.
        handler.obtainMessage(R.id.decode, WIDTH, HEIGHT, frame).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(capture.isFinishing());

        // the Y plane of a frame showing a code (dark modules on a light ground), chroma neutral
        BitMatrix code = new QRCodeWriter().encode("boo:10000002", BarcodeFormat.QR_CODE, HEIGHT, HEIGHT);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                boolean dark = x < HEIGHT && code.get(x, y);
                // Only the first WIDTH*HEIGHT bytes, the luma plane, are rewritten; the rest keep
                // the earlier fill.
                frame[y * WIDTH + x] = (byte) (dark ? 16 : 235);
            }
        }
        handler.obtainMessage(R.id.decode, WIDTH, HEIGHT, frame).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        // A decoded code is expected to end the activity with its text under RESULT_TEXT.
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("boo:10000002", shadowOf(capture).getResultIntent().getStringExtra(MipcaActivityCapture.RESULT_TEXT));
    }
}
