/*
 * Keeps the local photo-booth catalogue in step with the server through two independent flows that
 * share one status field and one callback slot. The edit-bundle flow compares a stored resource
 * version with the server's; when they differ, or an earlier type insert never finished, it clears
 * cached files, reloads type records, then loads the items of those types, stores them with
 * ObjectBox and starts picture and bundle download tasks. The system flow runs the same version
 * check for a separate model list and replaces its records. Each flow saves the new version to
 * local data only when its stream completes, so a failed run is retried on the next call.
 */
package com.telmetia.boomoji.discover.photobooth.service;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothItemModel;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothTypeModel;
import com.telmetia.boomoji.discover.photobooth.tools.PhotoBoothBundlePreLoadTask;
import com.telmetia.boomoji.discover.photobooth.tools.PhotoBoothPicTask;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.Query;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhototBoothDelegate {

    private static final String TAG = "PhototBoothDelegate";
    /**
     * Lazily created singleton; only the context from the first call to instance is kept.
     */
    private static PhototBoothDelegate sHolder;
    private PhotoBoothService mPhotoBoothService;
    private PhoteBoothSysService mPhoteBoothSysService;
    private BoxStore mBoxStore;
    private Context mContext;
    /**
     * Server version seen by the edit-bundle flow; it is written to local data in the completion
     * handler, never on error.
     */
    private int newResVersion;
    private int mResVersion;
    private static final int STATE_START = 0x1;
    private static final int STATE_FETCHING = 0x2;
    private static final int STATE_FAILED = 0x3;
    private static final int STATE_SUCCESS = 0x4;
    /**
     * One status shared by both fetch methods, so the queries below report whichever fetch changed
     * it last.
     */
    private int state = STATE_START;
    /**
     * A single slot, not a list: addCallback replaces any earlier callback, and both fetch flows
     * report to it.
     */
    private Callback mCallback;
    /**
     * Resolved once when the class is first loaded, so the application instance and its store must
     * already exist by then.
     */
    private final static Box<PhotoBoothTypeModel> boomojiTypeBox = BooMojiApplication.getInstance().getBoxStore().boxFor(PhotoBoothTypeModel.class);
    private int mSysResVersion;
    private int newSysResVersion;
    private PhotoBoothBundlePreLoadTask mPhotoBoothBundleTask;
    private PhotoBoothPicTask mPhotoBoothPicTask;

    private PhototBoothDelegate() {
        mPhotoBoothService = new PhotoBoothService();
        mPhoteBoothSysService = new PhoteBoothSysService();
    }

    private PhototBoothDelegate(Context context) {
        this();
        mBoxStore = BooMojiApplication.getInstance().getBoxStore();
        this.mContext = context;
    }

    /**
     * Synchronized so concurrent first calls cannot build two instances; later calls ignore their
     * context argument.
     */
    public static synchronized PhototBoothDelegate instance(Context context) {
        if (sHolder == null) {
            sHolder = new PhototBoothDelegate(context);
        }
        return sHolder;
    }

    /**
     * Depth-first delete: children are removed before their directory, because a non-empty
     * directory cannot be deleted; the first failure stops the walk and returns false.
     */
    private boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Clears the whole type-image directory so stale tab images are not reused after a version
     * change.
     */
    private void deleteTypeDrawable() {
        BoomojiFileManager mFileManager = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext());
        String typePath = mFileManager.getPhotoboothTypePath();
        if (typePath != null) {
            File file = new File(typePath);
            if (file.exists()) {
                deleteDir(file);
            }
        }
    }

    /**
     * Version check, then type list, then item list, as one RxJava chain subscribed on the IO
     * scheduler; stages return Observable.empty() to end the chain early, and an empty completion
     * still counts as success.
     */
    public void fetchEditBundleDatas(Context context) {
        state = STATE_FETCHING;
        // A stored value below zero is treated as version 0, so the first comparison always has a
        // number to check against the server.
        mResVersion = BooMojiApplication.getLocalData().getInt(LocalData.PHOTO_BOOTH_RES_VERSION);
        if (mResVersion < 0) {
            mResVersion = 0;
        }
        //获取boomoji贴纸 bundle编辑的boomoji 类型
        mPhotoBoothService.checkVersion(mResVersion)
                .flatMap(new Function<JSONObject, ObservableSource<List<PhotoBoothTypeModel>>>() {
                    @Override
                    public ObservableSource<List<PhotoBoothTypeModel>> apply(JSONObject jsonObject) throws Exception {
                        Logger.d("￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥boomoji 获取到  photobooth  type model new ver:" + newResVersion + "mres:" + mResVersion);
                        // Example: stored 5 and server 6 take the refresh branch; stored 6 and
                        // server 6 refresh only if the insert flag below is not set.
                        newResVersion = jsonObject.getIntValue("res_version");
                        if (newResVersion != mResVersion) {
                            BoomojiFileManager mBoomojiFileManager = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext());
                            mBoomojiFileManager.deletePhotoBoothBundleFile();
                            deleteTypeDrawable();
                            checkFileDownloaded();
                            return mPhotoBoothService.getPhotoBoothTypes(3);
                        } else {
                            // Set by updateOrInsertTypes after its transaction; if it is missing,
                            // an earlier run stopped before saving types, so types are fetched
                            // again even at the same version.
                            if (!BooMojiApplication.getLocalData().getBoolean("photo_booth_insert_success")) {
                                deleteTypeDrawable();
                                checkFileDownloaded();
                                return mPhotoBoothService.getPhotoBoothTypes(3);
                            } else {
                                // Same version with types saved: only re-download missing type
                                // images from the stored records, then end the chain with no
                                // items.
                                checkFileDownloaded();
                            }
                        }
                        // An empty source emits nothing, so the item stage and the consumer are
                        // skipped, but the completion handler still runs and saves the version.
                        return Observable.empty();
                    }
                })
                .flatMap(new Function<List<PhotoBoothTypeModel>, ObservableSource<List<PhotoBoothItemModel>>>() {
                    @Override
                    public ObservableSource<List<PhotoBoothItemModel>> apply(List<PhotoBoothTypeModel> typeModels) throws Exception {
                        // An empty or null type list from the server clears the stored types,
                        // since the server no longer lists any.
                        if (typeModels != null && typeModels.size() > 0) {
                            Logger.d("typeModels api: " + JSON.toJSONString(typeModels));
                            // Built before the loop because the item request below needs every
                            // distinct type name in one comma-separated string.
                            String typeStr = extractTypesStr(typeModels);
                            LogUtil.d("booStickerTypes", "types: " + typeStr);
                            updateOrInsertTypes(typeModels);
                            // Images for the newly received types are downloaded here;
                            // checkFileDownloaded ran earlier against the records stored before
                            // this update.
                            for (PhotoBoothTypeModel model : typeModels) {
                                downloadFile(model.getNormalImgUrl());
                                downloadFile(model.getPressImgUrl());
                            }
                            return mPhotoBoothService.getPhotoBoothByType(3, typeStr);
                        } else {
                            //清理本地数据
                            mBoxStore.boxFor(PhotoBoothTypeModel.class).removeAll();
                        }
                        return Observable.empty();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<PhotoBoothItemModel>>() {
                               // Receives the item list for all requested types; an empty or null
                               // list clears the stored items instead.
                               @Override
                               public void accept(List<PhotoBoothItemModel> stickerModels) throws Exception {
                                   Logger.d("￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥boomoji 获取到sticker model");
                                   if (stickerModels != null && stickerModels.size() > 0) {
                                       LogUtil.e("PhotoBoothItemModel model" + stickerModels.toString());
                                       // Duplicates are removed before storing; the cast assumes
                                       // the service returns an ArrayList.
                                       stickerModels = DevUtil.removeDuplicteDatass((ArrayList<PhotoBoothItemModel>) stickerModels);
                                       LogUtil.e("PhotoBoothItemModel model" + stickerModels.size());
                                       updateOrInsertPhotoBoothItem(stickerModels);
                                       List<PhotoBoothItemModel> picModels = new ArrayList<>();
                                       List<PhotoBoothItemModel> bundleModels = new ArrayList<>();
                                       // Type names containing "emoji" or "pose" go to the bundle
                                       // preload task; all others are treated as plain pictures.
                                       // Example: "pose_a" goes to bundles, "frame" to pictures.
                                       for (PhotoBoothItemModel model : stickerModels) {
                                           if (model.getType().contains("emoji") || model.getType().contains("pose")) {
                                               // bundle
                                               bundleModels.add(model);
                                           } else {
                                               picModels.add(model);
                                           }
                                       }

                                       // Downloads are only started here; the completion handler
                                       // below does not wait for these tasks.
                                       startDownloadPhotoPic(picModels);
                                       startDownloadBundle(bundleModels);
                                   } else {
                                       //清理本地数据
                                       mBoxStore.boxFor(PhotoBoothItemModel.class).removeAll();
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            // Any failure in the chain lands here; the stored version is left
                            // unchanged, so the next call repeats the full check.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Logger.d("￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥boomoji 获取数据出错");
                                state = STATE_FAILED;
                                if (mCallback != null) {
                                    mCallback.error(throwable.getMessage());
                                }
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                state = STATE_SUCCESS;
                                if (mCallback != null) {
                                    mCallback.complete();
                                }
                                // Saved last, after the callback, and only on completion, so the
                                // version advances only when the chain ends without error.
                                BooMojiApplication.getLocalData().setInt(LocalData.PHOTO_BOOTH_RES_VERSION, newResVersion);
                            }
                        });
    }

    /**
     * Each call replaces the held task with a new one built from this list.
     */
    private void startDownloadPhotoPic(List<PhotoBoothItemModel> items) {
        mPhotoBoothPicTask = new PhotoBoothPicTask(items);
        mPhotoBoothPicTask.doTask();
    }

    private void startDownloadBundle(List<PhotoBoothItemModel> items) {
        mPhotoBoothBundleTask = new PhotoBoothBundlePreLoadTask(items);
        mPhotoBoothBundleTask.doTask();
    }

    private void deleteBundleFile() {
    }

    /**
     * Reads the stored type records, not the server list, and downloads any normal or pressed
     * image whose local file is absent or empty.
     */
    private void checkFileDownloaded() {
        Query<PhotoBoothTypeModel> query = boomojiTypeBox.query().build();
        List<PhotoBoothTypeModel> models = query.find();
        query.close();
        for (PhotoBoothTypeModel model : models) {
            String surprisedPic = model.getNormalImgUrl();
            String unsurprisedPic = model.getPressImgUrl();

            String picName;
            // The local file name is the URL tail after the last slash, joined to the type
            // directory; e.g. ".../tabs/icon.png" gives "icon.png".
            picName = surprisedPic.substring(surprisedPic.lastIndexOf("/") + 1);
            String type_path = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getPhotoboothTypePath();
            String filePath2 = type_path + picName;
            if (filePath2 == null) {
                downloadFile(surprisedPic);
            } else {
                File file2 = new File(filePath2);
                // a missing file also has length 0, so download only once
                if (!file2.exists() || file2.length() == 0) {
                    downloadFile(surprisedPic);
                }
            }

            // Same check for the pressed-state image, with the variables reused from the
            // normal-image check.
            picName = unsurprisedPic.substring(unsurprisedPic.lastIndexOf("/") + 1);
            type_path = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getPhotoboothTypePath();
            filePath2 = type_path + picName;
            if (filePath2 == null) {
                downloadFile(unsurprisedPic);
            } else {
                File file2 = new File(filePath2);
                if (!file2.exists() || file2.length() == 0) {
                    downloadFile(unsurprisedPic);
                }
            }
            LogUtil.d(TAG, model.toString());
        }
    }

    /**
     * Always targets the type-image directory, so only tab images should be passed here.
     */
    private void downloadFile(String url) {
        BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();
        downloadUtil.download(url, BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getPhotoboothTypePath(), 0L);
        Logger.d("==boomoji== tab 图片下载成功");
    }

    /**
     * Runs in one ObjectBox transaction, so readers never see the box half cleared; the stored set
     * ends up exactly equal to the new list.
     */
    private void updateOrInsertTypes(List<PhotoBoothTypeModel> typeModels) {
        mBoxStore.runInTx(new Runnable() {
            @Override
            public void run() {
                Box<PhotoBoothTypeModel> box = mBoxStore.boxFor(PhotoBoothTypeModel.class);
                List<PhotoBoothTypeModel> dbTypeModels = box.getAll();
                for (PhotoBoothTypeModel newModel : typeModels) {
                    for (PhotoBoothTypeModel dbModel : dbTypeModels) {
                        if (newModel != null && dbModel != null
                                && !TextUtils.isEmpty(newModel.getTypeId())
                                && !TextUtils.isEmpty(dbModel.getTypeId())
                                && newModel.getTypeId().equals(dbModel.getTypeId())) {
                            dbModel.copy(newModel);
                        }
                    }
                }
                // Clear-then-put makes the server list authoritative: types absent from it are
                // dropped rather than kept.
                box.removeAll();
                box.put(typeModels);
            }
        });
        // Set only after the transaction returns; fetchEditBundleDatas uses it to tell whether
        // types were saved at the current version.
        BooMojiApplication.getLocalData().setBoolean("photo_booth_insert_success", true);
    }

    /**
     * Same replace-in-one-transaction scheme as for types, matching records by item id; no
     * completion flag is written here.
     */
    private void updateOrInsertPhotoBoothItem(List<PhotoBoothItemModel> typeModels) {
        mBoxStore.runInTx(new Runnable() {
            @Override
            public void run() {
                Box<PhotoBoothItemModel> box = mBoxStore.boxFor(PhotoBoothItemModel.class);
                List<PhotoBoothItemModel> dbTypeModels = box.getAll();
                for (PhotoBoothItemModel newModel : typeModels) {
                    for (PhotoBoothItemModel dbModel : dbTypeModels) {
                        if (dbModel != null && newModel != null &&
                                !TextUtils.isEmpty(dbModel.getId()) &&
                                !TextUtils.isEmpty(newModel.getId()) &&
                                dbModel.getId().equals(newModel.getId())) {
                            dbModel.copy(newModel);
                        }
                    }
                }
                box.removeAll();
                box.put(typeModels);
            }
        });
    }

    /**
     * Joins distinct type names in first-seen order; e.g. "emoji","pose","emoji" gives
     * "emoji,pose".
     */
    private String extractTypesStr(List<PhotoBoothTypeModel> typeModels) {
        List<String> types = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        for (PhotoBoothTypeModel model : typeModels) {
            // Linear contains check keeps the first occurrence and order; the lists are short type
            // catalogues.
            if (types.contains(model.getType())) {
                continue;
            }
            types.add(model.getType());
        }
        for (String type : types) {
            sb.append(type).append(",");
        }
        // Removes the trailing comma; the only caller passes a non-empty list, so at least one
        // comma exists.
        sb.deleteCharAt(sb.lastIndexOf(","));
        return sb.toString().trim();
    }

    /**
     * Status queries read the shared field, which either fetch method may have changed last.
     */
    public boolean isFetchFaild() {
        return state == STATE_FAILED;
    }

    public boolean isFetchSuccess() {
        return state == STATE_SUCCESS;
    }

    public boolean isFetching() {
        return state == STATE_FETCHING;
    }

    public void addCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * complete is called on successful completion of either fetch flow, error with the throwable's
     * message.
     */
    public interface Callback {
        void complete();

        void error(String msg);
    }

    /**
     * System-model flow: checks the version saved under its own key, fetches models only when the
     * server version differs, and runs the given action on completion before the shared callback.
     */
    public void fetchDatas(final Action action) {
        Logger.d("photobooth sys delegate:fetchdata");
        // Shares the status field with fetchEditBundleDatas, so running both at once makes the
        // status reflect whichever finished last.
        state = STATE_FETCHING;
        // As in the edit flow, a stored value below zero is treated as version 0.
        mSysResVersion = BooMojiApplication.getLocalData().getInt(LocalData.PHOTO_BOOTH_MODEL_RES_VERSION);
        if (mSysResVersion < 0) {
            mSysResVersion = 0;
        }
        mPhoteBoothSysService.checkSysVersion(mSysResVersion)
                .flatMap(new Function<JSONObject, ObservableSource<List<PhotoBoothModel>>>() {
                    @Override
                    public ObservableSource<List<PhotoBoothModel>> apply(JSONObject json) throws Exception {
                        newSysResVersion = json.getIntValue("res_version");
                        // Example: stored 3 and server 4 delete the cached system JSON file and
                        // request the model list; equal versions complete with no models.
                        if (newSysResVersion != mSysResVersion) {
                            Logger.d("photobooth sys delegate:fetchdata is change new sys:" + newSysResVersion + "msysversion:" + mSysResVersion);
                            BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).deleteSysPhotoBoothJsonFile();
                            return mPhoteBoothSysService.getSysPhoteBooth(101);
                        } else {
                            Logger.d("photobooth sys delegate:fetchdata is change new sys:" + newSysResVersion + "msysversion:" + mSysResVersion);
                        }
                        // Empty source means no onNext, so stored models stay as they are and only
                        // the completion step runs.
                        return Observable.empty();
                    }
                })
                .doOnComplete(new Action() {
                    // doOnComplete runs before the subscriber sees completion, so the action, the
                    // callback and the version save all follow the last model update.
                    @Override
                    public void run() throws Exception {
                        state = STATE_SUCCESS;
                        if (action != null) {
                            action.run();
                        }
                        if (mCallback != null) {
                            mCallback.complete();
                        }
                        // Saved only on completion; an error leaves the old system version, so the
                        // next call fetches again.
                        BooMojiApplication.getLocalData().setInt(LocalData.PHOTO_BOOTH_MODEL_RES_VERSION, newSysResVersion);
                    }
                })
                .subscribe(new Consumer<List<PhotoBoothModel>>() {
                    @Override
                    public void accept(List<PhotoBoothModel> models) throws Exception {
                        // A non-empty list replaces the stored models; an empty list clears them.
                        if (models != null && models.size() > 0) {
                            Logger.d("photobooth sys delegate:fetchdata is change models.size():" + models.size() + "models:" + models.toString());
                            updateOrInsert(models);
                        } else {
                            Logger.d("photobooth sys delegate:fetchdata is change models.size():" + models.size() + "models:" + models.toString());
                            mBoxStore.boxFor(PhotoBoothModel.class).removeAll();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // On error no version is saved, and the action passed to fetchDatas is not
                    // run.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        state = STATE_FAILED;
                        if (mCallback != null) {
                            mCallback.error(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Replaces all stored system models with the given list inside one transaction, matching
     * existing records by id.
     */
    private void updateOrInsert(List<PhotoBoothModel> models) {
        mBoxStore.runInTx(new Runnable() {
            @Override
            public void run() {
                Box<PhotoBoothModel> box = mBoxStore.boxFor(PhotoBoothModel.class);
                List<PhotoBoothModel> dbTypeModels = box.getAll();
                for (PhotoBoothModel newModel : models) {
                    for (PhotoBoothModel dbModel : dbTypeModels) {
                        if (dbModel != null && newModel != null &&
                                !TextUtils.isEmpty(dbModel.getId()) &&
                                !TextUtils.isEmpty(newModel.getId()) &&
                                dbModel.getId().equals(newModel.getId())) {
                            dbModel.copy(newModel);
                        }
                    }
                }
                // Clear-then-put inside the transaction leaves the box exactly equal to the server
                // list.
                box.removeAll();
                box.put(models);
            }
        });
    }
}
