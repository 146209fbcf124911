// Stand-in for com.humrousz.sequence.AnimationSequenceDrawable (not served; its decoder is native). The platform
// decodes the data: from API 28 an animated GIF or WebP plays through ImageDecoder's AnimatedImageDrawable;
// otherwise BitmapFactory gives the first frame, shown for FRAME_MS per loop. Data that decodes to nothing has
// no frames, and an animation of it finishes at once.
package com.humrousz.sequence;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ImageDecoder;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.nio.ByteBuffer;

public class AnimationSequenceDrawable extends Drawable implements Animatable {
    private static final String TAG = "AnimationSequence";
    /** Loop behaviour 1 plays the given number of loops (default 1) and then finishes; others loop forever. */
    private static final int LOOP_FINITE = 1;
    private static final long FRAME_MS = 100;

    private final Drawable mAnimated;
    private final Bitmap mFrame;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mLoopBehavior = LOOP_FINITE;
    private int mLoopCount = 1;
    private int mLoopsDone;
    private boolean mRunning;
    private OnFinishedListener mOnFinishedListener;

    public interface OnFinishedListener {
        void onFinished(AnimationSequenceDrawable drawable);
    }

    private final Runnable mNextLoop = new Runnable() {
        @Override
        public void run() {
            mLoopsDone++;
            if (mLoopBehavior == LOOP_FINITE && mLoopsDone >= mLoopCount) {
                finish();
            } else {
                invalidateSelf();
                mHandler.postAtTime(this, SystemClock.uptimeMillis() + FRAME_MS);
            }
        }
    };

    private final Runnable mFinish = this::finish;

    public AnimationSequenceDrawable(FrameSequence sequence) {
        mAnimated = decodeAnimated(sequence.mData);
        mFrame = mAnimated == null && sequence.mData.length > 0
                ? BitmapFactory.decodeByteArray(sequence.mData, 0, sequence.mData.length) : null;
        if (mAnimated != null) {
            mAnimated.setCallback(new Callback() {
                @Override
                public void invalidateDrawable(Drawable who) {
                    invalidateSelf();
                }

                @Override
                public void scheduleDrawable(Drawable who, Runnable what, long when) {
                    scheduleSelf(what, when);
                }

                @Override
                public void unscheduleDrawable(Drawable who, Runnable what) {
                    unscheduleSelf(what);
                }
            });
            ((AnimatedImageDrawable) mAnimated).registerAnimationCallback(new Animatable2.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                    finish();
                }
            });
        } else if (mFrame == null) {
            Log.e(TAG, "no frame could be decoded from " + sequence.mData.length + " bytes");
        }
    }

    private static Drawable decodeAnimated(byte[] data) {
        if (Build.VERSION.SDK_INT < 28 || data.length == 0) {
            return null;
        }
        try {
            Drawable d = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(data)));
            return d instanceof AnimatedImageDrawable ? d : null;
        } catch (Exception e) {
            return null;
        }
    }

    public void setLoopBehavior(int loopBehavior) {
        mLoopBehavior = loopBehavior;
    }

    public void setLoopCount(int loopCount) {
        mLoopCount = loopCount;
    }

    public void setOnFinishedListener(OnFinishedListener onFinishedListener) {
        mOnFinishedListener = onFinishedListener;
    }

    @Override
    public void start() {
        stop();
        mRunning = true;
        mLoopsDone = 0;
        if (mAnimated != null) {
            AnimatedImageDrawable animated = (AnimatedImageDrawable) mAnimated;
            animated.setRepeatCount(mLoopBehavior == LOOP_FINITE
                    ? Math.max(0, mLoopCount - 1) : AnimatedImageDrawable.REPEAT_INFINITE);
            animated.start();
        } else if (mFrame != null) {
            // Below API 28, or when ImageDecoder gives no AnimatedImageDrawable, only the first
            // frame is drawn, where the library plays every frame. Each loop is then that still
            // held for FRAME_MS, so a finite count of 3 finishes after about 300 ms.
            mHandler.postAtTime(mNextLoop, SystemClock.uptimeMillis() + FRAME_MS);
        } else {
            // Nothing to show: the animation ends at once.
            mHandler.post(mFinish);
        }
    }

    @Override
    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mNextLoop);
        mHandler.removeCallbacks(mFinish);
        if (mAnimated != null) {
            ((AnimatedImageDrawable) mAnimated).stop();
        }
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    private void finish() {
        boolean wasRunning = mRunning;
        stop();
        if (wasRunning && mOnFinishedListener != null) {
            mOnFinishedListener.onFinished(this);
        }
    }

    /** Starts again when it is shown (or shown anew), and stops when hidden. */
    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (!visible) {
            stop();
        } else if (restart || changed) {
            start();
        }
        return changed;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (mAnimated != null) {
            mAnimated.setBounds(bounds);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (mAnimated != null) {
            mAnimated.draw(canvas);
        } else if (mFrame != null) {
            canvas.drawBitmap(mFrame, null, getBounds(), mPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mAnimated != null ? mAnimated.getIntrinsicWidth() : mFrame != null ? mFrame.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return mAnimated != null ? mAnimated.getIntrinsicHeight() : mFrame != null ? mFrame.getHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        if (mAnimated != null) {
            mAnimated.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        if (mAnimated != null) {
            mAnimated.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
