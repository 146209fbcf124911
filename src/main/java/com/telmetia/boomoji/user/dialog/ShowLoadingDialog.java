package com.telmetia.boomoji.user.dialog;

import android.content.Context;

import com.telmetia.boomoji.View.DialogView.LoadingDialog;

/**
 * The newer screens' name for the older LoadingDialog: an overlay over the whole window that
 * takes every touch while a request runs, from show() until dismiss().
 */
public class ShowLoadingDialog extends LoadingDialog {

    public ShowLoadingDialog(Context context) {
        super(context);
    }
}
