/*
 * Turns folders of image frames into GIF files and keeps a per-folder list of the resulting paths
 * in preferences. readData must run first: it loads the saved list stored under GIFLISTKEY and
 * reads the folder manifest from local data to set gifCount. It then reports either the saved list
 * or a list of empty slots to the single registered ReadDataListener. loadGifWithPath builds one
 * GIF on an io thread, stores its path at the given slot, and then writes the whole list back as
 * JSON on the main thread.
 */
package com.telmetia.boomoji.Controller.StickerController;

import android.content.Context;
import android.util.Log;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.Model.GifMainfestModel;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.PrefUtils;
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

public class StickerCreaterController {
    private static StickerCreaterController instance = null;
    private Context mContext;
    /**
     * GIF paths created during this process's lifetime; it caps generation at gifCount and stops
     * the same path being stored twice.
     */
    private List<String> dataList = new ArrayList<>();
    /**
     * One slot per manifest folder, indexed by the gifIndex passed to loadGifWithPath, and
     * persisted as JSON under GIFLISTKEY.
     */
    private List<String> gifList;
    private List<String> cacheReadList;
    private GifMainfestModel gifMainfestModel;
    private int gifIndex;
    /**
     * Number of folders in the manifest; it stays 0 until readData finds a non-empty ALLGIFKEY
     * string.
     */
    private int gifCount;
    private ReadDataListener mReadDataListern = null;
    private static final String TAG = "StickerCreaterControlle";
    private List<String> avaliableList;

    public interface ReadDataListener {
        void dataList(List<String> dataList);

        void noDatadataList(List<String> dataList);

        void goonCreatGif();

    }

    private StickerCreaterController(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The first call with a non-null context creates the instance, and later contexts are ignored;
     * a null context before that returns null.
     */
    public static synchronized StickerCreaterController getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new StickerCreaterController(context);
        }
        return instance;
    }

    public void readData() {
        String gifpath = PrefUtils.getString(this.mContext, Constant.GIFLISTKEY, null);
        Gson gson = new Gson();
        List<String> list = gson.fromJson(gifpath, new TypeToken<List<String>>() {
        }.getType());
        Log.e(TAG, "readData: " + list);

        String gifAllPath = BooMojiApplication.getLocalData().getString(Constant.ALLGIFKEY);
        // When the manifest string is empty, gifCount and cacheReadList keep their previous
        // values, which is 0 and null on the first call.
        if (!gifAllPath.equals("")) {
            gifMainfestModel = gson.fromJson(gifAllPath, GifMainfestModel.class);
            cacheReadList = gifMainfestModel.getFolders();
            gifCount = cacheReadList.size();
        }
        // For example, with no saved list and a manifest of 3 folders, gifList becomes ["", "",
        // ""] and is passed to noDatadataList.
        if (list == null) {
            // no cached gif list yet: one empty slot per folder
            gifList = new ArrayList<String>();
            for (int i = 0; i < gifCount; i++) {
                gifList.add("");
            }
            Log.e(TAG, "readData: "+ gifList);
            Log.e(TAG, "readData: "+ gifCount );
            if (mReadDataListern != null)
                mReadDataListern.noDatadataList(gifList);
        } else {
            // The saved list is used as it is, so its size may differ from the current gifCount.
            gifList = list;

            if (mReadDataListern != null) {
                mReadDataListern.dataList(list);
            }
            Log.e(TAG, "readData: index" + BooMojiApplication.getLocalData().getInt(Constant.GIFINDEXKEY) + "boolen:" + BooMojiApplication.getLocalData().getBoolean(Constant.GIFCACHETKEY));
            BooMojiApplication.getLocalData().getInt(Constant.GIFINDEXKEY);
        }
    }

    /**
     * gifList must already be set by readData, and gifIndex must lie inside it, or the emitter
     * throws and RxJava routes the exception to onError.
     */
    public void loadGifWithPath(String folderPath, int gifIndex) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                Log.e(TAG, "subscribe: " + Thread.currentThread().getName());
                File sourceFile = new File(folderPath);
                ArrayList<String> imagePath = new ArrayList<>();

                if (sourceFile.isDirectory()) {
                    // File.listFiles gives no ordering guarantee, so the frames reach createGif in
                    // whatever order the file system returns them.
                    for (File imageFile : sourceFile.listFiles()) {
                        String path = imageFile.getAbsolutePath();
                        imagePath.add(path);
                    }

                    // A GIF is created only while fewer paths have been made this session than
                    // there are folders, so once gifCount paths exist, later calls only re-save
                    // the list.
                    if (dataList.size() < gifCount) {
                        try {
                            String gifPath = DevUtil.createGif(DevUtil.getGifFileName(folderPath), imagePath, 66, 400, 400);
                            Log.e("StickerCreaterControllegifPath:", gifPath);
                            // An empty result or a path already in dataList leaves both lists
                            // unchanged.
                            if (!gifPath.equals("") && !dataList.contains(gifPath)) {
                                dataList.add(gifPath);
                                gifList.set(gifIndex, gifPath);
                            }
                        } catch (IOException s) {
                            s.printStackTrace();
                        }
                    }
                }
                // The index is emitted even when the path is not a folder or no GIF was made, so
                // the list is saved after every call.
                e.onNext(gifIndex);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer s) throws Exception {
                        // persist the gif list after each generated gif
                        if (gifList.size() > 0) {
                            Gson gson = new Gson();
                            String gifpath = gson.toJson(gifList);
                            PrefUtils.setString(mContext, Constant.GIFLISTKEY, gifpath);
                        }
                    }
                })
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "loadGifWithPath onError: ", e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one and null stops
     * notifications.
     */
    public void addChangeListener(ReadDataListener listener) {
        mReadDataListern = listener;
    }

}
