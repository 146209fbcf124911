/*
 * Shows the password-reset confirmation briefly, then opens a login screen on its own. It reads
 * the email from the launching intent in initData before initView schedules the delayed jump. That
 * jump passes the email on, and the back button finishes the activity instead.
 */
package com.telmetia.boomoji.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telmetia.boomoji.Activity.LoginActivity;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.manager.ActivityManager;
import com.telmetia.boomoji.R;

/**
 * 重置密码成功页面
 */

public class ResetDoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The delay in milliseconds before the automatic jump to the login screen.
     */
    private final int DONE_DISPLAY_LENGHT = 500; // 延迟0.5秒
    private Button btn_back;//返回按钮
    private String userEmail;//用户邮箱
    private TextView tv_title;
    private Context mContext;
    /**
     * The handler is created on the main thread when the activity is constructed, so the delayed
     * runnable runs on that thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_done;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initData();
        initView();
    }

    private void initData() {
        // The email may be null if the launching intent has no such extra; in that case null is
        // passed on to the login screen unchanged.
        userEmail = getIntent().getStringExtra(Constant.FORGETPSDEMSIL);
    }

    private void initView() {
        btn_back = findViewById(R.id.nac_btn_back);
        tv_title = findViewById(R.id.nav_tv_title2);
        tv_title.setText(getString(R.string.s_common_done));
        btn_back.setOnClickListener(this);
        // After DONE_DISPLAY_LENGHT milliseconds this opens the login screen the reset began from
        // (the older LoginActivity or the newer SignInActivity) with the email and calls
        // clearOther. No action is needed from the user.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() { // 延时跳转
                Intent loginIntent = new Intent(mContext, ActivityManager.getInstance().openClassOf(LoginActivity.class));
                loginIntent.putExtra(Constant.FORGETPSDEMSIL, userEmail);
                startActivity(loginIntent);
                ActivityManager.getInstance().clearOther();
            }
        }, DONE_DISPLAY_LENGHT);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nac_btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removing every pending callback means that pressing back within 500 ms, which destroys
        // the activity, also cancels the scheduled jump to the login screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
