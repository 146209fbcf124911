/*
 * Builds a modal dialog from its constructor arguments: an optional icon, title, body text, a
 * caller-supplied view, up to two styled action buttons and an optional close button. Each section
 * whose input is missing is hidden. Whether the close button is wanted decides which of two
 * layouts is inflated. Each visible button dismisses the dialog first and then posts a message
 * code to the internal handler. The handler maps that code to the matching listener method. Two
 * flags, armed in the constructor, let each action button reach the listener at most once per
 * dialog instance.
 */
package com.telmetia.boomoji.View.DialogView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class DialogType1_wop extends Dialog {
    private Context mContext;
    private RelativeLayout dialog_iconlay = null;//图标布局
    private View dialog_icon_juli = null;//图标布局与 标题之间的距离
    private TextView dialog_title = null;//标题
    private View dialog_title_line = null;//标题下面的线
    private TextView dialog_contact = null;//内容
    private LinearLayout dialog_custom_layout = null;//自定义的Dialog内容开放开发者写控件
    private Button dialog_button1 = null;//动作按钮1
    private Button dialog_button2 = null;//动作按钮2
    private Button dialog_close = null;//关闭按钮
    /**
     * Armed in the constructor and cleared by the handler before it calls onButton1Back, so a
     * second queued message with code 0, for example from a quick double tap, is ignored.
     */
    private boolean isButtonBack1 = false;//是按钮动作1
    private boolean isButtonBack2 = false;//是按钮动作2
    private OnDialogBackListener listener;
    private Uri uri = null;

    /**
     * Picks the look of an action button. RED uses the user_login_bg_enable background and WRITE
     * uses btn_bg, each with its own text colour. Any other value, including null, keeps the
     * layout's default style and adds no press-colour touch listener.
     */
    public enum DialogType {
        RED, WRITE
    }

    /**
     * The handler is created without a looper argument, so it is bound to the looper of the thread
     * that builds the dialog. Message codes are 0 for button 1, 1 for button 2 and 2 for close.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {


            switch (msg.what) {
                case 0://返回1
                    if (isButtonBack1) {
                        isButtonBack1 = false;
                        listener.onButton1Back();
                    }
                    break;
                case 1://返回2
                    if (isButtonBack2) {
                        isButtonBack2 = false;
                        listener.onButton2Back();
                    }
                    break;
                // Close has no one-shot flag, so every close message reaches the listener.
                case 2://关闭
                    listener.onClose();
                    break;
                default:
                    break;
            }
        }

    };

    public DialogType1_wop(final Context context, boolean isCancel,
                           int iconResId, String title, String contact,
                           View customlayout, String button1, DialogType dialogType1,
                           String button2, DialogType dialogType2,
                           boolean isShowClose, OnDialogBackListener listener) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.listener = listener;
        View view = null;
        // Both layouts must contain every id looked up below, including dialog_close, because the
        // views are used without null checks and dialog_close gets a listener in either branch.
        if (isShowClose) {
            view = LayoutInflater.from(context).inflate(R.layout.w_dialog_type1, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.w_dialog_type2, null);
        }

        String packageName = mContext.getPackageName();
        // Arms the one-shot guards that the handler checks for message codes 0 and 1.
        isButtonBack1 = true;
        isButtonBack2 = true;


        dialog_iconlay = (RelativeLayout) view.findViewById(R.id.dialog_iconlay);
        dialog_icon_juli = view.findViewById(R.id.dialog_icon_juli);

        dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        dialog_title_line = view.findViewById(R.id.dialog_title_line);
        dialog_contact = (TextView) view.findViewById(R.id.dialog_contact);
        dialog_custom_layout = (LinearLayout) view.findViewById(R.id.dialog_custom_layout);
        dialog_button1 = (Button) view.findViewById(R.id.dialog_button1);
        dialog_button2 = (Button) view.findViewById(R.id.dialog_button2);
        dialog_close = (Button) view.findViewById(R.id.dialog_close);


        this.setContentView(view);

        setCancelable(isCancel);


        // An icon id of -1 means no icon: the icon area and its spacer are both hidden.
        if (iconResId == -1) {
            dialog_iconlay.setVisibility(View.GONE);
            dialog_icon_juli.setVisibility(View.GONE);
        } else {
            dialog_iconlay.setVisibility(View.VISIBLE);
            dialog_icon_juli.setVisibility(View.VISIBLE);
            // Sizes the icon as a 98 dp square converted to pixels and truncated by the cast. For
            // example, density 2.0 gives 196 px and density 1.5 gives 147 px.
            float density = context.getResources().getDisplayMetrics().density;
            SimpleDraweeView mSimpleDraweeView = new SimpleDraweeView(mContext);
            RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams((int) (98 * density), (int) (98 * density));
            dialog_iconlay.addView(mSimpleDraweeView);
            mSimpleDraweeView.setLayoutParams(lay);

            uri = Uri.parse("res://" + packageName + "/" + iconResId);
            mSimpleDraweeView.setImageURI(uri);
        }

        // A null or empty title hides both the title and the line under it, so no line is left
        // above the content.
        if (title == null || title.equals("")) {
            dialog_title.setVisibility(View.GONE);
            dialog_title_line.setVisibility(View.GONE);
        } else {
            dialog_title.setVisibility(View.VISIBLE);
            dialog_title_line.setVisibility(View.VISIBLE);
            dialog_title.setText(title);
        }

        // Only the empty case changes visibility; otherwise the text is set and the layout's own
        // visibility is kept.
        if (contact == null || contact.equals("")) {
            dialog_contact.setVisibility(View.GONE);
        } else {
            dialog_contact.setText(contact);
        }

        // A null view hides the custom container; a non-null view is appended to it as a child.
        if (customlayout == null || customlayout.equals("")) {
            dialog_custom_layout.setVisibility(View.GONE);
        } else {
            dialog_custom_layout.addView(customlayout);
        }
        //设置按钮触发
        if (button1 == null || button1.equals("")) {
            dialog_button1.setVisibility(View.GONE);
            // With no label, the hidden button still gets listeners that do nothing. The touch
            // listener returns false, so it never consumes the event.
            dialog_button1.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    return false;
                }
            });
            dialog_button1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }


            });
        } else {
            dialog_button1.setVisibility(View.VISIBLE);
            dialog_button1.setText(button1);

            // The touch listener swaps to a pressed text colour on ACTION_DOWN and restores the
            // style's colour on ACTION_UP. It returns false so the button's normal press and click
            // handling still runs.
            if (dialogType1 == DialogType.RED) {
                dialog_button1.setBackgroundResource(R.drawable.user_login_bg_enable);
                dialog_button1.setTextColor(Color.parseColor("#ffffff"));
                dialog_button1.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            dialog_button1.setTextColor(Color.parseColor("#333333"));

                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            dialog_button1.setTextColor(Color.parseColor("#ffffff"));

                        }
                        return false;
                    }
                });
            } else if (dialogType1 == DialogType.WRITE) {
                dialog_button1.setBackgroundResource(R.drawable.btn_bg);
                dialog_button1.setTextColor(Color.parseColor("#f02949"));
                dialog_button1.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            dialog_button1.setTextColor(Color.parseColor("#333333"));

                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            dialog_button1.setTextColor(Color.parseColor("#f02949"));

                        }
                        return false;
                    }
                });
            }

            // Dismisses first, then queues code 0, so onButton1Back runs on a later pass of the
            // handler's looper, after onClick has returned.
            dialog_button1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                    handler.sendEmptyMessage(0);
                }


            });
        }
        //按钮2触发
        if (button2 == null || button2.equals("")) {
            // Button 2 mirrors button 1 but sends message code 1, guarded by isButtonBack2.
            dialog_button2.setVisibility(View.GONE);
            dialog_button2.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    return false;
                }
            });
            dialog_button2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }


            });
        } else {
            dialog_button2.setVisibility(View.VISIBLE);
            dialog_button2.setText(button2);

            if (dialogType2 == DialogType.RED) {
                dialog_button2.setBackgroundResource(R.drawable.user_login_bg_enable);
                dialog_button2.setTextColor(Color.parseColor("#ffffff"));
                dialog_button2.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            dialog_button2.setTextColor(Color.parseColor("#333333"));

                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            dialog_button2.setTextColor(Color.parseColor("#ffffff"));

                        }
                        return false;
                    }
                });
            } else if (dialogType2 == DialogType.WRITE) {
                dialog_button2.setBackgroundResource(R.drawable.btn_bg);
                dialog_button2.setTextColor(Color.parseColor("#f02949"));
                dialog_button2.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            dialog_button2.setTextColor(Color.parseColor("#333333"));

                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            dialog_button2.setTextColor(Color.parseColor("#f02949"));

                        }
                        return false;
                    }
                });
            }

            // Queues code 1 after dismissing, so onButton2Back runs through the handler and at
            // most once.
            dialog_button2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                    handler.sendEmptyMessage(1);
                }


            });
        }

        //关闭按钮触发动作
        if (isShowClose) {
            // Dismisses, then queues code 2, which calls onClose each time it is handled.
            dialog_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    handler.sendEmptyMessage(2);
                }
            });
        } else {
            // When close is not wanted, its button gets a listener that does nothing.
            dialog_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }


    }

    /**
     * Any exception from showing the window is printed and swallowed, so callers never see a
     * failure from show().
     */
    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception from super.dismiss() is printed and swallowed. This also covers the dismiss()
     * calls made by the button handlers.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks are delivered through the handler, on the looper of the thread that built the
     * dialog, never directly from onClick.
     */
    public interface OnDialogBackListener {
        public void onButton1Back();

        public void onButton2Back();

        public void onClose();
    }
}
