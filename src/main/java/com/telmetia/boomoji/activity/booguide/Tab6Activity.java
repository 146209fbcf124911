/*
 * Displays the tab6 layout with an animated image that Fresco loads from the raw resource
 * landing_desc_game. onCreate stores four looked-up views in static fields and passes a
 * transparent color to showStatusBar. initView then gives mImageWelcomeIcon a controller that
 * auto-plays the animation. onResume starts the animation again when it exists. The lookup must
 * come before initView, because initView uses mImageWelcomeIcon.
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

public class Tab6Activity extends BaseActivity {

    /**
     * These fields are static, so a newer Tab6Activity overwrites the references stored by an
     * older one.
     */
    public static CardView rel_tab6;
    public static SimpleDraweeView mImageWelcomeIcon, image_welcome_icon_name;
    public static TextView mOnePageBooName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rel_tab6 = (CardView) findViewById(R.id.rel_tab6);
        mImageWelcomeIcon = (SimpleDraweeView) findViewById(R.id.image_welcome_icon);
        mOnePageBooName = (TextView) findViewById(R.id.one_page_boo_name);
        image_welcome_icon_name = (SimpleDraweeView) findViewById(R.id.image_welcome_icon_name);
        showStatusBar(Color.argb(0,0,0,0));
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab6;
    }

    // Loads the animated landing image from raw resources and auto-plays it
    private void initView() {

        // The resource id is turned into the path of a res-scheme URI, which is the form Fresco
        // uses to load a bundled resource.
        Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(R.raw.landing_desc_game)).build();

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
        // This call cannot meet a null controller, because onCreate sets it first. getAnimatable
        // returns null until the animated image has been decoded.
        Animatable animatable = mImageWelcomeIcon.getController().getAnimatable();
        if (animatable != null) {
            animatable.start();
        }
    }
}
