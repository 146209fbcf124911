/*
 * Builds a dialog about one treasure box from values stored by newInstance. onCreateView reads
 * them back, picks the title and text by the type string and fills them in. Its single button
 * closes the dialog.
 */
package com.telmetia.boomoji.coins.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.coins.util.DateUtil;

/**
 * Dialog about one treasure box. Its type says what it shows: "1" box one still counting down,
 * "2" the box just opened, "3" the progress towards opening it, "4" a box opened before.
 */
public class TreasureBoxFragment extends DialogFragment {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreateView, which reads them.
     */
    private static final String IMAGE = "image";
    private static final String LEFT_SEC = "left_sec";
    private static final String TYPE = "type";
    private static final String COINS = "coins";
    private static final String FRIEND_PRESENT = "friend_present";
    private static final String FRIEND_TOTAL = "friend_total";
    private static final String DAYS_PRESENT = "days_present";
    private static final String DAYS_TOTAL = "days_total";
    private static final String IS_BOO_ACTIVE = "is_boo_active";

    /**
     * Every value goes into the arguments bundle, which Android keeps when it recreates the
     * fragment, so the dialog can be rebuilt without the caller.
     */
    public static TreasureBoxFragment newInstance(int image, long leftSec, String type, String coins, String friendPresent,
                                                  String friendTotal, String daysPresent, String daysTotal, boolean isBooActive) {
        Bundle bundle = new Bundle();
        bundle.putInt(IMAGE, image);
        bundle.putLong(LEFT_SEC, leftSec);
        bundle.putString(TYPE, type);
        bundle.putString(COINS, coins);
        bundle.putString(FRIEND_PRESENT, friendPresent);
        bundle.putString(FRIEND_TOTAL, friendTotal);
        bundle.putString(DAYS_PRESENT, daysPresent);
        bundle.putString(DAYS_TOTAL, daysTotal);
        bundle.putBoolean(IS_BOO_ACTIVE, isBooActive);
        TreasureBoxFragment fragment = new TreasureBoxFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_treasure_box, container, false);
        Bundle bundle = getArguments();
        ((ImageView) view.findViewById(R.id.treasure_dialog_iv)).setImageResource(bundle.getInt(IMAGE));
        TextView titleTv = view.findViewById(R.id.treasure_dialog_title_tv);
        TextView contentTv = view.findViewById(R.id.treasure_dialog_content_tv);
        String coins = bundle.getString(COINS);
        // Only the type decides which values are shown; the others stay unused. For example,
        // leftSec matters only for type "1" and the friend and day counts only for "3".
        switch (bundle.getString(TYPE)) {
            case "1":
                // The remaining seconds are turned into text by DateUtil.getTime and put into
                // s_var_box_opens_in.
                titleTv.setText(String.format(getString(R.string.s_var_box_opens_in), DateUtil.getTime(bundle.getLong(LEFT_SEC))));
                contentTv.setText(String.format(getString(R.string.s_var_box_holds), coins));
                break;
            case "2":
                titleTv.setText(R.string.s_box_opened);
                // Types "2" and "4" show the same coin text and differ only in their title.
                contentTv.setText(String.format(getString(R.string.s_var_got_bcoins), coins));
                break;
            case "3":
                titleTv.setText(R.string.s_box_progress);
                // The format gets five values in this order: friends present, friends total, days
                // present, days total, and then the done or to-do text chosen by isBooActive.
                contentTv.setText(String.format(getString(R.string.s_var_box_progress), bundle.getString(FRIEND_PRESENT),
                        bundle.getString(FRIEND_TOTAL), bundle.getString(DAYS_PRESENT), bundle.getString(DAYS_TOTAL),
                        getString(bundle.getBoolean(IS_BOO_ACTIVE) ? R.string.s_box_boo_done : R.string.s_box_boo_todo)));
                break;
            // Any type other than "1", "2" or "3" is treated as a box opened before.
            default:
                titleTv.setText(R.string.s_box_got_before);
                contentTv.setText(String.format(getString(R.string.s_var_got_bcoins), coins));
                break;
        }
        // Closing is left to this button; the dialog only closes when it is tapped.
        view.findViewById(R.id.treasure_dialog_commit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
