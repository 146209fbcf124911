/*
 * Declares a broadcast receiver for custom messages whose onReceive currently does nothing.
 */
package com.telmetia.boomoji.app.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 自定义消息广播类
 */
public class CustomNotificationReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
  }
}
