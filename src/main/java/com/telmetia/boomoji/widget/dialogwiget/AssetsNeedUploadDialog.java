/*
 * Shows a two-button dialog inflated from dialog_assets_need_upload; the update button opens the
 * address in Constant.DOWNLOADBOOURL with an ACTION_VIEW intent, and either button closes the
 * dialog.
 */
package com.telmetia.boomoji.widget.dialogwiget;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.config.Constant;

/**
 * Tells the user that the chosen item needs a newer version of the app, and offers the store
 * page.
 */
public class AssetsNeedUploadDialog extends DialogFragment implements View.OnClickListener {

    public static AssetsNeedUploadDialog newInstance() {
        return new AssetsNeedUploadDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is null when the fragment is used as an embedded view rather than shown as a
        // dialog; the title must be removed before the content view is set.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_assets_need_upload, container, false);
        view.findViewById(R.id.assets_need_upload_update).setOnClickListener(this);
        view.findViewById(R.id.assets_need_upload_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.assets_need_upload_update) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.DOWNLOADBOOURL));
            startActivity(intent);
        }
        // Runs for both buttons, after any intent has been started.
        dismiss();
    }
}
