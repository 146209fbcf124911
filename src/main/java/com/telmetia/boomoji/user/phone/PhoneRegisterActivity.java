package com.telmetia.boomoji.user.phone;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.telmetia.boomoji.Activity.RegisterActivity;
import com.telmetia.boomoji.manager.fcmmanage.FcmToken;
import com.telmetia.boomoji.user.BoomojiGuideActivity;
import com.telmetia.boomoji.user.acceptcode.PhoneCodeContract;
import com.telmetia.boomoji.user.acceptcode.PhonePresenter;
import com.telmetia.boomoji.user.account.AccountActivity;
import com.telmetia.boomoji.user.dialog.ShowLoadingDialog;
import com.telmetia.boomoji.user.net.ExceptionHandler;
import com.telmetia.boomoji.user.sign.SignInActivity;
import com.telmetia.boomoji.user.sign.SignUpActivity;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.DevUtil;

import java.io.IOException;

/**
 * Sign-up with a phone number and a password as the newer screens open it: the older
 * RegisterActivity (its number list, its checks and its request), whose request the account
 * server answers here: signed in, the newer program's start opens. Opened with the log-in extra
 * (BoomojiGuideActivity.INTENT_URL_LOGIN_FIRST, as UgradeBooMojiActivity does), it logs in to the
 * account of that number instead. Opened with the sign-up extra (INTENT_URL_SIGN_FIRST, the guide's
 * e-mail sign-up), it hands on to the e-mail sign-up, SignUpActivity.
 */
public class PhoneRegisterActivity extends RegisterActivity implements PhoneCodeContract.View {

    private PhonePresenter mPresenter;
    private ShowLoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new PhonePresenter(this);
        mLoadingDialog = new ShowLoadingDialog(this);
        if (getIntent().hasExtra(BoomojiGuideActivity.INTENT_URL_SIGN_FIRST)) {
            startActivity(new Intent(this, SignUpActivity.class));
            finish();
        }
    }

    /**
     * RegisterActivity's request (account "+86" and the number, the number, its code, the
     * password), sent sealed as the account server takes it.
     */
    @Override
    public void register(String loginString) {
        mLoadingDialog.show();
        if (getIntent().hasExtra(BoomojiGuideActivity.INTENT_URL_LOGIN_FIRST)) {
            mPresenter.login(loginString);
        } else {
            mPresenter.register(loginString);
        }
    }

    @Override
    public void showRegisterResult() {
        startActivity(new Intent(this, AccountActivity.class));
    }

    @Override
    public void showRegisterError(Throwable e) {
        if (e instanceof IOException) {
            ExceptionHandler.handException(e, this);
        } else {
            DevUtil.showShortInfo(this, e.getMessage());
        }
    }

    @Override
    public void hideLoading() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void showHome() {
        PreferenceManager preferences = PreferenceManager.getInstance();
        FcmToken.getInstance().updateFcmToken(preferences.getAccessToken(), this);
        SignInActivity.goHome(this, preferences.getRegisterUsername(), preferences.getRegisterBooId());
    }
}
