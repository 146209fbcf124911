// Stand-in for com.humrousz.sequence.AnimationImageView (not served): the ImageView that shows an
// AnimationSequenceDrawable.
package com.humrousz.sequence;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AnimationImageView extends ImageView {

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
