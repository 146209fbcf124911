/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu:gsyVideoPlayer, not served; the real one drives a native
 * ijkplayer). It tracks the one player that is playing, as the real manager's single media player does.
 */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    private static StandardGSYVideoPlayer sPlaying;

    /**
     * Called by a player that starts: the one playing before goes back to its normal state.
     */
    public static synchronized void setPlaying(StandardGSYVideoPlayer player) {
        if (sPlaying != null && sPlaying != player) {
            sPlaying.release();
        }
        sPlaying = player;
    }

    /**
     * Stops the playing player, which goes back to its normal state.
     */
    public static synchronized void releaseAllVideos() {
        if (sPlaying != null) {
            sPlaying.release();
            sPlaying = null;
        }
    }
}
