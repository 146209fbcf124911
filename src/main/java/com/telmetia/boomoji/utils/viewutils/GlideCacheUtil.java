/*
 * Clears Glide's in-memory and on-disk image caches through one shared, lazily made instance: the
 * memory cache only when called on the main thread, and the disk cache on a new background thread
 * each call, as Glide requires those threads for each operation.
 */
package com.telmetia.boomoji.utils.viewutils;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.bumptech.glide.Glide;

/**
 * Clears Glide's image caches.
 */
public class GlideCacheUtil {

    private static GlideCacheUtil instance;

    public static synchronized GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * Clears the memory cache (main thread only) and the disk cache (on a worker thread).
     */
    public void clearImageAllCache(Context context) {
        // The application context keeps the background thread from holding on to an activity.
        final Context appContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(appContext).clearMemory();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Glide.get(appContext).clearDiskCache();
                } catch (RuntimeException e) {
                    Log.e("GlideCacheUtil", "clearDiskCache: " + e);
                }
            }
        }).start();
    }
}
