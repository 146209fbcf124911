/*
 * Handles taps on notifications built by NotificationUtils: it opens SplashActivity as a launcher
 * entry and records an open event labelled by the tapped notification's text.
 */
package com.telmetia.boomoji.manager.fcmmanage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telmetia.boomoji.activity.SplashActivity;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.orhanobut.logger.Logger;

public class NotificationBroardcastReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent mainIntent = new Intent(context, SplashActivity.class);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK is needed because a receiver's context is not an Activity; RESET_TASK_IF_NEEDED
        // lets an existing task come forward as a launcher tap would.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(mainIntent);
        String content = intent.getStringExtra("content");
        // Content is null for notifications from getNotification_25, which adds no extras, so
        // below Android O no open event is recorded.
        if (null != content) {
            // e.g. "X sent you a greeting" records "message"; any other text records "hwp".
            if (content.contains("sent you a greeting")) {
                DipperStatisticsHelper.eventNotificationOpen("message");
            } else {
                DipperStatisticsHelper.eventNotificationOpen("hwp");
            }
        }

        Logger.d("notification reciver:title:" + intent.getStringExtra("title"));
        Logger.d("notification reciver:content:" + intent.getStringExtra("content"));
    }
}
