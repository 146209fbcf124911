/*
 * Checks how MyFirebaseMessagingService turns a push into a notification and how a tap on it opens
 * SplashActivity. The first test follows the whole path: the broadcast Play services would send,
 * the recorded service start, the posted notification, its content intent,
 * NotificationBroardcastReciver and the activity it starts, plus Umeng events read back from the
 * log. The second calls onMessageReceived directly to check that nothing is posted while
 * WopConstant.isForeground is true and that data without a type still posts. isForeground is
 * static, so tearDown resets it.
 */
package com.telmetia.boomoji.manager.fcmmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.telmetia.boomoji.activity.SplashActivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.user.utils.WopConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * isForeground is a static flag that would otherwise carry into later tests.
     */
    @After
    public void tearDown() {
        WopConstant.isForeground = false;
    }

    @Test
    public void aPushWithDataPostsTheNotificationAndItsTapOpensSplash() throws InterruptedException {
        // as Play services delivers a (high-priority) push: a broadcast to the app's package, which
        // Firebase's receiver hands to the app's messaging service; the host starts that service
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtras(push("Ann sent you a greeting", "{\"type\":\"greeting\"}")));
        // Running the main looper lets the broadcast reach Firebase's receiver, which asks for the
        // app's messaging service to be started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        // Started services are read in order; those for other packages are skipped until one aimed
        // at the app's package.
        while (!app.getPackageName().equals(start.getPackage())) {
            start = shadowOf(app).getNextStartedService(); // past the Application's advertising id lookups
        }
        assertEquals(MyFirebaseMessagingService.class.getName(), start.getComponent().getClassName());
        // The shadow only records the start, so the service is built and started here with the
        // recorded intent.
        Robolectric.buildService(MyFirebaseMessagingService.class, start).create().startCommand(0, 1);
        // Polls up to 200 times at 25 ms (about 5 s) until a notification under NOTIFYCODE is
        // posted.
        for (int i = 0; i < 200 && shadowOf(notifications).getNotification(NotificationUtils.NOTIFYCODE) == null; i++) {
            Thread.sleep(25); // the service handles the push on its own thread
        }

        Notification notification = shadowOf(notifications).getNotification(NotificationUtils.NOTIFYCODE);
        // The title is expected to be the app name and the text the push body, on channel
        // NotificationUtils.id.
        assertEquals("BooMoji", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ann sent you a greeting", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(NotificationUtils.id, notification.getChannelId());
        // The type field of the push data is saved to LocalData under PUSHTYPE.
        assertEquals("greeting", BooMojiApplication.getLocalData().getString(Constant.PUSHTYPE));

        // the tap's broadcast reaches NotificationBroardcastReciver, which opens Splash
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationBroardcastReciver.class.getName(), tap.getComponent().getClassName());
        // The receiver is called directly with that intent, as the shadow does not fire the
        // PendingIntent.
        new NotificationBroardcastReciver().onReceive(app, tap);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        // The activity is started from a receiver's context, not an activity, which Android only
        // allows with FLAG_ACTIVITY_NEW_TASK set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // Umeng counts the open as a notification open, not as an invite
        List<String> umeng = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            // The first word of each MobclickAgent log message is taken as the event name.
            umeng.add(item.msg.split(" ")[0]);
        }
        assertTrue(umeng.toString(), umeng.contains("push_notification_open"));
        assertFalse(umeng.toString(), umeng.contains("invite_friend_from"));
    }

    @Test
    public void inTheForegroundAPushPostsNothingAndBadDataIsSkipped() {
        // create() alone builds the service without a start command, so onMessageReceived can be
        // called directly.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        WopConstant.isForeground = true;
        service.onMessageReceived(new RemoteMessage(push("hello", "{\"type\":\"hwp\"}")));
        assertNull(shadowOf(notifications).getNotification(NotificationUtils.NOTIFYCODE));

        // data without a type is only logged; the notification is still posted
        WopConstant.isForeground = false;
        service.onMessageReceived(new RemoteMessage(push("hello", "{}")));
        assertEquals("hello", shadowOf(notifications).getNotification(NotificationUtils.NOTIFYCODE)
                .extras.getString(Notification.EXTRA_TEXT));
        // After a push whose data has no type, PUSHTYPE is expected to read as empty.
        assertEquals("", BooMojiApplication.getLocalData().getString(Constant.PUSHTYPE));
    }

    /**
     * The extras FCM delivers for a message with a notification body and a data payload.
     */
    private static Bundle push(String body, String data) {
        // "from" is the sender, "gcm.notification.body" the notification text and "data" the JSON
        // payload whose type the service reads.
        Bundle extras = new Bundle();
        extras.putString("from", "000000000000");
        extras.putString("gcm.notification.body", body);
        extras.putString("data", data);
        return extras;
    }
}
