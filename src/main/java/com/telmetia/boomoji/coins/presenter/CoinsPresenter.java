/*
 * Reads the coin balance, loads the treasure box state and claims boxes. Each action is one
 * PayServer request whose result goes to exactly one success method or one error method on the
 * view. Every subscription is added to a single CompositeDisposable, and init passes that same
 * object to the view in both outcomes. The balance path also saves the value locally and posts a
 * sticky event, so other screens pick up the new figure. Claiming a box does not refresh the
 * balance; a caller that wants the new total calls init again.
 */
package com.telmetia.boomoji.coins.presenter;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.coins.Contract.CoinsContract;
import com.telmetia.boomoji.coins.model.TreasureBoxModel;
import com.telmetia.boomoji.coins.tiger.service.PayServer;
import com.telmetia.boomoji.games.event.DownCoinsEvent;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Requests run on the io scheduler and report to the view on the main thread. A code other than
 * 200 counts as an error.
 */
public class CoinsPresenter {

    /**
     * Called only on the main thread, because each chain switches to it with observeOn before the
     * consumers run.
     */
    private final CoinsContract.View view;
    /**
     * Each getPayApi call on it builds a fresh Retrofit proxy.
     */
    private PayServer payServer = new PayServer();
    /**
     * Holds the Disposable of every request started here, including ones that have already
     * finished.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public CoinsPresenter(CoinsContract.View view) {
        this.view = view;
    }

    /**
     * Reads the balance from the server into the stored "userboocoins" and posts it as a sticky
     * DownCoinsEvent.
     */
    public void init() {
        mCompositeDisposable.add(payServer.getCoin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        // getIntValue gives 0 when "code" is missing, so an answer without a code
                        // goes to initError.
                        if (jsonObject.getIntValue("code") == 200) {
                            // If "data" is missing, getJSONObject returns null and this line
                            // throws. RxJava sends an exception from the consumer to the error
                            // handler, so the view gets initError instead of a crash.
                            long coins = jsonObject.getJSONObject("data").getLongValue("coins");
                            // The value is stored before the event is posted, so a subscriber that
                            // reads the stored value when it receives the event sees the same
                            // number.
                            BooMojiApplication.getLocalData().setLong("userboocoins", coins);
                            // Posted as sticky so a screen that registers later still receives the
                            // latest balance.
                            EventBus.getDefault().postSticky(new DownCoinsEvent(coins));
                            view.initSuccess(mCompositeDisposable);
                        } else {
                            view.initError(mCompositeDisposable);
                        }
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        // Covers network failures and parse failures, and also exceptions thrown
                        // inside accept above.
                        view.initError(mCompositeDisposable);
                    }
                }));
    }

    /**
     * Asks for the box state of the registered boo id; on code 200 the whole model goes to the
     * view unchecked, including a null data.
     */
    public void getTreasureBax() {
        mCompositeDisposable.add(payServer.getPayApi().getTreasureBox(PreferenceManager.getInstance().getRegisterBooId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TreasureBoxModel>() {
                    @Override
                    public void accept(TreasureBoxModel treasureBoxModel) throws Exception {
                        // A model whose code was never set holds 0, which also ends in
                        // getTreasureBaxError.
                        if (treasureBoxModel.getCode() == 200) {
                            view.getTreasureBaxSuccess(treasureBoxModel);
                        } else {
                            view.getTreasureBaxError();
                        }
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        view.getTreasureBaxError();
                    }
                }));
    }

    /**
     * Claims the box named "giftbox_1" to "giftbox_4"; the server adds its coins to the balance.
     */
    public void openTreasureBax(String name) {
        // The keys booid and name match the body that PayApi.openTreasureBox expects.
        JSONObject box = new JSONObject();
        box.put("booid", PreferenceManager.getInstance().getRegisterBooId());
        box.put("name", name);
        mCompositeDisposable.add(payServer.getPayApi().openTreasureBox(box)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        if (jsonObject.getIntValue("code") == 200) {
                            // The success call carries no data, so the view has to fetch the box
                            // state and the balance again to show the change.
                            view.openTreasureBaxSuccess();
                        } else {
                            view.openTreasureBaxError();
                        }
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        view.openTreasureBaxError();
                    }
                }));
    }
}
