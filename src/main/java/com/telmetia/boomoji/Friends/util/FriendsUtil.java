package com.telmetia.boomoji.Friends.util;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.event.BooFamilyEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class FriendsUtil {

    /**
     * Seconds between two reloads of the friends while the app is in the foreground.
     */
    private static final long FRIENDS_REFRESH_SECONDS = 30;

    /**
     * The running friends timer, null when none runs. BooMojiApplication disposes it and sets it
     * to null when the app goes to the background.
     */
    public static Disposable disposableFriendsTimer;

    /**
     * Starts the friends timer: a reload at once, then one every FRIENDS_REFRESH_SECONDS. While a
     * timer runs, a second call starts no other.
     */
    public void addBooFamily() {
        synchronized (FriendsUtil.class) {
            if (disposableFriendsTimer != null && !disposableFriendsTimer.isDisposed()) {
                return;
            }
            LOGUtils.LOGE("IMBoo ----- friends timer start");
            disposableFriendsTimer = Observable.interval(0, FRIENDS_REFRESH_SECONDS, TimeUnit.SECONDS, Schedulers.computation())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long tick) throws Exception {
                            EventBus.getDefault().post(new BooFamilyEvent());
                        }
                    });
        }
    }
}
