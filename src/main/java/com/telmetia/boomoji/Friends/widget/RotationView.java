package com.telmetia.boomoji.Friends.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * An image that spins round its centre while something loads.
 */
public class RotationView extends AppCompatImageView {

    private static final long TURN_MILLIS = 1000;

    public RotationView(Context context) {
        super(context);
    }

    public RotationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the view and turns it endlessly; a running turn goes on as it is.
     */
    public void startRotation() {
        setVisibility(VISIBLE);
        if (getAnimation() != null) {
            return;
        }
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(TURN_MILLIS);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        startAnimation(rotate);
    }

    /**
     * Stops turning and hides the view.
     */
    public void stopRotation() {
        clearAnimation();
        setVisibility(GONE);
    }
}
