// Stand-in for com.lzy.okgo.callback.AbsCallback of OkGo 2.x (not served): what a request's caller hears.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Turns a successful response into the callback's value; runs on the HTTP client's thread. */
    public abstract T convertResponse(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** call and response are null when the request could not be made, response when no answer came. */
    public void onError(Call call, Response response, Exception e) {
    }
}
