/*
 * Binds a home-screen fragment's views and click handling. The constructor looks up each view by
 * id in source and stores it in the matching field of the target, checking its type. Nine
 * clickable views get debouncing listeners, and each listener sends the clicked view to the
 * target's single onViewClicked method. It must run once with the inflated root view. unbind then
 * reverses the setup: it nulls the target's fields, detaches the listeners and clears target, so
 * it can succeed only once.
 */
package com.telmetia.boomoji.home.homeunity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

/**
 * The type parameter lets a subclass of HomeUnityFragment be bound with the same field
 * assignments.
 */
public class HomeUnityFragment_ViewBinding<T extends HomeUnityFragment> implements Unbinder {
  /**
   * This becomes null after unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Each private *View field holds the clickable view separately from the target's typed field, so
   * unbind can still detach its listener after the target's fields have been nulled.
   */
  private View ibtnFaceView;

  private View ibtnOutfitView;

  private View ibtnHomeView;

  private View ibtnGreetingView;

  private View ivMoreVisitorsView;

  private View ivHomeGiftsView;

  private View llBooCoinsView;

  private View llLuckBooCoinsView;

  private View ivLuckTigerView;

  @UiThread
  public HomeUnityFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted description names the field in that error message.
    target.tvNewVistor = Utils.findRequiredViewAsType(source, R.id.tv_new_vistor, "field 'tvNewVistor'", TextView.class);
    target.tvTotalVistor = Utils.findRequiredViewAsType(source, R.id.tv_total_vistor, "field 'tvTotalVistor'", TextView.class);
    View view;
    // A clickable view is looked up once as a plain View and then cast into the typed field. The
    // same reference is kept privately and gets the listener, so one lookup serves both the field
    // and the handler.
    view = Utils.findRequiredView(source, R.id.ibtn_face, "field 'ibtnFace' and method 'onViewClicked'");
    target.ibtnFace = Utils.castView(view, R.id.ibtn_face, "field 'ibtnFace'", ImageButton.class);
    ibtnFaceView = view;
    // Every listener here calls the same onViewClicked method with the clicked view, so the target
    // must tell them apart by id. The debouncing base class drops rapid repeat clicks before they
    // reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_outfit, "field 'ibtnOutfit' and method 'onViewClicked'");
    target.ibtnOutfit = Utils.castView(view, R.id.ibtn_outfit, "field 'ibtnOutfit'", ImageButton.class);
    ibtnOutfitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_home, "field 'ibtnHome' and method 'onViewClicked'");
    target.ibtnHome = Utils.castView(view, R.id.ibtn_home, "field 'ibtnHome'", ImageButton.class);
    ibtnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_greeting, "field 'ibtnGreeting' and method 'onViewClicked'");
    target.ibtnGreeting = Utils.castView(view, R.id.ibtn_greeting, "field 'ibtnGreeting'", ImageButton.class);
    ibtnGreetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are bound by lookup only and get no private View field.
    target.rcvVisitors = Utils.findRequiredViewAsType(source, R.id.rcv_visitors, "field 'rcvVisitors'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_more_visitors, "field 'ivMoreVisitors' and method 'onViewClicked'");
    target.ivMoreVisitors = Utils.castView(view, R.id.iv_more_visitors, "field 'ivMoreVisitors'", ImageView.class);
    ivMoreVisitorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_gifts, "field 'ivHomeGifts' and method 'onViewClicked'");
    target.ivHomeGifts = Utils.castView(view, R.id.iv_home_gifts, "field 'ivHomeGifts'", ImageView.class);
    ivHomeGiftsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Coin counters are typed as AppCompatTextView, so a plain TextView with this id in the layout
    // would make the cast throw.
    target.tvBooCoinsCount = Utils.findRequiredViewAsType(source, R.id.tv_boo_coins_count, "field 'tvBooCoinsCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_boo_coins, "field 'llBooCoins' and method 'onViewClicked'");
    target.llBooCoins = Utils.castView(view, R.id.ll_boo_coins, "field 'llBooCoins'", LinearLayout.class);
    llBooCoinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLuckBooCoinsCount = Utils.findRequiredViewAsType(source, R.id.tv_luck_boo_coins_count, "field 'tvLuckBooCoinsCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_luck_boo_coins, "field 'llLuckBooCoins' and method 'onViewClicked'");
    target.llLuckBooCoins = Utils.castView(view, R.id.ll_luck_boo_coins, "field 'llLuckBooCoins'", RelativeLayout.class);
    llLuckBooCoinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_luck_tiger, "field 'ivLuckTiger' and method 'onViewClicked'");
    target.ivLuckTiger = Utils.castView(view, R.id.iv_luck_tiger, "field 'ivLuckTiger'", AppCompatImageView.class);
    ivLuckTigerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rel_boomoji = Utils.findRequiredViewAsType(source, R.id.rel_boomoji, "field 'rel_boomoji'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target was cleared at the end of the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field so the target keeps no view references after unbind.
    target.tvNewVistor = null;
    target.tvTotalVistor = null;
    target.ibtnFace = null;
    target.ibtnOutfit = null;
    target.ibtnHome = null;
    target.ibtnGreeting = null;
    target.rcvVisitors = null;
    target.ivMoreVisitors = null;
    target.ivHomeGifts = null;
    target.tvBooCoinsCount = null;
    target.llBooCoins = null;
    target.tvLuckBooCoinsCount = null;
    target.llLuckBooCoins = null;
    target.ivLuckTiger = null;
    target.rel_boomoji = null;

    // Removing the listeners drops each view's reference to the anonymous listener and, through
    // it, to the target.
    ibtnFaceView.setOnClickListener(null);
    ibtnFaceView = null;
    ibtnOutfitView.setOnClickListener(null);
    ibtnOutfitView = null;
    ibtnHomeView.setOnClickListener(null);
    ibtnHomeView = null;
    ibtnGreetingView.setOnClickListener(null);
    ibtnGreetingView = null;
    ivMoreVisitorsView.setOnClickListener(null);
    ivMoreVisitorsView = null;
    ivHomeGiftsView.setOnClickListener(null);
    ivHomeGiftsView = null;
    llBooCoinsView.setOnClickListener(null);
    llBooCoinsView = null;
    llLuckBooCoinsView.setOnClickListener(null);
    llLuckBooCoinsView = null;
    ivLuckTigerView.setOnClickListener(null);
    ivLuckTigerView = null;

    // Clearing target last arms the guard at the top for any later call.
    this.target = null;
  }
}
