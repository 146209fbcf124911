/*
 * Custom view that turns a touch into either a tap or a hold-to-record gesture, timed on a
 * main-looper Handler. ACTION_DOWN schedules mStartRecord after LONG_PRESS_TIME. Lifting the
 * finger earlier cancels it and reports a tap. Otherwise mStartRecord marks the recording and
 * starts mProgress, which redraws every PROGRESS_INTERVAL until the recording ends. finishRecord
 * is the one path that reports a finished recording, while setInit resets without reporting.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.videoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shutter button: a tap takes a photo, a press held past LONG_PRESS_TIME records until it is
 * released or MAX_RECORD_TIME has passed, drawing the elapsed time as an arc. A recording shorter
 * than MIN_RECORD_TIME is reported through onNoMinRecord instead of onRecordFinishedListener.
 */
public class NewRecordButton extends View {

    /**
     * All four times are in milliseconds of SystemClock.uptimeMillis.
     */
    private static final int LONG_PRESS_TIME = 500;
    private static final int MIN_RECORD_TIME = 1000;
    private static final int MAX_RECORD_TIME = 10000;
    /**
     * 50 ms gives about 20 redraws a second, so a full 10000 ms recording takes about 200 ticks.
     */
    private static final int PROGRESS_INTERVAL = 50;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnClickListener mOnClickListener;
    private OnLongClickListener mOnLongClickListener;
    /**
     * isPressing is true from ACTION_DOWN until ACTION_UP/CANCEL, finishRecord or setInit.
     * isRecording is true from mStartRecord until finishRecord or setInit.
     */
    private boolean isPressing;
    private boolean isRecording;
    private long mRecordStart;

    public interface OnClickListener {
        void onClick();
    }

    public interface OnLongClickListener {
        void onLongClick();

        void onNoMinRecord(int time);

        void onRecorStartListener();

        void onRecordFinishedListener();
    }

    private final Runnable mStartRecord = new Runnable() {
        @Override
        public void run() {
            // State is set before the listeners are called, so they already see a recording in
            // progress.
            isRecording = true;
            mRecordStart = SystemClock.uptimeMillis();
            if (mOnLongClickListener != null) {
                mOnLongClickListener.onLongClick();
                mOnLongClickListener.onRecorStartListener();
            }
            // Posting rather than calling runs the first tick after both listeners return. Each
            // tick reschedules itself.
            mHandler.post(mProgress);
        }
    };

    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            if (!isRecording) {
                return;
            }
            // For example, a recording started at 1000 ends on the first tick at or after 11000.
            // Ticks are 50 ms apart, so the end can fall up to about one interval past the limit.
            if (SystemClock.uptimeMillis() - mRecordStart >= MAX_RECORD_TIME) {
                finishRecord();
            } else {
                invalidate();
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public NewRecordButton(Context context) {
        super(context);
    }

    public NewRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes the button clickable, as View.setOnClickListener does; setClickable(false) afterwards
     * stops the taps.
     */
    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
        setClickable(true);
    }

    public void setOnLongClickListener(OnLongClickListener listener) {
        mOnLongClickListener = listener;
    }

    /**
     * Drops a press or recording in progress without reporting it, e.g. when the screen pauses.
     */
    public void setInit() {
        // Removing both runnables guarantees that no pending start or tick fires after the reset.
        mHandler.removeCallbacks(mStartRecord);
        mHandler.removeCallbacks(mProgress);
        isPressing = false;
        isRecording = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isPressing = true;
                mHandler.postDelayed(mStartRecord, LONG_PRESS_TIME);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An ACTION_UP that arrives after finishRecord already ended the recording at the
                // time limit finds isPressing false. It is swallowed, so it is neither a tap nor a
                // second finish.
                if (!isPressing) {
                    return true;
                }
                isPressing = false;
                mHandler.removeCallbacks(mStartRecord);
                if (isRecording) {
                    finishRecord();
                } else if (event.getAction() == MotionEvent.ACTION_UP && isClickable() && mOnClickListener != null) {
                    mOnClickListener.onClick();
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void finishRecord() {
        // The time is measured from the start of recording, not from the press. For example,
        // recording started at 2000 and released at 2700 gives 700, which is below 1000, so
        // onNoMinRecord(700) is called.
        int time = (int) (SystemClock.uptimeMillis() - mRecordStart);
        isRecording = false;
        isPressing = false;
        // State is cleared before the listeners run, so a listener that calls setInit or shows
        // other UI finds the button idle.
        mHandler.removeCallbacks(mProgress);
        invalidate();
        if (mOnLongClickListener != null) {
            if (time < MIN_RECORD_TIME) {
                mOnLongClickListener.onNoMinRecord(time);
            } else {
                mOnLongClickListener.onRecordFinishedListener();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // For a 120 px wide view the radius is 60, the stroke 10 and the inner circle's radius 45,
        // leaving a 15 px white ring.
        float radius = Math.min(cx, cy);
        float stroke = radius / 6f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius, mPaint);
        mPaint.setColor(isPressing || isRecording ? Color.RED : Color.LTGRAY);
        canvas.drawCircle(cx, cy, radius - stroke * 1.5f, mPaint);
        if (isRecording) {
            // For example, 2500 ms of recording gives 90 degrees. Math.min keeps a frame drawn
            // just past the limit from sweeping beyond a full circle.
            float sweep = 360f * (SystemClock.uptimeMillis() - mRecordStart) / MAX_RECORD_TIME;
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(Color.rgb(0x39, 0xC5, 0xFD));
            // Insetting by half the stroke keeps the arc inside the view: with radius 60 and
            // stroke 10, the arc covers 50 to 60 px from the centre, over the white ring.
            mArcRect.set(cx - radius + stroke / 2, cy - radius + stroke / 2, cx + radius - stroke / 2, cy + radius - stroke / 2);
            // -90 starts the arc at the top of the circle, and a positive sweep runs clockwise.
            canvas.drawArc(mArcRect, -90, Math.min(sweep, 360f), false, mPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached view drops its pending runnables, so the handler stops redrawing it. Any
        // press or recording in progress is not reported.
        setInit();
        super.onDetachedFromWindow();
    }
}
