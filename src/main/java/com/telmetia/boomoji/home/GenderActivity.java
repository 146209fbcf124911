/*
 * Lets the user pick a gender and then starts character creation. onCreate registers the activity
 * with two activity managers, seeds msex from stored local data, reads whether this is a
 * registration, and calls initview to wire the buttons. Each gender tap sets msex, writes a user
 * JSON built from it to temp.json in the registered boo id's folder, and starts
 * CharacterNewActivity with the gender and flags. Going back works only once local data says a
 * character exists.
 */
package com.telmetia.boomoji.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.CharacterNewActivity;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.home.userjson.UserJson;
import com.telmetia.boomoji.manager.ActivityManager;
import com.telmetia.boomoji.manager.ActivityManagerNew;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;

import java.io.File;
import java.io.IOException;

public class GenderActivity extends Activity {
    /**
     * Holds "1" or "2" after a tap; onCreate replaces the initial "0" with the stored value.
     */
    private String msex = "0";
    private ImageView mgirliv;
    private ImageView mboyiv;
    private boolean isRegister;
    private ImageView mivback;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);
        ActivityManagerNew.getInstance().addActivity(this);
        ActivityManager.getInstance().addActivity(this);
        msex = BooMojiApplication.getLocalData().getString(Constant.SEX);
        // Defaults to false when the intent carries no is_register extra, and it is passed
        // unchanged to the next screen.
        isRegister = getIntent().getBooleanExtra("is_register", false);
        initview();
    }

    private void initview() {
        mgirliv = (ImageView) findViewById(R.id.girliv);
        mboyiv = (ImageView) findViewById(R.id.boyiv);
        mivback = (ImageView) findViewById(R.id.iv_gender_back);
        BundlePathManager bundlePathManager = new BundlePathManager();
        String userinfopathfile = bundlePathManager.getuserInfoPathNew();
        // Without an existing user info file the back icon is hidden, but the system back button
        // still goes through backActivity.
        if (!new File(userinfopathfile).exists()){
            mivback.setVisibility(View.GONE);
        }
        mivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backActivity();

            }
        });



        mgirliv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps take effect only when DevUtil.isFastClick() returns true.
                if (DevUtil.isFastClick()) {
                    msex = "2";
                    createJson();
                }
            }
        });

        mboyiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DevUtil.isFastClick()) {
                    msex = "1";
                    createJson();
                }
            }
        });

    }

    private void createJson() {
        // The JSON is built from the current msex, so msex must be set before this call.
        String jsonString = UserJson.newInstance(BooMojiApplication.getAppContext()).CreateJson(msex);
        String boo_id = PreferenceManager.getInstance().getRegisterBooId();
        String jsonpath = BundlePathManager.userInfoPath + boo_id;
        try {
            // A failed write is only logged, and the next screen still opens.
            UserJson.newInstance(BooMojiApplication.getAppContext()).write(jsonpath, "temp.json", jsonString);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(GenderActivity.this, CharacterNewActivity.class);
        intent.putExtra("from",1);
        // The gender is passed on as the same string code, "1" or "2".
        intent.putExtra("com.telmetia.boomoji.character.GENDER", msex);
        intent.putExtra("com.telmetia.boomoji.character.SHOW_FASHION", false);
        intent.putExtra("com.telmetia.boomoji.character.FROM_TYPE", "com.telmetia.boomoji.character.TYPE_ONE");
        intent.putExtra("is_register", isRegister);
        startActivity(intent);
    }

    /**
     * Does not call super, so the default back handling never finishes the activity; backActivity
     * alone decides.
     */
    @Override
    public void onBackPressed() {
        backActivity();
    }

    private void backActivity() {
        LogUtil.e("gender status:"+BooMojiApplication.getLocalData().getBoolean(Constant.HASCREATBOOMOJI));

        // If no character has been created yet, back does nothing and the user stays on this
        // screen.
        if (BooMojiApplication.getLocalData().getBoolean(Constant.HASCREATBOOMOJI)){
            finish();
        }
    }
}
