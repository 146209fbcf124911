/*
 * Butter Knife binding for the lens camera screen. The constructor finds three views in source by
 * id and assigns them to the activity's fields. unbind clears the same fields and the target, so a
 * second call throws.
 */
package com.telmetia.boomoji.discover.arcamera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

/**
 * Binds the lens camera's three containers: the Unity view's, the controls' and the mask.
 */
public class ArCameraActivity_ViewBinding<T extends ArCameraActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ArCameraActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in the message, so a layout mismatch fails here at bind time.
    target.cameraEffect = Utils.findRequiredViewAsType(source, R.id.camera_effect, "field 'cameraEffect'", FrameLayout.class);
    target.rlUnityCamera = Utils.findRequiredViewAsType(source, R.id.rl_unity_camera, "field 'rlUnityCamera'", RelativeLayout.class);
    target.rlBgViews = Utils.findRequiredViewAsType(source, R.id.rl_bg_views, "field 'rlBgViews'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cameraEffect = null;
    target.rlUnityCamera = null;
    target.rlBgViews = null;

    this.target = null;
  }
}
