/*
 * Landing screen that sends a new user to sign up, log in, or read the terms or privacy pages, and
 * finishes phone-based registration. Taps on its four bound buttons go through onClick, which
 * blocks repeat taps with a flag that mHandler clears one second later. When a verified phone and
 * country code arrive, a UserRegisterData is built, the values are written to PreferenceManager
 * and PhonePresenter is asked to register. The presenter then answers through the
 * PhoneCodeContract.View callbacks, which close the loading dialog and open the next screen.
 * onResume also checks for a stored connection-conflict flag and shows a one-time sign-out dialog.
 */
package com.telmetia.boomoji.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.app.DialogTypeBase2;
import com.telmetia.boomoji.manager.fcmmanage.FcmToken;
import com.telmetia.boomoji.user.acceptcode.PhoneCodeContract;
import com.telmetia.boomoji.user.acceptcode.PhonePresenter;
import com.telmetia.boomoji.user.acceptcode.UserRegisterData;
import com.telmetia.boomoji.user.account.AccountActivity;
import com.telmetia.boomoji.user.dialog.LoginBottomDialog;
import com.telmetia.boomoji.user.dialog.ShowLoadingDialog;
import com.telmetia.boomoji.user.dialog.SignUpBottomDialog;
import com.telmetia.boomoji.user.net.ExceptionHandler;
import com.telmetia.boomoji.user.net.MobileMcc;
import com.telmetia.boomoji.user.phone.PhoneRegisterActivity;
import com.telmetia.boomoji.user.sign.SignInActivity;
import com.telmetia.boomoji.user.sign.SignUpActivity;
import com.telmetia.boomoji.user.term.WebActivity;
import com.telmetia.boomoji.user.utils.FacebookAccountKitClass;
import com.telmetia.boomoji.user.utils.PhoneUtil;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.user.utils.UserSaveLoginState;
import com.telmetia.boomoji.user.utils.WopConstant;
import com.telmetia.boomoji.utils.generalutils.BooMojiUtils;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class BoomojiGuideActivity extends BaseActivityLogin implements PhoneCodeContract.View {
    @BindView(R.id.btn_sign_up)
    TextView btnSignUp;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.txt_name_terms)
    TextView txtNameTerms;
    @BindView(R.id.bt_terms)
    TextView btTerms;
    @BindView(R.id.bt_priacy)
    TextView btPriacy;
    @BindView(R.id.ll_guide_one_point)
    LinearLayout llGuideOnePoint;
    @BindView(R.id.image_logo_name)
    SimpleDraweeView imageLogoName;
    @BindView(R.id.rel_boomoji_logo)
    RelativeLayout relBoomojiLogo;
    @BindView(R.id.rel_booid_name)
    RelativeLayout relBooidName;
    @BindView(R.id.text_splash)
    TextView text_splash;
    @BindView(R.id.text_login)
    TextView textLogin;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;

    private Dialog pd;
    /**
     * Each of these two strings is used as both the key and the value of an extra, so a receiving
     * screen only has to check whether the key is present.
     */
    public static final String INTENT_URL_SIGN_FIRST = "package com.telmetia.user.phone.SignUpActivity";
    public static final String INTENT_URL_LOGIN_FIRST = "package com.telmetia.user.phone.UserActivity";
    private int mHeight;
    private boolean gettingFriends;
    private boolean ready;
    private PhonePresenter mRegisterPresenter;
    private ShowLoadingDialog mLoadingDialog;
    /**
     * True from an accepted tap until mHandler's message 0 arrives CLICK_TIME ms later; while it
     * is true, onClick ignores every button.
     */
    private boolean isonclick;
    private final int CLICK_TIME = 1000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind below can find the views, and bind has
        // to run before the setText calls that use the bound fields.
        setContentView(R.layout.activity_guide_register);
        PreferenceManager.getInstance().setBoomojiFromBoo(false);
        UserStatisticsHelper.eventLandingPage();

        mRegisterPresenter = new PhonePresenter(this);
        mLoadingDialog = new ShowLoadingDialog(this);
        showStatusBar(Color.argb(50, 0, 0, 0));
        ButterKnife.bind(this);
        // Login state starts out false on this screen; showHome is the only method here that sets
        // it to true again.
        PreferenceManager.getInstance().setLoginState(false);
        btTerms.setText(getResources().getString(R.string.s_menu_privacy) + " ");
        btPriacy.setText(" " + getResources().getString(R.string.s_pri_poli));
        textLogin.setText(getResources().getString(R.string.s_have_account));
        btnSignUp.setText(getResources().getString(R.string.s_sign_up));
        initData();
        BooMojiUtils.loadRefreshLoading(this, imageLogoName, R.raw.register);
    }

    private DialogTypeBase2 mDialogTypeBase2;

    private void initData() {
        // The listener stays registered, so it runs on every layout pass. Passes where the name
        // block is not yet measured report height 0 and are skipped. For example, a measured
        // height of 300 px gives the logo block a top padding of 100 px.
        relBooidName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                relBooidName.getWidth();
                mHeight = relBooidName.getMeasuredHeight();
                if (mHeight != 0) {
                    relBoomojiLogo.setPadding(0, (mHeight / 3), 0, 0);
                }

            }
        });
        setSwipeBackEnable(false);
    }

    @OnClick({R.id.btn_sign_up, R.id.tv_login, R.id.bt_terms, R.id.bt_priacy})
    public void onClick(View view) {
        // Every case follows the same pattern: set isonclick, post message 0 delayed by
        // CLICK_TIME, then act. A second tap within 1000 ms, on the same button or any other, does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_sign_up:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    // The getGoogleVersion result picks the sign-up path: true shows the
                    // bottom-sheet dialog, and false opens PhoneRegisterActivity directly with
                    // request code 111.
                    if (AppUtil.getGoogleVersion(this)) {
                        SignUpBottomDialog.newInstance().show(getFragmentManager(), "OK");
                    } else {
                        Intent intent = new Intent(this, PhoneRegisterActivity.class);
                        startActivityForResult(intent, 111);
                        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_top);
                    }
                }

                break;
            case R.id.tv_login:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    LoginBottomDialog.newInstance().show(getFragmentManager(), "OK");
                }
                break;
            case R.id.bt_terms:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    Intent intent = new Intent(this, WebActivity.class);
                    // WebActivity picks which page to show from this TYPE extra; the privacy case
                    // below sends the same key with a different value.
                    intent.putExtra("com.telmetia.user.terms.TYPE", "com.telmetia.user.terms.TERMS");
                    startActivity(intent);
                }
                break;
            case R.id.bt_priacy:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    Intent priacyIntent = new Intent(this, WebActivity.class);
                    priacyIntent.putExtra("com.telmetia.user.terms.TYPE", "com.telmetia.user.terms.PRIACY");
                    startActivity(priacyIntent);
                }
                break;
        }
    }

    // Re-enables clicks once the debounce delay has passed
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    isonclick = false;
                    break;
            }
        }
    };


    /**
     * Formats the number with PhoneUtil and saves it. The second setRegisterPhone call then
     * overwrites the saved value with the raw phone string, and the raw mcc and phone go into the
     * request. The presenter call is made only when isNetworkUnavailable() returns true; otherwise
     * a no-network toast is shown and nothing is sent.
     */
    private void signUpLoginPhone(String mcc, String phone) {
        UserRegisterData data = new UserRegisterData();
        MobileMcc mccFormat = PhoneUtil.getMccFormat(this, phone, mcc);
        PreferenceManager.getInstance().setRegisterPhone("" + mccFormat.getPhone());
        PreferenceManager.getInstance().setMccThisMcc("" + mcc);
        LOGUtil.e("phone = " + phone + "   /    mccValue = " + mcc);
        data.setMcc(mcc);
        data.setPhone(phone);
        data.setDid(PreferenceManager.getInstance().getMyIdentifier());
        PreferenceManager.getInstance().setRegisterPhone(phone);
        UserStatisticsHelper.eventSignUpAKVerified();

        if (isNetworkUnavailable()) {
            // The loading dialog stays open until the presenter calls showRegisterResult,
            // showRegisterError, hideLoading or showHome, each of which dismisses it.
            mLoadingDialog.show();
            mRegisterPresenter.registerDigitsSync(data);
        } else {
            ToastUtil.showNoNetworkToast(BoomojiGuideActivity.this, getResources().getString(R.string.s_common_network_disconnected));
        }
    }

    public void goToLogin() {
        Intent phonerIntent = new Intent(this, SignInActivity.class);
        phonerIntent.putExtra(INTENT_URL_LOGIN_FIRST, INTENT_URL_LOGIN_FIRST);
        startActivityForResult(phonerIntent, 111);
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_top);
    }

    /**
     * Uses the same getGoogleVersion branch as the sign-up button, but here the true case goes
     * straight to the Account Kit phone flow instead of the bottom dialog.
     */
    public void goToPhone() {
        if (AppUtil.getGoogleVersion(this)) {
            gotoFaceBookUI();
        } else {
            Intent phonerIntent = new Intent(this, PhoneRegisterActivity.class);
            startActivityForResult(phonerIntent, 111);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_top);
        }
    }

    public void gotoFaceBookUI() {

        // The listener is registered before phoneLogin is called.
        FacebookAccountKitClass.getInstance(this).addChangeListener(new FacebookAccountKitClass.IFacebookAccountKitClassChangedListener() {
            @Override
            public void scuess(String phone1, String mcc) {
                UserRegisterData data = new UserRegisterData();
                MobileMcc mccFormat = PhoneUtil.getMccFormat(BoomojiGuideActivity.this, phone1, PreferenceManager.getInstance().getMccThisMcc());
                PreferenceManager.getInstance().setRegisterPhone("" + mccFormat.getPhone());
                PreferenceManager.getInstance().setMccThisMcc("" + mccFormat.getMcc());
                mcc = "" + mccFormat.getMcc();
                phone1 = "" + mccFormat.getPhone();
                LOGUtil.e("phone = " + phone1 + "   /    mccValue = " + mcc);
                data.setMcc(mcc);
                data.setPhone(phone1);
                data.setDid(PreferenceManager.getInstance().getMyIdentifier());
                PreferenceManager.getInstance().setRegisterPhone(phone1);
                UserStatisticsHelper.eventSignUpAKVerified();

                // Registration goes ahead when isNetworkUnavailable() returns true, the same
                // condition used in signUpLoginPhone.
                if (isNetworkUnavailable()) {
                    mLoadingDialog.show();
                    mRegisterPresenter.registerDigitsSync(data);
                } else {
                    ToastUtil.showNoNetworkToast(BoomojiGuideActivity.this, getResources().getString(R.string.s_common_network_disconnected));
                }
            }

            @Override
            public void error() {
                WopConstant.IS_OPEN_SEX_PHONE_PAGE = false;
            }
        });
        PreferenceManager.getInstance().getMccShortName();
        // The result of this flow comes back through onActivityResult under
        // FacebookAccountKitClass.APP_REQUEST_CODE.
        FacebookAccountKitClass.getInstance(this).phoneLogin(null, this, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isConnectionConflict();
    }

    /**
     * The flag is cleared before the dialog is built, so a flag that was set once shows the dialog
     * on one resume only. Only the first button does anything, and it dismisses the dialog.
     */
    private void isConnectionConflict() {
        boolean connectionConflict = PreferenceManager.getInstance().isConnectionConflict();
        LOGUtils.LOGE("ist=====12" + connectionConflict);
        if (connectionConflict) {
            PreferenceManager.getInstance().setConnectionConflict(false);
            String yourCode = getResources().getString(R.string.s_common_oops);
            String text = getResources().getString(R.string.s_common_sign_out_log_again);
            String sign_button_ok = getResources().getString(R.string.s_common_ok);
            mDialogTypeBase2 = new DialogTypeBase2(this, false, -1,
                    yourCode, text, null,
                    sign_button_ok, DialogTypeBase2.DialogType.RED, null, null, null, null
                    , true, new DialogTypeBase2.OnDialogBackListener() {
                @Override
                public void onButton1Back() {
                    mDialogTypeBase2.dismiss();
                }

                @Override
                public void onButton2Back() {

                }

                @Override
                public void onButton3Back() {

                }

                @Override
                public void onClose() {

                }
            });
            mDialogTypeBase2.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the Account Kit request code is handled, and it is handed to
        // PhoneAccountState. Results for request code 111 from the other screens, and cancelled
        // results, are ignored here.
        if (requestCode == FacebookAccountKitClass.APP_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                FacebookAccountKitClass.getInstance(this).PhoneAccountState(data);
            }
        }
    }

    @Override
    public void showRegisterResult() {
        // Registration succeeded, so the user continues to AccountActivity.
        Intent dailyIntent = new Intent(this, AccountActivity.class);
        intentTo(dailyIntent);
        mLoadingDialog.dismiss();
    }

    @Override
    public void showRegisterError(Throwable e) {
        mLoadingDialog.dismiss();
        ExceptionHandler.handException(e, this);
    }

    @Override
    public void hideLoading() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void showHome() {
        if (AppUtil.getGoogleVersion(this)) {
            UserSaveLoginState.saveSignLogin(this);
        } else {
            PreferenceManager.getInstance().setLoginState(true);
        }
        // The FCM token is updated with the access token that the successful login stored in
        // PreferenceManager.
        FcmToken.getInstance().updateFcmToken(PreferenceManager.getInstance().getAccessToken(), this);
        mLoadingDialog.dismiss();
        PreferenceManager.getInstance().setLoginState(true);
        Intent successIntent = new Intent(this, UnityInitactivity.class);
        successIntent.putExtra(SignUpActivity.ANONYMOUS_LEFT_COUNT, SignUpActivity.ANONYMOUS_LEFT_COUNT);
        // CLEAR_TASK is added so that the guide screens are removed when UnityInitactivity opens.
        successIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        closeTo(successIntent);
    }

    /**
     * Opens PhoneRegisterActivity like the non-Google sign-up path, but adds the
     * INTENT_URL_SIGN_FIRST marker extra.
     */
    public void goToEmail() {
        Intent phonerIntent = new Intent(this, PhoneRegisterActivity.class);
        phonerIntent.putExtra(INTENT_URL_SIGN_FIRST, INTENT_URL_SIGN_FIRST);
        startActivityForResult(phonerIntent, 111);
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_top);
    }

}
