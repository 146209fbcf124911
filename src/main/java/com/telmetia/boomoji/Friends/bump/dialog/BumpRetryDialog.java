/*
 * Shows a retry dialog the user cannot cancel, with a looping animation and two buttons. OK,
 * relabelled with the common retry string, calls BoomojiBumpActivity's getUserInfo, and cancel
 * ends that activity. onCreateView inflates and binds the layout, then loads the animation from a
 * raw resource into the bound AnimationImageView. onStart sizes the window from the screen width.
 * Taps arrive through the listeners attached by BumpRetryDialog_ViewBinding.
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
import com.humrousz.sequence.AnimationImageView;
import com.humrousz.sequence.AnimationSequenceDrawable;
import com.humrousz.sequence.BaseSequenceFactory;
import com.humrousz.sequence.FrescoSequence;

import java.io.IOException;
import java.io.InputStream;

public class BumpRetryDialog extends DialogFragment {

    @BindView(R.id.image_guide_friend)
    AnimationImageView image_guide_friend;
    @BindView(R.id.guide_message)
    TextView guideMessage;
    @BindView(R.id.text_ok)
    TextView textOk;
    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.text_cancel)
    TextView textCancel;

    public static BumpRetryDialog newInstance() {
        Bundle args = new Bundle();
        BumpRetryDialog fragment = new BumpRetryDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The width is the screen width in pixels minus 200, so 720 gives 520, and the height is
        // unchanged. This runs after super.onStart has shown the dialog.
        getDialog().getWindow().setLayout(metrics.widthPixels - 200, getDialog().getWindow().getAttributes().height);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_retry_dialog, container, false);
        // The title feature has to be requested before the fragment's view is placed into the
        // dialog, which happens after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this, view);
        setCancelable(false);
        // This must come after ButterKnife.bind, because image_guide_friend stays null until then.
        loadInviteFriend(image_guide_friend);
        // This overrides whatever text the layout gives the OK button.
        textOk.setText(getResources().getString(R.string.s_common_retry));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds an animation drawable from the raw resource and sets it on the given view. If
     * building the sequence throws, the exception propagates out of onCreateView, and the finally
     * block still closes the stream.
     */
    private void loadInviteFriend(AnimationImageView view) {
        InputStream invite = getResources().openRawResource(R.raw.invite_close_friends);
        BaseSequenceFactory inviteFactory = FrescoSequence.getSequenceFactory(1);
        final AnimationSequenceDrawable inviteDrawable;
        try {
            inviteDrawable = new AnimationSequenceDrawable(inviteFactory.createSequence(invite));
        } finally {
            try {
                invite.close();
            } catch (IOException ignored) {
            }
        }
        inviteDrawable.setLoopCount(10000);

        inviteDrawable.setLoopBehavior(1);
        inviteDrawable.setOnFinishedListener(new AnimationSequenceDrawable.OnFinishedListener() {
            @Override
            public void onFinished(AnimationSequenceDrawable drawable) {
            }
        });
        // The drawable is configured fully before it is attached, so the view receives it with its
        // loop settings already in place.
        view.setImageDrawable(inviteDrawable);
    }


    @OnClick({R.id.text_cancel, R.id.text_ok})
    public void onClick(View view) {
        // This cast throws ClassCastException if the dialog is hosted by any other activity.
        BoomojiBumpActivity activity = (BoomojiBumpActivity) getActivity();
        switch (view.getId()) {
            case R.id.text_cancel:
                // Cancel ends the host activity; OK keeps it open and calls getUserInfo again.
                activity.finish();
                dismiss();
                break;
            case R.id.text_ok:
                activity.getUserInfo();
                dismiss();
                break;
        }
    }


}
