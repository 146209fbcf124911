/*
 * Runs Unity as the full content view of the window. onCreate creates a UnityPlayer, makes it the
 * content and the focused view, stores the scene name extra on BooMojiUnityPlus and sends the
 * scene message. A button with a touch listener is also built.
 */
package com.telmetia.boomoji.Activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class UnityTestActivity extends UnityPlayerActivity {
    private Button bn;
    private UnityPlayer mUnityPlayer;
    private String mSencename="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // RGBX_8888 gives the window a 32-bit surface format with no alpha channel.
        getWindow().setFormat(PixelFormat.RGBX_8888);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        Intent intent=getIntent();

        mSencename = intent.getStringExtra("sencename");
        // The scene name is stored on the shared instance before the scene message below is sent.
        BooMojiUnityPlus.getInstance().setSenceName(mSencename);
        UnityPlayer.UnitySendMessage("home","toSceneWithName","");
        initUnity();


        bn = new Button(UnityTestActivity.this);
        bn.setText("点击");
        bn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Every action falls to default and returns false, so the listener consumes no
                // touch and the button's own handling still runs.
                switch (motionEvent.getAction()){
                    default:
                        return false;
                }

            }
        });
    }
    private void initUnity(){
    }
}
