package com.telmetia.boomoji.utils.generalutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.config.Constant;

import java.io.File;

/**
 * Share, feedback mail and loading-animation helpers.
 */
public class BooMojiUtils {

    private static final String FEEDBACK_EMAIL = "feedback@app.example";

    /**
     * Shares one file through the system chooser. From the keyboard (a service) the chooser
     * starts in a new task.
     */
    public static void shareFile(Context context, String type, String path, String from) {
        File file = new File(path);
        Uri uri;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(context, ProviderUtil.getFileProviderName(context), file);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, Intent.createChooser(intent, context.getString(R.string.common_share_to)), from);
    }

    /**
     * Shares the invitation text: title as subject, then text and msg on separate lines.
     */
    public static void shareLink(Context context, String type, String title, String text, String msg, String from) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + msg);
        start(context, Intent.createChooser(intent, title), from);
    }

    private static void start(Context context, Intent chooser, String from) {
        if (Constant.KEYBOARD.equals(from) || !(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * Opens a mail app with the feedback address and subject filled in.
     */
    public static void emailUs(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + FEEDBACK_EMAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.common_feedback_subject));
        start(context, Intent.createChooser(intent, context.getString(R.string.common_feedback_subject)), Constant.APP);
    }

    /**
     * Plays the animated raw resource resId in view, looping.
     */
    public static void loadRefreshLoading(Context context, SimpleDraweeView view, int resId) {
        Uri uri = Uri.parse("res://" + context.getPackageName() + "/" + resId);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri).build())
                .setAutoPlayAnimations(true)
                .build();
        view.setController(controller);
    }
}
