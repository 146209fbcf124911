/*
 * Shows a bottom-anchored, full-width sheet with two choices and a cancel button, and forwards the
 * chosen action to the hosting UgradeBooMojiActivity. The style is set in onCreate. The window is
 * restyled and the views are bound in onCreateView. Clicks reach onClick through the generated
 * binding. Each choice first dismisses the sheet; the first then calls goToLogin and the second
 * goToPhone on the host.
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
import com.telmetia.boomoji.user.email.UgradeBooMojiActivity;

public class LoginUpgradeBottomDialog extends DialogFragment{
    @BindView(R.id.text_sigin_phone_number)
    TextView textSiginPhoneNumber;
    @BindView(R.id.text_sigin_phone_account)
    TextView textSiginPhoneAccount;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private Context mContext;

    /**
     * The Bundle stays empty and is never read, so instances carry no configuration.
     */
    public static LoginUpgradeBottomDialog newInstance() {
        Bundle args = new Bundle();
        LoginUpgradeBottomDialog fragment = new LoginUpgradeBottomDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede dialog creation, which follows onCreate, or the style is ignored.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout as LoginBottomDialog and keeps its labels, because nothing here
        // overwrites them.
        View view = inflater.inflate(R.layout.fragment_login_sigin_bottom_dialog, container, false);
        final Window window = getDialog().getWindow();
        // Legal only before the dialog content is set, which happens after this method returns; it
        // also relies on getDialog() being non-null, so the fragment must be shown as a dialog.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        final View decorView = getDialog().getWindow().getDecorView();

        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        decorView.setBackground(dw);

        // The animation style set on this attributes object is applied by the setAttributes call
        // below.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();

        layoutParams.windowAnimations = R.style.ActionSheetDialogAnimation;
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = getDialog().getWindow()
                .getAttributes();
        p.gravity = Gravity.BOTTOM;
        p.width = RelativeLayout.LayoutParams.MATCH_PARENT; // 宽度设置为屏幕
        window.setAttributes(p); // 保存设置

        // The annotated fields are null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.text_sigin_phone_number, R.id.text_sigin_phone_account, R.id.tv_cancel})
    public void onClick(View view) {
        // Cast before the switch, so a different host activity throws ClassCastException even for
        // cancel; the reference is taken before dismiss() so it can still be called afterwards.
        UgradeBooMojiActivity loginActivity = (UgradeBooMojiActivity) getActivity();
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
