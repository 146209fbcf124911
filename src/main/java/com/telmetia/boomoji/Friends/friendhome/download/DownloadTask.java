/*
 * Runnable that performs one blocking DownloadOkHttp download with its stored URL, directory, file
 * name and listener, and forwards any exception thrown out of it to the listener's onError.
 */
package com.telmetia.boomoji.Friends.friendhome.download;

import java.io.IOException;

public class DownloadTask implements Runnable{
    private String mDownloadUrl;
    private String mFileDir;
    private String mFileName;
    private DownloadListener mDownloadListener;

    /**
     * Takes name, directory, URL in that order, while DownloadOkHttp.download takes URL,
     * directory, name.
     */
    public DownloadTask(String fileName, String fileDir, String downloadUrl, DownloadListener downloadListener) {
        mFileName = fileName;
        mFileDir = fileDir;
        mDownloadUrl = downloadUrl;
        mDownloadListener = downloadListener;
    }

    @Override
    public void run() {
        try {

            DownloadOkHttp.getInstance().download(mDownloadUrl, mFileDir, mFileName, mDownloadListener);

        } catch (IOException e) {
            e.printStackTrace();
            if (null != mDownloadListener) {
                mDownloadListener.onError(e);
            }

        } catch (Exception e) {
            if (null != mDownloadListener) {
                mDownloadListener.onError(e);
            }

        }
    }
}
