/*
 * Finds the four overlay and image views of a sticker cell by id inside the cell's root view and
 * stores them in the holder's fields, then sets those fields back to null on unbind so the holder
 * no longer points at the views.
 */
package com.telmetia.boomoji.Profile.doublestickers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class DoubleStickerItemViewBinder$ViewHolder_ViewBinding<T extends DoubleStickerItemViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DoubleStickerItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if source has no view with that id or the view is of another
    // class; the quoted field name is only used in that error message.
    target.sdvImage = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'sdvImage'", AppCompatImageView.class);
    target.lockViewRl = Utils.findRequiredViewAsType(source, R.id.lock_view_rl, "field 'lockViewRl'", RelativeLayout.class);
    target.lockImage = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'lockImage'", AppCompatImageView.class);
    target.crushImage = Utils.findRequiredViewAsType(source, R.id.iv_crush_icon, "field 'crushImage'", AppCompatImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.sdvImage = null;
    target.lockViewRl = null;
    target.lockImage = null;
    target.crushImage = null;

    // Nulling target is what makes the check above catch repeated unbinds.
    this.target = null;
  }
}
