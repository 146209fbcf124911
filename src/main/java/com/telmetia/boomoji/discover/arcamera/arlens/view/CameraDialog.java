/*
 * Shows a bottom-anchored dialog with two camera mode buttons that slides its panel up on creation
 * and down before closing. A mode pick is stored in mSelCameraModel and reported to the listener
 * only when the slide-down animation ends, or as cancel if nothing was picked. The memoji button
 * is gated by subscription state: without a subscription it opens SubscriptionActivity and
 * dismisses immediately. Tapping the touch area outside the panel cancels.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.subscription.SubscriptionActivity;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.DevUtil;

public class CameraDialog extends Dialog {

    /**
     * -1 means no pick, 0 the memoji button, 1 the ar button; onAnimationEnd in closeFilterView
     * reads it.
     */
    private int mSelCameraModel = -1;
    private ImageButton ibtnmemoji, ibtnar;
    private ImageView lockIv;
    private RelativeLayout rl_camera, rl_touchview;
    private ICameraSelectViewChangedListener mICameraSelectViewChangedListener;
    private Context mContext;
    private boolean isFriendsHomeInto;

    public CameraDialog(Context context, boolean isFriendsHomeInto, ICameraSelectViewChangedListener mICameraSelectViewChangedListener) {
        super(context, R.style.dialog);
        mContext = context;
        this.mICameraSelectViewChangedListener = mICameraSelectViewChangedListener;
        this.isFriendsHomeInto = isFriendsHomeInto;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_camerasel);
        initView();
        // Reset after initView, which already started the slide-in, so a fresh dialog reports
        // cancel until a button is tapped.
        mSelCameraModel = -1;
    }

    private void initView() {
        rl_camera = findViewById(R.id.rl_camera);
        ibtnmemoji = findViewById(R.id.ibtn_memoji);
        ibtnar = findViewById(R.id.ibtn_ar);
        rl_touchview = findViewById(R.id.rl_touchview);
        lockIv = findViewById(R.id.lock_iv);

        // The lock icon marks the memoji option as needing a subscription and is hidden once
        // purchased.
        if (PreferenceManager.getInstance().getSubPurchase()){
            lockIv.setVisibility(View.GONE);
        }else {
            lockIv.setVisibility(View.VISIBLE);
        }

        ibtnmemoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!PreferenceManager.getInstance().getSubPurchase()) {
                    // The subscribe_from extra is 16 when opened from a friend's home and 4
                    // otherwise.
                    Intent intent_new = new Intent(mContext, SubscriptionActivity.class);
                    if (isFriendsHomeInto) {
                        intent_new.putExtra("subscribe_from", 16);
                    } else {
                        intent_new.putExtra("subscribe_from", 4);
                    }
                    mContext.startActivity(intent_new);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_normal);
                    // Dismisses without the slide-down animation, so neither sel nor cancel
                    // reaches the listener on this path.
                    CameraDialog.this.dismiss();
                } else {
                    mSelCameraModel = 0;
                    closeFilterView();
                }

            }
        });
        ibtnar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelCameraModel = 1;
                closeFilterView();
            }
        });
        // The empty listener makes the panel clickable, so taps on it are consumed by the panel.
        rl_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rl_touchview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel is called here directly, and again from onAnimationEnd because
                // mSelCameraModel is still -1 on this path, so the listener sees cancel twice.
                if (mICameraSelectViewChangedListener != null) mICameraSelectViewChangedListener.cancel();
                closeFilterView();
            }
        });
        startFilterView();
    }

    private void startFilterView() {
        rl_camera.setVisibility(View.VISIBLE);
        // Starts 300dp below the resting position, converted to pixels for the device, and eases
        // to 0 over 200 ms.
        ObjectAnimator oa =
                ObjectAnimator.ofFloat(rl_camera, "translationY", DevUtil.dip2px(BooMojiApplication.getAppContext(), 300), 0);
        oa.setInterpolator(new DecelerateInterpolator());
        oa.setDuration(200);
        oa.start();
    }

    private void closeFilterView() {
        // Slides down by the panel's own height, moving it fully below its resting spot before
        // dismissal.
        ObjectAnimator oa =
                ObjectAnimator.ofFloat(rl_camera, "translationY", 0, rl_camera.getHeight());
        oa.setInterpolator(new DecelerateInterpolator());
        oa.setDuration(200);
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Runs only when the animation finishes: -1 reports cancel, and 0 or 1 goes to
                // sel, before the dialog is dismissed.
                if (mICameraSelectViewChangedListener != null) {
                    if (mSelCameraModel == -1) {
                        mICameraSelectViewChangedListener.cancel();
                    } else
                        mICameraSelectViewChangedListener.sel(mSelCameraModel);
                }
                CameraDialog.this.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        oa.start();
    }

    @Override
    public void show() {
        super.show();
        // The window attributes are set after super.show, anchoring the dialog to the bottom at
        // full width with no decor padding.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    public interface ICameraSelectViewChangedListener {
        void sel(int model);

        void cancel();
    }

}
