/*
 * Used with retryWhen: each upstream error either schedules a resubscription after a delay or is
 * passed on downstream. The counter lives in the instance and is never reset, so one instance
 * shared by several chains or subscriptions draws on a single budget of retries.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.net;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * For retryWhen: resubscribes after retryDelayMillis, at most maxRetries times; the next error
 * after that is passed on.
 */
public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    private final int maxRetries;
    private final int retryDelayMillis;
    private int retryCount;

    public RetryWithDelay(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) throws Exception {
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                // The pre-increment counts this error first. With maxRetries 3, errors one to
                // three each emit a timer item after the delay, which resubscribes, and the fourth
                // error ends the stream; a maxRetries of 0 passes on the first error.
                if (++retryCount <= maxRetries) {
                    return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
