/*
 * A frame layout that inflates a loading layout into itself and plays an animated image in it with
 * Fresco, all set up from the constructor. setlaywidth later resizes the inner container.
 */
package com.telmetia.boomoji.discover.sticker.widget;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * 自定义视频loading
 */
public class MakeVideoLoadingView extends FrameLayout {

    private RelativeLayout rl_loadingview;
    private View mView = null;
    private SimpleDraweeView sdv_loading;

    public MakeVideoLoadingView(@NonNull Context context) {
        super(context);
        loadView();
    }

    private void loadView() {
        // With a null parent, the root's layout_ attributes from the XML are not applied; addView
        // then gives it the frame layout's defaults.
        mView = View.inflate(BooMojiApplication.getAppContext(), R.layout.view_unityload, null);
        addView(mView);

        rl_loadingview = (RelativeLayout) mView.findViewById(R.id.rl_loadingview);
        sdv_loading = (SimpleDraweeView) mView.findViewById(R.id.sdv_loading);

        // Animated loading image taken from a local app resource
        Uri uri = Uri.parse("res://" + BooMojiApplication.getAppContext().getPackageName() + "/2131296273");
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
        // Auto-play starts the animation as soon as the image loads, so no separate start call is
        // needed.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setAutoPlayAnimations(true).build();
        sdv_loading.setController(controller);
    }

    /**
     * Width and height are in pixels, for example setlaywidth(300, 200) makes the container 300 by
     * 200.
     */
    public void setlaywidth(int linewidthv, int lineheightv) {
        // New params replace the old ones, so any margins or alignment rules the container had are
        // dropped.
        RelativeLayout.LayoutParams lpv = new RelativeLayout.LayoutParams(linewidthv, lineheightv);
        rl_loadingview.setLayoutParams(lpv);
    }

}
