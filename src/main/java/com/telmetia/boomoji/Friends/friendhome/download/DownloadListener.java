package com.telmetia.boomoji.Friends.friendhome.download;

import java.io.File;

/**
 * Hears one download: onStart before the request, then onSuccess with the written file or
 * onError. The calls come on the download's worker thread.
 */
public interface DownloadListener {

    void onStart();

    void onSuccess(File file);

    void onError(Exception e);
}
