/*
 * Reacts to Firebase issuing a new instance token by logging whether a token exists, then asking
 * FcmToken to upload it. The upload runs only when a user auth token is stored under
 * KEY_USE_TOKEN, and that stored value is passed on as the Bearer token.
 */
package com.telmetia.boomoji.Management.FcmManage;

import android.util.Log;

import com.telmetia.boomoji.Controller.BooMojiApplication;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.viewutils.TextUtil;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.orhanobut.logger.Logger;

/**
 * Description: Firebase instance ID Service
 */

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "MyFirebaseInstanceIDSer";

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Logger.e("IM_FCM token refreshed: " + !TextUtil.isNull(refreshedToken));
        String deviceId = DevUtil.getDeviceId(this);
        Log.e(TAG, "onTokenRefresh: " + deviceId);
        // With no stored auth token the refreshed token is not sent anywhere here; it is only
        // uploaded on a later call that finds KEY_USE_TOKEN set.
        if (TextUtil.isNull(BooMojiApplication.getLocalData().getString(LocalData.KEY_USE_TOKEN)))
            return;
        FcmToken.getInstance().updateFcmToken(BooMojiApplication.getLocalData().getString(LocalData.KEY_USE_TOKEN), this);
    }
}
