package com.telmetia.boomoji.coins.callBack;

import com.nx.pay.googlepay.util.IabBroadcastReceiver;

/**
 * What PayTransfer reports back to the coins screen for one purchase.
 */
public interface BooMojiPayCallBack {

    /**
     * The payment is set up. For Google Play, object is the IabHelper that takes the screen's
     * activity results and iabBroadcastReceiver the registered receiver; other ways pass null.
     */
    void InitializeSuccess(Object object, IabBroadcastReceiver iabBroadcastReceiver);

    /**
     * The server has credited the purchase: coin is the pack's BooCoins, f_charge the first-charge
     * bonus ("0" when there is none).
     */
    void paySuccess(String coin, String f_charge);

    /**
     * The purchase ended without coins: one of PayTransfer's codes or the server's error code.
     */
    void payFaile(String faile);
}
