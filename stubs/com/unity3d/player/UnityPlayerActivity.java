// Stand-in for com.unity3d.player.UnityPlayerActivity (ships with a Unity export, not had): a plain Activity; the
// app's subclass makes and shows its own UnityPlayer.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
