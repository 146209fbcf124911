/*
 * Shows a help dialog over BoomojiBumpActivity that the user cannot cancel, and whose cancel and
 * OK buttons both call that activity's getBluttooth and then close the dialog. onCreateView
 * inflates the layout, removes the title and window background, and binds the views through
 * ButterKnife. onStart then sizes the window from the screen width. Taps reach onClick through the
 * listeners that BumpHelpDialog_ViewBinding attaches.
 */
package com.telmetia.boomoji.Friends.bump.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.bump.BoomojiBumpActivity;
import com.telmetia.boomoji.R;

public class BumpHelpDialog extends DialogFragment {

    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.guide_message)
    TextView guideMessage;
    @BindView(R.id.text_ok)
    TextView textOk;


    /**
     * The arguments are an empty Bundle, so this dialog is created with no settings.
     */
    public static BumpHelpDialog newInstance() {
        Bundle args = new Bundle();
        BumpHelpDialog fragment = new BumpHelpDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The width is the screen width in pixels minus 200, so 1080 gives 880, and the height
        // keeps the window's current value. This is done after super.onStart because that call
        // shows the dialog, so its window is ready to be sized.
        getDialog().getWindow().setLayout(metrics.widthPixels - 200, getDialog().getWindow().getAttributes().height);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_help_dialog, container, false);

        // The title feature has to be requested before the fragment's view is placed into the
        // dialog, and that only happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));

        ButterKnife.bind(this, view);
        // Back presses and touches outside no longer close the dialog, so only the two buttons can
        // close it.
        setCancelable(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.text_cancel, R.id.text_ok})
    public void onClick(View view) {
        // This cast throws ClassCastException if the dialog is hosted by any other activity.
        BoomojiBumpActivity activity = (BoomojiBumpActivity) getActivity();
        switch (view.getId()) {
            // Both buttons take the same action.
            case R.id.text_cancel:
                activity.getBluttooth();
                dismiss();
                break;
            case R.id.text_ok:
                activity.getBluttooth();
                dismiss();
                break;
        }

    }

}
