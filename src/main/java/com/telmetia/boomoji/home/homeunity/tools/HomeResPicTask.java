/*
 * Downloads home-resource pictures for a list of records on an IO thread and keeps each stored
 * record and its listeners up to date. doTask feeds every list item to startDownload.
 * startDownload re-reads the stored record by uid, then either posts an event for an existing
 * picture or calls downloadSticker. After a download whose file exists, downloadSticker marks the
 * record done, stores the downloaded path, saves it to the shared box and posts a
 * HomeResItemEvent.
 */
package com.telmetia.boomoji.home.homeunity.tools;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.home.homeunity.event.HomeResItemEvent;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData_;
import com.telmetia.boomoji.manager.taskmanager.ITask;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeResPicTask implements ITask {

    /**
     * One box shared by every task instance, built when the class loads, so the application
     * instance and its BoxStore must already exist by then.
     */
    private static final Box<HomeResInfoLocalData> boomojiBox = BooMojiApplication.getInstance().getBoxStore().boxFor(HomeResInfoLocalData.class);

    private final List<HomeResInfoLocalData> list;

    /**
     * Base folder for pictures, set by the constructor; downloads go into its "download"
     * subfolder.
     */
    private String PATH = "";

    public HomeResPicTask(List<HomeResInfoLocalData> list) {
        this.list = list;
        BoomojiFileManager manager = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext());
        PATH = manager.getHomeresPicPath();
    }


    public void startDownload(HomeResInfoLocalData dataBean) {
        // The stored copy, not the passed bean, decides the path taken; a uid with no stored
        // record is skipped without any event.
        HomeResInfoLocalData preDataBean = boomojiBox.query().equal(HomeResInfoLocalData_.uid, dataBean.getUid()).build().findFirst();
        if (preDataBean == null) {
            return;
        }
        // Status 0 downloads with the stored record, status 1 checks the passed bean's files, and
        // any other status does nothing.
        if (preDataBean.getStatus() == 0) {
            downloadSticker(preDataBean);
        } else if (preDataBean.getStatus() == 1) {
            if (dataBean.getFirstSequencePath() != null && dataBean.getTemp1() != null) {
                String firstPicPath = dataBean.getFirstSequencePath();
                String path = dataBean.getTemp1();
                File filePic = new File(firstPicPath);
                File filePath = new File(path);
                // Only the first-sequence file is checked; if it is present the bean is reported
                // as ready without downloading again.
                if (filePic.exists() ) {

                    EventBus.getDefault().post(new HomeResItemEvent(dataBean));
                }else{
                    downloadSticker(dataBean);
                }
            }else{
                downloadSticker(dataBean);
            }
        }

    }




    /**
     * Returns the downloaded path, an empty string when gender is missing, or whatever the
     * download utility returned, possibly null, when it fails.
     */
    private String downloadSticker(HomeResInfoLocalData data) {
        String locationPath = "";

        BoomojiDownloadUtil util = new BoomojiDownloadUtil();
        String gender = data.getGender();
        if (gender == null || "".equals(gender)) {
            Logger.d("==home res== 下载文件出错 ，性别不详");
            return "";
        }
        // For resName "hat", version "2" and gender "m" this yields "hat_2_m_android".
        String andHTTPName = data.getResName() + "_" + data.getResVersion() + "_" + gender + "_android";
        String url = "http://res-cdn.example/srcfile/" + andHTTPName;
        String path = PATH +"/download/";
        Logger.d("==home res== 下载的url=" + url);
        locationPath = util.downloadAddedPic(url, path,data.getResFormat());
        // A failed download leaves the record's status and paths as they were and posts no event.
        if (locationPath != null && new File(locationPath).exists()) {
            LogUtil.e("HomeResItemModel model mPicList" + data.getResName() + " 下载成功");
            data.setStatus(1);
            data.setLocalPath(locationPath);
            // All three path fields get the same downloaded file path.
            data.setFirstSequencePath(locationPath);
            data.setLocalZipPath(locationPath);
            // Saving marks the record as status 1, so a later startDownload for this uid takes the
            // file-check path instead.
            boomojiBox.put(data);
            EventBus.getDefault().post(new HomeResItemEvent(data));
        }
        return locationPath;
    }

    @Override
    public Disposable doTask() {
        // Items are handled one after another on an IO thread, and disposing the result stops the
        // remaining ones. An exception in one item is logged and the later items are still
        // processed.
        return Observable.fromIterable(list)
                .subscribeOn(Schedulers.io())
                .map(itemModel -> {
                    try {
                        startDownload(itemModel);
                    } catch (Exception e) {
                        Logger.e(e, "==home res== item download failed");
                    }
                        // The item is passed on only to complete the stream; the subscriber
                        // ignores it.
                        return itemModel;
                }).subscribe(model -> {

                }, throwable -> {
                    // Reached only by errors raised outside the per-item try block, since that
                    // block catches item failures.
                    Logger.e(throwable, "==home res== task failed");
                });
    }


}
