/*
 * Builds and posts the app's single notification. On Android O and later, sendNotification creates
 * the channel and uses a channel-based Notification.Builder; below O it uses a NotificationCompat
 * builder. Both post under NOTIFYCODE, so a new notification replaces the last. A tap fires a
 * broadcast to NotificationBroardcastReciver, and only the O path attaches the title and content
 * extras that receiver reads.
 */
package com.telmetia.boomoji.manager.fcmmanage;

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

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.R;
import com.orhanobut.logger.Logger;

public class NotificationUtils extends ContextWrapper {

    /**
     * Channel id shared by createNotificationChannel and getChannelNotification; on O and later a
     * notification posted to a channel that was never created is not shown.
     */
    public static final String id = "channel_1";
    public static final String name = "channel_name_1";

    /**
     * Every notify call uses this id, so at most one of these notifications shows at a time.
     */
    public static final int NOTIFYCODE = 1000;

    /**
     * Cached by getManager; notificationManager below is a separate field used only by
     * cancelNotificaton.
     */
    private NotificationManager manager;
    protected NotificationManager notificationManager = null;

    public NotificationUtils(Context base) {
        super(base);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        // Creating a channel whose id already exists adds no second channel, so this can run
        // before every send; the importance set the first time is kept.
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        channel.enableLights(true);
        //设置指示灯颜色
        channel.setLightColor(Color.GREEN);

        getManager().createNotificationChannel(channel);
    }

    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getChannelNotification(String title, String content) {
        Intent broadcast_intent = new Intent(this, NotificationBroardcastReciver.class);
        broadcast_intent.putExtra("title",title);
        broadcast_intent.putExtra("content",content);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and swaps in the newest
        // extras, so a tap always carries the latest title and content.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, broadcast_intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Logger.d("notification reciver: build channel");
        return new Notification.Builder(getApplicationContext(), id)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker("")
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon))
                .setSmallIcon(R.mipmap.icon)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent).setAutoCancel(true);
    }
    public NotificationCompat.Builder getNotification_25(String title, String content) {
        Intent broadcast_intent = new Intent(this, NotificationBroardcastReciver.class);
        // This intent carries no title or content extras, so the receiver logs nulls and records
        // no open event.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, broadcast_intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Logger.d("notification reciver: build ");
        // This builder takes no channel id and is only reached below Android O, where channels do
        // not apply.
        return new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentText(content)
                .setTicker("")
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon))
                .setSmallIcon(R.mipmap.icon)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent).setAutoCancel(true);
    }

    public void sendNotification(String title, String content) {
        Notification notification ;

        // Channels exist from API 26; createNotificationChannel and getChannelNotification both
        // require it, so this check guards both calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            notification = getChannelNotification(title, content).build();
            getManager().notify(NOTIFYCODE, notification);
        } else {
            notification = getNotification_25(title, content).build();
            getManager().notify(NOTIFYCODE, notification);
        }

    }

    public void cancelNotificaton() {
        // Looks up the service again instead of using getManager's cache; cancelAll removes every
        // notification this app has posted, not only NOTIFYCODE.
        notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        LOGUtils.LOGE("清空通知栏通知");
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }
}
