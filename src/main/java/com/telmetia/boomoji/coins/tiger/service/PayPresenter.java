package com.telmetia.boomoji.coins.tiger.service;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Creates coin orders on the coin server. The order runs on the io scheduler and its outcome
 * reaches the callback on the main thread: onSuccess with the Google Play order id, or with the
 * order data for Alipay and WeChat; onFile with the server's error code ("45010": purchase limit)
 * or "" when the server can't be reached.
 */
public class PayPresenter {

    private CreateOrderCallBack callBack;
    private PayServer payServer = new PayServer();
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public interface CreateOrderCallBack {
        void onSuccess(Object object);

        void onFile(String s);
    }

    public void setCallBack(CreateOrderCallBack callBack) {
        this.callBack = callBack;
    }

    public void createOrder(String goodsId) {
        create(goodsId, "google");
    }

    public void createAlipayOrder(String goodsId) {
        create(goodsId, "alipay");
    }

    public void createWchatOrder(String goodsId) {
        create(goodsId, "wechat");
    }

    /**
     * Purchase results reach the IabHelper of the running purchase; this only logs them.
     */
    public void setonActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("devlog-->", "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
    }

    private void create(String goodsId, final String payType) {
        JSONObject order = new JSONObject();
        order.put("booid", PreferenceManager.getInstance().getRegisterBooId());
        order.put("goods_id", goodsId);
        order.put("pay_type", payType);
        mCompositeDisposable.add(payServer.getPayApi().createOrder(order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        if (jsonObject.getIntValue("code") != 200) {
                            callBack.onFile(String.valueOf(jsonObject.getIntValue("code")));
                        } else if ("google".equals(payType)) {
                            callBack.onSuccess(jsonObject.getJSONObject("data").getString("order_id"));
                        } else {
                            callBack.onSuccess(jsonObject.getJSONObject("data"));
                        }
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        callBack.onFile("");
                    }
                }));
    }
}
