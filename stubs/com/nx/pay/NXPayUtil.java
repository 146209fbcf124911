// Stand-in for com.nx.pay.NXPayUtil of the maker's in-house payment SDK (not had). Prices come from the store,
// which can't be reached here, so the query fails unless a test in this package has filled sTestPrices.
package com.nx.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NXPayUtil {

    /** The store's price of each goods id. Empty unless a test in this package fills it. */
    static final Map<String, String> sTestPrices = new HashMap<>();

    public interface GoodsIdCallBack {
        void onGoodsPrice(List<String> list);

        void onFile();
    }

    /** Answers on the main thread with the prices in the order of goodsIds, or onFile if any is unknown. */
    public static void getGoodsPrice(Context context, final List<String> goodsIds, final GoodsIdCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<String> prices = new ArrayList<>();
                for (String id : goodsIds) {
                    if (!sTestPrices.containsKey(id)) {
                        callBack.onFile();
                        return;
                    }
                    prices.add(sTestPrices.get(id));
                }
                callBack.onGoodsPrice(prices);
            }
        });
    }
}
