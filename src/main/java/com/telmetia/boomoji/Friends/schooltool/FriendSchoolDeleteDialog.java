/*
 * Shows a bottom-sheet confirmation that asks whether to delete a named school friend. newInstance
 * packs the name, booid and list position into the fragment arguments. onCreateView pins the
 * window full-width to the bottom with a transparent, unpadded background, then fills the prompt
 * from the name. Cancel only dismisses the dialog. Delete dismisses it and hands booid and
 * position to the host's deleteSchoolFriend, so the dialog must be shown from a SuggestionActivity
 * or the cast fails.
 */
package com.telmetia.boomoji.Friends.schooltool;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.R;

public class FriendSchoolDeleteDialog extends DialogFragment {
    @BindView(R.id.tv_name)
    TextView mNameTextView;
    private Context mContext;

    /**
     * Values go into the arguments bundle rather than fields, so they are still there when the
     * fragment is recreated.
     */
    public static FriendSchoolDeleteDialog newInstance(String name, String booid, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("booid", booid);
        bundle.putInt("position", position);
        FriendSchoolDeleteDialog dialog = new FriendSchoolDeleteDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if it is called before the dialog is created, which is why it
        // is done in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friend_delete_bottom_dialog, container, false);
        Window window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);//隐藏原始标题栏
        View decorView = getDialog().getWindow().getDecorView();
        // A transparent background lets the layout's own shape show, and the zero padding below
        // lets the sheet reach the screen edges.
        decorView.setBackground(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.ActionSheetDialogAnimation;//设置窗口弹出动画
        decorView.setPadding(0, 0, 0, 0);//消除内边距
        //设置宽度
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;//下方
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置dialog宽度为全屏
        // The changed gravity and width take effect only once they are written back to the window.
        window.setAttributes(lp);
        ButterKnife.bind(this, view);
        String name = getArguments().getString("name");
        LOGUtils.LOGI("name=======" + name);
        String tex = getResources().getString(R.string.s_var_sure_to_del);
        // The resource string supplies the format, and the friend's name fills its placeholder.
        mNameTextView.setText(String.format(tex, name));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.tv_cancel)
    public void onCancel(View view) {
        dismiss();
    }

    @OnClick(R.id.tv_delete)
    public void onReport(View view) {
        dismiss();
        String booid = getArguments().getString("booid");
        // The position defaults to 0 if the argument is missing, and the host receives that value
        // as is.
        int position = getArguments().getInt("position");
        ((SuggestionActivity) getActivity()).deleteSchoolFriend(booid,position);
    }
}
