/*
 * Callback contract for MyHttpUtils requests: onSuccess takes the reply body as a string, and
 * onError takes the failing call, response and exception.
 */
package com.telmetia.boomoji.utils.okgoutils;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public interface MyHttpUtilsInterface {
        void onStart(BaseRequest baseRequest);
        void onSuccess(String data, Call call, Response response);
        void onError(Call call, Response response, Exception e);
        void onAfter(String s, Exception e);
}
