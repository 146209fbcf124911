/*
 * Runs a one-at-a-time render queue over a list of stored photo booths, with Unity as the
 * renderer. doTask hands the friend's json to unitysticker first, then feeds each model to render
 * through concatMap. A photo booth's files are therefore fetched, and its render started, only
 * after the previous one's Unity callback has completed its inner stream. loadFiles fills the
 * model's file paths and saves them before rendering; render registers a listener on unityclass
 * and sends the request as json. Results reach subscribers on the main thread through EventBus,
 * and the finish listener runs only when the whole list completes without error.
 */
package com.telmetia.boomoji.discover.photobooth.tools;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.discover.photobooth.event.SysPhotoBoothEvent;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.manager.taskmanager.ITask;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.unity.unitysticker;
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
 * Renders the system photo booths for the user's BooMoji, one after the other: a photo booth's
 * bundle archive is downloaded and unpacked once (status 1) and its config file downloaded, then
 * Unity renders the picture (firstSequencePath, status 2) and SysPhotoBoothEvent is posted. With a
 * friend's json, Unity puts the friend's BooMoji in the picture too. A photo booth whose picture is
 * on disk is skipped, one whose files cannot be had is left for the next run. The finish listener
 * hears when the list is done.
 */
public class SysPhotoTask implements ITask {

    /**
     * Every file path and status is saved here as soon as it is known, so progress outlasts the
     * run.
     */
    private final Box<PhotoBoothModel> photoBoothBox = BooMojiApplication.getInstance().getBoxStore().boxFor(PhotoBoothModel.class);

    public interface PhotoTaskFinishListener {
        void onFinish();
    }

    private final String mOtherBooId;
    private final String mOtherJson;
    private final List<PhotoBoothModel> mPhotoBoothModels;
    private final String mPhotoBoothPath;
    /**
     * Not final, because it is set after construction through addTaskFinishListener; it is read
     * only when the stream completes.
     */
    private PhotoTaskFinishListener mFinishListener;

    public SysPhotoTask(String otherBooId, String otherJson, List<PhotoBoothModel> photoBoothModels) {
        mOtherBooId = otherBooId;
        mOtherJson = otherJson;
        mPhotoBoothModels = photoBoothModels;
        // The parent of the type pictures' folder plus a slash, so bundle/, sys/ and render/ sit
        // beside the type pictures. The bundle subfolders are the same ones the bundle preload
        // task fills.
        mPhotoBoothPath = new File(BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getPhotoboothTypePath())
                .getParent() + "/";
    }

    public void addTaskFinishListener(PhotoTaskFinishListener listener) {
        mFinishListener = listener;
    }

    @Override
    public Disposable doTask() {
        // Set before any render is requested, so every photo booth of this run is drawn with the
        // friend; a null or empty json skips the call.
        if (mOtherJson != null && !"".equals(mOtherJson)) {
            unitysticker.getInstance().SetPhotoBoothOtherJson(mOtherJson);
        }
        // concatMap, not flatMap, waits for each render to complete before turning the next model
        // into a stream, so Unity renders one photo booth at a time in list order.
        return Observable.fromIterable(mPhotoBoothModels)
                .subscribeOn(Schedulers.io())
                .concatMap(new Function<PhotoBoothModel, ObservableSource<PhotoBoothModel>>() {
                    @Override
                    public ObservableSource<PhotoBoothModel> apply(PhotoBoothModel photoBoothModel) throws Exception {
                        return render(photoBoothModel);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PhotoBoothModel>() {
                    @Override
                    public void accept(PhotoBoothModel photoBoothModel) throws Exception {
                        EventBus.getDefault().post(new SysPhotoBoothEvent(photoBoothModel));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error ends the run here, and the finish listener is not called.
                        Logger.e(throwable, "==photobooth== render task failed");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs only on normal completion, after the last model's stream has
                        // completed.
                        if (mFinishListener != null) {
                            mFinishListener.onFinish();
                        }
                    }
                });
    }

    /**
     * Emits the photo booth once its new picture is stored, or nothing.
     */
    private Observable<PhotoBoothModel> render(final PhotoBoothModel model) {
        // A picture already on disk is not rendered again, and no event is posted for it.
        if (model.getFirstSequencePath() != null && new File(model.getFirstSequencePath()).exists()) {
            return Observable.empty();
        }
        // Files are fetched while building the stream, before it is subscribed. A model whose
        // files fail is skipped for this run, and its saved progress is kept.
        if (!loadFiles(model)) {
            return Observable.empty();
        }
        return Observable.create(new ObservableOnSubscribe<PhotoBoothModel>() {
            @Override
            public void subscribe(final ObservableEmitter<PhotoBoothModel> e) throws Exception {
                unityclass unity = unityclass.getMunityclass();
                unity.addChangeListener(new unityclass.IunityclassPhotoBoothChangedListener() {
                    @Override
                    public void unityRenderResult(String path, String message) {
                        // Once the run is disposed, a late Unity answer neither stores anything
                        // nor emits.
                        if (e.isDisposed()) {
                            return;
                        }
                        // Only a returned path whose file exists counts as a render. Otherwise the
                        // status stays as loadFiles left it, and the model is tried again on a
                        // later run.
                        if (path != null && new File(path).exists()) {
                            model.setFirstSequencePath(path);
                            model.setStatus(2);
                            photoBoothBox.put(model);
                            e.onNext(model);
                        } else {
                            Logger.d("==photobooth== not rendered: " + model.getResName() + " " + message);
                        }
                        // Completing in both branches lets concatMap move to the next photo booth;
                        // without it the queue would stop at this one.
                        e.onComplete();
                    }
                });
                JSONObject json = new JSONObject();
                json.put("id", model.getId());
                json.put("bundlePath", model.getLocalZipPath());
                json.put("configPath", model.getTemp1());
                // Rendered pictures go to the shared render/ folder; the picture's own path comes
                // back in unityRenderResult.
                json.put("savePath", mPhotoBoothPath + "render/");
                json.put("otherBooId", mOtherBooId);
                unity.setRenderPhotoBooth(json.toJSONString());
            }
        });
    }

    /**
     * The unpacked bundle (localZipPath, status 1) and the config file (temp1), each fetched once.
     */
    private boolean loadFiles(PhotoBoothModel model) {
        BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();
        try {
            // The bundle is fetched again when no path is stored or its unpacked folder no longer
            // exists.
            if (model.getLocalZipPath() == null || !new File(model.getLocalZipPath()).exists()) {
                String zipPath = downloadUtil.downloadAddedZipWithSuffix(model.getDownloadUrl(), mPhotoBoothPath + "bundle/download/", null);
                // A failed download skips the unpack; either failure returns false and leaves the
                // model unchanged.
                String unzipPath = zipPath == null ? null : downloadUtil.unzipFile(zipPath, mPhotoBoothPath + "bundle/unzip/");
                if (unzipPath == null) {
                    return false;
                }
                model.setLocalPath(zipPath);
                model.setLocalZipPath(unzipPath);
                // Saved at once, so a later config failure does not lose the bundle on the next
                // run.
                model.setStatus(1);
                photoBoothBox.put(model);
            }
            // temp1 holds the local path of the downloaded config. A photo booth without a config
            // file needs none and goes straight on to render.
            if (model.getConfigFile() != null && (model.getTemp1() == null || !new File(model.getTemp1()).exists())) {
                String configPath = downloadUtil.download(model.getConfigFile(), mPhotoBoothPath + "sys/");
                if (configPath == null) {
                    return false;
                }
                model.setTemp1(configPath);
                photoBoothBox.put(model);
            }
            // Any exception from the downloads or the unpack is logged and treated like a missing
            // file.
            return true;
        } catch (Exception ex) {
            Logger.d("==photobooth== files not loaded: " + ex.getMessage());
            return false;
        }
    }
}
