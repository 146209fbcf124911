/*
 * Backs the me screen: each method starts one network call on the io scheduler, delivers the
 * result on the Android main thread, and adds the subscription to a CompositeDisposable owned by
 * the presenter. A response with code 200 goes to the view, code 401 starts LogOutUtils.getAuth,
 * and any other code is ignored. Errors go to a BooException subclass instead of the success
 * consumer.
 */
package com.telmetia.boomoji.me;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.anony.bean.AnonyPointBean;
import com.telmetia.boomoji.Friends.anony.bean.SendSuccessInfo;
import com.telmetia.boomoji.Friends.service.FriendService;
import com.telmetia.boomoji.me.bean.NickNameBean;
import com.telmetia.boomoji.user.service.UserService;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.LogOutUtils;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MePresent extends MeContract.Presenter {

    private final MeContract.View view;
    /**
     * Collects the subscriptions from all three requests.
     */
    private CompositeDisposable compositeDisposable;
    private FriendService friendService;
    private UserService mUserService;

    /**
     * Each presenter instance creates its own FriendService and UserService.
     */
    public MePresent(MeContract.View view) {
        this.view = view;
        this.compositeDisposable = new CompositeDisposable();
        friendService = new FriendService();
        mUserService = new UserService();
    }

    @Override
    protected void getCrushPoint() {
        // The io scheduler keeps the request off the main thread, and observeOn moves accept onto
        // the main thread so it can update the view.
        compositeDisposable.add(friendService.getFriendApi().getBoomojiPoint()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AnonyPointBean>() {
                    @Override
                    public void accept(AnonyPointBean data) throws Exception {
                        LOGUtils.LOGE("#############获取匿名表白人数===" + JSON.toJSONString(data));
                        // Example: code 200 with a count of 3 calls showCrushPoint(3); a 401 skips
                        // the view and asks LogOutUtils for auth.
                        if (data.getCode() == 200) {
                            view.showCrushPoint(data.getData().getCount());
                        } else if (data.getCode() == 401) {
                            new LogOutUtils().getAuth();
                        }
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable throwable) {

                    }
                }));
    }

    @Override
    protected void clearCrushPoint() {
        // Same flow as getCrushPoint, but on success the view only gets clearScuss, with no count.
        compositeDisposable.add(friendService.getFriendApi().clearBoomojiPoint()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SendSuccessInfo>() {
                    @Override
                    public void accept(SendSuccessInfo data) throws Exception {
                        LOGUtils.LOGE("#############获取匿名表白人数===" + JSON.toJSONString(data));
                        if (data.getCode() == 200) {
                            view.clearScuss();
                        } else if (data.getCode() == 401) {
                            new LogOutUtils().getAuth();
                        }
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable throwable) {

                    }
                }));
    }

    @Override
    protected void setProfile(NickNameBean data, final String mNickName) {
        compositeDisposable.add(mUserService.getUserApi().setProfileNickName(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String data) throws Exception {
                        Log.e("addData", "load date  index * number == " + JSON.toJSONString(data));
                        // The nickname saved is the one passed in, not read from the response, and
                        // it is stored for any response that reaches this consumer.
                        PreferenceManager.getInstance().setRegisterNickName(mNickName);
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable throwable) {

                    }
                }));
    }


}
