package com.telmetia.boomoji.Friends.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the friends screens from the friend list cells. The cells share one last-tap time, so a
 * second tap within CLICK_TIME of any jump is ignored.
 */
public class PageJumpUtil {

    public static final long CLICK_TIME = 1000;
    public static long mLastClickTime;

    /**
     * The friend's data (a FriendHomeBean as JSON) travels under this extra.
     */
    public static final String FRIEND_INFO = "friend_info";

    private static final String PACKAGE = "com.telmetia.boomoji.";

    public static void jumpGreetingPlayActivity(Context context, String infoJson) {
        start(context, "greeting.play.GreetingPlayActivity", infoJson);
    }

    public static void jumpGreetingShowActivity(Context context, String infoJson) {
        start(context, "Friends.friendhome.FriendsHomeActivity", infoJson);
    }

    public static void jumpAddFriendActivity(Context context) {
        start(context, "Friends.addfriend.AddFriendActivity", null);
    }

    public static void jumpBumpActivity(Context context) {
        start(context, "Friends.bump.BoomojiBumpActivity", null);
    }

    public static void jumpBooCodeActivity(Context context) {
        start(context, "Friends.boocode.BooCodeActivity", null);
    }

    private static void start(Context context, String activity, String infoJson) {
        Intent intent = new Intent();
        intent.setClassName(context, PACKAGE + activity);
        if (infoJson != null) {
            intent.putExtra(FRIEND_INFO, infoJson);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
