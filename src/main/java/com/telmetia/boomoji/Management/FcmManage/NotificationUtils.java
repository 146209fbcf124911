/*
 * Builds and posts the app's single notification, which opens SplashActivity as a
 * launcher-category intent when tapped. sendNotification chooses the path by SDK level: on Android
 * 8.0 (API 26) and above it first makes sure the channel "channel_1" exists and then builds with
 * Notification.Builder bound to that channel; below that it uses NotificationCompat.Builder with
 * no channel. The NotificationManager is fetched once and cached per instance. Every post uses the
 * same id, NOTIFYCODE, so a new notification replaces the one on screen.
 */
package com.telmetia.boomoji.Management.FcmManage;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.telmetia.boomoji.Activity.SplashActivity;
import com.telmetia.boomoji.R;

/**
 * Description: Notify tool
 */


public class NotificationUtils extends ContextWrapper {

    // custom NotificationID
    public static final int NOTIFYCODE = 1000;
    //Set the notification channel id
    public static final String id = "channel_1";
    // Set the notification channel cname
    public static final String name = "channel_name_1";
    /**
     * Stays null until getManager first runs; after that, each call on this instance reuses it.
     */
    private NotificationManager manager;

    public NotificationUtils(Context base) {
        super(base);
    }

    /**
     * 创建通知渠道
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        // This runs on every send. Android accepts a repeated create with the same id, but once
        // the channel exists it keeps the user's importance setting, so changing IMPORTANCE_HIGH
        // here does not affect devices where the channel was already created.
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        channel.enableLights(true);
        channel.setLightColor(Color.GREEN);
        getManager().createNotificationChannel(channel);
    }

    /**
     * Lazy lookup, so building a NotificationUtils does not touch the system service until
     * something is actually shown or a channel is created.
     */
    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    // 限制条件  在Android 26 及以上
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getChannelNotification(String title, String content) {
        Intent intent = new Intent(this, SplashActivity.class);
        String action = "android.intent.category.LAUNCHER";
        intent.addCategory(action);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one PendingIntent
        // slot, which is updated in place rather than a new one being added for each notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The channel id must match the one passed to createNotificationChannel; on API 26+ a
        // notification posted to a channel that does not exist is not shown.
        return new Notification.Builder(getApplicationContext(), id)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker("")
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.notify))
                .setSmallIcon(R.drawable.notify)
                .setWhen(System.currentTimeMillis())//Notification occurrence time
                .setAutoCancel(true)//Dismiss the notification when it is clicked
                .setContentIntent(pendingIntent)//Set this notification to start other components after being clicked
                .setAutoCancel(true);

    }

    /**
     * Pre-26 path: there are no channels, and the builder is made without an id, so it works on
     * older devices.
     */
    public NotificationCompat.Builder getNotification_25(String title, String content) {
        Intent intent = new Intent(this, SplashActivity.class);
        String action = "android.intent.category.LAUNCHER";
        intent.addCategory(action);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentText(content)
                .setTicker("")
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.notify))
                .setSmallIcon(R.drawable.notify)
                .setWhen(System.currentTimeMillis())//Notification occurrence time
                .setAutoCancel(true)//Dismiss the notification when it is clicked
                .setContentIntent(pendingIntent)//Set this notification to start other components after being clicked
                .setAutoCancel(true);

    }

    /**
     * Both branches post with NOTIFYCODE, so the latest call wins whichever SDK level the device
     * has.
     */
    public void sendNotification(String title, String content) {
        //If sdk is android 26 or above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created before building and notifying because the API 26+
            // notification is tied to channel id "channel_1".
            createNotificationChannel();
            Notification notification = getChannelNotification(title, content).build();
            getManager().notify(NOTIFYCODE, notification);
        } else {
            Notification notification = getNotification_25(title, content).build();
            getManager().notify(NOTIFYCODE, notification);
        }
    }
}
