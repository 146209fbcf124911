/*
 * onCreate reads the film from the intent, builds the record path under the vrfilm bundle folder,
 * registers for Unity's callbacks, moves the shared Unity player into this layout and asks Unity
 * to load the Film scene. When Unity reports that scene loaded, playFilm hands over the bundle and
 * record path and starts recording. The record-done callback keeps the video path and shows the
 * share and replay buttons. Callbacks that touch views are moved to the UI thread first. Back
 * clears the film, returns Unity to the Home scene and closes.
 */
package com.telmetia.boomoji.discover.vrfilm;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.share.BoomojiShareVideoActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.unity.unitysticker;
import com.telmetia.boomoji.utils.generalutils.LogUtil;

import java.io.File;

/**
 * VR theater: Unity plays the film (its unpacked bundle, "filmdata" localZipPath) with the user's
 * BooMoji in the Film scene and records it. Once the recording is done the film can be shared (the
 * video share screen gets the video and the film's name, id and type) or played again.
 */
public class BoomojiVirfilmActivity extends BaseActivityLogin {

    /**
     * Extra keys of the video screens: the video file, and the film's name, id and type.
     */
    public static String VIRFILM_CONTACT_PATH = "com.telmetia.boomoji.discover.vrfilm.path";
    public static String VIRFILM_CONTACT_NAME = "com.telmetia.boomoji.discover.vrfilm.name";
    public static String VIRFILM_CONTACT_ID = "com.telmetia.boomoji.discover.vrfilm.id";
    public static String VIRFILM_TYPE = "com.telmetia.boomoji.discover.vrfilm.type";

    RelativeLayout flVrflimunity;
    RelativeLayout unitytouchview;
    ImageView nacBtnBack;
    LinearLayout llProfileShow;
    RecyclerView rvWhallRecyclerView;
    TextView relTextButton;
    TextView relTextDes;
    RelativeLayout relTitle;

    /**
     * Null when the intent has no "filmdata". Then the title and mRecordPath stay unset, and
     * playFilm returns at once.
     */
    private ThreaterInfoLocalData mFilm;
    private String mFilmType;
    /**
     * For example, resName "space" gives the vrfilm bundle path followed by "record/space.mp4".
     */
    private String mRecordPath;
    /**
     * Null until the record-done callback sets it, so the share button does nothing before then.
     */
    private String mVideoPath;
    private MyUnityPlayer mUnityPlayer;

    /**
     * Unity's calls back while the film plays.
     */
    private final BooMojiUnityPlus.IunityMyHomeChangedListener mUnityListener = new BooMojiUnityPlus.IunityMyHomeChangedListener() {
        @Override
        public void unityShowCurrentSceneSuccess(String name) {
        }

        @Override
        public void unityCanNotAddHomeSticker(String canNotAddHomeSticker) {
        }

        @Override
        public void unityMyHomePhotoSaveDone(String photoPath) {
        }

        @Override
        public void unitySenderMyhomeJsonConfig(String json) {
        }

        @Override
        public void UnityDownStatus(String state) {
        }

        @Override
        public void UnityDownloadingProcess(String process) {
        }

        // Unity may call from its own thread. onFilmRecorded changes view visibility, so it is
        // posted to the UI thread.
        @Override
        public void VrFilmRecordDoneCallback(final String filmPath) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onFilmRecorded(filmPath);
                }
            });
        }

        @Override
        public void loadSceneAssetsComplete(final String sceneName) {
            // Loads of other scenes are ignored; only the Film scene starts playback.
            if (unityclass.SCENE_FILM.equals(sceneName)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playFilm();
                    }
                });
            }
        }

        @Override
        public void unityMyhomeIsChange(String state) {
        }

        @Override
        public void unityAddStickerSuccess(String value) {
        }

        @Override
        public void unityDelStickerName(String value) {
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boomoji_vrfilm);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        setStatusBarName(Color.argb(0, 0, 0, 0));
        mFilm = (ThreaterInfoLocalData) getIntent().getSerializableExtra("filmdata");
        mFilmType = getIntent().getStringExtra("filmtype");
        if (mFilm != null) {
            ((TextView) findViewById(R.id.vrfilm_title_tv)).setText(mFilm.getShowName());
            mRecordPath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getVrfilmBundlePath()
                    + "record/" + mFilm.getResName() + ".mp4";
        }
        // The share and replay buttons stay hidden until a recording is reported done.
        llProfileShow.setVisibility(View.GONE);
        relTextButton.setVisibility(View.GONE);
        relTextDes.setVisibility(View.GONE);
        // Registered before SetLoadScene so that the scene-loaded callback reaches this listener.
        BooMojiUnityPlus.getInstance().addMyHomeChangeListener(mUnityListener);
        initUnity();
        unityclass.getMunityclass().SetLoadScene(unityclass.SCENE_FILM);
    }

    private void initUnity() {
        mUnityPlayer = MyUnityPlayer.getInstance(this);
        flVrflimunity.removeAllViews();
        // The player is a shared instance that may still sit in another screen's layout. A view
        // can have only one parent, and addView throws IllegalStateException if it is not detached
        // first.
        ViewGroup parent = (ViewGroup) mUnityPlayer.getParent();
        if (parent != null) {
            parent.removeView(mUnityPlayer);
        }
        flVrflimunity.addView(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }

    /**
     * The Film scene is loaded: Unity gets the film's bundle and where to record, and starts.
     */
    private void playFilm() {
        if (mFilm == null || mFilm.getLocalZipPath() == null) {
            return;
        }
        // Makes the "record" folder before Unity writes the file. mRecordPath is set here because
        // mFilm passed the check above.
        new File(mRecordPath).getParentFile().mkdirs();
        unitysticker.getInstance().SetCurrentGifBundlePath(mFilm.getLocalZipPath());
        BooMojiUnityPlus.getInstance().setRecordVideoPath(mRecordPath);
        unityclass.getMunityclass().startRecordVrFilm();
    }

    private void onFilmRecorded(String filmPath) {
        LogUtil.e("vrfilm", "recorded " + filmPath);
        // Keeps the path Unity reports rather than mRecordPath.
        mVideoPath = filmPath;
        relTextButton.setVisibility(View.VISIBLE);
        relTextDes.setVisibility(View.VISIBLE);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.nac_btn_back) {
            // The film is cleared before Unity switches back to the Home scene, and only then does
            // the screen close.
            unityclass.getMunityclass().clearVrfilm();
            unityclass.getMunityclass().SetLoadScene(unityclass.SCENE_HOME);
            closeActivity();
        } else if (id == R.id.rel_text_button) {
            // A missing or unreported file makes the tap do nothing.
            if (mVideoPath != null && new File(mVideoPath).exists()) {
                Intent intent = new Intent(this, BoomojiShareVideoActivity.class);
                intent.putExtra(BoomojiShareVideoActivity.VIDEO_CONTACT_PATH, mVideoPath);
                intent.putExtra(VIRFILM_CONTACT_NAME, mFilm.getShowName());
                intent.putExtra(VIRFILM_CONTACT_ID, mFilm.getResId());
                intent.putExtra(VIRFILM_TYPE, mFilm.getThreaterInfoTypeUid());
                // Both the video type and the share type are "vrfilm".
                intent.putExtra(BoomojiShareVideoActivity.SHARE_VIDEO_TYPE, "vrfilm");
                intent.putExtra(BoomojiShareVideoActivity.SHARE_TYPE, "vrfilm");
                intentTo(intent);
            }
        } else if (id == R.id.rel_text_des) {
            // The buttons hide again and stay hidden until the next record-done callback shows
            // them.
            relTextButton.setVisibility(View.GONE);
            relTextDes.setVisibility(View.GONE);
            unityclass.getMunityclass().ReplayVrFilm();
        }
    }

    @Override
    public void onBackPressed() {
        // System back follows the back button's path: clear the film, load the Home scene and
        // close.
        onClick(nacBtnBack);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    /**
     * A closing screen gives up Unity's calls back before the next screen takes them.
     */
    @Override
    protected void onPause() {
        // The player pauses before super.onPause, mirroring onResume, where it resumes after
        // super.onResume.
        mUnityPlayer.pause();
        super.onPause();
        // Only a finishing screen passes null. A screen that is merely covered keeps receiving
        // callbacks.
        if (isFinishing()) {
            BooMojiUnityPlus.getInstance().addMyHomeChangeListener(null);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The player is an ordinary view embedded here, so configuration and focus changes are
        // forwarded to it by hand.
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }
}
