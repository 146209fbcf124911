/*
 * Displays the tab4 layout with an animated image that Fresco loads from the raw resource
 * landing_desc_camera. onCreate stores four looked-up views in static fields and passes a
 * transparent color to showStatusBar. initView then attaches an auto-playing controller to
 * mImageWelcomeIcon. onResume restarts the animation once it is available. txtLifeStyle is
 * injected through a ButterKnife annotation, while the other views are found by hand.
 */
package com.telmetia.boomoji.Activity.booguide;

import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.widget.TextView;

import butterknife.BindView;

import com.telmetia.boomoji.activity.BaseActivity;
import com.telmetia.boomoji.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class Tab4Activity extends BaseActivity {

    /**
     * These fields are static, so they refer to the views of the most recently created
     * Tab4Activity.
     */
    public static CardView rel_tab4;
    public static SimpleDraweeView mImageWelcomeIcon, image_welcome_icon_name;
    public static TextView mOnePageBooName;

    /**
     * ButterKnife fills this field from the view with id txt_life_style, but only when a bind call
     * runs for this activity.
     */
    @BindView(R.id.txt_life_style)
    TextView txtLifeStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rel_tab4 = (CardView) findViewById(R.id.rel_tab4);
        mImageWelcomeIcon = (SimpleDraweeView) findViewById(R.id.image_welcome_icon);
        mOnePageBooName = (TextView) findViewById(R.id.one_page_boo_name);
        image_welcome_icon_name = (SimpleDraweeView) findViewById(R.id.image_welcome_icon_name);
        showStatusBar(Color.argb(0,0,0,0));
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab4;
    }

    // Loads the animated landing image from raw resources and auto-plays it
    private void initView() {

        // Fresco treats a res-scheme URI whose path is a resource id as a local resource, so no
        // network access is involved.
        Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(R.raw.landing_desc_camera)).build();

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
        // The controller set in onCreate is always present here, because onCreate precedes
        // onResume. The Animatable, however, stays null until decoding finishes.
        Animatable animatable = mImageWelcomeIcon.getController().getAnimatable();
        if (animatable != null) {
            animatable.start();
        }
    }
}
