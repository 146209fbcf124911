/*
 * Runs the app's home screen: a grid of generated sticker GIFs with a header of buttons, placed
 * over a Unity player view, and a set of buttons that ask Unity to load other scenes. Unity talks
 * back through the single BooMojiUnityPlus listener registered in UnityInterface; callbacks that
 * change views post numbered messages to mMainHandler, which runs them on the main looper. GIF
 * slots start from a manifest Unity sends: gifList holds one entry per frame folder, either the
 * folder path or "" while pending. loadGifWithPath then turns each folder into a GIF on an IO
 * thread and saves the whole list as JSON, so readData can restore or resume it on the next
 * launch. gifList and dataList are shared between the IO threads and the UI thread under a lock on
 * dataList. The AR scene passes camera and then microphone checks before loading, and its
 * recording is driven by NewRecordButton callbacks into the BooMojiEveryPlay singleton.
 */
package com.telmetia.boomoji.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.telmetia.boomoji.Activity.booguide.GuideActivity;
import com.telmetia.boomoji.BooMojiKeyBoard.KeyBoardController;
import com.telmetia.boomoji.BooMojiKeyBoard.KeyBoardPopView;
import com.telmetia.boomoji.Controller.AppUpdataController.AppUpdate;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.Controller.NetworkController.LogoutBus;
import com.telmetia.boomoji.Controller.NetworkController.NetworkDisConnectBus;
import com.telmetia.boomoji.Controller.StickerController.StickerAdapter;
import com.telmetia.boomoji.manager.fabricmanage.FabricManagement;
import com.telmetia.boomoji.manager.UserInfoManager;
import com.telmetia.boomoji.Model.GifMainfestModel;
import com.telmetia.boomoji.utils.okgoutils.BooMojiUploadUtils;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivity;
import com.telmetia.boomoji.unity.BooMojiEveryPlay;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.utils.generalutils.BooMojiUtils;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.PrefUtils;
import com.telmetia.boomoji.utils.generalutils.RxUtil;
import com.telmetia.boomoji.utils.generalutils.PermissonUtils;
import com.telmetia.boomoji.utils.viewutils.GlideCacheUtil;
import com.telmetia.boomoji.utils.viewutils.TextUtil;
import com.telmetia.boomoji.View.DialogView.DialogType1_wop;
import com.telmetia.boomoji.View.GeneralView.CustomLoadMoreView;
import com.telmetia.boomoji.widget.generalview.CustomPopwindow;
import com.telmetia.boomoji.View.RatePopView;
import com.telmetia.boomoji.discover.arcamera.arlens.videoview.NewRecordButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as listener for its own buttons, the recorder singleton's events, the record button's tap
 * and long press, and UserInfoManager's profile results, so all of these call back into this one
 * instance.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, BooMojiEveryPlay.EventListener, NewRecordButton.OnLongClickListener, NewRecordButton.OnClickListener, UserInfoManager.UserManagerListener {

    private static final String TAG = "MainActivity";
    /**
     * Codes 0 and 1 serve both the runtime permission request and the return from the app settings
     * screen, so onRequestPermissionsResult and onActivityResult both branch on them; 3 marks the
     * return from the video player.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    private static final int MICPERMISSON_REQUESTCODE = 1;
    private static final int VIDEOPLAY_REQUESTCODE = 3;
    /**
     * With mCurrentCounter starting at 1, the load-more check in setRecycLoadMore finds the
     * counter at this limit on the first request, so load-more always ends at once.
     */
    private static final int TOTAL_COUNTER = 1;

    private final int FINFISH_APP = 1000;
    private Context mContext;
    private ImageButton nacTvSetting, arCamera, nacTvEdit, navCloth, btn_keyboard;
    private RecyclerView recycleSticker;
    private StickerAdapter stickersAdapter;
    private List<String> gifList;
    private LinearLayout ll_home, headView;
    /**
     * rl_bg is a full overlay that swallows touches while visible, shown transparent, dimmed or
     * black; rl_loading_view and progressBar cover the first launch; rl_loading_bg with
     * mLoadingUnityView cover each scene load.
     */
    private RelativeLayout rl_unity, rl_bg, rl_loading_view, rl_loading_bg;
    private boolean isRecord, isRecording;
    private static boolean isErr = true;
    private int mCurrentCounter = 1;
    /**
     * Time in milliseconds of the last back press on the home view; a second press within 2000 ms
     * of it exits the process.
     */
    private long exitTime = 0;
    SimpleDraweeView mLoadingUnityView, mLoadingGifView;
    protected MyUnityPlayer mUnityPlayer;
    private Bundle save;
    private Handler mMainHandler;
    /**
     * Message codes for mMainHandler. Unity callbacks send these so that their view changes run on
     * the main thread in handleMessage.
     */
    private static final int UNITY_WANT_BACK = 100;
    private static final int UNITY_SHOW_RECORDBTN = 200;
    private static final int UNITY_REMOVE_RECORDBTN = 300;
    private static final int UNITY_SETUPCOMPLETE = 400;
    private static final int UNITY_GIF_COUNT = 500;
    private static final int UNITY_DOWN_STATUS = 600;
    private static final int UNITY_LOADSCENE_COMPLETE = 700;
    private static final int UNITY_SHOW_LOADING_GIF = 710;
    private static final int UNITY_TAKE_PHOTE_PATH = 720;
    private static final int UNITY_DOWNLOAD_PROCESS = 730;
    private static final int UNITY_TOAST = 740;

    private NewRecordButton rbRecorder;
    private ProgressBar progressBar;
    /**
     * isBackIndex is true while the home view is showing and false from the moment a scene load is
     * requested; it decides whether back exits or goes to Unity, and whether a finished scene load
     * swaps the views.
     */
    private boolean isArScene, isBackIndex;
    private AppUpdate mAppUpdate = null;
    /**
     * Set once in initUpdata from the connectivity check; it gates the profile fetch, the upgrade
     * check and the avatar upload.
     */
    private boolean isnet = true;
    private DialogType1_wop mDialogType1_wop = null;
    private boolean hasInstallBoo;
    private String json;
    private KeyBoardPopView keyBoardPopView;
    private GifMainfestModel gifMainfestModel;
    /**
     * Next gifList slot to fill when Unity reports a new frame folder; reset to 0 at the start of
     * each run.
     */
    private int gifIndex;
    /**
     * Number of folders in the current manifest, which is also the number of GIF slots and the cap
     * on dataList in loadGifWithPath.
     */
    private int gifCount;
    /**
     * True when no generation run is active. A new manifest is only applied while it is true, and
     * an empty setUpComplete JSON sets it false.
     */
    private boolean gifComposeComlpeted;
    /**
     * True until the first folder of a run arrives; that first call also queues every already
     * generated folder, then clears this flag.
     */
    private boolean startCreateGif;
    private String currentSceneName;
    /**
     * Folder list from the stored manifest, used by readData to requeue folders when resuming an
     * interrupted run.
     */
    private List<String> cacheReadList;
    /**
     * GIF paths made in the current run. Its size stops further work once it reaches gifCount, and
     * it is the lock object for both lists.
     */
    private List<String> dataList;
    private List<String> avaliableList; // folders whose frames Unity has already generated

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        save = savedInstanceState;
        mContext = MainActivity.this;
        isBackIndex = true;
        gifComposeComlpeted = true;
        startCreateGif = true;
        // The lists must exist before the adapter is built over gifList and before any
        // synchronized block locks on dataList.
        gifList = new ArrayList<>();
        dataList = new ArrayList<>();
        avaliableList = new ArrayList<>();

        // The handler is created first because readData can already send UNITY_SHOW_LOADING_GIF
        // while resuming.
        initMainHandler();
        booMojiUploadUtils = new BooMojiUploadUtils(mContext);
        initView();
        initUnity();
        // The adapter is built over this same gifList instance, so later writes to the list show
        // after a notify; readData may replace both.
        stickersAdapter = new StickerAdapter(mContext, this, R.layout.stickers_item, gifList);
        initAdapter();
        // readData comes after initAdapter so the header views it touches, such as
        // mLoadingGifView, already exist.
        readData();
        // initUpdata must come before initFirstShowView, which reads isnet.
        initUpdata();
        initFirstShowView();
        // Registers the LogoutBus and NetworkDisConnectBus handlers; logOut and onDestroy
        // unregister.
        EventBus.getDefault().register(this);
        hasInstallBoo = BooMojiApplication.getLocalData().getBoolean(LocalData.KEY_HASBOO);
    }

    /**
     * Picks the first character data for Unity: the saved character file if it exists, else a
     * server profile fetch when online, whose outcome returns through the UserManagerListener
     * callbacks, else an empty string. The loading overlay stays up until UNITY_DOWN_STATUS or a
     * finished scene load hides it.
     */
    private void initFirstShowView() {
        rl_loading_view.setVisibility(View.VISIBLE);
        File file = new File(Constant.CharacterPath);
        if (file.exists()) {
            notifyUnityWithJson(file);
        } else if (isnet) {
            UserInfoManager.getInstance().getAvartProfile(mContext);
            UserInfoManager.getInstance().setEventListener(this);
        } else {
            notifyUnityWithNull();
        }
    }

    private void initUpdata() {
        InterfaceManagement mInterfaceManagement = new InterfaceManagement();
        // Checked only here, so a connection change later does not update isnet.
        isnet = mInterfaceManagement.isNetworkConnected(this);
        mAppUpdate = new AppUpdate(this);
    }

    private void initView() {
        nacTvSetting = (ImageButton) findViewById(R.id.nac_tv_setting);
        navCloth = (ImageButton) findViewById(R.id.nav_cloth);
        nacTvEdit = (ImageButton) findViewById(R.id.nac_tv_edit);
        recycleSticker = (RecyclerView) findViewById(R.id.recycle_sticker);
        ll_home = (LinearLayout) findViewById(R.id.ll_home);
        rl_unity = (RelativeLayout) findViewById(R.id.rl_unity_view);
        rl_bg = (RelativeLayout) findViewById(R.id.rl_bg_view);
        rl_loading_bg = (RelativeLayout) findViewById(R.id.rl_load_bg);
        rl_loading_view = (RelativeLayout) findViewById(R.id.rl_loading_view);
        progressBar = (ProgressBar) findViewById(R.id.pb_progressbar);
        rbRecorder = (NewRecordButton) findViewById(R.id.rb_recorder);
        mLoadingUnityView = (SimpleDraweeView)findViewById(R.id.unity_loading);
        BooMojiUtils.loadRefreshLoading(mContext, mLoadingUnityView, R.raw.load);
        rl_bg.setVisibility(View.VISIBLE);
        rl_bg.setBackgroundColor(getResources().getColor(R.color.transparent));
        mUnityPlayer = new MyUnityPlayer(this);
        navCloth.setOnClickListener(this);
        nacTvEdit.setOnClickListener(this);
        nacTvSetting.setOnClickListener(this);
        rbRecorder.setOnClickListener((NewRecordButton.OnClickListener) this);
        rbRecorder.setOnLongClickListener(this);
        // rl_bg and rl_loading_view get this listener but no case in onClick; being clickable lets
        // them absorb touches aimed at the views beneath.
        rl_bg.setOnClickListener(this);
        rl_loading_view.setOnClickListener(this);
    }

    private void initUnity() {
        rl_unity.removeAllViews();
        rl_unity.addView(mUnityPlayer);
        // Focus and the Unity listener are set 300 ms after the player view is attached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mUnityPlayer.requestFocus();
                UnityInterface();
            }
        }, 300);

    }

    /**
     * Runs each time the AR scene finishes loading, through changeView. Three seconds later, if
     * the recorder still reports not ready, the no-internet message is shown; nothing retries.
     */
    private void initEveryPlay(boolean isAudioSupport) {
        BooMojiEveryPlay.getInstance().initEvery(this);
        BooMojiEveryPlay.getInstance().requestRecordingPermission(isAudioSupport);
        BooMojiEveryPlay.getInstance().setEventListener(this);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!BooMojiEveryPlay.getInstance().isready) {
                    Log.e(TAG, "everyplayisready = false");
                    DevUtil.showInfo(mContext,getString(R.string.no_internet));
                }

            }
        }, 3000);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The Unity player needs the window focus change passed on to it.
        mUnityPlayer.windowFocusChanged(hasFocus);

    }

    /**
     * Builds one GIF from a folder of frame images on an IO thread and writes its path into slot
     * gifIndex of gifList; the emitted index then refreshes that cell on the main thread. Frames
     * are used in listFiles order, which Java does not sort. The disposable goes to
     * booMojiUploadUtils so onDestroy can cancel pending runs.
     */
    private void loadGifWithPath(final String folderPath, final int gifIndex) {

        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                Log.e(TAG, "subscribe: " + Thread.currentThread().getName());
                File file = new File(folderPath);
                ArrayList<String> imagePath = new ArrayList<>();
                // A path that is not a directory makes no GIF but still emits its index, so that
                // cell is just redrawn unchanged.
                if (file.isDirectory()) {//来判断是否文件夹

                    for (File imageFile : file.listFiles()) {
                        String path = imageFile.getAbsolutePath();
                        imagePath.add(path);
                    }
                    // Once dataList holds gifCount paths, further folders are skipped for this
                    // run.
                    if (dataList.size() < gifCount) {
                        try {
                            // createGif gets the target file name, the frame paths and the values
                            // 66, 400, 400; an empty returned path is treated as nothing made and
                            // leaves the slot as it was.
                            String gifPath = DevUtil.createGif(DevUtil.getGifFileName(folderPath), imagePath, 66, 400, 400);
                            Log.e("MainActivitygifPath:", gifPath);
                            if (!gifPath.equals("")) {
                                // The lock covers both lists because the UI thread reads gifList
                                // while several IO threads write it; the contains check keeps a
                                // path from being added twice.
                                synchronized (dataList) {
                                    if (!dataList.contains(gifPath)) {
                                        dataList.add(gifPath);
                                        gifList.set(gifIndex, gifPath);
                                    }
                                }
                            }
                        } catch (IOException s) {
                            // On a failed write the error is only printed and the index is still
                            // emitted.
                            s.printStackTrace();
                        }
                    }

                }
                e.onNext(gifIndex);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Integer>() {
            @Override
            public void accept(Integer s) throws Exception {
                if (gifList.size() > 0) {
                    Gson gson = new Gson();
                    String gifpath;
                    synchronized (dataList) {
                        gifpath = gson.toJson(gifList);
                    }
                    PrefUtils.setString(mContext, Constant.GIFLISTKEY, gifpath);
                }

            }
        }).subscribe(new Observer<Integer>() {

            @Override
            public void onSubscribe(Disposable d) {
                booMojiUploadUtils.addDisposable(d);

            }

            @Override
            public void onNext(Integer value) {

                // A run counts as done once no "" slot is left; a slot still holding a folder path
                // counts as filled. The flags then reset so the next manifest or folder starts a
                // fresh run, and the per-run lists are emptied.
                if (!gifList.contains("")) { // 全部GIF已生成
                    gifComposeComlpeted = true;
                    startCreateGif = true;
                    mLoadingGifView.setVisibility(View.GONE);
                    if (avaliableList != null && !avaliableList.isEmpty()) {
                        avaliableList.clear();
                    }
                    synchronized (dataList) {
                        if (dataList != null && !dataList.isEmpty()) {
                            dataList.clear();
                        }
                    }
                    shouldShowKeyboardPop();

                }
                // Runs for every emitted index, including ones where no GIF was made.
                updataRecycItem(value);

            }


            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Keeps the highest finished slot under GIFINDEXKEY and never lowers it, so readData can
     * resume from there; finishing slots 0, 2, 1 in that order leaves 2 stored.
     */
    private void updataRecycItem(int value) {
        int temp = BooMojiApplication.getLocalData().getInt(Constant.GIFINDEXKEY);
        if (value > temp) {
            BooMojiApplication.getLocalData().setInt(Constant.GIFINDEXKEY, value);
        }
        //+1是因为Header了
        stickersAdapter.notifyItemChanged(value + 1);
    }

    //读取gif unity 传递过来的path 更新显示
    private void readData() {
        // With no saved list the string is null, which Gson turns into a null list; that null
        // marks a first launch.
        String gifpath = PrefUtils.getString(mContext, Constant.GIFLISTKEY, null);
        Gson gson = new Gson();
        final List<String> list = gson.fromJson(gifpath, new TypeToken<List<String>>() {
        }.getType());
        Log.e(TAG, "readData: " + list);
        String gifAllPath = BooMojiApplication.getLocalData().getString(Constant.ALLGIFKEY);
        // A stored manifest supplies gifCount and cacheReadList; with none saved gifCount stays 0,
        // so a first launch adds no slots.
        if (!gifAllPath.equals("")) {
            gifMainfestModel = gson.fromJson(gifAllPath, GifMainfestModel.class);
            cacheReadList = gifMainfestModel.getFolders();
            gifCount = cacheReadList.size();
        }
        if (list == null) {// first read data
            // First launch: one "" slot per manifest folder, shown as empty cells until GIFs
            // arrive.
            for (int i = 0; i < gifCount; i++) {
                gifList.add("");
            }
            stickersAdapter.notifyDataSetChanged();

        } else {

            // The restored list is a new instance, so the adapter is rebuilt over it; initAdapter
            // inflates and adds a new header, which reassigns mLoadingGifView and btn_keyboard.
            gifList = list;
            stickersAdapter = new StickerAdapter(mContext, this, R.layout.stickers_item, gifList);
            initAdapter();
            if (mLoadingGifView != null) {
                if (mLoadingGifView.getVisibility() == View.VISIBLE) {
                    mLoadingGifView.setVisibility(View.GONE);
                }
            }
            stickersAdapter.notifyDataSetChanged();

            Log.e(TAG, "readData: index" + BooMojiApplication.getLocalData().getInt(Constant.GIFINDEXKEY) + "boolen:" + BooMojiApplication.getLocalData().getBoolean(Constant.GIFCACHETKEY));
            int index = BooMojiApplication.getLocalData().getInt(Constant.GIFINDEXKEY);
            boolean isUnityCreatAllGIfDone = BooMojiApplication.getLocalData().getBoolean(Constant.GIFCACHETKEY);
            // 上次生成GIF未完成 继续生成
            if (index < gifList.size() - 1 && isUnityCreatAllGIfDone) {
                mMainHandler.sendEmptyMessage(UNITY_SHOW_LOADING_GIF);
                Log.e(TAG, "readData: goonCreatGif");
                for (int i = index; i < cacheReadList.size(); i++) {
                    loadGifWithPath(cacheReadList.get(i), i);
                }
            }
        }


    }

    /**
     * The pop shows only while ISSHOWKEYBOARF is still true, and the flag is cleared even when the
     * pop is skipped because the loading overlay is up.
     */
    private void shouldShowKeyboardPop() {
        if (PrefUtils.getBoolean(mContext, Constant.ISSHOWKEYBOARF, true)) {
            if (rl_loading_view.getVisibility() != View.VISIBLE) {
                showKeyBoardPop();
            }
        }
        PrefUtils.setBoolean(mContext, Constant.ISSHOWKEYBOARF, false);
    }


    @Override
    public void onClick(View view) {
        // nav_cloth and nac_tv_edit both open Character Setup and differ only in the SetLoadParam
        // string sent to Unity just before the scene load.
        switch (view.getId()) {
            case R.id.nac_tv_setting:
                rl_bg.setVisibility(View.VISIBLE);
                rl_bg.setBackgroundColor(getResources().getColor(R.color.alpha2));
                showSettingPop();
                break;
            case R.id.nav_cloth:
                MyUnityPlayer.UnitySendMessage("home", "SetLoadParam", "Select Clothes");
                sendSceneNameToUnity(false, "Character Setup", getResources().getColor(R.color.transparent));
                break;
            case R.id.nac_tv_edit:
                MyUnityPlayer.UnitySendMessage("home", "SetLoadParam", "");
                sendSceneNameToUnity(false, "Character Setup", getResources().getColor(R.color.transparent));
                break;
            case R.id.btn_ar_camera:
                sendSceneNameToUnity(true, "AR Kundan Single", getResources().getColor(R.color.transparent));
                break;
            case R.id.btn_keyboard:
                // Opening the pop by hand also clears ISSHOWKEYBOARF, so the pop after a finished
                // run will not show it again.
                if (DevUtil.isFastClick()) {
                    PrefUtils.setBoolean(mContext, Constant.ISSHOWKEYBOARF, false);
                    showKeyBoardPop();
                }
                break;
            default:
                break;

        }

    }

    // load a Unity scene; the AR scene asks for camera and mic permissions first
    private void sendSceneNameToUnity(boolean isArScenes, String sceneName, int bg) {

        // isBackIndex goes false at once, so back presses go to Unity and the coming
        // loadSceneComplete swaps the views; rl_bg covers the home view until then.
        isArScene = isArScenes;
        isBackIndex = false;
        rl_bg.setVisibility(View.VISIBLE);
        rl_bg.setBackgroundColor(bg);
        if (isArScenes) {
            // The AR scene loads only after both permission checks pass, through toKudanScene.
            requireCamMirPermission();
        } else {
            rl_loading_bg.setVisibility(View.VISIBLE);
            mLoadingUnityView.setVisibility(View.VISIBLE);
            MyUnityPlayer.UnitySendMessage("home", "LoadScene", sceneName);
        }
    }

    /**
     * Swaps the home view for the Unity view after a load the home screen asked for; for the AR
     * scene it also starts the recorder with audio, matching the microphone check made before
     * loading.
     */
    private void changeView() {
        rl_bg.setVisibility(View.GONE);
        rl_loading_bg.setVisibility(View.GONE);
        mLoadingUnityView.setVisibility(View.GONE);
        ll_home.setVisibility(View.GONE);
        rl_unity.setVisibility(View.VISIBLE);
        if (isArScene) {
            initEveryPlay(true);
        }
    }

    // cam permisson
    protected String[] camPermissions = new String[]{
            Manifest.permission.CAMERA
    };
    // Mic permission
    protected String[] mirPermissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
    };


    protected String[] storagePermissions = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
    };


    /**
     * Camera first, then microphone. Each step either continues or sends a request, and the
     * request's result re-enters the chain in onRequestPermissionsResult. The black background
     * hides the home view while the dialogs are up.
     */
    private void requireCamMirPermission() {
        rl_bg.setBackgroundColor(getResources().getColor(R.color.black));
        if (EasyPermissions.hasPermissions(this, camPermissions)) {
            checkMirPermission();
        } else {
            //没有相机 camPermissions权限
            getPermission(camPermissions, PERMISSON_REQUESTCODE);
        }

    }

    /**
     * Requests only the permissions DevUtil reports as denied; if that list is null or empty
     * nothing is requested, so no result callback follows.
     */
    private void getPermission(String[] permissons, int permiCode) {
        List<String> needRequestPermissonList = DevUtil.findDeniedPermissions(permissons, mContext, this);
        if (null != needRequestPermissonList
                && needRequestPermissonList.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    needRequestPermissonList.toArray(
                            new String[needRequestPermissonList.size()]),
                    permiCode);

        }

    }

    private void checkMirPermission() {
        //检查麦克风权限
        if (EasyPermissions.hasPermissions(this, mirPermissions)) {
            // The black background from the camera step is made transparent again before the scene
            // loads.
            rl_bg.setBackgroundColor(getResources().getColor(R.color.transparent));
            toKudanScene();

        } else {
            //没有麦克风 mirPermissions权限
            getPermission(mirPermissions, MICPERMISSON_REQUESTCODE);
        }
    }


    /**
     * On denial a dialog offers cancel, which only hides rl_bg, or settings, which passes the same
     * request code to PermissonUtils.startAppSettings. onActivityResult handles codes 0 and 1 by
     * checking again and continuing the chain or hiding rl_bg.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!PermissonUtils.verifyPermissions(grantResults)) {
                DevUtil devUtil = new DevUtil();
                devUtil.showMissingPermissionDialog(mContext, mContext.getResources().getString(R.string.s_use_camera), getResources().getString(R.string.notifyCamMir));
                devUtil.addChangeListener(new DevUtil.MissingPermissionDialogListener() {
                    @Override
                    public void cancel() {
                        rl_bg.setVisibility(View.GONE);
                    }

                    @Override
                    public void setting() {
                        PermissonUtils.startAppSettings(requestCode, MainActivity.this);
                    }
                });
            } else {
                checkMirPermission();
            }
        } else if (requestCode == MICPERMISSON_REQUESTCODE) {
            if (!PermissonUtils.verifyPermissions(grantResults)) {
                DevUtil devUtil = new DevUtil();
                devUtil.showMissingPermissionDialog(mContext, mContext.getResources().getString(R.string.s_use_mcpe), getResources().getString(R.string.notifyMir));
                devUtil.addChangeListener(new DevUtil.MissingPermissionDialogListener() {
                    @Override
                    public void cancel() {
                        rl_bg.setVisibility(View.GONE);
                    }

                    @Override
                    public void setting() {
                        PermissonUtils.startAppSettings(requestCode, MainActivity.this);
                    }
                });
            } else {
                toKudanScene();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (EasyPermissions.hasPermissions(this, camPermissions)) {
                checkMirPermission();
            } else {
                rl_bg.setVisibility(View.GONE);
            }
        } else if (requestCode == MICPERMISSON_REQUESTCODE) {
            if (EasyPermissions.hasPermissions(this, mirPermissions)) {
                toKudanScene();
            } else {
                rl_bg.setVisibility(View.GONE);
            }
        } else if (requestCode == 2) {
            if (!EasyPermissions.hasPermissions(this, storagePermissions)) {
            }
        } else if (requestCode == VIDEOPLAY_REQUESTCODE) {
            // Back from the video player: the record button shows again, its tap listener cleared
            // by a long press is restored, and Unity's UI, hidden while recording, is made
            // visible.
            addRecordView();
            rbRecorder.setOnClickListener((NewRecordButton.OnClickListener) this);
            MyUnityPlayer.UnitySendMessage("UI", "SetVisible", "true");
        }
    }

    /**
     * Same loading overlay as other scene loads; loadSceneComplete then shows the record button
     * and swaps the views.
     */
    private void toKudanScene() {
        rl_loading_bg.setVisibility(View.VISIBLE);
        mLoadingUnityView.setVisibility(View.VISIBLE);
        MyUnityPlayer.UnitySendMessage("home", "LoadScene", "AR Kundan Single");

    }


    /**
     * Runs at start-up and again when readData restores a list; each call gives the current
     * adapter a new three-column vertical staggered layout, load-more view and header.
     */
    private void initAdapter() {
        recycleSticker.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        setRecycLoadMore();
        initRecycHeaderView();
        recycleSticker.setAdapter(stickersAdapter);
        stickersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DevUtil.isFastClick()) {
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.set_anim_sacle);
                    view.startAnimation(animation);
                    // An empty slot is still being generated and is not shared.
                    if (!gifList.get(position).equals("")) {
                        BooMojiUtils.shareFile(mContext, "image/*", gifList.get(position), Constant.APP);
                        // The share count stops rising at 3, and the rate pop shows one second
                        // after the second share only: 0→1 nothing, 1→2 pop, 2→3 nothing. The
                        // settings menu sets it to 5, past the limit.
                        int i = BooMojiApplication.getLocalData().getInt(LocalData.KEY_SHARE_COUNT);
                        if (i < 3) {
                            i = i + 1;
                            BooMojiApplication.getLocalData().setInt(LocalData.KEY_SHARE_COUNT, i);
                            if (i == 2) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showRatePop();
                                    }
                                }, 1000);

                            }
                        }

                    }
                }
            }
        });
        //已是默认输入法时隐藏键盘按钮
        if (KeyBoardController.checkIsDefault(this, mContext)) {
            btn_keyboard.setVisibility(View.INVISIBLE);

        } else {
            btn_keyboard.setVisibility(View.VISIBLE);
        }


    }

    /**
     * The header is inflated anew each call; its AR camera and keyboard buttons send their clicks
     * to onClick, which is why those ids appear there.
     */
    private void initRecycHeaderView() {
        headView = (LinearLayout) View.inflate(mContext, R.layout.stickers_head, null);
        arCamera = (ImageButton) headView.findViewById(R.id.btn_ar_camera);
        btn_keyboard = (ImageButton) headView.findViewById(R.id.btn_keyboard);
        mLoadingGifView = (SimpleDraweeView) headView.findViewById(R.id.refresh_stickers);
        BooMojiUtils.loadRefreshLoading(mContext, mLoadingGifView, R.raw.loading_red);
        arCamera.setOnClickListener(this);
        btn_keyboard.setOnClickListener(this);
        stickersAdapter.addHeaderView(headView);

    }

    private void setRecycLoadMore() {
        stickersAdapter.setLoadMoreView(new CustomLoadMoreView());
        stickersAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                recycleSticker.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // mCurrentCounter starts at 1 and is only raised in the else branch, so
                        // this test always passes and load-more ends on the first request.
                        if (mCurrentCounter >= TOTAL_COUNTER) {
                            stickersAdapter.loadMoreEnd();
                            stickersAdapter.loadMoreEnd(true);
                        } else {
                            if (isErr) {
                                stickersAdapter.addData(gifList);
                                mCurrentCounter = mCurrentCounter + 1;
                                stickersAdapter.loadMoreComplete();
                            } else {
                                isErr = true;
                                DevUtil.showInfo(mContext,getString(R.string.no_internet));
                                stickersAdapter.loadMoreFail();

                            }
                        }
                    }
                }, 500);
            }

        }, recycleSticker);
    }

    private CustomPopwindow mKeyboardWindow;

    /**
     * The previous pop view's receiver is unregistered before a new view replaces it, so one stays
     * registered and onDestroy unregisters that last one. Bitmaps are recycled both on cancel and
     * on dismiss, and the window is placed below the status bar.
     */
    private void showKeyBoardPop() {
        if (keyBoardPopView != null) {
            keyBoardPopView.unregisterReceiver();
        }
        keyBoardPopView = new KeyBoardPopView(this,mContext);
        keyBoardPopView.addChangeListener(new KeyBoardPopView.IBooMojiKeyboardViewListener() {
            @Override
            public void cancel() {
                mKeyboardWindow.dissmiss();
                keyBoardPopView.recycBitmap();
            }

            @Override
            public void showKeyboardBtn() {
                btn_keyboard.setVisibility(View.VISIBLE);

            }

            @Override
            public void hideKeyboardBtn() {
                btn_keyboard.setVisibility(View.INVISIBLE);
            }
        });
        mKeyboardWindow = new CustomPopwindow.PopupWindowBuilder(mContext)
                .setAnimationStyle(R.style.KeyboardPopWindowStyle)
                .setView(keyBoardPopView)
                .size(-1, -1 - DevUtil.getStatusBarHeight(mContext))
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        keyBoardPopView.recycBitmap();
                    }

                }).create();
        mKeyboardWindow.showAtLocation(getWindow().getDecorView(), Gravity.LEFT, 0, DevUtil.getStatusBarHeight(mContext));
        // setActvity runs only when the window really shows.
        if (mKeyboardWindow != null && mKeyboardWindow.getPopupWindow().isShowing()) {
            keyBoardPopView.setActvity();
        }
    }

    private CustomPopwindow mRatePopWindow;

    private CustomPopwindow mSettingPopWindow;

    /**
     * rl_bg stays dimmed, as set in onClick, until dismiss; both the dismiss listener and
     * handleLogic's click null mSettingPopWindow, and handleLogic checks for null first, so one
     * click dismisses once.
     */
    private void showSettingPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_setting_menu, null);
        handleLogic(contentView);
        mSettingPopWindow = new CustomPopwindow.PopupWindowBuilder(mContext)
                .setAnimationStyle(R.style.SettingPopWindowStyle)
                .setView(contentView)
                .enableBackgroundDark(false)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rl_bg.setVisibility(View.GONE);
                        mSettingPopWindow = null;
                    }
                })
                .create();
        mSettingPopWindow.showAsDropDown(nacTvSetting, 35, -25);

    }

    /**
     * 处理弹出显示内容、点击事件等逻辑
     *
     * @param contentView
     */
    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first clears the dim overlay before the chosen action opens another
                // pop or screen.
                if (mSettingPopWindow != null) {
                    mSettingPopWindow.dissmiss();
                    mSettingPopWindow = null;
                    rl_bg.setVisibility(View.GONE);
                }
                switch (v.getId()) {
                    case R.id.menu1:
                        BooMojiUtils.shareLink(mContext, "text/html", String.format(getString(R.string.shareTitle)),
                                String.format(getString(R.string.shareLinkFromKeyApp)), String.format(getString(R.string.s_web_cat_vers_msg)), Constant.APP);
                        break;
                    case R.id.menu2:
                        // A count of 5 is past the limit of 3, so later shares never raise it or
                        // bring up the rate pop again.
                        BooMojiApplication.getLocalData().setInt(LocalData.KEY_SHARE_COUNT, 5);
                        showRatePop();
                        break;

                    case R.id.menu3:
                        BooMojiUtils.emailUs(mContext);
                        break;
                    case R.id.menu4:
                        // Sex Selection loads with an empty load param, as nac_tv_edit does for
                        // Character Setup.
                        MyUnityPlayer.UnitySendMessage("home", "SetLoadParam", "");
                        sendSceneNameToUnity(false, "Sex Selection", getResources().getColor(R.color.transparent));
                        break;
                    case R.id.menu5:
                        Intent i = new Intent(mContext, TermActivity.class);
                        i.putExtra(Constant.TERM, getString(R.string.s_menu_privacy));
                        startActivity(i);
                        break;
                    case R.id.menu6:
                        Intent j = new Intent(mContext, TermActivity.class);
                        j.putExtra(Constant.TERM, getString(R.string.s_menu_pole));
                        startActivity(j);
                        break;

                    default:
                        break;
                }
            }
        };
        contentView.findViewById(R.id.menu1).setOnClickListener(listener);
        contentView.findViewById(R.id.menu2).setOnClickListener(listener);
        contentView.findViewById(R.id.menu3).setOnClickListener(listener);
        contentView.findViewById(R.id.menu4).setOnClickListener(listener);
        contentView.findViewById(R.id.menu5).setOnClickListener(listener);
        contentView.findViewById(R.id.menu6).setOnClickListener(listener);

    }


    /**
     * Both go through the handler so callers from any thread can use them.
     */
    private void addRecordView() {
        mMainHandler.sendEmptyMessage(UNITY_SHOW_RECORDBTN);
    }

    private void removeRecordView() {
        mMainHandler.sendEmptyMessage(UNITY_REMOVE_RECORDBTN);
    }

    @Override
    public void onClick() {
        if (DevUtil.isFastClick()) {
            Log.e(TAG, "click");
            MyUnityPlayer.UnitySendMessage("Screenshot", "TakeScreenshot", "");// TakeScreenshot
            removeRecordView();
        }
    }

    @Override
    public void onLongClick() {
        Log.e(TAG, "onLongClick");
        rbRecorder.setOnClickListener((NewRecordButton.OnClickListener) null);

    }

    @Override
    public void onNoMinRecord(int time) {
        Log.e(TAG, "onNoMinRecord");
        BooMojiEveryPlay.getInstance().endRecord();
        isRecord = false;
        MyUnityPlayer.UnitySendMessage("Screenshot", "TakeScreenshot", "");// TakeScreenshot
        removeRecordView();
    }

    @Override
    public void onRecorStartListener() {
        Log.e(TAG, "onRecorStartListener");
        if (BooMojiEveryPlay.getInstance().isready) {
            File file = mContext.getExternalCacheDir();
            String Path = file.getPath() + "/sessions";
            File file1 = new File(Path);
            if (file1.exists()) {
                file1.delete();
            }
            MyUnityPlayer.UnitySendMessage("UI", "SetVisible", "false");
            isRecording = true;
            BooMojiEveryPlay.getInstance().startRecord();

        }

    }

    @Override
    public void onRecordFinishedListener() {
        Log.e(TAG, "onRecordFinishedListener");
        if (DevUtil.isFastClick()) {
            rbRecorder.setClickable(false);
        }
        BooMojiEveryPlay.getInstance().endRecord();
        rl_bg.setVisibility(View.VISIBLE);
        rl_bg.setBackgroundColor(getResources().getColor(R.color.transparent));
        rl_bg.bringToFront();
        isRecord = true;
        isRecording = false;
    }


    @Override
    public void onRecorderStarted() {

    }

    @Override
    public void onRecorderStoped(String videoPath) {
        Log.e(TAG, "onRecordFinishedListener");
        if (isRecord) {
            removeRecordView();
            rl_bg.setVisibility(View.GONE);
            toVideoPlayerActivity(videoPath);
        }

    }

    @Override
    public void onRecorderFailed() {

    }

    /**
     * Used for both videos and screenshots; request code 3 brings control back to onActivityResult
     * to restore the record button and Unity's UI.
     */
    private void toVideoPlayerActivity(String path) {
        Log.e(TAG, "----toVideoPlayerActivity:" + path);
        Intent intent = new Intent();
        intent.putExtra(Constant.VIDEOPATH, path);
        intent.setClass(mContext, VideoPlayActivity.class);
        startActivityForResult(intent, VIDEOPLAY_REQUESTCODE);

    }

    /**
     * Registers the one listener for Unity's callbacks. Callbacks that touch views send messages
     * to mMainHandler, while others change fields or LocalData directly inside the callback.
     */
    private void UnityInterface() {
        BooMojiUnityPlus.getInstance().addChangeListener(new BooMojiUnityPlus.IunityPlusChangedListener() {
            @Override
            public void back() {
                // isBackIndex turns true before the handler swaps views, so a back key pressed in
                // between is handled as on the home view.
                isBackIndex = true;
                rl_bg.setVisibility(View.VISIBLE);
                rl_bg.setBackgroundColor(getResources().getColor(R.color.transparent));
                mMainHandler.sendEmptyMessage(UNITY_WANT_BACK);

            }

            @Override
            public void unityToast(String message) {
                mMainHandler.sendMessage(mMainHandler.obtainMessage(UNITY_TOAST, message));
            }

            @Override
            public void setUpComplete(String characterJson) {
                isBackIndex = true;
                // Set whichever way the JSON check goes.
                BooMojiApplication.getLocalData().setBoolean(Constant.HASCREATAvate, true);
                Log.e(TAG, "characterJson:" + characterJson);
                if (!TextUtil.isNull(characterJson)) {
                    gifComposeComlpeted = true;
                    //  remoldData
                    synchronized (dataList) {
                        if (dataList != null && !dataList.isEmpty()) {
                            dataList.clear();
                        }
                        if (gifList != null && !gifList.isEmpty()) {
                            gifList.clear();
                        }
                    }
                    booMojiUploadUtils.deleteOldGif();
                    PrefUtils.removeString(mContext, Constant.GIFLISTKEY);
                    BooMojiApplication.getLocalData().setInt(Constant.GIFINDEXKEY, 0);
                    GlideCacheUtil.getInstance().clearImageAllCache(mContext);


                    startCreateGif = true;
                    //上传fabric event
                    booMojiUploadUtils.addCharacterFabricEvent(characterJson);
                    mMainHandler.sendEmptyMessage(UNITY_SETUPCOMPLETE);
                } else {
                    gifComposeComlpeted = false;
                }

            }

            @Override
            public void loadSceneComplete(String sceneName) {
                Log.e(TAG, "load_scene_complete:" + sceneName);
                currentSceneName = sceneName;
                if (sceneName.equals("AR Kundan Single")) {
                    addRecordView();
                }
                mMainHandler.sendEmptyMessage(UNITY_LOADSCENE_COMPLETE);  // change view

            }

            @Override
            public void unityReloadData() {
            }

            @Override
            public void unityFeaturesInvariant() {

            }

            @Override
            public void showRecordButton() {
                addRecordView();
            }

            @Override
            public void stopRecordButton() {
                removeRecordView();
            }

            @Override
            public void pauseRecording() {
                BooMojiEveryPlay.getInstance().pauseRecord();
            }

            @Override
            public void resumRecording() {
                BooMojiEveryPlay.getInstance().resumeRecord();
            }

            @Override
            public void UnityReloadDataWithPath(String folderPath) {
                Log.e(TAG, "UnityReloadDataWithPath: " + folderPath);
                if (startCreateGif) {
                    startCreateGif = false;
                    gifIndex = 0;
                    gifComposeComlpeted = false;
                    for (int i = 0; i < avaliableList.size(); i++) {
                        String path = avaliableList.get(i);
                        // Available folders sit in gifList under their own folder path, so
                        // lastIndexOf finds their slot.
                        int index = gifList.lastIndexOf(path);
                        loadGifWithPath(avaliableList.get(i), index);
                    }

                }

                // 当新生成一个GIF 确定他的索引 以便后面排列
                gifIndex = getGifIndexWithCurrentIndex(gifIndex);

                mMainHandler.sendEmptyMessage(UNITY_SHOW_LOADING_GIF);
                loadGifWithPath(folderPath, gifIndex);
                gifIndex = gifIndex + 1;
                // GIFCACHETKEY records whether the last slot has been handed out; readData resumes
                // only when it is true.
                if (gifIndex == gifCount) {
                    BooMojiApplication.getLocalData().setBoolean(Constant.GIFCACHETKEY, true);
                } else {
                    BooMojiApplication.getLocalData().setBoolean(Constant.GIFCACHETKEY, false);
                }

            }

            @Override
            public void UnityGifCounts(String count) {
            }

            @Override
            public void UnityAvatatDataWithPath(String avatatPath) {
                if (avatatPath.contains("avatar.png")) {
                    BooMojiApplication.getLocalData().setString(LocalData.KEY_USER_AVART, avatatPath);
                    if (isnet) {
                        booMojiUploadUtils.upLoadAvaToBoo(avatatPath);
                        booMojiUploadUtils.upLoadFileToBoo();
                    }
                } else if (avatatPath.contains("keyboard_ok.png")) {
                    BooMojiApplication.getLocalData().setString(LocalData.KEY_OK_KEYBOARD, avatatPath);
                } else if (avatatPath.contains("keyboard_point.png")) {
                    BooMojiApplication.getLocalData().setString(LocalData.KEY_POINT_KEYBOARD, avatatPath);
                }

            }

            @Override
            public void ShareToMore(String strpath) {

            }

            @Override
            public void SaveVideo(String strpath) {

            }

            @Override
            public void SwitchFlashLight(String value) {

            }

            @Override
            public void UnityDownStatus(String status) {
                Log.e(TAG, "UnityDownStatus:" + status);
                // Only the exact strings "False" and "True" are handled. "False" loads Sex
                // Selection and sets HASCREATBOOMOJI; "True" clears it and lets the handler finish
                // the loading bar.
                if (status.equals("False")) {
                    isBackIndex = false;
                    MyUnityPlayer.UnitySendMessage("home", "LoadScene", "Sex Selection");
                    BooMojiApplication.getLocalData().setBoolean(Constant.HASCREATBOOMOJI, true);

                } else if (status.equals("True")) {
                    BooMojiApplication.getLocalData().setBoolean(Constant.HASCREATBOOMOJI, false);
                    BooMojiApplication.getLocalData().setBoolean(Constant.HASCREATAvate, true);
                    mMainHandler.sendEmptyMessage(UNITY_DOWN_STATUS);

                }

            }

            @Override
            public void UnityGifMainfestJson(String mainfest) {
                BooMojiLogJson(mainfest);
                BooMojiApplication.getLocalData().setString(Constant.ALLGIFKEY, mainfest);
                if (gifComposeComlpeted) {
                    Gson gson = new Gson();
                    gifMainfestModel = gson.fromJson(mainfest, GifMainfestModel.class);
                    List<String> folders = gifMainfestModel.getFolders();
                    List<String> generatedFolders = gifMainfestModel.getGeneratedFolders();

                    List<String> avaiFolders = new ArrayList<>();
                    avaiFolders.addAll(folders);

                    // List.equals also compares order, so the same folders in another order count
                    // as not yet generated.
                    if (!folders.equals(generatedFolders)) {
                        gifCount = gifMainfestModel.getFolders().size();
                        BooMojiApplication.getLocalData().setInt(Constant.GIFCOUNTKEY, gifCount);
                        // retainAll keeps the manifest's folder order, limited to generated
                        // folders.
                        avaiFolders.retainAll(generatedFolders);
                        avaliableList = avaiFolders;
                        if (gifMainfestModel.getFolders().size() > 0) {
                            if (gifList != null && !gifList.isEmpty()) {
                                gifList.clear();
                            }
                            for (int i = 0; i < folders.size(); i++) {
                                boolean equal = false;
                                for (int j = 0; j < avaliableList.size(); j++) {
                                    if (avaliableList.get(j).equals(folders.get(i))) {
                                        equal = true;
                                    }
                                }
                                if (equal) {
                                    gifList.add(folders.get(i));
                                } else {
                                    gifList.add("");
                                }
                            }
                            Log.e(TAG, "UnityGifMainfestJson: giflist" + gifList.toString());
                        }
                        mMainHandler.sendMessage(mMainHandler.obtainMessage(UNITY_GIF_COUNT, gifCount));
                    }

                }


            }

            @Override
            public void UnityTakePhotePaths(String photePath) {

                mMainHandler.sendMessage(mMainHandler.obtainMessage(UNITY_TAKE_PHOTE_PATH, photePath));

            }

            @Override
            public void UnityDownloadingProcess(String process) {
                Log.e(TAG, "UnityDownloadingProcess:" + process);
                // Unity sends a fraction: "0.537" becomes floor(53.7) = 53 percent. A non-numeric
                // string makes parseDouble throw NumberFormatException.
                int progress = new Double(Math.floor(Double.parseDouble(process) * 100)).intValue();
                mMainHandler.sendMessage(mMainHandler.obtainMessage(UNITY_DOWNLOAD_PROCESS, progress));


            }

            @Override
            public void UnityCurrentScenarioName(String scenarioName) {
                Log.e(TAG, "UnityCurrentScenarioName:" + scenarioName);
                BooMojiApplication.getLocalData().setString(LocalData.KEY_SCENARIO_NAME, scenarioName);

            }

            @Override
            public void UnityDialogCallbackType(String type) {
                // Only the "Go2AppStore" type is handled, and only when the update helper exists.
                if (type.equals("Go2AppStore")) {
                    if (mAppUpdate != null) {
                        mAppUpdate.goplay();
                    }
                }
            }

            // The newer screens' callbacks; the old home scenes send none of them.
            @Override
            public void loadSceneAssetsComplete(String sceneName) {
            }

            @Override
            public void unityFeatureItemLock(String itemName) {
            }

            @Override
            public void UnityCallbacFeatureChanged(String feature, String value) {
            }

            @Override
            public void UnityCallNativeAddPage(String type) {
            }
        });

    }

    /**
     * Finds, by recursion, the first "" slot at index i or later. When there is none, or i is past
     * the end, it returns 0, so the caller writes slot 0; [p,"",q] from 0 gives 1 and [p,q] from 0
     * gives 0.
     */
    private int getGifIndexWithCurrentIndex(int i) {
        int newIndex = 0;
        if (gifList.size() > i) {
            if (gifList.get(i).equals("")) {
                newIndex = i;
            } else {
                newIndex = getGifIndexWithCurrentIndex(i + 1);
            }
        }

        return newIndex;
    }


    /**
     * Bound to the main looper, so messages sent from any thread run their view changes on the UI
     * thread in the order they arrive.
     */
    private void initMainHandler() {
        mMainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UNITY_WANT_BACK:
                        rl_unity.setVisibility(View.GONE);
                        ll_home.setVisibility(View.VISIBLE);
                        ll_home.requestFocus();
                        isBackIndex = true;
                        // Clearing the stored scenario name marks that no Unity scene is open.
                        BooMojiApplication.getLocalData().setString(LocalData.KEY_SCENARIO_NAME, "");
                        break;
                    case UNITY_SHOW_RECORDBTN:
                        if (rbRecorder.getVisibility() == View.GONE) {
                            rbRecorder.setVisibility(View.VISIBLE);
                            rbRecorder.bringToFront();
                        }
                        break;
                    case UNITY_REMOVE_RECORDBTN:
                        if (rbRecorder.getVisibility() == View.VISIBLE) {
                            rbRecorder.setVisibility(View.GONE);
                        }
                        break;
                    case UNITY_SETUPCOMPLETE:
                        // Redraws the emptied grid after a character change; the guide opens only
                        // while HASCREATBOOMOJI is set.
                        stickersAdapter.notifyDataSetChanged();
                        if (BooMojiApplication.getLocalData().getBoolean(Constant.HASCREATBOOMOJI)) {
                            showGuideBooPop();
                        }
                        break;
                    case UNITY_GIF_COUNT:
                        stickersAdapter.notifyDataSetChanged();
                        break;
                    case UNITY_DOWN_STATUS:
                        // Acts only during first launch with the overlay still showing: the bar
                        // fills, the overlay hides after 200 ms, and after 1500 ms the guide opens
                        // when HASCREATBOOMOJI is false.
                        if (rl_loading_view.getVisibility() == View.VISIBLE) {
                            progressBar.setProgress(100);
                            mMainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    rl_loading_view.setVisibility(View.INVISIBLE);
                                }
                            }, 200);

                            mMainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!BooMojiApplication.getLocalData().getBoolean(Constant.HASCREATBOOMOJI)) {
                                        showGuideBooPop();

                                    }

                                }
                            }, 1500);
                        }
                        break;
                    case UNITY_LOADSCENE_COMPLETE:
                        rl_bg.setVisibility(View.GONE);
                        // Only a load asked for from the home view swaps views and then hides the
                        // first-launch overlay after 1 s; loads finishing while on the home view
                        // only hide rl_bg.
                        if (!isBackIndex) {
                            if (rl_loading_view.getVisibility() == View.VISIBLE) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        rl_loading_view.setVisibility(View.GONE);
                                    }
                                }, 1000);
                            }

                            changeView();
                        }
                        break;
                    case UNITY_SHOW_LOADING_GIF:
                        if (mLoadingGifView.getVisibility() == View.GONE) {
                            mLoadingGifView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case UNITY_TAKE_PHOTE_PATH:
                        String path = (String) msg.obj;
                        toVideoPlayerActivity(path);
                        break;
                    case UNITY_DOWNLOAD_PROCESS:
                        // obj is the boxed Integer sent by UnityDownloadingProcess; the bar only
                        // updates while visible.
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setProgress((int) msg.obj);
                        }
                        break;
                    case UNITY_TOAST:
                        String message = (String) msg.obj;
                        DevUtil.showInfo(mContext,message);
                        break;
                    default:
                        break;
                }

            }
        };

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutBus event) {
        logOut();

    }

    /**
     * Clears the token, deletes the saved character JSON and stops event delivery, then after 1 s
     * restarts the app only if checkCharacterJson returns false.
     */
    private void logOut() {
        BooMojiApplication.getLocalData().setString(LocalData.KEY_USE_TOKEN, "");
        DevUtil.showInfo(mContext,getString(R.string.s_common_sign_out_log_again));
        booMojiUploadUtils.deleteCharacterJson();
        EventBus.getDefault().unregister(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!booMojiUploadUtils.checkCharacterJson()) {
                    DevUtil.restartApp(mContext,MainActivity.this);
                }
            }
        }, 1000);
    }

    private BooMojiUploadUtils booMojiUploadUtils;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unity is shut down and pending GIF runs are cancelled before listeners and the keyboard
        // receiver are released.
        mUnityPlayer.quit();
        booMojiUploadUtils.dispose();
        EventBus.getDefault().unregister(this);
        if(keyBoardPopView!=null){
            keyBoardPopView.unregisterReceiver();
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause: ");
        // A recording still running at pause is ended and flagged finished, so onRecorderStoped
        // opens the player; the button is then reset and Unity paused.
        if (isRecording) {
            BooMojiEveryPlay.getInstance().endRecord();
            isRecord = true;
            isRecording = false;
        }
        rbRecorder.setInit();
        mUnityPlayer.pause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");
        // Without both storage permissions the activity finishes and the process exits.
        if (!EasyPermissions.hasPermissions(this, storagePermissions)) {
            finish();
            System.exit(0);
        } else {
            // The upgrade check runs on each resume while mDialogType1_wop is null and the device
            // was online at start-up.
            if (mDialogType1_wop == null) {
                if (isnet) {
                    mAppUpdate.getupgrade();
                }
            }
            mUnityPlayer.resume();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Unity is told about low memory only at this one trim level.
        if (level == 15) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(
            Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the unity player
        mUnityPlayer.configurationChanged(newConfig);
    }


    /**
     * Outside touches do not dismiss it; rl_bg dims behind it and is hidden again on dismiss.
     */
    private void showRatePop() {

        rl_bg.setVisibility(View.VISIBLE);
        rl_bg.setBackgroundColor(getResources().getColor(R.color.alpha2));
        RatePopView ratePopView = new RatePopView(this, rl_bg);
        ratePopView.addChangeListener(new RatePopView.IBooMojiRateViewListener() {
            @Override
            public void cancel() {
                mRatePopWindow.dissmiss();
            }
        });
        mRatePopWindow = new CustomPopwindow.PopupWindowBuilder(mContext)
                .setAnimationStyle(R.style.SettingPopWindowStyle)
                .setView(ratePopView)
                .enableBackgroundDark(false)
                .enableOutsideTouchableDissmiss(false)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rl_bg.setVisibility(View.GONE);
                    }
                })
                .create();
        mRatePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);


    }


    // open the Boo guide when Boo is not installed
    private void showGuideBooPop() {
        boolean haoBoo = BooMojiApplication.getLocalData().getBoolean(LocalData.KEY_HASBOO);
        if (!haoBoo) {
            // An analytics event is logged each time the guide is opened.
            FabricManagement.getInstance(mContext).addFlurryEvent("ad_homealert_view");
            startActivity(new Intent(mContext, GuideActivity.class));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while a scene is open goes to the matching Unity object; Sex Selection forwards it
        // only while HASCREATBOOMOJI is false. On the home view, presses at 0 s and 1.5 s exit,
        // while presses at 0 s and 3 s show the toast twice.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!isBackIndex) {
                Log.e(TAG, "onKeyDown: "+currentSceneName );
                // no scene has finished loading yet
                switch (currentSceneName == null ? "" : currentSceneName) {
                    case "AR Kundan Single":
                        MyUnityPlayer.UnitySendMessage("UI", "OnBack", "");
                        break;
                    case "Character Setup":
                        MyUnityPlayer.UnitySendMessage("Top bar", "OnBack", "");
                        break;
                    case "Sex Selection":
                        if (!BooMojiApplication.getLocalData().getBoolean(Constant.HASCREATBOOMOJI)) {
                            MyUnityPlayer.UnitySendMessage("Canvas", "BackToNative", "");
                        }
                        break;
                    default:
                        break;
                }

            } else {
                if (System.currentTimeMillis() - exitTime > 2000) {
                    Toast.makeText(getApplicationContext(), getString(R.string.s_press_back_ext), Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    System.exit(0);
                }

            }

            // Back is always consumed here, so the activity is never closed by the default
            // handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChangeEvent(NetworkDisConnectBus event) {
        // The message shows only on the home view, not over a Unity scene.
        if (isBackIndex) {
            DevUtil.showInfo(this,getString(R.string.no_internet));
        }

    }


    @Override
    public void logOutListener() {
        // The UserInfoManager callbacks below map onto the same helpers used when the screen first
        // shows.
        logOut();

    }

    @Override
    public void notifyUnityWithJsonListener(File file) {
        notifyUnityWithJson(file);

    }

    @Override
    public void notifyUnityWithNullListener() {
        notifyUnityWithNull();
    }

    // UserInfoManager's callbacks for the newer screens; getAvartProfile sends only
    // notifyUnityConnectFailed of them, which loads Unity as when offline.
    @Override
    public void notifyUnityWithHomeJsonListener(String home) {
    }

    @Override
    public void notifyUpdataUserAvatar(String userAvart) {
    }

    @Override
    public void notifyUserInfoChange() {
    }

    @Override
    public void notifyUnityConnectFailed() {
        notifyUnityWithNull();
    }

    //通知unity 加载形象数据
    private void notifyUnityWithJson(File file) {
        // The file is read on the calling thread; only the Unity message is posted to the main
        // thread through RxUtil.doOnMain, and json is the field notifyUntiy reads.
        json = DevUtil.getFileContent(file);
        Log.e(TAG, "jsonString:" + json);
        RxUtil.doOnMain(new Runnable() {
            @Override
            public void run() {
                notifyUntiy();
            }
        });

    }

    private void notifyUnityWithNull() {
        // An empty string goes to Unity in place of character JSON, as when offline or after a
        // failed fetch.
        json = "";
        RxUtil.doOnMain(new Runnable() {
            @Override
            public void run() {
                notifyUntiy();
            }
        });

    }

    private void notifyUntiy() {
        Log.e(TAG, "notifyUntiyJson:" + json.toString());
        // Both notify paths end here, sending json to the home object's DownloadCharacterFeatures.
        MyUnityPlayer.UnitySendMessage("home", "DownloadCharacterFeatures", json);

    }

}
