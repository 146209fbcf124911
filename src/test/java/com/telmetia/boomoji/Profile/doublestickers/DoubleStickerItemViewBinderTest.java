/*
 * Checks the profile's sticker cells, which DoubleStickerItemViewBinder creates and binds. The
 * screen width, the boo flag and the subscription flag are set in local data first, and then
 * stickers with different lock types are bound. The asserts read the cell width, the lock
 * overlays, the image alpha and the click callback's locked argument.
 */
package com.telmetia.boomoji.Profile.doublestickers;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The profile's sticker cells: a third of the screen, and their lock by the sticker's lock type.
 */
@RunWith(RobolectricTestRunner.class)
public class DoubleStickerItemViewBinderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aBooStickerIsLockedWithoutBooAndASubscriptionOneWithoutTheSubscription() throws Exception {
        // With a width of 1000, each cell is 1000 / 3 = 333 pixels wide in integer division.
        BooMojiApplication.getLocalData().setInt(Constant.SCREEN_WIDTH, 1000);
        BooMojiApplication.getLocalData().setBoolean(LocalData.ACTIVITYBOO, false);
        PreferenceManager.getInstance().setSubPurchase(false);
        List<String> clicks = new ArrayList<>();
        DoubleStickerItemViewBinder binder = new DoubleStickerItemViewBinder(
                (view, item, isLocked) -> clicks.add(item.getExtraInfo() + " locked " + isLocked));

        DoubleStickerItemViewBinder.ViewHolder boo = binder.onCreateViewHolder(LayoutInflater.from(app), new ConstraintLayout(app));
        assertEquals(333, boo.itemView.getLayoutParams().width);
        // Lock type 1 with boo turned off is shown locked: the overlay and the crush image are
        // visible and the image is dimmed to 0.6.
        binder.onBindViewHolder(boo, sticker(1, "3"));
        assertEquals(View.VISIBLE, boo.lockViewRl.getVisibility());
        assertEquals(View.VISIBLE, boo.crushImage.getVisibility());
        assertEquals(0.6f, boo.sdvImage.getAlpha(), 0.001f);
        boo.sdvImage.performClick();
        assertEquals("[3 locked true]", clicks.toString());

        DoubleStickerItemViewBinder.ViewHolder sub = binder.onCreateViewHolder(LayoutInflater.from(app), new ConstraintLayout(app));
        // Lock type 4 without a subscription is also locked, but without the crush image.
        binder.onBindViewHolder(sub, sticker(4, "1"));
        assertEquals(View.VISIBLE, sub.lockViewRl.getVisibility());
        assertEquals(View.GONE, sub.crushImage.getVisibility());

        BooMojiApplication.getLocalData().setBoolean(LocalData.ACTIVITYBOO, true);
        // Binding the same holder again after boo is turned on clears its lock and restores full
        // opacity. This shows that a rebind resets any state left from earlier.
        binder.onBindViewHolder(boo, sticker(1, "1"));
        assertEquals(View.GONE, boo.lockViewRl.getVisibility());
        assertEquals(1f, boo.sdvImage.getAlpha(), 0.001f);
    }

    /**
     * A downloaded sticker: a 1x1 GIF on disk.
     */
    private StickerModel sticker(int lockType, String extraInfo) throws Exception {
        File gif = new File(app.getFilesDir(), "s" + lockType + ".gif");
        FileOutputStream out = new FileOutputStream(gif);
        out.write(new byte[]{'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0, (byte) 0xFF,
                (byte) 0xFF, (byte) 0xFF, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B});
        out.close();
        return new Gson().fromJson("{\"lock_type\":" + lockType + ",\"extraInfo\":\"" + extraInfo
                + "\",\"localGifPath\":\"" + gif.getPath() + "\"}", StickerModel.class);
    }
}
