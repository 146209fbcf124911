package com.telmetia.boomoji.coins;

import android.app.Activity;
import android.content.IntentFilter;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.coins.callBack.BooMojiPayCallBack;
import com.telmetia.boomoji.coins.tiger.service.PayServer;
import com.telmetia.boomoji.games.event.DownCoinsEvent;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.nx.pay.NXPayUtil;
import com.nx.pay.PayType;
import com.nx.pay.googlepay.GooglePayModel;
import com.nx.pay.googlepay.util.IabBroadcastReceiver;
import com.nx.pay.googlepay.util.IabHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs one coin purchase of an order made by PayPresenter: the payment SDK takes the payment, then
 * the coin server checks its receipt and adds the coins. The new balance is stored as
 * "userboocoins" and posted as a sticky DownCoinsEvent before the screen hears paySuccess. A
 * payment that fails reaches payFaile with the SDK's code, a receipt the server refuses with the
 * server's code, and a server that can't be reached with PAY_UNCONFIRMED.
 */
public class PayTransfer {

    /** The purchase went through, but the coin server could not be asked to add the coins. */
    public static final String PAY_UNCONFIRMED = "10003";

    /**
     * payInfo is a GooglePayModel for Google Play, else the order data {"order_id","goods_id"}.
     */
    public static void startBuy(Activity activity, PayType payType, Object payInfo, final BooMojiPayCallBack callBack) {
        String goodsId;
        final String orderId;
        if (payType == PayType.NX_GOOGLE_PAY) {
            GooglePayModel model = (GooglePayModel) payInfo;
            goodsId = model.getGoodsId();
            orderId = model.getOrderId();
            // The screen unregisters the receiver and disposes the helper when it is destroyed.
            IabBroadcastReceiver receiver = new IabBroadcastReceiver();
            activity.registerReceiver(receiver, new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED"));
            callBack.InitializeSuccess(new IabHelper(), receiver);
        } else {
            JSONObject order = (JSONObject) payInfo;
            goodsId = order.getString("goods_id");
            orderId = order.getString("order_id");
            callBack.InitializeSuccess(null, null);
        }
        NXPayUtil.pay(activity, payType, goodsId, orderId, new NXPayUtil.PayCallBack() {
            @Override
            public void onPaySuccess(String receipt) {
                verify(orderId, receipt, callBack);
            }

            @Override
            public void onPayFail(String code) {
                callBack.payFaile(code);
            }
        });
    }

    private static void verify(String orderId, String receipt, final BooMojiPayCallBack callBack) {
        JSONObject body = new JSONObject();
        body.put("booid", PreferenceManager.getInstance().getRegisterBooId());
        body.put("order_id", orderId);
        body.put("receipt", receipt);
        new PayServer().getPayApi().verifyOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        if (jsonObject.getIntValue("code") != 200) {
                            callBack.payFaile(String.valueOf(jsonObject.getIntValue("code")));
                            return;
                        }
                        JSONObject data = jsonObject.getJSONObject("data");
                        long coins = data.getLongValue("coins");
                        BooMojiApplication.getLocalData().setLong("userboocoins", coins);
                        EventBus.getDefault().postSticky(new DownCoinsEvent(coins));
                        callBack.paySuccess(String.valueOf(data.getIntValue("boocoins")), String.valueOf(data.getIntValue("f_charge")));
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        callBack.payFaile(PAY_UNCONFIRMED);
                    }
                });
    }
}
