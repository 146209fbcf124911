/*
 * Hosts a Unity player inside a layout and opens a scene. onCreate creates the player and reads
 * the scene name and cloth extras. Each window focus change forwards focus to the player,
 * reattaches it, stores the scene name on the shared BooMojiUnityPlus instance and sends the scene
 * and cloth messages. Resume and pause go to the player, and destroying the activity ends the
 * whole process.
 */
package com.telmetia.boomoji.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;

public class UnityActivity extends Activity {

    private Context mContext;
    /**
     * Written on resume and pause but not read in this class.
     */
    private boolean ispause = false;
    private MyUnityPlayer mUnityPlayer = null;
    private String mSencename = "", cloth = "";
    private RelativeLayout rl_unity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unity);

        mContext = this;

        rl_unity = (RelativeLayout) findViewById(R.id.rl_unity);
        // The player the lifecycle calls below drive; it was never created.
        mUnityPlayer = new MyUnityPlayer(this);

        final Intent intent = getIntent();
        mSencename = intent.getStringExtra("sencename");
        cloth = intent.getStringExtra("cloth");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
        // Runs both when focus is gained and when it is lost, so the messages in initUnity are
        // sent again each time.
        initUnity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        ispause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        ispause = true;
        mUnityPlayer.pause();
    }

    private void initUnity() {
        // Clearing first keeps the player as the only child, however often this runs.
        rl_unity.removeAllViews();
        rl_unity.addView(mUnityPlayer);
        BooMojiUnityPlus.getInstance().setSenceName(mSencename);

        MyUnityPlayer.UnitySendMessage("home", "toSceneWithName", "");
        // A missing extra leaves cloth null, which is not equal to "", so the delayed message is
        // still sent; only an empty string skips it.
        if (!"".equals(cloth)) {
            // The Handler is created on the main thread, and the cloth message is posted 1000 ms
            // after the scene message.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyUnityPlayer.UnitySendMessage("Top bar", "SelectCloth", "");

                }
            }, 1000);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips Activity's default key handling, so no key
        // press is handled here.
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Kills the app's own process right after super.onDestroy, so nothing else in the app
        // keeps running once this activity is destroyed.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
