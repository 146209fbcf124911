/*
 * Shows a discounted subscription offer, loads its price through the Play Billing library and runs
 * the purchase, upgrade and restore flows for it. onCreate builds a BillingManager whose listener,
 * once setup finishes, fetches the offer's SkuDetails and fills the price texts. A tap on continue
 * goes through buySub, which either starts a new purchase or asks the presenter whether the last
 * known purchase should be replaced; the answer returns through checkBuySubResult, and final
 * results through showSubSubcessUsbid. The fields mPurchaseState, isPurchaseSub and isRestore are
 * shared between the listener and the click paths and decide which branch each callback takes.
 */
package com.telmetia.boomoji.subscription;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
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

public class SubscribePreferentialActivity extends BaseActivityLogin implements SubcriptContract.View, BillingProvider {


    @BindView(R.id.iv_tool_bar_left)
    ImageView ivToolBarLeft;

    @BindView(R.id.text_continue)
    TextView textContinue;
    @BindView(R.id.free_day_title_tv)
    TextView freeDayTitleTv;

    @BindView(R.id.desc_bottom_only_tv)
    TextView descBottomOnlyTv;
    @BindView(R.id.desc_bottom_only_ll)
    LinearLayout descBottomOnlyLl;

    @BindView(R.id.price_title_tv)
    TextView priceTitleTv;
    @BindView(R.id.desc_bottom_ll)
    LinearLayout descBottomLl;

    @BindView(R.id.text_des_sub)
    TextView text_des_sub;

    /**
     * Created in initView after initGoogle. Purchase tokens are passed to it for updating,
     * checking and compensation, and it is stopped in onDestroy and before a restore.
     */
    private SubcriptPresent subcriptPresent;

    //fork
    private BillingManager mBillingManager;

    /**
     * Product ID to SkuDetails. Each initGoogle call replaces it with a new empty ArrayMap, and
     * only fetchSubMonthInfo's callback fills it; buySub refuses to purchase while it is empty or
     * lacks the chosen ID.
     */
    private Map<String, SkuDetails> mSkuDetailsMap;

    private boolean isPurchaseSub;//是否是购买订阅操作 含：补偿数据，订阅操作
    /**
     * SKU and token of the last element of the most recent non-empty purchase list. buySub starts
     * a plain purchase when mSku is empty or equals the chosen ID; otherwise mSku becomes the old
     * SKU to replace.
     */
    private String mSku;
    private String mPurchaseToken;

    /**
     * Every callback except onConsumeFinished records mPurchaseState, which buySub reads to decide
     * whether to reconnect or re-query.
     */
    private BillingManager.BillingUpdatesListener mBillingUpdatesListener = new BillingManager.BillingUpdatesListener() {
        @Override
        public void onBillingClientSetupFinished() {
            onBillingManagerSetupFinished();
            // fetchSubMonthInfo is asynchronous, so the state becomes CONNECTED_SUCCESS as soon as
            // the SKU query is issued. A click before the response passes the connection check but
            // then stops at the empty SKU map.
            fetchSubMonthInfo();
            mPurchaseState = PURCHASE_STATE_CONNECTED_SUCCESS;
            Log.d("BillingUpdatesListener", "onBillingClientSetupFinished");
        }

        @Override
        public void onConsumeFinished(String token, int result) {
            Log.d("BillingUpdatesListener", "onConsumeFinished, token: " + token +
                    ", result: " + result);
        }

        @Override
        public void onPurchasesUpdated(List<Purchase> purchases) {
            // Any update, even an empty list, moves the state to UPDATE_SUCCESS, which stops
            // buySub from calling queryPurchase again.
            mPurchaseState = PURCHASE_STATE_UPDATE_SUCCESS;
            Log.d("BillingUpdatesListener", "onPurchasesUpdated, size: " + purchases.size());
            if (purchases.size() > 0) {
                // Only the last element is kept: a list [a, b] leaves mSku and mPurchaseToken from
                // b. The restore branch alone uses every element.
                mSku = purchases.get(purchases.size() - 1).getSku();
                mPurchaseToken = purchases.get(purchases.size() - 1).getPurchaseToken();
                // A pending purchase flow takes priority over a restore. Each flag is cleared only
                // in its own branch, so once both are false, later updates fall through to the
                // default branch.
                if (isPurchaseSub) {
                    isPurchaseSub = false;
                    SubPayBean subPayBean = new SubPayBean();
                    subPayBean.setProductId(mSku);
                    subPayBean.setPurchaseToken(mPurchaseToken);
                    subPayBean.setPackageName("com.telmetia.boomoji");
                    updateSubInfo(subPayBean);
                } else if (isRestore) {
                    isRestore = false;
                    // Collects the token and SKU of every purchase for the presenter's
                    // compensation check.
                    List<SubSkuBean> subSkuBeanList = new ArrayList<>();
                    for (Purchase purchase : purchases) {
                        SubSkuBean subSkuBean = new SubSkuBean();
                        subSkuBean.setmPurchaseToken(purchase.getPurchaseToken());
                        subSkuBean.setmSku(purchase.getSku());
                        subSkuBeanList.add(subSkuBean);
                    }
                    //补偿查询
                    subcriptPresent.setCheckSub(subSkuBeanList, 0);
                } else {
                    // Updates that arrive with neither flag set still send the latest purchase to
                    // the presenter, exactly as a finished purchase flow does.
                    SubPayBean subPayBean = new SubPayBean();
                    subPayBean.setProductId(mSku);
                    subPayBean.setPurchaseToken(mPurchaseToken);
                    subPayBean.setPackageName("com.telmetia.boomoji");
                    updateSubInfo(subPayBean);
                }
            } else {
                //非订阅状态下购买取消什么也不提示
                if (isRestore) {
                    // A restore that finds no purchases clears both local subscription markers
                    // before telling the user that nothing was restored.
                    isRestore = false;
                    PreferenceManager.getInstance().setSubPurchase(false);
                    BooMojiApplication.getLocalData().setBoolean(LocalData.ACTIVITY_SUB, false);
                    ToastUtil.showSuccessToast(SubscribePreferentialActivity.this, getResources().getString(R.string.s_not_restore));
                }
            }
        }

        @Override
        public void onPurchasesCancelled() {
            // Only the state changes here; isPurchaseSub stays true, so the next non-empty update
            // is still treated as the result of a purchase flow.
            mPurchaseState = PURCHASE_STATE_UPDATE_CANCEL;
            DipperStatisticsHelper.eventSubscribeCancel(PreferenceManager.getInstance().getSubscribePreferentialProId());
            ToastUtil.showSuccessToast(SubscribePreferentialActivity.this, getResources().getString(R.string.s_cancel_p));
        }

        @Override
        public void onBillingConnectedFailed(int errorCode) {
            // Stores UPDATE_FAILED rather than CONNECTED_FAILED. Afterwards neither
            // isConnectFailed nor isGetPurchaseFailed returns true, so buySub skips both reconnect
            // and queryPurchase.
            mPurchaseState = PURCHASE_STATE_UPDATE_FAILED;
            //初始化结果查询
            if (errorCode == 3 && isRestore == true) {
                isRestore = false;
                ToastUtil.showSuccessToast(SubscribePreferentialActivity.this, getResources().getString(R.string.s_retore_failed));
            }
            // Every connection failure clears both local subscription markers, whatever the error
            // code.
            PreferenceManager.getInstance().setSubPurchase(false);
            BooMojiApplication.getLocalData().setBoolean(LocalData.ACTIVITY_SUB, false);
        }
    };

    //fork end

    @Override
    public void showSubSubcessUsbid(boolean isSucc, String skuId) {

        // The branch tests the field sku_id, which only a continue click sets, not the skuId
        // argument. If no click has happened yet, for example after a restore, the subscription is
        // still marked, but no toast, statistics or closing follow.
        if (isSucc) {
            // Clears the product ID that the failure branch records.
            PreferenceManager.getInstance().setBoomojiProductID("");
            int type = firstType;
            if (!TextUtils.isEmpty(sku_id)) {
                DipperStatisticsHelper.eventSubscribePrice(StatisticsConstants.SUB_PREFERENTIAL_SUCCESS, price, priceCurrencyCode);
                DipperStatisticsHelper.eventSubscribe(StatisticsConstants.SUB_PREFERENTIAL_SUCCESS, from, PreferenceManager.getInstance().getSubscribePreferentialProId());
                DipperStatisticsHelper.eventSubscribeSuccess(PreferenceManager.getInstance().getSubscribePreferentialProId());
                ToastUtil.showSuccessToast(SubscribePreferentialActivity.this, getResources().getString(R.string.s_sub_success_content));
                // Value 2 is PURCHASE_STATE_CONNECTED_SUCCESS, which mHandler treats as closing
                // with RESULT_OK, so the screen closes CLICK_TIME (1000 ms) after the toast.
                mHandler.sendEmptyMessageDelayed(PURCHASE_STATE_CONNECTED_SUCCESS, CLICK_TIME);
            }
            PreferenceManager.getInstance().setSubPurchase(true);
            BooMojiApplication.getLocalData().setBoolean(LocalData.ACTIVITY_SUB, true);
        } else {
            // On failure, the skuId argument is stored only when a continue click has already set
            // sku_id.
            if (!sku_id.equals("")) {
                PreferenceManager.getInstance().setBoomojiProductID(skuId);
            }
        }
    }

    @Override
    public void showSubToast(String toast) {
        ToastUtil.showSuccessToast(SubscribePreferentialActivity.this, toast);
    }

    /**
     * Preferential product ID read at the last continue click. It stays empty until then, which
     * lets showSubSubcessUsbid tell click-driven results apart from others.
     */
    public String sku_id = "";
    /**
     * Lock shared by the terms and privacy links. A tap sets it, and handler message 0 clears it
     * after CLICK_TIME.
     */
    private boolean isonclick = false;
    /**
     * Milliseconds. Used as the double-click window in buySub, as the link lock time and as the
     * delay before closing after a success.
     */
    private final int CLICK_TIME = 1000;

    /**
     * Price in whole currency units, converted from micros in fetchSubMonthInfo and sent with the
     * success statistics together with the currency code.
     */
    private float price;
    private String priceCurrencyCode;

    /**
     * Source label passed with every subscribe statistics event on this screen.
     */
    private String from = "first";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_preferential);
        // Views are bound before initGoogle because the billing callbacks write into the bound
        // TextViews and layouts.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        Intent intent = getIntent();
        initGoogle();
        initView();
    }

    private void initView() {

        DipperStatisticsHelper.eventSubscribe(StatisticsConstants.SUB_PREFERENTIAL_SHOW, from, PreferenceManager.getInstance().getSubscribePreferentialProId());
        DipperStatisticsHelper.eventSubscribeShow("Subscribe_Show", PreferenceManager.getInstance().getSubscribePreferentialProId());
        subcriptPresent = new SubcriptPresent(SubscribePreferentialActivity.this);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * All four BillingProvider status queries return false. The subscription state this screen
     * sets goes to PreferenceManager and LocalData.
     */
    @Override
    public boolean isTankFull() {


        return false;
    }

    @Override
    public boolean isPremiumPurchased() {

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

    @OnClick({R.id.iv_tool_bar_left, R.id.text_continue_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tool_bar_left:
                finish();
                break;
            case R.id.text_continue_view:

                // The ID is read from preferences on each click, so it matches the ID that
                // fetchSubMonthInfo queried only if the preference has not changed since.
                sku_id = PreferenceManager.getInstance().getSubscribePreferentialProId();

                buySub(sku_id);
                break;
            default:

                break;
        }
    }




    private void buySub(String data) {
        // The guards run in order: double click, network, existing subscription, connection, SKU
        // details, ID. Every failing guard returns, and all except the silent double-click check
        // show a toast.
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
        //检测连接器
        if (isConnectFailed()) {
            ToastUtil.showFailToast(this, getResources().getString(R.string.s_p_failed));
            reconnect();
            return;
        }
        //查询状态
        if (isGetPurchaseFailed()) {
            ToastUtil.showFailToast(this, getResources().getString(R.string.s_p_failed));
            queryPurchase();
        }
        //有商品信息
        if (mSkuDetailsMap == null || mSkuDetailsMap.size() <= 0) {
            ToastUtil.showFailToast(this, getResources().getString(R.string.s_p_failed));
            return;
        }
        if (TextUtils.isEmpty(data)) {
            ToastUtil.showFailToast(this, getResources().getString(R.string.s_p_failed));
            return;
        }
        SkuDetails skuDetails = mSkuDetailsMap.get(data);
        if (skuDetails == null) {
            ToastUtil.showFailToast(this, getResources().getString(R.string.s_p_failed));
            return;
        }
        DipperStatisticsHelper.eventSubscribe(StatisticsConstants.SUB_PREFERENTIAL_CONTINUE, from, PreferenceManager.getInstance().getSubscribePreferentialProId());
        DipperStatisticsHelper.eventSubscribeContinue(PreferenceManager.getInstance().getSubscribePreferentialProId());
        //调用购买
        if (data.equals(mSku) || TextUtils.isEmpty(mSku)) {
            isPurchaseSub = true;
            mBillingManager.initiatePurchaseFlow(data, "subs");
        } else {
            SubUpdateInfo subUpdateInfo = new SubUpdateInfo();
            SubUpdateInfo.DataBean dataBean = new SubUpdateInfo.DataBean();
            dataBean.setPackage_name("com.telmetia.boomoji");
            dataBean.setSku(mSku);
            dataBean.setToken(mPurchaseToken);
            subUpdateInfo.setData(dataBean);
            subcriptPresent.checkBuySub(mSku, mPurchaseToken, data);
        }
    }

    @Override
    public void checkBuySubResult(String data, boolean isValid) {
        if (isValid) {
            changeSubscribe(data);
        } else {
            isPurchaseSub = true;
            mBillingManager.initiatePurchaseFlow(data, "subs");
        }
    }

    private void changeSubscribe(String newSubId) {
        isPurchaseSub = true;

        // The old-SKU list holds only mSku, so a replacement always targets the single most recent
        // purchase.
        ArrayList<String> oldSubIds = new ArrayList<>();
        oldSubIds.add(mSku);
        mBillingManager.initiatePurchaseFlow(newSubId, oldSubIds, "subs");
    }
    /*--------------------------------- fork代码 -----------------------------------------------*/
    private int mPurchaseState = PURCHASE_STATE_CONNECTED_START;//是否连接成功


    /**
     * The values are ordered because isGetPurchaseFailed compares with <. Value 2 is also sent as
     * a handler message code by showSubSubcessUsbid.
     */
    private static final int PURCHASE_STATE_CONNECTED_START = 0;
    private static final int PURCHASE_STATE_CONNECTED_FAILED = 1;
    private static final int PURCHASE_STATE_CONNECTED_SUCCESS = 2;
    private static final int PURCHASE_STATE_UPDATE_FAILED = 3;
    private static final int PURCHASE_STATE_UPDATE_SUCCESS = 4;
    private static final int PURCHASE_STATE_UPDATE_CANCEL = 5;

    /**
     * Empty hook, called first in the setup-finished callback.
     */
    void onBillingManagerSetupFinished() {
    }

    private boolean isGetPurchaseFailed() {
        // True exactly when the state is 2: the connection is up, but no purchase update, cancel
        // or failure has been recorded since.
        return mPurchaseState == PURCHASE_STATE_CONNECTED_SUCCESS && mPurchaseState < PURCHASE_STATE_UPDATE_SUCCESS;
    }

    private boolean isConnectFailed() {
        // START covers both the time before the first setup and the time after reconnect.
        return mPurchaseState == PURCHASE_STATE_CONNECTED_START || mPurchaseState == PURCHASE_STATE_CONNECTED_FAILED;
    }

    /**
     * The old manager is destroyed before a new one is built with the same listener; that
     * manager's setup callback later sets CONNECTED_SUCCESS.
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
     * With no manager, this creates one, whose setup path fetches the details again; otherwise it
     * calls queryPurchases on the existing manager.
     */
    private void queryPurchase() {
        if (mBillingManager == null) {
            mBillingManager = new BillingManager(this, mBillingUpdatesListener);
        } else {
            mBillingManager.queryPurchases();
        }
    }

    /*--------------------------------- fork代码 -----------------------------------------------*/


    private void updateSubInfo(SubPayBean subPayBean) {
        // Copies the package name, product ID and token into SubUpdateInfo. The product ID is also
        // passed separately.
        SubUpdateInfo subUpdateInfo = new SubUpdateInfo();
        SubUpdateInfo.DataBean dataBean = new SubUpdateInfo.DataBean();
        dataBean.setPackage_name(subPayBean.getPackageName());
        dataBean.setSku(subPayBean.getProductId());
        dataBean.setToken(subPayBean.getPurchaseToken());
        subUpdateInfo.setData(dataBean);
        subcriptPresent.setUpdatePurchase(subUpdateInfo,subPayBean.getProductId());
    }

    private void fetchSubMonthInfo() {
        List<String> list = new ArrayList<>();
        // Only the preferential product is requested. The map then holds whatever entries the
        // response returns, and the first entry drives the texts.
        list.add(PreferenceManager.getInstance().getSubscribePreferentialProId());
        getBillingManager().querySkuDetailsAsync("subs", list, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                Log.d("SubFetchSubMonthInfo ", "responseCode: " + responseCode + " size: " + (skuDetailsList != null ? skuDetailsList.size() : 0));
                if (skuDetailsList != null && skuDetailsList.size() > 0) {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        mSkuDetailsMap.put(skuDetails.getSku(), skuDetails);
                    }
                    SkuDetails skuDetails = skuDetailsList.get(0);
                    Log.d("fetchSubMonthInfo", "to json: " + skuDetails.toString());

                    String freeTrialPeriod = skuDetails.getFreeTrialPeriod();

                    // Micros to units: 4990000 micros becomes 4.99f.
                    price = skuDetails.getPriceAmountMicros() / 1000000f;
                    priceCurrencyCode = skuDetails.getPriceCurrencyCode();
                    int freeDayTrial = subcriptPresent.getFreeDayTrial(freeTrialPeriod);
                    // The yearly product gets a per-week breakdown line. Any other ID shows the
                    // free-trial days and the raw price in per-week strings.
                    if (PreferenceManager.getInstance().getSubscribePreferentialProId().equals("com.telmetia.boomoji.yearly01")) {
                        descBottomOnlyLl.setVisibility(View.VISIBLE);
                        descBottomLl.setVisibility(View.GONE);


                        // currency prefix ends at the first digit; falls back to one character
                        int numIndex = 1;
                        // Example: "$51.99" has its first digit at index 1, giving "$"; "51,99 €"
                        // gives index 0 and an empty prefix.
                        for (int i = 0; i < skuDetails.getPrice().length(); i++) {
                            if (Character.isDigit(skuDetails.getPrice().charAt(i))) {
                                numIndex = i;
                                break;
                            }
                        }
                        String currency = skuDetails.getPrice().substring(0, numIndex);
                        Log.d("fetchSubMonthInfo", "priceTag: " + currency);
                        freeDayTitleTv.setText(getString(R.string.s_can_spe_offer));
                        // Weekly price is the yearly price divided by 52, with one decimal in the
                        // default locale: 51.99 / 52 = 0.9998, shown as "$1.0".
                        descBottomOnlyTv.setText(currency + (String.format("%.1f", price / 52.00f)));
                        priceTitleTv.setText(String.format(getString(R.string.s_var_sale_year), freeDayTrial + "", skuDetails.getPrice()));
                        setSubPolicy(String.format(getString(R.string.s_sale_gp_year_policy), freeDayTrial + "", skuDetails.getPrice()));
                    } else {
                        descBottomOnlyLl.setVisibility(View.GONE);
                        descBottomLl.setVisibility(View.VISIBLE);
                        freeDayTitleTv.setText(String.format(getString(R.string.s_var_sale_day), freeDayTrial + ""));
                        priceTitleTv.setText(String.format(getString(R.string.s_var_per_week), skuDetails.getPrice()));
                        setSubPolicy(String.format(getString(R.string.s_sale_gp_policy1), freeDayTrial + "", skuDetails.getPrice()));
                    }

                    // The loading indicator is hidden only after a non-empty response; a null or
                    // empty list leaves the texts and the loading indicator unchanged.
                    hideKPLoading();
                }
            }
        });
    }

    private void initGoogle() {
        // Called from onCreate and again by the restore link. Each call shows loading and replaces
        // both the SKU map and the manager.
        showKPLoading();
        mSkuDetailsMap = new ArrayMap<>();
        mBillingManager = new BillingManager(this, mBillingUpdatesListener);//创建iap连接对象

        // firstType is 1 only while getBemojiFirst still returns false, and that flag is set to
        // true here, so restores and later calls give 0.
        if (PreferenceManager.getInstance().getBemojiFirst() == false) {
            PreferenceManager.getInstance().setBemojiFirst(true);

            firstType = 1;
        } else {

            firstType = 0;
        }

    }

    @Override
    public BillingManager getBillingManager() {
        return mBillingManager;
    }

    private int firstType = 0;

    @Override
    public void onError() {


    }

    private boolean isRestore = false;


    /**
     * Turns three fixed English phrases in the formatted policy text into highlighted links. Each
     * phrase is found with indexOf, so the localized text must contain the exact phrase, or the
     * span start is -1.
     */
    private void setSubPolicy(String str) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(str);
        ClickableSpan termsSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    Intent intent2 = new Intent(SubscribePreferentialActivity.this, WebActivity.class);
                    intent2.putExtra("com.telmetia.user.terms.TYPE", "com.telmetia.user.terms.TERMS");
                    startActivity(intent2);
                }


            }
        };
        String mms = "Terms of Service";
        int start = str.indexOf("Terms of Service");
        stringBuilder.setSpan(termsSpan, start, start + mms.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text_des_sub.setText(stringBuilder);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FBCF00")), start, start + mms.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        final ClickableSpan launchZysk = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Runs only when DevUtil.isFastClick() returns true. The presenter is stopped and
                // the manager destroyed before initGoogle builds a new one. isRestore is set first
                // so that the new connection's callbacks take their restore branches.
                if (DevUtil.isFastClick()) {

                    if (subcriptPresent != null) {

                        subcriptPresent.onstop();
                    }
                    if (mBillingManager != null) {
                        mBillingManager.destroy();
                    }

                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    isRestore = true;
                    initGoogle();
                }

            }
        };


        String restore = "restore purchase";
        int launchZyskStart = str.indexOf(restore);
        stringBuilder.setSpan(launchZysk, launchZyskStart, launchZyskStart + restore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text_des_sub.setText(stringBuilder);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FBCF00")), launchZyskStart, launchZyskStart + restore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        text_des_sub.setMovementMethod(LinkMovementMethod.getInstance());
        text_des_sub.setText(stringBuilder);

        ClickableSpan Span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    Intent intent2 = new Intent(SubscribePreferentialActivity.this, WebActivity.class);
                    intent2.putExtra("com.telmetia.user.terms.TYPE", "com.telmetia.user.terms.PRIACY");
                    startActivity(intent2);
                }


            }
        };
        String ss = "Privacy Policy";
        int startt = str.indexOf(ss);
        stringBuilder.setSpan(Span, startt, startt + ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text_des_sub.setText(stringBuilder);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FBCF00")), startt, startt + ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        text_des_sub.setMovementMethod(LinkMovementMethod.getInstance());
        // This last setText carries every span and color added above.
        text_des_sub.setText(stringBuilder);


    }

    // 0 re-enables clicks; 2 and 3 close the screen with RESULT_OK
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main looper, so the UI work in each case happens on the main thread
            // whatever thread posts the message.
            switch (msg.what) {
                case 0:
                    isonclick = false;
                    break;
                case 2:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 3:
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The manager is destroyed, and the presenter created in initView during onCreate is
        // stopped.
        super.onDestroy();
        if (mBillingManager != null) {
            mBillingManager.destroy();
        }
        subcriptPresent.onstop();
    }
}
