/*
 * Runs the email login screen, where the login button is enabled only while both fields pass a
 * local check. On submit it encrypts the credentials and posts them to the login endpoint. A 200
 * reply is decrypted into a RegisterModel, whose token and account are stored before the FCM token
 * is refreshed and MainActivity opens. A 400 reply shows the message mapped from its msg_id. While
 * a request runs, the fields, the back button and the forgot link are locked, and the success,
 * error and network-disconnect handlers restore the input fields. A forgot-password popup saves
 * the typed email to local data and opens ForgetPasswordActivity.
 */
package com.telmetia.boomoji.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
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
import com.telmetia.boomoji.Controller.NetworkController.NetworkDisConnectBus;
import com.telmetia.boomoji.manager.ActivityManager;
import com.telmetia.boomoji.manager.fcmmanage.FcmToken;
import com.telmetia.boomoji.user.usermodel.BaseModel;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.Model.RegisterModel;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG=LoginActivity.class.getSimpleName();
    private EditText et_userName,et_userPwd;
    private TextView tv_forget,tv_incorrectinfo,tv_title;
    private Button btn_back;
    private LoadingButton btn_login;
    /**
     * Space-stripped copies of the two fields, refreshed by both text watchers; login() sends
     * these rather than the raw EditText text.
     */
    private String userName,userPassword;
    private Context mContext;
    /**
     * Kept so the popup's own click listener can dismiss it; null until showViaPop has run once.
     */
    private CustomPopwindow mViaEmailWindow;
    private RegisterModel registerModel;
    private String userEmail;
    /**
     * Overwritten on every valid login tap with the current connectivity result.
     */
    private boolean isnet=true;
    private InterfaceManagement mInterfaceManagement;
    private LinearLayout ll_unity;
    protected UnityPlayer mUnityPlayer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext =this;
        initView();
        initData();
        // Registration lets onNetChangeEvent receive disconnect events; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        mInterfaceManagement=new InterfaceManagement();
    }
    private void initData()
    {
        // Optional extra; when it holds a non-empty value, the email field is prefilled and focus
        // moves to the password field.
        userEmail=getIntent().getStringExtra(Constant.FORGETPSDEMSIL);
        Log.e(TAG, "userEmail:::"+userEmail);
        if (!TextUtil.isNull(userEmail))
        {
            et_userName.setText(userEmail);
            et_userPwd.requestFocus();
        }
    }
    private void initView() {
        btn_back=(Button)findViewById(R.id.nac_btn_back);
        tv_title=(TextView)findViewById(R.id.nav_tv_title2);
        tv_title.setText(getString(R.string.s_log_in));
        et_userName=(EditText)findViewById(R.id.et_login_username);
        et_userPwd=(EditText)findViewById(R.id.et_login_password);
        // Both fields share one MyInputFilter, and long-click is turned off on each.
        et_userName.setFilters(new InputFilter[]{new MyInputFilter()});
        et_userPwd.setFilters(new InputFilter[]{new MyInputFilter()});
        et_userName.setLongClickable(false);
        et_userPwd.setLongClickable(false);
        tv_forget=(TextView)findViewById(R.id.tv_forget_password);
        tv_incorrectinfo=(TextView)findViewById(R.id.tv_incorrectinfo);
        btn_login=(LoadingButton)findViewById(R.id.btn_log_in);
        ll_unity=(LinearLayout)findViewById(R.id.ll_unity);
        btn_login.setLoadingText(getResources().getString(R.string.s_log_in));
        btn_login.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
        // Starts disabled with the not-enabled background; only the text watchers can enable it.
        btn_login.setEnabled(false);
        tv_forget.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        et_userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                userName=et_userName.getText().toString();
                userPassword=et_userPwd.getText().toString();
                userName=userName.replace(" ","");
                userPassword=userPassword.replace(" ","");
                // Any edit hides a shown error, so an old server or validation message does not
                // outlive the input it was about.
                if (tv_incorrectinfo.getVisibility()==View.VISIBLE){
                    tv_incorrectinfo.setVisibility(View.INVISIBLE);
                }
                // The rule checks the stripped values, so the password must still have at least 6
                // characters with spaces removed: "12 345" becomes "12345", which is 5 characters,
                // and the button is disabled.
                if (userName!=null&&userPassword!=null&&userPassword.length()>=6&&!TextUtil.containSpace(userName)&&!TextUtil.containSpace(userPassword))
                {
                    btn_login.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_enable));
                    btn_login.setEnabled(true);
                }else
                {
                    btn_login.setEnabled(false);
                    btn_login.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
                }
            }
        });
        et_userPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same rule as the username watcher; the two must stay identical, or the
                // button state would depend on which field was edited last.
                userName=et_userName.getText().toString();
                userPassword=et_userPwd.getText().toString();
                userName=userName.replace(" ","");
                userPassword=userPassword.replace(" ","");
                if (tv_incorrectinfo.getVisibility()==View.VISIBLE){
                    tv_incorrectinfo.setVisibility(View.INVISIBLE);
                }
                if (userName!=null&&userPassword!=null&&userPassword.length()>=6&&!TextUtil.containSpace(userName)&&!TextUtil.containSpace(userPassword))
                {
                    btn_login.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_enable));
                    btn_login.setEnabled(true);
                }else
                {
                    btn_login.setEnabled(false);
                    btn_login.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.nac_btn_back:
                finish();
                break;
            case R.id.btn_log_in:
                // Checks the raw field text, not the stripped userName, and the upper password
                // bound of 20 characters is also measured on the raw text.
                if (!TextUtil.isEmail(et_userName.getText().toString()))
                {
                    tv_incorrectinfo.setVisibility(View.VISIBLE);
                    tv_incorrectinfo.setText(getString(R.string.s_enter_vaild_email_adrs));
                }
                else if (et_userPwd.getText().toString().length()>20){
                    tv_incorrectinfo.setVisibility(View.VISIBLE);
                    tv_incorrectinfo.setText(getString(R.string.s_password_short));
                }
                else {
                    tv_incorrectinfo.setVisibility(View.INVISIBLE);
                    // Connectivity is checked at tap time; when offline, only a message is shown
                    // and the button's loading state is cleared.
                    isnet=mInterfaceManagement.isNetworkConnected(this);
                    if (isnet) {
                        KeyBoardUtils.hideSoftKeyboard(this);
                        login();
                    }
                    else {
                        DevUtil.showInfo(this, getString(R.string.no_internet));
                        btn_login.setRefresh(false);
                    }
                }
                break;
            case R.id.tv_forget_password:
                // The popup opens only when DevUtil.isFastClick returns true.
                if (DevUtil.isFastClick())
                {
                    KeyBoardUtils.hideSoftKeyboard(this);
                    showViaPop();
                }
                break;
        }
    }

    /**
     * Locks the inputs first, then sends {"account","password"} as JSON. That JSON is encrypted
     * with KeyAes.encode under Constant.AES256KEY and wrapped as {"data": ciphertext}.
     */
    public void login(){
        et_userName.setFocusable(false);
        et_userPwd.setFocusable(false);
        btn_login.setEnabled(false);
        tv_forget.setClickable(false);
        btn_back.setClickable(false);
        if (TextUtil.isEmail(userName)){
            btn_login.setRefresh(true);
            HashMap<String,String> params=new HashMap<>();
            params.put("account",userName);
            params.put("password",userPassword);
            JSONObject jsonObject=new JSONObject(params);
            String data=KeyAes.encode(Constant.AES256KEY,jsonObject.toString());
            HashMap<String,String> params1=new HashMap<>();
            params1.put("data",data);
            JSONObject jsonObject1=new JSONObject(params1);
            MyHttpUtils myHttpUtils=new MyHttpUtils(mContext);
            myHttpUtils.postJsonUtils(Constant.LOGINURL, jsonObject1, new MyHttpUtilsInterface() {
                @Override
                public void onStart(BaseRequest request) {

                }

                @Override
                public void onSuccess(String data, Call call, Response response) {
                    // The button stays disabled after a reply; it is re-enabled by the next edit
                    // that satisfies the text-watcher rule.
                    btn_login.setRefresh(false);
                    btn_login.setEnabled(false);
                    tv_forget.setClickable(true);
                    btn_back.setClickable(true);
                    et_userName.setFocusable(true);
                    et_userName.setFocusableInTouchMode(true);
                    et_userPwd.setFocusable(true);
                    et_userPwd.setFocusableInTouchMode(true);
                    try {
                        JSONObject jsonObject2=new JSONObject(data.toString());
                        // The reply must carry an int "code" and a string "data". If either is
                        // missing, JSONException is thrown and only printed, with the inputs
                        // already unlocked.
                        int code=jsonObject2.getInt("code");
                        String dataMsg=jsonObject2.getString("data");
                        if (code==200)
                        {
                            // On 200, "data" is ciphertext, decoded with the same key that encoded
                            // the request.
                            dataMsg= KeyAes.decode(Constant.AES256KEY,dataMsg);
                            registerModel= BaseModel.getGson().fromJson(dataMsg.toString(),RegisterModel.class);
                            // The token is stored in local data as well as in PreferenceManager,
                            // and the account is stored next to it.
                            BooMojiApplication.getLocalData().setString(LocalData.KEY_USE_TOKEN,registerModel.getToken());
                            // manager.UserInfoManager, which MainActivity asks for the profile, reads the token here.
                            PreferenceManager.getInstance().setAccessToken(registerModel.getToken());
                            BooMojiApplication.getLocalData().setString(LocalData.KEY_USE_ACCOUNT,registerModel.getAccount());
                            // The FCM token update is sent with the freshly received login token
                            // before navigation.
                            FcmToken.getInstance().updateFcmToken(registerModel.getToken(),mContext);
                            nextActivity();
                        }else if (code==400)
                        {
                            // On 400, "data" is plain JSON whose msg_id is turned into a message
                            // through Constant.gerErroMsg. Any other code unlocks the inputs but
                            // shows nothing.
                            JSONObject jsonObject3=new JSONObject(dataMsg);
                            int msgId=jsonObject3.getInt("msg_id");
                            String erroMsg=Constant.gerErroMsg(msgId,mContext);
                            tv_incorrectinfo.setVisibility(View.VISIBLE);
                            tv_incorrectinfo.setText(erroMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // A transport failure restores every control and re-enables the button, since
                    // the input is unchanged and can be retried.
                    Log.e(TAG, "错误："+response);
                    DevUtil.showInfo(mContext,getString(R.string.s_common_unable_refresh));
                    btn_login.setRefresh(false);
                    btn_login.setEnabled(true);
                    et_userName.setFocusable(true);
                    et_userName.setFocusableInTouchMode(true);
                    et_userPwd.setFocusable(true);
                    et_userPwd.setFocusableInTouchMode(true);
                    tv_forget.setClickable(true);
                    btn_back.setClickable(true);
                }

                @Override
                public void onAfter(String data, Exception e) {

                }
            });
        }
    }
    private void showViaPop(){

        // Listeners are attached to the inflated view before the window is built, so they are in
        // place when it shows.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_forget_password, null);
        handleLogic(contentView);
         // Outside touches do not dismiss the popup and the background is dimmed to 0.6, so only
         // the popup's own buttons close it.
         mViaEmailWindow=new CustomPopwindow.PopupWindowBuilder(mContext)
                .setBgDarkAlpha(0.6f)
                .setView(contentView)
                .enableOutsideTouchableDissmiss(false)
                .enableBackgroundDark(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);
    }

    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either button closes the popup before acting.
                if (mViaEmailWindow!=null){
                    mViaEmailWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.btn_via_email:
                        // The current email text is saved under KEY_USE_ACCOUNT before
                        // ForgetPasswordActivity is opened.
                        BooMojiApplication.getLocalData().setString(LocalData.KEY_USE_ACCOUNT,et_userName.getText().toString());
                        DevUtil.gotoActivity(mContext, ForgetPasswordActivity.class);
                        break;
                    case R.id.iv_cancel:
                        mViaEmailWindow.dissmiss();
                        break;
                }
            }
        };
        contentView.findViewById(R.id.btn_via_email).setOnClickListener(listener);
        contentView.findViewById(R.id.iv_cancel).setOnClickListener(listener);
    }
    private void nextActivity(){
        Intent intent=new Intent(mContext,MainActivity.class);
        // The "login" value under Constant.ISLOGIN marks the launch as coming from this screen.
        // clearAll runs after startActivity, so MainActivity is already requested when the stack
        // is cleared.
        intent.putExtra(Constant.ISLOGIN,"login");
        startActivity(intent);
        ActivityManager.getInstance().clearAll();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChangeEvent(NetworkDisConnectBus event) {
        btn_login.setRefresh(false);
        tv_forget.setClickable(true);
        et_userName.setFocusable(true);
        et_userName.setFocusableInTouchMode(true);
        et_userPwd.setFocusable(true);
        et_userPwd.setFocusableInTouchMode(true);
    }

    @Override
    protected void onDestroy() {
        // Cancels OkGo requests tagged with this activity before teardown; EventBus is
        // unregistered last.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
