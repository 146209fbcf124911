/*
 * Displays the tab2 layout with an animated image that Fresco loads from the raw resource
 * landing_desc_chat. onCreate binds ButterKnife and looks up four views into static fields. It
 * then passes a fully transparent color to showStatusBar and attaches an auto-playing image
 * controller. onResume restarts the animation whenever one is available. The image setup must run
 * after mImageWelcomeIcon is assigned, and onResume relies on the controller attached in onCreate.
 */
package com.telmetia.boomoji.Activity.booguide;

import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmetia.boomoji.activity.BaseActivity;
import com.telmetia.boomoji.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class Tab2Activity extends BaseActivity {

    /**
     * These fields are static, so every instance writes to the same fields, and they hold the
     * views of whichever Tab2Activity last ran onCreate.
     */
    public static CardView rel_tab2;
    public static SimpleDraweeView mImageWelcomeIcon, image_welcome_icon_name;
    public static TextView mOnePageBooName;

    public Tab2Activity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        rel_tab2 = (CardView) findViewById(R.id.rel_tab2);
        image_welcome_icon_name = (SimpleDraweeView) findViewById(R.id.image_welcome_icon_name);
        mImageWelcomeIcon = (SimpleDraweeView) findViewById(R.id.image_welcome_icon);
        mOnePageBooName = (TextView) findViewById(R.id.one_page_boo_name);
        // Color.argb(0,0,0,0) has alpha 0, so the value passed is a fully transparent color.
        showStatusBar(Color.argb(0,0,0,0));
        showLandingStart();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab2;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getController() is non-null here because onCreate, which runs before onResume, sets it.
        // The Animatable stays null until the animated image is decoded, so the first resume may
        // skip start and rely on auto-play instead.
        Animatable animatable = mImageWelcomeIcon.getController().getAnimatable();
        if (animatable != null) {
            animatable.start();
        }
    }

    // Loads the animated landing image from raw resources and auto-plays it
    private void showLandingStart() {
        // The numeric resource id becomes the path of a res-scheme URI, which Fresco resolves to a
        // bundled app resource instead of a network file.
        Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(R.raw.landing_desc_chat)).build();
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
}
