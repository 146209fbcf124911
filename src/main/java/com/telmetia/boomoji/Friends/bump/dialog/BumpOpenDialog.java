/*
 * Shows a dialog the user cannot cancel, with a Bluetooth row and a location row that each ask
 * BoomojiBumpActivity for that permission, plus a close image that ends the activity. newInstance
 * records which row is already done, in both a static field and the arguments. onCreateView reads
 * that value back and marks the matching row with its check image and black text, and disables it.
 * Tapping a row calls the matching activity method, marks the row and closes the dialog. show is
 * replaced so the dialog can still be committed after the host has saved its state.
 */
package com.telmetia.boomoji.Friends.bump.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.bump.BoomojiBumpActivity;
import com.telmetia.boomoji.R;

public class BumpOpenDialog extends DialogFragment {


    @BindView(R.id.image_guide_friend)
    ImageView image_guide_friend;
    @BindView(R.id.guide_message)
    TextView guideMessage;
    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.image_guide)
    LinearLayout imageGuide;
    @BindView(R.id.text_blue)
    TextView textBlue;
    @BindView(R.id.text_location)
    TextView textLocation;
    @BindView(R.id.image_blue)
    ImageView imageBlue;
    @BindView(R.id.rel_message)
    RelativeLayout relMessage;
    @BindView(R.id.image_location)
    ImageView imageLocation;
    @BindView(R.id.rel_message_location)
    RelativeLayout relMessageLocation;
    /**
     * Written by newInstance and kept in the arguments too, so onCreateView sets it again from
     * them when the dialog is restored. 0 marks nothing, 1 marks the Bluetooth row, 2
     * marks the location row, and any other value acts as 0.
     */
    private static int isPremissionSkip = 0;

    /**
     * The static field is written first, so every instance shares it, and the last call wins for
     * any instance whose arguments lack "type". For example, newInstance(2) stores 2 in both
     * places.
     */
    public static BumpOpenDialog newInstance(int skip) {
        isPremissionSkip = skip;
        Bundle args = new Bundle();
        args.putInt("type", skip);
        BumpOpenDialog fragment = new BumpOpenDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.rel_message, R.id.image_close, R.id.rel_message_location})
    public void onClick(View view) {
        // This cast throws ClassCastException if the dialog is hosted by any other activity.
        BoomojiBumpActivity activity = (BoomojiBumpActivity) getActivity();
        switch (view.getId()) {
            case R.id.rel_message:
                activity.getBluetooth();
                // The row is marked just before dismiss removes the dialog.
                imageBlue.setVisibility(View.VISIBLE);
                textBlue.setTextColor(getResources().getColor(R.color.black));
                dismiss();
                break;
            case R.id.rel_message_location:
                activity.getLocation();
                imageLocation.setVisibility(View.VISIBLE);
                textLocation.setTextColor(getResources().getColor(R.color.black));
                dismiss();
                break;
            case R.id.image_close:
                // The close image ends the whole activity as well as the dialog.
                dismiss();
                activity.finish();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The width is the screen width in pixels minus 200, so 1440 gives 1240, and the height
        // keeps the current value. This runs after super.onStart has shown the dialog.
        getDialog().getWindow().setLayout(metrics.widthPixels - 200, getDialog().getWindow().getAttributes().height);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bump_dialog, container, false);
        // The title feature has to be requested before the fragment's view is placed into the
        // dialog, which happens after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this, view);
        setCancelable(false);
        // Both check images start hidden, and the code below shows at most the one named by the
        // stored value.
        imageBlue.setVisibility(View.GONE);
        imageLocation.setVisibility(View.GONE);
        if (getArguments() != null) {
            // The arguments take priority, so a dialog rebuilt after a restore gets its own value
            // back. The static field is used only when the "type" key is absent.
            isPremissionSkip = getArguments().getInt("type", isPremissionSkip);
        }

        // For example, with 1 the Bluetooth check appears, its text turns black and relMessage is
        // disabled, so it no longer reaches onClick, while the location row stays clickable.
        if (isPremissionSkip != 0) {
            if (isPremissionSkip == 2) {
                imageLocation.setVisibility(View.VISIBLE);
                textLocation.setTextColor(getResources().getColor(R.color.black));
                relMessageLocation.setEnabled(false);
            } else if (isPremissionSkip == 1) {
                imageBlue.setVisibility(View.VISIBLE);
                textBlue.setTextColor(getResources().getColor(R.color.black));
                relMessage.setEnabled(false);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be added after the host has saved its state
        // without an IllegalStateException. The cost is that the add can be lost if that saved
        // state is later restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

}
