/*
 * Plays a stored video file as a live wallpaper. startNewWallpaper writes the path to a private
 * preference file and opens the system screen for this wallpaper component. Each engine reads that
 * path when its surface appears and plays it looping and muted on that surface. Visibility changes
 * pause and resume the player, and the player is released together with the surface.
 */
package com.telmetia.boomoji.Friends.share.service;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

/**
 * Live wallpaper that plays a saved video in a silent loop. startNewWallpaper keeps the video's
 * path and opens the system screen that sets this service as the wallpaper; the engine plays that
 * path whenever the wallpaper is visible.
 */
public class VideoWallPaperService extends WallpaperService {

    private static final String TAG = "VideoWallPaperService";
    private static final String PREFS = "video_wallpaper";
    public static final String KEY_VIDEO_PATH = "video_path";

    public void startNewWallpaper(Context context, String path) {
        // apply writes to disk in the background, but in the same process getSharedPreferences
        // already returns the new path.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_VIDEO_PATH, path).apply();
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, VideoWallPaperService.class));
        context.startActivity(intent);
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {
        private MediaPlayer mMediaPlayer;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // With no stored path no player is made, and the later callbacks do nothing because
            // mMediaPlayer stays null.
            String path = getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_VIDEO_PATH, null);
            if (path == null) {
                return;
            }
            mMediaPlayer = new MediaPlayer();
            // A failure here, such as a missing file, is only logged and leaves an unstarted
            // player. Its start or pause can then throw IllegalStateException, which
            // onVisibilityChanged catches.
            try {
                mMediaPlayer.setSurface(holder.getSurface());
                mMediaPlayer.setDataSource(path);
                mMediaPlayer.setLooping(true);
                mMediaPlayer.setVolume(0, 0);
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            } catch (Exception e) {
                Log.e(TAG, "play " + path + ": " + e);
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (mMediaPlayer == null) {
                return;
            }
            try {
                if (visible) {
                    mMediaPlayer.start();
                } else {
                    mMediaPlayer.pause();
                }
            } catch (IllegalStateException e) {
                Log.e(TAG, "visibility " + visible + ": " + e);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (mMediaPlayer != null) {
                // Releasing the player and clearing the field means the next surface builds a
                // fresh player from the stored path, which may have changed meanwhile.
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
    }
}
