package com.telmetia.boomoji.user.net;

import android.content.Context;
import android.util.Log;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.utils.ToastUtil;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Tells the user why a server request failed.
 */
public class ExceptionHandler {

    private static final String TAG = "ExceptionHandler";

    /**
     * Shows a toast for e: no connection for network failures, the server's answer for HTTP
     * errors, and a general message otherwise.
     */
    public static void handException(Throwable e, Context context) {
        Log.e(TAG, "handException: " + e);
        if (e instanceof HttpException) {
            ToastUtil.showFailToast(context, context.getString(R.string.common_err_server, ((HttpException) e).code()));
        } else if (e instanceof IOException) {
            ToastUtil.showNoNetworkToast(context, context.getString(R.string.common_err_network));
        } else {
            ToastUtil.showFailToast(context, context.getString(R.string.common_err_unknown));
        }
    }
}
