/*
 * Runs one pass over a sticker list on an io thread, one sticker at a time, because each sticker's
 * Observable ends only when Unity reports back or when the sticker is skipped. The downloaded
 * archive, the unpacked folder and the rendered GIF sit in the download, unzip and gif subfolders
 * of one bundle path. After each step the sticker is put into stickerBox, so the next pass can
 * resume from what is on disk. GifEvent and the finish listener run on the main thread.
 */
package com.telmetia.boomoji.discover.sticker.tools;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.discover.sticker.event.GifEvent;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.manager.taskmanager.ITask;
import com.telmetia.boomoji.unity.unityclass;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Makes the GIFs of a list of stickers, one after the other, for the user's BooMoji: a sticker's
 * bundle is downloaded and unpacked once (status 1), then Unity renders the GIF (status 2) and
 * GifEvent is posted. A sticker whose GIF is on disk is skipped, one whose bundle cannot be had is
 * left for the next run. The finish listener hears when the whole list is done; disposing the
 * task (BoomojiTaskManager.clearAllTask) stops it.
 */
public class BoomojiStickerTask implements ITask {

    /**
     * Taken from the application's BoxStore; every status change in this task is written through
     * it.
     */
    private final Box<StickerModel> stickerBox = BooMojiApplication.getInstance().getBoxStore().boxFor(StickerModel.class);

    public interface TaskFinishListener {
        void onFinish();
    }

    private final List<StickerModel> mStickerModels;
    private final String mBundlePath;
    /**
     * Only one listener is kept, so a second call replaces the first. It is read only when the
     * pass completes, so it may be set after doTask.
     */
    private TaskFinishListener mTaskFinishListener;

    public BoomojiStickerTask(List<StickerModel> stickerModels) {
        mStickerModels = stickerModels;
        mBundlePath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerBundlePath();
    }

    public void addTaskFinishListener(TaskFinishListener listener) {
        mTaskFinishListener = listener;
    }

    @Override
    public Disposable doTask() {
        // An empty list completes at once and calls the listener straight away.
        return Observable.fromIterable(mStickerModels)
                .subscribeOn(Schedulers.io())
                .concatMap(new Function<StickerModel, ObservableSource<StickerModel>>() {
                    @Override
                    public ObservableSource<StickerModel> apply(StickerModel stickerModel) throws Exception {
                        return makeGif(stickerModel);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StickerModel>() {
                    @Override
                    public void accept(StickerModel stickerModel) throws Exception {
                        EventBus.getDefault().post(new GifEvent(stickerModel));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.e(throwable, "==sticker== gif task failed");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if (mTaskFinishListener != null) {
                            mTaskFinishListener.onFinish();
                        }
                    }
                });
    }

    /**
     * Emits the sticker once its new GIF is stored, or nothing.
     */
    private Observable<StickerModel> makeGif(final StickerModel stickerModel) {
        // A skipped sticker emits nothing, so no GifEvent is posted for a GIF that was already
        // there.
        if (stickerModel.getLocalGifPath() != null && new File(stickerModel.getLocalGifPath()).exists()) {
            return Observable.empty();
        }
        // The download and unzip run right here on the io thread, before the Unity step is built.
        if (stickerModel.getLocalZipPath() == null || !new File(stickerModel.getLocalZipPath()).exists()) {
            if (!downloadBundle(stickerModel)) {
                return Observable.empty();
            }
        }
        return Observable.create(new ObservableOnSubscribe<StickerModel>() {
            @Override
            public void subscribe(final ObservableEmitter<StickerModel> e) throws Exception {
                unityclass unity = unityclass.getMunityclass();
                unity.addChangeListener(new unityclass.IunityclassChangedListener() {
                    @Override
                    public void unityReloadData(String stickerPath) {
                    }

                    @Override
                    public void margeGifFromNativeReceived(String gifPath) {
                        // After the task is disposed, a late callback neither stores the GIF nor
                        // emits.
                        if (e.isDisposed()) {
                            return;
                        }
                        stickerModel.setLocalGifPath(gifPath);
                        stickerModel.setStatus(2);
                        stickerBox.put(stickerModel);
                        e.onNext(stickerModel);
                        e.onComplete();
                    }

                    @Override
                    public void margeGifFromNativeError(String sticker) {
                        // This completes without a value so the queue moves on. The sticker keeps
                        // its status and has no GIF path, so the next pass tries it again.
                        Logger.d("==sticker== gif not made: " + stickerModel.getResName());
                        e.onComplete();
                    }
                });
                // The unpacked folder serves as the bundle, and the GIF goes to the gif subfolder.
                // Both are handed over before setbundlepath is called.
                unity.SetCurrentGifBundlePath(stickerModel.getLocalZipPath());
                unity.SetCurrentRenderGifSaveFolder(mBundlePath + "gif/");
                unity.setbundlepath();
            }
        });
    }

    /**
     * Downloads the sticker's archive and unpacks it; the unpacked folder is stored as
     * localZipPath with status 1.
     */
    private boolean downloadBundle(StickerModel stickerModel) {
        BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();
        String zipPath = downloadUtil.downloadAddedZipWithSuffix(stickerModel.getDownloadUrl(), mBundlePath + "download/", null);
        if (zipPath == null) {
            Logger.d("==sticker== bundle download failed: " + stickerModel.getDownloadUrl());
            return false;
        }
        try {
            String unzipPath = downloadUtil.unzipFile(zipPath, mBundlePath + "unzip/");
            // A missing unpacked folder also counts as failure, so the sticker is not marked as
            // unpacked.
            if (unzipPath == null || !new File(unzipPath).exists()) {
                return false;
            }
            stickerModel.setLocalPath(zipPath);
            stickerModel.setLocalZipPath(unzipPath);
            stickerModel.setStatus(1);
            // Storing the paths and status 1 here lets the next pass skip the download while this
            // folder still exists.
            stickerBox.put(stickerModel);
            return true;
        } catch (Exception ex) {
            Logger.d("==sticker== bundle unzip failed: " + ex.getMessage());
            return false;
        }
    }
}
