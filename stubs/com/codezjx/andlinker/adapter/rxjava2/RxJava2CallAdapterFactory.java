// Stand-in for com.codezjx.andlinker.adapter.rxjava2.RxJava2CallAdapterFactory of AndLinker (not served): a method
// that returns an RxJava 2 Observable, Single, Maybe or Completable gets one that makes the call when subscribed to.
package com.codezjx.andlinker.adapter.rxjava2;

import com.codezjx.andlinker.CallAdapter;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

public final class RxJava2CallAdapterFactory extends CallAdapter.Factory {

    private RxJava2CallAdapterFactory() {
    }

    public static RxJava2CallAdapterFactory create() {
        return new RxJava2CallAdapterFactory();
    }

    @Override
    public boolean serves(Class<?> returnType) {
        return returnType == Observable.class || returnType == Single.class || returnType == Maybe.class
                || returnType == Completable.class;
    }

    @Override
    public Object adapt(Callable<Object> call, Class<?> returnType) {
        if (returnType == Observable.class) {
            return Observable.fromCallable(call);
        } else if (returnType == Single.class) {
            return Single.fromCallable(call);
        } else if (returnType == Maybe.class) {
            return Maybe.fromCallable(call);
        }
        return Completable.fromCallable(call);
    }
}
