package com.telmetia.boomoji.user.utils;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Error consumer of the server requests: logs the error and hands it to handleException.
 */
public abstract class BooException implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        Log.e("BooException", "request failed: " + throwable);
        handleException(throwable);
    }

    protected abstract void handleException(Throwable e);
}
