/*
 * Shows a full-width dialog anchored to the bottom of the screen, asking whether to delete a named
 * friend. newInstance stores the display name and the InviteMessage in the fragment arguments.
 * onCreateView reads the name back into the prompt text. The delete button reads the message back
 * and passes it to the host activity, while cancel only dismisses.
 */
package com.telmetia.boomoji.Friends.newfriend;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.R;

/**
 * Bottom-sheet dialog that asks whether to delete a friend. Confirming hands the message kept in
 * its arguments to NewFriendsActivity.deleteFriend.
 */
public class FriendDeleteDialog extends DialogFragment {
  private Context mContext;
  @BindView(R.id.tv_name)
  TextView   mNameTextView;


  @SuppressWarnings("unused")
  public static FriendDeleteDialog newInstance(String name,  InviteMessage inviteMessage1) {
    // Values go into the arguments bundle rather than fields so that they are restored if the
    // fragment is recreated.
    Bundle args = new Bundle();
    args.putString("name", name);
    args.putSerializable("message", inviteMessage1);

    FriendDeleteDialog friendDeleteDialog = new FriendDeleteDialog();
    friendDeleteDialog.setArguments(args);
    return friendDeleteDialog;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The style must be set before the dialog is created, which is why this runs in onCreate.
    // STYLE_NO_TITLE removes the dialog title area.
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable
          Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_friend_delete_bottom_dialog, container, false);
    Window window = getDialog().getWindow();
    // requestFeature has to run before the dialog's content is set, which DialogFragment does
    // after onCreateView returns.
    window.requestFeature(Window.FEATURE_NO_TITLE);
    View decorView = getDialog().getWindow().getDecorView();
    // A transparent background and zero padding let the layout's own background reach the screen
    // edges.
    decorView.setBackground(new ColorDrawable(Color.TRANSPARENT));
    WindowManager.LayoutParams lps = getDialog().getWindow().getAttributes();
    lps.windowAnimations = R.style.ActionSheetDialogAnimation;
    decorView.setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = window.getAttributes();
    // Bottom gravity with MATCH_PARENT width makes the dialog span the screen width at the bottom;
    // setAttributes applies it.
    lp.gravity = Gravity.BOTTOM;
    lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
    window.setAttributes(lp);
    ButterKnife.bind(this, view);

    String name = getArguments().getString("name");
    LOGUtils.LOGI("name"+"======="+name);

    String shouldDel = getResources().getString(R.string.s_var_sure_to_del);
    // The resource string is a format pattern, and the name fills its placeholder. A missing name
    // argument would print as null.
    mNameTextView.setText(String.format(shouldDel,name));
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();

  }

  @OnClick(R.id.tv_cancel)
  @SuppressWarnings("unused")
  public void onCancel(View view) {
    dismiss();
  }

  @OnClick(R.id.tv_delete)
  @SuppressWarnings("unused")
  public void onReport(View view) {
    // The dialog must be shown from a NewFriendsActivity, otherwise the cast throws
    // ClassCastException. The arguments are still readable after dismiss, so the message passed is
    // the one given to newInstance.
    dismiss();
    ((NewFriendsActivity)getActivity()).deleteFriend((InviteMessage) getArguments().getSerializable("message"));
  }


}
