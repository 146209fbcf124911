package com.telmetia.boomoji.Unity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.unity3d.player.UnityPlayer;

/*
 * 重写 UnityPlayer 的 kill() 方法，使其不执行任何操作
 */

public class MyUnityPlayer extends UnityPlayer {

    public MyUnityPlayer(Context context)
    {
        super(context);
    }

    /**
     * The activity argument is not used. Only contextWrapper reaches UnityPlayer.
     */
    public MyUnityPlayer(ContextWrapper contextWrapper, Activity activity)
    {
        super(contextWrapper);
    }

    /**
     * Left empty, so nothing runs when UnityPlayer calls kill().
     */
    @Override
    protected void kill() {

    }
}
