/*
 * Draws a red ring whose arc covers the given progress, clamped from 0 to 100. The stroke width is
 * one twelfth of the view's smaller side, so the ring scales with the view.
 */
package com.telmetia.boomoji.home.homeunity.homecamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The recording ring around the home camera's record button: an arc over progress percent of the
 * circle, from the top, clockwise.
 */
public class CompletedView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.RED);
    }

    public void setProgress(int progress) {
        // Values outside the range are clamped; for example, 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is worked out on each draw from the current size; a 120 by 120 view gets a
        // stroke of 10.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        mPaint.setStrokeWidth(stroke);
        // The oval is inset by half the stroke so the stroke's outer edge stays inside the view
        // and is not clipped.
        mRect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        // A start angle of -90 places the arc's start at the top. The sweep is 360 times progress
        // over 100, so 25 sweeps 90 degrees.
        canvas.drawArc(mRect, -90, 360f * mProgress / 100, false, mPaint);
    }
}
