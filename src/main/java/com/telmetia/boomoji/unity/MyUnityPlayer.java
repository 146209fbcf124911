package com.telmetia.boomoji.unity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.unity3d.player.UnityPlayer;

/*
 * 重写 UnityPlayer 的 kill() 方法，使其不执行任何操作
 */

public class MyUnityPlayer extends UnityPlayer {

    /**
     * The one player every Unity screen shares; a screen moves it into its own layout.
     */
    private static MyUnityPlayer sInstance;
    private View mLoadingView;
    private String mLoadingSceneName;

    /**
     * Created with the context of the first caller.
     */
    public static synchronized MyUnityPlayer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MyUnityPlayer(context);
        }
        return sInstance;
    }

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

    /**
     * Covers the player with a spinner while sceneName loads. cover hides the previous scene behind
     * an opaque background; otherwise it stays visible under a dim layer. A second call replaces
     * the first view. BooMojiUnityPlus.loadSceneAssetsComplete takes it away.
     */
    public void addLoadingView(boolean cover, String sceneName) {
        dropLoadingView();
        FrameLayout loading = new FrameLayout(getContext());
        loading.setBackgroundColor(cover ? Color.rgb(0x2A, 0x2A, 0x3A) : Color.argb(0x66, 0, 0, 0));
        loading.setClickable(true);
        ProgressBar progressBar = new ProgressBar(getContext());
        loading.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(loading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mLoadingView = loading;
        mLoadingSceneName = sceneName;
    }

    /**
     * Only the scene the loading view waits for takes it away: when "Home" is requested and "MyHome"
     * right after, Home's completion leaves MyHome's loading view in place.
     */
    public void removeLoadingView(String sceneName) {
        if (mLoadingView != null && mLoadingSceneName != null && mLoadingSceneName.equals(sceneName)) {
            dropLoadingView();
        }
    }

    private void dropLoadingView() {
        if (mLoadingView != null) {
            removeView(mLoadingView);
            mLoadingView = null;
            mLoadingSceneName = null;
        }
    }
}
