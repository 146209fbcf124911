/*
 * Lets a user pick a user name and password for the phone number held in PreferenceManager, then
 * asks PhonePresenter to register the account. Tapping the loading button runs createAccount,
 * which checks the input on the device and shows any problem in the error text. A valid request is
 * sent as Gson JSON while the button spins and stays disabled. The presenter answers through the
 * PhoneCodeContract.View callbacks: hideLoading restores the button, showRegisterError reports a
 * failure, and showHome passes the token to FcmToken and opens the home screen.
 */
package com.telmetia.boomoji.user.account;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.humrousz.sequence.AnimationImageView;
import com.telmetia.boomoji.Model.RegisterReq;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.manager.fcmmanage.FcmToken;
import com.telmetia.boomoji.user.acceptcode.PhoneCodeContract;
import com.telmetia.boomoji.user.acceptcode.PhonePresenter;
import com.telmetia.boomoji.user.net.ExceptionHandler;
import com.telmetia.boomoji.user.sign.SignInActivity;
import com.telmetia.boomoji.user.utils.GsonUtil;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.widget.dialogwiget.LoadingButton;

import java.io.IOException;

/**
 * The account of a verified phone number that has none yet (BoomojiGuideActivity opens it): the
 * user picks a user name and a password, and the account server makes the account for that
 * number (PreferenceManager's phone and mcc) and signs him in.
 */
public class AccountActivity extends BaseActivityLogin implements PhoneCodeContract.View {
    @BindView(R.id.loading_button)
    LoadingButton mLoadingButton;
    @BindView(R.id.user_name)
    EditText mUsernameEditText;
    @BindView(R.id.user_password)
    EditText mPasswordEditText;
    @BindView(R.id.login_password_error)
    TextView mPasswordErrorTextView;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.show_password)
    ImageView mShowPassword;
    @BindView(R.id.age_hint)
    TextView ageHint;
    @BindView(R.id.image_welcome_icon_start)
    AnimationImageView imageWelcomeIconStart;
    @BindView(R.id.top_image_view_start)
    LinearLayout topImageViewStart;

    /**
     * Created in onCreate with this activity as its view, so the presenter's answers arrive at the
     * callbacks below.
     */
    private PhonePresenter mPresenter;
    /**
     * False until the eye icon is first tapped, so the password starts masked; each tap flips it.
     */
    private boolean mPasswordShown;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);
        // Black at alpha 50 out of 255, a translucent darkening behind the status bar.
        showStatusBar(Color.argb(50, 0, 0, 0));
        mPresenter = new PhonePresenter(this);
        mLoadingButton.setLoadingText(getString(R.string.s_sign_up));
        mLoadingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createAccount();
            }
        });
        // Both fields share this watcher, so any edit to either field hides the last error. The
        // error text view shows messages for both fields, not only for the password.
        TextWatcher clearError = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPasswordErrorTextView.setVisibility(View.INVISIBLE);
            }
        };
        mUsernameEditText.addTextChangedListener(clearError);
        mPasswordEditText.addTextChangedListener(clearError);
    }

    /**
     * Shows or hides the password's characters.
     */
    @OnClick(R.id.show_password)
    void onClick() {
        mPasswordShown = !mPasswordShown;
        mPasswordEditText.setTransformationMethod(mPasswordShown
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Puts the cursor back at the end of the text after the transformation method changes.
        mPasswordEditText.setSelection(mPasswordEditText.length());
        mShowPassword.setSelected(mPasswordShown);
    }

    private void createAccount() {
        // The user name is trimmed, so "   " counts as empty. The password is taken exactly as
        // typed, spaces included.
        String username = mUsernameEditText.getText().toString().trim();
        String password = mPasswordEditText.getText().toString();
        if (username.isEmpty()) {
            showError(getString(R.string.s_account_enter_username));
            return;
        }
        // Both bounds are inclusive: "abcdef" (6 characters) passes, while "abcde" (5) or a
        // 21-character password shows s_password_short.
        if (password.length() < 6 || password.length() > 20) {
            showError(getString(R.string.s_password_short));
            return;
        }
        // The number for the new account comes from PreferenceManager, not from this form.
        PreferenceManager preferences = PreferenceManager.getInstance();
        RegisterReq registerReq = new RegisterReq();
        registerReq.setAccount(username);
        registerReq.setPassword(password);
        registerReq.setPhone(preferences.getRegisterPhone());
        registerReq.setMcc(preferences.getMccThisMcc());
        registerReq.setAppkey("android");
        // The button keeps spinning and stays disabled until hideLoading, so a second tap cannot
        // send a second request.
        mLoadingButton.setRefresh(true);
        mLoadingButton.setEnabled(false);
        mPresenter.register(GsonUtil.get().toJson(registerReq));
    }

    private void showError(String message) {
        mPasswordErrorTextView.setText(message);
        mPasswordErrorTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Only a verified number without an account gets this; this screen makes the account.
     */
    @Override
    public void showRegisterResult() {
    }

    @Override
    public void showRegisterError(Throwable e) {
        // Network failures get ExceptionHandler's toast. Any other error shows its message in the
        // form's error text.
        if (e instanceof IOException) {
            ExceptionHandler.handException(e, this);
        } else {
            showError(e.getMessage());
        }
    }

    @Override
    public void hideLoading() {
        mLoadingButton.setRefresh(false);
        mLoadingButton.setEnabled(true);
    }

    @Override
    public void showHome() {
        PreferenceManager preferences = PreferenceManager.getInstance();
        // The access token that PreferenceManager holds goes to FcmToken before goHome replaces
        // this task with the start screen.
        FcmToken.getInstance().updateFcmToken(preferences.getAccessToken(), this);
        SignInActivity.goHome(this, preferences.getRegisterUsername(), preferences.getRegisterBooId());
    }
}
