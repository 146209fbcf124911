// Stand-in for com.codezjx.andlinker.adapter.OriginalCallAdapterFactory of AndLinker (not served): a method returns
// the other side's value as it is, once the call has run. RxJava types are left to RxJava2CallAdapterFactory.
package com.codezjx.andlinker.adapter;

import com.codezjx.andlinker.CallAdapter;

import java.util.concurrent.Callable;

public final class OriginalCallAdapterFactory extends CallAdapter.Factory {

    private OriginalCallAdapterFactory() {
    }

    public static OriginalCallAdapterFactory create() {
        return new OriginalCallAdapterFactory();
    }

    @Override
    public boolean serves(Class<?> returnType) {
        return !returnType.getName().startsWith("io.reactivex.");
    }

    @Override
    public Object adapt(Callable<Object> call, Class<?> returnType) throws Exception {
        return call.call();
    }
}
