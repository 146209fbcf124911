/*
 * Shows a full-screen, transparent dialog that reports the result of a coin purchase. On success
 * it shows the purchased coin count and, unless the bonus is "0", an extra-bonus line; on failure
 * it shows a fixed error title and message. The values arrive through newInstance's argument
 * bundle and are read in onCreate. They are applied in onCreateView to views bound by Butter
 * Knife, so the arguments must be set before the fragment is created. Tapping the confirm view
 * dismisses the dialog, and onDismiss then notifies the optional ActionCallBlack listener.
 */
package com.telmetia.boomoji.coins.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.me.setting.util.EmptyUtil;

public class CoinsResultFragment extends DialogFragment {

    /**
     * These public, non-final statics are the bundle keys; newInstance and onCreate read them, so
     * changing one at runtime would break the round trip.
     */
    public static String IS_SUCCESS = "is_success";
    public static String COINS_SIZE = "cins_size";
    public static String AWARD_COINS = "award_coins";
    @BindView(R.id.dialog_title_tv)
    TextView dialogTitleTv;
    @BindView(R.id.dialog_content_tv)
    TextView dialogContentTv;
    @BindView(R.id.dialog_commit_tv)
    TextView dialogCommitTv;
    @BindView(R.id.dialog_first_bug_tv)
    TextView dialogFirstBugTv;
    public boolean isSuccess;
    Unbinder unbinder;
    private View mView;

    String coinsSize;
    String awardCoins;

    private boolean isCheck = false;

    ActionCallBlack callBlack;

    /**
     * Called from onDismiss, so it fires on every dismissal of the dialog, not only on the confirm
     * tap.
     */
    public interface ActionCallBlack {
        void closeDialog();
    }

    public static CoinsResultFragment newInstance(boolean isSuccess, String coinsSize, String awardCoins) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_SUCCESS, isSuccess);
        bundle.putString(COINS_SIZE, coinsSize);
        bundle.putString(AWARD_COINS, awardCoins);
        CoinsResultFragment fragment = new CoinsResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the fields keep their defaults: isSuccess stays false, so the failure
        // text is shown.
        Bundle bundle = getArguments();
        if (EmptyUtil.isNotEmpty(bundle)) {
            isSuccess = bundle.getBoolean(IS_SUCCESS);
            coinsSize = bundle.getString(COINS_SIZE);
            awardCoins = bundle.getString(AWARD_COINS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_coins_result, container, false);
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // The transparent background and a dimAmount of 0 remove the default dialog frame and
        // dimming. MATCH_PARENT stretches the window over the whole screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));/*去掉背景*/
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.dimAmount = 0f;
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound TextViews, so initView and the click handler must only run between bind
        // and this call.
        unbinder.unbind();
    }

    private void initView() {
        Log.e("tester-->" , "222");
        // Example: with coinsSize "100" and awardCoins "0", the content is formatted with "100"
        // and the bonus line is GONE; with awardCoins "20", the bonus line is shown with "20". A
        // null awardCoins does not equal "0", so the line is shown in that case too.
        if (isSuccess) {
            dialogTitleTv.setText(getString(R.string.s_phurase_comple));
            dialogContentTv.setText(String.format(getResources().getString(R.string.s_var_got_bcoins), coinsSize));
            if (("0").equals(awardCoins)) {
                dialogFirstBugTv.setVisibility(View.GONE);
            } else {
                dialogFirstBugTv.setVisibility(View.VISIBLE);
                dialogFirstBugTv.setText(String.format(getResources().getString(R.string.s_var_extra_bonus), awardCoins));
            }
        } else {
            dialogTitleTv.setText(getString(R.string.s_sever_lost));
            dialogContentTv.setText(getString(R.string.s_phurchase_boocoins));
            // INVISIBLE rather than GONE keeps the bonus line's space in the layout when the
            // purchase fails.
            dialogFirstBugTv.setVisibility(View.INVISIBLE);
        }

    }

    @OnClick({R.id.dialog_commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_commit_tv:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback is optional and is only set through setActionCallBlack.
        if (null != callBlack) {
            callBlack.closeDialog();
        }
    }

    public void setActionCallBlack(ActionCallBlack callBlack) {
        this.callBlack = callBlack;
    }

    @Override
    public void show(FragmentManager manager, String tag){
        // Removing this fragment first lets show be called again on an instance that is already
        // added, which would otherwise throw. Any exception, such as committing after state was
        // saved, is printed and the dialog is not shown.
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
