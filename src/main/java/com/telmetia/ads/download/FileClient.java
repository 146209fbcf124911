/*
 * Downloads one remote file into the download folder that FileManager reports, and hands back its
 * local path through an RxJava Observable. One instance, created on the first getInstance call, is
 * shared and holds only the application Context. downloadFile does no work until something
 * subscribes. It then builds an OkHttp client, blocks on the request, streams the body to disk,
 * reports progress to the listener, and emits the path or the error. The request is synchronous,
 * so on Android the caller must subscribe on a background scheduler.
 */
package com.telmetia.ads.download;

import android.content.Context;

import com.telmetia.ads.download.domain.FileType;
import com.telmetia.ads.download.file.FileManager;
import com.telmetia.ads.download.listener.ProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;

/**
 * 文件下载客户端：把远程文件下载到FileManager的download目录
 */
public class FileClient {

    /**
     * The shared instance. It is only read and assigned inside the synchronized getInstance.
     */
    private static FileClient fileClient;

    private Context mContext;

    private FileClient(Context context) {
        // The application Context is kept so that the long-lived singleton does not hold on to an
        // Activity that was passed in.
        mContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; the context argument of every later call is
     * ignored.
     */
    public static synchronized FileClient getInstance(Context context) {
        if (fileClient == null) {
            fileClient = new FileClient(context);
        }
        return fileClient;
    }

    /**
     * Downloads url when subscribed and emits the local path. The file is named after the last
     * segment of showUrl (without its extension) plus the extension of fileType; timeOut is in ms.
     * Progress is reported in percent while the length is known; a failed download emits onError
     * and leaves no file.
     */
    public Observable<String> downloadFile(final String url, final String showUrl, final FileType fileType,
                                           final int timeOut, final ProgressListener listener) {
        // fromCallable runs the body once for each subscription, on the subscribing thread.
        // Whatever the body throws is delivered to onError.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // A new client is built for each download so that each call gets its own timeouts.
                // In OkHttp a timeOut of 0 means no timeout.
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(timeOut, TimeUnit.MILLISECONDS)
                        .readTimeout(timeOut, TimeUnit.MILLISECONDS)
                        .build();
                // execute blocks until the headers arrive. A connection failure throws here,
                // before the try, so no file has been created yet.
                Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                File file = null;
                try {
                    // Turning a non-2xx status into an IOException sends it through the catch and
                    // finally below, so the response is still closed.
                    if (!response.isSuccessful()) {
                        throw new IOException("download failed " + response.code() + " " + url);
                    }
                    File dir = new File(FileManager.newInstance(mContext).getFileDownloadPath());
                    // The result of mkdirs is not checked. If the folder is missing, opening the
                    // FileOutputStream fails with an IOException instead.
                    dir.mkdirs();
                    // For example, showUrl ".../media/banner.v2.jpg" with BooUploadFileTypePNG
                    // gives "banner.png". A later download with the same name overwrites that
                    // file.
                    file = new File(dir, getFileName(showUrl) + getSuffix(fileType));
                    ResponseBody body = response.body();
                    // contentLength is -1 when the server sends no length, so every progress value
                    // below is -1 and the listener is never called.
                    long total = body.contentLength();
                    long done = 0;
                    int lastProgress = -1;
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[8192];
                        int c;
                        while ((c = in.read(buf)) != -1) {
                            out.write(buf, 0, c);
                            done += c;
                            // Example: total 20000, first chunk 8192 bytes gives 8192*100/20000 =
                            // 40. Only changed values are reported, so the listener sees at most
                            // 101 calls (0 to 100).
                            int progress = total > 0 ? (int) (done * 100 / total) : -1;
                            if (listener != null && progress != lastProgress && progress >= 0) {
                                lastProgress = progress;
                                listener.progress(url, progress);
                            }
                        }
                    } finally {
                        // The stream is closed even when a read or write throws, so that the catch
                        // can then delete the partial file.
                        out.close();
                    }
                    return file.getPath();
                } catch (IOException e) {
                    // file is still null when the failure came from the status check, because no
                    // file was opened yet.
                    if (file != null) {
                        file.delete();
                    }
                    throw e;
                } finally {
                    // Releases the connection and body on success and on failure alike.
                    response.close();
                }
            }
        });
    }

    /**
     * Takes the text after the last '/' and cuts it at the first '.', so "a/b.tar.gz" gives "b"
     * and a string without '/' is used whole.
     */
    private static String getFileName(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int dot = name.indexOf('.');
        return dot >= 0 ? name.substring(0, dot) : name;
    }

    /**
     * Any type without a case gets an empty suffix, so the file has no extension. A null fileType
     * throws NullPointerException in the switch.
     */
    private static String getSuffix(FileType fileType) {
        switch (fileType) {
            case BooUploadFileTypePNG:
                return ".png";
            case BooUploadFileTypeGIF:
                return ".gif";
            case BooUploadFileTypeMP4:
                return ".mp4";
            default:
                return "";
        }
    }
}
