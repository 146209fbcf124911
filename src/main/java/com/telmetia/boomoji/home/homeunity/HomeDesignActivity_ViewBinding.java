/*
 * Connects a HomeDesignActivity to the views of its layout and sends clicks on five of them to the
 * activity's onViewClicked method. The constructor finds each view in source by resource id and
 * stores it in a field of the target. It also keeps the clickable views in its own fields. unbind
 * uses those fields to remove the listeners and then nulls everything. Each binding is meant to be
 * unbound once: a second unbind call throws.
 */
package com.telmetia.boomoji.home.homeunity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.photobooth.widget.NoScrollViewPager;

public class HomeDesignActivity_ViewBinding<T extends HomeDesignActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind, so a null value marks a binding that
   * is already cleared.
   */
  protected T target;

  /**
   * This field and the four like it hold only the views that got click listeners, so unbind can
   * detach the listeners without searching the layout again.
   */
  private View view2131820894;

  private View view2131821265;

  private View view2131821266;

  private View view2131821272;

  private View view2131821274;

  /**
   * Each lookup is required, so a missing id or a view of the wrong class throws. The throw stops
   * binding partway, and fields assigned before it stay set on the target.
   */
  @UiThread
  public HomeDesignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rlHomeDesignUnity = Utils.findRequiredViewAsType(source, R.id.rl_home_design_unity, "field 'rlHomeDesignUnity'", RelativeLayout.class);
    View view;
    // The view is fetched uncast first because it serves both as a typed field and as the click
    // source. The description string names both, so an error message covers either use.
    view = Utils.findRequiredView(source, R.id.nac_btn_back, "field 'nacBtnBack' and method 'onViewClicked'");
    target.nacBtnBack = Utils.castView(view, R.id.nac_btn_back, "field 'nacBtnBack'", ImageView.class);
    view2131820894 = view;
    // The debouncing listener ignores a second click that comes before the main thread re-enables
    // clicks. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the clicked view, so the activity must tell
        // the sources apart from that argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nac_btn_ok, "field 'nacBtnOk' and method 'onViewClicked'");
    target.nacBtnOk = Utils.castView(view, R.id.nac_btn_ok, "field 'nacBtnOk'", ImageView.class);
    view2131821265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHomeDesignTitle = Utils.findRequiredViewAsType(source, R.id.ll_home_design_title, "field 'llHomeDesignTitle'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.m_creat_view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    // Kept as a plain View with no cast, so any view class under this id is accepted.
    target.ivTabLine = Utils.findRequiredView(source, R.id.iv_tab_line, "field 'ivTabLine'");
    target.mCreatTabLayout = Utils.findRequiredViewAsType(source, R.id.m_creat_tab_layout, "field 'mCreatTabLayout'", TabLayout.class);
    target.llNativeView = Utils.findRequiredViewAsType(source, R.id.ll_native_view, "field 'llNativeView'", LinearLayout.class);
    target.homeShoppingCartCount = Utils.findRequiredViewAsType(source, R.id.home_shopping_cart_count, "field 'homeShoppingCartCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.home_purchase_ll, "field 'homePurchaseLl' and method 'onViewClicked'");
    target.homePurchaseLl = Utils.castView(view, R.id.home_purchase_ll, "field 'homePurchaseLl'", LinearLayout.class);
    view2131821266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBooCoinsCount = Utils.findRequiredViewAsType(source, R.id.tv_boo_coins_count, "field 'tvBooCoinsCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_boo_coins, "field 'llBooCoins' and method 'onViewClicked'");
    target.llBooCoins = Utils.castView(view, R.id.ll_boo_coins, "field 'llBooCoins'", LinearLayout.class);
    view2131821272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSortType = Utils.findRequiredViewAsType(source, R.id.tv_sort_type, "field 'tvSortType'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_home_sort, "field 'llHomeSort' and method 'onViewClicked'");
    target.llHomeSort = Utils.castView(view, R.id.ll_home_sort, "field 'llHomeSort'", LinearLayout.class);
    view2131821274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Without this check, a second call would fail later with a NullPointerException on the view
    // fields instead of a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields stops the activity from holding the layout's views. Activity code that
    // reads them after unbind sees null.
    target.rlHomeDesignUnity = null;
    target.nacBtnBack = null;
    target.nacBtnOk = null;
    target.llHomeDesignTitle = null;
    target.mViewPager = null;
    target.ivTabLine = null;
    target.mCreatTabLayout = null;
    target.llNativeView = null;
    target.homeShoppingCartCount = null;
    target.homePurchaseLl = null;
    target.tvBooCoinsCount = null;
    target.llBooCoins = null;
    target.tvSortType = null;
    target.llHomeSort = null;
    target.relTitle = null;

    // The listeners capture target. Removing them before dropping each view cuts the link from the
    // views back to the activity.
    view2131820894.setOnClickListener(null);
    view2131820894 = null;
    view2131821265.setOnClickListener(null);
    view2131821265 = null;
    view2131821266.setOnClickListener(null);
    view2131821266 = null;
    view2131821272.setOnClickListener(null);
    view2131821272 = null;
    view2131821274.setOnClickListener(null);
    view2131821274 = null;

    this.target = null;
  }
}
