/*
 * Fetches a list of promoted apps from a server, caches it, downloads its media and chooses which
 * app to show. check_Version reads <url><package>/check_version.json. If the server version is
 * higher than the stored one, or no list is cached, it saves that version, wipes the banner folder
 * and both database tables, and calls getCrossRequest. getCrossRequest then reads api.json and
 * converts each entry to a LocalAdsAppBean. It stores the list as JSON under CROSS_APP_MESSAGE and
 * in the database, starts media downloads, posts a CrossAdsEvent and records install states.
 * getCrossMsg and setBemojiCount read and rewrite that same JSON to cap how often each app is
 * offered.
 */
package com.telmetia.ads.net;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.telmetia.ads.db.CrossAdsDBManager;
import com.telmetia.ads.download.FileClient;
import com.telmetia.ads.download.domain.FileType;
import com.telmetia.ads.download.file.FileManager;
import com.telmetia.ads.download.file.FileMangerUtils;
import com.telmetia.ads.download.listener.ProgressListener;
import com.telmetia.ads.download.util.AppUtils;
import com.telmetia.ads.info.CrossAppInfo;
import com.telmetia.ads.info.CrossFilePath;
import com.telmetia.ads.info.CrossVersionInfo;
import com.telmetia.ads.info.DownLoadSucessInfo;
import com.telmetia.ads.info.LocalAdsAppBean;
import com.telmetia.ads.net.event.CrossAdsEvent;
import com.telmetia.ads.net.util.JSONUtils;
import com.telmetia.ads.net.util.LogUtil;
import com.telmetia.ads.sp.SPUtil;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class CrossRequestUtils {

    public static final String CROSS_APP_BASE_URL ="cross_app_baseurl";

    /**
     * Preference key for the last server version applied; check_Version compares it against the
     * fetched version.
     */
    public static final String CROSS_APP_VERSION = "cross_app_version_code";

    /**
     * Preference key for the JSON array of LocalAdsAppBean that getCrossMsg and setBemojiCount
     * read back and rewrite.
     */
    public static final String CROSS_APP_MESSAGE ="cross_app_message_msg";

    private String baseURL = "http://sandbox-ugc.example/promotion/";

    /**
     * Static and replaced on every newInstance call, unlike the instance itself, so each method
     * uses the most recently passed context.
     */
    private  static Context mContext;

    private static     CrossRequestUtils     crossRequestUtils;

    public static CrossRequestUtils newInstance(Context context) {

        mContext = context;
        if (crossRequestUtils == null) {
            crossRequestUtils = new CrossRequestUtils();
        }
        return crossRequestUtils;

    }

    public void check_Version(String url) {

        String checkUrl = url + AppUtils.getPackageName(mContext) + "/check_version.json";
        Log.i("xxx", "1、连接的消息===checkUrl  " + checkUrl);

        // Builds a new client on every call, with 30-second connect and read timeouts.
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.connectTimeout(30, TimeUnit.SECONDS);
        okHttpClient.readTimeout(30, TimeUnit.SECONDS);

        OkHttpClient okhttpClient = okHttpClient.build();
        final Request mRequest = new Request.Builder().url(checkUrl).build();
        Call call = okhttpClient.newCall(mRequest);
        // Both callbacks run on an OkHttp background thread, so the preference writes, file
        // deletion and database work below stay off the main thread.
        call.enqueue(new Callback() {
            // Only logs the failure; the cached list, files and stored version are left as they
            // are.
            @Override
            public void onFailure(Call call, IOException e) {
                // 如果调用失败
                Log.i("xxx", "1、连接的消息===version  " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // string() consumes the body, so it is read once here and reused for both the log
                // and the parse, even for unsuccessful responses.
                String string = response.body().string();

                Log.i("xxx", "1、连接的消息===version  " + string);
                if (!response.isSuccessful()) {
                    return;
                }
                // A body that does not parse, or that has no data object, stops the check without
                // touching any cached state.
                CrossVersionInfo mBoomojiListInfo = JSONUtils.fromJson(string, new TypeToken<CrossVersionInfo>() {});
                if (mBoomojiListInfo == null || mBoomojiListInfo.getData() == null) {
                    return;
                }

                Log.i("xxx", "1、连接的消息===version==mBoomojiListInfo  " + mBoomojiListInfo.getData().getVersion());

                // Worked cases: stored 3 and server 4 takes the refresh branch; stored 4 and
                // server 4 refreshes only when no list is cached.
                int cross_app_message_version_code = SPUtil.getInstance().getInt(CROSS_APP_VERSION);
                if (cross_app_message_version_code < mBoomojiListInfo.getData().getVersion()) {
                    // The version is saved before the reload starts, so a later check against the
                    // same server version does not wipe and reload again.
                    SPUtil.getInstance().save(CROSS_APP_VERSION,mBoomojiListInfo.getData().getVersion());
                    //只要是版本号不一样就删除文件吧
                    CrossRequestUtils.deleteDirWihtFile(FileManager.newInstance(mContext).getFileDeletePath());
                    CrossAdsDBManager.getInstance(mContext).deleteAllCross();
                    CrossAdsDBManager.getInstance(mContext).deleteAllCrossFile();

                    // Starts the second, asynchronous request; check_Version returns without
                    // waiting for it.
                    getCrossRequest(url);

                } else {
                    // Reached when the server version is not higher than the stored one; a reload
                    // happens only if the cached JSON is missing or empty.
                    String localAdsApps = SPUtil.getInstance().getString(CROSS_APP_MESSAGE);
                    if (localAdsApps == null || localAdsApps.equals("")) {

                        // Saves the server version here too, even when it is lower than the stored
                        // value.
                        SPUtil.getInstance().save(CROSS_APP_VERSION,mBoomojiListInfo.getData().getVersion());
                        //本地没有推广数据时同样清空并重新拉取
                        CrossRequestUtils.deleteDirWihtFile(FileManager.newInstance(mContext).getFileDeletePath());
                        CrossAdsDBManager.getInstance(mContext).deleteAllCross();
                        CrossAdsDBManager.getInstance(mContext).deleteAllCrossFile();
                        getCrossRequest(url);
                    }
                }

            }
        });

    }

    /**
     * Uses a client with OkHttp's default timeouts rather than the 30 seconds set in
     * check_Version. The parameter shadows the baseURL field, so the request goes to the address
     * passed in.
     */
    private void  getCrossRequest(String baseURL) {

        String url = baseURL + AppUtils.getPackageName(mContext) + "/api.json";

        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder().url(url).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 如果调用失败
                Log.i("xxx", "1、连接的消息===version  " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String string = response.body().string();
                Log.i("xxx", "1、连接的消息===version  " + string);
                if (!response.isSuccessful()) {
                    return;
                }
                // As in check_Version, a body that does not parse, or that has no data list, ends
                // processing here.
                CrossAppInfo mBoomojiListInfo = JSONUtils.fromJson(string, new TypeToken<CrossAppInfo>() {});
                if (mBoomojiListInfo == null || mBoomojiListInfo.getData() == null) {
                    return;
                }
                // The converted list is saved to preferences and both database tables before
                // downLoadVideo runs. downLoadVideo reads its work from the file table, so that
                // table must already be filled.
                List<LocalAdsAppBean> localAdsAppBeans = getLocalAdsInfo(mBoomojiListInfo);

                // Serialised with fastjson here, but read back elsewhere with JSONUtils and a Gson
                // TypeToken, so both libraries must agree on the field names.
                String jsonSTR = JSON.toJSONString(localAdsAppBeans);
                SPUtil.getInstance().save(CrossRequestUtils.CROSS_APP_MESSAGE, jsonSTR);

                //存入数据库
                CrossAdsDBManager.getInstance(mContext).saveCrossAdsContact(localAdsAppBeans);
                //存入文件的数据库
                CrossAdsDBManager.getInstance(mContext).saveCrossAdsFile(localAdsAppBeans);

                //开启子线程进行文件的下载操作
                downLoadVideo();

                //开始发消息通知
                CrossAdsEvent crossAdsEvent = new CrossAdsEvent();
                // Posted right after the downloads are scheduled, not after they finish.
                // Subscribers can already read the list, but media paths may not yet point to
                // copied files.
                EventBus.getDefault().post(crossAdsEvent);
                //保存各应用的安装状态到SharedPreferences里面
                downLoadAppSuccess(localAdsAppBeans);

            }
        });

    }

    /**
     * Creates one bean per server entry, in the same order. Each feature list is converted by
     * getStingURL.
     */
    private List<LocalAdsAppBean> getLocalAdsInfo(CrossAppInfo mBoomojiListInfo) {

        List<LocalAdsAppBean> saveBoomoji = new ArrayList<>();

        for (CrossAppInfo.DataBean dataBean : mBoomojiListInfo.getData()) {

            LocalAdsAppBean localAdsAppBean = new LocalAdsAppBean();
            localAdsAppBean.setAndroid_url(dataBean.getAndroid_url());
            localAdsAppBean.setBanner(dataBean.getBanner());
            localAdsAppBean.setDesc(dataBean.getDesc());
            localAdsAppBean.setFeature_icon(dataBean.getFeature_icon());
            localAdsAppBean.setIcon(dataBean.getIcon());
            localAdsAppBean.setIos_url(dataBean.getIos_url());
            // Every reload resets the show count to zero, so apps capped under the previous list
            // become eligible again.
            localAdsAppBean.setMcount(0);
            localAdsAppBean.setPackage_name(dataBean.getPackage_name());
            localAdsAppBean.setTitle(dataBean.getTitle());
            localAdsAppBean.setName(dataBean.getName());
            localAdsAppBean.setScheme(dataBean.getScheme());
            localAdsAppBean.setFeature_list(getStingURL(dataBean.getFeature_list()));
            saveBoomoji.add(localAdsAppBean);
        }

        return saveBoomoji;

    }


    private LocalAdsAppBean.FeatureListBean getStingURL(CrossAppInfo.DataBean.FeatureListBean feature_list) {

        LocalAdsAppBean.FeatureListBean featureListBean = new LocalAdsAppBean.FeatureListBean();
        List<LocalAdsAppBean.FeatureDownBean> featureDownBeans = new ArrayList<>();
        featureListBean.setMedia_type(feature_list.getMedia_type());

        for (String string : feature_list.getMedia_list()) {
            LocalAdsAppBean.FeatureDownBean featureDownBean = new LocalAdsAppBean.FeatureDownBean();
            featureDownBean.setFile_name(getFileName(string));
            Log.i("xxx", "1、连接的消息===文件名称  " + getFileName(string));
            featureDownBean.setFile_path("");
            featureDownBean.setRemote_url(string);
            featureDownBeans.add(featureDownBean);
        }
        featureListBean.setMedia_list(featureDownBeans);
        return featureListBean;
    }

    /**
     * Reads the file rows from the database and starts one asynchronous download for each. Each
     * finished download is copied into the folder for its type and named after the row's
     * file_name. The row is then updated with the new path if that copy exists.
     */
    public void downLoadVideo() {

        LogUtil.d("文件下载完成，获取文件的下载路径=下载文件到本地=");
        List<CrossFilePath> localAdsFile = CrossAdsDBManager.getInstance(mContext).getLocalAdsFile();
        if (localAdsFile != null && localAdsFile.size() > 0) {

            for (CrossFilePath crossFilePath : localAdsFile) {

                // PNG is the default, so "png" and any unrecognised type both download as PNG;
                // "gif" maps to GIF and "video" maps to MP4.
                FileType fileType = FileType.BooUploadFileTypePNG;
                if (crossFilePath.getFile_type().equals("png")) {
                    fileType =  FileType.BooUploadFileTypePNG;

                }else  if (crossFilePath.getFile_type().equals("gif")) {
                    fileType =  FileType.BooUploadFileTypeGIF;
                } else if ( crossFilePath.getFile_type().equals("video")) {
                    fileType =  FileType.BooUploadFileTypeMP4;
                }

                // The file URL is passed as both of the first two arguments, and the progress
                // callback is left empty.
                FileClient.getInstance(mContext).downloadFile(
                         crossFilePath.getFile_url(),  crossFilePath.getFile_url(),
                       fileType, 50000, new ProgressListener() {
                    @Override
                    public void progress(String url, int progress) {


                    }

                }).subscribeOn(Schedulers.io()).subscribe(new Subscriber< String > () {

                    // No observeOn is applied, so this runs on the Schedulers.io thread that
                    // performed the download.
                    @Override
                    public void onNext(String Path) {


                        LogUtil.d("文件下载完成，获取文件的下载路径=="+Path);


                                // The branch is chosen by the suffix of the downloaded path, not
                                // by the row's file_type. A path ending in something other than
                                // png, gif or mp4 is not copied, and its row is left unchanged.
                                if (Path.endsWith("png")) {

                                    File targetFilerom = new File( Path);
                                    // For a file_name of "intro", the destination is the pic
                                    // folder followed by "intro.png".
                                    String png_path = FileManager.newInstance(mContext).getFilePicPath() + crossFilePath.getFile_name()+".png";
                                    File targetFileto = new File(png_path);

                                    FileMangerUtils.copyfile(targetFilerom,targetFileto);

                                    // copyfile reports failure only through the log, so the
                                    // existence of the destination decides whether the database is
                                    // updated.
                                    if ( new File(png_path).exists()) {
                                        //更新数据库
                                        CrossAdsDBManager.getInstance(mContext).updateAds_resName(crossFilePath.getFile_name(),png_path);

                                    }



                                } else if (Path.endsWith("gif")) {

                                    File targetFile = new File( Path);
                                    String gif_path = FileManager.newInstance(mContext).getFileGifPath() + crossFilePath.getFile_name()+".gif";
                                    File targetFileto = new File(gif_path);

                                    FileMangerUtils.copyfile(targetFile,targetFileto);
                                    if (new File(gif_path).exists()) {
                                        //更新数据库
                                        CrossAdsDBManager.getInstance(mContext).updateAds_resName(crossFilePath.getFile_name(),gif_path);
                                    }
                                    LogUtil.d("文件下载完成，copy文件成功=gif =" +  Path);

                                } else if (Path.endsWith("mp4")) {
                                    File targetFile = new File( Path);

                                    String mp4_path = FileManager.newInstance(mContext).getFileVideoPath() + crossFilePath.getFile_name()+".mp4";
                                    File targetFileto = new File(mp4_path);

                                    FileMangerUtils.copyfile(targetFile,targetFileto);

                                    if ( new File(mp4_path).exists()) {
                                        //更新数据库
                                        CrossAdsDBManager.getInstance(mContext).updateAds_resName(crossFilePath.getFile_name(),mp4_path);
                                    }

                                    LogUtil.d("文件下载完成，copy文件成功=MP4=" +  Path);
                                }

                    }

                    @Override
                    public void onCompleted() {


                    }

                    // Download errors are dropped; the affected row keeps its previous file path.
                    @Override
                    public void onError(Throwable e) {


                    }
                });

            }
        }

    }
    /**
     * 获取一个可展示的推广应用
     *
     * @return 推广应用信息，没有则返回null
     */
    public LocalAdsAppBean getCrossMsg() {

        // Returns the first app, in stored order, that has been counted fewer than 5 times and is
        // not installed. If the key is empty or the list cannot be parsed, it returns null. It
        // does not increase the returned app's count itself.
        List<LocalAdsAppBean> localAdsApps = JSONUtils.fromJson(SPUtil.getInstance().getString(CrossRequestUtils.CROSS_APP_MESSAGE), new TypeToken<List<LocalAdsAppBean>>() {});

        if (localAdsApps != null && localAdsApps.size() > 0) {
            for (LocalAdsAppBean localAdsAppBean:localAdsApps) {

                    //还没有安装这个软件
                if (localAdsAppBean.getMcount() < 5 && !isPkgInstalled(mContext,localAdsAppBean.getPackage_name())) {
                    return localAdsAppBean;

                } else {

                    // Each skipped app is set to 6 through a separate read and rewrite of the
                    // stored JSON; the loop still walks the list read above. For example, [A count
                    // 5, B count 0] marks A and returns B.
                    setBemojiCount(localAdsAppBean.getPackage_name(),true);
                }

            }


        }
        return  null;

    }

    /**
     * 存入各应用的安装状态
     *
     * @param localAdsApps
     */
    private  void  downLoadAppSuccess(List<LocalAdsAppBean> localAdsApps) {
        // Builds one entry per app from the current install state. An empty or null input saves
        // nothing, so the previously stored value remains.
        List<DownLoadSucessInfo> downLoadSucessInfos = new ArrayList<>();
        if (localAdsApps != null && localAdsApps.size() > 0) {
            for (LocalAdsAppBean localAdsAppBean:localAdsApps) {

                DownLoadSucessInfo downLoadSucessInfo = new DownLoadSucessInfo();
                downLoadSucessInfo.setPakageName(localAdsAppBean.getPackage_name());
                if (isPkgInstalled(mContext,localAdsAppBean.getPackage_name())) {
                    downLoadSucessInfo.setDownLoad(true);
                    downLoadSucessInfo.setDownType(1);
                } else {
                    downLoadSucessInfo.setDownLoad(false);
                    downLoadSucessInfo.setDownType(0);

                }

                downLoadSucessInfos.add(downLoadSucessInfo);
            }
        }

        if (downLoadSucessInfos.size() > 0) {

            String   jsonDOWN_LOAD_SUCESSS = JSON.toJSONString(downLoadSucessInfos);
            // The blank value written first is replaced at once by the JSON on the next line.
            SPUtil.getInstance().save(SPUtil.DOWN_LOAD_SUCESSS, "");
            SPUtil.getInstance().save(SPUtil.DOWN_LOAD_SUCESSS, jsonDOWN_LOAD_SUCESSS);
        }

    }
    /**
     * 更新推广应用的展示次数，isAdd为true时直接置为上限之上
     */
    public void setBemojiCount(String packageName,boolean isAdd){
        // isAdd set to true sets a matching app to 6, above the limit of 5 that getCrossMsg
        // checks, and posts no event. Otherwise the count goes up by one. For example, 4 becomes
        // 5, which sets capped so a CrossAdsEvent is posted after saving.
        List<LocalAdsAppBean> localAdsApps = JSONUtils.fromJson(SPUtil.getInstance().getString(CrossRequestUtils.CROSS_APP_MESSAGE), new TypeToken<List<LocalAdsAppBean>>() {});
        boolean capped = false;


        if (localAdsApps.size() > 0) {
            // Every entry whose package name matches is updated, not just the first.
            for (LocalAdsAppBean localAdsAppBean : localAdsApps) {

                if (localAdsAppBean.getPackage_name().equals(packageName)) {

                    if (isAdd) {
                        localAdsAppBean.setMcount(6);
                        continue;
                    }
                    int mcount = localAdsAppBean.getMcount();
                    mcount=  mcount + 1;
                    localAdsAppBean.setMcount(mcount);
                    LogUtil.d("获取加后的count值==="+mcount);
                    if ( mcount>=5) {
                        capped = true;
                    }
                }
            }
        }


        // The whole list is written back even if no package matched, so the stored JSON is always
        // re-serialised by fastjson.
        String jsonSTR = JSON.toJSONString(localAdsApps);
        SPUtil.getInstance().save(CrossRequestUtils.CROSS_APP_MESSAGE, "");
        SPUtil.getInstance().save(CrossRequestUtils.CROSS_APP_MESSAGE, jsonSTR);
        if (capped) {
            //开始发消息通知
            CrossAdsEvent crossAdsEvent = new CrossAdsEvent();
            EventBus.getDefault().post(crossAdsEvent);
        }

    }



    /**
     * 判断某个应用是否安装（通过包名）
     * @param context 上下文句柄
     * @param packageName 包名
     * @return true 已安装，false 未安装
     */
    private boolean isPkgInstalled(Context context, String packageName) {
        // A null or empty package name counts as not installed, and so does a package the
        // PackageManager cannot find.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return info != null;

        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public  void goToGooglePlay(String str) {
        try{
            PackageManager packageManager = mContext.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage("com.android.vending");
            ComponentName cn = new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
            intent.setComponent(cn);
            intent.setData(Uri.parse("market://details?id="+str));
            mContext.startActivity(intent);
        } catch(Exception anfe){
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+str)));
        }
    }

    /**
     * Recursively deletes every file and subfolder, then removes the folder itself. A path that is
     * missing or is not a directory is ignored.
     */
    public static void deleteDirWihtFile(String dir) {
        File dirFile = new File(dir);
        if (!(dirFile.exists()) || !(dirFile.isDirectory()))// 判断是否是文件夹
        {
            return;
        }
        File[] files = dirFile.listFiles();
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                deleteDirWihtFile(file.getAbsolutePath());// 递规的方式删除文件夹
            }
        }
        dirFile.delete();// 删除目录本身
    }
    /**
     * 获取文件名称
     * @param url
     * @return
     */
    public String getFileName(String url) {
        String string = null;
        String substring = url.substring(url.lastIndexOf('/') + 1);
        String[] split = substring.split("\\.");
        string = split[0];
        return string;
    }
}
