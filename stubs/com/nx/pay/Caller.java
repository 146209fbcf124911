// Stand-in for com.nx.pay.Caller of the maker's in-house payment SDK (not had). There is no payment service to set
// up here, so init only logs.
package com.nx.pay;

import android.util.Log;

public class Caller {

    public static void init() {
        Log.d("Caller", "init: no payment service on this machine, the SDK answers unpaid");
    }
}
