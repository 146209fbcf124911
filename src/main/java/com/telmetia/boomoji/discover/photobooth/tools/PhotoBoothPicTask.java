/*
 * Downloads the files of a list of photo booth items on a background stream, which the caller can
 * stop through the returned Disposable. doTask walks the items in list order and hands each one to
 * download, which a subclass may override while keeping the stream, the folder and the shared
 * ObjectBox box. A failure on one item is logged and the walk goes on to the next. Each item that
 * gets its file is written back to the box at once, so work already done survives a stop halfway.
 */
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

    /**
     * Protected so that a subclass's download stores its items in this same box.
     */
    protected final Box<PhotoBoothItemModel> itemBox = BooMojiApplication.getInstance().getBoxStore().boxFor(PhotoBoothItemModel.class);

    private final List<PhotoBoothItemModel> mItems;
    protected final String mFolderPath;

    public PhotoBoothPicTask(List<PhotoBoothItemModel> items) {
        this(items, "pic");
    }

    /**
     * The items' files go to photobooth/folder/, beside the type pictures' folder.
     */
    protected PhotoBoothPicTask(List<PhotoBoothItemModel> items, String folder) {
        mItems = items;
        // The folder sits beside the type pictures' folder. For example, a type path ending in
        // photobooth/type gives photobooth/pic/ for this class and photobooth/bundle/ for the
        // bundle task.
        mFolderPath = new File(BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getPhotoboothTypePath())
                .getParent() + "/" + folder + "/";
    }

    @Override
    public Disposable doTask() {
        // All the work happens in map, so the consumer below has nothing left to do; disposing the
        // result stops the items not yet reached.
        return Observable.fromIterable(mItems)
                .subscribeOn(Schedulers.io())
                .map(new Function<PhotoBoothItemModel, PhotoBoothItemModel>() {
                    @Override
                    public PhotoBoothItemModel apply(PhotoBoothItemModel item) throws Exception {
                        // Catching here, rather than in the error consumer, keeps one bad download
                        // from ending the stream for the items after it.
                        try {
                            download(item);
                        } catch (Exception e) {
                            Logger.d("==photobooth== " + getClass().getSimpleName() + " failed: " + e.getMessage());
                        }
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
                        Logger.d("==photobooth== " + getClass().getSimpleName() + " failed: " + throwable.getMessage());
                    }
                });
    }

    protected void download(PhotoBoothItemModel item) throws Exception {
        // A stored path whose file still exists means the picture was fetched on an earlier run.
        if (item.getLocalPath() != null && new File(item.getLocalPath()).exists()) {
            return;
        }
        String path = new BoomojiDownloadUtil().download(item.getDownloadUrl(), mFolderPath);
        if (path != null) {
            item.setLocalPath(path);
            // Both paths get the same file; status 1 marks a fetched picture, where the bundle
            // task uses 2.
            item.setFirstSequencePath(path);
            item.setStatus(1);
            itemBox.put(item);
        }
    }
}
