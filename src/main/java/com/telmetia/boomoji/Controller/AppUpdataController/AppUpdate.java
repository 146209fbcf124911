/*
 * Holds the Activity and the last update prompt shown. getupgrade sends a GET through MyHttpUtils.
 * onSuccess checks the code, decrypts "data" with KeyAes and Constant.AES256KEY, and compares
 * version codes; when the release is newer, showUpdateDialog builds a DialogType1_wop and keeps it
 * in mDialog for the next call's guard. Every network, parse and package-lookup failure ends in a
 * log line, and none reaches the caller.
 */
package com.telmetia.boomoji.Controller.AppUpdataController;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.View.DialogView.DialogType1_wop;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtilsInterface;
import com.lzy.okgo.request.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The app's store page and its update prompt. getupgrade asks the account server for the newest
 * release ({"code":200,"data":<AES of {"version_code","version_name"}>}) and, when its version
 * code is above the installed one, offers the update; the update button calls goplay.
 */
public class AppUpdate {
    private static final String TAG = "AppUpdate";
    /**
     * The only endpoint getupgrade queries. The request adds "platform=android".
     */
    private static final String UPGRADEURL = "https://api.app.example/api/app_version";

    private final Activity mActivity;
    /**
     * Null until a newer release has been found once. It is only read to keep a second prompt from
     * opening over one that is still visible.
     */
    private DialogType1_wop mDialog;

    public AppUpdate(Activity activity) {
        mActivity = activity;
    }

    /**
     * Opens the app's page in the store app, or on the store's web site when no store app is
     * installed.
     */
    public void goplay() {
        String packageName = mActivity.getPackageName();
        // The market: scheme targets the installed store app. FLAG_ACTIVITY_NEW_TASK opens the
        // store in its own task.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null result means no installed app handles market: links, so the web address is used.
        // If nothing handles that either, startActivity throws ActivityNotFoundException.
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        mActivity.startActivity(intent);
    }

    /**
     * Failures and replies without a newer release are only logged. A prompt still showing is not
     * shown twice.
     */
    public void getupgrade() {
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        new MyHttpUtils(mActivity).getUtils(UPGRADEURL, "platform=android", null, new MyHttpUtilsInterface() {
            @Override
            public void onStart(BaseRequest request) {
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A reply without "code" throws JSONException, which the catch below logs.
                    if (jsonObject.getInt("code") != 200) {
                        return;
                    }
                    // "data" carries encrypted text whose plain form is the release JSON object. A
                    // missing "data" or non-JSON plain text ends in the JSONException log.
                    JSONObject release = new JSONObject(KeyAes.decode(Constant.AES256KEY, jsonObject.getString("data")));
                    // The installed version code is looked up live. NameNotFoundException is
                    // caught with the JSON errors.
                    int versionCode = mActivity.getPackageManager()
                            .getPackageInfo(mActivity.getPackageName(), 0).versionCode;
                    // Example: release 42 against installed 41 shows the prompt, while 41 or lower
                    // shows nothing. No dialog is built for an Activity that is already finishing.
                    if (release.getInt("version_code") > versionCode && !mActivity.isFinishing()) {
                        // optString gives "" when the release carries no version_name.
                        showUpdateDialog(release.optString("version_name"));
                    }
                } catch (JSONException | PackageManager.NameNotFoundException e) {
                    Log.e(TAG, "getupgrade: " + e);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Log.e(TAG, "getupgrade: " + e);
            }

            @Override
            public void onAfter(String s, Exception e) {
            }
        });
    }

    private void showUpdateDialog(String versionName) {
        // The versionName argument appears in the dialog beside the s_old_update_title text.
        mDialog = new DialogType1_wop(mActivity, true, -1,
                mActivity.getString(R.string.s_old_update_title), versionName, null,
                mActivity.getString(R.string.s_old_update), DialogType1_wop.DialogType.RED,
                mActivity.getString(R.string.s_old_not_now), DialogType1_wop.DialogType.WRITE,
                false, new DialogType1_wop.OnDialogBackListener() {
            // onButton1Back opens the store page, while onButton2Back and onClose leave everything
            // to the dialog itself.
            @Override
            public void onButton1Back() {
                goplay();
            }

            @Override
            public void onButton2Back() {
            }

            @Override
            public void onClose() {
            }
        });
        // mDialog is assigned before show, so a getupgrade call that arrives while the prompt is
        // open sees isShowing and returns.
        mDialog.show();
    }
}
