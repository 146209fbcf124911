/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu:gsyVideoPlayer, not served; the real one plays
 * through a native ijkplayer). A video player is a renderer: this plain FrameLayout decodes nothing and shows the
 * subclass's layout; it keeps the player's state (url, title, looping, current state, progress listener) so that
 * the code driving it runs. No frames are decoded, so no progress is ever reported.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

import java.io.File;
import java.util.Map;

public class StandardGSYVideoPlayer extends FrameLayout {

    private static final int CURRENT_STATE_NORMAL = 0;
    private static final int CURRENT_STATE_PLAYING = 2;
    private static final int CURRENT_STATE_PAUSE = 5;
    private static final int CURRENT_STATE_ERROR = 7;

    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;

    private String mUrl;
    private String mTitle;
    private boolean mLooping;
    private int mCurrentState = CURRENT_STATE_NORMAL;
    private GSYVideoProgressListener mProgressListener;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
    }

    /**
     * The player's own layout; 0 shows none.
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * Sets the source; the player goes back to its normal state until startPlayLogic.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUpLazy(url, cacheWithPlay, null, null, title);
    }

    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mUrl = url;
        mTitle = title;
        mCurrentState = CURRENT_STATE_NORMAL;
        return true;
    }

    /**
     * Playing with a source, the error state without one.
     */
    public void startPlayLogic() {
        if (mUrl == null || mUrl.length() == 0) {
            mCurrentState = CURRENT_STATE_ERROR;
            return;
        }
        GSYVideoManager.setPlaying(this);
        mCurrentState = CURRENT_STATE_PLAYING;
    }

    /**
     * Back to the normal state, as after a release of the media player.
     */
    public void release() {
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mProgressListener = listener;
    }

    /**
     * Double tap: pauses a playing video, resumes a paused one.
     */
    protected void touchDoubleUp() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mCurrentState = CURRENT_STATE_PAUSE;
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            mCurrentState = CURRENT_STATE_PLAYING;
        }
    }

    /**
     * A swipe on the surface in full screen: a sideways one seeks, an upright one changes the volume.
     */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        mChangePosition = absDeltaX > absDeltaY;
        mChangeVolume = !mChangePosition;
        mBrightness = false;
    }
}
