/*
 * Builds the ad media directory layout under the app's external files area once, creates any
 * folders that are missing, and hands their paths out through getters. The first call to
 * newInstance computes the root from external storage and the package name. It then derives video,
 * gif, pic and download folders beneath a banner folder and creates each one. The paths stay fixed
 * for the singleton's lifetime, and getFileDeletePath returns the banner folder that holds all
 * four.
 */
package com.telmetia.ads.download.file;

import android.content.Context;
import android.os.Environment;

import com.telmetia.ads.download.util.AppUtils;

import java.io.File;

/**
 * Boo文件操作类
 */
public class FileManager {
    /**
     * 文件目录标识 文件主目录
     */
    private String BOOMOJI_BASE_PATH = "/banner/";
    /**
     * 根目录及各文件目录
     */
    private String sdPath = "";
    private String video_Path = "";
    private String gif_Path = "";
    private String pic_Path = "";
    private String delete_Path = "";
    private String down_path ="";
    /**
     * 文件目录标识 各文件目录
     */
    private static final String BOOMOJI_VIDO_PATH = "video/";
    /**
     * 图片
     */
    private static final String BOOMOJI_GIF_PATH = "gif/";
    /**
     * 图片
     */
    private static final String BOOMOJI_PIC_PATH = "pic/";

    /**
     * 下载
     */
    private static final String BOOMOJI_DOWNLOAD_PATH = "download/";
    /**
     * Boo文件管理类
     */
    private static FileManager mBooFileManager;

    /**
     * 获取文件管理对象
     *
     * @param context 上下文对象
     * @return Boo文件管理类
     */
    public static FileManager newInstance(Context context) {
        // Only the first call builds the object, so the context passed on any later call is
        // ignored.
        if (mBooFileManager == null) {
            mBooFileManager = new FileManager(context);
        }
        return mBooFileManager;
    }

    /**
     * 创建BooMoji相关应用所需目录
     * 注：该目录使用卸载应用后操作系统清除
     */
    private FileManager(Context context) {

        // Every path below starts from this root. Each added piece brings its own slashes, so the
        // strings contain doubled separators such as "ads//banner//video/"; java.io.File treats
        // these as single separators.
        sdPath = getInnerSDCardPath(context);

        video_Path = sdPath + BOOMOJI_BASE_PATH + "/video/";
        gif_Path = sdPath + BOOMOJI_BASE_PATH + "/gif/";
        pic_Path = sdPath + BOOMOJI_BASE_PATH + "/pic/";
        delete_Path = sdPath + BOOMOJI_BASE_PATH + "/";
        down_path = sdPath + BOOMOJI_BASE_PATH + "/download/";

        // mkdirs also creates the missing banner and root folders, so after this block the banner
        // folder returned by getFileDeletePath exists as well.
        File vedio_file = new File(video_Path);
        if (!vedio_file.exists()) {
            vedio_file.mkdirs();
        }
        File gif_file = new File(gif_Path);
        if (!gif_file.exists()) {
            gif_file.mkdirs();
        }

        File pic_file = new File(pic_Path);
        if (!pic_file.exists()) {
            pic_file.mkdirs();
        }
        File down_file = new File(down_path);
        if (!down_file.exists()) {
            down_file.mkdirs();
        }

    }

    /**
     * 获取应用在外部存储中的广告文件根目录
     *
     * @return 广告文件根目录
     */
    private String getInnerSDCardPath(Context context) {
        return Environment.getExternalStorageDirectory().getPath() +
                 "/Android/data/" + AppUtils.getPackageName(context) + "/files/ads/";


    }
    /**
     * 获取video文件路径
     *
     * @return video文件路径
     */
    public String getFileVideoPath() {
        return video_Path;
    }

    /**
     * 获取pic文件路径
     *
     * @return pic文件路径
     */
    public String getFilePicPath() {
        return pic_Path;
    }
    /**
     * 获取gif文件路径
     *
     * @return gif文件路径
     */
    public String getFileGifPath() {
        return gif_Path;
    }
    /**
     * 获取down文件路径
     *
     * @return down文件路径
     */
    public String getFileDownloadPath() {
        return down_path;
    }

    /**
     * Returns the banner folder that contains the video, gif, pic and download folders, so
     * deleting it recursively removes every cached ad file.
     */
    public String getFileDeletePath() {
        return delete_Path;
    }
}
