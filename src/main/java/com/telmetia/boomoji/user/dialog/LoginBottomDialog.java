/*
 * Shows a sheet anchored to the bottom of the screen with two choices and a cancel button, and
 * hands the chosen action to the hosting BoomojiGuideActivity. onCreate sets a no-title style.
 * onCreateView inflates the layout, restyles the dialog window (transparent background, no
 * padding, bottom gravity, full width, sheet animation style) and binds the three text views. The
 * ButterKnife binding then routes their clicks to onClick. Every choice dismisses the sheet, and
 * the two non-cancel choices then call goToLogin or goToPhone on the host.
 */
package com.telmetia.boomoji.user.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.user.BoomojiGuideActivity;

public class LoginBottomDialog extends DialogFragment{
    @BindView(R.id.text_sigin_phone_number)
    TextView textSiginPhoneNumber;
    @BindView(R.id.text_sigin_phone_account)
    TextView textSiginPhoneAccount;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private Context mContext;

    /**
     * Attaches an empty Bundle; nothing reads it back, so every instance behaves the same.
     */
    public static LoginBottomDialog newInstance() {
        Bundle args = new Bundle();
        LoginBottomDialog fragment = new LoginBottomDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the style to apply to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_sigin_bottom_dialog, container, false);
        // getDialog() is non-null only when the fragment is shown as a dialog; embedding it as a
        // plain fragment would fail here.
        final Window window = getDialog().getWindow();
        // requestFeature is accepted only before the dialog's content is set, which DialogFragment
        // does after onCreateView returns.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        final View decorView = getDialog().getWindow().getDecorView();

        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        decorView.setBackground(dw);

        // The windowAnimations change is made on this attributes object and takes effect through
        // the setAttributes call below.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();

        layoutParams.windowAnimations = R.style.ActionSheetDialogAnimation;
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = getDialog().getWindow()
                .getAttributes();
        p.gravity = Gravity.BOTTOM;
        p.width = RelativeLayout.LayoutParams.MATCH_PARENT; // 宽度设置为屏幕
        window.setAttributes(p); // 保存设置

        // Binding must come before any use of the annotated fields, which stay null until then.
        ButterKnife.bind(this, view);
        // When this check returns false, the first option shows a different string resource;
        // otherwise it keeps the label from the layout.
        if (!AppUtil.getGoogleVersion(BooMojiApplication.getAppContext())) {
            textSiginPhoneNumber.setText(getResources().getString(R.string.s_login_username_cn));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.text_sigin_phone_number, R.id.text_sigin_phone_account, R.id.tv_cancel})
    public void onClick(View view) {
        // The cast runs before the switch, so even cancel throws ClassCastException under any
        // other host activity. The host is read before dismiss(), so the call after dismissing
        // still has it.
        BoomojiGuideActivity loginActivity = (BoomojiGuideActivity) getActivity();
        switch (view.getId()) {
            case R.id.text_sigin_phone_number:
                dismiss();
                loginActivity.goToLogin();
                break;
            case R.id.text_sigin_phone_account:
                dismiss();
                loginActivity.goToPhone();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
