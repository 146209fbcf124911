package com.telmetia.boomoji.Friends.util;

import com.lzy.okgo.request.BaseRequest;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.event.BooFamilyEvent;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtilsInterface;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendsUtil {

    /**
     * Seconds between two reloads of the friends while the app is in the foreground.
     */
    private static final long FRIENDS_REFRESH_SECONDS = 30;

    /**
     * The friend service's record of the user's friendship with one friend.
     */
    private static final String INVITE_UPDATE_URL = "https://friend-api.example/friend/v1/invite/update";

    /**
     * The running friends timer, null when none runs. BooMojiApplication disposes it and sets it
     * to null when the app goes to the background.
     */
    public static Disposable disposableFriendsTimer;

    /**
     * Starts the friends timer: a reload at once, then one every FRIENDS_REFRESH_SECONDS. While a
     * timer runs, a second call starts no other.
     */
    public void addBooFamily() {
        synchronized (FriendsUtil.class) {
            if (disposableFriendsTimer != null && !disposableFriendsTimer.isDisposed()) {
                return;
            }
            LOGUtils.LOGE("IMBoo ----- friends timer start");
            disposableFriendsTimer = Observable.interval(0, FRIENDS_REFRESH_SECONDS, TimeUnit.SECONDS, Schedulers.computation())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long tick) throws Exception {
                            EventBus.getDefault().post(new BooFamilyEvent());
                        }
                    });
        }
    }

    /**
     * Uploads the user's friendship record with booid as changed: whether the friend's avatar
     * changed since the user last saw it (false once he has). Sent with the user's token; the
     * answer is only logged.
     */
    public void uploadBooFriendInvite(String booid, boolean isJsonChange) {
        JSONObject body = new JSONObject();
        try {
            body.put("booid", booid).put("is_json_change", isJsonChange ? 1 : 0);
        } catch (JSONException e) {
            return;
        }
        String token = "Bearer " + PreferenceManager.getInstance().getAccessToken();
        new MyHttpUtils(BooMojiApplication.getAppContext()).postJsonWithTokenUtils(INVITE_UPDATE_URL, body, token,
                new MyHttpUtilsInterface() {
                    @Override
                    public void onStart(BaseRequest request) {
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LOGUtils.LOGE("uploadBooFriendInvite " + booid + ": " + s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        LOGUtils.LOGE("uploadBooFriendInvite " + booid + " failed: " + e);
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                    }
                });
    }
}
