/*
 * Shows a bottom-anchored, full-width sheet for choosing a sign-up route, and dispatches the
 * choice to the hosting BoomojiGuideActivity. It reuses the same layout as the login sheets but
 * relabels both options after binding. onCreate sets the style. onCreateView restyles the window,
 * binds and relabels the views. Clicks arrive through the generated binding. Each choice dismisses
 * the sheet; the first option then calls goToEmail and the second gotoFaceBookUI.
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

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.BoomojiGuideActivity;

public class SignUpBottomDialog extends DialogFragment {
    @BindView(R.id.text_sigin_phone_number)
    TextView textSiginPhoneNumber;
    @BindView(R.id.text_sigin_phone_account)
    TextView textSiginPhoneAccount;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private Context mContext;

    /**
     * The empty Bundle is never read, so every instance is identical.
     */
    public static SignUpBottomDialog newInstance() {
        Bundle args = new Bundle();
        SignUpBottomDialog fragment = new SignUpBottomDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes effect only because it runs before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_sigin_bottom_dialog, container, false);
        final Window window = getDialog().getWindow();
        // Must come before the dialog's content is set after this method returns; getDialog() is
        // non-null only when the fragment is shown as a dialog.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        final View decorView = getDialog().getWindow().getDecorView();

        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        decorView.setBackground(dw);

        // The animation set here is applied together with the gravity and width by setAttributes
        // below.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.windowAnimations = R.style.ActionSheetDialogAnimation;
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = getDialog().getWindow()
                .getAttributes();
        p.gravity = Gravity.BOTTOM;
        p.width = RelativeLayout.LayoutParams.MATCH_PARENT; // 宽度设置为屏幕
        window.setAttributes(p); // 保存设置

        // The annotated fields are null until binding, and the two setText calls below depend on
        // it.
        ButterKnife.bind(this, view);
        // Both labels are replaced on every creation: the account view gets the
        // s_sign_phone_button text and the number view gets the s_sign_email_button text. The
        // switch in onClick goes by view id, not by label.
        textSiginPhoneAccount.setText(getResources().getString(R.string.s_sign_phone_button));
        textSiginPhoneNumber.setText(getResources().getString(R.string.s_sign_email_button));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.text_sigin_phone_number, R.id.text_sigin_phone_account, R.id.tv_cancel})
    public void onClick(View view) {
        // Cast before the switch, so any other host activity throws ClassCastException even on
        // cancel; the reference is taken before dismiss() so it remains usable afterwards.
        BoomojiGuideActivity signupActivity = (BoomojiGuideActivity) getActivity();
        switch (view.getId()) {
            case R.id.text_sigin_phone_number:
                dismiss();
                signupActivity.goToEmail();
                break;
            case R.id.text_sigin_phone_account:
                dismiss();
                signupActivity.gotoFaceBookUI();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
