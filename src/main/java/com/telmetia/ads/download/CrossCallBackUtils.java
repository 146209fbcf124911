/*
 * Keeps one shared helper that passes ad events (open a landing page, download click, install
 * success) to a single registered listener. Events are dropped with no error while no listener is
 * set, so setCallBack must run first. getDownLoadSucess reads saved download records from SPUtil
 * and reports each installed package through the same listener.
 */
package com.telmetia.ads.download;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.telmetia.ads.info.CallBackInfo;
import com.telmetia.ads.info.DownLoadSucessInfo;
import com.telmetia.ads.net.util.JSONUtils;
import com.telmetia.ads.sp.SPUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CrossCallBackUtils {
    /**
     * Created lazily on the first newInstance call, then returned to every later caller.
     */
    private static CrossCallBackUtils crossRequestUtils;
    /**
     * Overwritten on every newInstance call, even when the instance already exists; isPkgInstalled
     * queries it.
     */
    private static Context mContext;
    public CrossCallback callBack;

    public static CrossCallBackUtils newInstance(Context context) {
        mContext = context;
        if (CrossCallBackUtils.crossRequestUtils == null)
            CrossCallBackUtils.crossRequestUtils = new CrossCallBackUtils();

        return CrossCallBackUtils.crossRequestUtils;
    }


    /**
     * Replaces any earlier listener, since only one is kept.
     */
    public void setCallBack(final CrossCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * 用来打开广告落地页
     * @param callBackInfo
     */
    public void showAdsDialog(final CallBackInfo callBackInfo){
        if(callBack != null)
            callBack.openSouce(callBackInfo);
    }

    /**
     * 用来下载
     * @param packageName
     */
    public void setDownload(final String packageName){
        if(callBack != null)
            callBack.downLoadClick(packageName);
    }

    /**
     * 用来设置安装成功
     * @param packageName
     */
    public void setDownloadSucess(final String packageName){
        if(callBack != null)
            callBack.downLoadSucess(packageName);
    }


    /**
     * 检查已保存的下载记录，对已安装的包回调安装成功
     */
    public void getDownLoadSucess(){
        // The anonymous TypeToken subclass keeps the generic List element type so Gson can build
        // DownLoadSucessInfo objects.
        List<DownLoadSucessInfo> downLoadSucess = JSONUtils.fromJson(SPUtil.getInstance().getString(SPUtil.DOWN_LOAD_SUCESSS),
                new TypeToken<List<DownLoadSucessInfo>>() {
                });
        // A null or empty list reports nothing.
        if (downLoadSucess != null && downLoadSucess.size() > 0) {
            for (DownLoadSucessInfo downLoadSucessInfo : downLoadSucess) {
                // Only records with down type 0 are checked for installation.
                if(downLoadSucessInfo.getDownType() == 0)
                {
                    // Each installed package gives one callback, so two installed records give two
                    // downLoadSucess calls.
                    if (isPkgInstalled(mContext,downLoadSucessInfo.getPakageName())) {
                        setDownloadSucess(downLoadSucessInfo.getPakageName());
                    }
                }

            }
        }
    }

    private void showCallBack(CrossCallback callback) {

    }


    private boolean isPkgInstalled(Context context,String packageName) {
        // A null or empty name counts as not installed, without querying PackageManager.
        if (packageName != null && !"".equals(packageName)) {
            try {
                // A package not on the device throws NameNotFoundException, which returns false.
                ApplicationInfo pi = context.getPackageManager().getApplicationInfo(packageName, 0);
                return pi != null;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    public interface CrossCallback {
        /**
         * 跳交叉广告
         * @param callBackInfo
         */
        void openSouce(CallBackInfo callBackInfo);

        /**
         * 下载
         * @param packageName
         */
        void downLoadClick(String packageName);

        /**
         * 安装成功
         * @param packageName
         */
        void downLoadSucess(String packageName);
    }
}
