/*
 * Wraps the lens_loading layout in a FrameLayout and starts an auto-playing animated image in it,
 * loaded from the app's own resources through Fresco. Both constructors call loadView, so the view
 * has the same content whether it is inflated from XML or created in code.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.controller;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.telmetia.boomoji.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class LensLoadingControl extends FrameLayout {

    private View mainView = null;

    private SimpleDraweeView simpleDraweeView = null;

    public LensLoadingControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadView(context);
    }

    public LensLoadingControl(@NonNull Context context) {
        super(context);
        loadView(context);
    }

    private void loadView(Context context) {

        // Inflated without a parent and then attached with addView, making it the only child of
        // this frame.
        mainView = View.inflate(context, R.layout.lens_loading, null);

        addView(mainView);

        simpleDraweeView = mainView.findViewById(R.id.lens_control);
        ImageRequest imageRequest = ImageRequestBuilder
                // loading animation
                .newBuilderWithSource(Uri.parse("res://" + context.getPackageName() + "/2131296271"))
                .build();
        // Auto-play starts the animation once the image is decoded, so callers only need to toggle
        // visibility.
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setAutoPlayAnimations(true).build();
        simpleDraweeView.setController(draweeController);
    }

}
