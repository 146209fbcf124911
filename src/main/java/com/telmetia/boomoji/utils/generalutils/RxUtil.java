package com.telmetia.boomoji.utils.generalutils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a task on the main thread or on the IO scheduler.
 */
public class RxUtil {

    public static void doOnMain(Runnable runnable) {
        AndroidSchedulers.mainThread().scheduleDirect(runnable);
    }

    public static void doOnIO(Runnable runnable) {
        Schedulers.io().scheduleDirect(runnable);
    }
}
