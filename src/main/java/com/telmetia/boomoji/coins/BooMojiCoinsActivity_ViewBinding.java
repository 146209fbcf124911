/*
 * Binds the views of a BooMojiCoinsActivity layout to the activity's fields and sends clicks on
 * eight of those views to the activity's onViewClicked handlers, then undoes all of it on unbind.
 * The constructor looks up each view under the source root and casts it to the field's declared
 * type. For each clickable view it also keeps a private reference, so unbind can detach that
 * view's listener without looking it up again. The binder is built on the UI thread once the
 * layout exists, and unbind works only once: it clears target, so a second call throws.
 */
package com.telmetia.boomoji.coins;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.Friends.widget.easyrecyclerview.EasyRecyclerView;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.widget.CheckBoxSample;
import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.Banner;

/**
 * T is generic so the binder also works for subclasses of the activity, and target is protected so
 * binder subclasses can reach it.
 */
public class BooMojiCoinsActivity_ViewBinding<T extends BooMojiCoinsActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects
   * that the bindings are already gone.
   */
  protected T target;

  /**
   * These private fields hold only the views that got click listeners, so unbind can remove them.
   * Two of them, alipay_cl and wchat_cl, have no matching activity field.
   */
  private View view2131820973;

  private View view2131820963;

  private View view2131820958;

  private View view2131820961;

  private View view2131820964;

  private View view2131820972;

  private View view2131820966;

  private View view2131820969;

  /**
   * Each findRequired call fails with an exception naming the field if the id is missing from the
   * layout or the view has the wrong type. The string argument is only used in that message, so
   * the layout must contain every id used here.
   */
  @UiThread
  public BooMojiCoinsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.buttomDialogIv = Utils.findRequiredViewAsType(source, R.id.buttom_dialog_iv, "field 'buttomDialogIv'", SimpleDraweeView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.treasureBoxLoggedInSizeTv = Utils.findRequiredViewAsType(source, R.id.treasure_box_logged_in_size_tv, "field 'treasureBoxLoggedInSizeTv'", TextView.class);
    target.coinsTreasureBoxOneIv = Utils.findRequiredViewAsType(source, R.id.coins_treasure_box_one_iv, "field 'coinsTreasureBoxOneIv'", ImageView.class);
    target.coinsTreasureBoxTwoIv = Utils.findRequiredViewAsType(source, R.id.coins_treasure_box_two_iv, "field 'coinsTreasureBoxTwoIv'", ImageView.class);
    target.coinsTreasureBoxQuestionTwoIv = Utils.findRequiredViewAsType(source, R.id.coins_treasure_box_question_two_iv, "field 'coinsTreasureBoxQuestionTwoIv'", ImageView.class);
    target.coinsTreasureBoxThreeIv = Utils.findRequiredViewAsType(source, R.id.coins_treasure_box_three_iv, "field 'coinsTreasureBoxThreeIv'", ImageView.class);
    target.coinsTreasureBoxQuestionThreeIv = Utils.findRequiredViewAsType(source, R.id.coins_treasure_box_question_three_iv, "field 'coinsTreasureBoxQuestionThreeIv'", ImageView.class);
    target.coinsTreasureBoxFourIv = Utils.findRequiredViewAsType(source, R.id.coins_treasure_box_four_iv, "field 'coinsTreasureBoxFourIv'", ImageView.class);
    target.coinsTreasureBoxQuestionFourIv = Utils.findRequiredViewAsType(source, R.id.coins_treasure_box_question_four_iv, "field 'coinsTreasureBoxQuestionFourIv'", ImageView.class);
    target.coinsBuyTitleTv = Utils.findRequiredViewAsType(source, R.id.coins_buy_title_tv, "field 'coinsBuyTitleTv'", TextView.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.coinsTreasureBoxQuestionOneIv = Utils.findRequiredViewAsType(source, R.id.coins_treasure_box_question_one_iv, "field 'coinsTreasureBoxQuestionOneIv'", ImageView.class);
    // For clickable views, findRequiredView and castView are called separately instead of using
    // one combined call, because the raw View is also needed to attach the listener and to keep
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rl_loading, "field 'rlLoading' and method 'onViewClicked'");
    target.rlLoading = Utils.castView(view, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    view2131820973 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first click has been
    // handled on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that a single handler in the activity can branch on its
        // id.
        target.onViewClicked(p0);
      }
    });
    target.treasureBoxTitleTv = Utils.findRequiredViewAsType(source, R.id.treasure_box_title_tv, "field 'treasureBoxTitleTv'", TextView.class);
    target.coinsTreasureBoxLayout = Utils.findRequiredViewAsType(source, R.id.coins_treasure_box_layout, "field 'coinsTreasureBoxLayout'", ConstraintLayout.class);
    target.alipayCheckbox = Utils.findRequiredViewAsType(source, R.id.alipay_checkbox, "field 'alipayCheckbox'", CheckBoxSample.class);
    target.wchatCheckbox = Utils.findRequiredViewAsType(source, R.id.wchat_checkbox, "field 'wchatCheckbox'", CheckBoxSample.class);
    view = Utils.findRequiredView(source, R.id.pay_choice_layout, "field 'payChoiceLayout' and method 'onViewClicked'");
    target.payChoiceLayout = Utils.castView(view, R.id.pay_choice_layout, "field 'payChoiceLayout'", RelativeLayout.class);
    view2131820963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onViewClicked'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    view2131820958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollow = Utils.findRequiredViewAsType(source, R.id.scrollow, "field 'scrollow'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.home_gifts_back_iv, "field 'homeGiftsBackIv' and method 'onViewClicked'");
    target.homeGiftsBackIv = Utils.castView(view, R.id.home_gifts_back_iv, "field 'homeGiftsBackIv'", AppCompatImageView.class);
    view2131820961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other listeners, this one calls the no-argument onViewClicked overload, so
        // the back view is handled by a separate method on the activity.
        target.onViewClicked();
      }
    });
    target.homeGiftsTitleTv = Utils.findRequiredViewAsType(source, R.id.home_gifts_title_tv, "field 'homeGiftsTitleTv'", AppCompatTextView.class);
    target.recentVisitorsTopBar = Utils.findRequiredViewAsType(source, R.id.recent_visitors_top_bar, "field 'recentVisitorsTopBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    view2131820964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payChangeTv = Utils.findRequiredViewAsType(source, R.id.pay_change_tv, "field 'payChangeTv'", TextView.class);
    target.alipayIcon = Utils.findRequiredViewAsType(source, R.id.alipay_icon, "field 'alipayIcon'", ImageView.class);
    target.wchatIcon = Utils.findRequiredViewAsType(source, R.id.wchat_icon, "field 'wchatIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dialog_commit_tv, "field 'dialogCommitTv' and method 'onViewClicked'");
    target.dialogCommitTv = Utils.castView(view, R.id.dialog_commit_tv, "field 'dialogCommitTv'", TextView.class);
    view2131820972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rel_boomoji_coin = Utils.findRequiredViewAsType(source, R.id.rel_boomoji_coin, "field 'rel_boomoji_coin'", RelativeLayout.class);
    // alipay_cl and wchat_cl are looked up only to attach a listener; no activity field is
    // assigned, so each view is held only in its private field here.
    view = Utils.findRequiredView(source, R.id.alipay_cl, "method 'onViewClicked'");
    view2131820966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wchat_cl, "method 'onViewClicked'");
    view2131820969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Fails fast on a second unbind, since target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field drops the activity's references into the layout, so the view tree
    // is not kept reachable through it.
    target.buttomDialogIv = null;
    target.banner = null;
    target.treasureBoxLoggedInSizeTv = null;
    target.coinsTreasureBoxOneIv = null;
    target.coinsTreasureBoxTwoIv = null;
    target.coinsTreasureBoxQuestionTwoIv = null;
    target.coinsTreasureBoxThreeIv = null;
    target.coinsTreasureBoxQuestionThreeIv = null;
    target.coinsTreasureBoxFourIv = null;
    target.coinsTreasureBoxQuestionFourIv = null;
    target.coinsBuyTitleTv = null;
    target.easyRecyclerView = null;
    target.coinsTreasureBoxQuestionOneIv = null;
    target.rlLoading = null;
    target.treasureBoxTitleTv = null;
    target.coinsTreasureBoxLayout = null;
    target.alipayCheckbox = null;
    target.wchatCheckbox = null;
    target.payChoiceLayout = null;
    target.errorText = null;
    target.tv = null;
    target.scrollow = null;
    target.homeGiftsBackIv = null;
    target.homeGiftsTitleTv = null;
    target.recentVisitorsTopBar = null;
    target.closeIv = null;
    target.payChangeTv = null;
    target.alipayIcon = null;
    target.wchatIcon = null;
    target.dialogCommitTv = null;
    target.rel_boomoji_coin = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // target, so a view that outlives this binder would otherwise keep the activity reachable.
    view2131820973.setOnClickListener(null);
    view2131820973 = null;
    view2131820963.setOnClickListener(null);
    view2131820963 = null;
    view2131820958.setOnClickListener(null);
    view2131820958 = null;
    view2131820961.setOnClickListener(null);
    view2131820961 = null;
    view2131820964.setOnClickListener(null);
    view2131820964 = null;
    view2131820972.setOnClickListener(null);
    view2131820972 = null;
    view2131820966.setOnClickListener(null);
    view2131820966 = null;
    view2131820969.setOnClickListener(null);
    view2131820969 = null;

    // Cleared last, which marks the binder as spent for the null check above.
    this.target = null;
  }
}
