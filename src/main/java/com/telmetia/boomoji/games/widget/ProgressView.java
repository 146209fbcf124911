/*
 * A view that paints itself: the setters store a value and invalidate, and onDraw fills the whole
 * track, then a bar from the left whose width is the progress share of the view's width.
 */
package com.telmetia.boomoji.games.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The loading bar of a game: progress out of the maximum (100 unless set), drawn as a filled bar
 * over a track.
 */
public class ProgressView extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMaxProgress = 100;
    private int mProgress;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(Color.parseColor("#FF455A64"));
        mBarPaint.setColor(Color.parseColor("#FF42A5F5"));
    }

    /**
     * A value of zero or less draws only the track.
     */
    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
        invalidate();
    }

    /**
     * Not limited here; onDraw clamps it to the maximum.
     */
    public void setPregress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public int getCurrentPregress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mTrackPaint);
        if (mMaxProgress > 0) {
            // Progress above the maximum is clamped so the bar never runs past the track; e.g. 45
            // of 100 on a view 200 px wide draws 90 px.
            float done = Math.min(mProgress, mMaxProgress) / (float) mMaxProgress;
            canvas.drawRect(0, 0, getWidth() * done, getHeight(), mBarPaint);
        }
    }
}
