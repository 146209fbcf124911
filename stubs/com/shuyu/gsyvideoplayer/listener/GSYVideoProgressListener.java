/*
 * Stand-in for GSYVideoPlayer's progress listener (com.shuyu:gsyVideoPlayer, not served).
 */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
