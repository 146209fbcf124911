/*
 * Shows a full-screen dialog after a failed purchase, offering two buttons. The back button clears
 * unityclass's curretnjson and closes the host activity. The try-again button asks the parent
 * ShoppingCartFragment to run getBooconis, then dismisses. onCreateView inflates the layout and
 * wires both buttons through this fragment's onClick, onStart stretches and dims the window, and
 * onDismiss clears curretnjson again, whichever way the dialog is closed.
 */
package com.telmetia.boomoji.character.shoppingcart.widget;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.character.shoppingcart.ShoppingCartFragment;
import com.telmetia.boomoji.home.homeunity.HomeDesignActivity;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.utils.generalutils.DevUtil;

public class PurchaseFailedDialogFragment extends DialogFragment implements View.OnClickListener {

    private AppCompatButton mBackHomeAcb;
    private AppCompatButton mTryAgainAcb;
    private View mView;

    public PurchaseFailedDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty Bundle so getArguments() is non-null for code that reads it later.
     */
    public static PurchaseFailedDialogFragment newInstance() {
        Bundle args = new Bundle();
        PurchaseFailedDialogFragment fragment = new PurchaseFailedDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, so the window setup is
        // skipped then.
        if (getDialog() != null) {
            Window        window = getDialog().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            View              decor  = getDialog().getWindow().getDecorView();
            // Clearing the decor background and padding lets the layout reach the window edges,
            // with dimAmount 0.7 darkening what lies behind it.
            decor.setBackground(new ColorDrawable(Color.TRANSPARENT)); //去掉窗口的背景
            decor.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.7f;//设置背景
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;

            window.setAttributes(params);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.purchase_failed_dialog, container, false);
        initView();
        return mView;
    }

    private void initView() {
        this.mBackHomeAcb = (AppCompatButton) mView.findViewById(R.id.btn_back_home);
        this.mTryAgainAcb = (AppCompatButton) mView.findViewById(R.id.btn_try_again);


        mBackHomeAcb.setOnClickListener(this);
        mTryAgainAcb.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener and are told apart by reference. Each branch acts only
        // when DevUtil.isFastClick() returns true.
        if (v == mBackHomeAcb) {
            if (DevUtil.isFastClick()) {
                dismiss();
                unityclass.getMunityclass().curretnjson="";
                // A HomeDesignActivity host is closed through its own closeCurrentActivity. Any
                // other host is finished directly.
                if(getActivity() instanceof HomeDesignActivity){
                    ((HomeDesignActivity)getActivity()).closeCurrentActivity();
                }else{
                    getActivity().finish();
                }
            }
        }

        if (v == mTryAgainAcb) {
            if (DevUtil.isFastClick()) {
                // The cast requires the dialog to be shown from a ShoppingCartFragment's child
                // fragment manager; another parent type throws ClassCastException. With no parent
                // fragment the click does nothing and the dialog stays open.
                ShoppingCartFragment fragment = (ShoppingCartFragment) getParentFragment();
                if (fragment != null) {
                    fragment.getBooconis();
                    dismiss();
                }
            }
        }
    }

    /**
     * dialog fragment 消失回调
     * @param dialog
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including back press, so curretnjson is cleared even when
        // neither button was used.
        unityclass.getMunityclass().curretnjson="";
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
