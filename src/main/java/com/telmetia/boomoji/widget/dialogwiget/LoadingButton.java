/*
 * Compound button that inflates widget_loading_button into itself, plays an animated image through
 * Fresco and switches between a busy state and an idle state. The child views are found in
 * onFinishInflate. The only constructor takes an AttributeSet, so the widget is meant to be
 * inflated from XML, and its setters need onFinishInflate to have run first.
 */
package com.telmetia.boomoji.widget.dialogwiget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class LoadingButton extends LinearLayout {
    private View         mView;
    TextView             mContextTextView;
    SimpleDraweeView     mSimpleDraweeView;
    RelativeLayout       mRelativeLayout;

    public LoadingButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated with no parent and then added with MATCH_PARENT width and
        // WRAP_CONTENT height, so the inner view fills this layout's width.
        mView = LayoutInflater.from(context).inflate(R.layout.widget_loading_button, null);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(mView, layoutParams);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mSimpleDraweeView = (SimpleDraweeView) mView.findViewById(R.id.refresh_image);
        mRelativeLayout = (RelativeLayout) mView.findViewById(R.id.loading);
        mContextTextView = (TextView) mView.findViewById(R.id.tv_sign_up);

        String packageName = getContext().getPackageName();
        // Animated loading image referenced by its raw resource id
        Uri uri = Uri.parse("res://" + packageName + "/2131427336");
        // setAutoPlayAnimations(true) starts the animation as soon as the image has loaded, with
        // no explicit start call.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .build();


        mSimpleDraweeView.setController(controller);
    }

    /**
     * The background set here lasts only until the next setRefresh call, which replaces it with
     * one of two fixed drawables.
     */
    public void setLoadingBackground(Drawable resource) {
        mRelativeLayout.setBackground(resource);
    }

    public void setLoadingText(String text) {
        mContextTextView.setText(text);
    }

    /**
     * true shows the animation, stops the view from being clickable and applies the disabled
     * background. false hides the image with INVISIBLE, which keeps its space so the text does not
     * shift, restores clicks and applies the enabled background.
     */
    public void setRefresh(boolean isRefresh) {
        if (isRefresh) {
            mSimpleDraweeView.setVisibility(VISIBLE);
            setClickable(false);
            mRelativeLayout.setBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
        } else {
            mSimpleDraweeView.setVisibility(INVISIBLE);
            setClickable(true);
            mRelativeLayout.setBackground(getResources().getDrawable(R.drawable.user_login_bg_enable));
        }
        requestLayout();
    }


}
