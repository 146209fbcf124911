/*
 * Looks up the four splash views of SplashActivity in source by id and stores them in the
 * activity's fields. unbind clears those fields and the held target. It must be built after the
 * layout is inflated, and unbind may run only once.
 */
package com.telmetia.boomoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

/**
 * Binds the splash screen's views (SplashActivity's @BindView fields) by id.
 */
public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SplashActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or its view is not of the
        // given class. The quoted field name goes into that error message.
        target.splashIv = Utils.findRequiredViewAsType(source, R.id.splash_iv, "field 'splashIv'", ImageView.class);
        target.relSplash = Utils.findRequiredViewAsType(source, R.id.rel_splash, "field 'relSplash'", RelativeLayout.class);
        target.text_splash = Utils.findRequiredViewAsType(source, R.id.text_splash, "field 'text_splash'", TextView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.splashIv = null;
        target.relSplash = null;
        target.text_splash = null;
        target.relativeLayout = null;

        this.target = null;
    }
}
