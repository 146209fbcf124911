// Stand-in for com.nx.pay.googlepay.util.IabBroadcastReceiver of the maker's in-house payment SDK (not had). It
// listens for the Play Store's purchases-updated broadcast, which nothing sends here.
package com.nx.pay.googlepay.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IabBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
