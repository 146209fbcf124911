/*
 * Runs one game download as an AsyncTask. onPreExecute sets the listener's scale; doInBackground
 * fetches, checks and unpacks on a worker thread and returns the result path or null;
 * onProgressUpdate and onPostExecute pass progress and the outcome to the listener on the main
 * thread. The listener and the cancel flag are shared between those threads, so set the listener
 * before execute for onPreExecute to see it.
 */
package com.telmetia.boomoji.games.down;

import android.content.Context;
import android.os.AsyncTask;

import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.utils.fileutils.DigestUtils;
import com.telmetia.boomoji.utils.generalutils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a game archive into its folder (kept there under the url's file name), checks it
 * against the archive's MD5 and unpacks it in the same folder. Progress is reported in percent.
 * Success hands on the page of an H5 archive (h5/index.html) or, for a game build, the folder; an
 * archive that cannot be had, does not match its MD5 or cannot be unpacked is a failure, and its
 * file is deleted.
 */
public class DownLoaderTask extends AsyncTask<Void, Integer, String> {

    private static final String TAG = "DownLoaderTask";

    public interface ExtractorProgressToSuccess {
        void setProgressMaxLength(int length);

        void setCurrentProgress(int progress);

        void setDownLoadSuccess(String path);

        void onDownFaile();
    }

    private final String mUrl;
    private final String mOutPath;
    private final String mMd5;
    /**
     * May stay null; every callback checks it first, so the task then runs without reporting
     * anything.
     */
    private ExtractorProgressToSuccess mCallBack;
    /**
     * Volatile because cancelDownLoad sets it on the caller's thread while the read loop checks it
     * on the worker thread; onPostExecute also reads it.
     */
    private volatile boolean mCanceled;

    /**
     * outPath is the game's folder and ends with "/".
     */
    public DownLoaderTask(String url, String outPath, String md5, Context context) {
        mUrl = url;
        mOutPath = outPath;
        mMd5 = md5;
    }

    public void setProgressCallBack(ExtractorProgressToSuccess callBack) {
        mCallBack = callBack;
    }

    public void cancelDownLoad() {
        // The read loop checks the flag between chunks, while cancel(true) also marks the
        // AsyncTask cancelled and interrupts its thread.
        mCanceled = true;
        cancel(true);
    }

    @Override
    protected void onPreExecute() {
        if (mCallBack != null) {
            // Progress is published in percent, so the maximum is 100 and not the byte length.
            mCallBack.setProgressMaxLength(100);
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        File zip = null;
        try {
            URL url = new URL(mUrl);
            // The archive takes the last segment of the url's path, e.g. a url ending in
            // /games/abc.zip gives outPath + abc.zip.
            zip = new File(mOutPath, new File(url.getFile()).getName());
            // Creates the game folder on the first download; a false result because the folder
            // already exists is ignored.
            zip.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            // Only 200 passes, so a redirect or a partial response also counts as failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                InputStream error = connection.getErrorStream();
                if (error != null) {
                    error.close();
                }
                connection.disconnect();
                return null;
            }
            // This is -1 when the server sends no length, and then no progress is published.
            long length = connection.getContentLength();
            InputStream in = connection.getInputStream();
            FileOutputStream out = new FileOutputStream(zip);
            try {
                byte[] buffer = new byte[4096];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Checked after each read of up to 4096 bytes; the finally block still closes
                    // both streams on this early return.
                    if (mCanceled) {
                        return null;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    if (length > 0) {
                        // done is a long, so done * 100 cannot overflow on large archives; e.g.
                        // 1,536 of 4,096 bytes gives 37 percent through integer division.
                        publishProgress((int) (done * 100 / length));
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // A null MD5 skips the check, and the comparison ignores the case of the hex digits.
            if (mMd5 != null && !mMd5.equalsIgnoreCase(DigestUtils.getFileMD5String(zip))) {
                LogUtil.e(TAG, "md5 does not match: " + mUrl);
                zip.delete();
                return null;
            }
            // unzipFile returning null counts as failure; the archive is unpacked into the same
            // folder it was written to.
            if (new BoomojiDownloadUtil().unzipFile(zip.getPath(), mOutPath) == null) {
                zip.delete();
                return null;
            }
            File page = new File(mOutPath, "h5/index.html");
            // A folder without h5/index.html is handed on as it is.
            return page.exists() ? page.getPath() : mOutPath;
        } catch (Exception e) {
            LogUtil.e(TAG, "download failed: " + mUrl + " " + e.getMessage());
            if (zip != null) {
                zip.delete();
            }
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (mCallBack != null) {
            mCallBack.setCurrentProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(String path) {
        // A cancelled task reports neither success nor failure.
        if (mCallBack == null || mCanceled) {
            return;
        }
        if (path == null) {
            mCallBack.onDownFaile();
        } else {
            mCallBack.setDownLoadSuccess(path);
        }
    }
}
