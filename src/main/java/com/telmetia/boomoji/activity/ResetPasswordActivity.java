/*
 * Lets the user enter and confirm a new password and sends it for reset. Two text watchers, one
 * per field, each re-read both fields, strip spaces into new_pwd and confirm_new_pwd, and enable
 * submit only when both have at least six characters. On submit the values must match and be at
 * most 20 characters long. resetPwd then builds JSON from the stored email, the stored
 * verification code and the new password, AES-encodes it with KeyAes, and posts it wrapped under
 * data. The response code picks the outcome: 200 opens the done screen, 500 shows a generic
 * message, and 400 shows a mapped error.
 */
package com.telmetia.boomoji.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.PrefUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtilsInterface;
import com.telmetia.boomoji.utils.viewutils.TextUtil;
import com.telmetia.boomoji.widget.generalview.MyInputFilter;
import com.lzy.okgo.request.BaseRequest;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ResetPasswordActivity";
    private Context mContext;
    private TextView tv_erro_hint;
    private  EditText et_new_pwd;
    private  EditText et_confirm_new_pwd;
    private Button btn_submit;
    private Button btn_back;
    private TextView tv_title;

    /**
     * Taken from the launching intent and only passed on to the done screen. The request itself
     * uses the email saved in preferences.
     */
    private String userEmail;
    /**
     * Space-stripped field values, refreshed by either watcher and read by onClick and resetPwd.
     */
    private String new_pwd;
    private String confirm_new_pwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initData();
        initView();
    }

    private void initData() {
        userEmail = getIntent().getStringExtra(Constant.FORGETPSDEMSIL);
    }

    private void initView() {

        btn_back = (Button) findViewById(R.id.nac_btn_back);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        tv_title = (TextView) findViewById(R.id.nav_tv_title2);
        tv_erro_hint = (TextView) findViewById(R.id.tv_erro_info);
        et_new_pwd = (EditText) findViewById(R.id.et_reset_pwd);
        et_confirm_new_pwd = (EditText) findViewById(R.id.et_reset_confirm_pwd);

        et_new_pwd.setFilters(new InputFilter[]{new MyInputFilter()});    //不输入特殊字符
        et_confirm_new_pwd.setFilters(new InputFilter[]{new MyInputFilter()});    //不输入特殊字符

        et_new_pwd.setLongClickable(false);
        et_confirm_new_pwd.setLongClickable(false); //不复制粘贴
        tv_title.setText(getString(R.string.s_reset_password));

        btn_submit.setOnClickListener(this);
        // Submit starts unclickable, so onClick cannot reach the submit case before a watcher has
        // filled new_pwd and confirm_new_pwd. Without this, new_pwd.equals would run on null.
        btn_submit.setClickable(false);
        btn_back.setOnClickListener(this);
        et_new_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are read on every change to either one, so the button reflects the
                // pair. For example, "abc 123" becomes "abc123", which has six characters and
                // meets the minimum.
                new_pwd = et_new_pwd.getText().toString();
                confirm_new_pwd = et_confirm_new_pwd.getText().toString();
                new_pwd = new_pwd.replace(" ", "");
                confirm_new_pwd = confirm_new_pwd.replace(" ", "");
                // An earlier error hint is hidden as soon as the user edits either field.
                if (tv_erro_hint.getVisibility() == View.VISIBLE) {
                    tv_erro_hint.setVisibility(View.INVISIBLE);
                }
                if (new_pwd == null || new_pwd.length() < 6 || confirm_new_pwd == null || confirm_new_pwd.length() < 6 || TextUtil.containSpace(new_pwd) || TextUtil.containSpace(confirm_new_pwd)) {
                    btn_submit.setEnabled(false);
                    btn_submit.setBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
                } else {
                    // Enabling also sets clickable, because the button started unclickable and
                    // setEnabled alone would not undo that.
                    btn_submit.setBackground(getResources().getDrawable(R.drawable.user_login_bg_enable));
                    btn_submit.setEnabled(true);
                    btn_submit.setClickable(true);
                }
            }
        });
        // Same logic as the first watcher, so editing either field re-evaluates both.
        et_confirm_new_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                new_pwd = et_new_pwd.getText().toString();
                confirm_new_pwd = et_confirm_new_pwd.getText().toString();
                new_pwd = new_pwd.replace(" ", "");
                confirm_new_pwd = confirm_new_pwd.replace(" ", "");
                if (tv_erro_hint.getVisibility() == View.VISIBLE) {
                    tv_erro_hint.setVisibility(View.INVISIBLE);
                }
                if (new_pwd == null || new_pwd.length() < 6 || confirm_new_pwd == null || confirm_new_pwd.length() < 6 || TextUtil.containSpace(new_pwd) || TextUtil.containSpace(confirm_new_pwd)) {
                    btn_submit.setEnabled(false);
                    btn_submit.setBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
                } else {
                    btn_submit.setBackground(getResources().getDrawable(R.drawable.user_login_bg_enable));
                    btn_submit.setEnabled(true);
                    btn_submit.setClickable(true);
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
            case R.id.btn_submit:
                // Submission only goes ahead when the values match and both have at most 20
                // characters after space removal.
                if (!new_pwd.equals(confirm_new_pwd) || new_pwd.length() > 20 || confirm_new_pwd.length() > 20) {
                    // The length check comes first, so a 21-character pair that also differs shows
                    // the length message instead of the mismatch message.
                    if (new_pwd.length() > 20 || confirm_new_pwd.length() > 20) {
                        tv_erro_hint.setVisibility(View.VISIBLE);
                        tv_erro_hint.setText(getString(R.string.s_password_short));
                    } else if (!new_pwd.equals(confirm_new_pwd)) {
                        tv_erro_hint.setVisibility(View.VISIBLE);
                        tv_erro_hint.setText(getString(R.string.s_pwd_unmatch));
                    }
                } else {
                    tv_erro_hint.setVisibility(View.INVISIBLE);
                    // resetPwd runs only when DevUtil.isFastClick() returns true. Submit is then
                    // made unclickable until onSuccess or onError restores it.
                    if (DevUtil.isFastClick()) {
                        resetPwd();
                        btn_submit.setClickable(false);
                    }
                }
                break;
        }
    }

    /**
     * The email and verification code come from preferences, defaulting to null, and new_pwd is
     * the space-stripped value. The inner JSON with keys email, code and data is encoded whole by
     * KeyAes with the constant key, and only that result is sent, under the single key data.
     */
    private void resetPwd() {
        String email = PrefUtils.getString(mContext, Constant.EMAIL, null);
        String codeStr = PrefUtils.getString(mContext, Constant.VERCODE, null);
        HashMap<String, String> map1 = new HashMap<String, String>();
        map1.put("email", email);
        map1.put("code", codeStr);
        map1.put("data", new_pwd);
        JSONObject jsonSeriaObject = new JSONObject(map1);
        String originSt = jsonSeriaObject.toString();
        String enpwd = KeyAes.encode(Constant.AES256KEY, originSt);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("data", enpwd);
        JSONObject jsonSeriaObject2 = new JSONObject(map);
        new MyHttpUtils(mContext).postJsonUtils(Constant.RESETPWDEURL, jsonSeriaObject2, new MyHttpUtilsInterface() {
            @Override
            public void onStart(BaseRequest request) {
            }

            @Override
            public void onSuccess(final String s, Call call, Response response) {
                btn_submit.setClickable(true);
                Log.e(TAG,"返回数据："+s);
                try {
                    // data is read before code, so a response without data throws JSONException
                    // and no branch runs, even when code is 200.
                    JSONObject jsonObject = new JSONObject(s.toString());
                    String data = jsonObject.getString("data");
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        Intent i = new Intent(mContext, ResetDoneActivity.class);
                        i.putExtra(Constant.FORGETPSDEMSIL,userEmail);
                        startActivity(i);
                    } else if (code == 500) {
                        DevUtil.showInfo(ResetPasswordActivity.this, getString(R.string.s_common_unable_refresh));
                    } else if (code == 400) {
                        // For 400 the data field is itself a JSON string. Its msg_id is turned
                        // into text by Constant.gerErroMsg and shown in the hint.
                        JSONObject jsonObject1 = new JSONObject(data);
                        int msg_id = jsonObject1.getInt("msg_id");
                        String error_msg = Constant.gerErroMsg(msg_id, mContext);
                        tv_erro_hint.setVisibility(View.VISIBLE);
                        tv_erro_hint.setText(error_msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure restores the button and shows the same generic message as code
                // 500.
                Log.e(TAG,"错误："+response);
                 btn_submit.setClickable(true);
                DevUtil.showInfo(ResetPasswordActivity.this, getString(R.string.s_common_unable_refresh));
            }

            @Override
            public void onAfter(String s, Exception e) {
            }
        });
    }

}
