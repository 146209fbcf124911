package com.telmetia.boomoji.discover.arcamera.arlens.server;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.discover.arcamera.arlens.DBmanager.lens;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps the AR lenses: fetchDatas loads the list from the server into lens.json, getLenses reads
 * it back with each lens's download state, and downloadLens fetches a lens bundle and announces
 * the result with ACTION_LENS_DOWNLOADED (extras lenid and path, null when it failed).
 */
public class StoreLensDelegate {

    private static final String TAG = "StoreLensDelegate";
    public static final String ACTION_LENS_DOWNLOADED = "com.telmetia.boomoji.arlens.LENS_DOWNLOADED";
    public static final String EXTRA_LENID = "lenid";
    public static final String EXTRA_PATH = "path";

    private static StoreLensDelegate sHolder;
    private final Context mContext;
    private LensService mLensService;

    public interface Callback {
        void complete();

        void error(String msg);
    }

    private StoreLensDelegate(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized StoreLensDelegate instance(Context context) {
        if (sHolder == null) {
            sHolder = new StoreLensDelegate(context);
        }
        return sHolder;
    }

    /**
     * The folder of the lens list and bundles.
     */
    private File getLensDir() {
        File dir = mContext.getExternalFilesDir("arlens");
        if (dir == null) {
            dir = new File(mContext.getFilesDir(), "arlens");
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * Loads the lens list of the given version from the server and keeps it; the callback (may be
     * null) hears the result on the main thread. A failed fetch keeps the list from before.
     */
    public void fetchDatas(int version, final Callback callback) {
        if (mLensService == null) {
            mLensService = new LensService();
        }
        mLensService.getLenses(version)
                .subscribeOn(Schedulers.io())
                .map(new io.reactivex.functions.Function<JSONArray, Boolean>() {
                    @Override
                    public Boolean apply(JSONArray data) throws Exception {
                        write(new File(getLensDir(), "lens.json"), data.toJSONString().getBytes("UTF-8"));
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean ok) {
                        if (callback != null) {
                            callback.complete();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e(TAG, "fetchDatas: " + throwable);
                        if (callback != null) {
                            callback.error(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * The kept lenses in server order, the close entry first; a lens whose bundle is on disk is
     * downloaded (isdownload 1, localpath set). Empty when nothing was fetched yet.
     */
    public List<lens> getLenses() {
        List<lens> lenses = new ArrayList<>();
        File json = new File(getLensDir(), "lens.json");
        if (!json.exists()) {
            return lenses;
        }
        lenses.add(new lens());
        try {
            JSONArray data = JSONArray.parseArray(DevUtil.getFileContent(json));
            for (int i = 0; i < data.size(); i++) {
                JSONObject item = data.getJSONObject(i);
                lens l = new lens();
                l.lenid = item.getString("id");
                l.effectname = item.getString("name");
                l.icon = item.getString("icon");
                l.url = item.getString("bundle_url");
                l.type = item.getString("type");
                l.extra_info = item.getString("extra_info") == null ? "" : item.getString("extra_info");
                l.islock = item.getIntValue("lock");
                l.isnew = item.getIntValue("is_new");
                File bundle = getBundleFile(l);
                if (bundle.exists() && bundle.length() > 0) {
                    l.isdownload = 1;
                    l.localpath = bundle.getAbsolutePath();
                }
                lenses.add(l);
            }
        } catch (Exception e) {
            Log.e(TAG, "getLenses: " + e);
        }
        return lenses;
    }

    /**
     * Where a lens bundle is kept: the last segment of its url under the lens folder.
     */
    private File getBundleFile(lens l) {
        return new File(getLensDir(), l.url.substring(l.url.lastIndexOf('/') + 1));
    }

    /**
     * Downloads the lens's bundle off the main thread and broadcasts ACTION_LENS_DOWNLOADED (in
     * this process) with the bundle's path, or no path when the download failed.
     */
    public void downloadLens(final lens l) {
        final String lenid = l.lenid;
        final String url = l.url;
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                String path = new BoomojiDownloadUtil().download(url, getLensDir().getAbsolutePath(), 0);
                return path == null ? "" : path;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) {
                        Intent intent = new Intent(ACTION_LENS_DOWNLOADED);
                        intent.putExtra(EXTRA_LENID, lenid);
                        intent.putExtra(EXTRA_PATH, path.length() > 0 ? path : null);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    }
                });
    }

    private static void write(File file, byte[] data) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}
