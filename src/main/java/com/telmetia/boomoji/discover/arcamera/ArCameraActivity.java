/*
 * Runs a camera screen that embeds a shared Unity player view and overlays a bottom lens panel for
 * picking effects and taking photos or videos. The launching intent picks AR or self camera mode,
 * single or double frame, and whether it was opened from a friend's home. Unity callbacks arrive
 * through one listener and are mostly forwarded as messages to a main-thread handler, which shows
 * the panel, dialogs and toasts. A captured file path goes to a photo or video share screen, and
 * when that screen returns the last chosen scenario is replayed. Lifecycle methods send Unity back
 * to the "Home" scene on pause and reload the camera scene on the following resume.
 */
package com.telmetia.boomoji.discover.arcamera;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.share.BoomojiShareVideoActivity;
import com.telmetia.boomoji.Friends.share.OpenShareType;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.arcamera.arlens.DBmanager.lens;
import com.telmetia.boomoji.discover.arcamera.arlens.view.BottomLensFragment;
import com.telmetia.boomoji.discover.sticker.widget.LockClickDialogFragment;
import com.telmetia.boomoji.home.homeunity.homecamera.BoomojiSharePhotoActivity;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.unity.unitysticker;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.okgoutils.BooMojiUploadUtils;
import com.telmetia.boomoji.widget.dialogwiget.AssetsNeedUploadDialog;

import org.json.JSONObject;

public class ArCameraActivity extends BaseActivityLogin {

    private static final String TAG = "ArCameraActivity";

    /**
     * Intent extra key for the camera mode; TO_MEMOJI (0) and TO_ARLENS (1) match the mCameraType
     * checks used for scene and share-type selection.
     */
    public static final String TO_TYPE = "totype";
    public static final int TO_MEMOJI = 0;
    public static final int TO_ARLENS = 1;
    /**
     * Intent extra key for the boolean that selects the "double_" share types in
     * toVideoPlayerActivity.
     */
    public static String IS_FRIENDS_INTO = "is_friends_into";


    private static final int PERMISSON_REQUESTCODE = 3000;

    private static final int MICPERMISSON_REQUESTCODE = 3200;

    // Handler message codes
    private static final int UNITY_WANT_BACK = 100;
    /**
     * Of these codes, the handler's switch acts only on UNITY_REMOVE_RECORDBTN, UNITY_WANT_BACK,
     * UNITY_TOAST, UNITY_LOAD_BOTTOM_LAYOUT, UNITY_TAKE_PHOTE_PATH, UNITY_DOWN_FAILURE,
     * UNITY_NEED_UPDATA, SHOW_LOCK_DIALOG and SHOW_MASK; a message with any other code is ignored.
     */
    private static final int UNITY_SHOW_RECORDBTN = 200;
    private static final int UNITY_REMOVE_RECORDBTN = 300;
    private static final int UNITY_SETUPCOMPLETE = 400;
    private static final int UNITY_GIF_COUNT = 500;
    private static final int UNITY_DOWN_STATUS = 600;
    private static final int UNITY_DOWN_FAILURE = 610;
    private static final int UNITY_LOADSCENE_COMPLETE = 700;
    private static final int UNITY_SHOW_LOADING_GIF = 710;
    private static final int UNITY_TAKE_PHOTE_PATH = 720;
    private static final int UNITY_DOWNLOAD_PROCESS = 730;
    private static final int UNITY_TOAST = 740;
    private static final int UNITY_LOAD_BOTTOM_LAYOUT = 750;
    private static final int UPDATA_USER_AVATAR = 760;
    private static final int SHOW_GIF_LOADING = 770;
    private static final int UNITY_HIDE_LOADING = 780;
    private static final int SHOW_LOCK_DIALOG = 790;
    private static final int UNITY_NEED_UPDATA = 791;
    private static final int SHOW_MASK = 792;

    @BindView(R.id.camera_effect)
    FrameLayout cameraEffect;
    @BindView(R.id.rl_unity_camera)
    RelativeLayout rlUnityCamera;
    /**
     * Full-screen mask layer; showMaskView raises it to block taps while a capture is in progress.
     */
    @BindView(R.id.rl_bg_views)
    RelativeLayout rlBgViews;

    /**
     * Bound to the main looper, so the Unity listener callbacks can post UI work here from
     * whatever thread they run on.
     */
    private Handler mMainHandler;
    private Context mContext;
    protected MyUnityPlayer mUnityPlayer;

    private static final int VIDEOPLAY_REQUESTCODE = 3100;

    /**
     * Lens last picked in the bottom panel, with its id and type; toVideoPlayerActivity reads them
     * to tag the captured media, and null means no lens was picked.
     */
    private lens tempLens;
    private String tempLensid;
    private String tempLensType;

    /**
     * Set by loadSceneAssetsComplete; unityReloadData compares it with the four camera scene
     * names.
     */
    private String currentSceneName;

    /**
     * Set in onPause so the following onResume re-attaches the player and reloads the camera
     * scene.
     */
    private boolean isonpause = false;
    /**
     * True only after a camera scene's assets have loaded and until the next pause; the panel's
     * showMask(true) is ignored while it is false.
     */
    private boolean mIsUnity = false;
    /**
     * Defaults to -1 when the intent has no TO_TYPE extra, in which case no camera scene is loaded
     * and no share type is put on the share intent.
     */
    private int mCameraType;
    private int mCameraTypeName = 0;
    public boolean isFriendsHomeInto = false;
    private BottomLensFragment mBottomLensFragment = null;
    private String lensType;

    private BooMojiUploadUtils booMojiUploadUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here: lensType and mCameraType must be read before loadBottomLensFragment
        // passes them to the panel, and the handler must exist before initUnity posts a delayed
        // task on it.
        super.onCreate(savedInstanceState);
        setTheme(R.style.NoTranslucent);
        setContentView(R.layout.activity_ar_camera);
        ButterKnife.bind(this);
        showStatusBar(Color.rgb(0,0,0));
        setSwipeBackEnable(false);
        mCameraTypeName = getIntent().getIntExtra(Constant.ARCARERM, 0);
        lensType = getIntent().getStringExtra(Constant.LENSTYPE);
        mCameraType = getIntent().getIntExtra(TO_TYPE, -1);
        isFriendsHomeInto = getIntent().getBooleanExtra(IS_FRIENDS_INTO, false);
        initMainHandler();
        mContext = this;
        booMojiUploadUtils = new BooMojiUploadUtils(mContext);
        loadBottomLensFragment();
        // The panel stays hidden until Unity reports that the camera scene's assets are loaded
        // (UNITY_LOAD_BOTTOM_LAYOUT).
        mBottomLensFragment.setVisibility(View.GONE);
        unitysticker.getInstance().SetCurrentGifBundlePath("");
        initUnity();
    }

    @Override
    protected void onResume() {
        // Resets the panel to its idle state: no lens selected, no filter and camera buttons
        // shown.
        super.onResume();
        if (mBottomLensFragment != null) {
            mBottomLensFragment.setCamera();
            mBottomLensFragment.initRbBtn();
            mBottomLensFragment.cancelSelLens();
            mBottomLensFragment.resume();
            mBottomLensFragment.cancelFilter();
            mBottomLensFragment.showCameraBtnView();
            // For a double frame the current gif bundle path is cleared; otherwise an empty ARPlay
            // is sent and the stored scenario name is cleared, so no effect stays active.
            if (lensType.equalsIgnoreCase("doubleframe")) {
                unitysticker.getInstance().SetCurrentGifBundlePath("");
            } else {
                MyUnityPlayer.UnitySendMessage("Scenario Player", "ARPlay", "");
                BooMojiApplication.getLocalData().setString(LocalData.KEY_SCENARIO_NAME, "");
            }
        }

        // On the first resume onCreate has already created the player, so it is not null here;
        // isonpause is false then, so initUnity does not run twice.
        mUnityPlayer.resume();

        if (isonpause) {
            initUnity();
        }
        setStatusBarFit();

        MyUnityPlayer.UnitySendMessage("UI", "OnMusicValueSet", "1");
        isonpause = false;
    }

    /**
     * Gets the shared player, detaches it from any earlier parent and puts it in this screen's
     * container, because a view can have only one parent. Unity is first sent to "Home", then
     * after 200 ms the listener is registered and the mode's camera scene is requested.
     */
    private void initUnity() {
        mUnityPlayer = MyUnityPlayer.getInstance(this);
        rlUnityCamera.removeAllViews();
        if (mUnityPlayer != null) {
            ViewGroup parent = (ViewGroup) mUnityPlayer.getParent();
            if (parent != null) {
                parent.removeView(mUnityPlayer);
            }
        }
        rlUnityCamera.addView(mUnityPlayer);

        unityclass.getMunityclass().SetLoadScene("Home");

        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                mUnityPlayer.requestFocus();
                // Registers the callback listener before the scene load is requested, so the
                // scene-loaded callbacks for this load reach this activity.
                UnityInterface();
                // Scene choice example: lensType "doubleframe" with mCameraType 1 loads
                // "ARCameraDouble"; any other lensType with mCameraType 0 loads "MemojiSingle"; a
                // mCameraType of -1 loads nothing.
                if (lensType.equalsIgnoreCase("doubleframe")) {
                    String strs = BooMojiApplication.getLocalData().getString("friendjson");
                    // Passes the stored "friendjson" value to the sticker helper before the double
                    // scene is requested.
                    unitysticker.getInstance().SetPhotoBoothOtherJson(BooMojiApplication.getLocalData().getString("friendjson"));
                    if (mCameraType == 1) {
                        unityclass.getMunityclass().SetLoadScene("ARCameraDouble");
                    } else if (mCameraType == 0) {
                        unityclass.getMunityclass().SetLoadScene("MemojiDouble");
                    }
                } else if (mCameraType == 1) {
                    unityclass.getMunityclass().SetLoadScene("ARCameraSingle");
                } else if (mCameraType == 0) {
                    unityclass.getMunityclass().SetLoadScene("MemojiSingle");
                }

            }
        }, 200);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the listener on the Unity bridge, and the panel unregisters its receiver.
        BooMojiUnityPlus.getInstance().addChangeListener(null);
        if (mBottomLensFragment != null) {
            mBottomLensFragment.UnregisterReceiver();
        }
    }

    @Override
    protected void onPause() {
        // Mutes the music, sends Unity to "Home" and stops any short recording, so nothing runs in
        // the background; mIsUnity is cleared until a scene loads again.
        super.onPause();
        isonpause = true;
        mIsUnity = false;


        MyUnityPlayer.UnitySendMessage("UI", "OnMusicValueSet", "0");
        unityclass.getMunityclass().SetLoadScene("Home");
        if (mBottomLensFragment != null) {
            mBottomLensFragment.initRbBtn();
        }

        MyUnityPlayer.UnitySendMessage("ReplayCam", "StopRecordingMin", "");
        if (mBottomLensFragment != null) {
            mBottomLensFragment.showCameraBtnView();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sends the mute again when the activity stops.
        MyUnityPlayer.UnitySendMessage("UI", "OnMusicValueSet", "0");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level is passed to the player; lighter trim levels are
        // ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mUnityPlayer != null) {
            mUnityPlayer.windowFocusChanged(hasFocus);
        }
    }

    /**
     * Installs the one listener this activity uses for Unity callbacks. Callbacks that touch views
     * post a message to mMainHandler instead of changing the UI directly; callbacks left empty are
     * ignored.
     */
    private void UnityInterface() {
        BooMojiUnityPlus.getInstance().addChangeListener(new BooMojiUnityPlus.IunityPlusChangedListener() {
            @Override
            public void back() {
                // Handled as UNITY_WANT_BACK: go "Home", clear the scenario name and finish after
                // 300 ms.
                ArCameraActivity.this.mMainHandler.sendEmptyMessage(UNITY_WANT_BACK);
            }

            @Override
            public void unityToast(String msg) {
                ArCameraActivity.this.mMainHandler.sendMessage(ArCameraActivity.this.mMainHandler.obtainMessage(UNITY_TOAST, msg));
            }

            @Override
            public void setUpComplete(String value) {
                //3D引擎准备就绪
            }

            @Override
            public void loadSceneComplete(String sceneName) {
                //场景资源包加载完毕
            }

            @Override
            public void loadSceneAssetsComplete(String sceneName) {
                //场景模型和资源加载完毕现在可以加载导入的模型
                Log.e(TAG, "load_scene_complete:" + sceneName);
                // Only the four camera scenes show the panel and set mIsUnity; loads of any other
                // scene, such as "Home", only update currentSceneName.
                currentSceneName = sceneName;
                if (sceneName.equals("ARCameraSingle") || sceneName.equals("ARCameraDouble") || sceneName.equals("MemojiDouble") || sceneName.equals("MemojiSingle")) {
                    BooMojiApplication.getLocalData().setString(LocalData.KEY_SCENARIO_NAME, "");
                    if (lensType.equalsIgnoreCase("doubleframe")) {
                    }
                    ArCameraActivity.this.mMainHandler.sendEmptyMessage(UNITY_LOAD_BOTTOM_LAYOUT);

                    mIsUnity = true;
                }
            }

            @Override
            public void unityReloadData() {
                //当前模型更新成功数据都已经发过去现在需要去发送效果名到当前导入的模型
                if (currentSceneName.equals("ARCameraSingle") ||
                        currentSceneName.equals("ARCameraDouble") ||
                        currentSceneName.equals("MemojiDouble") ||
                        currentSceneName.equals("MemojiSingle")) {
                    Log.e(TAG, "unityReloadData: ------");
                    // Marks a recording-ready state and starts the clock that
                    // recordBtnLongClickFinish uses; while recordready is true the back key is
                    // swallowed in onKeyDown.
                    recordready = true;
                    startime = System.currentTimeMillis();
                }
            }

            @Override
            public void unityFeatureItemLock(String itemName) {
                LogUtil.e("show lock dialog" + itemName);
                DipperStatisticsHelper.eventLockClick("feature", itemName);
                // The dialog is shown from the handler, on the main thread.
                ArCameraActivity.this.mMainHandler.sendEmptyMessage(SHOW_LOCK_DIALOG);
            }

            @Override
            public void unityFeaturesInvariant() {

            }

            @Override
            public void UnityReloadDataWithPath(String gifpath) {

                //当前模型更新成功数据都已经发过去现在需要去发送效果名到当前导入的模型
                Log.e(TAG, "UnityReloadDataWithPath: " + gifpath);
                // Only logs and posts UNITY_SHOW_LOADING_GIF, which the handler's switch does not
                // handle.
                ArCameraActivity.this.mMainHandler.sendEmptyMessage(UNITY_SHOW_LOADING_GIF);
            }

            @Override
            public void SaveVideo(final String path) {
            }

            @Override
            public void SwitchFlashLight(final String path) {

                Log.e("SwitchFlashLight", "SwitchFlashLight:" + path);
                // An empty path is ignored; any other path is treated as a captured file and
                // opened in a share screen.
                if (path.length() == 0) {
                } else {
                    toVideoPlayerActivity(path);
                }
            }

            @Override
            public void UnityDownStatus(String status) {
                Log.e(TAG, "UnityDownStatus:" + status);
            }

            @Override
            public void ShareToMore(String path) {

            }

            @Override
            public void showRecordButton() {


            }

            @Override
            public void stopRecordButton() {

            }

            @Override
            public void resumRecording() {

            }

            @Override
            public void pauseRecording() {

            }

            @Override
            public void UnityTakePhotePaths(String path) {
                // Posted to the handler so the share screen is started on the main thread with the
                // photo path.
                ArCameraActivity.this.mMainHandler.sendMessage(ArCameraActivity.this.mMainHandler.obtainMessage(UNITY_TAKE_PHOTE_PATH, path));

            }

            @Override
            public void UnityDownloadingProcess(String process) {
                Log.e(TAG, "UnityDownloadingProcess:" + process);
            }

            @Override
            public void UnityGifMainfestJson(String json) {
            }

            @Override
            public void UnityAvatatDataWithPath(String process) {

            }

            @Override
            public void UnityCurrentScenarioName(String process) {

            }

            @Override
            public void UnityCallbacFeatureChanged(String process, String s1) {

            }


            @Override
            public void UnityCallNativeAddPage(String type) {

            }

            @Override
            public void UnityGifCounts(String process) {

            }

            @Override
            public void UnityDialogCallbackType(String process) {

            }


        });
    }


    private void initMainHandler() {
        mMainHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UNITY_REMOVE_RECORDBTN:

                        // Closes the panel and hides its container.
                        if (mBottomLensFragment != null) {
                            mBottomLensFragment.CloseView();
                        }

                        cameraEffect.setVisibility(View.GONE);
                        break;

                    case UNITY_WANT_BACK:
                        unityclass.getMunityclass().SetLoadScene("Home");
                        BooMojiApplication.getLocalData().setString(LocalData.KEY_SCENARIO_NAME, "");
                        // The 300 ms delay lets the "Home" scene request go out before the
                        // activity closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 300);
                        break;

                    case UNITY_TOAST:
                        String temp = (String) msg.obj;
                        // msg.obj carries the text given to unityToast.
                        ToastUtil.showNoNetworkToast(mContext, temp);
                        break;
                    case UNITY_LOAD_BOTTOM_LAYOUT:
                        // Reveals the panel hidden in onCreate once a camera scene is ready.
                        mBottomLensFragment.setVisibility(View.VISIBLE);
                        break;

                    case UNITY_TAKE_PHOTE_PATH:
                        String takephotopath = (String) msg.obj;
                        LogUtil.e(TAG, "-------" + takephotopath);
                        toVideoPlayerActivity(takephotopath);
                        break;
                    case UNITY_DOWN_FAILURE:
                        ToastUtil.showNoNetworkToast(mContext, mContext.getString(R.string.s_common_network_disconnected));
                        break;
                    case UNITY_NEED_UPDATA:
                        // Both dialogs are shown through the framework fragment manager, each
                        // under its own tag.
                        AssetsNeedUploadDialog.newInstance().show(getFragmentManager(), "AssetsNeedUploadDialog");
                        break;
                    case SHOW_LOCK_DIALOG:
                        LockClickDialogFragment.newInstance().show(getFragmentManager(), "LockClickDialogFragment");
                        break;
                    case SHOW_MASK:
                        hideMaskView();
                        break;
                }
            }

        };

    }

    /**
     * Time of the last unityReloadData for a camera scene, in milliseconds; 0 until then.
     */
    long startime = 0;


    /**
     * Adds the bottom lens panel into cameraEffect on the first call and wires its callbacks; on
     * later calls it only refreshes the data and clears the selection. It also resets the
     * remembered lens, so a capture made before any pick is tagged with empty lens fields.
     */
    private void loadBottomLensFragment() {
        setStatusBarFit();
        tempLens = null;
        tempLensType = "";
        cameraEffect.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams vla = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (cameraEffect != null) {
            cameraEffect.setLayoutParams(vla);
        }
        if (mBottomLensFragment == null) {
            // The panel receives lensType and mCameraType, so they must already be read from the
            // intent.
            mBottomLensFragment = new BottomLensFragment(ArCameraActivity.this, lensType, 999, mCameraType, isFriendsHomeInto);
            cameraEffect.addView(mBottomLensFragment);
            mBottomLensFragment.addBackChangeListener(new BottomLensFragment.IBottomLensFragmentListener() {
                @Override
                public void showMask(boolean bShow) {
                    // A request to show the mask is honoured only while a camera scene is loaded;
                    // a request to hide it always goes through.
                    if (bShow) {
                        if (mIsUnity) {
                            showMaskView();
                        }
                    } else {
                        hideMaskView();
                    }
                }

                @Override
                public void closeViewPageMove(Boolean bol) {

                }

                @Override
                public void onClick(String id, String name, lens lensdata, String type) {
                    LogUtil.e(TAG, "lensName:" + name);
                    // Remembers the pick for toVideoPlayerActivity and stores the scenario name so
                    // onActivityResult can replay it after sharing.
                    tempLensid = id;
                    tempLens = lensdata;
                    tempLensType = type;
                    BooMojiApplication.getLocalData().setString(LocalData.KEY_SCENARIO_NAME, name);
                    MyUnityPlayer.UnitySendMessage("UI", "OnMusicValueSet", "1");
                    // Double frame sends the stored "friendjson" to the "DoubleScenario Player"
                    // object; single frame sends the lens name to "Scenario Player".
                    if (lensType.equalsIgnoreCase("doubleframe")) {
                        unitysticker.getInstance().SetCurrentGifBundlePath(name);
                        MyUnityPlayer.UnitySendMessage("DoubleScenario Player", "DoubleARPlay", BooMojiApplication.getLocalData().getString("friendjson"));
                    } else {
                        MyUnityPlayer.UnitySendMessage("Scenario Player", "ARPlay", name);
                        BooMojiApplication.getLocalData().setString(LocalData.KEY_SCENARIO_NAME, name);
                    }
                }

                @Override
                public void back() {
                    // Same exit path as UNITY_WANT_BACK, but it also tints the status bar and does
                    // not clear the scenario name.
                    showStatusBar(Color.argb(50, 0, 0, 0));
                    unityclass.getMunityclass().SetLoadScene("Home");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 300);
                }

                @Override
                public void recordBtnClick() {
                    Log.e(TAG, "click");
                    // Photo capture: takephoteready makes onKeyDown swallow back until
                    // onActivityResult clears it, and the mask and hidden buttons stop further
                    // taps during the screenshot.
                    unityclass.getMunityclass().ForceReleaseNatCam();
                    takephoteready = true;
                    MyUnityPlayer.UnitySendMessage("Screenshot", "TakeScreenshot", "");

                    showMaskView();
                    if (mBottomLensFragment != null) {
                        mBottomLensFragment.hideCameraBtnView();
                    }
                }

                @Override
                public void recordBtnMinClick() {
                    Log.e("ArCameraActivity", "onNoMinRecord");
                    // Video too short: the buttons come back at once, but the mask stays for 2000
                    // ms until both recordings are stopped.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyUnityPlayer.UnitySendMessage("ReplayCam", "StopRecordingMin", "");
                            MyUnityPlayer.UnitySendMessage("ReplayCam", "StopRecording", "");
                            hideMaskView();
                        }
                    }, 2000);
                    if (mBottomLensFragment != null) {
                        mBottomLensFragment.showCameraBtnView();
                    }
                    ToastUtil.showFailToast(mContext, getResources().getString(R.string.s_video_too_short));
                }

                @Override
                public void recordBtnLongClickStart() {
                    Log.e("ArCameraActivity", "onRecorStartListener");
                    // Clears recordready as recording starts; the mask and hidden buttons stop
                    // other taps while Unity records.
                    recordready = false;
                    showMaskView();
                    if (mBottomLensFragment != null) {
                        mBottomLensFragment.hideCameraBtnView();
                    }
                    MyUnityPlayer.UnitySendMessage("ReplayCam", "StartRecording", "");
                }

                @Override
                public void recordBtnLongClickFinish() {
                    Log.e("ArCameraActivity", "onRecordFinishedListener");
                    long mtime = 0;
                    // Delays StopRecording by 600 ms if the last scene reload was under 2 s ago,
                    // else stops at once. Example: startime 1500 ms ago gives a 600 ms delay; 2500
                    // ms ago gives 0.
                    if (System.currentTimeMillis() - startime < 2000) {
                        mtime = 600;
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyUnityPlayer.UnitySendMessage("ReplayCam", "StopRecording", "");
                        }
                    }, mtime);
                }

                @Override
                public void musicController() {
                }


            });
        } else {
            mBottomLensFragment.RefreshData();
            mBottomLensFragment.cancelSelLens();
        }
    }

    /**
     * The empty click listener makes the mask consume taps so they do not reach the views beneath
     * it; the background is transparent, so the camera stays visible.
     */
    public void showMaskView() {
        rlBgViews.setVisibility(View.VISIBLE);
        rlBgViews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rlBgViews.setBackgroundColor(getResources().getColor(R.color.transparent));
        rlBgViews.bringToFront();
    }

    public void hideMaskView() {
        LogUtil.e("maskview dismiss");
        rlBgViews.setVisibility(View.GONE);
    }

    /**
     * Hands a captured file to the share screen. The lens fields written to local data are read
     * back by that screen, so they are set or blanked first. A path ending in ".png" opens the
     * photo share screen; any other path opens the video share screen.
     */
    private void toVideoPlayerActivity(String path) {
        if (tempLens != null) {
            LogUtil.e("lensData:ID" + tempLens.lenid + "lensName--" + tempLens.effectname + "--lensType" + tempLensType);
            BooMojiApplication.getLocalData().setString(Constant.LENSID, tempLens.lenid);
            BooMojiApplication.getLocalData().setString(Constant.LENSNAME, tempLens.effectname);
            BooMojiApplication.getLocalData().setString(Constant.LENSTYPE, tempLensType);
            // The user, star and crush lens fields are always blanked here, with or without a
            // lens.
            BooMojiApplication.getLocalData().setString(Constant.LENSUSERID, "");
            BooMojiApplication.getLocalData().setString(Constant.LENSISSTAR, "");
            BooMojiApplication.getLocalData().setString(Constant.LENSISCRUSH, "");
        } else {
            BooMojiApplication.getLocalData().setString(Constant.LENSID, "");
            BooMojiApplication.getLocalData().setString(Constant.LENSNAME, "");
            BooMojiApplication.getLocalData().setString(Constant.LENSTYPE, "");
            BooMojiApplication.getLocalData().setString(Constant.LENSUSERID, "");
            BooMojiApplication.getLocalData().setString(Constant.LENSISSTAR, "");
            BooMojiApplication.getLocalData().setString(Constant.LENSISCRUSH, "");
        }

        // Mutes Unity's music while the share screen is open; onActivityResult unmutes it.
        MyUnityPlayer.UnitySendMessage("UI", "OnMusicValueSet", "0");

        LogUtil.e(TAG, path);
        if (path.endsWith(".png")) {
            JSONObject lensobj = new JSONObject();
            // A JSON error is caught and ignored, so the "lens" extra then holds whatever fields
            // were put before it.
            try {
                if (tempLens != null) {
                    lensobj.put("id", tempLens.lenid);
                    lensobj.put("type", "Photo");
                    lensobj.put("name", tempLens.effectname);
                } else {
                    lensobj.put("id", "");
                    lensobj.put("type", "Photo");
                    lensobj.put("name", "");
                }
            } catch (Exception e) {

            }
            Intent intent = new Intent(mContext, BoomojiSharePhotoActivity.class);
            intent.putExtra(BoomojiSharePhotoActivity.MEDIA_PATH, path);
            intent.putExtra("camera", "camera");
            intent.putExtra("lens", lensobj.toString());
            // Share type example: opened from a friend's home with mCameraType 1 gives
            // "double_ar_cam_pic"; opened normally with mCameraType 0 gives "self_cam_pic".
            if (isFriendsHomeInto) {
                if (mCameraType == 1) {
                    intent.putExtra(BoomojiSharePhotoActivity.SHARE_TYPE, "double_ar_cam_pic");// 其他不同界面
                } else if (mCameraType == 0) {
                    intent.putExtra(BoomojiShareVideoActivity.SHARE_TYPE, "double_self_cam_pic");// 其他不同界面
                }
            } else {
                if (mCameraType == 1) {
                    intent.putExtra(BoomojiSharePhotoActivity.SHARE_TYPE, "ar_cam_pic");// 其他不同界面
                } else if (mCameraType == 0) {
                    intent.putExtra(BoomojiShareVideoActivity.SHARE_TYPE, "self_cam_pic");// 其他不同界面
                }
            }
            startActivityForResult(intent, VIDEOPLAY_REQUESTCODE);
        } else {
            JSONObject lensobj = new JSONObject();
            try {
                if (tempLens != null) {
                    lensobj.put("id", tempLens.lenid);
                    lensobj.put("type", "Video");
                    lensobj.put("name", tempLens.effectname);
                } else {
                    lensobj.put("id", "");
                    lensobj.put("type", "Video");
                    lensobj.put("name", "");

                }
            } catch (Exception e) {

            }
            Intent intent = new Intent(mContext, BoomojiShareVideoActivity.class);
            intent.putExtra(BoomojiShareVideoActivity.VIDEO_CONTACT_PATH, path);
            intent.putExtra("camera", "camera");
            intent.putExtra("lens", lensobj.toString());
            // Only the video intent carries a share video type, set to the AR camera type.
            intent.putExtra(BoomojiShareVideoActivity.SHARE_VIDEO_TYPE, OpenShareType.ar_camera);
            if (isFriendsHomeInto) {
                if (mCameraType == 1) {
                    intent.putExtra(BoomojiShareVideoActivity.SHARE_TYPE, "double_ar_cam_video");// 其他不同界面
                } else if (mCameraType == 0) {
                    intent.putExtra(BoomojiShareVideoActivity.SHARE_TYPE, "double_self_ar_cam_video");// 其他不同界面
                }
            } else {
                if (mCameraType == 1) {
                    intent.putExtra(BoomojiShareVideoActivity.SHARE_TYPE, "ar_cam_video");// 其他不同界面
                } else if (mCameraType == 0) {
                    intent.putExtra(BoomojiShareVideoActivity.SHARE_TYPE, "self_cam_video");// 其他不同界面
                }
            }
            startActivityForResult(intent, VIDEOPLAY_REQUESTCODE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any result code from the share screen. It clears both capture flags so back
        // works again, shows the buttons, deletes old mp4 files, replays the stored scenario and
        // unmutes the music.
        if (requestCode == VIDEOPLAY_REQUESTCODE) {
            recordready = false;
            takephoteready = false;
            if (mBottomLensFragment != null) {
                mBottomLensFragment.showCameraBtnView();
            }
            booMojiUploadUtils.deleteOldMp4();
            String name = BooMojiApplication.getLocalData().getString(LocalData.KEY_SCENARIO_NAME);
            MyUnityPlayer.UnitySendMessage("Scenario Player", "ARPlay", name);
            MyUnityPlayer.UnitySendMessage("UI", "OnMusicValueSet", "1");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the slide-out transition on every finish path: back key, panel back and Unity
        // back.
        overridePendingTransition(R.anim.slide_out_from_top, R.anim.slide_out_from_bottom);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Releases the Unity camera on the default back path; onKeyDown returns true for the back
        // key, so this runs only when back arrives without going through onKeyDown.
        unityclass.getMunityclass().ForceReleaseNatCam();
        finish();
    }

    /**
     * Capture flags that make onKeyDown swallow back: recordready is set by unityReloadData,
     * takephoteready by a photo tap, and onActivityResult clears both.
     */
    boolean recordready = false;
    boolean takephoteready = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.e("ArCameraActivity", "onKeyDown--: " + recordready + "currentSceneName:" + currentSceneName);

            // While either flag is set, back is consumed and the screen stays; otherwise the
            // screen finishes, and returning true stops the default back handling.
            if (recordready || takephoteready) {
                return true;
            }
            finish();
            return true;

        }
        return super.onKeyDown(keyCode, event);

    }

}
