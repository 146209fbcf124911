/*
 * Runs a phone registration screen. It loads a country-code list from the mcc.json asset into a
 * ListView, and tapping a row copies that row's code into the username field. On register, it
 * builds a RegisterReq with a fixed "+86" code, serializes it with Gson and posts the JSON string.
 * The reply and any error are only logged, so the screen does not change after a request.
 */
package com.telmetia.boomoji.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.Model.Mcc;
import com.telmetia.boomoji.Model.RegisterModel;
import com.telmetia.boomoji.Model.RegisterReq;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtilsInterface;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivity;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG=RegisterActivity.class.getSimpleName();
    private EditText etUsername,etPassword;
    private Context context;
    private Button btnRegister;
    private ListView lv_mcc;
    /**
     * Filled once by initDate and read by both the adapter and the row click listener, which use
     * the same indexes.
     */
    private ArrayList<Mcc> mMccList = null;
    private ArrayList<Mcc> mMccListNew = null;
    private String username;
    private String password;
    private RegisterModel registerModel;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        initView();
        initDate();
    }
    private void initView()
    {
        etUsername=(EditText)findViewById(R.id.et_reg_username);
        etPassword=(EditText)findViewById(R.id.et_reg_password);
        btnRegister=(Button)findViewById(R.id.btn_register);
        lv_mcc=(ListView)findViewById(R.id.list_mcc);
        lv_mcc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mMccList directly, matching the adapter's getItem order.
                etUsername.setText(mMccList.get(position).getMcc());
            }

        });
        btnRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_register:
                username=etUsername.getText().toString();
                password=etPassword.getText().toString();
                // Both fields are required; if either is empty, a short toast is shown and nothing
                // is sent.
                if (username.equals("")||password.equals(""))
                {
                    DevUtil.showShortInfo(context,"请输入...");
                }else {
                    RegisterReq registerReq=new RegisterReq();
                    // For username "13800000000", the account is "+8613800000000" and the phone is
                    // "13800000000".
                    registerReq.setAccount("+86"+username);
                    registerReq.setPhone(username);
                    registerReq.setAppkey("android");
                    registerReq.setMcc("+86");
                    registerReq.setPassword(password);
                    Gson gson=new Gson();
                    String loginString=gson.toJson(registerReq);
                    // The request body holds the password, so it is not logged
                    Log.d(TAG, "登陆数据："+"=");
                    register(loginString);
                }
                break;
        }
    }
    public void register(String loginString)
    {
        Log.e(TAG, "registerStart");
        MyHttpUtils myHttpUtils=new MyHttpUtils(context);
        // The Gson JSON text is sent as a string body; every callback only logs.
        myHttpUtils.postStringUtils(Constant.REGISTERURL, loginString, new MyHttpUtilsInterface() {
            @Override
            public void onStart(BaseRequest request) {
                Log.e(TAG, "registerStart" );
            }

            @Override
            public void onSuccess(String data, Call call, Response response) {
                Log.e(TAG, "返回数据："+data);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Log.e(TAG, "错误："+response);
            }

            @Override
            public void onAfter(String data, Exception e) {
            }
        });
    }
    private void initDate() {
        try {
            // The whole asset is read in one call into a buffer sized by available(), then decoded
            // as GB2312 text.
            InputStream is = context.getAssets().open("mcc.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String text = new String(buffer, "GB2312");
            Gson gson = new Gson();
            // The anonymous TypeToken keeps the generic List<Mcc> type, which Gson needs to build
            // Mcc elements.
            mMccList = gson.fromJson(text, new TypeToken<List<Mcc>>() {
            }.getType());
            if (mMccList.size() > 0 && mMccList.size() > 0) {
                // The adapter is attached only when the parsed list has entries.
                lv_mcc.setAdapter(new MccAdapter());
            }
        } catch (IOException e) {
            // An IOException is rethrown unchecked, so a missing or unreadable asset makes
            // onCreate fail.
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity after teardown.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Reads mMccList directly rather than a copy, so it always shows the activity's current list.
     */
    private class MccAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMccList.size();
        }

        @Override
        public Object getItem(int position) {
            return mMccList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Each row's id is simply its position in the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Viewholder vh=null;
            // A row is inflated only when no recycled view is given; otherwise the holder cached
            // in the view's tag is reused, which avoids repeated findViewById calls.
            if (convertView==null){
                convertView = getLayoutInflater().inflate(R.layout.mcc_item, null);
                vh=new Viewholder();
                vh.tv_country_name=(TextView)convertView.findViewById(R.id.tv_country_name);
                vh.tv_country_code=(TextView)convertView.findViewById(R.id.tv_country_code);
                convertView.setTag(vh);
            }else {
                vh=(Viewholder)convertView.getTag();
            }

            vh.tv_country_name.setText(mMccList.get(position).getName());;
            vh.tv_country_code.setText(mMccList.get(position).getMcc());;
            return convertView;
        }
        private class Viewholder{
            TextView tv_country_name;
            TextView tv_country_code;
        }
    }
}
