/*
 * newInstance stores the button label in the arguments. onCreateView styles the dialog window,
 * fills in the label and wires the three controls. Both buttons call dismiss, which reaches
 * onDismiss; there the switch state is saved and closeDialog is called. The switch's state is read
 * only at that point.
 */
package com.telmetia.boomoji.action;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.utils.PreferenceManager;

/**
 * The popup of the running campaign (the stored ActivityModel) on the home screen: its button leads
 * to the campaign's gift page, the switch keeps the popup from showing again for this user
 * (PreferenceManager.isShowActionDialog), and the close button dismisses it. It dismisses itself
 * before telling its callback.
 */
public class ActionDialogFragment extends DialogFragment {

    public interface ActionCallBlack {
        void closeDialog();

        void inToHomeGiftActivity();
    }

    private static final String PARAM_NAME = "action_name";

    /**
     * The callback is not part of the arguments, so a fragment rebuilt from its arguments starts
     * without one, and the null checks then skip both calls.
     */
    private ActionCallBlack callBlack;
    private CheckedTextView mSwitchTv;

    public static ActionDialogFragment newInstance(String actionName) {
        Bundle args = new Bundle();
        args.putString(PARAM_NAME, actionName);
        ActionDialogFragment fragment = new ActionDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setActionCallBlack(ActionCallBlack actionCallBlack) {
        this.callBlack = actionCallBlack;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_action, container, false);
        // The title feature is requested here, before the dialog's content is set. The transparent
        // decor background lets the layout's own shape show through.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps leave the dialog open; here it closes only through the
        // close and commit buttons.
        setCancelable(false);
        TextView commitTv = (TextView) view.findViewById(R.id.action_commit_tv);
        mSwitchTv = (CheckedTextView) view.findViewById(R.id.action_switch_tv);
        // A missing or empty name keeps the label defined in the layout.
        String name = getArguments() == null ? null : getArguments().getString(PARAM_NAME);
        if (name != null && !"".equals(name)) {
            commitTv.setText(name);
        }
        commitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callBlack != null) {
                    callBlack.inToHomeGiftActivity();
                }
            }
        });
        view.findViewById(R.id.action_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mSwitchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckedTextView does not toggle itself on click, so this listener flips it.
                mSwitchTv.setChecked(!mSwitchTv.isChecked());
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // If the view was never created, mSwitchTv is null and false is saved.
        super.onDismiss(dialog);
        // The switch is kept per user; checked, the popup is not shown again.
        PreferenceManager.getInstance().setShowActionDialog(mSwitchTv != null && mSwitchTv.isChecked());
        // This runs on every dismissal, the commit path included, so on that path the callback
        // receives closeDialog as well as inToHomeGiftActivity.
        if (callBlack != null) {
            callBlack.closeDialog();
        }
    }
}
