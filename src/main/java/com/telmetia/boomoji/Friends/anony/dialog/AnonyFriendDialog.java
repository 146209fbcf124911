/*
 * Shows a non-cancelable popup whose title, message and picture are chosen by an integer type,
 * with an OK text and a close image that both dismiss it. newInstance puts type and count into
 * static fields and into the arguments bundle. onCreateView reads them back from the bundle and
 * fills the views that ButterKnife binds. onStart runs after that and sets the window width from
 * the screen width. onClick asks the host AnonymousContactsActivity to reload through getAnonymous
 * for any type but 0, so the dialog has to be shown from that activity.
 */
package com.telmetia.boomoji.Friends.anony.dialog;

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

import com.telmetia.boomoji.Friends.anony.AnonymousContactsActivity;
import com.telmetia.boomoji.R;

public class AnonyFriendDialog extends DialogFragment {


    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.image_guide)
    ImageView imageGuide;
    @BindView(R.id.guide_title)
    TextView guideTitle;
    @BindView(R.id.guide_message)
    TextView guideMessage;
    @BindView(R.id.text_ok)
    TextView textOk;

    /**
     * Both are written by newInstance and read later in onCreateView and onClick. They are static,
     * and onCreateView sets them again from the arguments bundle.
     */
    private static int isPremissionSkip;
    private static int isLeftCount;


    /**
     * Types 0 and 3 show the used-up message, 1 the sent message with count, and 2 the error
     * message. Any other value leaves the layout's own texts. The arguments bundle keeps type and
     * count.
     */
    public static AnonyFriendDialog newInstance(int type, int count) {
        isPremissionSkip = type;
        isLeftCount = count;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("count", count);
        AnonyFriendDialog fragment = new AnonyFriendDialog();
        // setArguments has to be called before the fragment is attached, and this bundle is what
        // onCreateView reads the type and count from.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Width is the display width less 200 pixels, e.g. 1080 gives 880. The height is passed
        // back from the window's current attributes, so only the width changes. This is done in
        // onStart because the dialog window exists by then.
        getDialog().getWindow().setLayout((metrics.widthPixels - 200),
                getDialog().getWindow().getAttributes().height);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_anony_dialog, container, false);
        // The title bar is removed and the decor background made transparent, so only the inflated
        // layout's own drawing shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        // Binding has to come before the branch below, which writes to guideTitle, guideMessage
        // and imageGuide.
        ButterKnife.bind(this, view);
        // The back key and outside taps do not close the dialog; only the two views handled in
        // onClick dismiss it.
        setCancelable(false);
        Bundle args = getArguments();
        if (args != null) {
            // Each read falls back to the current static value when the key is absent, so a
            // missing key keeps what newInstance stored.
            isPremissionSkip = args.getInt("type", isPremissionSkip);
            isLeftCount = args.getInt("count", isLeftCount);
        }
        if (isPremissionSkip == 0) {
            guideTitle.setText(getActivity().getResources().getString(R.string.s_no_more_crushes));
            guideMessage.setText(getActivity().getResources().getString(R.string.s_used_up_crushes));
            imageGuide.setImageResource(R.drawable.anony_send_nomore2x);
        } else if (isPremissionSkip == 1) {
            guideTitle.setText(getActivity().getResources().getString(R.string.s_ano_letter_sent));
            String tipsString = getActivity().getResources().getString(R.string.s_notify_crush);
            // The count is turned into a string and passed as the only format argument, e.g. count
            // 3 is given as "3".
            guideMessage.setText(String.format(tipsString, isLeftCount + ""));
            imageGuide.setImageResource(R.drawable.send_love_success2x);
        } else if (isPremissionSkip == 2) {
            guideTitle.setText(getActivity().getResources().getString(R.string.s_sth_went_wrong));
            guideMessage.setText(getActivity().getResources().getString(R.string.s_crush_not_sent));
            imageGuide.setImageResource(R.drawable.anony_send_error2x);
        } else if (isPremissionSkip == 3) {
            guideTitle.setText(getActivity().getResources().getString(R.string.s_no_more_crushes));
            guideMessage.setText(getActivity().getResources().getString(R.string.s_used_up_crushes));
            imageGuide.setImageResource(R.drawable.anony_send_nomore2x);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @OnClick({R.id.text_ok, R.id.image_close})
    public void onClick(View view) {
        // This cast throws ClassCastException if the dialog is hosted by any other activity.
        AnonymousContactsActivity activity = (AnonymousContactsActivity) getActivity();
        switch (view.getId()) {
            case R.id.text_ok:
                // With type 0 the button only closes the dialog. For every other type,
                // getAnonymous is called on the activity before dismiss. The close image follows
                // the same rule.
                if (isPremissionSkip != 0)
                    activity.getAnonymous();
                AnonyFriendDialog.this.dismiss();
                break;

            case R.id.image_close:
                if (isPremissionSkip != 0)
                    activity.getAnonymous();
                AnonyFriendDialog.this.dismiss();
                break;
        }
    }
}
