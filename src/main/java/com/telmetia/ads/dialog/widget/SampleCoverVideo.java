/*
 * Plays video as GSYVideoPlayer's standard player with no behaviour of its own; its only
 * constructor is the two-argument one that layout inflation uses.
 */
package com.telmetia.ads.dialog.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Player of the item_video page (BannerVideoAdapter).
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
