/*
 * Handles email sign-up. Two text watchers enable the sign-up button only while the space-stripped
 * password has at least six characters, and store the stripped email and password in fields that
 * every later step reads. A click on the button checks the email format and a 20-character
 * password limit, then opens a confirmation popup. The popup's yes button turns a RegisterReq into
 * JSON, checks the network and calls register. register AES-encodes that JSON, posts it and locks
 * the navigation controls until the response arrives; on success it stores the returned token and
 * account, then opens the main screen.
 */
package com.telmetia.boomoji.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telmetia.boomoji.BooMojiKeyBoard.KeyBoardUtils;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.manager.ActivityManager;
import com.telmetia.boomoji.manager.fabricmanage.FabricManagement;
import com.telmetia.boomoji.manager.fcmmanage.FcmToken;
import com.telmetia.boomoji.user.usermodel.BaseModel;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.Model.RegisterModel;
import com.telmetia.boomoji.Model.RegisterReq;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtilsInterface;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivity;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.viewutils.TextUtil;
import com.telmetia.boomoji.widget.dialogwiget.LoadingButton;
import com.telmetia.boomoji.widget.generalview.CustomPopwindow;
import com.telmetia.boomoji.widget.generalview.MyInputFilter;
import com.telmetia.boomoji.View.GeneralView.SpaceEditText;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册新账号
 */

public class RegisterEmailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "RegisterActivity";
    private LoadingButton btnRegister;
    private Button btn_back;//返回按钮
    private SpaceEditText etUsername;    //用户名
    private EditText etPassword;//密码
    private InterfaceManagement mInterfaceManagement;
    /**
     * Overwritten with the result of the network check each time the popup's yes button is
     * pressed; the initial true is not read before that.
     */
    private boolean isnet = true;
    /**
     * Set only when the server answers with code 200.
     */
    private RegisterModel registerModel;
    private TextView tv_privacy;
    private TextView tv_tapping;
    private LinearLayout ll_hasSingUp;
    private TextView tv_can_loginIn;
    private TextView tv_unvaild_email;
    /**
     * The layout's default invalid-email text, saved so it can be put back after the same view has
     * shown the password-length message.
     */
    private CharSequence unvaildEmailText;
    /**
     * Email with every space removed; it stays null until the first text change, which is harmless
     * because the sign-up button starts disabled and only a watcher enables it.
     */
    private String username;// 邮箱
    /**
     * Password with every space removed; this stripped value, not the raw field text, is what gets
     * validated and sent to the server.
     */
    private String password;// 密码
    private TextView tv_title;
    /**
     * Replaced by a new popup each time showSignUpHintPop runs; the yes and edit handlers dismiss
     * whichever instance is current.
     */
    private CustomPopwindow mSignUpWindow;
    private Context context;
    private TextView tv_email;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_email;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initView();
        Fresco.initialize(this);
        mInterfaceManagement = new InterfaceManagement();
    }

    private void initView() {
        btn_back = findViewById(R.id.nac_btn_back);
        tv_title = findViewById(R.id.nav_tv_title2);
        tv_title.setText(getString(R.string.s_sign_up));
        ll_hasSingUp = findViewById(R.id.ll_hasSingUp);
        tv_can_loginIn = findViewById(R.id.tv_can_loginIn);
        tv_unvaild_email = findViewById(R.id.tv_unvaild_email);
        unvaildEmailText = tv_unvaild_email.getText();
        tv_privacy = findViewById(R.id.tv_privacy);
        tv_tapping = findViewById(R.id.tv_taping);

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(getResources().getString(R.string.s_agree_term));
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.text_blue));
        // The offsets are fixed character positions covering indices 32 to 47, so the s_agree_term
        // string must be at least 48 characters long in every language, or setSpan throws.
        spannableString.setSpan(span, 32, 48, 18);
        tv_tapping.setText(spannableString);
        // The text carries only a colour span and no clickable span, so the term page is opened by
        // the view's own click listener through onClick.
        tv_tapping.setMovementMethod(LinkMovementMethod.getInstance());
        tv_tapping.setOnClickListener(this);

        etUsername =  findViewById(R.id.et_reg_username);
        etPassword =  findViewById(R.id.et_reg_password);
        // Turning off long-press on both fields keeps the copy and paste selection menu from
        // appearing.
        etUsername.setLongClickable(false);
        etPassword.setLongClickable(false);
        etUsername.setFilters(new InputFilter[]{new MyInputFilter()});
        etPassword.setFilters(new InputFilter[]{new MyInputFilter()});
        btnRegister = findViewById(R.id.btn_reg_sign_up);
        btnRegister.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
        // The button starts disabled with the not-enabled background, and only the two watchers
        // below switch it on.
        btnRegister.setEnabled(false);
        btn_back.setOnClickListener(this);
        tv_privacy.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        tv_can_loginIn.setOnClickListener(this);
        //edittext监听--账号
        etUsername.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit hides the error text and the already-signed-up row left from an earlier
                // attempt.
                if (tv_unvaild_email.getVisibility() == View.VISIBLE)
                    tv_unvaild_email.setVisibility(View.INVISIBLE);
                if (ll_hasSingUp.getVisibility() == View.VISIBLE)
                    ll_hasSingUp.setVisibility(View.INVISIBLE);
                username = etUsername.getText().toString();
                password = etPassword.getText().toString();
                username = username.replace(" ", "");
                password = password.replace(" ", "");
                // Only the password length is tested here, and the email is not, so an empty or
                // malformed email can still enable the button; the format is checked on click. For
                // example, "abc12" has 5 characters and keeps the button off, while "abc 123" is
                // stripped to "abc123", which has 6 and turns it on.
                if (username == null || password == null
                        || password.length() < 6
                        || TextUtil.containSpace(username)
                        || TextUtil.containSpace(password)) {
                    btnRegister.setEnabled(false);
                    btnRegister.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
                } else {
                    btnRegister.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_enable));
                    btnRegister.setEnabled(true);
                }
            }
        });
        //---------------------密码-----------------------//
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Both fields are re-read here, so editing either one re-evaluates the whole rule,
                // just as the email watcher does.
                username = etUsername.getText().toString();
                password = etPassword.getText().toString();
                username = username.replace(" ", "");
                password = password.replace(" ", "");
                if (tv_unvaild_email.getVisibility() == View.VISIBLE)
                    tv_unvaild_email.setVisibility(View.INVISIBLE);
                if (ll_hasSingUp.getVisibility() == View.VISIBLE)
                    ll_hasSingUp.setVisibility(View.INVISIBLE);

                if (username == null || password == null
                        || password.length() < 6
                        || TextUtil.containSpace(username)
                        || TextUtil.containSpace(password)) {
                    btnRegister.setEnabled(false);
                    btnRegister.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
                } else {
                    btnRegister.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_enable));
                    btnRegister.setEnabled(true);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reg_sign_up:
                // The email format is checked only here and again in the popup, not while typing.
                if (!TextUtil.isEmail(username)) {
                    // The default text is restored because the password branch below may have
                    // replaced it.
                    tv_unvaild_email.setText(unvaildEmailText);
                    tv_unvaild_email.setVisibility(View.VISIBLE);
                    return;
                }

                // The minimum of 6 characters comes from the watchers and the maximum of 20 is
                // checked here; a 21-character password shows the s_password_short message and no
                // popup.
                if (password.length() > 20) {
                    tv_unvaild_email.setVisibility(View.VISIBLE);
                    tv_unvaild_email.setText(getString(R.string.s_password_short));
                    return;
                }
                tv_unvaild_email.setVisibility(View.INVISIBLE);
                // The keyboard is hidden before the popup opens over the centre of the window.
                KeyBoardUtils.hideSoftKeyboard(this);
                showSignUpHintPop();
                break;
            case R.id.tv_taping:
                Intent intent2 = new Intent(context, TermActivity.class);
                intent2.putExtra(Constant.TERM, getString(R.string.s_menu_privacy));
                startActivity(intent2);
                break;
            case R.id.nac_btn_back:
                finish();
                break;
            case R.id.tv_privacy:
                Intent intent1 = new Intent(context, TermActivity.class);
                intent1.putExtra(Constant.TERM, getString(R.string.s_menu_pole));
                startActivity(intent1);
                break;
            case R.id.tv_can_loginIn://已注册，去登录页面
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra(Constant.FORGETPSDEMSIL, username);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 显示注册提示弹窗
     */
    private void showSignUpHintPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_signup, null);
        tv_email = contentView.findViewById(R.id.tv_signup_email);
        tv_email.setText(username);
        // 设置按钮的点击事件
        handleLogic(contentView);

        // Outside touches do not dismiss the popup, so it closes only through its yes or edit
        // button.
        mSignUpWindow = new CustomPopwindow.PopupWindowBuilder(context).
                setBgDarkAlpha(0.6f)    //设置背景暗的程度
                .setView(contentView)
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

    private void handleLogic(View contentView) {
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both popup buttons close the window first, whichever one was pressed.
                if (mSignUpWindow != null)
                    mSignUpWindow.dissmiss();
                switch (v.getId()) {
                    case R.id.btn_yes:
                        //通过匹配规则的邮箱才能进行注册,下一步交互
                        if (TextUtil.isEmail(username)) {
                            RegisterReq registerReq = new RegisterReq();
                            registerReq.setAccount(username);
                            registerReq.setAppkey("android");//key为android
                            registerReq.setPassword(password);
                            Gson gson = new Gson();
                            String loginString = gson.toJson(registerReq);
                            // The button enters its loading state before the network check, and
                            // the no-network branch below turns it off again; otherwise onSuccess
                            // or onError ends it.
                            btnRegister.setRefresh(true);
                            //检测网络是否可用
                            isnet = mInterfaceManagement.isNetworkConnected(context);
                            if (isnet) {
                                KeyBoardUtils.hideSoftKeyboard(RegisterEmailActivity.this);
                                register(loginString);
                            } else {
                                DevUtil.showInfo(RegisterEmailActivity.this, getString(R.string.no_internet));//"未检测到网络连接"
                                btnRegister.setRefresh(false);
                            }
                        } else {  //不是email格式
                            tv_unvaild_email.setVisibility(View.VISIBLE);
                            ll_hasSingUp.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case R.id.btn_edit:
                        // The window was already dismissed above, so this call runs dismissal a
                        // second time before focus returns to the email field.
                        mSignUpWindow.dissmiss();
                        etUsername.setFocusable(true);
                        etUsername.setFocusableInTouchMode(true);
                        etUsername.requestFocus();

                        break;
                    default:
                        break;
                }
            }
        };
        contentView.findViewById(R.id.btn_edit).setOnClickListener(listener);
        contentView.findViewById(R.id.btn_yes).setOnClickListener(listener);
    }

    /**
     * 注册
     */
    public void register(String loginString) {
        // While the request is pending, the back button and both term links stop responding and
        // the password field cannot take focus; onSuccess and onError undo all of this.
        etUsername.setFocusable(true);
        etUsername.setFocusableInTouchMode(true);
        etUsername.requestFocus();
        etPassword.setFocusable(false);
        btn_back.setClickable(false);
        tv_tapping.setClickable(false);
        tv_privacy.setClickable(false);
        // The server receives a JSON object with a single "data" key whose value is the
        // AES-encoded RegisterReq JSON.
        String data = KeyAes.encode(Constant.AES256KEY, loginString);
        HashMap<String, String> loginData = new HashMap<>();
        loginData.put("data", data);
        JSONObject jsonObject = new JSONObject(loginData);
        MyHttpUtils myHttpUtils = new MyHttpUtils(context);
        myHttpUtils.postJsonUtils(Constant.REGISTERURL, jsonObject, new MyHttpUtilsInterface() {
            @Override
            public void onStart(BaseRequest request) {
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The controls are restored before parsing, so they work again even if the body
                // turns out to be malformed.
                btnRegister.setRefresh(false);
                etUsername.setFocusable(true);
                etUsername.setFocusableInTouchMode(true);
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                btn_back.setClickable(true);
                tv_tapping.setClickable(true);
                tv_privacy.setClickable(true);
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    // getInt and getString throw JSONException when a key is missing. That
                    // exception is printed and a general error is shown, and the controls have
                    // already been restored above.
                    int code = jsonObject.getInt("code");
                    String data = jsonObject.getString("data");
                    // On code 200 the "data" value is encoded with the same key and is decoded
                    // into RegisterModel before the token is used.
                    if (code == 200) {
                        FabricManagement.getInstance(context).addFlurrySignUp();
                        data = KeyAes.decode(Constant.AES256KEY, data);
                        registerModel = BaseModel.getGson().fromJson(data.toString(), RegisterModel.class);
                        // The token is stored both in the application's local data and in
                        // PreferenceManager, and the account name is stored with it.
                        BooMojiApplication.getLocalData().setString(LocalData.KEY_USE_TOKEN, registerModel.getToken());
                        // manager.UserInfoManager, which MainActivity asks for the profile, reads the token here.
                        PreferenceManager.getInstance().setAccessToken(registerModel.getToken());
                        BooMojiApplication.getLocalData().setString(LocalData.KEY_USE_ACCOUNT, registerModel.getUsername());
                        // The new token is passed to the FCM token update.
                        FcmToken.getInstance().updateFcmToken(registerModel.getToken(), context);
                        Intent intent = new Intent(RegisterEmailActivity.this, MainActivity.class);
                        intent.putExtra(Constant.ISLOGIN, "login");
                        startActivity(intent);
                        // ActivityManager.clearAll is called only after MainActivity has been
                        // started, with the ISLOGIN extra set to "login".
                        ActivityManager.getInstance().clearAll();
                    } else if (code == 400) {
                        // On code 400 the "data" value is itself a JSON string, and its msg_id is
                        // mapped to a message by Constant.gerErroMsg.
                        JSONObject json = new JSONObject(data);
                        int erroCode = json.getInt("msg_id");
                        String erroMsg = Constant.gerErroMsg(erroCode, context);
                        // The mapped message is written into the error view while that view stays
                        // hidden; the visible result is the already-signed-up row with its link to
                        // the login screen.
                        tv_unvaild_email.setVisibility(View.INVISIBLE);
                        tv_unvaild_email.setText(erroMsg);
                        ll_hasSingUp.setVisibility(View.VISIBLE);
                    } else {
                        DevUtil.showInfo(context, getString(R.string.s_common_unable_refresh));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DevUtil.showInfo(context, getString(R.string.s_common_unable_refresh));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Log.e(TAG, "错误：" + response);
                btnRegister.setRefresh(false);
                DevUtil.showInfo(context, getString(R.string.s_common_unable_refresh));
                etUsername.setFocusable(true);
                etUsername.setFocusableInTouchMode(true);
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                btn_back.setClickable(true);
                tv_tapping.setClickable(true);
                tv_privacy.setClickable(true);
            }

            @Override
            public void onAfter(String s, Exception e) {
            }
        });

    }


    @Override
    protected void onDestroy() {
        // Cancels OkGo requests tagged with this activity, so callbacks do not touch views after
        // the activity is destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
