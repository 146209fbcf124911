/*
 * Butter Knife binding for one cell of the lens bar. The constructor looks up eight views by id
 * under the cell's root and stores them in the holder. unbind nulls the same eight fields and then
 * the target. Any field added to the constructor needs a matching line in unbind.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds a lens cell's icon and its overlays (new, lock, download, error, selected, loading,
 * crush) from item_bottom_lens_menu.
 */
public class BottomLensMenuAdapter$ViewHolder_ViewBinding<T extends BottomLensMenuAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BottomLensMenuAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // sdvMenu and sdverror are cast to SimpleDraweeView and sdvloading to LensLoadingControl; the
    // rest are plain ImageViews. The cast is checked, so changing a view's type in the layout
    // throws here and not later when the view is used.
    target.sdvMenu = Utils.findRequiredViewAsType(source, R.id.sdv_menu, "field 'sdvMenu'", SimpleDraweeView.class);
    target.sdvnew = Utils.findRequiredViewAsType(source, R.id.sdv_new, "field 'sdvnew'", ImageView.class);
    target.sdvlock = Utils.findRequiredViewAsType(source, R.id.sdv_lock, "field 'sdvlock'", ImageView.class);
    target.sdvdownload = Utils.findRequiredViewAsType(source, R.id.sdv_download, "field 'sdvdownload'", ImageView.class);
    target.sdverror = Utils.findRequiredViewAsType(source, R.id.sdv_error, "field 'sdverror'", SimpleDraweeView.class);
    target.sdvsel = Utils.findRequiredViewAsType(source, R.id.sdv_sel, "field 'sdvsel'", ImageView.class);
    target.sdvloading = Utils.findRequiredViewAsType(source, R.id.sdv_loading, "field 'sdvloading'", LensLoadingControl.class);
    target.sdvcrushloaded = Utils.findRequiredViewAsType(source, R.id.sdv_crush_loaded, "field 'sdvcrushloaded'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binding can be cleared only once; this check makes a second unbind fail loudly instead of
    // passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sdvMenu = null;
    target.sdvnew = null;
    target.sdvlock = null;
    target.sdvdownload = null;
    target.sdverror = null;
    target.sdvsel = null;
    target.sdvloading = null;
    target.sdvcrushloaded = null;

    this.target = null;
  }
}
