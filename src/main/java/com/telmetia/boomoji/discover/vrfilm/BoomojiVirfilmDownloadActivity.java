/*
 * Shows a film's cover image, then downloads and unpacks the film's archive and hands the film on
 * to BoomojiVirfilmActivity. onCreate reads a ThreaterInfoLocalData and a type string from the
 * intent. initView shows the cover from a cached file or from its URL, and starts downloadVrFilm
 * only when the device is online and the stored unpack path is missing on disk. Both downloads run
 * as RxJava observables on the io scheduler, write their progress into the shared ObjectBox box,
 * and deliver results on the main thread. They share mCompositeDisposable, which onDestroy clears.
 */
package com.telmetia.boomoji.discover.vrfilm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;
import com.telmetia.boomoji.user.net.BooRepository;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.fileutils.AbFileUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class BoomojiVirfilmDownloadActivity extends BaseActivityLogin {
    @BindView(R.id.iv_loading_vrfilm_bg)
    ImageView ivLoadingVrfilmBg;
    @BindView(R.id.nac_btn_back)
    AppCompatImageView nacBtnBack;
    @BindView(R.id.pb_slide_vrfilm_progressbar)
    ProgressBar pbSlideVrfilmProgressbar;
    @BindView(R.id.tv_loading_progress)
    TextView tvLoadingProgress;


    /**
     * Root folder for the icon, archive and unpack targets, resolved once for each instance from
     * the application context.
     */
    private final String PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getVrfilmBundlePath();


    private ThreaterInfoLocalData threaterInfoLocalData;

    private InterfaceManagement mInterfaceManagement;
    private Context mContext;

    /**
     * The default is replaced in onCreate by the "filmtype" extra, which is null when that extra
     * is absent.
     */
    private String theaterType = "1";
    private boolean isnet = true;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Static, so the box is looked up once when the class loads and is shared by every instance;
     * the application's BoxStore must already exist at that point.
     */
    private static final Box<ThreaterInfoLocalData> boomojiBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ThreaterInfoLocalData.class);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boomoji_vrfilm_download);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        setStatusBarName(Color.argb(0, 0, 0, 0));

        mContext = this;
        Intent intent = this.getIntent();
        // When this extra is missing, initView does nothing and the screen shows only its layout.
        threaterInfoLocalData = (ThreaterInfoLocalData) intent.getSerializableExtra("filmdata");
        theaterType = intent.getStringExtra("filmtype");
        initView();
    }

    private void initView() {

        if (threaterInfoLocalData != null) {
            // getTemp1 holds a local icon path that was saved earlier by downloadVrFileIcon. If
            // that file still exists it is shown directly; otherwise the remote URL is shown at
            // once and the icon is downloaded so a later visit can use the local copy.
            if (threaterInfoLocalData.getTemp1() != null) {
                if (new File(threaterInfoLocalData.getTemp1()).exists()) {

                    Glide.with(this).load(new File(threaterInfoLocalData.getTemp1())).placeholder(R.drawable.vr_film_placehold_bg).into(ivLoadingVrfilmBg);
                } else {
                    Glide.with(this).load(threaterInfoLocalData.getIconUrl()).placeholder(R.drawable.vr_film_placehold_bg).into(ivLoadingVrfilmBg);
                    downloadVrFileIcon(threaterInfoLocalData);
                }

            } else {
                Glide.with(this).load(threaterInfoLocalData.getIconUrl()).placeholder(R.drawable.vr_film_placehold_bg).into(ivLoadingVrfilmBg);
                downloadVrFileIcon(threaterInfoLocalData);
            }

            mInterfaceManagement = new InterfaceManagement();
            // When offline, only a toast is shown and no download starts.
            isnet = mInterfaceManagement.isNetworkConnected(mContext);
            if (isnet) {
                // downloadVrFilm sets getLocalZipPath to the unzip result. When that path already
                // exists no download starts, and the activity stays on this screen.
                if (threaterInfoLocalData.getLocalZipPath() == null || !new File(threaterInfoLocalData.getLocalZipPath()).exists()) {
                    downloadVrFilm(threaterInfoLocalData);
                }

            } else {
                ToastUtil.showNoNetworkToast(mContext, getResources().getString(R.string.s_common_network_disconnected));
            }

        }

    }


    /***
     * 下圖標
     * @param vrFilmModel
     */
    private void downloadVrFileIcon(ThreaterInfoLocalData vrFilmModel) {
        // Without an icon URL there is nothing to fetch, and the cover keeps whatever initView
        // loaded.
        if (vrFilmModel.getIconUrl() != null) {
            mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    // Runs on an io thread and returns the saved file's path, or null.
                    String zipPath = new BoomojiDownloadUtil().download(vrFilmModel.getIconUrl(), PATH + "/download/icon/");
                    LogUtil.e("==threater== odel icon" + vrFilmModel.getResName() + "icon 下载成功");
                    // The model is saved even when zipPath is null, which stores null in temp1.
                    // Only a non-null path is emitted, so the main-thread reload below runs only
                    // after a successful download.
                    vrFilmModel.setTemp1(zipPath);
                    boomojiBox.put(vrFilmModel);
                    if (zipPath != null) {
                        e.onNext(zipPath);
                    }
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(//用于接收事件并作出响应的观察者，即观察者将对发送者所发送的事件作出响应（处理）
                            s -> {
                                // Reads the temp1 path set on this same model object in subscribe.
                                Glide.with(this).load(new File(vrFilmModel.getTemp1())).placeholder(R.drawable.vr_film_placehold_bg).into(ivLoadingVrfilmBg);
                            },
                            throwable -> {
                                // Errors are only logged, and the cover keeps the image loaded
                                // from the URL.
                                Logger.e(throwable, "==threater== 下载icon 出错");
                            }
                    ));

        }

    }

    private void downloadVrFilm(ThreaterInfoLocalData vrFilmModel) {
        // The Handler is created on the main thread, because initView runs from onCreate, so its
        // callback may update the progress views. Messages with any what other than 1 are ignored.
        Handler progressHandler = new Handler(msg -> {
            if (msg.what == 1) {
                pbSlideVrfilmProgressbar.setVisibility(View.VISIBLE);
                pbSlideVrfilmProgressbar.setProgress(msg.arg1);
                // For example, arg1 = 42 shows "42%". The "%%" in the format string prints a
                // literal percent sign.
                tvLoadingProgress.setText(String.format("%d%%", msg.arg1));
            }
            return false;
        });
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<ThreaterInfoLocalData>() {
            @Override
            public void subscribe(ObservableEmitter<ThreaterInfoLocalData> e) throws Exception {
                BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();
                String sex = vrFilmModel.getGender();
                // Without a gender the archive name cannot be built, so an error is emitted.
                if (sex == null || "".equals(sex)) {
                    // error
                    Logger.d("==threater== 下载文件出错 ，性别不详");
                    e.onError(new IllegalArgumentException("==threater== gender unknown"));
                    return;
                }
                // For example, resName "castle", resVersion "3" and gender "m" give
                // "castle_3_m_android".
                String orinizalFileName = vrFilmModel.getResName() + "_" + vrFilmModel.getResVersion() + "_" + sex + "_" + "android";
                // The host part goes through BooRepository.replaceHost before "srcfile/" and the
                // archive name are appended.
                String downpath = BooRepository.replaceHost("https://ugc-us-east-1.files.example/") + "srcfile/" + orinizalFileName;

                String targetFilePath = PATH + "/download/";

                Logger.d("==threater== 下载的url=" + downpath);
                // 删除已经存在的文件
                // 下载并解压
                String zipPath = null;

                // The last path segment plus ".zip", e.g. "castle_3_m_android.zip". A leftover
                // file with that name in the download folder is deleted before the new download.
                String zipName = downpath.substring(downpath.lastIndexOf("/") + 1) + ".zip";
                File f = new File(targetFilePath, zipName);
                if (f.exists()) {
                    AbFileUtil.deleteFile(f.getAbsolutePath());
                }
                // The callback runs on the worker thread and casts progress to int, so 42.7
                // becomes 42. The Handler then passes the value to the main thread.
                zipPath = downloadUtil.downloadAddedZipWithSuffix(downpath, targetFilePath, progress -> {
                    Logger.d("==threater== 进度更新");
                    Message msg = progressHandler.obtainMessage();
                    msg.arg1 = (int) progress;
                    msg.what = 1;
                    progressHandler.sendMessage(msg);
                });

                if (zipPath != null) {
                    if (new File(zipPath).exists()) {
                        // Status 1 is saved once the archive file exists, and status 2 once it has
                        // been unpacked. Because each step is saved, the stored record shows how
                        // far the process got. setLocalPath records the download URL, not a file
                        // path.
                        vrFilmModel.setStatus(1);
                        vrFilmModel.setLocalPath(downpath);
                        boomojiBox.put(vrFilmModel);
                        Logger.d("==threater==  下载完成 " + downpath);
                        String unzipPath = downloadUtil.unzipFile(zipPath, PATH + "unzip/");
                        if (unzipPath != null) {
                            vrFilmModel.setStatus(2);
                            vrFilmModel.setLocalZipPath(unzipPath);
                            boomojiBox.put(vrFilmModel);
                            e.onNext(vrFilmModel);
                            e.onComplete();
                        } else {
                            // Every failure branch ends in onError, which the subscriber below
                            // turns into a toast.
                            e.onError(new IllegalArgumentException("解压失败"));
                        }
                    } else {
                        e.onError(new IllegalArgumentException("==threater== 下载失败"));
                    }
                } else {
                    e.onError(new IllegalArgumentException("==threater== 下载失败"));
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(//用于接收事件并作出响应的观察者，即观察者将对发送者所发送的事件作出响应（处理）
                        moduleModels -> {
                            Logger.d("==threater== 下载成功");
                            LogUtil.e("VrFilmModel download done" + Thread.currentThread().getName());
                            Intent intent = new Intent(mContext, BoomojiVirfilmActivity.class);
                            intent.putExtra("filmdata", vrFilmModel);
                            intent.putExtra("filmtype", theaterType);
                            intentTo(intent);
                            finish();
                        },
                        throwable -> {
                            Logger.d("==threater== 下载失败");
                            throwable.printStackTrace();
                            // After a failure the activity stays open with the toast, and nothing
                            // starts the download again.
                            Toast.makeText(mContext, "Download failed", Toast.LENGTH_SHORT).show();
                        }
                ));


    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes both subscriptions, so their main-thread callbacks no longer run
        // against a destroyed activity.
        mCompositeDisposable.clear();
        super.onDestroy();

    }

    @OnClick(R.id.nac_btn_back)
    public void onViewClicked() {
        // The back button only finishes the activity. Any running download is disposed later in
        // onDestroy.
        finish();
    }
}
