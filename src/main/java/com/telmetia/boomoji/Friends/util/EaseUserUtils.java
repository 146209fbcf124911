package com.telmetia.boomoji.Friends.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telmetia.boomoji.R;

/**
 * Friend avatars.
 */
public class EaseUserUtils {

    /**
     * Shows the friend's avatar url as a circle, with the default avatar while it loads or when
     * it is missing.
     */
    public static void setInviteUserAvatar(Context context, String avatar, ImageView imageView) {
        Glide.with(context)
                .load(avatar)
                .transform(new GlideCircleTransform(context, 0, 0))
                .placeholder(R.drawable.common_default_avatar)
                .error(R.drawable.common_default_avatar)
                .into(imageView);
    }
}
