/*
 * Shows a full-screen, transparent dialog that explains how to unlock an item, based on its lock
 * type. Type 4 offers a subscription, type 2 joining an event, and every other value watching an
 * ad. newInstance stores the uid and type as arguments; onCreateView reads them back after view
 * binding and then configures the views in initView. A background tap dismisses the dialog and
 * calls closeDialog. A commit tap dismisses it, calls toStartview with the uid and type, then
 * calls closeDialog. setActionCallBlack must be called before any tap, because onViewClicked calls
 * the callback without a null check.
 */
package com.telmetia.boomoji.character.character;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.me.setting.util.EmptyUtil;

public class LockDialogFragment extends DialogFragment {

    @BindView(R.id.conlayout)
    ConstraintLayout conlayout;
    @BindView(R.id.action_icon)
    ImageView actionIcon;
    @BindView(R.id.action_name)
    TextView actionName;
    @BindView(R.id.action_info_tv)
    TextView actionInfoTv;
    @BindView(R.id.action_commit_tv)
    TextView actionCommitTv;
    @BindView(R.id.action_commit_rl)
    RelativeLayout actionCommitRl;
    @BindView(R.id.iv_ad_lock)
    ImageView ivAdLock;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;


    private View mView;
    /**
     * Stays 0 when no arguments exist, which selects the watch-ad layout.
     */
    private int type;
    private boolean isCheck = false;
    private String uid;
    ActionCallBlack callBlack;

    /**
     * The values are passed as fragment arguments, which the framework restores when the fragment
     * is recreated.
     */
    public static LockDialogFragment newInstance(String uid, int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("uid", uid);
        LockDialogFragment fragment = new LockDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_dialog_lock, container, false);
        // Binding must happen before initView, which writes to the bound views.
        unbinder = ButterKnife.bind(this, mView);

        Bundle mBundle = getArguments();
        // Without arguments, type keeps 0 and uid stays null, and null is what toStartview then
        // receives.
        if (EmptyUtil.isNotEmpty(mBundle)) {
            type = mBundle.getInt("type");
            uid = mBundle.getString("uid");
        }
        initView();
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window is only configured here. A transparent, unpadded decor view sized to
        // fill the screen lets the layout span the whole display.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog()
                    .getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
            getDialog()
                    .getWindow().getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.FILL_PARENT;
            lp.height = WindowManager.LayoutParams.FILL_PARENT;
            window.setAttributes(lp);
        }
    }

    private void initView() {
        // Defaults for every type; the type 4 branch then replaces both the icon and the button
        // background.
        actionIcon.setImageResource(R.drawable.gift_1_unlock);
        actionCommitRl.setBackgroundResource(R.drawable.action_button_bg);
        if (type == 4) {
            actionInfoTv.setText(getString(R.string.s_sub_unlock));
            ivAdLock.setVisibility(View.GONE);
            actionIcon.setImageResource(R.mipmap.gift_subscribe_1);
            actionCommitTv.setText(getString(R.string.s_subscribe_now));
            actionCommitRl.setBackgroundResource(R.drawable.selector_round_photo_save_bg);
        } else if (type == 2) {
            actionInfoTv.setText(getString(R.string.s_join_event_unlock));
            ivAdLock.setVisibility(View.GONE);
            actionCommitTv.setText(getString(R.string.s_join));
        } else {
            actionInfoTv.setText(getString(R.string.s_watch_ad_unlock));
            ivAdLock.setVisibility(View.VISIBLE);
            actionCommitTv.setText(getString(R.string.s_commone_watch));
        }
    }

    public void setActionCallBlack(ActionCallBlack callBlack) {
        this.callBlack = callBlack;
    }

    /**
     * action_info_tv is registered but has no case below, so tapping it does nothing.
     */
    @OnClick({R.id.conlayout, R.id.action_commit_tv, R.id.action_commit_rl, R.id.action_info_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.conlayout:
                dismiss();
                callBlack.closeDialog();
                break;
            case R.id.action_commit_rl:
            case R.id.action_commit_tv:
                // The dialog is dismissed before the callbacks run, and closeDialog always runs
                // last, after toStartview.
                dismiss();
                callBlack.toStartview(uid, type);
                callBlack.closeDialog();
                break;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes this fragment in its own transaction before showing it again. Any exception
            // from either step is printed rather than thrown, so a failed show leaves the dialog
            // hidden instead of crashing the caller.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the host to react to the dialog's close and commit actions.
     */
    public interface ActionCallBlack {
        void closeDialog();
        void toStartview(String uid, int type);
    }


}
