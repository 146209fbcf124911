package com.telmetia.ads.download.listener;

/**
 * 文件下载监听回调
 */
public interface FileClientListener {
    /**
     * 监听文件下载
     *
     * @param url 文件显示地址
     * @param filePath 下载成功后文件存储地址
     */
    void onSuccess(String url, String filePath);

    /**
     * 监听文件下载进度
     *
     * @param url 下载地址
     * @param progress 下载进度
     */
    void onProgress(String url, int progress);

    /**
     * 监听文件下载失败
     *
     * @param url 下载失败文件地址
     */
    void onFail(String url);
}
