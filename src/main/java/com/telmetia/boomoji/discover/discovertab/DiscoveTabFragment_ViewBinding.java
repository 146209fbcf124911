/*
 * Wires the discover tab fragment's views with ButterKnife. The constructor looks up each view by
 * id in the inflated source and writes it into the matching fragment field. It also attaches a
 * debounced click listener to the eleven icon views, each forwarding to the fragment's single
 * onViewClicked(View). The clickable views are kept in this object's own fields too, so unbind()
 * can null the fragment's fields first and still detach the listeners afterwards. Build one
 * binding per inflated layout and call unbind() once; a second call throws.
 */
package com.telmetia.boomoji.discover.discovertab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.widget.ScRecyclerView;

/**
 * Binds the discover tab's header, toolbar and list to the fragment's fields; the header and toolbar icons
 * go to onViewClicked. unbind() undoes both.
 */
public class DiscoveTabFragment_ViewBinding<T extends DiscoveTabFragment> implements Unbinder {
  /**
   * The fragment being bound; it is set to null by unbind(), which is how a repeated unbind() is
   * detected.
   */
  protected T target;

  /**
   * Private references to the eleven clickable views, separate from the fragment's fields, so
   * their listeners can still be removed in unbind() after those fields are cleared.
   */
  private View discoverCameraIvView;

  private View discoverStickerIvView;

  private View discoverTheaterIvView;

  private View discoverPhotoIvView;

  private View discoverGameIvView;

  private View discoverBoomojiinsIvView;

  /**
   * Toolbar counterparts of the header icons; like them, each calls the same onViewClicked, which
   * has to tell all eleven apart by view id.
   */
  private View discoverToolbarCameraIvView;

  private View discoverToolbarStickerIvView;

  private View discoverToolbarTheaterIvView;

  private View discoverToolbarPhotoIvView;

  private View discoverToolbarGameIvView;

  /**
   * Runs on the UI thread because it touches views. Every lookup is required, so a layout that
   * lacks one of these ids, or holds a view of the wrong class there, makes construction throw
   * with the quoted field description in its message.
   */
  @UiThread
  public DiscoveTabFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step; it is used here for views that get no
    // listener.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerViewDiscoverTab = Utils.findRequiredViewAsType(source, R.id.recycler_view_discover_tab, "field 'recyclerViewDiscoverTab'", ScRecyclerView.class);
    // Views that get a listener are first found as a plain View, because that same object is cast
    // into the fragment field, stored locally and given the listener.
    view = Utils.findRequiredView(source, R.id.discover_toolbar_game_iv, "field 'discoverToolbarGameIv' and method 'onViewClicked'");
    target.discoverToolbarGameIv = Utils.castView(view, R.id.discover_toolbar_game_iv, "field 'discoverToolbarGameIv'", AppCompatImageView.class);
    discoverToolbarGameIvView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs its re-enable post, so a fast double tap reaches onViewClicked once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; the fragment decides what to open from its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_toolbar_sticker_iv, "field 'discoverToolbarStickerIv' and method 'onViewClicked'");
    target.discoverToolbarStickerIv = Utils.castView(view, R.id.discover_toolbar_sticker_iv, "field 'discoverToolbarStickerIv'", AppCompatImageView.class);
    discoverToolbarStickerIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_toolbar_camera_iv, "field 'discoverToolbarCameraIv' and method 'onViewClicked'");
    target.discoverToolbarCameraIv = Utils.castView(view, R.id.discover_toolbar_camera_iv, "field 'discoverToolbarCameraIv'", AppCompatImageView.class);
    discoverToolbarCameraIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_toolbar_theater_iv, "field 'discoverToolbarTheaterIv' and method 'onViewClicked'");
    target.discoverToolbarTheaterIv = Utils.castView(view, R.id.discover_toolbar_theater_iv, "field 'discoverToolbarTheaterIv'", AppCompatImageView.class);
    discoverToolbarTheaterIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_toolbar_photo_iv, "field 'discoverToolbarPhotoIv' and method 'onViewClicked'");
    target.discoverToolbarPhotoIv = Utils.castView(view, R.id.discover_toolbar_photo_iv, "field 'discoverToolbarPhotoIv'", AppCompatImageView.class);
    discoverToolbarPhotoIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The header layout is bound without a listener, as are the toolbar, the list, the app bar and
    // the two text labels.
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.discover_sticker_iv, "field 'discoverStickerIv' and method 'onViewClicked'");
    target.discoverStickerIv = Utils.castView(view, R.id.discover_sticker_iv, "field 'discoverStickerIv'", AppCompatImageView.class);
    discoverStickerIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_theater_iv, "field 'discoverTheaterIv' and method 'onViewClicked'");
    target.discoverTheaterIv = Utils.castView(view, R.id.discover_theater_iv, "field 'discoverTheaterIv'", AppCompatImageView.class);
    discoverTheaterIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_photo_iv, "field 'discoverPhotoIv' and method 'onViewClicked'");
    target.discoverPhotoIv = Utils.castView(view, R.id.discover_photo_iv, "field 'discoverPhotoIv'", AppCompatImageView.class);
    discoverPhotoIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_game_iv, "field 'discoverGameIv' and method 'onViewClicked'");
    target.discoverGameIv = Utils.castView(view, R.id.discover_game_iv, "field 'discoverGameIv'", AppCompatImageView.class);
    discoverGameIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.discoverCameraTv = Utils.findRequiredViewAsType(source, R.id.discover_camera_tv, "field 'discoverCameraTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.discover_boomojiins_iv, "field 'discoverBoomojiinsIv' and method 'onViewClicked'");
    target.discoverBoomojiinsIv = Utils.castView(view, R.id.discover_boomojiins_iv, "field 'discoverBoomojiinsIv'", AppCompatImageView.class);
    discoverBoomojiinsIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.discoverBoomojiinsTv = Utils.findRequiredViewAsType(source, R.id.discover_boomojiins_tv, "field 'discoverBoomojiinsTv'", AppCompatTextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.discover_camera_iv, "field 'discoverCameraIv' and method 'onViewClicked'");
    target.discoverCameraIv = Utils.castView(view, R.id.discover_camera_iv, "field 'discoverCameraIv'", AppCompatImageView.class);
    discoverCameraIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A subclass binding that overrides this must call super so that these fields are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here at once, rather than reaching the listener fields that the
    // first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the fragment's references to its views lets the old views be collected while the
    // fragment instance itself lives on.
    target.toolbar = null;
    target.recyclerViewDiscoverTab = null;
    target.discoverToolbarGameIv = null;
    target.discoverToolbarStickerIv = null;
    target.discoverToolbarCameraIv = null;
    target.discoverToolbarTheaterIv = null;
    target.discoverToolbarPhotoIv = null;
    target.collapsingToolbar = null;
    target.discoverStickerIv = null;
    target.discoverTheaterIv = null;
    target.discoverPhotoIv = null;
    target.discoverGameIv = null;
    target.discoverCameraTv = null;
    target.discoverBoomojiinsIv = null;
    target.discoverBoomojiinsTv = null;
    target.appbar = null;
    target.discoverCameraIv = null;

    // Each listener captures the fragment, so clearing it breaks the link from view to fragment.
    // This step has to go through the local fields because the fragment's fields were nulled
    // above.
    discoverCameraIvView.setOnClickListener(null);
    discoverCameraIvView = null;
    discoverStickerIvView.setOnClickListener(null);
    discoverStickerIvView = null;
    discoverTheaterIvView.setOnClickListener(null);
    discoverTheaterIvView = null;
    discoverPhotoIvView.setOnClickListener(null);
    discoverPhotoIvView = null;
    discoverGameIvView.setOnClickListener(null);
    discoverGameIvView = null;
    discoverBoomojiinsIvView.setOnClickListener(null);
    discoverBoomojiinsIvView = null;
    discoverToolbarCameraIvView.setOnClickListener(null);
    discoverToolbarCameraIvView = null;
    discoverToolbarStickerIvView.setOnClickListener(null);
    discoverToolbarStickerIvView = null;
    discoverToolbarTheaterIvView.setOnClickListener(null);
    discoverToolbarTheaterIvView = null;
    discoverToolbarPhotoIvView.setOnClickListener(null);
    discoverToolbarPhotoIvView = null;
    discoverToolbarGameIvView.setOnClickListener(null);
    discoverToolbarGameIvView = null;

    // Marks the binding as cleared for the check at the top of this method.
    this.target = null;
  }
}
