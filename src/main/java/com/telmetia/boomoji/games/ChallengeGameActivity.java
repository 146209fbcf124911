/*
 * Runs one downloaded HTML5 mini-game inside a bridged WebView, with a Unity player view kept
 * alive behind it for rendering character images. onCreate reads the game id, and getGameData
 * fetches the game's metadata. downBd and downLoadZip then fetch or check two archives in
 * parallel, and whichever finishes second calls loadH5Url through the
 * isDbDownSuccess/isH5DownSuccess pair. The page calls back into the activity for sharing,
 * vibration, rewarded ads, friend lists and renderImage. renderImage builds sticker tasks and
 * answers through a single pending CompletionHandler guarded by a 30 second countdown. The close
 * buttons set isOnClose, tear down the WebView and downloads, refresh the coin balance and then
 * close.
 */
package com.telmetia.boomoji.games;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebStorage;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.util.GlideCircleTransform;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.advertisement.vungleClass;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.coins.tiger.service.PayServer;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.game.model.TabGameModel;
import com.telmetia.boomoji.discover.game.server.GameTabService;
import com.telmetia.boomoji.games.api.ChallangeGameApi;
import com.telmetia.boomoji.games.down.DownLoaderTask;
import com.telmetia.boomoji.games.model.AcceptUnityModel;
import com.telmetia.boomoji.games.model.ConfigModel;
import com.telmetia.boomoji.games.model.DrawModel;
import com.telmetia.boomoji.games.utils.BooMoijWebChromeClientUtil;
import com.telmetia.boomoji.games.utils.DataUtil;
import com.telmetia.boomoji.games.utils.FileUtil;
import com.telmetia.boomoji.games.utils.PathUtil;
import com.telmetia.boomoji.games.utils.VibrateUtil;
import com.telmetia.boomoji.games.widget.ProgressView;
import com.telmetia.boomoji.home.homeunity.homecamera.BoomojiSharePhotoActivity;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.manager.taskmanager.BoomojiTaskManager;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.unity.unitysticker;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.fileutils.DigestUtils;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * Acts as the progress/success callback for the H5 archive download and as the JavaScript bridge
 * callback, so both download events and page requests arrive on this instance.
 */
public class ChallengeGameActivity extends BaseActivityLogin implements DownLoaderTask.ExtractorProgressToSuccess, ChallangeGameApi.ChallangeGameCallBack {

    @BindView(R.id.dwebview)
    MyDWebView dwebview;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.ll_layout)
    ConstraintLayout llLayout;
    @BindView(R.id.spv)
    ProgressView spv;
    @BindView(R.id.nativeIcon)
    LinearLayout nativeIcon;
    @BindView(R.id.nativeIcon_1)
    LinearLayout nativeIcon1;
    @BindView(R.id.fl_unitylay)
    RelativeLayout flUnitylay;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_close_1)
    ImageView ivClose1;
    /**
     * Unity player obtained from MyUnityPlayer.getInstance and moved into flUnitylay on every
     * resume; lifecycle and memory events are forwarded to it.
     */
    private MyUnityPlayer mUnityPlayer;
    /**
     * Subscription of the renderImage countdown; kept separate from mCompositeDisposable so it can
     * be replaced or cancelled on its own.
     */
    private Disposable mDisposable;
    /**
     * Holds the metadata and coin requests; destroyWebView clears it, which disposes them but
     * still lets later requests be added.
     */
    CompositeDisposable mCompositeDisposable;
    private String gameId;
    private String gameicon;
    /**
     * Directory of the H5 archive, built from the game id and sourceMd5; the page is loaded from
     * its h5/index.html.
     */
    private String pathfile;
    private String sourceZip;
    private String sourceMd5;
    private String bdMd5;
    /**
     * Directory of the second archive, built from the game id and bdMd5; setUnityData reads its
     * config/and/m/ or config/and/f/ folders.
     */
    private String bdpath;
    private String gameName;

    private TabGameModel mTabGameModel;
    /**
     * CompletionHandler of the last gameShare call, answered in onActivityResult when the share
     * screen returns.
     */
    private CompletionHandler shareHandler;
    private DownLoaderTask downLoaderTask = null;
    private DownLoaderTask dBdownLoaderTask = null;
    /**
     * Set when the second archive is verified or downloaded; together with isH5DownSuccess it lets
     * whichever download finishes last trigger loadH5Url.
     */
    private boolean isDbDownSuccess = false;
    private boolean isH5DownSuccess = false;
    /**
     * Counts failed metadata requests for the retry limit in getGameData.
     */
    int requestSize = 0;
    private String bdZip;
    /**
     * Posted 30 seconds after an H5 download starts and removed by setDownLoadSuccess or by runn
     * after closing.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            onTimeOut();
        }
    };

    /**
     * Drives the progress bar forward by 2 every 20 ms until it reports 94; started only when the
     * bar is at 0. Starting from 0 and reading back what was set, it takes 47 ticks, about 0.94 s.
     */
    Runnable r = new Runnable() {
        @Override
        public void run() {
            if (spv.getCurrentPregress() == 94) {
                handler.removeCallbacks(r);
            } else {
                handler.postDelayed(r, 20);
                spv.setPregress(spv.getCurrentPregress() + 2);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_game);
        // Reset the retry counter and the state flags before the first request, so each new screen
        // gets its full retry budget.
        requestSize = 0;
        // Views must be bound before the user agent and initView calls below use them.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        DipperStatisticsHelper.eventEnterGame();
        mCompositeDisposable = new CompositeDisposable();
        gameId = getIntent().getStringExtra("gameid");
        gameicon = getIntent().getStringExtra("gameicon");
        gameName = getIntent().getStringExtra("gameName");
        String defaultUserAgent = dwebview.getSettings().getUserAgentString();
        android.util.Log.e("liuqiang-->", defaultUserAgent + " #HOO#/3.3.2lenssuport");
        // Appends a fixed marker to the WebView's default user agent before any page is loaded.
        dwebview.getSettings().setUserAgentString(defaultUserAgent + " #HOO#/3.3.2lenssuport");
        initView();
        isOnClose = false;
        isDbDownSuccess = false;
        isH5DownSuccess = false;
        getGameData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unity is reattached on each resume because the same player view may have been taken by
        // another screen while this one was paused.
        initUnity();
        mUnityPlayer.resume();
    }

    /**
     * Fetches the game's metadata on the io scheduler and handles it on the main thread. It then
     * stores the archive URLs and checksums and starts both downloads. If isNetworkUnavailable()
     * returns false, it shows the disconnected toast and sends no request.
     */
    private void getGameData() {

        if (!isNetworkUnavailable()) {
            ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
            return;
        }
        mCompositeDisposable.add(new GameTabService().getGameData(gameId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TabGameModel>() {
            @Override
            public void accept(TabGameModel tabGameModel) throws Exception {

                mTabGameModel = tabGameModel;
                sourceMd5 = tabGameModel.getH5_md5();
                sourceZip = tabGameModel.getH5Zip();

                bdMd5 = tabGameModel.getBd_md5();
                bdZip = tabGameModel.getBdZip();
                // Both directories are derived from the checksum, so each archive revision is
                // checked in its own folder.
                bdpath = PathUtil.getBooMojiGameUrl(gameId, bdMd5);
                pathfile = PathUtil.getBooMojiGameUrl(gameId, sourceMd5);
                gameicon = tabGameModel.getCircleIcon();
                gameName = tabGameModel.getGameName();
                // The second archive is started before the H5 one; the flags make the load
                // independent of which finishes first.
                downBd();
                downLoadZip();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {


                // Failures 1 to 3 retry while isNetworkUnavailable() returns true, so up to four
                // requests are made. The fourth failure, or a failure at a moment when that check
                // is false, only shows a toast.
                requestSize++;
                if (requestSize <= 3) {
                    if (isNetworkUnavailable()) {
                        getGameData();
                    } else {
                        ToastUtil.showNoNetworkToast(ChallengeGameActivity.this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                } else {
                    ToastUtil.showNoNetworkToast(ChallengeGameActivity.this, getResources().getString(R.string.s_common_network_disconnected));
                }
            }
        }));
    }

    /**
     * The greeting listener is registered before SetLoadScene asks for "Home", so the
     * scene-complete callback is in place when the load is requested.
     */
    private void initUnity() {
        initGreetingCallback();
        mUnityPlayer = MyUnityPlayer.getInstance(this);
        flUnitylay.removeAllViews();
        if (mUnityPlayer != null) {
            // A View can have only one parent; addView would throw if the shared player were still
            // attached to another layout, so it is detached first.
            ViewGroup parent = (ViewGroup) mUnityPlayer.getParent();
            if (parent != null) {
                parent.removeView(mUnityPlayer);
            }
        }
        flUnitylay.addView(mUnityPlayer);
        unityclass.getMunityclass().SetLoadScene("Home");
        mUnityPlayer.requestFocus();
    }

    /**
     * Shows the loading cover with the icon and name passed in the intent; values fetched later by
     * getGameData are not reapplied here.
     */
    private void initView() {
        llLayout.setVisibility(View.VISIBLE);
        nativeIcon.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(gameicon)
                .transform(new GlideCircleTransform(this, 1, getResources().getColor(com.telmetia.boomoji.R.color.white)))
                .error(com.telmetia.boomoji.R.drawable.minisite_no_message)
                .placeholder(com.telmetia.boomoji.R.drawable.minisite_no_message)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(avatar);
        username.setText(gameName);
    }

    /**
     * Landscape shows nativeIcon1 and hides nativeIcon; portrait does the opposite.
     */
    private void showShareView(boolean isLandScape) {
        if (isLandScape) {
            nativeIcon1.setVisibility(View.VISIBLE);
            nativeIcon.setVisibility(View.GONE);
        } else {
            nativeIcon.setVisibility(View.VISIBLE);
            nativeIcon1.setVisibility(View.GONE);
        }
    }

    /**
     * Decides whether the H5 archive must be downloaded. A missing directory, an empty one, or a
     * path that is not a directory starts a download. Otherwise the archive named after the last
     * segment of sourceZip's URL path is checked against sourceMd5.
     */
    private void downLoadZip() {
        File file = new File(pathfile);

        if (!file.exists()) {
            file.mkdirs();
            setDownH5();
        } else if (file.exists() && file.isDirectory()) {
            // The 30 second timeout is scheduled only for the empty-folder and non-directory
            // cases, not for a freshly created folder.
            if (file.list().length == 0) {
                setDownH5();
                handler.postDelayed(run, 30000);
            } else {
                URL url = null;
                try {
                    url = new URL(sourceZip);
                    // For a URL path ending in /games/abc.zip, the local archive name is abc.zip
                    // inside pathfile.
                    String name = new File(url.getFile()).getName();
                    File posterFile = new File(pathfile + "/" + name);
                    // A checksum mismatch means a partial or outdated archive; it is deleted so
                    // the new download starts from scratch.
                    if (!DigestUtils.getFileMD5String(posterFile).equals(sourceMd5)) {
                        if (posterFile.exists()) {
                            posterFile.delete();
                        }
                        setDownH5();
                    } else {
                        // A cached archive skips the real progress events, so the simulated bar
                        // animation is started instead.
                        if (spv.getCurrentPregress() == 0)
                            handler.postDelayed(r, 20);

                        LogUtil.e("liuqiang-->h5下载成功");
                        isH5DownSuccess = true;

                        // The archive matches, but the page is loaded only if the unpacked
                        // index.html exists and the second archive is also ready; otherwise a new
                        // download is started.
                        File file1 = new File(pathfile + "h5/index.html");
                        if (file1.exists()) {
                            if (isDbDownSuccess) {
                                loadH5Url(pathfile + "h5/index.html");
                            }
                        } else {
                            file.delete();
                            setDownH5();
                        }
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            LogUtil.e("liuqiang-->h5开始下载");
            setDownH5();
            handler.postDelayed(run, 30000);
        }
    }

    /**
     * Starts a DownLoaderTask for the H5 archive with this activity receiving its progress.
     * shutdown() lets the submitted task run to the end while the pool accepts no more work, so
     * each download gets its own short-lived pool.
     */
    private void setDownH5() {
        File file = new File(pathfile);

        if (!file.exists()) {
            file.mkdirs();
        }

        downLoaderTask = new DownLoaderTask(sourceZip, pathfile, sourceMd5, this);
        downLoaderTask.setProgressCallBack(ChallengeGameActivity.this);
        ExecutorService exec = Executors.newFixedThreadPool(3);
        downLoaderTask.executeOnExecutor(exec);
        exec.shutdown();
    }

    /**
     * Mirrors downLoadZip for the second archive. It also redownloads when the archive file itself
     * is missing, skips the index.html check and the progress animation, and schedules no timeout.
     */
    private void downBd() {
        File file = new File(bdpath);
        if (!file.exists()) {
            file.mkdirs();
            setDownLoaderTask();
        } else if (file.exists() && file.isDirectory()) {
            if (file.list().length == 0) {
                setDownLoaderTask();
            } else {
                URL url = null;
                try {
                    url = new URL(bdZip);
                    String name = new File(url.getFile()).getName();
                    File posterFile = new File(bdpath + "/" + name);

                    // Checking existence first keeps a directory that holds only unpacked files
                    // from being treated as complete.
                    if (!posterFile.exists()) {
                        setDownLoaderTask();
                    } else if (!DigestUtils.getFileMD5String(posterFile).equals(bdMd5)) {
                        if (posterFile.exists()) {
                            posterFile.delete();
                        }
                        setDownLoaderTask();
                    } else {
                        isDbDownSuccess = true;
                        LogUtil.e("liuqiang-->build下载成功");
                        if (isH5DownSuccess) {
                            LogUtil.e("liuqiang-->build加载");
                            loadH5Url(pathfile + "h5/index.html");
                        }
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            setDownLoaderTask();
        }
    }


    /**
     * Download of the second archive reports progress only to the log, so the visible bar reflects
     * just the H5 download.
     */
    private void setDownLoaderTask() {
        dBdownLoaderTask = new DownLoaderTask(bdZip, bdpath, bdMd5, this);
        ExecutorService exec = Executors.newFixedThreadPool(3);
        dBdownLoaderTask.setProgressCallBack(new DownLoaderTask.ExtractorProgressToSuccess() {
            @Override
            public void setProgressMaxLength(int length) {
                LogUtil.e("liuqiang-->db下载最多=" + length);
            }

            @Override
            public void setCurrentProgress(int progress) {
                LogUtil.e("liuqiang-->db下载=" + progress);
            }

            @Override
            public void setDownLoadSuccess(String path) {
                // Success here loads the page only if the H5 archive is already done; otherwise
                // that download's success callback does it.
                isDbDownSuccess = true;
                LogUtil.e("liuqiang-->db下载成功");
                if (isH5DownSuccess) {
                    LogUtil.e("liuqiang-->db加载");
                    loadH5Url(pathfile + "h5/index.html");
                }
            }

            @Override
            public void onDownFaile() {

                LogUtil.e("liuqiang-->db下载失败");
                File posterFile = new File(bdpath);
                if (posterFile.exists()) {
                    posterFile.delete();
                }
            }
        });
        dBdownLoaderTask.executeOnExecutor(exec);
        exec.shutdown();
    }

    /**
     * Set once by the close button. Every bridge callback and createPic return early once it is
     * true, so the page cannot start work during teardown.
     */
    private boolean isOnClose = false;

    /**
     * Prepares and loads the local game page. It starts the bar animation if it has not run,
     * clears web storage when the logged-in user differs from the one stored under GET_GAME_USER,
     * configures file and JavaScript access, and installs the bridge and the chrome client.
     */
    private void loadH5Url(String url) {


        if (spv.getCurrentPregress() == 0)
            handler.postDelayed(r, 0);
        GameStickerTask.isCloseActivity = false;
        // Local storage written by the game under one account is wiped before another account
        // plays; the current id is then stored so later loads by the same user keep their data.
        if (!PreferenceManager.getInstance().getRegisterBooId().equals(BooMojiApplication.getLocalData().getString(Constant.GET_GAME_USER))) {
            WebStorage.getInstance().deleteAllData();

            BooMojiApplication.getLocalData().setString(Constant.GET_GAME_USER, PreferenceManager.getInstance().getRegisterBooId());
        }

        LogUtil.e("liuqiang-->url=" + url);

        try {
            // destroyWebView nulls the field, so a download finishing after close exits here
            // instead of touching a destroyed view.
            if (dwebview == null)
                return;
            dwebview.getSettings().setAllowFileAccess(true);
            dwebview.getSettings().setJavaScriptEnabled(true);
            dwebview.getSettings().setAllowFileAccessFromFileURLs(true);
            code.setVisibility(View.GONE);
            // The application cache settings (setAppCacheEnabled/Path/MaxSize) are gone from the SDK and did nothing since Android 11.


            if (Build.VERSION.SDK_INT >= 16) {

                // The setting is looked up by name and invoked with true; lookup or invoke
                // failures land in the catch blocks below, and the page is then not loaded.
                Method m = dwebview.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (m != null) {
                    m.invoke(dwebview.getSettings(), true);
                }
            }
            ChallangeGameApi api = new ChallangeGameApi();
            // A null namespace exposes the API's methods to the page directly, and setting this
            // activity as its callback routes page calls to the bridge methods below.
            dwebview.addJavascriptObject(api, null);
            api.setChallangeGameCallBack(this);
            dwebview.loadUrl("file://" + url);
        } catch (IllegalArgumentException e1) {
            e1.printStackTrace();
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The chrome client is installed even when an exception above skipped loadUrl.
        BooMoijWebChromeClientUtil booMoijWebChromeClientUtil = new BooMoijWebChromeClientUtil(dwebview, ChallengeGameActivity.this);
        booMoijWebChromeClientUtil.setWebChromeClient();
        booMoijWebChromeClientUtil.setDissLoading(new DissLoading() {
            @Override
            public void onDissLoading() {
                // When the page reports it has finished loading, the cover is hidden one second
                // later and the share row matching the game's orientation is shown; "1" from
                // getIs_landscape selects landscape.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        llLayout.setVisibility(View.GONE);
                        if (mTabGameModel != null && "1".equals(mTabGameModel.getIs_landscape())) {
                            showShareView(true);
                        } else {
                            showShareView(false);
                        }
                    }
                }, 1000);
            }

            @Override
            public void resetWebView() {
                android.util.Log.e("liuqiang-->", "webView加载错误");
            }
        });
    }


    /**
     * Max and current values come from the H5 DownLoaderTask and drive the same bar that the
     * simulated animation moves.
     */
    @Override
    public void setProgressMaxLength(int length) {
        spv.setMaxProgress(length);
    }

    @Override
    public void setCurrentProgress(int progress) {
        LogUtil.e("liuqiang-->h5当前=" + progress);
        spv.setPregress(progress);
    }

    Handler handler = new Handler();

    /**
     * Cancels the 30 second timeout and, if the second archive is ready, loads the path handed
     * back by the task.
     */
    @Override
    public void setDownLoadSuccess(String path) {
        LogUtil.e("liuqiang-->h5下载成功");
        handler.removeCallbacks(run);
        isH5DownSuccess = true;
        if (isDbDownSuccess) {
            loadH5Url(path);
        }
    }

    @Override
    public void onDownFaile() {
        LogUtil.e("liuqiang-->h5下载失败");
        File posterFile = new File(pathfile);
        if (posterFile.exists()) {
            posterFile.delete();
        }
    }

    public void showLoading(SimpleDraweeView draweeView) {
        try {
            // Loads a fixed app resource through Fresco with animation autoplay; any failure is
            // only printed.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("res://" + getPackageName() + "/2131296271")).build();
            DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setAutoPlayAnimations(true).build();
            draweeView.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void gameShare(Object msg, CompletionHandler handler) {
        if (isOnClose)
            return;
        DipperStatisticsHelper.eventGameShare();
        shareHandler = handler;
        JSONObject json = (JSONObject) msg;
        try {
            String string = json.getString("image");
            String fileName = System.currentTimeMillis() + ".png";
            Pattern pattern = Pattern.compile("data:image/png;base64,");
            Matcher matcher = pattern.matcher(string);
            // Removing the "data:image/png;base64," prefix leaves only the Base64 payload for
            // base64ToFile.
            String img = matcher.replaceAll("").trim();
            File file = new File(PathUtil.getBooMojiPictureUrl());
            if (!file.exists()) {
                file.mkdirs();
            }
            FileUtil.base64ToFile(img, PathUtil.getBooMojiPictureUrl() + fileName);

            Intent sharePhotoIntent = new Intent(ChallengeGameActivity.this, BoomojiSharePhotoActivity.class);
            sharePhotoIntent.putExtra(BoomojiSharePhotoActivity.MEDIA_PATH, PathUtil.getBooMojiPictureUrl() + fileName);
            startActivityForResult(sharePhotoIntent, 10010);
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void viberate(Object msg, CompletionHandler handler) {
        if (isOnClose)
            return;
        try {
            JSONObject json = (JSONObject) msg;
            String type = json.getString("type");
            if ("Long".equals(type)) {
                VibrateUtil.vibrate(this, 400);
            } else {
                VibrateUtil.vibrate(this, 30);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            VibrateUtil.vibrate(this, 30);
        }
        try {
            handler.complete(new JSONObject("{status: viberated}"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void adPlay(Object msg, CompletionHandler handler) {
        if (isOnClose) {
            return;
        }
        Log.d("liuqiang-->", "调近来了剩下的就是我得了");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isNetworkUnavailable()) {
                    showKPLoading();
                    adPlayVungle(msg, handler);
                } else {
                    ToastUtil.showNoNetworkToast(ChallengeGameActivity.this, getResources().getString(R.string.s_common_network_disconnected));
                }
            }
        });
    }

    /**
     * Answers the page with "cancled" when the ad SDK fails to initialise or no ad can be shown,
     * and with "played" or "cancled" when playback ends, depending on whether the ad was watched
     * completely.
     */
    public void adPlayVungle(Object msg, CompletionHandler handler) {

        vungleClass.newInstance(BooMojiApplication.mContext).PlayVungle(new vungleClass.IvungleClassChangedListener() {
            @Override
            public void initSDK(boolean isInitSuccess, String reason) {
                Log.d("liuqiang-->", "initSDK" + reason);
                if (!isInitSuccess) {
                    ToastUtil.showNoNetworkToast(ChallengeGameActivity.this, getResources().getString(R.string.s_common_unable_refresh));
                    try {
                        handler.complete(new JSONObject("{status: cancled}"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void loadad(boolean isCanShow, String placementName) {
                Log.d("liuqiang-->", "loadad" + placementName);
                hideKPLoading();
                if (!isCanShow) {
                    ToastUtil.showFailToast(ChallengeGameActivity.this, getString(R.string.s_fail_load_ad));
                    try {
                        handler.complete(new JSONObject("{status: cancled}"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void playadstart() {

            }

            @Override
            public void playadend(boolean isCompleteView) {
                hideKPLoading();
                try {
                    JSONObject json = (JSONObject) msg;
                    Log.e("liuqiamng-->", "广告--》" + json.toString());
                    // A request without ad_type is recorded as "ad_type_h5".
                    String ad_type = null;
                    try {
                        ad_type = json.getString("ad_type");
                    } catch (JSONException e) {
                        Log.e("liuqiamng-->", "广告--》解析失败");
                        ad_type = "ad_type_h5";
                        e.printStackTrace();
                    }

                    Log.e("liuqiamng-->", "广告--》解析成功");
                    if (isCompleteView) {
                        // The first statistics argument is "0" for a fully watched ad and "1" for
                        // one that was cut short.
                        DipperStatisticsHelper.eventGamePlayAd("0", ad_type);
                        DipperStatisticsHelper.eventShowedAd("game_ad");

                        handler.complete(new JSONObject("{status: played}"));
                    } else {
                        DipperStatisticsHelper.eventGamePlayAd("1", ad_type);
                        handler.complete(new JSONObject("{status: cancled}"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void renderImage(JSONObject msg, CompletionHandler handler) {
        if (isOnClose) return;
        Log.e("liuqiang-->进度", "6");
        unityHandler = handler;
        Log.e("renderImage", "renderImage");
        Gson gson = new GsonBuilder().create();
        Type type = new TypeToken<AcceptUnityModel>() {
        }.getType();
        final AcceptUnityModel model = gson.fromJson(String.valueOf(msg), type);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("liuqiang-->进度", "7");
                setUnityData(model);
            }
        });
    }

    @Override
    public void gameFriends(Object msg, CompletionHandler handler) {
        if (isOnClose) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<String> friendBooId = DataUtil.getFriendBooId();
                Gson gson = new Gson();
                Map<String, Object> list = new HashMap<String, Object>();
                list.put("booids", friendBooId);
                try {
                    Log.e("liuqiang-->进度", "4");
                    handler.complete(new JSONObject(gson.toJson(list)));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("liuqiang-->进度", "5");
                }
            }
        });
    }

    /**
     * Replaces any queued task with one GameStickerTask for the given list. Its finish or error
     * callback cancels the countdown and answers unityHandler once, then nulls it so the countdown
     * cannot answer a second time.
     */
    private void createPic(List<DrawModel> picList) {

        BoomojiTaskManager.getInstance().clearAllTask();
        GameStickerTask gameStickerTask = new GameStickerTask(picList);
        gameStickerTask.addTaskFinishListener(new GameStickerTask.TaskFinishListener() {
            @Override
            public void onFinish(List<DrawModel> model) {
                try {
                    Gson gson = new Gson();
                    Map<String, Object> list = new HashMap<String, Object>();
                    // Success answers {"data": [...]} with the DrawModel list that the task
                    // returns.
                    list.put("data", model);
                    disposeMatchCountDown();

                    if (unityHandler != null) {
                        unityHandler.complete(new JSONObject(gson.toJson(list)));
                        unityHandler = null;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error() {
                try {
                    disposeMatchCountDown();
                    if (unityHandler != null) {
                        unityHandler.complete(new JSONObject("{\"err\":{\"code\":1,\"desc\":\"renderimage error\"}}"));
                        unityHandler = null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The listener is attached first, but the task is queued only if the screen is not
        // closing.
        if (isOnClose) return;
        BoomojiTaskManager.getInstance().addTask(gameStickerTask);
    }

    @OnClick({R.id.iv_close, R.id.iv_close_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.iv_close_1:
                if (isOnClose)
                    return;
                isOnClose = true;
                destroyWebView();
                GameStickerTask.isCloseActivity = true;
                getCoins();
                showKPLoading();
                stopDoubleGifRecorder();
                BoomojiTaskManager.getInstance().clearAllTask();
                BundlePathManager bundlePathManager = new BundlePathManager();
                String userInfoPathNew = bundlePathManager.getuserInfoPathNew();
                // Points Unity back at the user's own profile data and signals a character change
                // before the screen closes.
                unitysticker.getInstance().SetMeJson(userInfoPathNew);
                unityclass.getMunityclass().CharacterIsChange();
                // 1.5 seconds after closing, the pending download timeout is removed.
                handler.postDelayed(runn, 1500);
                break;
        }
    }

    Runnable runn = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(run);
        }
    };

    public void destroyWebView() {

        if (downLoaderTask != null)
            downLoaderTask.cancelDownLoad();
        if (dBdownLoaderTask != null)
            dBdownLoaderTask.cancelDownLoad();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }

        if (dwebview != null) {
            try {
                ViewParent vp = dwebview.getParent();
                if (vp != null) {
                    ViewGroup vg = (ViewGroup) vp;
                    vg.removeView(dwebview);
                }
                dwebview.stopLoading();
                dwebview.getSettings().setJavaScriptEnabled(false);
                dwebview.clearHistory();
                dwebview.clearView();
                dwebview.removeAllViews();
                dwebview.clearCache(true);
                dwebview.loadUrl("about:blank");
                dwebview.destroy();
                dwebview = null;
            } catch (Exception e) {
                Log.e("liuqiang-->", e.getMessage().toString());
            }
        }

    }

    @Override
    public void onBackPressed() {
    }

    /**
     * Refreshes the coin balance. On code 200 it stores data.coins under "userboocoins" and
     * broadcasts it with the BOOCOINS_CHANGE action. Any response or error then hides the loading
     * overlay and closes the screen.
     */
    private void getCoins() {
        mCompositeDisposable.add(new PayServer().getCoin().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void accept(com.alibaba.fastjson.JSONObject response) throws Exception {
                int code = response.getInteger("code");
                if (code == 200) {
                    com.alibaba.fastjson.JSONObject mJsonObject = response.getJSONObject("data");
                    Long boocoins = mJsonObject.getLong("coins");
                    BooMojiApplication.getLocalData().setLong("userboocoins", boocoins);
                    LogUtil.e("获取当前金币个数=接受event==H5游戏获取当前金币个数=" + boocoins);
                    Intent intent = new Intent("com.telmetia.home.BOOCOINS_CHANGE");
                    intent.putExtra("boocoins", boocoins);
                    sendBroadcast(intent);
                }
                hideKPLoading();
                closeActivity();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideKPLoading();
                closeActivity();
            }
        }));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10010:
                if (shareHandler != null) {
                    Map<String, Object> list = new HashMap<String, Object>();
                    list.put("status", "shared");
                    // The page is told "shared" for any resultCode once the share screen returns.
                    shareHandler.complete(new JSONObject(list));
                }
                break;
        }
    }

    /**
     * Lets the chrome client report the end of page loading or a load error back to this activity.
     */
    public interface DissLoading {
        void onDissLoading();

        void resetWebView();
    }

    private CompletionHandler unityHandler;

    private void stopDoubleGifRecorder() {
        unityclass.getMunityclass().stopRecordingGif();
        BoomojiTaskManager.getInstance().clearAllTask();
    }


    /**
     * Turns the render request into one DrawModel per entry. Each entry gets a save folder under
     * h5/drowpicture/ named by its booid, and the gender picks the config folder: "2" uses f,
     * while "1" and any other value use m. Requested types are matched to the game's ConfigModel
     * list by string equality, and types without a match are dropped.
     */
    private void setUnityData(AcceptUnityModel model) {
        List<ConfigModel> configModels = FileUtil.getRobotInfModel(gameId, bdMd5);
        List<DrawModel> picList = new ArrayList<>();

        String drawPictureDir = pathfile + "h5/drowpicture/";
        for (int i = 0; i < model.getData().size(); i++) {
            String savePath = drawPictureDir + model.getData().get(i).getBooid() + "/";
            // Entries whose booid would place the folder outside drowpicture are skipped; for a
            // booid of "../x" the canonical path resolves to h5/x and fails the check.
            if (!isInsideFolder(drawPictureDir, savePath)) {
                continue;
            }
            DrawModel drawModel = new DrawModel();
            if ("1".equals(model.getData().get(i).getGender())) {
                drawModel.setFilePath(bdpath + "config/and/m/");
            } else if ("2".equals(model.getData().get(i).getGender())) {
                drawModel.setFilePath(bdpath + "config/and/f/");
            } else {
                drawModel.setFilePath(bdpath + "config/and/m/");
            }
            drawModel.setBooId(model.getData().get(i).getBooid());
            drawModel.setSavePath(savePath);
            for (int index = 0; index < model.getData().get(i).getType().size(); index++) {
                for (int j = 0; j < configModels.size(); j++) {
                    if (model.getData().get(i).getType().get(index).equals(configModels.get(j).getType() + "")) {
                        drawModel.getModel().add(configModels.get(j));
                        // Only the first config with a matching type is taken for each requested
                        // type.
                        break;
                    }
                }
            }
            picList.add(drawModel);
        }
        // After one second the tasks start and a 30 second limit is set for their answer.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                createPic(picList);
                matchCountDown(30);
            }
        }, 1000);
        Log.e("liuqiang-->进度", "8");
    }

    /**
     * Compares canonical paths and requires the base plus a separator as prefix, so a sibling like
     * drowpicture2 or the base folder itself does not count. An empty booid gives a path that
     * equals the base and returns false, and any resolution failure also returns false.
     */
    private boolean isInsideFolder(String base, String path) {
        try {
            String basePath = new File(base).getCanonicalPath();
            String targetPath = new File(path).getCanonicalPath();
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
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
        // Only the critical running level is forwarded to Unity; other trim levels are ignored.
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
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    /*
     * 界面都加载完毕后的一些回调接口
     */
    private void initGreetingCallback() {

        // Only the Home scene completion is handled, and it just logs on the UI thread; the
        // greeting callbacks are empty.
        BooMojiUnityPlus.getInstance().addgreetingFrendsChangedListener(new BooMojiUnityPlus.IgreetingFriendsChangedListener() {
            @Override
            public void unityGreetPlayNext(String name) {

            }

            @Override
            public void GreetPlayFinish(String name) {

            }

            @Override
            public void loadSceneAssetsComplete(String currentScene) {
                //Home界面都加载好了
                if (currentScene.equals("Home")) {

                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Log.e("currentScene", "currentScene11:" + currentScene);
                        }
                    });
                }

            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // stopDoubleGifRecorder already clears all tasks, so any render in progress is dropped
        // when the screen pauses.
        mUnityPlayer.pause();
        stopDoubleGifRecorder();

        BoomojiTaskManager.getInstance().clearAllTask();

    }

    @Override
    protected void onDestroy() {

        // The countdown is disposed first so it cannot answer a render request after the WebView
        // is gone.
        disposeMatchCountDown();
        destroyWebView();
        super.onDestroy();
        Log.e("renderImage", "renderImage1");
    }

    /**
     * Emits time, time-1, … 0 once per second on the main thread. For time 30, the value 1 arrives
     * after 30 seconds, and if the render request is still unanswered, GIF recording stops and the
     * page receives the renderimage error. Any earlier countdown is cancelled first.
     */
    public void matchCountDown(final long time) {
        disposeMatchCountDown();
        // take(1 + time) keeps time + 1 emissions, so the sequence ends at 0 and the subscription
        // completes by itself.
        mDisposable = Observable.interval(1, TimeUnit.SECONDS).take(1 + time).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Function<Long, Long>() {
            @Override
            public Long apply(Long aLong) throws Exception {
                return time - aLong;
            }
        }).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (aLong == 1) {
                    if (unityHandler != null) {
                        stopDoubleGifRecorder();
                        unityHandler.complete(new JSONObject("{\"err\":{\"code\":1,\"desc\":\"renderimage error\"}}"));
                        unityHandler = null;
                    }
                }
            }
        });
    }

    private void disposeMatchCountDown() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    private void onTimeOut() {
    }
}
