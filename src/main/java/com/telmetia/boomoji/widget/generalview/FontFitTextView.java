/*
 * Refits the text size whenever the text or the width changes, always measuring down from the size
 * read at construction, so a shorter text can grow back up to it.
 */
package com.telmetia.boomoji.widget.generalview;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A one-line title that shrinks its text until it fits the width, down to a quarter of the
 * size it was given (and never below 8 px).
 */
public class FontFitTextView extends AppCompatTextView {

    private final Paint mTestPaint = new Paint();
    private float mMaxTextSize;

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxTextSize = getTextSize();
        setMaxLines(1);
    }

    private void refitText(String text, int textWidth) {
        int available = textWidth - getPaddingLeft() - getPaddingRight();
        if (available <= 0) {
            return;
        }
        // Lower bound example: a 40 px start gives min 10 px, and a 24 px start gives 6, raised to
        // 8.
        float min = Math.max(8f, mMaxTextSize / 4f);
        float size = mMaxTextSize;
        mTestPaint.set(getPaint());
        mTestPaint.setTextSize(size);
        // Shrinks 1 px at a time using a copy of the view's paint, so the view is not resized
        // while measuring; it stops at min even if the text still does not fit.
        while (size > min && mTestPaint.measureText(text) > available) {
            size -= 1f;
            mTestPaint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        refitText(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(getText().toString(), w);
        }
    }
}
