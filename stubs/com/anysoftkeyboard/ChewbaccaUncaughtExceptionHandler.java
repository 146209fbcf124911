// Stand-in for com.anysoftkeyboard.ChewbaccaUncaughtExceptionHandler of AnySoftKeyboard (not published): the crash
// handler that reports a crash and then hands it on. Here the report is the log, through Logger; the crash then
// goes to the handler it wraps (uncaught errors of RxJava with the current thread).
package com.anysoftkeyboard;

import android.content.Context;

import com.anysoftkeyboard.base.utils.Logger;

import io.reactivex.functions.Consumer;

public class ChewbaccaUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler, Consumer<Throwable> {
    private final Thread.UncaughtExceptionHandler mOsDefaultHandler;

    public ChewbaccaUncaughtExceptionHandler(Context context, Thread.UncaughtExceptionHandler osDefaultHandler) {
        mOsDefaultHandler = osDefaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Logger.e("Chewbacca", ex, "Caught an unhandled exception on thread '%s'", thread.getName());
        if (mOsDefaultHandler != null) {
            mOsDefaultHandler.uncaughtException(thread, ex);
        }
    }

    @Override
    public void accept(Throwable throwable) {
        uncaughtException(Thread.currentThread(), throwable);
    }
}
