/*
 * Shows a dialog with share guidance for a mode passed as an integer, then on OK calls the
 * matching method on the hosting ShareStickerActivity. newInstance puts the mode in the arguments,
 * and onCreateView reads it, inflates and binds the layout, and sets the texts. The OK click,
 * wired by the generated binding, tests the same field to choose the activity call. Modes 1 and 2
 * show identical texts but lead to different methods. Mode 3, like any unmatched value, keeps the
 * layout's own texts, and its OK only dismisses.
 */
package com.telmetia.boomoji.discover.sticker.share.dialog;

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

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.sticker.share.ShareStickerActivity;

public class ShareTikTokDialog extends DialogFragment {


    @BindView(R.id.guide_message)
    TextView guideMessage;
    @BindView(R.id.text_first_add)
    TextView textFirstAdd;
    @BindView(R.id.text_ok)
    TextView textOk;
    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.text_cancel)
    TextView text_cancel;

    /**
     * The mode is stored in the arguments Bundle and read back into this field when the view
     * is created, so each instance keeps its own value.
     */
    private int isPremissionSkip;

    /**
     * For example, newInstance(4) gives the moment-sharing texts and calls goToChinaWechat on OK.
     */
    public static ShareTikTokDialog newInstance(int skip) {
        Bundle args = new Bundle();
        args.putInt("isPremissionSkip", skip);
        ShareTikTokDialog fragment = new ShareTikTokDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The width is the screen width less 200 pixels, not dp, so a 1080-pixel screen gives an
        // 880-pixel dialog. The height is taken unchanged from the window's current attributes.
        getDialog().getWindow().setLayout((displayMetrics.widthPixels - 200), getDialog().getWindow().getAttributes().height);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog must be created through newInstance, because without arguments getArguments()
        // returns null.
        isPremissionSkip = getArguments().getInt("isPremissionSkip");
        View view = inflater.inflate(R.layout.fragment_share_tiktok, container, false);
        // The title feature has to be removed before the dialog window receives content, so it is
        // done here during view creation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        // Binding has to come before the setText calls below, since the fields are null until
        // then.
        ButterKnife.bind(this, view);
        // Back presses and outside touches no longer close the dialog; the cancel and OK handlers
        // call dismiss.
        setCancelable(false);

        // For example, mode 2 sets the same three strings as mode 1, and only onClick treats them
        // differently.
        if (isPremissionSkip == 1) {
            guideMessage.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_share_tiktok));
            textFirstAdd.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_open_tiktok_upload));
            textOk.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_open_tiktok));
        } else if (isPremissionSkip == 2) {
            guideMessage.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_share_tiktok));
            textFirstAdd.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_open_tiktok_upload));
            textOk.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_open_tiktok));
        } else if (isPremissionSkip == 3) {


        } else if (isPremissionSkip == 4) {
            // Mode 4 swaps in moment-sharing texts and a WeChat button label.
            guideMessage.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_share_moment_title));
            textFirstAdd.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_share_moment_content));
            textOk.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_open_wx));
        }

        // Cancel is wired here rather than in the binding, and it only dismisses without calling
        // the activity.
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @OnClick(R.id.text_ok)
    public void onClick() {
        // The cast throws ClassCastException if the dialog is shown from any other activity.
        ShareStickerActivity activity = (ShareStickerActivity) getActivity();

        // Mode 1 goes to goToChinaTikTok, 2 to goToGoogleTikTok and 4 to goToChinaWechat.
        if (isPremissionSkip == 1) {
            activity.goToChinaTikTok();
        } else if (isPremissionSkip == 2) {
            activity.goToGoogleTikTok();
        } else if (isPremissionSkip == 4) {
            activity.goToChinaWechat();
        }

        // Dismissal happens after any activity call, including when no mode matched.
        dismiss();
    }
}
