/*
 * Keeps the locally stored home-resource catalog in step with the server. fetchHomeResDatas reads
 * the stored resource version and asks the service for the server's version. If the two differ, it
 * clears the downloaded tab icons, starts a refresh through UserInfoPresenter, loads the new type
 * list, saves the version, replaces the HomeDesignTypeModel rows in ObjectBox, re-downloads icons
 * and calls the callback. If they match, it copies purchase state from ProductModel rows onto
 * HomeResInfoLocalData rows. One shared instance comes from instance(Context), and a single
 * callback slot reports the outcome.
 */
package com.telmetia.boomoji.home.homeunity.service;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.home.homeunity.model.HomeDesignTypeModel;
import com.telmetia.boomoji.home.homeunity.model.HomeResItemModel;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData_;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResTypeLocalData;
import com.telmetia.boomoji.home.homeunity.model.newmodel.HomeResResponseData;
import com.telmetia.boomoji.home.homeunity.tools.HomeResPicTask;
import com.telmetia.boomoji.home.model.ProductModel;
import com.telmetia.boomoji.home.tools.UserInfoPresenter;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.Query;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取云端涂鸦的协调类，通过此类主动去触发拉取云端模型数据，并且更新本地涂鸦模型数据
 */

public class HomeResDelegate {

    private static final String TAG = "HomeResDelegate";
    /**
     * Progress markers held in state: a fetch sets FETCHING and the error path sets FAILED.
     */
    private static final int STATE_START = 1;
    private static final int STATE_FETCHING = 2;
    private static final int STATE_FAILED = 3;
    private static final int STATE_SUCCESS = 4;
    /**
     * Resolved when the class loads, so the application's BoxStore must already exist before this
     * class is first touched.
     */
    private static final Box<HomeDesignTypeModel> boomojiTypeBox = BooMojiApplication.getInstance().getBoxStore().boxFor(HomeDesignTypeModel.class);
    /**
     * Assigned only by the Context constructor, the one instance() uses; the transactions in
     * updateOrInsertTypes and updateOrInsertPhotoBoothItem run on it.
     */
    BoxStore mBoxStore;
    Callback mCallback;

    /**
     * Written inside the flatMap and read later in the success consumer, which persists it as the
     * stored version.
     */
    int newResVersion;
    private int mResVersion;
    int state = STATE_START;
    private static HomeResDelegate sHolder;
    final Box<HomeResTypeLocalData> homeResTypeLocalDataBox;
    final Box<HomeResInfoLocalData> homeResInfoLocalDataBox;
    private final Box<ProductModel> mProductModel;
    private HomeDesignService mTabDesignService;
    private HomeResPicTask homeResPicTask;

    private Context mContext;

    private HomeResDelegate() {
        homeResTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(HomeResTypeLocalData.class);
        homeResInfoLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(HomeResInfoLocalData.class);
        mProductModel = BooMojiApplication.getInstance().getBoxStore().boxFor(ProductModel.class);
        mTabDesignService = new HomeDesignService();
    }

    private HomeResDelegate(Context mContext) {
        mBoxStore = BooMojiApplication.getInstance().getBoxStore();
        homeResTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(HomeResTypeLocalData.class);
        homeResInfoLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(HomeResInfoLocalData.class);
        mProductModel = BooMojiApplication.getInstance().getBoxStore().boxFor(ProductModel.class);
        mTabDesignService = new HomeDesignService();
        this.mContext = mContext;
    }

    /**
     * Synchronized lazy singleton, so only the first caller's context is kept and later contexts
     * are ignored.
     */
    public static synchronized HomeResDelegate instance(Context context) {
        if (sHolder == null) {
            sHolder = new HomeResDelegate(context);
        }
        return sHolder;
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory. It returns false at
     * the first child that cannot be removed and leaves the remaining entries in place.
     */
    private boolean deleteDir(File dir){
        if (dir.isDirectory()){
            String[] children = dir.list();
            for (int i = 0; i< children.length; i++){
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) return false;
            }
        }
        return dir.delete();
    }

    /**
     * Removing the whole tab-icon folder makes the later existence checks in checkFileDownloaded
     * download every icon again.
     */
    private void deleteTypeDrawable(){
        String resPath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getHomeResTypePath();
        if (null != resPath){
            File file = new File(resPath);
            if (file.exists()) deleteDir(file);
        }
    }

    public void fetchHomeResDatas() {
        state = STATE_FETCHING;
        mResVersion = BooMojiApplication.getLocalData().getInt(LocalData.HOME_RES_VERSION);
        // A negative stored version is clamped, e.g. -1 becomes 0, so the request never sends a
        // negative value.
        if (mResVersion < 0) mResVersion = 0;
        Logger.e("home_res_version Delegate:request home_res_version-----check version" + mResVersion);
        mTabDesignService.checkVersion(mResVersion)
                .flatMap(new Function<JSONObject, ObservableSource<List<HomeResResponseData>>>() {
                    @Override
                    public ObservableSource<List<HomeResResponseData>> apply(JSONObject jsonObject) throws Exception {
                        // When checkVersion saw a non-200 reply it emitted an empty object, so
                        // this reads 0; with a stored version of 0, that counts as unchanged.
                        newResVersion = jsonObject.getIntValue("res_version");
                        Logger.e("home_res_version Delegate:request home_res_version-----check version" + mResVersion + "new:" + newResVersion);
                        // Any difference, not only a higher server number, triggers the full
                        // refresh.
                        if (newResVersion != mResVersion) {
                            deleteTypeDrawable();
                            // This pass runs over the type rows still stored from the previous
                            // catalog, since the new list has not been written yet.
                            checkFileDownloaded();
                            // The decoration screen reads the catalog as HomeResTypeLocalData and
                            // HomeResInfoLocalData, which UserInfoPresenter stores.
                            UserInfoPresenter.newInstance(BooMojiApplication.getInstance()).fetchHomeResDatas();
                            return mTabDesignService.getHomeResDatas();
                        } else {
                            getPurchase();
                            // An empty Observable completes without calling accept, so the
                            // callback gets neither complete nor error on this path.
                            return Observable.empty();
                        }
                    }
                }).subscribe(new Consumer<List<HomeResResponseData>>() {
            @Override
            public void accept(List<HomeResResponseData> homeDesignDatas) throws Exception {
                Logger.e("home_res_version Delegate:request home_res_version-----check version" + mResVersion + "new:" + newResVersion + "code:" + homeDesignDatas.size());
                // The version is saved before the list is checked, so an empty list still records
                // the new version but leaves the type box and callback untouched.
                BooMojiApplication.getLocalData().setInt(LocalData.HOME_RES_VERSION, newResVersion);
                final List<HomeDesignTypeModel> allTypes = new ArrayList<>();

                /*update*/
                /*新增*/
                if (null != homeDesignDatas && homeDesignDatas.size() > 0) {
                    for (int i = 0; i < homeDesignDatas.size(); i++) {
                        HomeResResponseData data = homeDesignDatas.get(i);
                        /*更新tab 图片*/
                        data.updateTypeModel(allTypes);
                    }
                    updateOrInsertTypes(allTypes);

                    // This second pass sees the freshly stored types and downloads any of their
                    // icons that are missing.
                    checkFileDownloaded();
                    if (null != mCallback){
                        mCallback.complete();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // No retry follows; the stored version stays as it was, so the next fetch compares
                // against the old value again.
                state = STATE_FAILED;
                if (null != mCallback) {
                    mCallback.error(throwable.getMessage());
                }
            }
        });

    }

    /**
     * 获取本地商品购买状态
     */
    final void getPurchase() {
        // For each stored product, finds the info rows whose resName equals the product's and sets
        // productStatus 3 and visible 1 on them. All changed rows are written back in one put at
        // the end, and nothing is written if no product matches.
        List<ProductModel> mProductModel = this.mProductModel.query().build().find();
        if (mProductModel.size() > 0) {
            List<HomeResInfoLocalData> homeResTypeLocalDatas = new ArrayList<>();
            Logger.e("home_res_version Delegate:request home_res_version-----check version 获取商品购买历史成功 》 mProductModel.size()" + mProductModel.size());
            for (ProductModel model : mProductModel) {
                List<HomeResInfoLocalData> expressions = homeResInfoLocalDataBox.query().equal(HomeResInfoLocalData_.resName, model.getResName()).build().find();
                if (expressions.size() > 0) {
                    Logger.e("home_res_version Delegate:request home_res_version-----check version 获取商品购买历史成功 》 0");
                    for (HomeResInfoLocalData expressionLocalData : expressions) {
                        expressionLocalData.setProductStatus(3);
                        expressionLocalData.setVisible(1);
                        homeResTypeLocalDatas.add(expressionLocalData);
                    }
                } else {
                    Logger.e("home_res_version Delegate:request home_res_version-----check version 无购买历史成功");
                }
            }
            if (homeResTypeLocalDatas.size() > 0) {
                homeResInfoLocalDataBox.put(homeResTypeLocalDatas);
                Logger.e("home_res_version Delegate:request home_res_version-----check version 更新购买状态成功");
            }
        }
    }

    /**
     * 检查本地是否存在tab 图片
     * 不存在则重新下载
     */
    private void checkFileDownloaded(){
        Query<HomeDesignTypeModel> query = boomojiTypeBox.query().build();
        List<HomeDesignTypeModel> models = query.find();

        // The query is closed straight after find, because only the materialized list is used
        // below.
        query.close();

        for (HomeDesignTypeModel model : models){
            String normalImgUrl = model.getNormalImgUrl();
            String pressImgUrl = model.getPressImgUrl();

            // The local name is the URL's last path segment, e.g. ".../icons/tab_a.png" gives
            // "tab_a.png", appended to the tab-icon folder path.
            String nName = normalImgUrl.substring(normalImgUrl.lastIndexOf("/") + 1);
            String normalPath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getHomeResTypePath() + nName;
            if (null == normalPath){
                downloadFile(normalImgUrl);
            } else {
                File normalFile = new File(normalPath);
                if (!normalFile.exists()) downloadFile(normalImgUrl);
                // A zero-length file counts as incomplete and is downloaded again.
                if (normalFile.length() == 0) downloadFile(normalImgUrl);
            }

            String pName = pressImgUrl.substring(pressImgUrl.lastIndexOf("/") + 1);
            String pressPath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getHomeResTypePath() + pName;
            if (null == pressPath){
                downloadFile(pressImgUrl);
            } else {
                File pressFile = new File(pressPath);
                if (!pressFile.exists()) downloadFile(pressImgUrl);
                if (pressFile.length() == 0) downloadFile(pressImgUrl);
            }

            // The same check then repeats for the pressed-state image.
            LogUtil.d(TAG, model.toString());
        }
    }

    /**
     * 下载Boomoji Tab 图片
     *
     * @param downloadUrl 下载链接
     */
    final void downloadFile(final String downloadUrl) {
        // The target directory is the same tab-icon folder that checkFileDownloaded inspects.
        BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();
        downloadUtil.download(downloadUrl, BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getHomeResTypePath(), 0L);
        Logger.d("==boomoji== tab 图片下载成功");
    }

    /**
     * Runs in one ObjectBox transaction, so readers never see the box between removeAll and put.
     * Stored rows whose non-empty typeId equals a new entry's get copy(model) applied, and
     * afterwards the box holds exactly the entries of list. The success flag is set only after the
     * transaction returns.
     */
    private void updateOrInsertTypes(final List<HomeDesignTypeModel> list) {
        mBoxStore.runInTx(new Runnable() {
            @Override
            public void run() {
                Box<HomeDesignTypeModel> box = mBoxStore.boxFor(HomeDesignTypeModel.class);
                List<HomeDesignTypeModel> allModels = box.getAll();

                for (HomeDesignTypeModel model : list) {
                    for (HomeDesignTypeModel homeResTypeLocalData : allModels) {
                        if (model != null && homeResTypeLocalData != null && !TextUtils.isEmpty(model.getTypeId()) && !TextUtils.isEmpty(homeResTypeLocalData.getTypeId()) && model.getTypeId().equals(homeResTypeLocalData.getTypeId())) {
                            homeResTypeLocalData.copy(model);
                        }
                    }
                }

                box.removeAll();
                box.put(list);
            }
        });
        BooMojiApplication.getLocalData().setBoolean("home_res_insert_success", true);
    }

    /**
     * Same replace-all pattern for HomeResItemModel rows, with rows matched on a non-empty equal
     * id.
     */
    private void updateOrInsertPhotoBoothItem(final List<HomeResItemModel> list) {
        mBoxStore.runInTx(new Runnable() {
            @Override
            public void run() {
                Box<HomeResItemModel> box = mBoxStore.boxFor(HomeResItemModel.class);
                List<HomeResItemModel> cartoonLocalDatas = box.getAll();
                for (HomeResItemModel model : list) {
                    for (HomeResItemModel local : cartoonLocalDatas) {
                        if (local != null && model != null && !TextUtils.isEmpty(local.getId()) && !TextUtils.isEmpty(model.getId()) && local.getId().equals(model.getId())) {
                            local.copy(model);
                        }
                    }
                }
                box.removeAll();
                box.put(list);
            }
        });
    }

    /**
     * Joins the distinct typeIds with commas in first-seen order, e.g. [a, b, a] gives "a,b", and
     * an empty list gives "".
     */
    private String extractTypesStr(List<HomeDesignTypeModel> models) {
        List<String> tids = new ArrayList<>();
        StringBuilder result = new StringBuilder();
        for (HomeDesignTypeModel model : models) {
            if (tids.contains(model.getTypeId())) continue;
            tids.add(model.getTypeId());
        }

        for (String tid : tids) {
            result.append(tid).append(",");
        }
        // drop the trailing separator, if any
        if (result.length() > 0) {
            // Only the last comma is removed, which is the separator appended after the final id.
            result.deleteCharAt(result.lastIndexOf(","));
        }
        return result.toString().trim();
    }

    /**
     * A single slot, so a new callback replaces the previous one.
     */
    public void addCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * complete fires only after a changed version returns a non-empty list; error receives the
     * message of any failure in the chain.
     */
    public interface Callback {
        void complete();

        void error(String error);
    }
}
