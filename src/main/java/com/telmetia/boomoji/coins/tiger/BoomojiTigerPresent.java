/*
 * Checks whether today's slot spin can still be collected and uploads a spin's prize, both through
 * TigerService with the registered boo id attached. checkIsTiger turns every failure into
 * checkIsTiger(false, false). uploadCoins keeps two failure kinds apart: a refused upload wraps
 * the server's errmsg in a new Exception, while a transport failure passes on the original
 * Throwable. Both kinds end in showError. All subscriptions are added to one CompositeDisposable.
 */
package com.telmetia.boomoji.coins.tiger;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.coins.tiger.bean.LuckBoocoinBean;
import com.telmetia.boomoji.coins.tiger.bean.UploadcoinsBean;
import com.telmetia.boomoji.coins.tiger.service.TigerService;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the io scheduler and report to the view on the main thread.
 */
public class BoomojiTigerPresent {

    private final BoomojiTigerConstact.View view;
    /**
     * getTigerApi builds a new Retrofit proxy on each call.
     */
    private TigerService tigerService = new TigerService();
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BoomojiTigerPresent(BoomojiTigerConstact.View view) {
        this.view = view;
    }

    /**
     * A code other than 200, or no answer, reaches the view as checkIsTiger(false, false).
     */
    public void checkIsTiger() {
        mCompositeDisposable.add(tigerService.getTigerApi().checkIsTiger(PreferenceManager.getInstance().getRegisterBooId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        // A missing "code" reads as 0 and goes to the false, false branch.
                        if (jsonObject.getIntValue("code") == 200) {
                            // getBooleanValue gives false when "is_tomorrow" is absent, so the
                            // view is told the spin is available. A missing "data" throws here and
                            // reaches handleException below.
                            view.checkIsTiger(true, jsonObject.getJSONObject("data").getBooleanValue("is_tomorrow"));
                        } else {
                            view.checkIsTiger(false, false);
                        }
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        // Transport and parse failures look the same to the view as a non-200
                        // code.
                        view.checkIsTiger(false, false);
                    }
                }));
    }

    /**
     * A refused upload reaches the view as an error carrying the server's errmsg.
     */
    public void uploadCoins(UploadcoinsBean uploadcoinsBean) {
        // Overwrites any booid the caller set, and changes the caller's own bean object.
        uploadcoinsBean.setBooid(PreferenceManager.getInstance().getRegisterBooId());
        mCompositeDisposable.add(tigerService.getTigerApi().uploadCoins(uploadcoinsBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LuckBoocoinBean>() {
                    @Override
                    public void accept(LuckBoocoinBean luckBoocoinBean) throws Exception {
                        // A bean whose code was never set holds 0, so it is treated as refused.
                        if (luckBoocoinBean.getCode() == 200) {
                            view.showLuckBoocoins(luckBoocoinBean);
                        } else {
                            // If errmsg is null, the Exception passed to the view has a null
                            // message.
                            view.showError(new Exception(luckBoocoinBean.getErrmsg()));
                        }
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        // Here the view gets the real Throwable, so it can tell a transport
                        // failure from a refusal.
                        view.showError(e);
                    }
                }));
    }
}
