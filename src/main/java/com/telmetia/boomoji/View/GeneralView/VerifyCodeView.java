/*
 * A six-digit code field: a row of six display boxes sits under a transparent, cursorless numeric
 * EditText. Taps and typing reach the hidden field, while the boxes show its characters. After
 * each change, the watcher redraws all boxes from the current text and then notifies the listener.
 * getEditContent reads the value. clearContent resets it and also triggers the watcher.
 */
package com.telmetia.boomoji.View.GeneralView;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Verification code entry: one box per digit over a transparent field that takes the typing.
 * The listener hears inputComplete when every box is filled and invalidContent when a digit is
 * removed again.
 */
public class VerifyCodeView extends FrameLayout {

    /**
     * Both the number of boxes and the length filter come from this constant, so changing it
     * changes both together.
     */
    private static final int CODE_LENGTH = 6;
    private final TextView[] mBoxes = new TextView[CODE_LENGTH];
    private final EditText mEditText;
    private InputCompleteListener mInputCompleteListener;

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            // A width of 0 with weight 1 gives each box an equal share of the row. The margins of
            // 8 on each side are raw pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(8, 0, 8, 0);
            boxes.addView(box, params);
            mBoxes[i] = box;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the boxes, so in the FrameLayout it lies on top and receives the touches.
        mEditText = new EditText(context);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the text at 6 characters, so further typed or pasted digits are cut off.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mEditText.addTextChangedListener(new TextWatcher() {
            // Holds the text length before the current edit, for afterTextChanged. The parameter
            // of the same name in onTextChanged shadows it but is not used.
            private int before;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, the text "12" puts "1" and "2" in boxes 0 and 1 and blanks boxes 2
                // to 5.
                for (int i = 0; i < CODE_LENGTH; i++) {
                    mBoxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // The boxes are still redrawn when no listener is set.
                if (mInputCompleteListener == null) {
                    return;
                }
                // Typing the sixth digit fires inputComplete. Deleting from 6 digits to 5 fires
                // invalidContent once; a later deletion from 5 to 4 fires nothing, because before
                // is then 5.
                if (s.length() == CODE_LENGTH) {
                    mInputCompleteListener.inputComplete();
                } else if (before == CODE_LENGTH) {
                    mInputCompleteListener.invalidContent();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        mInputCompleteListener = listener;
    }

    public String getEditContent() {
        return mEditText.getText().toString();
    }

    /**
     * Runs the watcher: the boxes empty, and invalidContent fires if six digits were present and a
     * listener is set.
     */
    public void clearContent() {
        mEditText.setText("");
    }
}
