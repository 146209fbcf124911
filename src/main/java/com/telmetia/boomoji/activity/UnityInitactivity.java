package com.telmetia.boomoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.home.GenderActivity;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.home.tools.UserInfoPresenter;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.unity.unitysticker;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import java.io.File;

/**
 * Starts Unity for the signed-in user, then opens the home screen with the extras it was given
 * ("boo_open_boomoji", the sign-up marker). The one Unity player of the app is created here and
 * shown while it starts; unityclass, which every later screen reaches through getMunityclass, is
 * made with it and told the user's folders, the resource server and the app version. Meanwhile
 * the user's data is brought up to date (UserInfoPresenter, whose view is the Application): the
 * campaign, greetings, avatar features and store, his purchases and his saved BooMoji. A user
 * without a saved BooMoji gets the gender picker over the home screen, to create one.
 */
public class UnityInitactivity extends BaseActivityLogin {

    /**
     * unityclass.setStartUnity wakes the player after this delay; the home screen opens after that.
     */
    private static final long UNITY_START_DELAY = 2000;
    private static final int GO_HOME = 1;

    private MyUnityPlayer mUnityPlayer;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GO_HOME) {
                goHome();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unity_init);
        setSwipeBackEnable(false);
        RelativeLayout unityLayout = (RelativeLayout) findViewById(R.id.rl_unity_init);

        mUnityPlayer = MyUnityPlayer.getInstance(this);
        ViewGroup parent = (ViewGroup) mUnityPlayer.getParent();
        if (parent != null) {
            parent.removeView(mUnityPlayer);
        }
        unityLayout.addView(mUnityPlayer, 0);

        unityclass unity = new unityclass(this, mUnityPlayer);
        String booId = PreferenceManager.getInstance().getRegisterBooId();
        unity.SetBaseUrl(Constant.UnityBaseURL);
        unity.SetAppCurrentVersion(PreferenceManager.getInstance().getAppVersionName());
        unity.SetCurrentUserInfoFolder(BundlePathManager.userInfoPath + booId);
        String userInfoPath = new BundlePathManager().getuserInfoPathNew();
        if (new File(userInfoPath).exists()) {
            unitysticker.getInstance().SetMeJson(userInfoPath);
        }
        unity.setStartUnity();
        UserInfoPresenter.newInstance(BooMojiApplication.getInstance()).getActivityInfo();
        mHandler.sendEmptyMessageDelayed(GO_HOME, UNITY_START_DELAY);
    }

    private void goHome() {
        Intent home = new Intent(this, HomeActivity.class);
        if (getIntent().getExtras() != null) {
            home.putExtras(getIntent().getExtras());
        }
        if (new File(new BundlePathManager().getuserInfoPathNew()).exists()) {
            startActivity(home);
        } else {
            Intent gender = new Intent(this, GenderActivity.class);
            gender.putExtra("is_register", true);
            startActivities(new Intent[]{home, gender});
        }
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeMessages(GO_HOME);
        super.onDestroy();
    }
}
