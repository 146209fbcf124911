/*
 * Video player built on StandardGSYVideoPlayer that uses the empty_control_video layout and
 * ignores touch gestures. Double taps do nothing, and after the base class handles a drag, the
 * seek, volume and brightness flags are cleared.
 */
package com.telmetia.ads.dialog.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.telmetia.ads.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class EmptyControlVideo extends StandardGSYVideoPlayer {
    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    /**
     * Left empty, so a double tap has no effect.
     */
    @Override
    protected void touchDoubleUp() {

    }
    //触摸全屏的方法
    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The base logic runs first and may set these flags; clearing them afterwards keeps a drag
        // from seeking or changing volume or brightness.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //将这些触摸屏幕后的方法去掉
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }


}
