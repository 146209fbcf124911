/*
 * Writes bitmaps to PNG files and runs videos through the shared MediaTranscoder instance, either
 * burning in a watermark or re-encoding to a fixed 960 by 540 preset. The watermark path reads the
 * screen size from BooMojiApplication's local data and sets up the transcoder singleton. It then
 * reports success through the registered listener; failures and I/O errors only reach the log.
 */
package com.telmetia.boomoji.utils.viewutils;

import android.graphics.Bitmap;
import android.util.Log;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;

import createvideo1.com.boo.format.MediaFormatStrategyPresets;
import createvideo1.com.boo.videoedit.MediaTranscoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageVideoWatermaskManager {
    private static final String TAG = "ImageVideoWatermaskMana";
    private ImageVideoWatermaskManagerListener imageVideoWatermaskManagerListener = null;


    /**
     * Deletes any file already at path, then writes the bitmap as PNG; the 90 quality hint has no
     * effect because PNG is lossless. I/O errors are printed and swallowed, and no listener
     * callback fires from here.
     */
    public void saveBitmap(String path, Bitmap bitmap) {
        File f;

        f = new File(path);
        if (f.exists()) {
            f.delete();
        }
        Bitmap bmTemp = bitmap;
        try {
            FileOutputStream fOut = null;
            fOut = new FileOutputStream(f);
            bmTemp.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
            Log.i(TAG, "已经保存");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * A null bitmap is replaced by a blank ARGB_8888 bitmap of screen size, whose pixels start
     * fully transparent. The watermark and the audio flag are stored on the shared transcoder
     * instance rather than passed per call; CreateVideoZip sets neither.
     */
    public void CreateVideoWaterMarkgif(Bitmap bit, String oldPath, String finalPath, float movey) {
        int shotWidth = BooMojiApplication.getLocalData().getInt(Constant.SCREEN_WIDTH);
        int shotHeigth = BooMojiApplication.getLocalData().getInt(Constant.SCREEN_HEIGH);

        Bitmap _b = null;

        if (bit == null) {
            _b = Bitmap.createBitmap(shotWidth, shotHeigth, Bitmap.Config.ARGB_8888);
        } else {
            _b = bit;
        }
        MediaTranscoder.getInstance().setCloseAudio(false);
        MediaTranscoder.getInstance().setWaterMark(_b);
        MediaTranscoder.Listener listener = new MediaTranscoder.Listener() {
            @Override
            public void onTranscodeProgress(double progress) {
            }

            @Override
            public void onTranscodeCompleted() {
                Log.e(TAG, "onTranscodeCompleted");
                // Completion is the only outcome the listener hears about; addChangeListener must
                // be called first, or this throws NullPointerException. Cancel and failure bring
                // no callback.
                imageVideoWatermaskManagerListener.waterVideoSuccess();
            }

            @Override
            public void onTranscodeCanceled() {
            }

            @Override
            public void onTranscodeFailed(Exception exception) {
                Log.e(TAG, "onTranscodeFailed");
            }
        };
        try {
            // Passes the stored height before the width to the preset; an IOException here is
            // printed and the listener is never called.
            MediaTranscoder.getInstance().transcodeVideo(oldPath, finalPath, MediaFormatStrategyPresets.createAndroid720pStrategy(shotHeigth, shotWidth), listener);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public interface ImageVideoWatermaskManagerListener {
        void waterVideoSuccess();
        void saveBitmapSuccess();
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void addChangeListener(ImageVideoWatermaskManagerListener imageVideoWatermaskManagerListener) {
        this.imageVideoWatermaskManagerListener = imageVideoWatermaskManagerListener;
    }

    /**
     * Static, so it needs no instance or listener; progress and the outcome only reach the log,
     * and the size arguments stay 960 and 540 whatever the screen size.
     */
    public static void CreateVideoZip(String oldPath,String outPath){
        MediaTranscoder.Listener listener = new MediaTranscoder.Listener() {
            @Override
            public void onTranscodeProgress(double progress) {
                Log.e(TAG, "----onTranscodeProgress"+progress);
            }

            @Override
            public void onTranscodeCompleted() {
                Log.e(TAG, "----onTranscodeCompleted");
            }

            @Override
            public void onTranscodeCanceled() {
                Log.e(TAG, "----onTranscodeCanceled");
            }

            @Override
            public void onTranscodeFailed(Exception e) {
                Log.e(TAG, "----onTranscodeFailed");
            }
        };
        try {
            MediaTranscoder.getInstance().transcodeVideo(oldPath, outPath, MediaFormatStrategyPresets.createAndroid720pStrategy(960, 540), listener);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
