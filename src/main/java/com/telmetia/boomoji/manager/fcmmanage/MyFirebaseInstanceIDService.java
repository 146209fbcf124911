package com.telmetia.boomoji.manager.fcmmanage;

import android.util.Log;

import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.viewutils.TextUtil;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.orhanobut.logger.Logger;

/**
 * Forwards every newly issued or refreshed token to the server through FcmToken.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "MyFirebaseInstanceIDSer";
    /**
     * Called if InstanceID token is updated. Note that this is called when the InstanceID token
     * is initially generated so this is where you would retrieve the token.
     */
    @Override
    public void onTokenRefresh() {

        Logger.e("IM_FCM token refreshed");

        Log.e(TAG, "onTokenRefresh: "+ DevUtil.getDeviceId(this) );

        // The upload is skipped while no access token is stored, because the request sends it as a
        // Bearer header.
        if (!TextUtil.isNull(PreferenceManager.getInstance().getAccessToken())) {
            FcmToken.getInstance().updateFcmToken(PreferenceManager.getInstance().getAccessToken(), this);
        }
    }
}
