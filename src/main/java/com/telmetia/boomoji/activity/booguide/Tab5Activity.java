/*
 * Displays the tab5 layout with an animated image that Fresco loads from the raw resource
 * landing_desc_days. onCreate looks up four views into static fields, passes a transparent color
 * to showStatusBar and calls initView. initView builds a controller that auto-plays the animation.
 * onResume restarts the animation when it is ready. initView depends on the lookup of
 * mImageWelcomeIcon that precedes it.
 */
package com.telmetia.boomoji.Activity.booguide;

import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.widget.TextView;

import com.telmetia.boomoji.activity.BaseActivity;
import com.telmetia.boomoji.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class Tab5Activity extends BaseActivity {

    /**
     * These fields are static and shared by every instance, so the last instance to run onCreate
     * owns them.
     */
    public static CardView rel_tab5;
    public static SimpleDraweeView mImageWelcomeIcon, image_welcome_icon_name;
    public static TextView mOnePageBooName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById returns null for ids that are absent from the current content view, so
        // these lookups run only after super.onCreate.
        rel_tab5 = (CardView) findViewById(R.id.rel_tab5);
        mImageWelcomeIcon = (SimpleDraweeView) findViewById(R.id.image_welcome_icon);
        mOnePageBooName = (TextView) findViewById(R.id.one_page_boo_name);
        image_welcome_icon_name = (SimpleDraweeView) findViewById(R.id.image_welcome_icon_name);
        showStatusBar(Color.argb(0,0,0,0));
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab5;
    }

    // Loads the animated landing image from raw resources and auto-plays it
    private void initView() {

        Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(R.raw.landing_desc_days)).build();

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                        super.onFinalImageSet(id, imageInfo, anim);
                    }
                })
                .setAutoPlayAnimations(true)
                .build();

        mImageWelcomeIcon.setController(controller);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Animatable is null while the image is still loading, and the null check skips start
        // in that case. Once the image is decoded, auto-play starts the animation instead.
        Animatable animatable = mImageWelcomeIcon.getController().getAnimatable();
        if (animatable != null) {
            animatable.start();
        }
    }
}
