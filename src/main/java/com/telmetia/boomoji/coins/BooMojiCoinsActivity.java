/*
 * Screen for buying coin packs and claiming four reward boxes. On create it fixes six coin amounts
 * and product ids, asks NXPayUtil for their prices and, once they arrive, fills a three-column
 * grid. A grid tap or the banner creates an order through a PayPresenter and hands it to
 * PayTransfer, whose callbacks store coin and f_charge and show a CoinsResultFragment. The
 * isOnTouchHome and isOnRequestSuccess flags hold that result dialog back until onResume when the
 * result lands after onStop. Box data arrives through the CoinsContract.View callbacks, is
 * adjusted by initData and drawn by initTreasuerBoxView, which runs a one-second countdown for the
 * first box or highlights the first unfinished box among two, three and four.
 */
package com.telmetia.boomoji.coins;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.widget.easyrecyclerview.EasyRecyclerView;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.coins.Contract.CoinsContract;
import com.telmetia.boomoji.coins.adapter.BooCoinsAdapter;
import com.telmetia.boomoji.coins.callBack.BooMojiPayCallBack;
import com.telmetia.boomoji.coins.fragment.CoinsResultFragment;
import com.telmetia.boomoji.coins.fragment.TreasureBoxFragment;
import com.telmetia.boomoji.coins.model.BooCoinsModel;
import com.telmetia.boomoji.coins.model.TreasureBoxModel;
import com.telmetia.boomoji.coins.presenter.CoinsPresenter;
import com.telmetia.boomoji.coins.tiger.service.PayPresenter;
import com.telmetia.boomoji.coins.util.DateUtil;
import com.telmetia.ads.dialog.GlideImageLoader;
import com.telmetia.boomoji.games.event.DownCoinsEvent;
import com.telmetia.boomoji.home.homeunity.event.OpenHomeEditBus;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.widget.CheckBoxSample;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.nx.pay.Caller;
import com.nx.pay.NXPayUtil;
import com.nx.pay.PayType;
import com.nx.pay.googlepay.GooglePayModel;
import com.nx.pay.googlepay.util.IabBroadcastReceiver;
import com.nx.pay.googlepay.util.IabHelper;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the grid's item-click target, the result dialog's callback target and the presenter's
 * view, so the adapter, CoinsResultFragment and CoinsPresenter all call back into this one
 * instance on the main thread.
 */
public class BooMojiCoinsActivity extends BaseActivityLogin implements BooCoinsAdapter.ItemClick, CoinsResultFragment.ActionCallBlack, CoinsContract.View {
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    /**
     * Created on the first initView call and reused afterwards, so later refreshes swap its
     * contents instead of building a new adapter.
     */
    BooCoinsAdapter adapter;
    /**
     * One BooCoinsModel per coin pack, rebuilt by initCreatData each time prices arrive; onResume
     * relies on it being set whenever ps is non-empty.
     */
    List<BooCoinsModel> models;
    @BindView(R.id.pay_change_tv)
    TextView payChangeTv;
    @BindView(R.id.alipay_icon)
    ImageView alipayIcon;
    @BindView(R.id.alipay_checkbox)
    CheckBoxSample alipayCheckbox;
    @BindView(R.id.wchat_icon)
    ImageView wchatIcon;
    @BindView(R.id.wchat_checkbox)
    CheckBoxSample wchatCheckbox;
    @BindView(R.id.dialog_commit_tv)
    TextView dialogCommitTv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rel_boomoji_coin)
    RelativeLayout rel_boomoji_coin;

    @BindView(R.id.pay_choice_layout)
    RelativeLayout payChoiceLayout;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.buttom_dialog_iv)
    SimpleDraweeView buttomDialogIv;
    @BindView(R.id.recent_visitors_top_bar)
    RelativeLayout recentVisitorsTopBar;
    @BindView(R.id.scrollow)
    NestedScrollView scrollow;
    @BindView(R.id.home_gifts_back_iv)
    AppCompatImageView homeGiftsBackIv;
    @BindView(R.id.home_gifts_title_tv)
    AppCompatTextView homeGiftsTitleTv;
    @BindView(R.id.coins_treasure_box_layout)
    ConstraintLayout coinsTreasureBoxLayout;
    @BindView(R.id.coins_treasure_box_one_iv)
    ImageView coinsTreasureBoxOneIv;
    @BindView(R.id.coins_treasure_box_question_one_iv)
    ImageView coinsTreasureBoxQuestionOneIv;
    @BindView(R.id.coins_treasure_box_question_two_iv)
    ImageView coinsTreasureBoxQuestionTwoIv;

    @BindView(R.id.coins_treasure_box_two_iv)
    ImageView coinsTreasureBoxTwoIv;
    @BindView(R.id.coins_treasure_box_question_three_iv)
    ImageView coinsTreasureBoxQuestionThreeIv;
    @BindView(R.id.coins_treasure_box_three_iv)
    ImageView coinsTreasureBoxThreeIv;
    @BindView(R.id.coins_treasure_box_question_four_iv)
    ImageView coinsTreasureBoxQuestionFourIv;
    @BindView(R.id.coins_treasure_box_four_iv)
    ImageView coinsTreasureBoxFourIv;
    @BindView(R.id.treasure_box_title_tv)
    TextView treasureBoxTitleTv;
    @BindView(R.id.treasure_box_logged_in_size_tv)
    TextView treasureBoxLoggedInSizeTv;
    @BindView(R.id.coins_buy_title_tv)
    TextView coinsBuyTitleTv;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.error_text)
    TextView errorText;
    /**
     * Reassigned on every box click or open; each assignment shows a new dialog under the same
     * tag.
     */
    TreasureBoxFragment treasureBoxFragment;
    /**
     * Six coin amounts set by getProType; index i must line up with goodids[i], imageDrawable[i]
     * and ps.get(i) when initCreatData builds the models.
     */
    private String[] coins;

    /**
     * Pack images in grid order; it holds six entries, so coins and goodids may not grow past six
     * without adding drawables here.
     */
    private int[] imageDrawable = {R.drawable.coins_1, R.drawable.coins_2, R.drawable.coins_3, R.drawable.coins_4, R.drawable.coins_5, R.drawable.coins_6};
    /**
     * Store product ids in the same order as coins; getGoodsPrice sends this list and expects
     * prices back in the same order.
     */
    private String[] goodids;
    /**
     * The pack last tapped in the grid, read by the commit button of the pay choice panel; until a
     * tap it is an empty model.
     */
    private BooCoinsModel mBooCoinsModel = new BooCoinsModel();
    /**
     * Outcome of the latest payment, passed to CoinsResultFragment together with coin and
     * f_charge.
     */
    private boolean isSuccess = false;
    /**
     * Coin total reported by the last successful payment callback; cleared to an empty string on a
     * cancel result.
     */
    private String coin = "";
    /**
     * Second value from paySuccess, stored beside coin and forwarded to the result dialog; cleared
     * on cancel.
     */
    private String f_charge = "";
    /**
     * Set true in onStop and cleared at the end of onResume, so a payment callback can tell
     * whether the screen is currently hidden.
     */
    private boolean isOnTouchHome = false;
    /**
     * Marks a payment result that still needs its dialog; onResume shows the dialog only when this
     * and isOnTouchHome are both true.
     */
    private boolean isOnRequestSuccess = false;
    /**
     * Prices from the pay library, in goodids order; empty until the first successful price query,
     * which onResume uses to decide whether the grid can be refreshed.
     */
    List<String> ps = new ArrayList<String>();
    CoinsPresenter presenter;
    /**
     * Instance created in onCreate; orders are placed through separate local presenters, and this
     * one only receives the forwarded onActivityResult data.
     */
    PayPresenter payPresenter;
    //支付相关
    IabHelper mHelper;
    /**
     * mHelper and this receiver are stored when the store flow reports InitializeSuccess;
     * onActivityResult needs mHelper, and onDestroy releases both.
     */
    IabBroadcastReceiver mBroadcastReceiver;
    /**
     * Guards the banner against repeat taps; set on a tap and cleared by mHandler after CLICK_TIME
     * milliseconds.
     */
    private boolean isonclick = false;
    /**
     * Measured width of rel_boomoji_coin, refreshed on each layout pass by initTiger.
     */
    private int mWidth;
    /**
     * Delay in milliseconds before the banner accepts another tap.
     */
    private final int CLICK_TIME = 1000;
    /**
     * Subscription of the running box-one countdown, or null; disposeMatchCountDown ends it before
     * a new one starts and on destroy.
     */
    private Disposable mDisposable;
    /**
     * Null until the first box fetch succeeds; onResume only redraws the boxes once it is set.
     */
    TreasureBoxModel treasureBoxModel;
    /**
     * The single highlight animation; imageAnimation cancels and runs back the previous set before
     * building a new one.
     */
    AnimatorSet bouncer = null;

    /**
     * Sets up the views, starts the price query, the banner, the box presenter and the permission
     * request, in that order after the layout is bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boo_moji_coins);
        // Binding must come before any use of the @BindView fields below, or they would still be
        // null.
        ButterKnife.bind(this);
        //支付公共产品
        Caller.init();
        Log.e("devlog-->", "getPackageName=" + getPackageName());
        // Fills coins and goodids and starts the asynchronous price query; the grid appears only
        // when prices come back.
        getProType();
        // A positive isNotch value is used as the top margin of the top bar so it sits below the
        // cutout.
        if (isNotch(this) > 0) {
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) recentVisitorsTopBar.getLayoutParams();
            linearParams.setMargins(0, BooMojiCoinsActivity.this.isNotch(this), 0, 0);
            recentVisitorsTopBar.setLayoutParams(linearParams);
        }
        // Toggles the alipay choice once at start; the commit button tests alipay before wchat
        // when it picks a payment path.
        alipayCheckbox.toggle();
        initBanner();
        setSwipeBackEnable(false);
        // Fills the heading's placeholder with the fixed text "100".
        coinsBuyTitleTv.setText(String.format(getString(R.string.s_var_extra_bonus), "100"));
        presenter = new CoinsPresenter(this);
        // initSuccess and initError, the contract callbacks for init, both go on to request the
        // treasure boxes.
        presenter.init();
        payPresenter = new PayPresenter();
        requestPermission();
        // Registers a layout listener that keeps mWidth up to date.
        initTiger();
    }

    /**
     * Attaches a global layout listener that is never removed, so mWidth is refreshed after every
     * layout pass, not only the first.
     */
    private void initTiger() {
        rel_boomoji_coin.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mWidth = rel_boomoji_coin.getMeasuredWidth();
                // The measured height is read but not stored.
                rel_boomoji_coin.getMeasuredHeight();
                LOGUtil.e("mWidth==" + mWidth);
            }
        });
    }


    /**
     * Sets up a one-image banner with circle indicator, a two-second autoplay delay and a tap
     * handler; banner.start() must come after all settings are applied.
     */
    private void initBanner() {
        List<Integer> images = new ArrayList<>();
        images.add(R.drawable.coins_banner_e);
        // Looks the banner up again by id, replacing the ButterKnife-bound reference with the same
        // view.
        banner = (Banner) findViewById(R.id.banner);
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置图片点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Drops taps arriving within CLICK_TIME of the last accepted one; mHandler clears
                // the flag with message 0 after the delay.
                if (isonclick) {
                    return;
                } else {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                }
                // Only position 0 buys; with one image in the list it is the only position a tap
                // can report.
                if (position == 0) {
                    // When isNetworkUnavailable() returns true the loading overlay is shown and
                    // the store purchase starts; otherwise the disconnected toast is shown.
                    if (isNetworkUnavailable()) {
                        showLoading();
                        googlePay("com.telmetia.boomoji.100199");
                    } else {
                        ToastUtil.showFailToast(BooMojiCoinsActivity.this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                }
            }


        });
        //开始循环播放
        banner.start();
    }

    /**
     * Autoplay is paired with onStop so the banner only cycles while the screen is visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
        // Marks the screen as hidden so payment callbacks arriving now keep their result for
        // onResume instead of showing a dialog.
        isOnTouchHome = true;
    }

    /**
     * Redraws the boxes (restarting the countdown from the stored seconds), shows any result
     * dialog held back while stopped, refreshes the grid, then clears both deferral flags.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (treasureBoxModel != null) {
            initTreasuerBoxView();
        }
        // Resets the error text and hides it; getGoodsPrice shows it again if a later price query
        // fails.
        errorText.setText(R.string.s_top_boocoins);
        errorText.setVisibility(View.GONE);
        // Both flags are true only when onStop ran and then a payment callback stored a result, so
        // the held-back dialog is shown now.
        if (isOnTouchHome && isOnRequestSuccess) {
            showFragment();
        }
        // ps is only filled together with models, so a non-empty ps means models exists and the
        // grid can be rebuilt.
        if (ps.size() != 0) {
            initView();
        }
        // Cleared after the checks above so the next callback while visible shows its dialog at
        // once.
        isOnTouchHome = false;
        isOnRequestSuccess = false;

    }

    /**
     * Builds the feedback link text and one model per pack from the parallel arrays, then shows
     * them in the grid.
     */
    private void initCreatData() {
        SpannableString spannableString = new SpannableString(getString(R.string.s_problems_feedback));
        //获取Locale对象
        Locale locale = getResources().getConfiguration().locale;
        //通过Locale对象获取语言
        String language = locale.getLanguage();
        // Position of the last "feedback" in the resource text; colouring starts one character
        // earlier. For "Send feedback", s is 5 and the span covers indexes 4 to 13, " feedback"
        // with its leading space.
        int s = getString(R.string.s_problems_feedback).lastIndexOf("feedback");
        //设置颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#6ba4f8"));
        spannableString.setSpan(colorSpan, s - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setVisibility(View.VISIBLE);
        tv.setText(spannableString);
        // Starts a fresh list each time, so repeated price results replace the packs instead of
        // appending duplicates.
        models = new ArrayList<>();
        // Loops over coins.length, so goodids, imageDrawable and ps must each have at least that
        // many entries; ps.get(i) throws if the price list is shorter.
        for (int i = 0; i < coins.length; i++) {
            BooCoinsModel model = new BooCoinsModel();
            model.setCoins(coins[i]);
            model.setGoodsId(goodids[i]);
            model.setGoodsPrice(ps.get(i));
            model.setImageDrawable(imageDrawable[i]);
            models.add(model);
        }
        // Pushes the new list into the grid, creating the adapter on the first call.
        initView();
    }

    /**
     * Creates the three-column grid on first use; later calls clear the adapter and reload models,
     * so the grid always shows the latest list.
     */
    private void initView() {
        if (adapter == null) {
            adapter = new BooCoinsAdapter(this, this);
            // Three columns, so the six packs fill two rows.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            easyRecyclerView.setLayoutManager(gridLayoutManager);
            easyRecyclerView.setAdapter(adapter);
            adapter.addAll(models);
        } else {
            // Clears before adding, so a refresh never stacks a second copy of the packs.
            adapter.removeAll();
            adapter.addAll(models);
            adapter.notifyDataSetChanged();
        }
    }

    /*****************************************       支付       *****************************************/

    private void googlePay(String goodsId) {
        // A new PayPresenter per purchase keeps each order's callbacks separate; the field
        // payPresenter is not used here.
        PayPresenter payPresenter = new PayPresenter();
        payPresenter.setCallBack(new PayPresenter.CreateOrderCallBack() {
            @Override
            public void onSuccess(Object object) {
                // A null order result means no order was created; the overlay is hidden and the
                // purchase stops here.
                if (object == null) {
                    rlLoading.setVisibility(View.GONE);
                    return;
                }
                // The order id returned by createOrder is attached to the product id so the store
                // flow can tie the purchase to this order.
                GooglePayModel model = new GooglePayModel();
                model.setGoodsId(goodsId);
                model.setOrderId((String) object);
                PayTransfer.startBuy(BooMojiCoinsActivity.this, PayType.NX_GOOGLE_PAY, model, new BooMojiPayCallBack() {
                    @Override
                    public void InitializeSuccess(Object object, IabBroadcastReceiver iabBroadcastReceiver) {
                        rlLoading.setVisibility(View.GONE);
                        mHelper = (IabHelper) object;
                        mBroadcastReceiver = iabBroadcastReceiver;
                    }

                    @Override
                    public void paySuccess(String coin, String f_charge) {
                        Log.e("devlog-->", "google支付成功了");
                        // Stores the result for showFragment; when the screen is stopped only
                        // isOnRequestSuccess stays set, and onResume shows the dialog later.
                        isSuccess = true;
                        BooMojiCoinsActivity.this.coin = coin;
                        BooMojiCoinsActivity.this.f_charge = f_charge;
                        isOnRequestSuccess = true;
                        // While visible, the dialog is shown now and both flags are cleared so
                        // onResume does not show it again.
                        if (!isOnTouchHome) {
                            showFragment();
                            isOnTouchHome = false;
                            isOnRequestSuccess = false;
                        }
                    }

                    @Override
                    public void payFaile(String faile) {
                        Log.e("devlog-->", faile);
                        // Only "10002" produces a failure dialog with cleared coin values; every
                        // other code just shows the cancel toast.
                        if ("10002".equals(faile)) {
                            isSuccess = false;
                            coin = "";
                            f_charge = "";
                            isOnRequestSuccess = true;
                            if (!isOnTouchHome) {
                                showFragment();
                                isOnTouchHome = false;
                                isOnRequestSuccess = false;
                            }
                        } else {
                            ToastUtil.showFailToast(BooMojiCoinsActivity.this, getResources().getString(R.string.s_phurchase_canceled));
                        }
                    }
                });
            }

            @Override
            public void onFile(String s) {
                rlLoading.setVisibility(View.GONE);
                if (s.equals("45010")) {
                    ToastUtil.showFailToast(BooMojiCoinsActivity.this, getResources().getString(R.string.s_phurchse_limits));
                } else {
                    ToastUtil.showFailToast(BooMojiCoinsActivity.this, getResources().getString(R.string.s_phurchase_canceled));
                }
            }
        });
        // Order creation is asynchronous; its result comes back through the callback set above.
        payPresenter.createOrder(goodsId);
    }

    /**
     * Same flow as googlePay but the raw order object is passed straight to PayTransfer with the
     * alipay pay type and no null check.
     */
    private void alipay(String goodsId) {
        PayPresenter payPresenter = new PayPresenter();
        payPresenter.setCallBack(new PayPresenter.CreateOrderCallBack() {
            @Override
            public void onSuccess(Object object) {
                PayTransfer.startBuy(BooMojiCoinsActivity.this, PayType.NX_ALIPAY_PAY, object, new BooMojiPayCallBack() {
                    @Override
                    public void InitializeSuccess(Object object, IabBroadcastReceiver iabBroadcastReceiver) {
                        // Only hides the overlay; no helper or receiver is stored on this path.
                        rlLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void paySuccess(String coinsSum, String tigerScore) {
                        LogUtil.d("devlog-->支付宝支付成功");
                        rlLoading.setVisibility(View.GONE);
                        // Stores the result exactly as the store path does, so showFragment and
                        // the deferral logic treat every pay path alike.
                        isSuccess = true;
                        coin = coinsSum;
                        f_charge = tigerScore;
                        isOnRequestSuccess = true;
                        if (!isOnTouchHome) {
                            showFragment();
                            isOnRequestSuccess = false;
                            isOnTouchHome = false;
                        }

                    }

                    @Override
                    public void payFaile(String faile) {
                        rlLoading.setVisibility(View.GONE);
                        Log.e("devlog-->", "google支付失败了" + faile);
                        // "10002" ends in a failure dialog with cleared coin values; any other
                        // code just shows the cancel toast.
                        if ("10002".equals(faile)) {
                            isSuccess = false;
                            coin = "";
                            f_charge = "";
                            isOnRequestSuccess = true;
                            if (!isOnTouchHome) {
                                showFragment();
                                isOnTouchHome = false;
                                isOnRequestSuccess = false;
                            }
                        } else {
                            ToastUtil.showFailToast(BooMojiCoinsActivity.this, getResources().getString(R.string.s_phurchase_canceled));
                        }

                    }
                });
            }

            @Override
            public void onFile(String s) {
                rlLoading.setVisibility(View.GONE);
                if (s.equals("45010")) {
                    ToastUtil.showFailToast(BooMojiCoinsActivity.this, getResources().getString(R.string.s_phurchse_limits));
                } else {
                    ToastUtil.showFailToast(BooMojiCoinsActivity.this, getResources().getString(R.string.s_phurchase_canceled));
                }
            }
        });
        payPresenter.createAlipayOrder(goodsId);
    }

    /*****************************************       微信支付       *****************************************/

    public void wchatPay(String goodsId) {
        // Same order-then-pay flow for the wchat pay type; the order is created with
        // createWchatOrder.
        PayPresenter payPresenter = new PayPresenter();
        payPresenter.setCallBack(new PayPresenter.CreateOrderCallBack() {
            @Override
            public void onSuccess(Object object) {
                PayTransfer.startBuy(BooMojiCoinsActivity.this, PayType.NX_WCHAT_PAY, object, new BooMojiPayCallBack() {
                    @Override
                    public void InitializeSuccess(Object object, IabBroadcastReceiver iabBroadcastReceiver) {
                        rlLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void paySuccess(String coinsSum, String tigerScore) {
                        LogUtil.d("devlog-->支付宝支付成功");
                        rlLoading.setVisibility(View.GONE);
                        isSuccess = true;
                        coin = coinsSum;
                        isOnRequestSuccess = true;
                        f_charge = tigerScore;
                        if (!isOnTouchHome) {
                            showFragment();
                            isOnRequestSuccess = false;
                            isOnTouchHome = false;
                        }
                    }

                    @Override
                    public void payFaile(String faile) {
                        // "10002" is the cancel case and shows the failure dialog, "10004" means
                        // the app needed for this path is not installed, and anything else shows
                        // the cancel toast.
                        if ("10002".equals(faile)) {
                            //支付取消
                            isSuccess = false;
                            coin = "";
                            f_charge = "";
                            isOnRequestSuccess = true;
                            if (!isOnTouchHome) {
                                showFragment();
                                isOnTouchHome = false;
                                isOnRequestSuccess = false;
                            }
                        } else if ("10004".equals(faile)) {
                            Log.e("devlog-->", "没有安装微信回掉=" + faile);
                            ToastUtil.showFailToast(BooMojiCoinsActivity.this, getResources().getString(R.string.s_not_dl_wx));
                        } else {
                            ToastUtil.showFailToast(BooMojiCoinsActivity.this, getResources().getString(R.string.s_phurchase_canceled));
                        }
                    }
                });
            }

            @Override
            public void onFile(String s) {
                // Unlike the other two paths the overlay is hidden after the toast, not before;
                // the visible result is the same.
                if (s.equals("45010")) {
                    ToastUtil.showFailToast(BooMojiCoinsActivity.this, getResources().getString(R.string.s_phurchse_limits));
                } else {
                    ToastUtil.showFailToast(BooMojiCoinsActivity.this, getResources().getString(R.string.s_phurchase_canceled));
                }
                rlLoading.setVisibility(View.GONE);
            }
        });
        Log.e("devlog-->", "微信购买的商品Id=" + goodsId);
        // Starts the order; the callback above continues the purchase.
        payPresenter.createWchatOrder(goodsId);
    }

    /**
     * Grid tap handler: remembers the pack for the commit button and starts the store purchase for
     * its product id.
     */
    @Override
    public void onItem(BooCoinsModel booCoinsModel) {
        mBooCoinsModel = booCoinsModel;
        // When isNetworkUnavailable() returns true the purchase starts; otherwise only the
        // disconnected toast appears.
        if (isNetworkUnavailable()) {
            showLoading();
            googlePay(booCoinsModel.getGoodsId());
        } else {
            ToastUtil.showFailToast(this, getResources().getString(R.string.s_common_network_disconnected));
        }
    }


    /**
     * Unregisters the store receiver, posts OpenHomeEditBus, then stops the countdown and releases
     * the store helper.
     */
    @Override
    public void onDestroy() {
        // Only registered after a store purchase reached InitializeSuccess, so null means there is
        // nothing to unregister.
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        // Posted on every destroy, whether or not anything was bought.
        EventBus.getDefault().post(new OpenHomeEditBus());
        super.onDestroy();
        // Stops the one-second timer so its subscriber no longer updates views of this screen.
        disposeMatchCountDown();
        // Releases the helper once its pending work ends and drops the reference so
        // onActivityResult ignores later results.
        if (mHelper != null) {
            mHelper.disposeWhenFinished();
            mHelper = null;
        }
    }

    // 支付回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled only after a store helper was stored; before that the method returns
        // without passing them on.
        if (mHelper == null) {
            return;
        }
        //支付回调
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // The superclass gets the result only when the helper did not claim it.
            super.onActivityResult(requestCode, resultCode, data);
        }
        // Forwarded to the presenter created in onCreate whether or not the helper handled it.
        payPresenter.setonActivityResult(requestCode, resultCode, data);
    }

    /**
     * 权限申请
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    /**
     * Requests phone-state and external-storage permission together when either one is missing;
     * the answer arrives in onRequestPermissionsResult.
     */
    private void requestPermission() {
        //判断当权限是否已经授权
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // Both permissions are asked again even if one was already granted.
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Shows one rejection toast if any requested permission was denied or the request came back
     * with no results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // An empty result array means the request was interrupted, so it is treated like a
            // denial.
            if (grantResults.length != 0) {
                for (int grantResult : grantResults) {
                    // break keeps the toast to one even when both permissions were denied.
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        showToast(this, getString(R.string.permission_rejected));
                        break;
                    }
                }
            } else {
                showToast(this, getString(R.string.permission_rejected));
            }
        }
    }

    /**
     * Long toast used only for the permission outcome.
     */
    private static void showToast(final Context context, final String string) {
        Toast.makeText(context, string, Toast.LENGTH_LONG).show();
    }

    /**
     * Queries prices for all six product ids; success stores them in ps and builds the grid,
     * failure hides the feedback link and shows the error text.
     */
    private void getGoodsPrice() {
        // Wraps the array without copying, so the list sent has the same order as coins.
        List<String> goodsIdList = Arrays.asList(goodids);
        Log.e("devlog-->", "price=" + goodsIdList.toString());
        NXPayUtil.getGoodsPrice(this, goodsIdList, new NXPayUtil.GoodsIdCallBack() {
            @Override
            public void onGoodsPrice(List<String> list) {
                // Replaces ps with the returned list; initCreatData reads it by index, so the list
                // must follow goodids order.
                ps = list;
                Log.e("devlog-->", "price=" + list.toString());
                errorText.setVisibility(View.GONE);
                initCreatData();
            }

            @Override
            public void onFile() {
                // No prices means no grid, so the feedback link is hidden and only the error text
                // remains.
                tv.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(R.string.s_top_boocoins);
            }
        });
    }

    /**
     * Redraws all four boxes from treasureBoxModel. Everything is first dimmed with its question
     * mark shown; then either box one is counting down, or the boxes two, three and four are
     * checked in order and the first unfinished one is highlighted, with earlier boxes given their
     * claim state.
     */
    private void initTreasuerBoxView() {
        // Once box one has no seconds left, the label shows the signed-in day count instead of the
        // timer.
        if (treasureBoxModel.getData().getGiftbox_1().getLeft_sec() <= 0) {
            treasureBoxLoggedInSizeTv.setText(String.format(getString(R.string.s_var_log_days), "" + treasureBoxModel.getData().getSign_days()));
        }
        // Resets every box to dimmed with its question mark visible, so each branch below only
        // needs to light the boxes it treats as active.
        coinsTreasureBoxQuestionOneIv.setVisibility(View.VISIBLE);
        coinsTreasureBoxQuestionTwoIv.setVisibility(View.VISIBLE);
        coinsTreasureBoxQuestionThreeIv.setVisibility(View.VISIBLE);
        coinsTreasureBoxQuestionFourIv.setVisibility(View.VISIBLE);
        // 153 of 255 is about 60% opacity for the boxes that are not active.
        coinsTreasureBoxOneIv.setAlpha(153);
        coinsTreasureBoxTwoIv.setAlpha(153);
        coinsTreasureBoxThreeIv.setAlpha(153);
        coinsTreasureBoxFourIv.setAlpha(153);
        // A positive left_sec means box one is still waiting: the timer is started and box one is
        // highlighted, while boxes two to four only show their progress.
        if (treasureBoxModel.getData().getGiftbox_1().getLeft_sec() > 0) {
            // Each call restarts the timer from the stored seconds; matchCountDown disposes any
            // running one first, so redraws never stack timers.
            matchCountDown(treasureBoxModel.getData().getGiftbox_1().getLeft_sec());
            imageAnimation(coinsTreasureBoxOneIv);
            coinsTreasureBoxQuestionOneIv.setVisibility(View.GONE);
            coinsTreasureBoxOneIv.setAlpha(255);
            coinsTreasureBoxOneIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows box one's dialog with "1", the seconds left and its coin amount; it
                    // does not open the box.
                    treasureBoxFragment = treasureBoxFragment.newInstance(R.drawable.coins_box_1_nor, treasureBoxModel.getData().getGiftbox_1().getLeft_sec(), "1", "" + treasureBoxModel.getData().getGiftbox_1().getBoocoins(), "", "", "", "", true);
                    treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                }
            });
            // While box one waits, a tap on boxes two to four only shows their friend and day
            // progress, passing "3" and zero seconds.
            coinsTreasureBoxTwoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    treasureBoxFragment = treasureBoxFragment.newInstance(R.drawable.coins_box_2_nor, 0, "3", "", "" + treasureBoxModel.getData().getGiftbox_2().getFriend_present(), "" + treasureBoxModel.getData().getGiftbox_2().getFriend_total(), "" + treasureBoxModel.getData().getGiftbox_2().getDays_present(), "" + treasureBoxModel.getData().getGiftbox_2().getDays_total(), treasureBoxModel.getData().getGiftbox_2().isIs_boo_active());
                    treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                }
            });
            coinsTreasureBoxThreeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    treasureBoxFragment = treasureBoxFragment.newInstance(R.drawable.coins_box_3_nor, 0, "3", "", "" + treasureBoxModel.getData().getGiftbox_3().getFriend_present(), "" + treasureBoxModel.getData().getGiftbox_3().getFriend_total(), "" + treasureBoxModel.getData().getGiftbox_3().getDays_present(), "" + treasureBoxModel.getData().getGiftbox_3().getDays_total(), treasureBoxModel.getData().getGiftbox_3().isIs_boo_active());
                    treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                }
            });
            coinsTreasureBoxFourIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    treasureBoxFragment = treasureBoxFragment.newInstance(R.drawable.coins_box_4_nor, 0, "3", "", "" + treasureBoxModel.getData().getGiftbox_4().getFriend_present(), "" + treasureBoxModel.getData().getGiftbox_4().getFriend_total(), "" + treasureBoxModel.getData().getGiftbox_4().getDays_present(), "" + treasureBoxModel.getData().getGiftbox_4().getDays_total(), treasureBoxModel.getData().getGiftbox_4().isIs_boo_active());
                    treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                }
            });
        } else {
            // Box two counts as finished when friends and days both reach their totals and
            // is_boo_active is true; initData forces the counts to the totals for a box already
            // claimed.
            if (treasureBoxModel.getData().getGiftbox_2().getFriend_present() == treasureBoxModel.getData().getGiftbox_2().getFriend_total()
                    && treasureBoxModel.getData().getGiftbox_2().getDays_present() == treasureBoxModel.getData().getGiftbox_2().getDays_total()
                    && treasureBoxModel.getData().getGiftbox_2().isIs_boo_active()) {
                // Box three is only checked after box two passes, so the chain always moves from
                // two to three to four.
                if (treasureBoxModel.getData().getGiftbox_3().getFriend_present() == treasureBoxModel.getData().getGiftbox_3().getFriend_total()
                        && treasureBoxModel.getData().getGiftbox_3().getDays_present() == treasureBoxModel.getData().getGiftbox_3().getDays_total()
                        && treasureBoxModel.getData().getGiftbox_3().isIs_boo_active()) {
                    // All three conditions on box four true means every box is finished, so each
                    // of the four gets its claim state.
                    if (treasureBoxModel.getData().getGiftbox_4().getFriend_present() == treasureBoxModel.getData().getGiftbox_4().getFriend_total()
                            && treasureBoxModel.getData().getGiftbox_4().getDays_present() == treasureBoxModel.getData().getGiftbox_4().getDays_total()
                            && treasureBoxModel.getData().getGiftbox_4().isIs_boo_active()) {
                        // Each set...State call shows either the claimed look or the openable look
                        // depending on is_got.
                        setTreasureBoxfourState();
                        setTreasureBoxThreeState();
                        setTreasureBoxTwoState();
                        setTreasureBoxOneState();
                    } else {
                        // Box four is the first unfinished one: it is highlighted and shows its
                        // progress on tap, while boxes one to three get their claim state.
                        imageAnimation(coinsTreasureBoxFourIv);
                        coinsTreasureBoxFourIv.setAlpha(255);
                        coinsTreasureBoxQuestionFourIv.setVisibility(View.GONE);
                        coinsTreasureBoxFourIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                treasureBoxFragment = treasureBoxFragment.newInstance(R.drawable.coins_box_4_nor, 0, "3", "", "" + treasureBoxModel.getData().getGiftbox_4().getFriend_present(), "" + treasureBoxModel.getData().getGiftbox_4().getFriend_total(), "" + treasureBoxModel.getData().getGiftbox_4().getDays_present(), "" + treasureBoxModel.getData().getGiftbox_4().getDays_total(), treasureBoxModel.getData().getGiftbox_4().isIs_boo_active());
                                treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                            }
                        });
                        setTreasureBoxThreeState();
                        setTreasureBoxTwoState();
                        setTreasureBoxOneState();
                    }
                } else {
                    // Box three is the first unfinished one; boxes one and two get their claim
                    // state and box four stays dimmed but still shows its progress on tap.
                    coinsTreasureBoxQuestionThreeIv.setVisibility(View.GONE);
                    imageAnimation(coinsTreasureBoxThreeIv);
                    coinsTreasureBoxThreeIv.setAlpha(255);
                    coinsTreasureBoxThreeIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            treasureBoxFragment = treasureBoxFragment.newInstance(R.drawable.coins_box_3_nor, 0, "3", "", "" + treasureBoxModel.getData().getGiftbox_3().getFriend_present(), "" + treasureBoxModel.getData().getGiftbox_3().getFriend_total(), "" + treasureBoxModel.getData().getGiftbox_3().getDays_present(), "" + treasureBoxModel.getData().getGiftbox_3().getDays_total(), treasureBoxModel.getData().getGiftbox_3().isIs_boo_active());
                            treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                        }
                    });
                    setTreasureBoxTwoState();
                    setTreasureBoxOneState();
                    coinsTreasureBoxFourIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            treasureBoxFragment = treasureBoxFragment.newInstance(R.drawable.coins_box_4_nor, 0, "3", "", "" + treasureBoxModel.getData().getGiftbox_4().getFriend_present(), "" + treasureBoxModel.getData().getGiftbox_4().getFriend_total(), "" + treasureBoxModel.getData().getGiftbox_4().getDays_present(), "" + treasureBoxModel.getData().getGiftbox_4().getDays_total(), treasureBoxModel.getData().getGiftbox_4().isIs_boo_active());
                            treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                        }
                    });
                }
            } else {
                // Box two is the first unfinished one; only box one gets a claim state, and boxes
                // three and four stay dimmed but show progress on tap.
                imageAnimation(coinsTreasureBoxTwoIv);
                coinsTreasureBoxTwoIv.setAlpha(255);
                coinsTreasureBoxTwoIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        treasureBoxFragment = treasureBoxFragment.newInstance(R.drawable.coins_box_2_nor, 0, "3", "", "" + treasureBoxModel.getData().getGiftbox_2().getFriend_present(), "" + treasureBoxModel.getData().getGiftbox_2().getFriend_total(), "" + treasureBoxModel.getData().getGiftbox_2().getDays_present(), "" + treasureBoxModel.getData().getGiftbox_2().getDays_total(), treasureBoxModel.getData().getGiftbox_2().isIs_boo_active());
                        treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                    }
                });
                // Hides box two's question mark so the highlighted box is shown without it.
                coinsTreasureBoxQuestionTwoIv.setVisibility(View.GONE);
                setTreasureBoxOneState();
                coinsTreasureBoxThreeIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        treasureBoxFragment = treasureBoxFragment.newInstance(R.drawable.coins_box_3_nor, 0, "3", "", "" + treasureBoxModel.getData().getGiftbox_3().getFriend_present(), "" + treasureBoxModel.getData().getGiftbox_3().getFriend_total(), "" + treasureBoxModel.getData().getGiftbox_3().getDays_present(), "" + treasureBoxModel.getData().getGiftbox_3().getDays_total(), treasureBoxModel.getData().getGiftbox_3().isIs_boo_active());
                        treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                    }
                });
                coinsTreasureBoxFourIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        treasureBoxFragment = treasureBoxFragment.newInstance(R.drawable.coins_box_4_nor, 0, "3", "", "" + treasureBoxModel.getData().getGiftbox_4().getFriend_present(), "" + treasureBoxModel.getData().getGiftbox_4().getFriend_total(), "" + treasureBoxModel.getData().getGiftbox_4().getDays_present(), "" + treasureBoxModel.getData().getGiftbox_4().getDays_total(), treasureBoxModel.getData().getGiftbox_4().isIs_boo_active());
                        treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                    }
                });
            }
        }
    }

    /**
     * Reached after presenter.init succeeds; goes straight on to fetch the boxes.
     */
    @Override
    public void initSuccess(CompositeDisposable mCompositeDisposable) {
        presenter.getTreasureBax();
    }

    /**
     * The init error path also fetches the boxes, so the box row is requested either way.
     */
    @Override
    public void initError(CompositeDisposable mCompositeDisposable) {
        presenter.getTreasureBax();
    }

    /**
     * Keeps the adjusted model for onResume and the box click handlers, then draws it.
     */
    @Override
    public void getTreasureBaxSuccess(TreasureBoxModel treasureBoxModel) {
        // initData must run before drawing so claimed boxes already count as finished.
        this.treasureBoxModel = initData(treasureBoxModel);
        initTreasuerBoxView();
    }

    /**
     * A failed box fetch only shows the disconnected toast; treasureBoxModel keeps its previous
     * value, or null.
     */
    @Override
    public void getTreasureBaxError() {
        ToastUtil.showFailToast(this, getResources().getString(R.string.s_common_network_disconnected));
    }

    /**
     * Set by a box click just before presenter.openTreasureBax, so the success callback knows
     * which box was opened.
     */
    private String treasureBoxName;

    /**
     * Handles a successful open: shows the opened box with its coins, adds them to the stored
     * balance, broadcasts the new total, marks the box claimed and redraws.
     */
    @Override
    public void openTreasureBaxSuccess() {
        rlLoading.setVisibility(View.GONE);
        // The case labels match the names passed to openTreasureBax in the set...State handlers;
        // any other value changes nothing beyond hiding the overlay.
        switch (treasureBoxName) {
            case "giftbox_1":
                // Passes "2", the opened image and the box's coin amount to the dialog.
                treasureBoxFragment = treasureBoxFragment.newInstance(R.drawable.coins_box_1_sel, 0, "2", "" + treasureBoxModel.getData().getGiftbox_1().getBoocoins(), "", "", "", "", true);
                treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                // New balance is the stored "userboocoins" plus this box's coins; for example 250
                // stored and a 50-coin box gives 300, which is saved and posted.
                long userBooCoins = BooMojiApplication.getLocalData().getLong("userboocoins") + treasureBoxModel.getData().getGiftbox_1().getBoocoins();
                BooMojiApplication.getLocalData().setLong("userboocoins", userBooCoins);
                // Sticky posting lets a subscriber that registers later still receive the latest
                // total.
                EventBus.getDefault().postSticky(new DownCoinsEvent(userBooCoins));
                // Marking is_got here lets the redraw show the box as claimed without fetching the
                // boxes again.
                treasureBoxModel.getData().getGiftbox_1().setIs_got(true);
                initTreasuerBoxView();
                break;
            case "giftbox_2":
                treasureBoxFragment = treasureBoxFragment.newInstance(R.drawable.coins_box_2_sel, 0, "2", "" + treasureBoxModel.getData().getGiftbox_2().getBoocoins(), "", "", "", "", treasureBoxModel.getData().getGiftbox_2().isIs_boo_active());
                treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                long userBooCoins2 = BooMojiApplication.getLocalData().getLong("userboocoins") + treasureBoxModel.getData().getGiftbox_2().getBoocoins();
                BooMojiApplication.getLocalData().setLong("userboocoins", userBooCoins2);
                EventBus.getDefault().postSticky(new DownCoinsEvent(userBooCoins2));
                treasureBoxModel.getData().getGiftbox_2().setIs_got(true);
                initTreasuerBoxView();
                break;
            case "giftbox_3":
                treasureBoxFragment = treasureBoxFragment.newInstance(R.drawable.coins_box_3_sel, 0, "2", "" + treasureBoxModel.getData().getGiftbox_3().getBoocoins(), "", "", "", "", treasureBoxModel.getData().getGiftbox_3().isIs_boo_active());
                treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                long userBooCoins3 = BooMojiApplication.getLocalData().getLong("userboocoins") + treasureBoxModel.getData().getGiftbox_3().getBoocoins();
                BooMojiApplication.getLocalData().setLong("userboocoins", userBooCoins3);
                EventBus.getDefault().postSticky(new DownCoinsEvent(userBooCoins3));
                treasureBoxModel.getData().getGiftbox_3().setIs_got(true);
                initTreasuerBoxView();
                break;
            case "giftbox_4":
                treasureBoxFragment = treasureBoxFragment.newInstance(R.drawable.coins_box_4_sel, 0, "2", "" + treasureBoxModel.getData().getGiftbox_4().getBoocoins(), "", "", "", "", treasureBoxModel.getData().getGiftbox_4().isIs_boo_active());
                treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                long userBooCoins4 = BooMojiApplication.getLocalData().getLong("userboocoins") + treasureBoxModel.getData().getGiftbox_4().getBoocoins();
                BooMojiApplication.getLocalData().setLong("userboocoins", userBooCoins4);
                EventBus.getDefault().postSticky(new DownCoinsEvent(userBooCoins4));
                treasureBoxModel.getData().getGiftbox_4().setIs_got(true);
                initTreasuerBoxView();
                break;
        }

    }

    /**
     * Hides the overlay and shows the disconnected toast; the box stays in its unclaimed state.
     */
    @Override
    public void openTreasureBaxError() {
        rlLoading.setVisibility(View.GONE);
        ToastUtil.showFailToast(this, getResources().getString(R.string.s_common_network_disconnected));
    }

    /**
     * For each of boxes two to four already claimed, sets days and friends present to their totals
     * so the completion checks in initTreasuerBoxView pass and the chain can move past them.
     */
    private TreasureBoxModel initData(TreasureBoxModel model) {
        // Example: a claimed box two with 3 of 7 days and 1 of 5 friends becomes 7 of 7 and 5 of
        // 5; is_boo_active is left as it is and must still be true.
        if (model.getData().getGiftbox_2().isIs_got()) {
            model.getData().getGiftbox_2().setDays_present(model.getData().getGiftbox_2().getDays_total());
            model.getData().getGiftbox_2().setFriend_present(model.getData().getGiftbox_2().getFriend_total());
        }
        if (model.getData().getGiftbox_3().isIs_got()) {
            model.getData().getGiftbox_3().setDays_present(model.getData().getGiftbox_3().getDays_total());
            model.getData().getGiftbox_3().setFriend_present(model.getData().getGiftbox_3().getFriend_total());
        }
        if (model.getData().getGiftbox_4().isIs_got()) {
            model.getData().getGiftbox_4().setDays_present(model.getData().getGiftbox_4().getDays_total());
            model.getData().getGiftbox_4().setFriend_present(model.getData().getGiftbox_4().getFriend_total());
        }
        // Returns the same object it was given, changed in place.
        return model;
    }

    /**
     * Runs a once-per-second countdown for box one that writes the seconds left back into the
     * model and the label, and redraws the boxes at zero.
     */
    public void matchCountDown(final long time) {
        // Ends any running timer first so only one countdown ever writes to the label.
        disposeMatchCountDown();
        // interval emits 0, 1, 2, … one second apart; take(time + 1) keeps time + 1 ticks, and map
        // turns tick i into time - i. For time 3 it emits 3, 2, 1, 0 at one, two, three and four
        // seconds.
        mDisposable = Observable
                .interval(1, TimeUnit.SECONDS)
                .take(time + 1)
                .subscribeOn(Schedulers.io())  //执行在 子线程
                .observeOn(AndroidSchedulers.mainThread())  //执行在 主线程
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long increaseTime) throws Exception {
                        // Counts down from time to zero, one per tick.
                        return time - increaseTime;
                    }
                })
                .subscribe(new Consumer<Long>() {
                               @Override
                               public void accept(Long seconds) throws Exception {
                                   // Storing the value keeps the model current, so onResume and a
                                   // redraw restart from the real remaining seconds.
                                   treasureBoxModel.getData().getGiftbox_1().setLeft_sec(seconds);
                                   // At zero the redraw sees left_sec 0 and switches to the box
                                   // two to four chain and the sign-day label.
                                   if (0 == seconds) {
                                       treasureBoxLoggedInSizeTv.setText("00:00:00");
                                       initTreasuerBoxView();
                                   } else {
                                       treasureBoxLoggedInSizeTv.setText(DateUtil.getTime(seconds));
                                   }
                               }
                           }
                );
    }

    /**
     * Disposes and clears the countdown subscription; a second call finds it null and does
     * nothing.
     */
    private void disposeMatchCountDown() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }


    /**
     * Highlights one box by scaling it to 1.1 and rotating it; the durations are 0, so the end
     * values apply at once.
     */
    private void imageAnimation(ImageView imageView) {

        // Cancels the previous set and runs it backward so the box highlighted before returns
        // toward its start values.
        if (bouncer != null) {
            bouncer.cancel();
            bouncer.reverse();
        }

        bouncer = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.1f).setDuration(0);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.1f).setDuration(0);
        // Rotation goes 0 to 350 and holds at 350, so with no duration the box ends rotated by 350
        // degrees.
        ObjectAnimator animatorRotation = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 350f, 350f).setDuration(0);
        bouncer.play(animatorX).with(animatorY).with(animatorRotation);

        // bouncer keeps this set so the next call can undo it.
        bouncer.start();
    }

    /**
     * Box one claim state: claimed shows the end mark and the plain image with a "4" view dialog;
     * unclaimed shows the selected image at full opacity and opens the box on tap.
     */
    private void setTreasureBoxOneState() {
        // The same claimed or unclaimed split is repeated for boxes two, three and four below.
        if (treasureBoxModel.getData().getGiftbox_1().isIs_got()) {
            coinsTreasureBoxQuestionOneIv.setVisibility(View.VISIBLE);
            // Replaces the question image with the end mark; initTreasuerBoxView only toggles
            // visibility, so this image stays for later redraws.
            coinsTreasureBoxQuestionOneIv.setImageResource(R.drawable.coins_end);
            coinsTreasureBoxOneIv.setImageResource(R.drawable.coins_box_1_nor);
            coinsTreasureBoxOneIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    treasureBoxFragment = treasureBoxFragment.newInstance(R.drawable.coins_box_1_nor, 0, "4", "" + treasureBoxModel.getData().getGiftbox_1().getBoocoins(), "", "", "", "", true);
                    treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                }
            });
        } else {
            // Unclaimed but reachable: hides the question mark and makes the box fully opaque so
            // it reads as ready to open.
            coinsTreasureBoxQuestionOneIv.setVisibility(View.GONE);
            coinsTreasureBoxOneIv.setImageResource(R.drawable.coins_box_1_sel);
            coinsTreasureBoxOneIv.setAlpha(255);
            coinsTreasureBoxOneIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the overlay and records the box name before the request so
                    // openTreasureBaxSuccess knows which case to run.
                    showLoading();
                    treasureBoxName = "giftbox_1";
                    presenter.openTreasureBax("giftbox_1");
                }
            });
        }
    }

    /**
     * Box two claim state, same layout as box one; its view dialog passes is_boo_active instead of
     * true.
     */
    private void setTreasureBoxTwoState() {
        if (treasureBoxModel.getData().getGiftbox_2().isIs_got()) {
            coinsTreasureBoxQuestionTwoIv.setVisibility(View.VISIBLE);
            coinsTreasureBoxQuestionTwoIv.setImageResource(R.drawable.coins_end);
            coinsTreasureBoxTwoIv.setImageResource(R.drawable.coins_box_2_nor);
            coinsTreasureBoxTwoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    treasureBoxFragment = treasureBoxFragment.newInstance(R.drawable.coins_box_2_nor, 0, "4", "" + treasureBoxModel.getData().getGiftbox_2().getBoocoins(), "", "", "", "", treasureBoxModel.getData().getGiftbox_2().isIs_boo_active());
                    treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                }
            });
        } else {
            coinsTreasureBoxQuestionTwoIv.setVisibility(View.GONE);
            coinsTreasureBoxTwoIv.setImageResource(R.drawable.coins_box_2_sel);
            coinsTreasureBoxTwoIv.setAlpha(255);
            coinsTreasureBoxTwoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    treasureBoxName = "giftbox_2";
                    presenter.openTreasureBax("giftbox_2");
                }
            });
        }
    }

    /**
     * Box three claim state, same layout as box two.
     */
    private void setTreasureBoxThreeState() {
        if (treasureBoxModel.getData().getGiftbox_3().isIs_got()) {
            coinsTreasureBoxQuestionThreeIv.setVisibility(View.VISIBLE);
            coinsTreasureBoxQuestionThreeIv.setImageResource(R.drawable.coins_end);
            coinsTreasureBoxThreeIv.setImageResource(R.drawable.coins_box_3_nor);
            coinsTreasureBoxThreeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    treasureBoxFragment = treasureBoxFragment.newInstance(R.drawable.coins_box_3_nor, 0, "4", "" + treasureBoxModel.getData().getGiftbox_3().getBoocoins(), "", "", "", "", treasureBoxModel.getData().getGiftbox_3().isIs_boo_active());
                    treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                }
            });
        } else {
            coinsTreasureBoxQuestionThreeIv.setVisibility(View.GONE);
            coinsTreasureBoxThreeIv.setAlpha(255);
            coinsTreasureBoxThreeIv.setImageResource(R.drawable.coins_box_3_sel);
            coinsTreasureBoxThreeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    treasureBoxName = "giftbox_3";
                    showLoading();
                    presenter.openTreasureBax("giftbox_3");
                }
            });
        }
    }

    /**
     * Box four claim state, same layout as box two.
     */
    private void setTreasureBoxfourState() {
        if (treasureBoxModel.getData().getGiftbox_4().isIs_got()) {
            coinsTreasureBoxQuestionFourIv.setVisibility(View.VISIBLE);
            coinsTreasureBoxQuestionFourIv.setImageResource(R.drawable.coins_end);
            coinsTreasureBoxFourIv.setImageResource(R.drawable.coins_box_4_nor);
            coinsTreasureBoxFourIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    treasureBoxFragment = treasureBoxFragment.newInstance(R.drawable.coins_box_4_nor, 0, "4", "" + treasureBoxModel.getData().getGiftbox_4().getBoocoins(), "", "", "", "", treasureBoxModel.getData().getGiftbox_4().isIs_boo_active());
                    treasureBoxFragment.show(getSupportFragmentManager(), TreasureBoxFragment.class.getSimpleName());
                }
            });
        } else {
            coinsTreasureBoxQuestionFourIv.setVisibility(View.GONE);
            coinsTreasureBoxFourIv.setImageResource(R.drawable.coins_box_4_sel);
            coinsTreasureBoxFourIv.setAlpha(255);
            coinsTreasureBoxFourIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    treasureBoxName = "giftbox_4";
                    presenter.openTreasureBax("giftbox_4");
                }
            });
        }
    }

    /**
     * Shows the loading overlay and plays an animated drawable in it; the overlay stays until a
     * callback hides it.
     */
    public void showLoading() {
        rlLoading.setVisibility(View.VISIBLE);
        try {
            Uri uri = Uri.parse("res://" + getPackageName() + "/" + R.drawable.novoice_recording);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setAutoPlayAnimations(true)
                    .build();
            buttomDialogIv.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back arrow closes the screen.
     */
    @OnClick(R.id.home_gifts_back_iv)
    public void onViewClicked() {
        closeActivity();
    }

    /**
     * Fixes the six coin amounts and matching product ids, then asks for their prices; both arrays
     * must be set before getGoodsPrice reads goodids.
     */
    private void getProType() {
        coins = new String[]{"100", "300", "500", "1200", "2400", "6800"};
        goodids = new String[]{"com.telmetia.boomoji.100099", "com.telmetia.boomoji.100299", "com.telmetia.boomoji.100499", "com.telmetia.boomoji.100999", "com.telmetia.boomoji.101999", "com.telmetia.boomoji.104999"};
        getGoodsPrice();
    }

    /**
     * Handles the feedback link, the pay choice panel's close, option and commit buttons; the ids
     * buttom_dialog_iv and tv_two have no case, so taps on them do nothing.
     */
    @OnClick({R.id.tv, R.id.close_iv, R.id.alipay_cl, R.id.wchat_cl, R.id.dialog_commit_tv, R.id.buttom_dialog_iv, R.id.tv_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv:
                // Builds the subject from a format string and opens a mail composer with device
                // details appended to the body.
                String sub = String.format(getResources().getString(R.string.s_var_topup_sub), "3.3.2");
                sendFeedback(new String[]{"topup@shop.example"}, sub, getResources().getString(R.string.s_topup_content));
                break;
            case R.id.close_iv:
                payChoiceLayout.setVisibility(View.GONE);
                break;
            // Makes the two options behave like a radio pair: the other box is unchecked and this
            // one checked, using toggle since only toggle is used here.
            case R.id.alipay_cl:
                if (wchatCheckbox.isChecked()) {
                    wchatCheckbox.toggle();
                }
                if (!alipayCheckbox.isChecked()) {
                    alipayCheckbox.toggle();
                }
                break;

            // Mirror of the case above with the two options swapped.
            case R.id.wchat_cl:
                if (alipayCheckbox.isChecked()) {
                    alipayCheckbox.toggle();
                }
                if (!wchatCheckbox.isChecked()) {
                    wchatCheckbox.toggle();
                }
                break;
            case R.id.dialog_commit_tv:
                // Drops taps for two seconds after a commit; run sets isClick back to true.
                if (!isClick) {
                    return;
                } else {
                    isClick = false;
                    // Re-enables the button after 2000 ms through the shared handler.
                    handler.postDelayed(run, 2000);
                }
                showLoading();
                payChoiceLayout.setVisibility(View.GONE);
                // Uses the pack from the last grid tap; if neither option is checked, the overlay
                // stays visible and no order is placed.
                if (alipayCheckbox.isChecked()) {
                    alipay(mBooCoinsModel.getGoodsId());
                } else if (wchatCheckbox.isChecked()) {
                    wchatPay(mBooCoinsModel.getGoodsId());
                }
                break;
        }
    }

    /**
     * The result dialog last shown; kept so its callback target stays set on this activity.
     */
    CoinsResultFragment fragment;

    /**
     * Builds the result dialog from isSuccess, coin and f_charge and sets this activity as its
     * callback before showing it.
     */
    private void showFragment() {
        fragment = CoinsResultFragment.newInstance(isSuccess, coin, f_charge);
        fragment.setActionCallBlack(this);
        fragment.show(getSupportFragmentManager(), CoinsResultFragment.class.getSimpleName());
        // Clears the flag so onResume does not show the same result a second time.
        isOnRequestSuccess = false;
    }

    /**
     * Required by the dialog callback interface; closing the dialog needs no action here.
     */
    @Override
    public void closeDialog() {

    }

    /**
     * @param address 收件人地址
     * @param subject 标题
     */
    private void sendFeedback(String[] address, String subject, String content) {
        // Collects device model, OS release, time zone id, network type, free external space and
        // battery level for the mail body.
        String android = Build.MODEL;
        String androidversion = Build.VERSION.RELEASE;
        // Despite the field label, this is the default time zone id.
        String locale = TimeZone.getDefault().getID();
        String version = "74";
        String network = getNetworkState(this);
        String currentSpace = readSDCard();
        // The battery level is read only on API 21 and later; older devices report an empty
        // string.
        String power = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager bm = (BatteryManager) getSystemService(BATTERY_SERVICE);
            int batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            power = String.valueOf(batLevel);
        }

        // ACTION_SEND with a chooser lets the user pick the mail app; recipients, subject and body
        // travel as standard extras.
        Intent data = new Intent(Intent.ACTION_SEND);
        data.setType("plain/text");
        String message = "\nDevice:" + android;
        message += "\nAndroid:" + androidversion;
        message += "\nLocale:" + locale;
        message += "\nVersion:" + version;
        message += "\nNetwork:" + network;
        message += "\nCurrent Space:" + currentSpace;
        message += "\nCurrent Power:" + power;

        data.putExtra(Intent.EXTRA_EMAIL, address);//设置收件人
        data.putExtra(Intent.EXTRA_SUBJECT, subject);//设置标题
        // The device details are appended after the resource body text, one "Label:value" line
        // each.
        data.putExtra(Intent.EXTRA_TEXT, content + message);
        startActivity(Intent.createChooser(data, "Welcome to Mail"));

        // Slides the chooser in from the right over this screen.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
    }


    /**
     * Returns "" with no manager or no usable active network, "WIFI" when Wi-Fi is connected or
     * connecting, otherwise a generation label for mobile data, or "" when mobile is not connected
     * either.
     */
    public static String getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return "";
        }
        // Without an available active network the device is offline, so an empty label is
        // returned.
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {
            return "";
        }

        //判断是否为WIFI
        NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (null != wifiNetInfo) {
            NetworkInfo.State state = wifiNetInfo.getState();
            if (null != state) {
                // Wi-Fi is checked first, so a device with both links up reports "WIFI".
                if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                    return "WIFI";
                }
            }
        }

        //判断是否为2G,3G,4G
        NetworkInfo mobileNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // The mobile state decides whether to classify, but the subtype comes from the active
        // network info.
        if (null != mobileNetInfo) {
            NetworkInfo.State state = mobileNetInfo.getState();
            String subName = mobileNetInfo.getSubtypeName();
            if (null != state) {
                if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                    // Maps radio subtypes to generations; for example NETWORK_TYPE_LTE gives "4G"
                    // and NETWORK_TYPE_UMTS gives "3G".
                    switch (info.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            return "2G";
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            return "3G";
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            return "3G";
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return "4G";
                        // Unlisted subtypes are matched by subtype name against three 3G names;
                        // any other name is reported as "WIFI".
                        default:
                            // 中国移动 联通 电信 三种3G制式
                            if (subName.equalsIgnoreCase("TD-SCDMA") || subName.equalsIgnoreCase("WCDMA") || subName.equalsIgnoreCase("CDMA2000")) {
                                return "3G";
                            } else {
                                return "WIFI";
                            }
                    }
                }
            }
        }
        // Reached when mobile info is missing or not connected or connecting.
        return "";
    }

    /**
     * Returns free space on mounted external storage in whole megabytes with an "MB" suffix, or ""
     * when it is not mounted.
     */
    private String readSDCard() {
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSize();
            long blockCount = sf.getBlockCount();
            // Free bytes are available blocks times block size, divided by 1024 twice; 1,000,000
            // blocks of 4096 bytes give 3906 after integer division.
            long availCount = sf.getAvailableBlocks();
            // 剩余空间（MB）
            long down = availCount * blockSize / 1024 / 1024;
            // The product is computed in long, so large storage sizes do not overflow int.
            return down + "MB";
        }
        return "";
    }


    /**
     * Created on the thread that builds the activity and used only to post run for the
     * commit-button delay.
     */
    public Handler handler = new Handler();

    /* 防止重复点击支付按钮 */
    public boolean isClick = true;

    /**
     * Re-enables the commit button after the two-second delay.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            isClick = true;
        }
    };
    /**
     * Main-looper handler that ends the banner's tap block; only message 0 is acted on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is the one sent from the banner tap, so only it clears isonclick.
            if (msg.what == 0) {
                isonclick = false;
            }
        }
    };
}
