/*
 * Verifies store subscription purchases against a backend and uploads the Firebase messaging
 * token, using RxJava calls that run on the io scheduler and are observed on the main thread.
 * Every request goes into one CompositeDisposable, so onstop can cancel any that are still
 * pending. A successful check whose expiry time is later than the server time marks the
 * subscription active in PreferenceManager and LocalData, posts a SubChangeEvent on EventBus and
 * notifies the View; an expired result sets the same stores inactive. setCheckSub and
 * checkPuschase together walk a list of purchases one at a time until one is active or the list
 * ends.
 */
package com.telmetia.boomoji.subscription;

import android.util.Log;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.subscription.event.SubChangeEvent;
import com.telmetia.boomoji.subscription.event.info.SubSkuBean;
import com.telmetia.boomoji.subscription.info.FcmInfo;
import com.telmetia.boomoji.subscription.info.FcmSucessInfo;
import com.telmetia.boomoji.subscription.info.SubSucessInfo;
import com.telmetia.boomoji.subscription.info.SubUpdateInfo;
import com.telmetia.boomoji.subscription.service.SubService;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.viewutils.TextUtil;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class SubcriptPresent extends SubcriptContract.Presenter {

    private final SubcriptContract.View view;
    private SubService subService;
    /**
     * Holds every request subscription so that onstop can dispose them together.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Holds the index passed to the next setCheckSub call while a restore walks the list;
     * setCheckSub resets it to 0.
     */
    private int purchaseType;
    /**
     * Set true once a checked purchase is found active; setCheckSub clears it on entry.
     */
    private boolean isPurchase=false;
    @Override
    public void setUpdatePurchase(SubUpdateInfo info, String productid) {
        compositeDisposable.add(subService.getSubApi().update_check(info).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SubSucessInfo>() {
                    @Override
                    public void accept(SubSucessInfo sucessInfo) throws Exception {
                        // Active means the expiry time is strictly later than the server time, so
                        // equal values count as expired; both values come from the same response,
                        // so the device clock plays no part.
                        if (sucessInfo.getCode() == 200) {
                            if (sucessInfo.getData().getExpiry_time()>sucessInfo.getData().getServer_time()){
                                PreferenceManager.getInstance().setSubPurchase(true);
                                BooMojiApplication.getLocalData().setBoolean(LocalData.ACTIVITY_SUB, true);
                                SubChangeEvent subChangeEvent=new SubChangeEvent();
                                // The setAvatarPath flag carries the new subscription state to
                                // EventBus subscribers.
                                subChangeEvent.setAvatarPath(true);
                                EventBus.getDefault().post(subChangeEvent);

                                view.showSubSubcessUsbid(true,productid);

                            }else {
                                PreferenceManager.getInstance().setSubPurchase(false);
                                BooMojiApplication.getLocalData().setBoolean(LocalData.ACTIVITY_SUB, false);
                                SubChangeEvent subChangeEvent=new SubChangeEvent();
                                subChangeEvent.setAvatarPath(false);
                                EventBus.getDefault().post(subChangeEvent);
                                view.showSubSubcessUsbid(false,productid);

                            }
                        }
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable tobe) {
                    }
                }));
    }

    @Override
    public void setCheckSub( List<SubSkuBean> checkSub, int type) {
        purchaseType=0;
        isPurchase=false;
        SubUpdateInfo info=new SubUpdateInfo();
        SubUpdateInfo.DataBean dataBean=new SubUpdateInfo.DataBean();
        // An empty list sends nothing and reports nothing to the View.
        if (checkSub.size()>0){
            if (isPurchase){
                return;
            }
                SubSkuBean subSkuBean = checkSub.get(type);
                dataBean.setPackage_name("com.telmetia.boomoji");
                dataBean.setSku(subSkuBean.getmSku());
                dataBean.setToken(subSkuBean.getmPurchaseToken());
                info.setData(dataBean);
                checkPuschase(info,checkSub,type);
        }
    }

    /**
     * Sends one purchase check. On an active result it stops and reports restore success;
     * otherwise it moves on by calling setCheckSub with the next index from the main-thread
     * callback, so the checks chain asynchronously rather than nesting on the stack. For example,
     * with three purchases where only index 1 is active, index 0 and then index 1 are checked, and
     * index 2 is never sent.
     */
    private void checkPuschase(SubUpdateInfo info, List<SubSkuBean> checkSub, int type) {
        compositeDisposable.add(subService.getSubApi().update_check(info).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SubSucessInfo>() {
                    @Override
                    public void accept(SubSucessInfo sucessInfo) throws Exception {
                        // A code other than 200 ends the chain silently, leaving the remaining
                        // purchases unchecked.
                        if (sucessInfo.getCode() == 200) {
                            Log.d("BillingUpdatesListener",
                                    "是否过期="+(sucessInfo.getData().getExpiry_time()>sucessInfo.getData().getServer_time()));
                            if (sucessInfo.getData().getExpiry_time()>sucessInfo.getData().getServer_time()){
                                isPurchase=true;
                                PreferenceManager.getInstance().setSubPurchase(true);
                                BooMojiApplication.getLocalData().setBoolean(LocalData.ACTIVITY_SUB, true);
                                SubChangeEvent subChangeEvent=new SubChangeEvent();
                                subChangeEvent.setAvatarPath(true);
                                EventBus.getDefault().post(subChangeEvent);
                                view.showSubToast(BooMojiApplication.getAppContext().getResources().getString(R.string.s_restore_success));

                            }else {
                                // type+1 equal to size means type is the last index, for example
                                // size 3 with type 2; only then is expiry stored and shown.
                                if (checkSub.size()==type+1){
                                    PreferenceManager.getInstance().setSubPurchase(false);
                                    BooMojiApplication.getLocalData().setBoolean(LocalData.ACTIVITY_SUB, false);
                                    SubChangeEvent subChangeEvent=new SubChangeEvent();
                                    subChangeEvent.setAvatarPath(false);
                                    EventBus.getDefault().post(subChangeEvent);
                                    view.showSubToast(BooMojiApplication.getAppContext().getResources().getString(R.string.s_sub_expired_title));
                                }else {
                                    // Advances to the next index, so a list of size 3 checked from
                                    // 0 continues with 1 and then 2.
                                    purchaseType=type;
                                    purchaseType=purchaseType +1;
                                    setCheckSub(checkSub,purchaseType);

                                }

                            }

                        }
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable tobe) {
                        // An error also ends the chain: the remaining purchases are not checked
                        // and the View hears nothing.
                        tobe.printStackTrace();
                    }
                }));
    }

    @Override
    protected void checkBuySub( String sku,String token, final String buySku) {
        SubUpdateInfo info=new SubUpdateInfo();
        SubUpdateInfo.DataBean dataBean=new SubUpdateInfo.DataBean();
        dataBean.setPackage_name("com.telmetia.boomoji");
        dataBean.setSku(sku);
        dataBean.setToken(token);
        info.setData(dataBean);
        compositeDisposable.add(subService.getSubApi().update_check(info).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SubSucessInfo>() {
                    @Override
                    public void accept(SubSucessInfo sucessInfo) throws Exception {
                        if (sucessInfo.getCode() == 200) {
                            if (sucessInfo.getData().getExpiry_time()>sucessInfo.getData().getServer_time()){
                                view.checkBuySubResult(buySku,true);
                            }else {
                                view.checkBuySubResult(buySku,false);
                            }

                        }
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable tobe) {
                    }
                }));
    }


    @Override
    public void onstop() {

        // clear disposes every pending request but leaves the container usable, so the presenter
        // can issue new requests after onstop.
        compositeDisposable.clear();

    }

    @Override
    public void updateFcmToken() {
        LOGUtil.e("updateFcmToken:== "+ !TextUtil.isNull(FirebaseInstanceId.getInstance().getToken()));

        // Returns early when Firebase has no token yet, so nothing is uploaded; the token is read
        // again below after this check.
        if (TextUtil.isNull(FirebaseInstanceId.getInstance().getToken())) return;
        FcmInfo fcmInfo=new FcmInfo();
        String token=FirebaseInstanceId.getInstance().getToken();
        // The country comes from the default Locale, for example US for en_US.
        String currentCountry= Locale.getDefault().getCountry();
        fcmInfo.setCountry(currentCountry);
        fcmInfo.setFcm_token(token);
        // Only the token's length is logged, not its value.
        LOGUtil.e("updateFcmToken:当前token== "+ (token != null ? token.length() : 0));
        LOGUtil.e("updateFcmToken:当前国家== "+currentCountry);
        // Success and failure are only logged; there is no retry and the View is not told.
        compositeDisposable.add(subService.getSubApi().updatFcm(fcmInfo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FcmSucessInfo>() {
                    @Override
                    public void accept(FcmSucessInfo sucessInfo) throws Exception {
                        LOGUtil.e("updateFcmToken:token上传成功");

                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable tobe) {
                        LOGUtil.e("updateFcmToken:token上传失败");

                    }
                }));

    }
    /**
     * Maps an ISO-8601 free-trial period to a number of days: P1D to P6D give 1 to 6, P1W gives 7,
     * and any other value, such as P2W or P1M, gives 0. A null argument throws
     * NullPointerException because equals is called on it.
     */
    public int getFreeDayTrial(String freeTrialPeriod) {
        if (freeTrialPeriod.equals("P1D")){
            return 1;
        }else if (freeTrialPeriod.equals("P2D")){
            return 2;
        }else if (freeTrialPeriod.equals("P3D")){
            return 3;
        }else if (freeTrialPeriod.equals("P4D")){
            return 4;
        }else if (freeTrialPeriod.equals("P5D")){
            return 5;

        }else if (freeTrialPeriod.equals("P6D")){
            return 6;

        }else if (freeTrialPeriod.equals("P1W")){
            return 7;

        } else {
            return 0;
        }

    }


    /**
     * Creates its own SubService and disposable container; the view is held for the presenter's
     * whole lifetime.
     */
    public SubcriptPresent(SubcriptContract.View view) {
        this.view = view;
        subService =new SubService();
        compositeDisposable =new CompositeDisposable();
    }
}
