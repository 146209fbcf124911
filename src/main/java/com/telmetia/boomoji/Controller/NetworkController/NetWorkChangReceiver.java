package com.telmetia.boomoji.Controller.NetworkController;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telmetia.boomoji.app.appupdata.InterfaceManagement;

/**
 * Registered by BaseActivity for the wifi and connectivity broadcasts; tells its NetEvent 1 when
 * the device is connected and 0 when it is not.
 */
public class NetWorkChangReceiver extends BroadcastReceiver {
    private NetEvent mNetEvent;

    public void setNetEvent(NetEvent netEvent) {
        mNetEvent = netEvent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mNetEvent != null) {
            mNetEvent.onNetChange(new InterfaceManagement().isNetworkConnected(context) ? 1 : 0);
        }
    }
}
