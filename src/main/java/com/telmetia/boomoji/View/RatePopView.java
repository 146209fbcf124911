/*
 * Shows a five-star rating panel inside a FrameLayout and sends the user on to one of two
 * follow-up popups. loadView inflates the panel and wires the star and cancel buttons to onClick.
 * A star tap highlights the stars up to the one pressed. After 300 ms it tells the host to close
 * the panel through the listener, then opens a popup over a tinted backdrop view the caller
 * supplied. One to three stars open a popup whose confirm button calls BooMojiUtils.emailUs; four
 * or five open one that calls AppUpdate.goplay. The listener must be registered with
 * addChangeListener before any tap.
 */
package com.telmetia.boomoji.View;

import android.app.Activity;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.telmetia.boomoji.Controller.AppUpdataController.AppUpdate;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.utils.generalutils.BooMojiUtils;
import com.telmetia.boomoji.widget.generalview.CustomPopwindow;

public class RatePopView extends FrameLayout implements View.OnClickListener{
    /**
     * Root of the inflated pop_rate_us layout; loadView inflates again when this is null or no
     * longer a child of this view.
     */
    private LinearLayout mViewMainGroup = null;
    /**
     * Host Activity, used to inflate layouts, to build the popup windows and to supply the decor
     * view they are shown over.
     */
    private Activity mContext = null;
    /**
     * Receives cancel() from the close button and just before either follow-up popup opens; every
     * call site uses it without a null check.
     */
    private IBooMojiRateViewListener mIBooMojiRateViewListener = null;
    /**
     * Cached star buttons; loadView clears them and looks them up again whenever it inflates a
     * fresh layout.
     */
    private Button btn1, btn2, btn3, btn4, btn5;
    /**
     * Currently open popup, or null once it closes; both its dismiss callback and its own button
     * handler reset it.
     */
    private CustomPopwindow mMoreStarWindow;
    private CustomPopwindow mLitterStarWindow;
    private ImageButton imageButtonCancel;
    /**
     * Backdrop view from the caller, made visible and tinted while a follow-up popup is open and
     * set to GONE when it closes.
     */
    private View rl_bg;

    /**
     * Builds and wires the panel right away, so it can be added to a parent once constructed; the
     * listener still has to be set separately.
     */
    public RatePopView(@NonNull Activity context, View view) {
        super(context);
        this.mContext = context;
        rl_bg = view;
        loadView();
    }

    /**
     * Safe to call again. It inflates (and looks its views up anew) only when the layout is missing
     * or detached; otherwise it reuses the cached views and only reassigns the click listeners.
     */
    public void loadView() {
        if (mViewMainGroup == null || this.indexOfChild(mViewMainGroup) == -1) {
            mViewMainGroup = (LinearLayout) View.inflate(mContext, R.layout.pop_rate_us, null);
            this.addView(mViewMainGroup);
            btn1 = btn2 = btn3 = btn4 = btn5 = null;
            imageButtonCancel = null;
        }
        if (btn1 == null) {
            btn1 = (Button) mViewMainGroup.findViewById(R.id.rate_star_1);
        }
        btn1.setOnClickListener(this);
        if (btn2 == null) {
            btn2 = (Button) mViewMainGroup.findViewById(R.id.rate_star_2);
        }
        btn2.setOnClickListener(this);
        if (btn3 == null) {
            btn3 = (Button) mViewMainGroup.findViewById(R.id.rate_star_3);
        }
        btn3.setOnClickListener(this);
        if (btn4 == null) {
            btn4 = (Button) mViewMainGroup.findViewById(R.id.rate_star_4);
        }
        btn4.setOnClickListener(this);
        if (btn5 == null) {
            btn5 = (Button) mViewMainGroup.findViewById(R.id.rate_star_5);
        }
        btn5.setOnClickListener(this);
        if (imageButtonCancel == null) {
            imageButtonCancel = (ImageButton) mViewMainGroup.findViewById(R.id.pop_btn_cancel);
        }
        imageButtonCancel.setOnClickListener(this);
    }

    /**
     * Each star case first resets all five backgrounds, then sets the clicked drawable on every
     * star from 1 up to the tapped one. For example, tapping star 3 leaves stars 1 to 3
     * highlighted and stars 4 and 5 plain, then schedules the low-rating popup. Views are fetched
     * by id from mViewMainGroup on each tap rather than through the cached button fields.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The close button only notifies the listener; this class never removes or hides
            // itself.
            case R.id.pop_btn_cancel:
                mIBooMojiRateViewListener.cancel();
                break;
            case R.id.rate_star_1:
                resetStar();
                mViewMainGroup.findViewById(R.id.rate_star_1).setBackgroundResource(R.drawable.star1_click);
                showLittetStar();
                break;
            case R.id.rate_star_2:
                resetStar();
                mViewMainGroup.findViewById(R.id.rate_star_1).setBackgroundResource(R.drawable.star1_click);
                mViewMainGroup.findViewById(R.id.rate_star_2).setBackgroundResource(R.drawable.star2_click);
                showLittetStar();
                break;
            case R.id.rate_star_3:
                resetStar();
                mViewMainGroup.findViewById(R.id.rate_star_1).setBackgroundResource(R.drawable.star1_click);
                mViewMainGroup.findViewById(R.id.rate_star_2).setBackgroundResource(R.drawable.star2_click);
                mViewMainGroup.findViewById(R.id.rate_star_3).setBackgroundResource(R.drawable.star3_click);
                showLittetStar();
                break;
            // Four or five stars take the other branch, the popup that can lead to
            // AppUpdate.goplay.
            case R.id.rate_star_4:
                resetStar();
                mViewMainGroup.findViewById(R.id.rate_star_1).setBackgroundResource(R.drawable.star1_click);
                mViewMainGroup.findViewById(R.id.rate_star_2).setBackgroundResource(R.drawable.star2_click);
                mViewMainGroup.findViewById(R.id.rate_star_3).setBackgroundResource(R.drawable.star3_click);
                mViewMainGroup.findViewById(R.id.rate_star_4).setBackgroundResource(R.drawable.star4_click);
                showMoreStar();
                break;
            case R.id.rate_star_5:
                resetStar();
                mViewMainGroup.findViewById(R.id.rate_star_1).setBackgroundResource(R.drawable.star1_click);
                mViewMainGroup.findViewById(R.id.rate_star_2).setBackgroundResource(R.drawable.star2_click);
                mViewMainGroup.findViewById(R.id.rate_star_3).setBackgroundResource(R.drawable.star3_click);
                mViewMainGroup.findViewById(R.id.rate_star_4).setBackgroundResource(R.drawable.star4_click);
                mViewMainGroup.findViewById(R.id.rate_star_5).setBackgroundResource(R.drawable.star5_click);
                showMoreStar();
                break;
            default:
                break;
        }
    }

    /**
     * The 300 ms delay keeps the highlighted stars on screen briefly before the panel is closed.
     * The no-argument Handler posts to the calling thread's Looper, which for a click is the main
     * thread, so the popup is built on the UI thread.
     */
    private void showLittetStar() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The listener is told to cancel before the popup is shown; with no listener
                // registered this throws NullPointerException inside the posted runnable.
                mIBooMojiRateViewListener.cancel();
                showLitterStarWindow(rl_bg);
            }
        }, 300);
    }

    private void showMoreStar() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mIBooMojiRateViewListener.cancel();
                showMoreStarWindow(rl_bg);
            }
        }, 300);
    }

    /**
     * Restores all five plain drawables so a tap never keeps highlights from an earlier, higher
     * tap; for example, tapping 5 and then 2 leaves only stars 1 and 2 highlighted.
     */
    private void resetStar() {
        mViewMainGroup.findViewById(R.id.rate_star_1).setBackgroundResource(R.drawable.star1);
        mViewMainGroup.findViewById(R.id.rate_star_2).setBackgroundResource(R.drawable.star2);
        mViewMainGroup.findViewById(R.id.rate_star_3).setBackgroundResource(R.drawable.star3);
        mViewMainGroup.findViewById(R.id.rate_star_4).setBackgroundResource(R.drawable.star4);
        mViewMainGroup.findViewById(R.id.rate_star_5).setBackgroundResource(R.drawable.star5);
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void addChangeListener(IBooMojiRateViewListener iBooMojiAlertViewListener) {
        this.mIBooMojiRateViewListener = iBooMojiAlertViewListener;
    }

    /**
     * Shows and tints the backdrop, wires the popup's buttons before building it, then shows the
     * popup centered over the Activity's decor view. The dismiss callback hides the backdrop and
     * clears mMoreStarWindow however the popup closes.
     */
    private void showMoreStarWindow(final View rl_bg) {
        rl_bg.setVisibility(VISIBLE);
        rl_bg.setBackgroundColor(getResources().getColor(R.color.alpha2));
        final View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_more_star, null);
        handMoreStarPop(popView, rl_bg);
        mMoreStarWindow = new CustomPopwindow.PopupWindowBuilder(mContext).setAnimationStyle(R.style.SettingPopWindowStyle)
                .setView(popView)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rl_bg.setVisibility(GONE);
                        mMoreStarWindow = null;
                    }
                }).create().showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Both buttons share one handler. It first dismisses the popup and hides the backdrop if the
     * popup is still open; then the confirm button calls goplay on a new AppUpdate for the host
     * Activity, while the decline button only clears the field.
     */
    private void handMoreStarPop(View view, final View rl_bg){
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check stops a second tap after dismissal from calling dissmiss on null.
                if (mMoreStarWindow != null) {
                    mMoreStarWindow.dissmiss();
                    mMoreStarWindow = null;
                    rl_bg.setVisibility(View.GONE);
                }
                switch (v.getId()) {
                    case R.id.btn_more_star_sure:
                        new AppUpdate(mContext).goplay();
                        break;
                    case R.id.btn_more_star_no:
                        mMoreStarWindow = null;
                        break;
                    default:break;
                }
            }
        };
        view.findViewById(R.id.btn_more_star_sure).setOnClickListener(l);
        view.findViewById(R.id.btn_more_star_no).setOnClickListener(l);
    }

    /**
     * Same sequence as showMoreStarWindow, using the pop_litter_star layout and the
     * mLitterStarWindow field.
     */
    private void showLitterStarWindow(final View rl_bg){
        rl_bg.setVisibility(View.VISIBLE);
        rl_bg.setBackgroundColor(getResources().getColor(R.color.alpha2));
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_litter_star, null);
        handLitterStarPop(popView);
        mLitterStarWindow = new CustomPopwindow.PopupWindowBuilder(mContext)
                .setAnimationStyle(R.style.SettingPopWindowStyle)
                .setView(popView)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rl_bg.setVisibility(GONE);
                        mLitterStarWindow = null;
                    }
                }).create().showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Mirrors handMoreStarPop, except the confirm button calls BooMojiUtils.emailUs and the
     * backdrop hidden is the rl_bg field from the constructor rather than a parameter.
     */
    private void handLitterStarPop(View view){
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLitterStarWindow != null) {
                    mLitterStarWindow.dissmiss();
                    mLitterStarWindow = null;
                    rl_bg.setVisibility(GONE);
                }
                switch (v.getId()) {
                    case R.id.btn_litter_star_sure:
                        BooMojiUtils.emailUs(mContext);
                        break;
                    case R.id.btn_litter_star_no:
                        mLitterStarWindow = null;
                        break;
                    default:break;
                }
            }
        };
        view.findViewById(R.id.btn_litter_star_sure).setOnClickListener(l);
        view.findViewById(R.id.btn_litter_star_no).setOnClickListener(l);
    }

    /**
     * Callback the host implements to close the rating panel; cancel() is its only method.
     */
    public interface IBooMojiRateViewListener {
        void cancel();
    }



}
