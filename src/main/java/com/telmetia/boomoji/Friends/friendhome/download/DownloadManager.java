package com.telmetia.boomoji.Friends.friendhome.download;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the greeting downloads (a DownloadTask each) on a small pool of worker threads and keeps
 * track of the urls being fetched: a url asked for again while it downloads is not fetched twice;
 * the later listener is told at once that it started and, with the first, how it ended.
 */
public class DownloadManager {

    private static final int POOL_SIZE = 3;

    private static DownloadManager sInstance;

    private final ExecutorService mExecutor = Executors.newFixedThreadPool(POOL_SIZE);
    private final Map<String, List<DownloadListener>> mRunning = new HashMap<>();

    public static synchronized DownloadManager getInstance() {
        if (sInstance == null) {
            sInstance = new DownloadManager();
        }
        return sInstance;
    }

    /**
     * Downloads url into fileDir/fileName in the background.
     */
    public void download(final String url, String fileName, String fileDir, final DownloadListener listener) {
        synchronized (mRunning) {
            List<DownloadListener> listeners = mRunning.get(url);
            if (listeners != null) {
                listeners.add(listener);
                listener.onStart();
                return;
            }
            listeners = new ArrayList<>();
            listeners.add(listener);
            mRunning.put(url, listeners);
        }
        mExecutor.execute(new DownloadTask(fileName, fileDir, url, new DownloadListener() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(File file) {
                for (DownloadListener listener : listeners(url, true)) {
                    listener.onSuccess(file);
                }
            }

            @Override
            public void onError(Exception e) {
                for (DownloadListener listener : listeners(url, true)) {
                    listener.onError(e);
                }
            }
        }));
    }

    /**
     * The listeners of url's download; when it ended, they are taken off the books (a download
     * reports its end once: what comes after finds none).
     */
    private List<DownloadListener> listeners(String url, boolean ended) {
        synchronized (mRunning) {
            List<DownloadListener> listeners = ended ? mRunning.remove(url) : mRunning.get(url);
            return listeners == null ? new ArrayList<DownloadListener>() : new ArrayList<>(listeners);
        }
    }
}
