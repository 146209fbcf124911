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
 * Downloads the pictures of photo booth items (backgrounds, frames, ...), one after the other on
 * an io thread. An item whose picture is on disk is skipped; a downloaded one is stored with its
 * path and status 1.
 */
public class PhotoBoothPicTask implements ITask {

    private final Box<PhotoBoothItemModel> itemBox = BooMojiApplication.getInstance().getBoxStore().boxFor(PhotoBoothItemModel.class);

    private final List<PhotoBoothItemModel> mItems;
    private final String mPicPath;

    public PhotoBoothPicTask(List<PhotoBoothItemModel> items) {
        mItems = items;
        // photobooth/pic/, beside the type pictures' folder
        mPicPath = new File(BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getPhotoboothTypePath())
                .getParent() + "/pic/";
    }

    @Override
    public Disposable doTask() {
        return Observable.fromIterable(mItems)
                .subscribeOn(Schedulers.io())
                .map(new Function<PhotoBoothItemModel, PhotoBoothItemModel>() {
                    @Override
                    public PhotoBoothItemModel apply(PhotoBoothItemModel item) throws Exception {
                        download(item);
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
                        Logger.d("==photobooth== picture task failed: " + throwable.getMessage());
                    }
                });
    }

    private void download(PhotoBoothItemModel item) {
        if (item.getLocalPath() != null && new File(item.getLocalPath()).exists()) {
            return;
        }
        String path = new BoomojiDownloadUtil().download(item.getDownloadUrl(), mPicPath);
        if (path != null) {
            item.setLocalPath(path);
            item.setFirstSequencePath(path);
            item.setStatus(1);
            itemBox.put(item);
        }
    }
}
