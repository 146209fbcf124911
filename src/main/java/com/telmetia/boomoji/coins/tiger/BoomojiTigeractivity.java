/*
 * Runs a coin-awarding slot machine that is tracked per calendar day, with video ads that either
 * double a win or grant a guaranteed-win retry after a loss. The presenter first reports whether a
 * spin is allowed. GO draws an outcome code into the field type and scrolls the three wheels; once
 * they settle, a handler message runs updateStatus, which shows the win, banner or loss panel.
 * Claim buttons upload an UploadcoinsBean, and the presenter's success callback adds coins to the
 * local balance, posts a sticky DownCoinsEvent and closes the screen. The code, the spin day and
 * the ad flag are kept in PreferenceManager, so reopening the screen on the same day restores the
 * panel.
 */
package com.telmetia.boomoji.coins.tiger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.advertisement.vungleClass;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.coins.tiger.bean.LuckBoocoinBean;
import com.telmetia.boomoji.coins.tiger.bean.UploadcoinsBean;
import com.telmetia.boomoji.coins.tiger.widget.OnWheelChangedListener;
import com.telmetia.boomoji.coins.tiger.widget.OnWheelScrollListener;
import com.telmetia.boomoji.coins.tiger.widget.WheelView;
import com.telmetia.boomoji.coins.tiger.widget.adapters.AbstractWheelAdapter;
import com.telmetia.boomoji.games.event.DownCoinsEvent;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the view side of BoomojiTigerConstact. The field type holds the outcome code that
 * every step shares: 0 means no result, 1..5 a win of 10, 20, 30, 50 or 100 coins, 6..10 the same
 * wins after the doubling ad (worth 20 to 200), and 11 a loss. Presenter callbacks hide the
 * loading indicator that the calling step showed.
 */
public class BoomojiTigeractivity extends BaseActivityLogin implements BoomojiTigerConstact.View {
    @BindView(R.id.image_tiger_title)
    ImageView imageTigerTitle;
    @BindView(R.id.slot_1)
    WheelView slot1;
    @BindView(R.id.slot_2)
    WheelView slot2;
    @BindView(R.id.slot_3)
    WheelView slot3;
    @BindView(R.id.image_start_go)
    TextView imageStartGo;
    @BindView(R.id.ll_wheel_view)
    LinearLayout llWheelView;
    @BindView(R.id.nac_btn_back)
    ImageView nacBtnBack;
    @BindView(R.id.rel_tiger_coins)
    RelativeLayout rel_tiger_coins;
    @BindView(R.id.rel_title_view)
    RelativeLayout rel_title_view;
    // 存放当前程序GM的Type
    private int type = 0;
    /**
     * Stays null until initView reaches its network-ok branch, and a new instance is created on
     * every Retry. It issues checkIsTiger and uploadCoins, whose answers come back through this
     * activity's View methods.
     */
    private BoomojiTigerPresent mBoomojiTigerPresent = null;
    /**
     * Tap debounce shared by all buttons. Each handled tap sets it and posts message 0, which
     * clears it CLICK_TIME ms later, and any tap in between returns at once.
     */
    private boolean isonclick = false;
    /**
     * Delay in ms before message 0 clears isonclick. For example, a second tap 400 ms after the
     * first is ignored, while one at 1200 ms is handled.
     */
    private final int CLICK_TIME = 1000;
    /**
     * Delay in ms before message 1002 clears isBack. It equals the longest scroll duration passed
     * to mixWheel, so back stays blocked until the third wheel's scroll time has passed.
     */
    private final int CLICK_LONG_TIME = 4000;
    @BindView(R.id.text_tiger)
    TextView textTiger;
    @BindView(R.id.rel_lucky_tiger)
    RelativeLayout rel_lucky_tiger;
    @BindView(R.id.image_back_tomorrow)
    ImageView imageBackTomorrow;
    /**
     * Side length in pixels of the scaled reel bitmaps. onCreate may raise it to 180 before
     * initWheel builds the adapters, and each adapter copies the value when it is constructed, so
     * later changes do not reach existing adapters.
     */
    private int iconWidth = 120;
    /**
     * True once the ad on the loss panel has been watched, or when restored from the LookAdv
     * preference. In that state GO uses getSucessChance, so the spin always wins, and a win shows
     * the banner panel instead of the plain success panel.
     */
    private boolean isFailedBanner = false;
    @BindView(R.id.rel_luck_sucess)
    RelativeLayout rel_luck_sucess;
    @BindView(R.id.image_banner)
    TextView imageBanner;
    @BindView(R.id.image_double)
    TextView imageDouble;
    @BindView(R.id.rel_read_banner)
    ImageView relReadBanner;
    @BindView(R.id.image_get_coin)
    TextView imageGetCoin;
    @BindView(R.id.image_get_two)
    TextView imageGetTwo;
    @BindView(R.id.rel_lucky_boocoins)
    ImageView relLuckyBoocoins;
    @BindView(R.id.image_again)
    TextView imageAgain;
    @BindView(R.id.image_failed)
    SimpleDraweeView image_failed;
    /**
     * Set on each spin and cleared by message 1002 after CLICK_LONG_TIME, so the back button is
     * ignored while the wheels turn.
     */
    private boolean isBack=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boocoin_tiger);
        ButterKnife.bind(this);
        // isNotch is read as a top inset in pixels. When it is positive, the title bar is pushed
        // down by that amount; the method is called once for the test and once more for the
        // margin.
        if (isNotch(this) > 0) {
            RelativeLayout.LayoutParams mparam = (RelativeLayout.LayoutParams) rel_title_view.getLayoutParams();
            mparam.setMargins(0, isNotch(this), 0, 0);
            rel_title_view.setLayoutParams(mparam);
        }
        // A non-empty mWidth extra selects larger reel bitmaps. Without it, the slot container
        // gets a fixed size scaled by scaledDensity; for example, at 3.0 it becomes 1080 x 1650
        // px.
        String mWidth = getIntent().getStringExtra("mWidth");
        if (mWidth != null && !mWidth.equals("")) {
            iconWidth = 180;
        } else {
            RelativeLayout.LayoutParams mparam = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int TigerWidth = (int) (360 * getResources().getDisplayMetrics().scaledDensity);
            int TigerHeight = (int) (550* getResources().getDisplayMetrics().scaledDensity);
            mparam.width = TigerWidth;
            mparam.height = TigerHeight;
            // These margins are raw pixels, unlike the width and height above, which are scaled.
            mparam.setMargins(10, 80, 20, 0);
            rel_tiger_coins.setLayoutParams(mparam);
        }
        // The wheels are built after iconWidth has its final value, because each adapter reads
        // iconWidth in its constructor. They are also built before initView, so they exist before
        // any presenter callback touches them.
        initWheel(R.id.slot_1);
        initWheel(R.id.slot_2);
        initWheel(R.id.slot_3);
        initView();
        initData();
    }

    /**
     * Formats today as yyyyMMdd and parses it to an int, so a later day always compares as a
     * larger integer. The result is stored as the spin day and compared against it in
     * checkIsTiger, using the default time zone.
     */
    private int getCurrentData() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String string=sdf.format(date);
        return Integer.parseInt(string);
    }

    private void initData() {
        // Message 9999 only logs iconWidth half a second later.
        mHandler.sendEmptyMessageDelayed(9999, 500);
        // Loads the asset font once and applies it to the labels on every panel.
        // Typeface.createFromAsset throws if the asset cannot be found, which would stop onCreate.
        Typeface MEDIUM_TYPE = Typeface.createFromAsset(getAssets(), "fonts/avenir_text.ttf");
        imageBanner.setTypeface(MEDIUM_TYPE);
        imageDouble.setTypeface(MEDIUM_TYPE);
        imageAgain.setTypeface(MEDIUM_TYPE);
        imageGetTwo.setTypeface(MEDIUM_TYPE);
        imageGetCoin.setTypeface(MEDIUM_TYPE);
        imageStartGo.setTypeface(MEDIUM_TYPE);
        text_failed_boocoins.setTypeface(MEDIUM_TYPE);
        text_banner_boocoins.setTypeface(MEDIUM_TYPE);
        textBoocoins.setTypeface(MEDIUM_TYPE);
        text_double_boocoins.setTypeface(MEDIUM_TYPE);
    }

    /**
     * Entry gate for the flow. When isNetworkUnavailable() returns false, the GO button becomes
     * Retry and a toast appears. When it returns true, the loading indicator shows and a new
     * presenter asks whether a spin is allowed; the answer arrives in checkIsTiger.
     */
    private void initView() {
        if (!isNetworkUnavailable()) {
            imageStartGo.setText("Retry");
            ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
        }else {
            showKPLoading();
            mBoomojiTigerPresent = new BoomojiTigerPresent(this);
            mBoomojiTigerPresent.checkIsTiger();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("devlog-->","调用onStop方法le");
    }

    /**
     * Initializes wheel
     *
     * @param id the wheel widget Id
     */
    private void initWheel(int id) {
        // Each call installs a new SlotMachineAdapter, which decodes all five bitmaps again, and
        // resets the wheel to item 4. It also registers the shared listeners, turns on cyclic
        // scrolling and leaves the wheel disabled, so spins are driven from code through mixWheel.
        // goToFailedBanner calls this again to reset the wheels before the retry spin.
        WheelView wheel = getWheel(id);
        wheel.setViewAdapter(new SlotMachineAdapter(this));
        // Both the first spin and the retry spin start from this item, because the retry follows a
        // fresh initWheel. That is why equal scroll counts give equal final items on all three
        // wheels.
        wheel.setCurrentItem(4);
        wheel.addChangingListener(changedListener);
        wheel.addScrollingListener(scrolledListener);
        wheel.setCyclic(true);
        wheel.setEnabled(false);  //设置轮子是否旋转
    }

    /**
     * Returns wheel by Id
     *
     * @param id the wheel Id
     * @return the wheel with passed Id
     */
    private WheelView getWheel(int id) {
        return (WheelView) findViewById(id);
    }


    /**
     * Tests wheels
     *
     * @return true if wheels stopped on same value
     */
    private boolean test() {
        // Slot 1's item is the reference value. The result is true only when slots 2 and 3 show
        // the same index, and the && skips slot 3 once slot 2 already differs.
        int v = getWheel(R.id.slot_1).getCurrentItem();
        return  testWheelValue(R.id.slot_2, v) && testWheelValue(R.id.slot_3, v);
    }

    /**
     * Tests wheel value
     *
     * @param id    the wheel Id
     * @param value the value to test
     * @return true if wheel is stopped on passed value
     */
    private boolean testWheelValue(int id, int value) {
        return getWheel(id).getCurrentItem() == value;
    }

    /**
     * Triggered by message 1001, which each wheel posts when its own scroll finishes, so this runs
     * once per wheel and re-reads the current items each time. Today's date is recorded first, so
     * the day counts as used even if no coins are ever claimed. A match with isFailedBanner false
     * shows the success panel, which offers a plain claim or the doubling ad. A match with it true
     * shows the banner panel. No match makes the result a loss.
     */
    private void updateStatus() {
        PreferenceManager.getInstance().setTigerTime(getCurrentData());
        if (test()) {
            LOGUtil.e("抽奖成功====0000"+isFailedBanner);
            if (!isFailedBanner) {
                llWheelView.setVisibility(View.GONE);
                imageStartGo.setVisibility(View.GONE);
                textTiger.setVisibility(View.GONE);
                imageTigerTitle.setVisibility(View.GONE);
                rel_luck_sucess.setVisibility(View.VISIBLE);
                relLuckFailed.setVisibility(View.GONE);
                // s_var_coins is formatted with the amount as its only argument. Codes 1..5 map to
                // 10, 20, 30, 50 and 100; any other code leaves the text as it was.
                String strContent = getResources().getString(R.string.s_var_coins);
                if (type == 1) {
                    textBoocoins.setText(String.format(strContent, "10"));
                } else if (type == 2) {
                    textBoocoins.setText(String.format(strContent, "20"));
                } else if (type == 3) {
                    textBoocoins.setText(String.format(strContent, "30"));
                } else if (type == 4) {
                    textBoocoins.setText(String.format(strContent, "50"));
                } else if (type == 5) {
                    textBoocoins.setText(String.format(strContent, "100"));
                }
                // Rotates the coin image a full turn every 4000 ms, forever, around its own
                // centre, at constant speed because of the linear interpolator.
                RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                        0.5f);
                LinearInterpolator lin = new LinearInterpolator();
                anim.setInterpolator(lin);
                anim.setDuration(4000);
                anim.setRepeatCount(Animation.INFINITE);
                anim.setFillAfter(true);
                // 开始播放时间，用于串联每个动画播放之间的时间差
                anim.setStartOffset(10);
                // setAnimation attaches the animation rather than starting it. With no start time
                // set, it begins on the view's next drawn frame, which the visibility changes
                // above bring about.
                relLuckyBoocoins.setAnimation(anim);
            }else {
                llWheelView.setVisibility(View.GONE);
                imageStartGo.setVisibility(View.GONE);
                textTiger.setVisibility(View.GONE);
                imageTigerTitle.setVisibility(View.GONE);
                rel_luck_sucess.setVisibility(View.GONE);
                relLuckFailed.setVisibility(View.GONE);
                String strContent = getResources().getString(R.string.s_var_coins);
                LOGUtil.e("type===设置数据=="+type);
                if (type == 1) {
                    // Same amount mapping as the success branch, written to the banner panel's
                    // label.
                    text_banner_boocoins.setText(String.format(strContent, "10"));
                } else if (type == 2) {
                    text_banner_boocoins.setText(String.format(strContent, "20"));
                } else if (type == 3) {
                    text_banner_boocoins.setText(String.format(strContent, "30"));
                } else if (type == 4) {
                    text_banner_boocoins.setText(String.format(strContent, "50"));
                } else if (type == 5) {
                    text_banner_boocoins.setText(String.format(strContent, "100"));
                }
                // The banner panel becomes visible only after the wheels and the title have been
                // hidden above. Its claim goes through image_banner.
                relLuckBanner.setVisibility(View.VISIBLE);
                RotateAnimation lanim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                        0.5f);
                LinearInterpolator llin = new LinearInterpolator();
                lanim.setInterpolator(llin);
                lanim.setDuration(4000);
                lanim.setRepeatCount(Animation.INFINITE);
                lanim.setFillAfter(true);
                lanim.setStartOffset(10);
                relReadBanner.setAnimation(lanim);
            }
        } else {
            LOGUtil.e("抽奖失败====111111111");
            // Loss: code 11 is stored, so a same-day reopen shows this panel again through
            // setTRigerState, and the claim handlers map 11 to 0 coins.
            type = 11;
            PreferenceManager.getInstance().setTigerType(type);
            imageTigerTitle.setVisibility(View.GONE);
            llWheelView.setVisibility(View.GONE);
            imageStartGo.setVisibility(View.GONE);
            textTiger.setVisibility(View.GONE);
            relLuckFailed.setVisibility(View.VISIBLE);
            // Shows the loss image; loadLoveLetterContacts also makes the view visible.
            loadLoveLetterContacts(image_failed);
            rel_luck_sucess.setVisibility(View.GONE);
            PreferenceManager.getInstance().setTigerType(type);
        }
    }

    /**
     * Disables GO before the scroll starts, so it cannot be tapped mid-spin. It is enabled again
     * only in the ad callbacks or in setTRigerState for codes 6..10. It is called three times per
     * spin, which disables GO each time.
     */
    private void mixWheel(int id, int itemsToScroll, int time) {
        LOGUtil.e("设置数据==0000");
        imageStartGo.setEnabled(false);
        WheelView wheel = getWheel(id);

        wheel.scroll(itemsToScroll, time);
    }


    /**
     * One handler for all seven buttons. Apart from Retry, every branch first checks isonclick and
     * then arms the CLICK_TIME reset, so at most one tap per second is handled across all buttons.
     */
    @OnClick({R.id.nac_btn_back, R.id.image_start_go, R.id.image_get_coin, R.id.image_get_two, R.id.image_banner,R.id.image_again,R.id.image_double})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nac_btn_back:
                // Back is also refused while isBack is set, which is during the first
                // CLICK_LONG_TIME ms of a spin.
                if(isonclick || isBack){
                    return;
                }
                isonclick=true;
                mHandler.sendEmptyMessageDelayed(0,CLICK_TIME);
                closeActivity();
                break;
            case R.id.image_start_go:
                if (isonclick) {
                    return;
                }
                // The Retry label is set by initView and by checkIsTiger when the network or the
                // presenter check failed. The tap re-runs initView without spinning and without
                // arming the debounce.
                if(imageStartGo.getText().toString().equals("Retry")){
                    initView();
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0,CLICK_TIME);
                isBack=true;
                mHandler.sendEmptyMessageDelayed(1002,CLICK_LONG_TIME);
                // Ordinary spin: getChance both picks and stores the outcome. For win codes 1..5,
                // every wheel scrolls 50 plus the code items, with staggered durations of 2, 3 and
                // 4 seconds, so the reels stop one after another; for example, code 3 gives 53,
                // 53, 53.
                if(!isFailedBanner){
                    int i=getChance();
                    if(i==1){
                        mixWheel(R.id.slot_1, 51, 2000);
                        mixWheel(R.id.slot_2, 51, 3000);
                        mixWheel(R.id.slot_3, 51, 4000);
                    }else if(i==2){
                        mixWheel(R.id.slot_1, 52, 2000);
                        mixWheel(R.id.slot_2, 52, 3000);
                        mixWheel(R.id.slot_3, 52, 4000);
                    }else  if(i==3){
                        mixWheel(R.id.slot_1, 53, 2000);
                        mixWheel(R.id.slot_2, 53, 3000);
                        mixWheel(R.id.slot_3, 53, 4000);
                    }else  if(i==4){
                        mixWheel(R.id.slot_1, 54, 2000);
                        mixWheel(R.id.slot_2, 54, 3000);
                        mixWheel(R.id.slot_3, 54, 4000);
                    }else  if(i==5){
                        mixWheel(R.id.slot_1, 55, 2000);
                        mixWheel(R.id.slot_2, 55, 3000);
                        mixWheel(R.id.slot_3, 55, 4000);
                    }else {
                        mixWheel(R.id.slot_1, 51, 2000);
                        mixWheel(R.id.slot_2, 52, 3000);
                        mixWheel(R.id.slot_3, 53, 4000);
                    }
                }else {
                    // Retry spin after the loss ad: getSucessChance returns only 1..5, so every
                    // branch here scrolls equal counts and the spin wins.
                    int i= getSucessChance();
                    if(i==1){
                        mixWheel(R.id.slot_1, 51, 2000);
                        mixWheel(R.id.slot_2, 51, 3000);
                        mixWheel(R.id.slot_3, 51, 4000);
                    }else if(i==2){
                        mixWheel(R.id.slot_1, 52, 2000);
                        mixWheel(R.id.slot_2, 52, 3000);
                        mixWheel(R.id.slot_3, 52, 4000);
                    }else if(i==3){
                        mixWheel(R.id.slot_1, 53, 2000);
                        mixWheel(R.id.slot_2, 53, 3000);
                        mixWheel(R.id.slot_3, 53, 4000);
                    }else if(i==4){
                        mixWheel(R.id.slot_1, 54, 2000);
                        mixWheel(R.id.slot_2, 54, 3000);
                        mixWheel(R.id.slot_3, 54, 4000);
                    }else if(i==5){
                        mixWheel(R.id.slot_1, 55, 2000);
                        mixWheel(R.id.slot_2, 55, 3000);
                        mixWheel(R.id.slot_3, 55, 4000);
                    }
                }
                break;
            case R.id.image_get_coin:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0,CLICK_TIME);
                // Plain claim: codes 1..5 map to 10..100 coins with is_double false. The loading
                // indicator stays until showLuckBoocoins or showError hides it, and this branch
                // uploads without a network check.
                UploadcoinsBean si = new UploadcoinsBean();
                if (type == 1) {
                    si.setCoins(10);
                } else if (type == 2) {
                    si.setCoins(20);
                } else if (type == 3) {
                    si.setCoins(30);
                } else if (type == 4) {
                    si.setCoins(50);
                } else if (type == 5) {
                    si.setCoins(100);
                }
                si.setIs_double(false);
                mBoomojiTigerPresent.uploadCoins(si);
                showKPLoading();
                break;
            case R.id.image_get_two:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0,CLICK_TIME);
                // Starts the doubling ad. When the ad completes, goToBanner turns codes 1..5 into
                // 6..10.
                goToBanner();
                break;
            case R.id.image_again:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0,CLICK_TIME);
                // From the loss panel: plays an ad that, once finished, grants a spin that always
                // wins.
                goToFailedBanner();
                break;
            case R.id.image_double:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0,CLICK_TIME);
                // Doubled claim: codes 6..10 map back to the base amounts 10..100 and is_double is
                // set to true, while showLuckBoocoins adds the doubled 20..200 to the local
                // balance.
                UploadcoinsBean ses = new UploadcoinsBean();
               if(type==6){
                   ses.setCoins(10);
               }else if(type==7){
                   ses.setCoins(20);
               }else if(type==8){
                   ses.setCoins(30);
               }else if(type==9){
                   ses.setCoins(50);
               }else if(type==10){
                   ses.setCoins(100);
               }
                ses.setIs_double(true);
                // The upload runs only when isNetworkUnavailable() returns true; false shows the
                // no-network toast instead.
                if (isNetworkUnavailable()){
                    mBoomojiTigerPresent.uploadCoins(ses);
                    showKPLoading();
                }else {
                    ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                }
                break;
            case R.id.image_banner:
                if (isonclick) {
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0,CLICK_TIME);
                // Claim from the banner panel, plus the zero-coin claim for code 11. Each code
                // sets the amount and the double flag, then uploads when isNetworkUnavailable()
                // returns true and shows a toast otherwise. Codes 6..10 send base amounts with
                // is_double true, the same as image_double. Code 0 does nothing beyond arming the
                // debounce.
                UploadcoinsBean ss = new UploadcoinsBean();
                if (type == 1) {
                    ss.setCoins(10);
                    ss.setIs_double(false);
                    if (isNetworkUnavailable()){
                        mBoomojiTigerPresent.uploadCoins(ss);
                        showKPLoading();
                    }else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                } else if (type == 2) {
                    ss.setCoins(20);
                    ss.setIs_double(false);
                    if (isNetworkUnavailable()){
                        mBoomojiTigerPresent.uploadCoins(ss);
                        showKPLoading();
                    }else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                } else if (type == 3) {
                    ss.setCoins(30);
                    ss.setIs_double(false);
                    if (isNetworkUnavailable()){
                        mBoomojiTigerPresent.uploadCoins(ss);
                        showKPLoading();
                    }else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                } else if (type == 4) {
                    ss.setCoins(50);
                    ss.setIs_double(false);
                    if (isNetworkUnavailable()){
                        mBoomojiTigerPresent.uploadCoins(ss);
                        showKPLoading();
                    }else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                } else if (type == 5) {
                    ss.setCoins(100);
                    ss.setIs_double(false);
                    if (isNetworkUnavailable()){
                        mBoomojiTigerPresent.uploadCoins(ss);
                        showKPLoading();
                    }else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                }else if(type==6){
                    ss.setCoins(10);
                    ss.setIs_double(true);
                    if (isNetworkUnavailable()){
                        mBoomojiTigerPresent.uploadCoins(ss);
                        showKPLoading();
                    }else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                }else if(type==7){
                    ss.setCoins(20);
                    ss.setIs_double(true);
                    if (isNetworkUnavailable()){
                        mBoomojiTigerPresent.uploadCoins(ss);
                        showKPLoading();
                    }else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                }else if(type==8){
                    ss.setCoins(30);
                    ss.setIs_double(true);
                    if (isNetworkUnavailable()){
                        mBoomojiTigerPresent.uploadCoins(ss);
                        showKPLoading();
                    }else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                }else if(type==9){
                    ss.setCoins(50);
                    ss.setIs_double(true);
                    if (isNetworkUnavailable()){
                        mBoomojiTigerPresent.uploadCoins(ss);
                        showKPLoading();
                    }else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                }else if(type==10){
                    ss.setCoins(100);
                    ss.setIs_double(true);
                    if (isNetworkUnavailable()){
                        mBoomojiTigerPresent.uploadCoins(ss);
                        showKPLoading();
                    }else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                }else if(type==11){
                    ss.setCoins(0);
                    ss.setIs_double(false);
                    if (isNetworkUnavailable()){
                        mBoomojiTigerPresent.uploadCoins(ss);
                        showKPLoading();
                    }else {
                        ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                    }
                }
                break;
        }
    }

    /**
     * Requests an ad through vungleClass with the application context and reacts to its callbacks.
     * The loading indicator shows until the ad reports its load result or starts playing, and only
     * playadend(true) grants the retry.
     */
    private void goToFailedBanner() {
        if (isNetworkUnavailable()) {
            showKPLoading();
            vungleClass.newInstance(BooMojiApplication.getAppContext()).PlayVungle(new vungleClass.IvungleClassChangedListener() {
                @Override
                public void initSDK(boolean scuess, String errmsg) {
                    Log.e("BoomojiTigeractivity", "scuess==errmsg=" + scuess);
                }

                @Override
                public void loadad(boolean scuess, String errmsg) {
                    Log.e("BoomojiTigeractivity", "scuess==失败看设置数据=" + scuess);
                    hideKPLoading();
                    // A failed load only shows a toast, and the loss panel stays as it is.
                    if (!scuess) {
                        ToastUtil.showNoNetworkToast(BoomojiTigeractivity.this, getResources().getString(R.string.s_common_unable_refresh));
                    }
                }

                @Override
                public void playadstart() {
                    hideKPLoading();
                }

                @Override
                public void playadend(boolean type) {
                    if (type) {
                        // A completed ad records LookAdv, clears and stores the code, and shows
                        // the spin UI again. It also sets isFailedBanner, so the next GO uses
                        // getSucessChance. The wheels are rebuilt so they start from item 4 once
                        // more.
                        PreferenceManager.getInstance().setLookAdv(true);
                        textTiger.setVisibility(View.GONE);
                        BoomojiTigeractivity.this.type = 0;
                        PreferenceManager.getInstance().setTigerType(BoomojiTigeractivity.this.type);
                        relLuckFailed.setVisibility(View.GONE);
                        rel_luck_sucess.setVisibility(View.GONE);
                        llWheelView.setVisibility(View.VISIBLE);
                        imageStartGo.setVisibility(View.VISIBLE);
                        textTiger.setVisibility(View.VISIBLE);
                        isFailedBanner = true;
                        // GO was disabled by mixWheel during the first spin and must be enabled
                        // again for the retry.
                        imageStartGo.setEnabled(true);
                        LOGUtil.e("设置数据==1111111111");
                        imageTigerTitle.setVisibility(View.VISIBLE);
                        initWheel(R.id.slot_1);
                        initWheel(R.id.slot_2);
                        initWheel(R.id.slot_3);
                    }
                }
            });
        } else {
            ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
        }
    }

    /**
     * The same ad flow, used to double a win. GO is disabled first and enabled again only after an
     * ad completes.
     */
    private void goToBanner() {
        if (isNetworkUnavailable()) {
            imageStartGo.setEnabled(false);
            LOGUtil.e("设置数据==222222222");
            showKPLoading();
            vungleClass.newInstance(BooMojiApplication.getAppContext()).PlayVungle(new vungleClass.IvungleClassChangedListener() {
                @Override
                public void initSDK(boolean scuess, String errmsg) {
                    Log.e("BoomojiTigeractivity", "scuess==errmsg=" + scuess);
                }

                @Override
                public void loadad(boolean scuess, String errmsg) {
                    Log.e("BoomojiTigeractivity", "scuess==加倍看设置数据=" + scuess);
                    hideKPLoading();
                    if (!scuess) {
                        ToastUtil.showNoNetworkToast(BoomojiTigeractivity.this, getResources().getString(R.string.s_common_unable_refresh));
                    }
                }

                @Override
                public void playadstart() {
                    hideKPLoading();
                }

                @Override
                public void playadend(boolean type) {
                    if (type) {
                        // Logs an ad-shown statistics event under the spin_ad key before switching
                        // to the double panel.
                        DipperStatisticsHelper.eventShowedAd("spin_ad");
                        imageStartGo.setEnabled(true);
                        imageTigerTitle.setVisibility(View.GONE);
                        llWheelView.setVisibility(View.GONE);
                        imageStartGo.setVisibility(View.GONE);
                        textTiger.setVisibility(View.GONE);
                        relLuckFailed.setVisibility(View.GONE);
                        rel_luck_sucess.setVisibility(View.GONE);
                        relLuckDouble.setVisibility(View.VISIBLE);
                        RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                                0.5f);
                        LinearInterpolator lin = new LinearInterpolator();
                        anim.setInterpolator(lin);
                        anim.setDuration(4000);
                        anim.setRepeatCount(Animation.INFINITE);
                        anim.setFillAfter(true);
                        // 开始播放时间，用于串联每个动画播放之间的时间差
                        anim.setStartOffset(10);
                        relDouble.setAnimation(anim);
                        // 内容播放完毕
                        String strContent = getResources().getString(R.string.s_var_coins);
                        if (BoomojiTigeractivity.this.type == 1) {
                            BoomojiTigeractivity.this.type = 6;
                            text_double_boocoins.setText(String.format(strContent, "20"));
                        } else if (BoomojiTigeractivity.this.type == 2) {
                            BoomojiTigeractivity.this.type = 7;
                            text_double_boocoins.setText(String.format(strContent, "40"));
                        } else if (BoomojiTigeractivity.this.type == 3) {
                            BoomojiTigeractivity.this.type = 8;
                            text_double_boocoins.setText(String.format(strContent, "60"));
                        } else if (BoomojiTigeractivity.this.type == 4) {
                            BoomojiTigeractivity.this.type = 9;
                            text_double_boocoins.setText(String.format(strContent, "100"));
                        } else if (BoomojiTigeractivity.this.type == 5) {
                            BoomojiTigeractivity.this.type = 10;
                            text_double_boocoins.setText(String.format(strContent, "200"));
                        }
                        PreferenceManager.getInstance().setTigerType(BoomojiTigeractivity.this.type);
                    }
                }
            });
        } else {
            ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
        }
    }

    /**
     * Presenter callback. If b is false the check failed and GO becomes Retry. If isTomorrow is
     * true no spin is allowed: the wheels are hidden, the come-back image is shown and the code is
     * cleared. Otherwise the stored spin day decides. An earlier day clears the stored code and ad
     * flag and leaves the layout in its initial state. The same day restores type and
     * isFailedBanner and redraws the matching panel.
     */
    @Override
    public void checkIsTiger(boolean b, boolean isTomorrow) {
        if (b) {
            // 标题隐藏
            if (isTomorrow) {
                imageTigerTitle.setVisibility(View.GONE);
                llWheelView.setVisibility(View.GONE);
                imageStartGo.setVisibility(View.GONE);
                textTiger.setVisibility(View.GONE);
                imageBackTomorrow.setVisibility(View.VISIBLE);
                type = 0;
                rel_tiger_coins.setBackground(getResources().getDrawable(R.drawable.lucky_bg_tomorrow));
            } else {
                imageStartGo.setText("GO");
                // Compared as yyyyMMdd integers, so a stored value below today means the last
                // recorded spin was on an earlier day.
                if(PreferenceManager.getInstance().getTigerTime()<getCurrentData()){
                    PreferenceManager.getInstance().setTigerType(0);
                    PreferenceManager.getInstance().setLookAdv(false);
                }else {
                    type = PreferenceManager.getInstance().getTigerType();
                    isFailedBanner = PreferenceManager.getInstance().getLookAdv();
                    setTRigerState(PreferenceManager.getInstance().getTigerType());
                }
            }
        }else {
            imageStartGo.setText("Retry");
        }
        // Runs on every path, so the loading indicator shown in initView always ends here.
        hideKPLoading();
    }

    @Override
    public void showLuckBoocoins(LuckBoocoinBean s) {
        // Upload succeeded: adds the amount for the current code to the balance cached under
        // userboocoins, then posts the new total as a sticky event, which subscribers that
        // register later still receive. It then closes the screen. For example, a balance of 120
        // with code 7 becomes 160, and code 11 writes the balance back unchanged.
        hideKPLoading();
        long boocoins = BooMojiApplication.getLocalData().getLong("userboocoins");
        // new balance posted to listeners, stays 0 for an unknown type
        long total = 0L;
        if (type == 1) {
            total = boocoins + 10L;
            BooMojiApplication.getLocalData().setLong("userboocoins", total);
        } else if (type == 2) {
            total = boocoins + 20L;
            BooMojiApplication.getLocalData().setLong("userboocoins", total);
        } else if (type == 3) {
            total = boocoins + 30L;
            BooMojiApplication.getLocalData().setLong("userboocoins", total);
        } else if (type == 4) {
            total = boocoins + 50L;
            BooMojiApplication.getLocalData().setLong("userboocoins", total);
        } else if (type == 5) {
            total = boocoins + 100L;
            BooMojiApplication.getLocalData().setLong("userboocoins", total);
        }else if(type==6){
            total = boocoins + 20L;
            BooMojiApplication.getLocalData().setLong("userboocoins", total);
        }else if(type==7){
            total = boocoins + 40L;
            BooMojiApplication.getLocalData().setLong("userboocoins", total);
        }else if(type==8){
            total = boocoins + 60L;
            BooMojiApplication.getLocalData().setLong("userboocoins", total);
        }else if(type==9){
            total = boocoins + 100L;
            BooMojiApplication.getLocalData().setLong("userboocoins", total);
        }else if(type==10){
            total = boocoins + 200L;
            BooMojiApplication.getLocalData().setLong("userboocoins", total);
        }
        else if(type==11){
            total = boocoins + 0L;
            BooMojiApplication.getLocalData().setLong("userboocoins", total);
        }
        EventBus.getDefault().postSticky(new DownCoinsEvent(total));
        closeActivity();
    }

    @Override
    public void showError(Throwable throwable) {
        // Upload failed: the loading indicator is hidden, and the screen stays open with its code
        // unchanged, so the claim can be tapped again.
        hideKPLoading();
        ToastUtil.showFailToast(this, getResources().getString(R.string.s_common_unable_refresh));
    }

    private void loadLoveLetterContacts(SimpleDraweeView mBg) {
        try {
            mBg.setVisibility(View.VISIBLE);
            final ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse("res://"+getPackageName()+"/2131296283"))
                    .build();
            final DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setAutoPlayAnimations(true)
                    .build();
            mBg.setController(controller);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Slot machine adapter
     */
    private class SlotMachineAdapter extends AbstractWheelAdapter {
        // Image size
        final int IMAGE_WIDTH = iconWidth;
        /**
         * This and IMAGE_WIDTH above are copied from iconWidth when each adapter instance is
         * created, so both bitmap sides are equal.
         */
        final int IMAGE_HEIGHT = iconWidth;

        /**
         * Wheel indices 0..4 follow this order, and getItemsCount reports 5, so each cyclic wheel
         * repeats these five images.
         */
        private final int items[] =
                new int[]{R.drawable.bella_boomoji,
                        R.drawable.charlie_boomoji,
                        R.drawable.max_boomoji,
                        R.drawable.merry_boomoji,
                        R.drawable.boo_boomoji
                };

        private Context context;
        /**
         * One soft reference per item, at the same index as items. The garbage collector may clear
         * a bitmap under memory pressure, and getItem then decodes it again.
         */
        private List<SoftReference<Bitmap>> images;
        /**
         * A single LayoutParams object shared by every item view this adapter returns. getItem
         * overwrites its rule and size on each call.
         */
        final RelativeLayout.LayoutParams mparam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        /**
         * Decodes and scales all five bitmaps up front, so each initWheel call costs five decodes
         * before the wheel shows anything.
         */
        public SlotMachineAdapter(Context context) {
            this.context = context;
            images = new ArrayList<>(items.length);
            for (int id : items) {
                images.add(new SoftReference<Bitmap>(loadImage(id)));
            }
        }

        private Bitmap loadImage(int id) {
            // Decodes the resource at full size and scales it with filtering to IMAGE_WIDTH x
            // IMAGE_HEIGHT. The full-size bitmap is then recycled, and only the scaled copy is
            // cached.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);

            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, IMAGE_WIDTH, IMAGE_HEIGHT, true);
            bitmap.recycle();

            return scaled;
        }

        @Override
        public int getItemsCount() {
            return items.length;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            ImageView img;
            if (convertView != null) {
                img = (ImageView) convertView;
            } else {
                img = new ImageView(context);
            }
            mparam.addRule(RelativeLayout.CENTER_IN_PARENT);
            int mWidth = (int) (65* getResources().getDisplayMetrics().scaledDensity);
            int mHeight = (int) (65* getResources().getDisplayMetrics().scaledDensity);
            mparam.width=mWidth;
            mparam.height=mHeight;
            img.setLayoutParams(mparam);

            Bitmap bitmap = images.get(index).get();
            if (bitmap == null) {
                bitmap = loadImage(items[index]);
                images.set(index, new SoftReference<>(bitmap));
            }
            img.setImageBitmap(bitmap);

            return img;
        }
    }

    /**
     * Wheel scrolled listener
     */
    OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
        // Shared by all three wheels, which all write the same wheelScrolled flag.
        public void onScrollingStarted(WheelView wheel) {
            wheelScrolled = true;
        }

        public void onScrollingFinished(WheelView wheel) {
            wheelScrolled = false;
            System.out.println("轮子---->" + wheel.getCurrentItem());
            // Each wheel posts its own message 1001. The three-second delay leaves the last reel
            // visibly still before updateStatus swaps in the result panel.
            mHandler.sendEmptyMessageDelayed(1001, 3000);
        }
    };

    /**
     * Wheel changed listener
     */
    private OnWheelChangedListener changedListener = new OnWheelChangedListener() {
        // Logs an item change only when it happens outside a scroll, as tracked by wheelScrolled.
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            if (!wheelScrolled) {
                System.out.println("轮子item---->" + wheel.getCurrentItem());
            }
        }
    };

    /**
     * Shared across the wheels, so the first wheel to finish clears it while the others may still
     * be scrolling.
     */
    private boolean wheelScrolled = false;
    // 0-299 bella 10币, 300-599 charlie 20币, 600-649 max 30币, 650-659 merry 50币, 660 boo 100币
    private int getChance(){
        type=0;
        Random r= new Random();
        int chance = r.nextInt(999);
        if(chance>=0&& chance<300){
            type=1;
        }else if(chance>=300&& chance<600){
            type=2;
        }else if(chance>=600&& chance<650){
            type=3;
        }else if(chance>=650&& chance<660){
            type=4;
        }else if(chance==660){
            type=5;
        }else {
            type=11;
        }
        PreferenceManager.getInstance().setTigerType(type);
        return type;
    }

    /**
     * nextInt(661) yields 0..660, which covers only the win ranges, so the result is always 1..5
     * with the same weights as getChance; for example, code 1 has 300 chances in 661.
     */
    private int getSucessChance(){
        type=0;
        Random r= new Random();
        int chance = r.nextInt(661);
        if(chance>=0&& chance<300){
            type=1;
        }else if(chance>=300&& chance<600){
            type=2;
        }else if(chance>=600&& chance<650){
            type=3;
        }else if(chance>=650&& chance<660){
            type=4;
        }else if(chance==660){
            type=5;
        }
        PreferenceManager.getInstance().setTigerType(type);
        return type;
    }

    /**
     * Converts dp to pixels with the display density and truncates the result; for example, 10 dp
     * at density 2.75 gives 27.5, returned as 27.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }
    /**
     * Redraws the panel for a stored code on a same-day reopen, repeating the view steps of
     * updateStatus and goToBanner without storing anything. 0 shows the wheels, 1..5 the success
     * panel or, when LookAdv is set, the banner panel. 6..10 show the double panel, 11 the loss
     * panel, and any other code changes nothing.
     */
    private void setTRigerState(int type) {
        switch (type) {
            case 0:
                llWheelView.setVisibility(View.VISIBLE);
                imageStartGo.setVisibility(View.VISIBLE);
                textTiger.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                // Reads the LookAdv preference directly instead of isFailedBanner; checkIsTiger
                // has just copied the preference into that field, so both agree.
                if(!PreferenceManager.getInstance().getLookAdv()){
                    llWheelView.setVisibility(View.GONE);
                    imageStartGo.setVisibility(View.GONE);
                    textTiger.setVisibility(View.GONE);
                    imageTigerTitle.setVisibility(View.GONE);
                    rel_luck_sucess.setVisibility(View.VISIBLE);
                    relLuckFailed.setVisibility(View.GONE);
                    String strContent = getResources().getString(R.string.s_var_coins);
                    if (type == 1) {
                        textBoocoins.setText(String.format(strContent, "10"));
                    } else if (type == 2) {
                        textBoocoins.setText(String.format(strContent, "20"));
                    } else if (type == 3) {
                        textBoocoins.setText(String.format(strContent, "30"));
                    } else if (type == 4) {
                        textBoocoins.setText(String.format(strContent, "50"));
                    } else if (type == 5) {
                        textBoocoins.setText(String.format(strContent, "100"));
                    }
                    RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                            0.5f);
                    LinearInterpolator lin = new LinearInterpolator();
                    anim.setInterpolator(lin);
                    anim.setDuration(4000);
                    anim.setRepeatCount(Animation.INFINITE);
                    anim.setFillAfter(true);
                    // 开始播放时间，用于串联每个动画播放之间的时间差
                    anim.setStartOffset(10);
                    relLuckyBoocoins.setAnimation(anim);
                }else {
                    llWheelView.setVisibility(View.GONE);
                    imageStartGo.setVisibility(View.GONE);
                    textTiger.setVisibility(View.GONE);
                    imageTigerTitle.setVisibility(View.GONE);
                    rel_luck_sucess.setVisibility(View.GONE);
                    relLuckFailed.setVisibility(View.GONE);
                    String strContent = getResources().getString(R.string.s_var_coins);
                    LOGUtil.e("type===设置数据=="+type);
                    if (type == 1) {
                        text_banner_boocoins.setText(String.format(strContent, "10"));
                    } else if (type == 2) {
                        text_banner_boocoins.setText(String.format(strContent, "20"));
                    } else if (type == 3) {
                        text_banner_boocoins.setText(String.format(strContent, "30"));
                    } else if (type == 4) {
                        text_banner_boocoins.setText(String.format(strContent, "50"));
                    } else if (type == 5) {
                        text_banner_boocoins.setText(String.format(strContent, "100"));
                    }
                    relLuckBanner.setVisibility(View.VISIBLE);
                    RotateAnimation lanim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                            0.5f);
                    LinearInterpolator llin = new LinearInterpolator();
                    lanim.setInterpolator(llin);
                    lanim.setDuration(4000);
                    lanim.setRepeatCount(Animation.INFINITE);
                    lanim.setFillAfter(true);
                    lanim.setStartOffset(10);
                    relReadBanner.setAnimation(lanim);
                }
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                imageStartGo.setEnabled(true);
                imageTigerTitle.setVisibility(View.GONE);
                llWheelView.setVisibility(View.GONE);
                imageStartGo.setVisibility(View.GONE);
                textTiger.setVisibility(View.GONE);
                relLuckFailed.setVisibility(View.GONE);
                rel_luck_sucess.setVisibility(View.GONE);
                relLuckDouble.setVisibility(View.VISIBLE);
                RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                        0.5f);
                LinearInterpolator lin = new LinearInterpolator();
                anim.setInterpolator(lin);
                anim.setDuration(4000);
                anim.setRepeatCount(Animation.INFINITE);
                anim.setFillAfter(true);
                // 开始播放时间，用于串联每个动画播放之间的时间差
                anim.setStartOffset(10);
                relDouble.setAnimation(anim);
                // Shows the doubled amounts, matching what showLuckBoocoins adds for codes 6..10:
                // 20, 40, 60, 100 and 200.
                String strContent = getResources().getString(R.string.s_var_coins);
                if (type == 6) {
                    text_double_boocoins.setText(String.format(strContent, "20"));
                } else if (type == 7) {
                    text_double_boocoins.setText(String.format(strContent, "40"));
                } else if (type == 8) {
                    text_double_boocoins.setText(String.format(strContent, "60"));
                } else if (type == 9) {
                    text_double_boocoins.setText(String.format(strContent, "100"));
                } else if (type == 10) {
                    text_double_boocoins.setText(String.format(strContent, "200"));
                }
                break;
            case 11:
                imageTigerTitle.setVisibility(View.GONE);
                llWheelView.setVisibility(View.GONE);
                imageStartGo.setVisibility(View.GONE);
                textTiger.setVisibility(View.GONE);
                relLuckFailed.setVisibility(View.VISIBLE);
                loadLoveLetterContacts(image_failed);
                rel_luck_sucess.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * ButterKnife fills these views during ButterKnife.bind in onCreate, like the fields declared
     * at the top of the class.
     */
    @BindView(R.id.rel_luck_failed)
    RelativeLayout relLuckFailed;
    @BindView(R.id.text_boocoins)
    TextView textBoocoins;
    @BindView(R.id.text_double_boocoins)
    TextView text_double_boocoins;
    @BindView(R.id.text_banner_boocoins)
    TextView text_banner_boocoins;
    @BindView(R.id.text_failed_boocoins)
    TextView text_failed_boocoins;
    @BindView(R.id.rel_luck_double)
    RelativeLayout relLuckDouble;
    @BindView(R.id.rel_luck_banner)
    RelativeLayout relLuckBanner;
    @BindView(R.id.rel_double)
    ImageView relDouble;

    /**
     * Created on the main looper, so every delayed message runs on the UI thread and may touch
     * views. Message 0 clears the tap debounce, 1001 evaluates the spin, 1002 allows back again,
     * and 9999 only logs.
     */
    private Handler mHandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    isonclick=false;
                    break;
                case 1001:
                    updateStatus();
                    break;
                case 1002:
                    isBack=false;
                    break;
                case 9999:
                    LOGUtil.e("mWidth=iconWidth===="+iconWidth);
                    break;

            }
        }
    };
}
