/*
 * Shows a full-screen dialog that loops an intro video and lets the user mute or close it.
 * initView, called from onCreateView, finds the views, picks one of two raw resources based on
 * AppUtil.getGoogleVersion, and wires the player's completion, prepared and info listeners. The
 * isPlaying flag is shared by the sound button, the prepared callback and onResume, and it is true
 * when the volume was set to zero. Muting reaches the VideoView's internal MediaPlayer through
 * reflection, and pausing the host dismisses the dialog.
 */
package com.telmetia.boomoji.greeting.widget;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;

import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.widget.CustomVideoView;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.reflect.Field;

public class GreetingInstroDialogFragment extends DialogFragment implements View.OnClickListener {

    private AppCompatButton mDeleteAcb;


    private View mView;
    private SimpleDraweeView simpleDraweeView;

    private ImageView iv_sound;
    private MediaController mController;
    private CustomVideoView customVideoView;


    /**
     * The arguments bundle is empty, so no values are passed in.
     */
    public static GreetingInstroDialogFragment newInstance() {
        Bundle args = new Bundle();
        GreetingInstroDialogFragment fragment = new GreetingInstroDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is used as an embedded view rather than a dialog,
        // hence the guard.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = getDialog().getWindow().getDecorView();
            // A transparent background and zero padding let the layout fill the window edge to
            // edge. With MATCH_PARENT below, the 0.7 dim shows only through transparent parts of
            // the layout.
            decorView.setBackground(new ColorDrawable(0));
            decorView.setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams p = window.getAttributes();
            p.dimAmount = 0.7f;
            p.gravity = Gravity.CENTER;
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(p);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.home_greeting_instro_dialog, container, false);
        initView();
        return mView;

    }

    /**
     * Relies on mView already being inflated, so it must be called from onCreateView after
     * inflate.
     */
    private void initView() {

        mDeleteAcb = (AppCompatButton) mView.findViewById(R.id.greeting_creation_instro_ok);

        iv_sound = (ImageView) mView.findViewById(R.id.iv_pop_sound);

        simpleDraweeView = (SimpleDraweeView) (mView.findViewById(R.id.greeting_creation_instro_actv));
        // Hidden here and never shown again in this class.
        simpleDraweeView.setVisibility(View.INVISIBLE);
        customVideoView = (CustomVideoView) mView.findViewById(R.id.greeting_video_view);


        mDeleteAcb.setOnClickListener(this);
        iv_sound.setOnClickListener(this);


        String uriPath = getActivity().getPackageName();
        Uri uri;
        // The two URIs differ only in the numeric resource part, and which one plays depends only
        // on getGoogleVersion's result.
        if (AppUtil.getGoogleVersion(getActivity())){
            uri = Uri.parse("android.resource://" + uriPath + "/2131296266");
        }else {
            uri = Uri.parse("android.resource://" + uriPath + "/2131296265");
        }
        mController = new MediaController(getActivity());
        customVideoView.setVideoURI(uri);
        customVideoView.setMediaController(mController);
        // The controller and the view are linked both ways so the controller's buttons drive this
        // video view.
        mController.setMediaPlayer(customVideoView);
        customVideoView.requestFocus();


        // Restarting on completion makes the video loop until it is paused on dismiss or onPause.
        customVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                customVideoView.start();
            }
        });
        customVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Re-applies a mute chosen before the player existed, since setVolume skips the
                // player while it is still null.
                if (isPlaying) {
                    mp.setVolume(0.0f, 0.0f);
                }
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // The background colour is cleared only when the first frame renders, so
                        // any background the view has stays until video is actually on screen.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            customVideoView.setBackgroundColor(0);
                        }
                        // Returning true reports every info event as handled.
                        return true;
                    }
                });
            }
        });


    }

    /**
     * Set to true after the sound button sets volume 0, and to false after it sets 1; it starts
     * false. Read by the prepared callback and by onResume.
     */
    private boolean isPlaying;

    @Override
    public void onClick(View v) {
        // Both buttons act only when DevUtil.isFastClick() returns true.
        if (v == mDeleteAcb && DevUtil.isFastClick()) {
            dismiss();
        }
        if (v == iv_sound && DevUtil.isFastClick()) {
            // Toggles the sound: when not muted the volume goes to 0, and when muted it goes back
            // to full volume 1.
            if (!isPlaying) {
                setVolume(0.0f, customVideoView);//静音
            } else {
                setVolume(1.0f, customVideoView);//0~1 之间
            }
        }
    }

    /**
     * 通过反射设置音量
     */
    private void setVolume(float volume, Object videoView) {
        try {
            // VideoView offers no volume setter, so its private mMediaPlayer field is read by
            // reflection. If that fails, the catch logs the error and leaves isPlaying and the
            // icon unchanged.
            Class<?> c = Class.forName("android.widget.VideoView");
            Field mMediaPlayer = c.getDeclaredField("mMediaPlayer");
            mMediaPlayer.setAccessible(true);
            MediaPlayer mp = (MediaPlayer) mMediaPlayer.get(videoView);
            // No player before the video is opened; onPrepared applies the choice then.
            if (mp != null) {
                mp.setVolume(volume, volume);
            }
            // The flag and icon are updated even when mp is null, so onPrepared can apply the
            // choice later.
            isPlaying = volume == 0.0f;
            iv_sound.setImageResource(isPlaying ? R.drawable.greeting_popup_play_nor : R.drawable.greeting_popup_play_sel);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Pausing on dismiss stops playback that the looping completion listener would otherwise
        // keep going.
        customVideoView.pause();

    }

    @Override
    public void onPause() {
        super.onPause();
        customVideoView.pause();
        // Leaving the screen also dismisses the dialog, so it is gone when the host resumes.
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback restarts on resume only while unmuted; a muted video is not restarted here.
        if (!isPlaying) {
            customVideoView.resume();
            customVideoView.start();
        }
    }
}
