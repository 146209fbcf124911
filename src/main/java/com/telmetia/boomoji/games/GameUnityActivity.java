/*
 * Runs a Unity game inside this screen. onCreate registers for the game's callbacks and starts
 * loadBuild. loadBuild downloads and unpacks the build on an io thread, reporting progress to the
 * UI. Once that completes, startGame hands Unity the profile path, the friends list and the
 * unpacked folder, and then requests the game scene. The Unity player is one shared view, moved
 * into this layout on every resume. The game's requests to play an ad, share or close arrive
 * through the listener and are run on the UI thread.
 */
package com.telmetia.boomoji.games;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.advertisement.vungleClass;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.games.utils.DataUtil;
import com.telmetia.boomoji.games.utils.PathUtil;
import com.telmetia.boomoji.home.homeunity.homecamera.BoomojiSharePhotoActivity;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.unity.unitygame;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * A game made in Unity: its build archive ("unitybuild", the game's android_bd_zip) is downloaded
 * and unpacked once, then Unity gets the build, the user's BooMoji and friends and plays the game
 * scene. The game may play an ad, share a picture or close itself.
 */
public class GameUnityActivity extends BaseActivityLogin {

    /**
     * Holds the build chain so onDestroy can dispose it; no progress or start call then reaches a
     * destroyed activity.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private MyUnityPlayer mUnityPlayer;
    private RelativeLayout mUnityLayout;
    private ProgressBar mProgressBar;
    private TextView mProgressTv;

    /**
     * Unity calls these off the UI thread. Each one posts its work with runOnUiThread, since the
     * work shows views or starts activities.
     */
    private final unitygame.IunityGameListener mGameListener = new unitygame.IunityGameListener() {
        @Override
        public void palyadPlay(String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    playAd();
                }
            });
        }

        @Override
        public void gameShare(final String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    share(json);
                }
            });
        }

        @Override
        public void closeactivity(String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    close();
                }
            });
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_unity);
        setSwipeBackEnable(false);
        DipperStatisticsHelper.eventEnterGame();
        mUnityLayout = (RelativeLayout) findViewById(R.id.game_unity_rl);
        mProgressBar = (ProgressBar) findViewById(R.id.game_unity_pb);
        mProgressTv = (TextView) findViewById(R.id.game_unity_progress_tv);
        // Registered before the build loads, so the game's callbacks are heard as soon as the
        // scene runs.
        unitygame.getInstance().addChangeListener(mGameListener);
        String build = getIntent().getStringExtra("unitybuild");
        // Without the extra nothing loads and the progress views stay on screen.
        if (build != null) {
            loadBuild(build);
        }
    }

    /**
     * The build's archive goes to the game folder named after it; an archive that is there already
     * is not fetched again.
     */
    private void loadBuild(final String build) {
        // The folder name is the part of the build URL after the last '/', or the whole string
        // when it has none. For example, "x/y/game1.zip" gives "game1.zip".
        final String gamePath = PathUtil.getBooMojiGameUrl("unity", build.substring(build.lastIndexOf('/') + 1));
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();
                // Each progress value is truncated to an int and emitted from the io thread;
                // observeOn moves it to the main thread before the views are touched.
                String zipPath = downloadUtil.downloadAddedZipWithSuffix(build, gamePath, progress -> e.onNext((int) progress));
                // The unzip runs only when the download gave a path. Either step returning null
                // ends the chain in an error, so the game never starts.
                if (zipPath == null || downloadUtil.unzipFile(zipPath, gamePath) == null) {
                    e.onError(new IllegalStateException("game build not had: " + build));
                } else {
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer progress) throws Exception {
                        mProgressBar.setProgress(progress);
                        // A progress of 42 shows as "42%".
                        mProgressTv.setText(String.format("%d%%", progress));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.d("==game== " + throwable.getMessage());
                        // After a failure the progress views stay visible and the only way out is
                        // Back.
                        ToastUtil.showFailToast(GameUnityActivity.this,
                                getResources().getString(R.string.s_common_unable_refresh));
                    }
                }, new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        // The game starts only on completion, on the main thread, once the files
                        // are unpacked.
                        startGame(gamePath);
                    }
                }));
    }

    private void startGame(String gamePath) {
        mProgressBar.setVisibility(View.GONE);
        mProgressTv.setVisibility(View.GONE);
        unitygame game = unitygame.getInstance();
        // Profile, friends and bundle folder are all set on the game object before the scene is
        // requested, so they are in place when the game scene loads.
        game.setgameProfile(new BundlePathManager().getuserInfoPathNew());
        JSONObject friends = new JSONObject();
        // Friends are sent as a JSON object of the form {"booids": ...}.
        friends.put("booids", DataUtil.getFriendBooId());
        game.setgameFriends(friends.toJSONString());
        game.setgameBundleUrl(gamePath);
        unityclass.getMunityclass().SetLoadScene(unityclass.SCENE_GAMESCENE);
    }

    private void playAd() {
        if (!isNetworkUnavailable()) {
            ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
            return;
        }
        // The loading indicator stays up until the SDK fails to initialise, the ad finishes
        // loading, or playback ends.
        showKPLoading();
        vungleClass.newInstance(BooMojiApplication.getAppContext()).PlayVungle(new vungleClass.IvungleClassChangedListener() {
            @Override
            public void initSDK(boolean scuess, String errmsg) {
                if (!scuess) {
                    hideKPLoading();
                }
            }

            @Override
            public void loadad(boolean scuess, String errmsg) {
                hideKPLoading();
                if (!scuess) {
                    ToastUtil.showFailToast(GameUnityActivity.this, getString(R.string.s_fail_load_ad));
                }
            }

            @Override
            public void playadstart() {
            }

            @Override
            public void playadend(boolean completed) {
                hideKPLoading();
                // Only a play that ran to completion is counted in the statistics.
                if (completed) {
                    DipperStatisticsHelper.eventShowedAd("game_ad");
                }
            }
        });
    }

    /**
     * json names the picture to share ({"path": ...}); a missing picture shares nothing.
     */
    private void share(String json) {
        String path = JSON.parseObject(json).getString("path");
        // A path that is missing or does not exist on disk shares nothing and logs no share event.
        if (path == null || !new File(path).exists()) {
            return;
        }
        DipperStatisticsHelper.eventGameShare();
        Intent intent = new Intent(this, BoomojiSharePhotoActivity.class);
        intent.putExtra(BoomojiSharePhotoActivity.MEDIA_PATH, path);
        intent.putExtra(BoomojiSharePhotoActivity.PHOTO_TYPE, BoomojiSharePhotoActivity.FROM_UNITY_GAME);
        startActivity(intent);
    }

    private void close() {
        // The shared Unity player is switched back to the home scene before the activity closes.
        // Back takes this same path, so it never skips that switch.
        unityclass.getMunityclass().SetLoadScene(unityclass.SCENE_HOME);
        closeActivity();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is one instance; a view can have only one parent, so it is detached from
        // wherever it was shown before being added here.
        mUnityPlayer = MyUnityPlayer.getInstance(this);
        ViewGroup parent = (ViewGroup) mUnityPlayer.getParent();
        if (parent != null) {
            parent.removeView(mUnityPlayer);
        }
        mUnityLayout.addView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // Resumed only after being attached and focused, so it renders into this layout.
        mUnityPlayer.resume();
    }

    @Override
    protected void onPause() {
        // The player pauses before the activity's own pause handling.
        mUnityPlayer.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // clear disposes the download chain if it is still running but leaves the container
        // usable.
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The player is not told of configuration or focus changes by itself, so both are
        // forwarded.
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }
}
