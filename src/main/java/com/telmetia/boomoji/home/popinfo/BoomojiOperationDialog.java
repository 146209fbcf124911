/*
 * Shows a full-screen, non-cancelable promotional dialog for one PopInfoBean.DataBean, with its
 * icon, a button text and a "don't show again" toggle. The bean travels in the arguments bundle
 * and is read in onCreateView, after which ButterKnife binds the views and initView fills them.
 * The commit and close buttons dismiss the dialog and hand the bean to the hosting HomeActivity.
 * The toggle saves a per-uid flag right away, and onDismiss saves the checked state through
 * PreferenceManager when a callback is set.
 */
package com.telmetia.boomoji.home.popinfo;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telmetia.boomoji.Friends.util.SharedPreferencesUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.action.ActionDialogFragment;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.home.popinfo.bean.PopInfoBean;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.bumptech.glide.Glide;

public class BoomojiOperationDialog extends DialogFragment {
    @BindView(R.id.image_pop_info)
    ImageView image_pop_info;
    private View mView;
    @BindView(R.id.action_commit_tv)
    TextView actionCommitTv;
    @BindView(R.id.action_down_background_rl)
    RelativeLayout actionDownBackgroundRl;
    @BindView(R.id.action_close_iv)
    ImageView actionCloseIv;
    @BindView(R.id.action_switch_tv)
    CheckedTextView actionSwitchTv;
    /**
     * Starts false for every new instance, whatever was saved for this uid earlier; each tap flips
     * it.
     */
    private boolean isCheck = false;

    /**
     * Read from the arguments bundle, which the system keeps and restores, so each instance shows
     * the bean its newInstance call passed in.
     */
    private PopInfoBean.DataBean dataBeans;

    /**
     * Set in onCreateView and cleared in onDestroyView, so unbind runs at most once.
     */
    Unbinder unbinder;
    /**
     * Optional; when it is null, onDismiss neither saves the toggle state nor notifies anyone.
     */
    ActionDialogFragment.ActionCallBlack callBlack;

    /**
     * The bean is stored with putSerializable, so its type must be Serializable; an instance
     * created any other way has no arguments and fails in onCreateView.
     */
    public static BoomojiOperationDialog newInstance(PopInfoBean.DataBean dataBeansinfo) {
        Bundle args = new Bundle();
        args.putSerializable("dataBeans", dataBeansinfo);
        BoomojiOperationDialog fragment = new BoomojiOperationDialog();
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
        // Read here, not in onCreate, so initView a few lines below always has the bean.
        dataBeans = (PopInfoBean.DataBean) getArguments().getSerializable("dataBeans");
        mView = inflater.inflate(R.layout.fragment_dialog_action, container, false);
        // The title feature has to be requested before the dialog's content is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        unbinder = ButterKnife.bind(this, mView);
        // Back presses and outside taps no longer dismiss the dialog, so only the commit and close
        // buttons end it.
        this.setCancelable(false);
        // Must follow ButterKnife.bind, since initView writes into the bound views.
        initView();
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Done in onStart because the dialog window has been created by then; MATCH_PARENT sizes
        // it to the whole screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 使在顶部也可以全屏
        getDialog().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    private void initView() {
        LOGUtil.e("当前的类型====" + dataBeans.getOrder());
        // Uses the application context so the load is not tied to this fragment's lifecycle; the
        // same drawable serves as both placeholder and error image.
        Glide.with(BooMojiApplication.getAppContext()).load(dataBeans.getIcon())
                .placeholder(R.drawable.dialog_operation).error(R.drawable.dialog_operation).
                into(image_pop_info);
        actionCommitTv.setText(dataBeans.getButton_content());
    }

    @OnClick({R.id.action_commit_tv, R.id.action_close_iv, R.id.action_switch_tv})
    public void onViewClicked(View view) {
        // Assumes the host activity is a HomeActivity; any other host makes this cast throw.
        HomeActivity homeActivity = (HomeActivity) getActivity();
        switch (view.getId()) {
            case R.id.action_commit_tv:
                goToEvventType();
                break;
            case R.id.action_close_iv:
                dismiss();
                // Called after dismiss so the activity handles the bean with this dialog already
                // closing.
                homeActivity.isOpenDialog(dataBeans);
                break;
            case R.id.action_switch_tv:
                if (isCheck) {
                    isCheck = false;
                    // Keyed by the bean's uid; checking saves "isCheck", unchecking overwrites it
                    // with an empty string.
                    SharedPreferencesUtil.share().save(dataBeans.getUid(), "");
                } else {
                    isCheck = true;
                    SharedPreferencesUtil.share().save(dataBeans.getUid(), "isCheck");
                }
                actionSwitchTv.setChecked(isCheck);
                break;
        }
    }

    private void goToEvventType() {
        HomeActivity    homeActivity = (HomeActivity) getActivity();
        // The dialog is dismissed before the activity opens the target module for the bean.
        dismiss();
        homeActivity.isOpenModule(dataBeans);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (getFragmentManager() != null) {
            // Skips the base handling when the fragment is no longer attached to a fragment
            // manager.
            super.onDismiss(dialog);
        }
        if (callBlack != null) {
            // After onDestroyView has unbound the views, actionSwitchTv is null, so the in-memory
            // flag is used instead.
            PreferenceManager.getInstance().setShowActionDialog(actionSwitchTv != null ? actionSwitchTv.isChecked() : isCheck);
            callBlack.closeDialog();
        }
    }

    public void setActionCallBlack(ActionDialogFragment.ActionCallBlack actionCallBlack) {
        this.callBlack = actionCallBlack;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removing this fragment first lets show run again on an instance that was already
            // added; any failure, such as showing after the host saved its state, is printed and
            // the dialog is not shown.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ActionCallBlack {
        void closeDialog();

        void inToHomeGiftActivity();
    }
}
