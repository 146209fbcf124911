/*
 * Runs the entry screen that branches to sign-up or login. The sign-up button opens
 * RegisterEmailActivity and the login text opens LoginActivity. Each navigation happens only when
 * DevUtil.isFastClick returns true.
 */
package com.telmetia.boomoji.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivity;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.widget.dialogwiget.LoadingButton;

public class PreRegisterActivity extends BaseActivity implements View.OnClickListener{
    private TextView tv_login_in;
    private LoadingButton loadingButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_register;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_login_in=(TextView)findViewById(R.id.tv_login);
        loadingButton=(LoadingButton)findViewById(R.id.btn_sign_up);
        tv_login_in.setOnClickListener(this);
        loadingButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.btn_sign_up:
                // Both branches use the same isFastClick gate, so a tap that it rejects does
                // nothing.
                if (DevUtil.isFastClick())
                {
                    DevUtil.gotoActivity(this, RegisterEmailActivity.class);
                }

                break;
            case R.id.tv_login:
                if (DevUtil.isFastClick())
                {
                    DevUtil.gotoActivity(this, LoginActivity.class);
                }
                break;
        }
    }
}
