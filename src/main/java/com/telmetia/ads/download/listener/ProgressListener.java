package com.telmetia.ads.download.listener;

/**
 * 文件下载进度监听回调
 */
public interface ProgressListener {
    /**
     * 展示文件下载进度
     *
     * @param url 下载文件地址
     * @param progress 文件下载进度
     */
    void progress(String url, int progress);
}
