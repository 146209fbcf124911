/*
 * Shows short custom toasts. The three public methods differ only in the icon resource they pass
 * to show, which fills one layout with that icon and the message.
 */
package com.telmetia.boomoji.user.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telmetia.boomoji.R;

/**
 * Short toasts with an icon that tells failure, missing network and success apart.
 */
public class ToastUtil {

    public static void showFailToast(Context context, String msg) {
        show(context, msg, R.drawable.common_toast_fail);
    }

    public static void showNoNetworkToast(Context context, String msg) {
        show(context, msg, R.drawable.common_toast_no_network);
    }

    public static void showSuccessToast(Context context, String msg) {
        show(context, msg, R.drawable.common_toast_success);
    }

    private static void show(Context context, String msg, int icon) {
        Context appContext = context.getApplicationContext();
        // The null parent means the layout's root parameters are not applied; the toast only needs
        // the view itself.
        View view = LayoutInflater.from(appContext).inflate(R.layout.common_toast, null);
        ((ImageView) view.findViewById(R.id.common_toast_icon)).setImageResource(icon);
        ((TextView) view.findViewById(R.id.common_toast_text)).setText(msg);
        // A Toast made with its constructor has no view until setView runs, and show needs one.
        Toast toast = new Toast(appContext);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
