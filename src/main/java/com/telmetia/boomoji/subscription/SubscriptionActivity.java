/*
 * Shows a subscription paywall. On creation it records a show event, starts a looping banner and
 * connects a billing manager; when setup finishes, the configured subscription SKU is queried and
 * its price, trial and policy texts are filled in. The continue button runs buySub, which checks
 * the network, any existing subscription and the connection state in mPurchaseState. It then
 * either starts a purchase flow directly or asks the presenter, through checkBuySub, whether an
 * older subscription must be replaced. Purchase results arrive in mBillingUpdatesListener and go
 * to the presenter, whose callbacks and mHandler decide when the screen closes.
 */
package com.telmetia.boomoji.subscription;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.manager.dipperhelp.statistics.StatisticsConstants;
import com.telmetia.boomoji.subscription.event.info.SubSkuBean;
import com.telmetia.boomoji.subscription.info.SubPayBean;
import com.telmetia.boomoji.subscription.info.SubUpdateInfo;
import com.telmetia.boomoji.user.term.WebActivity;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.nx.pay.subscribe.BillingManager;
import com.nx.pay.subscribe.BillingProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as both the presenter's view and the BillingProvider the billing manager consults; every
 * BillingProvider query method here returns false.
 */
public class SubscriptionActivity extends BaseActivityLogin implements SubcriptContract.View, BillingProvider {

    /**
     * Price in whole currency units, derived from the SKU's micros in fetchSubMonthInfo and
     * reported with the success statistics.
     */
    private float price;
    private String priceCurrencyCode;
    @BindView(R.id.text_des_sub)
    TextView text_des_sub;
    @BindView(R.id.banner)
    AutoScrollRecyclerView mBanner;

    @BindView(R.id.iv_tool_bar_left)
    ImageView ivToolBarLeft;
    @BindView(R.id.free_day_title_tv)
    TextView freeDayTitleTv;
    @BindView(R.id.price_title_tv)
    TextView priceTitleTv;
    @BindView(R.id.finish_desc_tv)
    TextView finishDescTv;
    @BindView(R.id.text_continue)
    TextView textContinue;

    private BillingManager mBillingManager;
    private SubcriptPresent subcriptPresent;

    /**
     * Filled only by fetchSubMonthInfo and replaced by an empty map on each initGoogle; buySub
     * refuses to purchase until it holds the chosen SKU.
     */
    private Map<String, SkuDetails> mSkuDetailsMap; // key: sku

    /**
     * Set just before a purchase flow starts, so onPurchasesUpdated can tell a fresh purchase from
     * a purchases query or a restore; cleared there once handled.
     */
    private boolean isPurchaseSub;
    /**
     * SKU and token of the last purchase seen in onPurchasesUpdated; a non-empty mSku means an
     * existing subscription, so buying a different SKU goes through the presenter check first.
     */
    private String mSku;
    private String mPurchaseToken;

    /**
     * The values are not in flow order: UPDATE_FAILED is 3 and UPDATE_SUCCESS is 4.
     * CONNECTED_START and CONNECTED_SUCCESS also double as mHandler message codes.
     */
    private int mPurchaseState = PURCHASE_STATE_CONNECTED_START;
    private static final int PURCHASE_STATE_CONNECTED_START = 0;
    private static final int PURCHASE_STATE_CONNECTED_FAILED = 1;
    private static final int PURCHASE_STATE_CONNECTED_SUCCESS = 2;
    private static final int PURCHASE_STATE_UPDATE_SUCCESS = 4;
    private static final int PURCHASE_STATE_UPDATE_CANCEL = 5;
    private static final int PURCHASE_STATE_UPDATE_FAILED = 3;

    private BannerAdapter mBannerAdapter;
    private int fromSubType;

    /**
     * SKU the user is buying; cleared on cancel or billing failure, and showSubSubcessUsbid
     * reports success statistics only while it is non-empty.
     */
    public String sku_id = "";
    /**
     * Lock for the Terms and Privacy links, so that one tap opens only one page; mHandler clears
     * it CLICK_TIME milliseconds later.
     */
    private boolean isonclick = false;

    /**
     * Milliseconds used both for the double-tap guard in buySub and for the delay before the link
     * lock is released.
     */
    private final int CLICK_TIME = 1000;
    private boolean isRegister;
    public static final String PARAM_IS_KEYBOARD = "is_keyboard";
    public static final String PARAM_IS_REGISTER = "is_register";
    /**
     * True from a tap on "restore purchase" until the next purchases update or billing failure
     * handles it.
     */
    private boolean isRestore = false;

    /**
     * initView runs before initGoogle because the presenter it creates is used inside the
     * SKU-details callback.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);

        Intent intent = getIntent();
        // Source code of the screen that opened the paywall, mapped to a label by getFromString;
        // missing or unknown codes give an empty label.
        fromSubType = intent.getIntExtra("subscribe_from", 0);
        isRegister = intent.getBooleanExtra(PARAM_IS_REGISTER, false);
        initDipper(fromSubType);
        initView();
        initGoogle();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Creates the presenter and configures the toolbar and banner. The back icon is visible in
     * every branch; finishDescTv is hidden only when registering and checkRelease() returns 2.
     */
    private void initView() {
        subcriptPresent = new SubcriptPresent(this);
        if (isRegister && PreferenceManager.getInstance().checkRelease() == 1) {
            ivToolBarLeft.setVisibility(View.VISIBLE);
            finishDescTv.setVisibility(View.VISIBLE);
        } else if (isRegister && PreferenceManager.getInstance().checkRelease() == 2) {
            ivToolBarLeft.setVisibility(View.VISIBLE);
            finishDescTv.setVisibility(View.GONE);
        } else {
            ivToolBarLeft.setVisibility(View.VISIBLE);
            finishDescTv.setVisibility(View.VISIBLE);
        }

        finishDescTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        finishDescTv.getPaint().setAntiAlias(true);
        mBannerAdapter = new BannerAdapter(this);

        mBanner.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBanner.setAdapter(mBannerAdapter);
        mBanner.setCanTouch(true);
        mBanner.setLoopEnabled(true);
        // Horizontal, looping, touchable banner that scrolls by itself.
        mBanner.openAutoScroll();
    }

    /**
     * The back icon and "not now" both open the promotion screen under request 1001, handled in
     * onActivityResult. The finish text records an event, sets a flag and sends CONNECTED_SUCCESS,
     * so mHandler closes the screen as it does after a purchase.
     */
    @OnClick({R.id.iv_tool_bar_left, R.id.finish_desc_tv, R.id.text_continue_view,R.id.iv_tool_bar_not_now})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tool_bar_left:
            case R.id.iv_tool_bar_not_now:
                Intent intent = new Intent(this, SubscribePreferentialActivity.class);
                startActivityForResult(intent, 1001);
                break;
            case R.id.finish_desc_tv:
                DipperStatisticsHelper.eventSubscribeLimitedVersion(PreferenceManager.getInstance().getSubscribeProId());
                PreferenceManager.getInstance().setSubscribeLookWhenExamine(true);
                mHandler.sendEmptyMessage(PURCHASE_STATE_CONNECTED_SUCCESS);
                break;
            case R.id.text_continue_view:
                // The SKU is read from preferences at tap time, so it always matches the one
                // fetchSubMonthInfo queried.
                sku_id = PreferenceManager.getInstance().getSubscribeProId();
                buySub(sku_id);
                break;
        }
    }

    /**
     * Guards run in order and each failing one shows a toast. A fast repeat tap is ignored, and
     * the disconnected toast appears when isNetworkUnavailable() returns false. A stored
     * subscription, a missing connection, missing SKU details, an empty SKU or an unknown SKU each
     * stop the purchase.
     */
    private void buySub(String sku_id) {
        if (AppUtil.isFastDoubleClick(CLICK_TIME)) {
            return;
        }
        if (!isNetworkUnavailable()) {
            ToastUtil.showFailToast(this, getResources().getString(R.string.s_common_network_disconnected));
            return;
        }
        if (PreferenceManager.getInstance().hasSubscription()) {
            ToastUtil.showFailToast(this, getResources().getString(R.string.s_p_failed));
            return;
        }

        // States 0 and 1 count as unconnected; the manager is rebuilt and this tap ends, so the
        // user must tap again after setup finishes.
        if (isConnectFailed()) {
            ToastUtil.showFailToast(this, getResources().getString(R.string.s_p_failed));
            reconnect();
            return;
        }

        // There is no return here: the query is sent and the checks below still run, so a purchase
        // may start on the same tap.
        if (isGetPurchaseFailed()) {
            ToastUtil.showFailToast(this, getResources().getString(R.string.s_p_failed));
            queryPurchase();
        }

        if (mSkuDetailsMap == null || mSkuDetailsMap.size() <= 0) {
            ToastUtil.showFailToast(this, getResources().getString(R.string.s_p_failed));
            return;
        }

        if (TextUtils.isEmpty(sku_id)) {
            ToastUtil.showFailToast(this, getResources().getString(R.string.s_p_failed));
            return;
        }

        SkuDetails skuDetails = mSkuDetailsMap.get(sku_id);
        if (skuDetails == null) {
            ToastUtil.showFailToast(this, getResources().getString(R.string.s_p_failed));
            return;
        }

        DipperStatisticsHelper.eventSubscribe(StatisticsConstants.SUB_CONTINUE, getFromString(fromSubType),
                PreferenceManager.getInstance().getSubscribeProId());
        DipperStatisticsHelper.eventSubscribeContinue(PreferenceManager.getInstance().getSubscribeProId());

        // Example: with mSku "a" already owned and sku_id "b", the presenter decides through
        // checkBuySubResult; with mSku empty, or equal to sku_id, the purchase flow starts at
        // once.
        if (!sku_id.equals(mSku) && !TextUtils.isEmpty(mSku)) {
            SubUpdateInfo subInfo = new SubUpdateInfo();
            SubUpdateInfo.DataBean dataBeanInfo = new SubUpdateInfo.DataBean();
            dataBeanInfo.setPackage_name("com.telmetia.boomoji");
            dataBeanInfo.setSku(mSku);
            dataBeanInfo.setToken(mPurchaseToken);
            subInfo.setData(dataBeanInfo);
            subcriptPresent.checkBuySub(mSku, mPurchaseToken, sku_id);
        } else {
            isPurchaseSub = true;
            mBillingManager.initiatePurchaseFlow(sku_id, BillingClient.SkuType.SUBS);
        }
    }

    /**
     * Both conditions hold exactly when the state is CONNECTED_SUCCESS, that is, connected but
     * with no purchases update, cancel or failure since.
     */
    private boolean isGetPurchaseFailed() {
        return mPurchaseState == PURCHASE_STATE_CONNECTED_SUCCESS && mPurchaseState < PURCHASE_STATE_UPDATE_SUCCESS;
    }

    private boolean isConnectFailed() {
        return mPurchaseState == PURCHASE_STATE_CONNECTED_START || mPurchaseState == PURCHASE_STATE_CONNECTED_FAILED;
    }

    /**
     * Destroys the old manager before building a new one, so only one connection and listener are
     * live; the state stays 0 until onBillingClientSetupFinished sets it to 2.
     */
    private void reconnect() {
        if (mBillingManager != null) {
            if (mBillingManager != null) {
                mBillingManager.destroy();
            }
            mBillingManager = null;
        }
        mBillingManager = new BillingManager(this, mBillingUpdatesListener);
        mPurchaseState = PURCHASE_STATE_CONNECTED_START;
    }

    /**
     * With no manager, constructing one starts a new connection; otherwise the existing manager is
     * asked again, and results arrive in onPurchasesUpdated.
     */
    private void queryPurchase() {
        if (mBillingManager == null) {
            mBillingManager = new BillingManager(this, mBillingUpdatesListener);
        } else {
            mBillingManager.queryPurchases();
        }
    }

    @Override
    public void showSubSubcessUsbid(boolean subPurchase, String goods_num) {
        Log.d("showSubSubcessUsbid", "isSubPurchase: " + subPurchase + " sku_id: " + sku_id);
        if (subPurchase) {
            PreferenceManager.getInstance().setBoomojiProductID("");
            if (!TextUtils.isEmpty(sku_id)) {
                // 统计 subsuccess 渠道-是否成功购买
                DipperStatisticsHelper.eventSubscribePrice(StatisticsConstants.SUB_SUCCESS, price, priceCurrencyCode);
                DipperStatisticsHelper.eventSubscribe(StatisticsConstants.SUB_SUCCESS, getFromString(fromSubType),
                        PreferenceManager.getInstance().getSubscribeProId());
                DipperStatisticsHelper.eventSubscribeSuccess(PreferenceManager.getInstance().getSubscribeProId());

                ToastUtil.showSuccessToast(this, this.getResources().getString(R.string.s_sub_success_content));
                mHandler.sendEmptyMessage(PURCHASE_STATE_CONNECTED_SUCCESS);
            }

            PreferenceManager.getInstance().setSubPurchase(true);
            BooMojiApplication.getLocalData().setBoolean(LocalData.ACTIVITY_SUB, true);
        } else {
            if (!sku_id.equals("")) {
                PreferenceManager.getInstance().setBoomojiProductID(goods_num);
            }
        }
    }

    @Override
    public void checkBuySubResult(String skuId, boolean isSub) {
        if (isSub) {
            changeSubscribe(skuId);
        } else {
            isPurchaseSub = true;
            mBillingManager.initiatePurchaseFlow(skuId, BillingClient.SkuType.SUBS);
        }
    }

    /**
     * Passing mSku as the old SKU makes the billing flow an upgrade or downgrade of the existing
     * subscription rather than a second one.
     */
    private void changeSubscribe(String skuId) {
        isPurchaseSub = true;
        ArrayList<String> oldSkus = new ArrayList<>();
        oldSkus.add(mSku);
        mBillingManager.initiatePurchaseFlow(skuId, oldSkus, BillingClient.SkuType.SUBS);
    }

    /**
     * Packs package name, product ID and token into the request the presenter sends, together with
     * the product ID.
     */
    private void updateSubInfo(SubPayBean payBean) {
        SubUpdateInfo subInfo = new SubUpdateInfo();
        SubUpdateInfo.DataBean dataBeanInfo = new SubUpdateInfo.DataBean();
        dataBeanInfo.setPackage_name(payBean.getPackageName());
        dataBeanInfo.setSku(payBean.getProductId());
        dataBeanInfo.setToken(payBean.getPurchaseToken());
        subInfo.setData(dataBeanInfo);
        subcriptPresent.setUpdatePurchase(subInfo, payBean.getProductId());
    }

    /**
     * Shows the loading view, which only a non-empty SKU-details response hides. It resets the SKU
     * map and opens a new billing connection; the restore link calls it again after destroying the
     * old manager.
     */
    private void initGoogle() {
        showKPLoading();
        mSkuDetailsMap = new ArrayMap<>();
        mBillingManager = new BillingManager(this, mBillingUpdatesListener);
        if (!PreferenceManager.getInstance().getBemojiFirst()) {
            PreferenceManager.getInstance().setBemojiFirst(true);
        }
    }

    @Override
    public BillingManager getBillingManager() {
        return mBillingManager;
    }

    /**
     * These BillingProvider answers are fixed; nothing here reports an owned product through them.
     */
    @Override
    public boolean isTankFull() {
        return false;
    }

    @Override
    public boolean isGoldMonthlySubscribed() {
        return false;

    }

    @Override
    public boolean isGoldYearlySubscribed() {
        return false;
    }

    @Override
    public boolean isPremiumPurchased() {
        return false;
    }

    /**
     * Receives every billing event and keeps mPurchaseState, mSku and mPurchaseToken current for
     * buySub.
     */
    private BillingManager.BillingUpdatesListener mBillingUpdatesListener = new BillingManager.BillingUpdatesListener() {
        @Override
        public void onBillingClientSetupFinished() {
            // The SKU query is only sent here; the state becomes CONNECTED_SUCCESS before its
            // asynchronous answer arrives, so buySub can still see an empty map.
            onBillingManagerSetupFinished();
            fetchSubMonthInfo();
            mPurchaseState = PURCHASE_STATE_CONNECTED_SUCCESS;
        }

        @Override
        public void onPurchasesUpdated(List<Purchase> purchases) {
            mPurchaseState = PURCHASE_STATE_UPDATE_SUCCESS;
            Log.d("fetchSubMonthInfo", " purchases: " + purchases.size() + "  detail: " + purchases.toString());
            if (purchases.size() > 0) {
                mSku = purchases.get(purchases.size() - 1).getSku();
                mPurchaseToken = purchases.get(purchases.size() - 1).getPurchaseToken();
                // A purchase started here takes priority; otherwise a restore sends every purchase
                // for checking, and a plain update sends only the last one.
                if (isPurchaseSub) {
                    isPurchaseSub = false;
                    SubPayBean subPayBean = new SubPayBean();
                    subPayBean.setProductId(mSku);
                    subPayBean.setPurchaseToken(mPurchaseToken);
                    subPayBean.setPackageName("com.telmetia.boomoji");
                    updateSubInfo(subPayBean);
                } else {
                    if (isRestore) {
                        isRestore = false;
                        List<SubSkuBean> purcBeans = new ArrayList<>();
                        for (Purchase purchase : purchases) {
                            SubSkuBean subBean = new SubSkuBean();
                            subBean.setmPurchaseToken(purchase.getPurchaseToken());
                            subBean.setmSku(purchase.getSku());
                            purcBeans.add(subBean);
                        }
                        // Every purchase, not just the last, is passed to the presenter for the
                        // restore check, with 0 as the second argument.
                        subcriptPresent.setCheckSub(purcBeans, 0);
                    } else {
                        SubPayBean subPayBean = new SubPayBean();
                        subPayBean.setProductId(mSku);
                        subPayBean.setPurchaseToken(mPurchaseToken);
                        subPayBean.setPackageName("com.telmetia.boomoji");
                        updateSubInfo(subPayBean);
                    }
                }
            } else {
                // With no purchases, only a restore reacts: it clears the subscribed flags and
                // shows the not-restored toast; otherwise nothing changes.
                if (isRestore) {
                    isRestore = false;
                    PreferenceManager.getInstance().setSubPurchase(false);
                    BooMojiApplication.getLocalData().setBoolean(LocalData.ACTIVITY_SUB, false);
                    ToastUtil.showSuccessToast(SubscriptionActivity.this, getResources().getString(R.string.s_not_restore));
                }
            }
        }

        @Override
        public void onPurchasesCancelled() {
            mPurchaseState = PURCHASE_STATE_UPDATE_CANCEL;
            sku_id = "";
            ToastUtil.showSuccessToast(SubscriptionActivity.this, getResources().getString(R.string.s_cancel_p));
            DipperStatisticsHelper.eventSubscribeCancel(PreferenceManager.getInstance().getSubscribeProId());
            Intent intent = new Intent(SubscriptionActivity.this, SubscribePreferentialActivity.class);
            startActivityForResult(intent, 1001);
        }

        @Override
        public void onBillingConnectedFailed(int responseCode) {
            mPurchaseState = PURCHASE_STATE_UPDATE_FAILED;
            sku_id = "";
            if (responseCode == BillingClient.BillingResponse.BILLING_UNAVAILABLE && isRestore) {
                isRestore = false;
                ToastUtil.showSuccessToast(SubscriptionActivity.this, getResources().getString(R.string.s_retore_failed));
            }
            PreferenceManager.getInstance().setSubPurchase(false);
            BooMojiApplication.getLocalData().setBoolean(LocalData.ACTIVITY_SUB, false);
        }

        @Override
        public void onConsumeFinished(String token, int result) {

        }
    };

    /**
     * Queries details for the configured subscription SKU only, then fills the map, price fields
     * and texts from the answer.
     */
    private void fetchSubMonthInfo() {
        List<String> skuList = new ArrayList<>();
        skuList.add(PreferenceManager.getInstance().getSubscribeProId());
        getBillingManager().querySkuDetailsAsync(BillingClient.SkuType.SUBS, skuList, new SkuDetailsResponseListener() {

            @Override
            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                Log.d("fetchSubMonthInfo", "responseCode: " + responseCode);
                // On a null or empty answer, the loading view stays, the map stays empty and
                // buySub keeps refusing.
                if (skuDetailsList != null && skuDetailsList.size() > 0) {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        mSkuDetailsMap.put(skuDetails.getSku(), skuDetails);
                    }

                    SkuDetails skuDetails = skuDetailsList.get(0);
                    Log.d("fetchSubMonthInfo", "to json: " + skuDetails.toString());

                    // Texts come from the first returned entry, which here is the only SKU
                    // requested.
                    priceTitleTv.setText(String.format(getString(R.string.s_var_per_week), skuDetails.getPrice()));
                    String freeTrialDay = skuDetails.getFreeTrialPeriod();
                    // Micros are millionths, so 2990000 becomes 2.99.
                    price = skuDetails.getPriceAmountMicros() / 1000000f;
                    priceCurrencyCode = skuDetails.getPriceCurrencyCode();

                    // The presenter turns the billing period string into a day count for the trial
                    // texts.
                    int freeTrialNumber = subcriptPresent.getFreeDayTrial(freeTrialDay);

                    // 需要配置两套GP的文案
                    if (PreferenceManager.getInstance().getSubscribeProId().equals("com.telmetia.boomoji.weekly.cc01")) {
                        // This SKU shows its introductory price for the first week; every other
                        // SKU shows the free-trial day count.
                        setSubPolicy(String.format(getString(R.string.s_sale_gp_policy2), skuDetails.getIntroductoryPrice(), skuDetails.getPrice()));
                        freeDayTitleTv.setText(String.format(getString(R.string.s_var_1st_wk), skuDetails.getIntroductoryPrice()));
                    } else {
                        setSubPolicy(String.format(getString(R.string.s_sale_gp_policy1), "" + freeTrialNumber, skuDetails.getPrice()));
                        freeDayTitleTv.setText(String.format(getString(R.string.s_var_day_trail), freeTrialNumber + ""));
                    }
                    hideKPLoading();
                }
            }
        });
    }

    /**
     * Builds the policy text with clickable, colored spans over three English phrases found with
     * indexOf. Each phrase must appear in themestr, because indexOf returns -1 otherwise and
     * setSpan rejects a negative start. The text is set again after each span so the view shows
     * the latest builder.
     */
    private void setSubPolicy(String themestr) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(themestr);

        ClickableSpan clickServer = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The lock stops a quick second tap from opening the page twice until mHandler
                // clears it.
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(PURCHASE_STATE_CONNECTED_START, CLICK_TIME);

                    Intent intent = new Intent(SubscriptionActivity.this, WebActivity.class);
                    intent.putExtra("com.telmetia.user.terms.TYPE", "com.telmetia.user.terms.TERMS");
                    startActivity(intent);
                }
            }
        };

        int indserver = themestr.indexOf("Terms of Service");
        builder.setSpan(clickServer, indserver, indserver + "Terms of Service".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text_des_sub.setText(builder);
        //设置文字的前景色
        ForegroundColorSpan colorSpanserver = new ForegroundColorSpan(Color.parseColor("#FBCF00"));
        builder.setSpan(colorSpanserver, indserver, indserver + "Terms of Service".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickRestorePurchase = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The restore proceeds only when DevUtil.isFastClick() returns true.
                if (!DevUtil.isFastClick()) {
                    return;
                }

                // The presenter and the old billing manager are stopped before initGoogle builds
                // new ones.
                if (subcriptPresent!=null){
                    subcriptPresent.onstop();
                }

                if (mBillingManager!=null){
                    mBillingManager.destroy();
                }

                mHandler.sendEmptyMessageDelayed(PURCHASE_STATE_CONNECTED_START, CLICK_TIME);

                // Reconnect to query restore purchase
                isRestore = true;
                initGoogle();
            }
        };

        int indRestorePurchase = themestr.indexOf("restore purchase");
        builder.setSpan(clickRestorePurchase, indRestorePurchase, indRestorePurchase + "restore purchase".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text_des_sub.setText(builder);
        //设置文字的前景色
        ForegroundColorSpan colorSpanrestorePurchase = new ForegroundColorSpan(Color.parseColor("#FBCF00"));
        builder.setSpan(colorSpanrestorePurchase, indRestorePurchase, indRestorePurchase + "restore purchase".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //点击事件必须要设置
        text_des_sub.setMovementMethod(LinkMovementMethod.getInstance());
        text_des_sub.setText(builder);

        ClickableSpan clickPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(PURCHASE_STATE_CONNECTED_START, CLICK_TIME);

                    Intent intent = new Intent(SubscriptionActivity.this, WebActivity.class);
                    intent.putExtra("com.telmetia.user.terms.TYPE", "com.telmetia.user.terms.PRIACY");
                    startActivity(intent);
                }
            }
        };

        int indrefund = themestr.indexOf("Privacy Policy");
        builder.setSpan(clickPrivacy, indrefund, indrefund + "Privacy Policy".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text_des_sub.setText(builder);
        //设置文字的前景色
        ForegroundColorSpan colorSpanrefund = new ForegroundColorSpan(Color.parseColor("#FBCF00"));
        builder.setSpan(colorSpanrefund, indrefund, indrefund + "Privacy Policy".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //点击事件必须要设置
        text_des_sub.setMovementMethod(LinkMovementMethod.getInstance());
        text_des_sub.setText(builder);
    }

    /**
     * Runs on the main looper and reuses the state constants as message codes. Code 0 releases the
     * link lock, and codes 2 and 3 close the screen. When opened with PARAM_IS_KEYBOARD, the
     * screen opens UnityInitactivity first and uses no animation; otherwise it slides out.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PURCHASE_STATE_CONNECTED_START:
                    isonclick = false;
                    break;
                case PURCHASE_STATE_CONNECTED_SUCCESS:
                    if (getIntent().getBooleanExtra(PARAM_IS_KEYBOARD, false)) {
                        Intent noReward = new Intent(SubscriptionActivity.this, UnityInitactivity.class);
                        startActivity(noReward);
                        finish();
                        overridePendingTransition(0, 0);
                    } else {
                        finish();
                        overridePendingTransition(R.anim.alpha_normal, R.anim.slide_out_from_bottom);
                    }
                    break;
                case PURCHASE_STATE_UPDATE_FAILED:
                    if (getIntent().getBooleanExtra(PARAM_IS_KEYBOARD, false)) {
                        Intent failIntent = new Intent(SubscriptionActivity.this, UnityInitactivity.class);
                        startActivity(failIntent);
                        finish();
                        overridePendingTransition(0, 0);
                    } else {
                        finish();
                        overridePendingTransition(R.anim.alpha_normal, R.anim.slide_out_from_bottom);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("mBillingManager", "mBillingManager destroy");

        if (mBillingManager != null) {
            mBillingManager.destroy();
        }
        subcriptPresent.onstop();
    }

    /**
     * Called from onBillingClientSetupFinished before the SKU query; empty here.
     */
    void onBillingManagerSetupFinished() {

    }

    /**
     * Records the show event twice, once generic and once screen-specific, both with the source
     * label and configured SKU.
     */
    private void initDipper(int from) {
        DipperStatisticsHelper.eventSubscribe(StatisticsConstants.SUB_SHOW, getFromString(from),
                PreferenceManager.getInstance().getSubscribeProId());
        DipperStatisticsHelper.eventSubscribeShow(getFromString(from), PreferenceManager.getInstance().getSubscribeProId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            //promotion activity 回调
            if (getIntent().getBooleanExtra(PARAM_IS_KEYBOARD, false)) {
                startActivity(new Intent(SubscriptionActivity.this, UnityInitactivity.class));
                finish();
                overridePendingTransition(0, 0);
            } else {
                finish();
                overridePendingTransition(R.anim.alpha_normal, R.anim.slide_out_from_bottom);
            }
        }
    }

    /**
     * The empty body disables back; the user leaves through the toolbar, "not now", the finish
     * text or a purchase.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void showSubToast(String message) {
        ToastUtil.showSuccessToast(this, message);
    }

    /**
     * Maps the source code to a statistics label, for example 14 to "Keyboard"; any code not
     * listed, including the default 0, gives "".
     */
    private String getFromString(int subType) {
        String from = "";
        switch (subType) {
            case 15:
                from = "Double Ar Cam lens";
                break;
            case 17:
                from = "Face";
                break;
            case 16:
                from = "Double Self Cam";
                break;
            case 11:
                from = "Double Sticker";
                break;
            case 3:
                from = "Ar Cam lens";
                break;
            case 4:
                from = "Self Cam";
                break;
            case 6:
                from = "Sticker";
                break;
            case 2:
                from = "Fashion";
                break;
            case 14:
                from = "Keyboard";
                break;
            case 1:
                from = "register";
                break;
            case 5:
                from = "Discover_Video";
                break;
            case 7:
                from = "Video list";
                break;
            case 8:
                from = "Greeting";
                break;
            case 9:
                from = "app_open";
                break;
            case 10:
                from = "Home";
                break;
            case 13:
                from = "Photo";
                break;
            case 12:
                from = "Ad";
                break;
        }
        return from;
    }
}
