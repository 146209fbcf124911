/*
 * Reports connectivity. It returns false for a null context, a missing connectivity service or no
 * active network, and otherwise whether the active network is connected.
 */
package com.telmetia.boomoji.app.appupdata;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers whether the device has a usable network connection.
 */
public class InterfaceManagement {

    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                // An active network can exist while still connecting, so isConnected, not mere
                // presence, gives the answer.
                return networkInfo.isConnected();
            }
        }
        return false;
    }
}
