package com.telmetia.boomoji.subscription.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.subscription.SubscriptionActivity;

/**
 * Offered after an item was unlocked by watching an ad: a subscription unlocks every item at once.
 * Subscribe opens the paywall (from "Ad"), close just closes.
 */
public class UnLockAllDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unlock_all, container, false);
        view.findViewById(R.id.unlock_all_subscribe_tv).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SubscriptionActivity.class);
            intent.putExtra("subscribe_from", 12);
            startActivity(intent);
            dismiss();
        });
        view.findViewById(R.id.unlock_all_close_iv).setOnClickListener(v -> dismiss());
        return view;
    }
}
