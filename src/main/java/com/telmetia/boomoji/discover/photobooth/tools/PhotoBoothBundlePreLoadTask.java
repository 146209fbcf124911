package com.telmetia.boomoji.discover.photobooth.tools;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothItemModel;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.manager.taskmanager.ITask;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * Loads ahead the Unity bundles of photo booth items (emojis and poses): each archive is downloaded
 * and unpacked into the photo booth bundle folder, which a new photo booth version empties. An item
 * whose unpacked bundle is on disk is skipped; a loaded one is stored with its folder and status 2.
 */
public class PhotoBoothBundlePreLoadTask implements ITask {

    private final Box<PhotoBoothItemModel> itemBox = BooMojiApplication.getInstance().getBoxStore().boxFor(PhotoBoothItemModel.class);

    private final List<PhotoBoothItemModel> mItems;
    private final String mBundlePath;

    public PhotoBoothBundlePreLoadTask(List<PhotoBoothItemModel> items) {
        mItems = items;
        // photobooth/bundle/, beside the type pictures' folder (BoomojiFileManager.deletePhotoBoothBundleFile)
        mBundlePath = new File(BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getPhotoboothTypePath())
                .getParent() + "/bundle/";
    }

    @Override
    public Disposable doTask() {
        return Observable.fromIterable(mItems)
                .subscribeOn(Schedulers.io())
                .map(new Function<PhotoBoothItemModel, PhotoBoothItemModel>() {
                    @Override
                    public PhotoBoothItemModel apply(PhotoBoothItemModel item) throws Exception {
                        load(item);
                        return item;
                    }
                })
                .subscribe(new Consumer<PhotoBoothItemModel>() {
                    @Override
                    public void accept(PhotoBoothItemModel item) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.d("==photobooth== bundle task failed: " + throwable.getMessage());
                    }
                });
    }

    private void load(PhotoBoothItemModel item) throws Exception {
        if (item.getLocalZipPath() != null && new File(item.getLocalZipPath()).exists()) {
            return;
        }
        BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();
        String zipPath = downloadUtil.downloadAddedZipWithSuffix(item.getDownloadUrl(), mBundlePath + "download/", null);
        if (zipPath == null) {
            return;
        }
        String unzipPath = downloadUtil.unzipFile(zipPath, mBundlePath + "unzip/");
        if (unzipPath != null) {
            item.setLocalPath(zipPath);
            item.setLocalZipPath(unzipPath);
            item.setStatus(2);
            itemBox.put(item);
        }
    }
}
