/*
 * Turns incoming Firebase pushes into system notifications through NotificationUtils, always
 * titled with the app string s_boomoji and showing the push body. Two paths lead there:
 * onMessageReceived uses the parsed RemoteMessage, and handleIntent scans the raw intent extras
 * for the "gcm.notification.body" key. The remaining callbacks call the base class and only log.
 */
package com.telmetia.boomoji.Management.FcmManage;

import android.content.Intent;

import com.telmetia.boomoji.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.orhanobut.logger.Logger;

import java.util.Set;

/**
 * Description: Firebase Messaging Service
 */

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        remoteMessage.getNotification().getTitle();
        // Only the body reaches the notification; the message's own title is replaced by the fixed
        // s_boomoji string.
        String body = remoteMessage.getNotification().getBody();
        NotificationUtils notificationUtils = new NotificationUtils(this);
        // NotificationUtils always posts under NOTIFYCODE, so each new push replaces the one
        // already shown instead of stacking.
        notificationUtils.sendNotification(getResources().getString(R.string.s_boomoji), body);
        Logger.e("IM_From: " + remoteMessage.getFrom());
        // The data payload is only logged; nothing in it affects the notification.
        if (remoteMessage.getData().size() > 0) {
            Logger.e("IM_Message data payload: " + remoteMessage.getData());
        }
        if (remoteMessage.getNotification() != null) {
            Logger.e("IM_Message notification payload: " + remoteMessage.getNotification());
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        Logger.e("IM_Short lived task is onDeletedMessages.");
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
        Logger.e("IM_Short lived task is onMessageSent.");

    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
        Logger.e("IM_Short lived task is onSendError.");

    }


    @Override
    public void handleIntent(Intent intent) {
        // Every extra key is visited and its value logged, so the log shows the whole raw push.
        Set<String> keys = intent.getExtras().keySet();
        for (String key : keys) {
            try {
                // A key whose value is null makes toString throw; the catch below logs it and the
                // loop moves on to the next key.
                Logger.e("IM_MyFirebaseMessagingService" + " handleIntent" + " --------" + key + "------- value  -------  " + intent.getExtras().get(key).toString());
                // Only this key produces a notification; for example, a push with a body "Hi"
                // shows "Hi" under the s_boomoji title.
                if (key.equals("gcm.notification.body")) {
                    String body = intent.getExtras().get(key).toString();
                    NotificationUtils notificationUtils = new NotificationUtils(this);
                    notificationUtils.sendNotification(getResources().getString(R.string.s_boomoji), body);
                }
            } catch (Exception e) {
                // Catching per key keeps one bad extra from stopping the rest of the keys from
                // being processed.
                Logger.e("uniqbadge", "zzm" + " Custom_FirebaseMessagingService" + e.getMessage());
            }
        }
    }
}
