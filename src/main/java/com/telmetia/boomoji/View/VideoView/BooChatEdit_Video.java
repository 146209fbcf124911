/*
 * Plays a looping video file inside a TextureView inflated from a layout, starting playback once
 * the view's SurfaceTexture becomes available and releasing the MediaPlayer when that texture is
 * destroyed. The caller sets the path with setVideoPath before the texture appears, because
 * onSurfaceTextureAvailable starts playback with whatever path is stored. StartPlay and StopPlay
 * share the isplay flag, so while a player is active a second StartPlay creates nothing until
 * StopPlay runs. The isplaystate flag, set through setplay, decides whether a started player keeps
 * running or is stopped 500 ms later through the handler.
 */
package com.telmetia.boomoji.View.VideoView;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.telmetia.boomoji.R;

import java.io.File;

/**
 * 视频播放
 */
public class BooChatEdit_Video extends FrameLayout implements SurfaceHolder.Callback,TextureView.SurfaceTextureListener{

    private static final String TAG = "BooChatEdit_Video";

    /**
     * When false, a player that reaches onPrepared is stopped half a second after it starts;
     * defaults to true.
     */
    private boolean isplaystate = true;

	MediaPlayer player;
	private TextureView videoView = null;// 视频播放区域
	private SurfaceTexture msurface = null;

	private String video_path;

	private Context mContext;

	/**
	 * Message 0 is the delayed stop posted from onPrepared; StopPlay removes any still pending one
	 * so it cannot stop a later player.
	 */
	private Handler loveMessageHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				StopPlay();
				break;
			default:
				break;
			}
		};
	};
	private View mView = null;

    public BooChatEdit_Video(Context context) {
		super(context);
        mContext = context;
		isplaystate = true;
        loadView();
	}

	public void setplay(boolean play) {

        isplaystate = play;
    }
	
	private void loadView() {

		mView = View.inflate(mContext, R.layout.boomoji_video_layout, null);
		addView(mView);
		// The TextureView must exist in boomoji_video_layout under this id, and registering the
		// listener here is what later triggers StartPlay.
		videoView = (TextureView) findViewById(R.id.boochat_editplayer);
		videoView.setSurfaceTextureListener(this);

        LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        videoView.setLayoutParams(lay);
	}

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public void StopPlay() {
        Log.e("----", "StopPlay: ");
        // Clearing the flag first lets the next StartPlay build a new player even when no player
        // was created.
        isplay = false;
        loveMessageHandler.removeMessages(0);
        if (player != null) {
            Log.e("----", "player:null ");
            if (player.isPlaying()) {
                player.stop();
                Log.e("----", "stop: ");
            }
            // Release runs whether or not the player was playing, and nulling the field keeps
            // later calls from touching a released player.
            player.release();
            player = null;
        }
    }


    /**
     * 播放暂停
     */
    public void PausePlay() {
        // Needs a live player from StartPlay; StopPlay sets the field to null.
        player.pause();
    }

    public void setVideoPath(String path) {

        video_path = path;

    }

    public void setVolume(float la) {
        player.setVolume(la,la);
    }

    private boolean isplay = false;
	/**
	 * 开始播放
	 */
	public void StartPlay(String Path) {
        Log.e("BooChatEdit_Video", "----video----Path----:::" + Path);

		this.video_path = Path;

        // While a player is active, the call only updates video_path and creates nothing.
        if (isplay == false) {

            isplay = true;

            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setLooping(true);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mp) {
                    player.start();// 开始播放
                    if (!isplaystate) {
                        // With isplaystate false, the video shows for 500 ms, then message 0 runs
                        // StopPlay.
                        loveMessageHandler.sendEmptyMessageDelayed(0, 500);
                    }
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(final MediaPlayer mp) {
                }
            });

            //播放错误监听
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(final MediaPlayer mp, final int what, final int extra) {
                    //reset
                    if (player != null) {
                        player.reset();
                    }
                    // Returning false makes MediaPlayer call the completion listener, which does
                    // nothing here.
                    return false;
                }
            });

            try {
                Log.e("BooChatEdit_Video", "----" + Path);
                File file = new File(Path);
                // A missing file sets no source, so prepare() throws into the catch below, which
                // releases the player and clears isplay.
                if (file != null && file.exists()) {
                    // Wraps the texture stored by onSurfaceTextureAvailable, so this path needs
                    // that callback to have run first.
                    Surface mSurface = new Surface(msurface);
                    player.setSurface(mSurface);
                    mSurface.release();
                    player.setDataSource(file.getAbsolutePath());
                } else {
                    Log.e("BooChatEdit_Video", "video path is null");
                }
                player.prepare();
                // Duration in whole seconds, clamped to 1..15: 20500 ms gives 20 and becomes 15,
                // and 400 ms gives 0 and becomes 1.
                videosc = player.getDuration() / 1000;

                if (videosc < 1) {
                    videosc = 1;
                } else if (videosc > 15) {
                    videosc = 15;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure during setup, including a missing file, undoes it so StartPlay can
                // be called again.
                isplay = false;
                player.release();
                player = null;
            }

		}
	}
	 
	private boolean iscreate = false;
    private int videosc = 0;

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width, final int height) {
        iscreate = true;

        msurface = surface;
        // Playback starts here with the path set earlier by setVideoPath or a previous StartPlay.
        StartPlay(video_path);
    }

    @Override
    public void onSurfaceTextureSizeChanged(final SurfaceTexture surface, final int width, final int height) {

    }


    @Override
    public boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) {

        StopPlay();
        // Returning true lets the TextureView release the texture itself once the player has been
        // stopped.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(final SurfaceTexture surface) {

    }
}
