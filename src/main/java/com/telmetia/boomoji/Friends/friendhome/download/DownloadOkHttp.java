/*
 * Downloads a URL synchronously and writes the response body to a named file inside a directory,
 * creating that directory first if needed. download passes the URL through
 * BooRepository.replaceHost, calls the listener's onStart, and treats any status other than 200 as
 * an error, returning null. The private writeToFile overloads resolve the target file, copy the
 * body through Okio, close every stream on each path, and report success or error to the listener.
 * The listener may be null at every step. execute() blocks the calling thread until the whole body
 * is written.
 */
package com.telmetia.boomoji.Friends.friendhome.download;

import android.util.Log;

import com.telmetia.boomoji.user.net.BooRepository;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class DownloadOkHttp {
    private static final String TAG = "DownloadAPI";

    /**
     * One client is shared by every download and built once in the constructor.
     */
    private OkHttpClient mClient;
    private static final int DEFAULT_TIMEOUT = 60;

    /**
     * Holder idiom: the JVM initializes DownloadHolder on the first getInstance call, so the
     * singleton is created lazily and exactly once, even across threads.
     */
    private static class DownloadHolder {
        private static final DownloadOkHttp instance = new DownloadOkHttp();
    }

    /**
     * Retries on connection failure, and each of connect, read and write times out after 60
     * seconds.
     */
    private DownloadOkHttp() {
        mClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    public static DownloadOkHttp getInstance() {
        return DownloadHolder.instance;
    }

    /**
     * Returns the written file, or null after onError. IOExceptions from execute() (connection
     * failure, timeout) and from directory creation escape to the caller without onError being
     * called here. Failures while writing are reported inside writeToFile.
     */
    public File download(String url, String filePath, String fileName, DownloadListener downloadListener) throws IOException {
        Request.Builder builder = new Request.Builder().url(BooRepository.replaceHost(url));
        Request request = builder.build();
        if (null != downloadListener) {
            downloadListener.onStart();
        }

        Response response = mClient.newCall(request).execute();
        // Only 200 counts as success, so 206 or 304 is reported as an error too.
        if (200 != response.code()) {
            if (null != downloadListener) {
                downloadListener.onError(new Exception("http reponse code: " + response.code()));
            }
            // The body is never read on this path, so closing the response here is what releases
            // its connection.
            response.close();
            return null;
        }
        Log.d("writeToFile","responsee code: "+response.code());
        // Ownership of the body passes to writeToFile, whose finally block closes it.
        return writeToFile(response.body(), filePath, fileName, downloadListener);
    }

    /**
     * Overwrites file with the whole body. After closing, it compares the file size to
     * Content-Length. That value is -1 when the header is absent, and then the size comparison is
     * skipped.
     */
    private File writeToFile(ResponseBody responseBody, File file, DownloadListener downloadListener) {
      long contnetLeng = responseBody.contentLength();
        Log.d("writeToFile","01 file leng: "+file.length()+", content length: "+contnetLeng);
        BufferedSink bufferedSink = null;
        BufferedSource bufferedSource = null;
        try {
            // Okio.sink(file) opens without append, so an existing file is truncated and replaced.
            bufferedSink = Okio.buffer(Okio.sink(file));
            bufferedSource = responseBody.source();
            bufferedSink.writeAll(bufferedSource);

        } catch (FileNotFoundException e) {
            Log.e("writeToFile", "FileNotFoundException: " + e.getMessage());
            e.printStackTrace();
            if (null != downloadListener) {
                downloadListener.onError(e);
            }
            return null;

        } catch (IOException e) {
            e.printStackTrace();
            if (null != downloadListener) {
                downloadListener.onError(e);
            }
            Log.e("writeToFile", "IOException: " + e.getMessage());
            return null;


        } catch (Exception e) {
            e.printStackTrace();
            if (null != downloadListener) {
                downloadListener.onError(e);
            }
            Log.e("writeToFile", "Exception: " + e.getMessage());
            return null;

        } finally {
            // This runs before the length check below, so buffered bytes are flushed to disk by
            // the time file.length() is read.
            Util.closeQuietly(bufferedSink);
            Util.closeQuietly(bufferedSource);
            Util.closeQuietly(responseBody);
        }
        Log.d("writeToFile","02 file leng: "+file.length()+", content length: "+contnetLeng);

        // For example, a Content-Length of 1024 with 1000 bytes written gives an error and null.
        // The partial file stays on disk.
        if (file != null && contnetLeng != -1 && file.length() != contnetLeng) {
            if (null != downloadListener) {
                downloadListener.onError(new RuntimeException("download file wrong!"));
            }
            return null;
        }
        if (null != downloadListener) {
            downloadListener.onSuccess(file);
        }

        return file;
    }

    /**
     * The directory is created only when it is missing, and the file is filePath/fileName.
     */
    private File writeToFile(ResponseBody responseBody, String filePath, String fileName, DownloadListener downloadListener) throws IOException {
        File dirFile = new File(filePath);
        if (!dirFile.exists()) {
            forceMkdir(dirFile);
        }
        return writeToFile(responseBody, new File(filePath, fileName), downloadListener);
    }

    /**
     * Succeeds when the directory already exists or ends up existing. Throws IOException if the
     * path is an existing non-directory or cannot be created.
     */
    public static void forceMkdir(File directory) throws IOException {
        if (directory.exists()) {
            if (!directory.isDirectory()) {
                String message =
                        "File "
                                + directory
                                + " exists and is "
                                + "not a directory. Unable to create directory.";
                throw new IOException(message);
            }
        } else {
            if (!directory.mkdirs()) {
                // Double-check that some other thread or process hasn't made
                // the directory in the background
                if (!directory.isDirectory()) {
                    String message =
                            "Unable to create directory " + directory;
                    throw new IOException(message);
                }
            }
        }
    }
}
