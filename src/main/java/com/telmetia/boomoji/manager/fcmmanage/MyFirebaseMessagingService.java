/*
 * Receives Firebase push messages and acts on them only while the app is not marked as foreground.
 * A notification body plays a tone if notifications are enabled and posts a system notification
 * through NotificationUtils. A "data" entry has its JSON "type" saved under Constant.PUSHTYPE in
 * local data. onMessageReceived passes the message to handleIntent before any logging, and the
 * other callbacks only defer to the base class and log.
 */
package com.telmetia.boomoji.manager.fcmmanage;

import android.content.Intent;
import android.os.Bundle;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.user.utils.WopConstant;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * The served SDK's own intent dispatch is final, so each push it hands here goes on to
     * handleIntent, which posts the notification.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // RemoteMessage.toIntent copies the payload keys, such as "gcm.notification.body", into
        // the intent extras that handleIntent walks.
        handleIntent(remoteMessage.toIntent());
        Logger.e("IM_From: " + remoteMessage.getFrom());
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
    public void onMessageSent(String msgId) {
        super.onMessageSent(msgId);
        Logger.e("IM_Short lived task is onMessageSent.");
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        super.onSendError(msgId, exception);
        Logger.e("IM_Short lived task is onSendError.");
    }

    /**
     * Takes every push that onMessageReceived hands on. Nothing happens at all while
     * WopConstant.isForeground is true.
     */
    public void handleIntent(Intent intent) {
        if (!WopConstant.isForeground) {
            Bundle bundle = intent.getExtras();
            // Each key has its own try, so a bad entry is logged and the loop goes on to the next
            // key.
            for (String key : bundle.keySet()) {
                try {
                    // A key whose value is null makes toString throw here, before either branch,
                    // so that key is skipped through the catch.
                    Logger.e( "IM_MyFirebaseMessagingService handleIntent --------" + key + "------- value" + "  -------  " + intent.getExtras().get(key).toString());
                    if (key.equals("gcm.notification.body")) {
                        if (DevUtil.isNotificationEnabled(BooMojiApplication.getAppContext())){
                            // MySoundPool.playTone ends this process about one second later, so
                            // work started after it may be cut off.
                            MySoundPool.playTone(BooMojiApplication.getAppContext());
                        }
                        String message = intent.getExtras().get(key).toString();
                        NotificationUtils notificationUtils = new NotificationUtils(this);
                        // NotificationUtils posts under one fixed id, so each pushed body replaces
                        // the notification shown before it.
                        notificationUtils.sendNotification(getResources().getString(R.string.s_boomoji), message);
                    }
                    if (key.equals("data")){
                        String jsData = intent.getExtras().get(key).toString();
                        LogUtil.e("IM_ push data:" + jsData);
                        // The value must be JSON text with a "type" string, e.g. {"type":"x"}
                        // stores "x"; anything else throws JSONException, which is caught, and
                        // nothing is stored.
                        JSONObject jsonObject = new JSONObject(jsData);
                        String type =  jsonObject.getString("type");
                        LogUtil.e("IM_ push type:" + type);
                        // Each push overwrites the stored value, so only the latest type is kept.
                        BooMojiApplication.getLocalData().setString(Constant.PUSHTYPE,type);

                    }
                } catch (Exception e) {
                    Logger.e("uniqbadge", "xyz Custom_FirebaseMessagingService" + e.getMessage());
                }
            }

        }
    }
}
