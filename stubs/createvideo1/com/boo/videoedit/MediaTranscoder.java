// Stand-in for createvideo1.com.boo.videoedit.MediaTranscoder, the in-house video transcoder (not had; it re-encodes
// through the device's codecs and draws the watermark with GL). The encoder is not rebuilt: a transcode copies
// the input to the output as it is, without the watermark, the format or the audio setting, on a worker thread,
// and reports progress and the end on the main thread.
package createvideo1.com.boo.videoedit;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import createvideo1.com.boo.format.MediaFormatStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaTranscoder {
    private static final String TAG = "MediaTranscoder";
    private static final MediaTranscoder INSTANCE = new MediaTranscoder();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mCloseAudio;
    private Bitmap mWaterMark;

    public interface Listener {
        void onTranscodeProgress(double progress);

        void onTranscodeCompleted();

        void onTranscodeCanceled();

        void onTranscodeFailed(Exception exception);
    }

    public static MediaTranscoder getInstance() {
        return INSTANCE;
    }

    public void setCloseAudio(boolean closeAudio) {
        mCloseAudio = closeAudio;
    }

    public void setWaterMark(Bitmap waterMark) {
        mWaterMark = waterMark;
    }

    /** Throws if the input can't be opened; any later failure reaches the listener. */
    public void transcodeVideo(String inPath, final String outPath, MediaFormatStrategy strategy, final Listener listener) throws IOException {
        final InputStream in = new FileInputStream(inPath);
        Log.d(TAG, "copying " + inPath + " as it is, not re-encoded to " + strategy + (mWaterMark != null
                ? ", without the watermark" : "") + (mCloseAudio ? ", with its audio" : ""));
        final long total = new File(inPath).length();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    try (InputStream input = in; OutputStream out = new FileOutputStream(outPath)) {
                        byte[] buffer = new byte[64 * 1024];
                        long done = 0;
                        int n;
                        while ((n = input.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            final double progress = total > 0 ? (double) done / total : 1;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onTranscodeProgress(progress);
                                }
                            });
                        }
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onTranscodeCompleted();
                        }
                    });
                } catch (final IOException e) {
                    new File(outPath).delete();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onTranscodeFailed(e);
                        }
                    });
                }
            }
        }, TAG).start();
    }
}
