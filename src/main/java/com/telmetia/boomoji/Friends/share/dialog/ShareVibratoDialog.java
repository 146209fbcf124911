/*
 * Builds a title-less dialog on a transparent window that shows the TikTok-saved message with OK
 * and Cancel. newInstance stores the type in the arguments, so it survives the fragment being
 * recreated, and onCreateView reads it back. OK calls goToGoogleTikTok on the hosting
 * BoomojiShareVideoActivity only when the type is TYPE_GOOGLE_TIKTOK, and both buttons then
 * dismiss.
 */
package com.telmetia.boomoji.Friends.share.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.share.BoomojiShareVideoActivity;
import com.telmetia.boomoji.R;

/**
 * Shown once the video has been saved for TikTok (type 5): it tells the user to pick the saved
 * video in TikTok, and OK opens TikTok through the share screen.
 */
public class ShareVibratoDialog extends DialogFragment {

    private static final String TYPE = "type";
    public static final int TYPE_GOOGLE_TIKTOK = 5;

    public static ShareVibratoDialog newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        ShareVibratoDialog fragment = new ShareVibratoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, which is why
        // it comes first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_share_vibrato, container, false);
        // Read once and captured by the OK listener; a missing key reads as 0, for which OK only
        // dismisses.
        final int type = getArguments().getInt(TYPE);
        ((TextView) view.findViewById(R.id.guide_message)).setText(R.string.s_share_tiktok_saved);
        view.findViewById(R.id.text_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With type 5 the cast needs the dialog to be shown from a
                // BoomojiShareVideoActivity; any other host would throw ClassCastException on OK.
                if (type == TYPE_GOOGLE_TIKTOK) {
                    ((BoomojiShareVideoActivity) getActivity()).goToGoogleTikTok();
                }
                dismiss();
            }
        });
        view.findViewById(R.id.text_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
