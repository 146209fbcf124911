/*
 * Shows a centred dialog with a save text and a close icon, and reports which one was tapped to a
 * listener set through addListener. onCreate applies the dialog style. onCreateView adjusts the
 * dialog window, inflates the layout and binds the two views. onClick dismisses the dialog before
 * calling back.
 */
package com.telmetia.boomoji.discover.photobooth.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.R;

//保存图片
public class PhotoSaveDialogFragment extends DialogFragment {
  private String TAG = PhotoSaveDialogFragment.class
      .getSimpleName(); // Tag
  @BindView(R.id.dialog_media_single_actv)
  AppCompatTextView dialogMediaSingleActv;
  @BindView(R.id.close_iv)
  ImageView closeIv;

  //Call back activity operation
  private OnDialogListener mListener;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //Popup box style
    setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    //Setting up a popbox without a header
    getDialog().getWindow()
        .requestFeature(Window.FEATURE_NO_TITLE);
    //hide the title bar and frame
    getDialog().getWindow()
        .getDecorView()
        .setBackground(new ColorDrawable(Color.TRANSPARENT));
    //The popup box does not have any filling
    getDialog().getWindow()
        .getDecorView()
        .setPadding(0, 0, 0, 0);

    //Popup box location
    WindowManager.LayoutParams layoutParams = getDialog().getWindow()
        .getAttributes();
    // The dialog spans the full screen width, is only as tall as its content, and is centred
    // vertically.
    layoutParams.gravity = Gravity.CENTER;
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

    getDialog().getWindow()
        .setAttributes(layoutParams);
    // Neither an outside touch nor the back key closes the dialog, so the user closes it through
    // the two buttons handled in onClick.
    getDialog().setCanceledOnTouchOutside(false);
    getDialog().setCancelable(false);
    View inflate = inflater.inflate(R.layout.fragment_dialog_media_single, container, false);
    // Binding must come after inflation; it fills dialogMediaSingleActv and closeIv and attaches
    // their click handler.
    ButterKnife.bind(this, inflate);
    return inflate;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    getArguments();
  }

  //Call Activity callback function
  public void addListener(OnDialogListener dialogChooseListener) {
    // Replaces any earlier listener. If none is set, taps still dismiss the dialog but nothing is
    // reported.
    this.mListener = dialogChooseListener;
  }

  //Call back activity operation
  public interface OnDialogListener {
    void clickSave();

    void dismiss();
  }

  @OnClick({ R.id.dialog_media_single_actv, R.id.close_iv })
  public void onClick(View view) {
    // Both branches dismiss the dialog first and only then tell the listener, when present, which
    // button closed it: close_iv maps to dismiss and the text maps to clickSave.
    switch (view.getId()) {
      case R.id.close_iv:
        dismiss();
        if (mListener != null) {
          mListener.dismiss();
        }
        break;
      case R.id.dialog_media_single_actv:
        dismiss();
        if (mListener != null) {
          mListener.clickSave();
        }
        break;
    }
  }
}
