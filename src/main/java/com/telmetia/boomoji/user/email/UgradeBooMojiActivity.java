/*
 * Shows the account upgrade screen, which also serves as a log-in screen when started with a
 * non-null INTENT_URL_LOGIN_COUNT extra. initData picks the variant: it rewrites the logo, button
 * and account texts, stores the log-in state, and sizes the header views whenever layout runs.
 * onClick later reads the sign-up button's text to decide between the two variants' actions. All
 * four buttons share one isonclick flag that mHandler clears CLICK_TIME ms after a tap. goToLogin
 * and goToPhone open sign-in or phone registration for a result, and Back is ignored while
 * isSelected is false.
 */
package com.telmetia.boomoji.user.email;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.manager.fabricmanage.FabricManagement;
import com.telmetia.boomoji.user.dialog.LoginUpgradeBottomDialog;
import com.telmetia.boomoji.user.phone.PhoneRegisterActivity;
import com.telmetia.boomoji.user.sign.SignInActivity;
import com.telmetia.boomoji.user.sign.SignUpActivity;
import com.telmetia.boomoji.user.term.WebActivity;
import com.telmetia.boomoji.user.utils.PreferenceManager;

public class UgradeBooMojiActivity extends BaseActivityLogin {
    /**
     * Extra key whose presence, with any non-null value, switches the screen to its log-in
     * variant.
     */
    public static final String INTENT_URL_LOGIN_COUNT = "package com.telmetia.user.phone.UgradeBooMojiActivity";
    /**
     * Used as both key and value of the extra sent to UnityInitactivity.
     */
    private static final String ANONYMOUS_LEFT_COUNT = "package com.telmetia.boomoji.CongratulateActivity";
    @BindView(R.id.text_logo)
    TextView textLogo;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.btn_sign_up)
    TextView btnSignUp;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.txt_name_terms)
    TextView txtNameTerms;
    @BindView(R.id.bt_terms)
    TextView btTerms;
    @BindView(R.id.bt_priacy)
    TextView btPriacy;
    @BindView(R.id.ll_guide_one_point)
    LinearLayout llGuideOnePoint;
    @BindView(R.id.rel_login_sinin_first)
    RelativeLayout relLoginSininFirst;
    @BindView(R.id.text_boo_account)
    TextView textBooAccount;
    @BindView(R.id.rel_logo_upgrade)
    ImageView relLogoUpgrade;
    @BindView(R.id.rel_upgrade_login)
    RelativeLayout relUpgradeLogin;
    private boolean isSelected;
    private final int CLICK_TIME = 1000;
    private boolean isonclick = false;
    /**
     * Runs on the main thread, so isonclick is only touched from that thread; message 0 ends the
     * lock a guarded tap starts.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0)
                isonclick = false;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ugrade);
        ButterKnife.bind(this);
        showStatusBar(Color.argb(50, 0, 0, 0));
        // Because onBackPressed only calls super while this is true, Back does nothing after this
        // line.
        isSelected = false;
        initData();
    }

    private void initData() {
        setSwipeBackEnable(false);
        String view = getIntent().getStringExtra(INTENT_URL_LOGIN_COUNT);
        // The listener stays registered, so it runs on every layout pass and needs the guard below
        // to avoid looping.
        relUpgradeLogin.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = relUpgradeLogin.getMeasuredWidth();
                int height = relUpgradeLogin.getMeasuredHeight();
                // A zero height means the layout has not been measured yet; for example, a height
                // of 1000 px gives the logo 200 px of top padding.
                if (height != 0) {
                    textLogo.setPadding(0, height / 5, 0, 0);
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relLogoUpgrade.getLayoutParams();
                // Example: a measured width of 980 px becomes 1080, so the logo image is 270 px
                // high.
                width += 100;
                int high = width / 4;
                // Set only when it changes: setLayoutParams asks for another layout pass, which
                // would call this listener again, on every frame.
                if (layoutParams.height != high) {
                    layoutParams.height = high;
                    relLogoUpgrade.setLayoutParams(layoutParams);
                }
            }
        });
        // Any non-null value of the extra counts, including an empty string.
        if (view != null) {
            setSwipeBackEnable(false);
            // The log-in state is saved before the username is read for the account line.
            PreferenceManager.getInstance().setLoginState(true);
            textLogo.setText(getResources().getString(R.string.s_login_boo));
            btnSignUp.setText(getResources().getString(R.string.s_log_in));
            // s_boo_acc is used as a format string filled with the stored username.
            textBooAccount.setText(String.format(getResources().getString(R.string.s_boo_acc), PreferenceManager.getInstance().getRegisterUsername()));
            tvLogin.setVisibility(View.GONE);
        }
        // A title longer than 50 characters is shrunk to size 15, which
        // TextView.setTextSize(float) reads as scaled pixels.
        if (textTitle.getText().toString().length() > 50) {
            textTitle.setTextSize(15);
        }
    }

    @OnClick({R.id.btn_sign_up, R.id.bt_terms, R.id.bt_priacy,R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sign_up: {
                // Each guarded case sets the shared flag and schedules its reset, so a tap on any
                // of the four buttons blocks all of them for CLICK_TIME ms.
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    // The button's label is the only record of which variant initData chose;
                    // changing the s_log_in text or the label set in initData changes this branch.
                    if (btnSignUp.getText().toString().trim()
                            .equals(getResources().getString(R.string.s_log_in))) {
                        FabricManagement.getInstance(this).addFlurrySignIn();
                        Intent intent = new Intent(this, UnityInitactivity.class);
                        intent.putExtra(ANONYMOUS_LEFT_COUNT, ANONYMOUS_LEFT_COUNT);
                        startActivity(intent);
                        // The log-in path finishes this screen after starting UnityInitactivity,
                        // while the sign-up path keeps it on the back stack.
                        finish();
                    } else {
                        Intent intent1 = new Intent(this, SignUpActivity.class);
                        startActivity(intent1);
                    }
                }
            }
            break;
            case R.id.tv_login:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    // The dialog is shown with the platform fragment manager, not a support one.
                    LoginUpgradeBottomDialog.newInstance().show(getFragmentManager(), "OK");
                }
                break;
            case R.id.bt_terms:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    Intent intent2 = new Intent(this, WebActivity.class);
                    intent2.putExtra("com.telmetia.user.terms.TYPE", "com.telmetia.user.terms.TERMS");
                    startActivity(intent2);
                }
                break;
            case R.id.bt_priacy:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    Intent intent2 = new Intent(this, WebActivity.class);
                    intent2.putExtra("com.telmetia.user.terms.TYPE", "com.telmetia.user.terms.PRIACY");
                    startActivity(intent2);
                }
                break;
        }
    }


    /**
     * Both navigation methods use request code 111 and the same marker extra, so the result does
     * not tell which one was opened.
     */
    public void goToLogin() {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("package com.telmetia.user.phone.UserActivity", "package com.telmetia.user.phone.UserActivity");
        startActivityForResult(intent, 111);
        // Must follow startActivityForResult to replace the default transition with the slide
        // animations.
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_top);
    }


    public void goToPhone() {
        Intent intent = new Intent(this, PhoneRegisterActivity.class);
        intent.putExtra("package com.telmetia.user.phone.UserActivity", "package com.telmetia.user.phone.UserActivity");
        startActivityForResult(intent, 111);
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_top);
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed unless isSelected is true.
        if (isSelected) {
            super.onBackPressed();
        }
    }
}
