/*
 * Runs the first step of a password reset. The user enters an email address; the continue button
 * enables once the input, with spaces removed, has at least 6 characters. Tapping it checks the
 * email format and opens a confirmation popup. Confirming sends an AES-encoded request. A response
 * code of 200 opens VerificationCodeActivity with the address; any other code shows the server's
 * mapped error message in tv_hint. The field is prefilled from the stored account name.
 */
package com.telmetia.boomoji.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telmetia.boomoji.BooMojiKeyBoard.KeyBoardUtils;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtilsInterface;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivity;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.viewutils.TextUtil;
import com.telmetia.boomoji.widget.dialogwiget.LoadingButton;
import com.telmetia.boomoji.widget.generalview.CustomPopwindow;
import com.telmetia.boomoji.widget.generalview.MyInputFilter;
import com.lzy.okgo.request.BaseRequest;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title;
    private TextView tv_hint;
    private EditText et_userName;
    private Button btn_back;
    private LoadingButton btn_reset_continue;
    /**
     * Holds the field text with spaces removed. afterTextChanged sets it, and it stays null until
     * the first text change.
     */
    private String userName;
    private CustomPopwindow mSentEmailWindow;
    private TextView tv_email;
    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initView();
        // initView must run first. It finds et_userName and attaches the TextWatcher, so the
        // setText in initData also fills userName and updates the button state.
        initData();
    }

    private void initData() {
        String loginName = BooMojiApplication.getLocalData().getString(LocalData.KEY_USE_ACCOUNT);
        if (!TextUtil.isNull(loginName)) {
            et_userName.setText(loginName);
            et_userName.requestFocus();
        }
    }

    private void initView() {
        btn_back = findViewById(R.id.nac_btn_back);
        tv_hint = findViewById(R.id.tv_reset_info);
        tv_title = findViewById(R.id.nav_tv_title2);
        tv_title.setText(getString(R.string.s_forgot_password_via_phone));
        et_userName = findViewById(R.id.et_reset_username);
        et_userName.setFilters(new InputFilter[]{new MyInputFilter()});
        et_userName.setLongClickable(false);
        btn_reset_continue = findViewById(R.id.btn_reset_coninue);
        btn_reset_continue.setLoadingText(getResources().getString(R.string.s_common_continue));
        btn_reset_continue.setLoadingBackground(getResources().getDrawable(R.drawable
                .user_login_bg_not_enable));
        // The button starts disabled; only the TextWatcher below enables it.
        btn_reset_continue.setEnabled(false);
        btn_back.setOnClickListener(this);
        btn_reset_continue.setOnClickListener(this);
        et_userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                userName = et_userName.getText().toString();
                // Spaces are removed before the length check. For example, "ab c def" becomes
                // "abcdef" (6 characters) and enables the button, while "a b c" becomes "abc" (3
                // characters) and keeps it disabled.
                userName = userName.replace(" ", "");
                // Any edit hides an error shown earlier.
                if (tv_hint.getVisibility() == View.VISIBLE) {
                    tv_hint.setVisibility(View.INVISIBLE);
                }
                if (userName != null && userName.length() >= 6 && !TextUtil.containSpace(userName)) {
                    btn_reset_continue.setLoadingBackground(getResources().getDrawable(R.drawable
                            .user_login_bg_enable));
                    btn_reset_continue.setEnabled(true);
                } else {
                    btn_reset_continue.setEnabled(false);
                    btn_reset_continue.setLoadingBackground(getResources().getDrawable(R.drawable
                            .user_login_bg_not_enable));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nac_btn_back:
                finish();
                break;
            case R.id.btn_reset_coninue:
                // The email check uses the stripped userName, not the raw field text.
                if (TextUtil.isEmail(userName)) {
                    tv_hint.setVisibility(View.INVISIBLE);
                    KeyBoardUtils.hideSoftKeyboard(this);
                    showSentEmailPop();
                } else {
                    tv_hint.setVisibility(View.VISIBLE);
                    tv_hint.setText(getString(R.string.s_enter_vaild_email_adrs));
                }
                break;
        }
    }

    private void showSentEmailPop() {
        View mSentEmailView = LayoutInflater.from(this).inflate(R.layout.pop_sent_email, null);
        tv_email = mSentEmailView.findViewById(R.id.tv_sent_email);
        tv_email.setText(userName);
        handleLogic(mSentEmailView);
        // The popup dims the background to 0.6 and cannot be dismissed by touching outside it, so
        // the user must press OK or cancel.
        mSentEmailWindow = new CustomPopwindow.PopupWindowBuilder(mContext)
                .setBgDarkAlpha(0.6f)
                .setView(mSentEmailView)
                .enableOutsideTouchableDissmiss(false)
                .enableBackgroundDark(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void handleLogic(View mSentEmailView) {
        // This listener is created before mSentEmailWindow is assigned. The null check covers a
        // click that arrives before the assignment. Every click dismisses the popup before acting.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSentEmailWindow != null) {
                    mSentEmailWindow.dissmiss();
                }
                switch (view.getId()) {
                    case R.id.btn_sent_ok:
                        //发送验证码到服务器
                        sendVerCode();
                        // Continue stays disabled while the request is in flight. onSuccess and
                        // onError both re-enable it.
                        btn_reset_continue.setEnabled(false);
                        break;

                    case R.id.iv_cancel:
                        mSentEmailWindow.dissmiss();
                        break;
                }
            }
        };
        mSentEmailView.findViewById(R.id.btn_sent_ok).setOnClickListener(listener);
        mSentEmailView.findViewById(R.id.iv_cancel).setOnClickListener(listener);
    }

    private void sendVerCode() {
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("email", et_userName.getText().toString());
        JSONObject json1 = new JSONObject(map1);
        // The email is wrapped as {"email": text}, encrypted with Constant.AES256KEY, and then
        // sent as {"data": ciphertext}. This request reads the field text directly.
        String result = KeyAes.encode(Constant.AES256KEY, json1.toString());
        HashMap<String, String> map2 = new HashMap<>();
        map2.put("data", result);
        JSONObject json2 = new JSONObject(map2);
        MyHttpUtils myHttpUtils = new MyHttpUtils(mContext);
        myHttpUtils.postJsonUtils(Constant.SENDEMAILVERURL, json2, new MyHttpUtilsInterface() {
            @Override
            public void onStart(BaseRequest request) {

            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                btn_reset_continue.setEnabled(true);
                try {
                    JSONObject json = new JSONObject(s.toString());
                    // "data" is read before "code". If either key is missing, a JSONException
                    // skips both navigation and the hint.
                    String data = json.getString("data");
                    int code = json.getInt("code");
                    if (code == 200) {
                        Intent intent = new Intent(mContext, VerificationCodeActivity.class);
                        intent.putExtra(Constant.FORGETPSDEMSIL, userName);
                        startActivity(intent);
                    } else {
                        // On a non-200 code, "data" is itself a JSON string whose msg_id
                        // Constant.gerErroMsg turns into localized text.
                        JSONObject jsonData = new JSONObject(data);
                        int msg_id = jsonData.getInt("msg_id");
                        String erroMsg = Constant.gerErroMsg(msg_id, mContext);
                        tv_hint.setVisibility(View.VISIBLE);
                        tv_hint.setText(erroMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A transport failure re-enables the button but shows no message.
                btn_reset_continue.setEnabled(true);
            }

            @Override
            public void onAfter(String s, Exception e) {

            }
        });
    }

}
