/*
 * First guide page, started inside GuideActivity's embedded manager. It supplies the tab1 layout,
 * publishes its views through static fields, and plays an intro frame sequence in ip_logo_boo.
 * showStartAnimation plays landing_start1, and that drawable's finish listener calls landTwoStart,
 * which swaps landing_start2 into the same view.
 */
package com.telmetia.boomoji.Activity.booguide;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmetia.boomoji.activity.BaseActivity;
import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.humrousz.sequence.AnimationImageView;
import com.humrousz.sequence.AnimationSequenceDrawable;
import com.humrousz.sequence.BaseSequenceFactory;
import com.humrousz.sequence.FrescoSequence;

import java.io.IOException;
import java.io.InputStream;

public class Tab1Activity extends BaseActivity {
    /**
     * Static, so each new instance overwrites these fields and they hold the views of the most
     * recently created page.
     */
    public static SimpleDraweeView mImageWelcomeIcon;
    public static SimpleDraweeView mImageWelcomeIconTop;
    public static SimpleDraweeView image_welcome_icon_name;
    public static SimpleDraweeView image_welcome_icon_name_two;
    public static TextView mTextLifeStyle;
    public static TextView mOnePageBooName;
    public static boolean isShow = false;
    public static CardView rel_tab1;
    private AnimationSequenceDrawable drawable;
    private AnimationImageView ip_logo_boo;

    private float x1 = 0;
    private float x2 = 0;
    private float y1 = 0;
    private float y2 = 0;
    private int count_i = 0;


    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The color has alpha 0, so showStatusBar is given a fully transparent color.
        showStatusBar(Color.argb(0, 0, 0, 0));
        initView();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab1;
    }

    private void initView() {
        rel_tab1 = (CardView) findViewById(R.id.rel_tab1);
        mImageWelcomeIcon = (SimpleDraweeView) findViewById(R.id.image_welcome_icon);
        image_welcome_icon_name = (SimpleDraweeView) findViewById(R.id.image_welcome_icon_name);
        ip_logo_boo = (AnimationImageView) findViewById(R.id.ip_logo_boo);
        mTextLifeStyle = (TextView) findViewById(R.id.txt_life_style);
        mOnePageBooName = (TextView) findViewById(R.id.one_page_boo_name);

        // The views are looked up first, and only then does the animation start on the logo view.
        showStartAnimation(ip_logo_boo);
    }


    private void showStartAnimation(final AnimationImageView animationImageView) {
        // The stream is closed in finally whether or not createSequence succeeds; a failure there
        // still propagates, and then no drawable is set or started.
        InputStream input = getResources().openRawResource(R.raw.landing_start1);
        BaseSequenceFactory factory = FrescoSequence.getSequenceFactory(1);
        try {
            drawable = new AnimationSequenceDrawable(factory.createSequence(input));
        } finally {
            closeQuietly(input);
        }
        // When this first sequence finishes, the listener hands the same view over to the second
        // sequence.
        drawable.setLoopBehavior(1);
        drawable.setOnFinishedListener(frameSequenceDrawable -> {
            landTwoStart(animationImageView);
        });
        animationImageView.setImageDrawable(drawable);
        drawable.start();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Replaces the view's layout params so that it fills its parent in both directions.
        animationImageView.setLayoutParams(params);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the page resumes, the two welcome icons are hidden and the name text is shown.
        mImageWelcomeIconTop.setVisibility(View.GONE);
        mImageWelcomeIcon.setVisibility(View.GONE);
        mOnePageBooName.setVisibility(View.VISIBLE);

    }

    /**
     * Builds the second sequence the same way as the first, sets a loop count of 10000, and puts
     * it in the view in place of the first drawable.
     */
    private void landTwoStart(final AnimationImageView animationImageView) {
        InputStream input = getResources().openRawResource(R.raw.landing_start2);
        BaseSequenceFactory factory = FrescoSequence.getSequenceFactory(1);
        AnimationSequenceDrawable drawable1;
        try {
            drawable1 = new AnimationSequenceDrawable(factory.createSequence(input));
        } finally {
            closeQuietly(input);
        }
        drawable1.setLoopCount(10000);
        drawable1.setLoopBehavior(1);
        drawable1.setOnFinishedListener(frameSequenceDrawable -> {


        });
        animationImageView.setImageDrawable(drawable1);
    }

    /**
     * Swallows only the IOException from close, so a failure on close cannot hide an exception
     * thrown in the caller's try block.
     */
    private static void closeQuietly(InputStream input) {
        try {
            input.close();
        } catch (IOException ignored) {
        }
    }


}
