// Stand-in for com.nx.pay.NXPayUtil of the maker's in-house payment SDK (not had). Prices come from the store,
// which can't be reached here: every goods id the app asks for has one plain price that the stand-in holds
// (PRICE). Payments answer unpaid: each ends as cancelled (WeChat Pay: WeChat is not installed here), unless a
// test in this package has put the goods in sTestPaid.
package com.nx.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class NXPayUtil {

    /** The store's price of every goods id. */
    static final String PRICE = "$0.99";

    /** The payment's codes: cancelled or not paid, and the payment app (WeChat) not installed. */
    public static final String PAY_CANCEL = "10002";
    public static final String PAY_NOT_INSTALLED = "10004";

    /** The goods that a payment buys. Empty unless a test in this package fills it. */
    static final Set<String> sTestPaid = new HashSet<>();

    public interface PayCallBack {
        void onPaySuccess(String receipt);

        void onPayFail(String code);
    }

    public interface GoodsIdCallBack {
        void onGoodsPrice(List<String> list);

        void onFile();
    }

    /** Answers on the main thread with the prices in the order of goodsIds. */
    public static void getGoodsPrice(Context context, final List<String> goodsIds, final GoodsIdCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onGoodsPrice(new ArrayList<>(Collections.nCopies(goodsIds.size(), PRICE)));
            }
        });
    }

    /** Pays for goodsId on the order orderId; answers on the main thread with the payment's receipt or a code. */
    public static void pay(Activity activity, final PayType payType, final String goodsId, final String orderId,
                           final PayCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (sTestPaid.contains(goodsId)) {
                    callBack.onPaySuccess(orderId + ":" + UUID.randomUUID());
                } else {
                    callBack.onPayFail(payType == PayType.NX_WCHAT_PAY ? PAY_NOT_INSTALLED : PAY_CANCEL);
                }
            }
        });
    }
}
