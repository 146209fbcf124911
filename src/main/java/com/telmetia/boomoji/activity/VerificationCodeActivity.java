/*
 * Lets the user enter the email verification code for a password reset and resend it. The email
 * arrives as an intent extra and is shown on screen. When VerifyCodeView reports a complete input,
 * verCode posts the code, and a 200 reply opens ResetPasswordActivity. The resend button stays
 * disabled during a 30-second TimeCount and is re-enabled in onFinish. Both requests AES-encode an
 * inner JSON and send it wrapped as {"data": <cipher text>}.
 */
package com.telmetia.boomoji.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtilsInterface;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivity;
import com.telmetia.boomoji.activity.ResetPasswordActivity;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.PrefUtils;
import com.telmetia.boomoji.utils.viewutils.TextUtil;
import com.telmetia.boomoji.View.GeneralView.VerifyCodeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 找回验证页
 */
public class VerificationCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the activity itself; it is passed to MyHttpUtils, PrefUtils and DevUtil inside the
     * callbacks, where "this" would mean the anonymous listener.
     */
    private Context mContext;

    private static final String TAG = "VerificationCodeActivit";

    private Button btn_back, btn_ver;
    private TextView tv_title, tv_userEmail, tv_erro_hint;

    /**
     * userEmail comes from the intent extra, and verification_code is filled when the code view
     * reports complete input; verCode sends both.
     */
    private String userEmail, verification_code;

    /**
     * The running countdown; sendVerCode replaces it with a new one, and onDestroy cancels
     * whichever is held here.
     */
    private TimeCount mTimeCount;


    private VerifyCodeView verifyCodeView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_code;
    }

    /**
     * 初始化控件
     *
     * @param savedInstanceState
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mContext = this;

        // initData must run before initView, because initView reads userEmail to fill
        // tv_userEmail.
        initData();

        initView();

    }

    private void initData() {
        userEmail = getIntent().getStringExtra(Constant.FORGETPSDEMSIL);
    }

    private void initView() {

        //初始化控件对象
        btn_back = (Button) findViewById(R.id.nac_btn_back);
        btn_ver = (Button) findViewById(R.id.btn_ver);

        tv_title = (TextView) findViewById(R.id.nav_tv_title2);
        tv_userEmail = (TextView) findViewById(R.id.tv_has_sent_email);
        tv_erro_hint = (TextView) findViewById(R.id.tv_ver_code_info);

        //设置用户名
        if (!TextUtil.isNull(userEmail))
            tv_userEmail.setText(userEmail);

        //设置标题
        tv_title.setText(getString(R.string.s_enter_confir_code));

        verifyCodeView = (VerifyCodeView) findViewById(R.id.verify_code_view);

        // There is no submit button: each time the code view reports full input, the entered text
        // is read and verCode posts it at once.
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                verification_code = verifyCodeView.getEditContent();
                verCode();
            }

            @Override
            public void invalidContent() {

            }
        });


        //添加事件监听
        btn_ver.setOnClickListener(this);
        // Resend starts unclickable; the TimeCount started below makes it clickable again in
        // onFinish.
        btn_ver.setClickable(false);

        // 30000 ms total with 1000 ms ticks, so the label counts down from roughly 29 to 0 before
        // the button returns.
        mTimeCount = new TimeCount(30000, 1000);
        mTimeCount.start();//开始计时

        btn_back.setOnClickListener(this);
    }

    /**
     * 实现点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.nac_btn_back:
                finish();
                break;

            case R.id.btn_ver:
                sendVerCode();
                break;
        }
    }

    /**
     * 重新发送验证码
     */
    private void sendVerCode() {

        // The countdown restarts before the request is built, so the button is locked for another
        // 30 s whatever the server answers.
        mTimeCount = new TimeCount(30000, 1000);//构造CountDownTimer对象
        mTimeCount.start();//开始计时

        //构建Json数据
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("email", userEmail);

        JSONObject jsonObject = new JSONObject(hashMap);

        // The body is {"email": ...} encrypted with Constant.AES256KEY, then wrapped as {"data":
        // <cipher text>}, the same shape verCode uses.
        String encodMessage = KeyAes.encode(Constant.AES256KEY, jsonObject.toString());

        HashMap<String, String> mhashMap = new HashMap<>();
        mhashMap.put("data", encodMessage);

        JSONObject mjsonObject = new JSONObject(mhashMap);

        MyHttpUtils myHttpUtils = new MyHttpUtils(mContext);

        myHttpUtils.postJsonUtils(Constant.SENDEMAILVERURL, mjsonObject, new MyHttpUtilsInterface() {
            @Override
            public void onStart(BaseRequest request) {

            }

            @Override
            public void onSuccess(String s, Call call, Response response) {

                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    // getString throws JSONException when "data" is absent; the catch below only
                    // prints it.
                    if (jsonObject.getString("data").equals("OK")) {

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception error) {

            }

            @Override
            public void onAfter(String s, Exception error) {

            }
        });
    }


    /**
     * Sends email and code in the same encrypted wrapper to VEREMAILCODEURL; the reply's "code"
     * field picks the next screen or an error hint.
     */
    private void verCode() {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("email", userEmail);
        hashMap.put("code", verification_code);

        JSONObject jsonObject = new JSONObject(hashMap);

        String encodMessage = KeyAes.encode(Constant.AES256KEY, jsonObject.toString());

        HashMap<String, String> mhashMap = new HashMap<>();
        mhashMap.put("data", encodMessage);

        JSONObject mjsonObject = new JSONObject(mhashMap);

        MyHttpUtils myHttpUtils = new MyHttpUtils(mContext);
        myHttpUtils.postJsonUtils(Constant.VEREMAILCODEURL, mjsonObject, new MyHttpUtilsInterface() {
            @Override
            public void onStart(BaseRequest request) {

            }

            @Override
            public void onSuccess(String s, Call call, Response response) {

                Log.e(TAG, "返回数据：" + s);

                try {
                    JSONObject jsonObject = new JSONObject(s.toString());

                    // Branches on code: 200 moves on, 500 shows a generic toast, and any other
                    // value is treated as a wrong code; a missing field throws into the catch and
                    // leaves the UI unchanged.
                    int code = jsonObject.getInt("code");
                    jsonObject.getString("data");

                    if (code == 200) {
                        // Email and code are saved in preferences under EMAIL and VERCODE; the
                        // email also travels as the FORGETPSDEMSIL extra.
                        PrefUtils.setString(mContext, Constant.EMAIL, userEmail);
                        PrefUtils.setString(mContext, Constant.VERCODE, verification_code);

                        Intent intent1 = new Intent(mContext, ResetPasswordActivity.class);
                        intent1.putExtra(Constant.FORGETPSDEMSIL, userEmail);
                        startActivity(intent1);
                        // Finishing here keeps this screen out of the back stack behind the reset
                        // screen.
                        finish();
                    } else if (code == 500) {
                        //弹出错误提示
                        DevUtil.showInfo(mContext, getString(R.string.s_common_unable_refresh));
                    } else {
                        //提示用户验证码不对，请重新输入
                        tv_erro_hint.setVisibility(View.VISIBLE);
                        tv_erro_hint.setText(getString(R.string.s_wrong_verification_code));
                        // Clearing lets the user type again, and the next complete input calls
                        // verCode anew.
                        verifyCodeView.clearContent();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception error) {

                // A failed request is only logged; the screen stays as it was.
                Log.e(TAG, "错误：" + response);

            }

            @Override
            public void onAfter(String s, Exception error) {

            }
        });
    }

    /**
     * 继承CountDownTimer
     * 重写父类的方法onTick()、onFinish()
     */
    class TimeCount extends CountDownTimer {
        /**
         * Drives the resend button: each tick disables it and shows the seconds left, and the
         * finish re-enables it.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和间隔时长
        }

        @Override
        public void onFinish() {
            //重新给Button设置文字

            btn_ver.setBackgroundResource(R.drawable.user_login_bg_enable);
            // Clickable and focusable are restored together with the enabled background and the
            // plain resend label.
            btn_ver.setClickable(true);
            btn_ver.setFocusable(true);
            btn_ver.setText(getResources().getString(R.string.s_common_resend));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //禁用Button
            btn_ver.setBackgroundResource(R.drawable.user_login_bg_not_enable);
            btn_ver.setClickable(false);
            // Integer division floors the seconds: 12400 ms left shows the resend text followed by
            // "  (12)".
            btn_ver.setText(getResources().getString(R.string.s_common_resend) + "  (" + millisUntilFinished / 1000 + ")");
        }
    }

    @Override
    protected void onDestroy() {

        // Cancels OkGo requests tagged with this activity and stops the timer, so no callback
        // touches views after destruction.
        OkGo.getInstance().cancelTag(this);
        mTimeCount.cancel();
        super.onDestroy();
    }
}
