/*
 * Plays the video whose path arrives in the intent in a view that fills its layout. Playback
 * starts and loops once the player is prepared, pauses with the activity, and is stopped before
 * the shared-element return transition closes the screen.
 */
package com.telmetia.boomoji.discover.vrfilm.share;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.discover.vrfilm.BoomojiVirfilmActivity;
import com.telmetia.boomoji.discover.widget.CustomVideoView;

/**
 * Full-screen playback of a shared video (BoomojiVirfilmActivity.VIRFILM_CONTACT_PATH), opened
 * from the share screens with the shared element "share"; it loops until a tap or Back closes it.
 */
public class BoomojiVideoActivity extends BaseActivityLogin {

    private CustomVideoView mVideoView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boomoji_video);
        mVideoView = findViewById(R.id.video_full);
        String path = getIntent().getStringExtra(BoomojiVirfilmActivity.VIRFILM_CONTACT_PATH);
        if (path != null) {
            // With no path the view gets no source, so it never prepares and stays blank until
            // closed.
            mVideoView.setVideoURI(Uri.parse(path));
        }
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set on the MediaPlayer handed to onPrepared, since VideoView itself
                // offers no looping setter.
                mp.setLooping(true);
                mVideoView.start();
            }
        });
        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger lifting closes the screen. Returning true for every event
                // consumes the down, so the matching up is delivered here.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onBackPressed();
                }
                return true;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    public void onBackPressed() {
        // Stopping first releases the player before the exit transition runs; a tap ends up here
        // too.
        mVideoView.stopPlayback();
        finishAfterTransition();
    }
}
