/*
 * Draws a round check mark sized to the smaller side of the view and centred in it, and redraws
 * only when the checked state really changes; toggle and setChecked share that one path, and the
 * paint and tick path are reused across draws.
 */
package com.telmetia.boomoji.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A round check mark for choice rows: an empty ring when off, a filled disc with a tick when on.
 * It takes no taps itself; the row toggles it.
 */
public class CheckBoxSample extends View implements Checkable {

    private static final int COLOR_ON = Color.rgb(0x7B, 0x4D, 0xFF);
    private static final int COLOR_OFF = Color.rgb(0xB0, 0xB0, 0xB0);

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTick = new Path();
    private boolean mChecked;

    public CheckBoxSample(Context context) {
        this(context, null);
    }

    public CheckBoxSample(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(false);
    }

    @Override
    public void setChecked(boolean checked) {
        // Skipping equal values avoids a redraw when the state is set again to what it already is.
        if (mChecked != checked) {
            mChecked = checked;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius leaves one stroke width inside the bounds so the ring is not clipped; for a
        // 48 px square, stroke = max(2, 4) = 4 and r = 24 - 4 = 20, so the ring reaches 22 px from
        // the centre.
        float size = Math.min(getWidth(), getHeight());
        float stroke = Math.max(2f, size / 12f);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = size / 2f - stroke;
        mPaint.setStrokeWidth(stroke);
        if (mChecked) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(COLOR_ON);
            canvas.drawCircle(cx, cy, r, mPaint);
            mTick.reset();
            // The tick points are fractions of r, so the tick scales with the view.
            mTick.moveTo(cx - r * 0.45f, cy);
            mTick.lineTo(cx - r * 0.1f, cy + r * 0.35f);
            mTick.lineTo(cx + r * 0.5f, cy - r * 0.3f);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.WHITE);
            canvas.drawPath(mTick, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(COLOR_OFF);
            canvas.drawCircle(cx, cy, r, mPaint);
        }
    }
}
