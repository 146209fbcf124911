/*
 * Renders the keyboard's sticker pager inside a Robolectric activity and checks each sticker
 * cell's width, lock badge and alpha, and that a cell becomes tappable once its GIF has loaded. A
 * screen width of 1080 stored in LocalData sets the cell width, and KeyboardViewPagerAdapter turns
 * each page list into a RecyclerView. The subscription flag in PreferenceManager decides whether
 * the locked sticker shows its badge. The flag is kept in preferences, so tearDown resets it for
 * later tests.
 */
package com.telmetia.boomoji.boomojikeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickeModelViewBinderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // the preferences outlive the test
        PreferenceManager.getInstance().setSubPurchase(false);
    }

    @Test
    public void stickersFillAQuarterRowAndALockedOneShowsItsBadgeUntilBought() throws Exception {
        // Cell width comes from this stored width: 1080 / 4 = 270 px per sticker.
        BooMojiApplication.getLocalData().setInt(Constant.SCREEN_WIDTH, 1080);
        StickerModel free = sticker("free.gif", 0);
        StickerModel locked = sticker("locked.gif", 4);
        // A single page holding both stickers, so both land in the first RecyclerView.
        List<List<StickerModel>> pages = Collections.singletonList(Arrays.asList(free, locked));
        // the keyboard's pager, in a window, for the app being typed into
        ViewPager pager = new ViewPager(app);
        pager.setAdapter(new KeyboardViewPagerAdapter(pages, "com.example.chat"));
        // Setting the pager as an activity's content gives it a window, so layout runs and the
        // page views get created.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition only returns holders for positions that have been laid
        // out, which the idle above ensures.
        RecyclerView page = (RecyclerView) pager.getChildAt(0);

        // four to a row; the subscription sticker is dimmed with its badge while nothing is bought
        View freeCell = page.findViewHolderForAdapterPosition(0).itemView;
        View lockedCell = page.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(270, freeCell.getLayoutParams().width);
        assertEquals(View.GONE, freeCell.findViewById(R.id.lock_view_rl).getVisibility());
        assertEquals(View.VISIBLE, lockedCell.findViewById(R.id.lock_view_rl).getVisibility());
        assertEquals(0.6f, lockedCell.findViewById(R.id.sdv_image).getAlpha(), 0.001f);

        // a sticker can be tapped once its GIF has loaded
        View image = freeCell.findViewById(R.id.sdv_image);
        // The GIF loads off the main thread; the loop idles the main looper up to 300 times, 10 ms
        // apart (about 3 s), until a click listener appears.
        for (int i = 0; i < 300 && !image.hasOnClickListeners(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(image.hasOnClickListeners());

        PreferenceManager.getInstance().setSubPurchase(true);
        // notifyItemChanged rebinds position 1 so the new purchase flag is read, and the holder is
        // fetched again because the rebind may use another view.
        page.getAdapter().notifyItemChanged(1);
        shadowOf(Looper.getMainLooper()).idle();
        lockedCell = page.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, lockedCell.findViewById(R.id.lock_view_rl).getVisibility());
        assertEquals(1.0f, lockedCell.findViewById(R.id.sdv_image).getAlpha(), 0.001f);
    }

    /**
     * A downloaded sticker: a 1x1 GIF on disk.
     */
    private StickerModel sticker(String name, int lockType) throws Exception {
        File gif = new File(app.getFilesDir(), name);
        FileOutputStream out = new FileOutputStream(gif);
        out.write(new byte[]{'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0, (byte) 0xFF,
                (byte) 0xFF, (byte) 0xFF, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B});
        out.close();
        // The test's locked sticker uses lock_type 4 and the free one 0; localGifPath points the
        // cell at the file just written.
        return new Gson().fromJson("{\"lock_type\":" + lockType + ",\"localGifPath\":\"" + gif.getPath() + "\"}",
                StickerModel.class);
    }
}
