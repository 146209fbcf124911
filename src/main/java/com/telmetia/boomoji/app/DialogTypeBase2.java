package com.telmetia.boomoji.app;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.View.DialogView.DialogType1_wop;

/**
 * The message dialog of the newer screens: DialogType1_wop (icon, title, text, custom view, two
 * buttons, close button) with a third button under the second one. A button without text is not
 * shown; a shown one dismisses the dialog, then its listener method is called.
 */
public class DialogTypeBase2 extends DialogType1_wop {

    public DialogTypeBase2(Context context, boolean isCancel,
                           int iconResId, String title, String contact,
                           View customlayout, String button1, DialogType dialogType1,
                           String button2, DialogType dialogType2,
                           String button3, DialogType dialogType3,
                           boolean isShowClose, final OnDialogBackListener listener) {
        super(context, isCancel, iconResId, title, contact, customlayout, button1, dialogType1,
                button2, dialogType2, isShowClose, listener);
        if (button3 == null || button3.equals("")) {
            return;
        }
        Button button2View = (Button) findViewById(R.id.dialog_button2);
        ViewGroup buttons = (ViewGroup) button2View.getParent();
        Button button3View = new Button(context);
        button3View.setText(button3);
        // Same colours as the first two buttons of that type.
        if (dialogType3 == DialogType.RED) {
            button3View.setBackgroundResource(R.drawable.user_login_bg_enable);
            button3View.setTextColor(Color.parseColor("#ffffff"));
        } else if (dialogType3 == DialogType.WRITE) {
            button3View.setBackgroundResource(R.drawable.btn_bg);
            button3View.setTextColor(Color.parseColor("#f02949"));
        }
        buttons.addView(button3View, buttons.indexOfChild(button2View) + 1, button2View.getLayoutParams());
        final Handler handler = new Handler();
        button3View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onButton3Back();
                    }
                });
            }
        });
    }

    /**
     * Called after the dialog has been dismissed.
     */
    public interface OnDialogBackListener extends DialogType1_wop.OnDialogBackListener {
        public void onButton3Back();
    }
}
