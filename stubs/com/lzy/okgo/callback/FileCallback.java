// Stand-in for com.lzy.okgo.callback.FileCallback of OkGo 2.x (not served): writes the response body to
// destFileDir/destFileName (making the folder), reporting progress on the main thread at most every 200 ms and
// at the end. A failed download leaves no file.
package com.lzy.okgo.callback;

import android.os.SystemClock;
import android.util.Log;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private static final long REFRESH_MS = 200;

    private final String mDestFileDir;
    private final String mDestFileName;

    public FileCallback(String destFileDir, String destFileName) {
        mDestFileDir = destFileDir;
        mDestFileName = destFileName;
    }

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    @Override
    public File convertResponse(Response response) throws IOException {
        File dir = new File(mDestFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        // OkGo names the file from the response when destFileName is empty. Here a null name
        // throws NullPointerException from new File(dir, null), and an empty one names the folder
        // itself.
        File file = new File(dir, mDestFileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long current = 0;
        long lastTime = SystemClock.elapsedRealtime();
        long lastSize = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                long now = SystemClock.elapsedRealtime();
                if (now - lastTime >= REFRESH_MS) {
                    progress(current, total, (current - lastSize) * 1000 / (now - lastTime));
                    lastTime = now;
                    lastSize = current;
                }
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        long elapsed = SystemClock.elapsedRealtime() - lastTime;
        // At the end the whole size is known, even when the server did not give it.
        progress(current, current, elapsed > 0 ? (current - lastSize) * 1000 / elapsed : current - lastSize);
        return file;
    }

    private void progress(final long current, final long total, final long speed) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, total, total > 0 ? (float) current / total : 0, speed);
            }
        });
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        Log.e("FileCallback", "download to " + new File(mDestFileDir, mDestFileName) + " failed: " + e);
    }
}
