package com.telmetia.boomoji.View.GeneralView;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The sign-up email field; the screen strips spaces from what it reads.
 */
public class SpaceEditText extends AppCompatEditText {

    public SpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
