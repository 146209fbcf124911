/*
 * Starts the photo share activity with the extras each caller passes, waits on the main looper
 * until the photo reaches its image view, then checks the file on disk and the share list. photo()
 * writes a solid PNG into the cache folder, and saved() lists what the activity has written into
 * the external folder named by R.string.s_boomoji. A camera opening adds the "camera" and "lens"
 * extras and share type ar_cam_pic, and the photo's bytes are expected to change. A home-camera
 * opening leaves them unchanged. The tests rely on the share list's order, with position 2 as the
 * message target and position 3 as Save.
 */
package com.telmetia.boomoji.home.homeunity.homecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.telmetia.boomoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The photo share screen, started as the home camera and the lens camera start it: it shows the
 * photo, offers the Google build's targets, saves the photo, and marks camera photos only.
 */
@RunWith(RobolectricTestRunner.class)
public class BoomojiSharePhotoActivityTest {

    /**
     * Polls with idle(), which runs what is already posted without moving the looper clock. The
     * sleep gives the background image load time to post its result, and the assert ends the wait
     * after 10 s.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * A 200x100 PNG photo in one colour.
     */
    private static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The photo is 200 wide and 100 high; the first test reads the width back from the decoded
        // bitmap to tell the photo was shown whole.
        BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                // Every pixel gets the same value, so the file is a plain PNG whose bytes can be
                // compared before and after the activity touches it.
                image.setRGB(x, y, 0xff0000ff);
            }
        }
        ImageIO.write(image, "png", file);
        return file;
    }

    /**
     * The folder is named by a string resource under external storage.
     */
    private static File[] saved() {
        File dir = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.s_boomoji));
        File[] files = dir.listFiles();
        // listFiles gives null while the folder does not exist, so this returns an empty array
        // instead, and a poll on saved().length can start before the first save.
        return files == null ? new File[0] : files;
    }

    /** Opens the photo as ArCameraActivity does after a photo with no lens, and waits until it shows. */
    private static BoomojiSharePhotoActivity openCameraPhoto(File photo) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoomojiSharePhotoActivity.class);
        intent.putExtra(BoomojiSharePhotoActivity.MEDIA_PATH, photo.getAbsolutePath());
        intent.putExtra("camera", "camera");
        // A lens with an empty id and name and type Photo is what a photo taken with no lens
        // carries.
        intent.putExtra("lens", "{\"id\":\"\",\"type\":\"Photo\",\"name\":\"\"}");
        intent.putExtra(BoomojiSharePhotoActivity.SHARE_TYPE, "ar_cam_pic");
        BoomojiSharePhotoActivity activity = Robolectric.buildActivity(BoomojiSharePhotoActivity.class, intent).setup().get();
        // Returning only once the drawable is set means the load, and any marking it does, has
        // finished before callers inspect the file.
        waitFor(() -> activity.ivPhoto.getDrawable() != null);
        return activity;
    }

    @Test
    public void showsTheHomeCameraPhotoAndSavesIt() throws Exception {
        File photo = photo("home.png");
        // The bytes are read before the activity opens, so the checks below can show whether it
        // rewrote the file.
        byte[] original = Files.readAllBytes(photo.toPath());
        // as HomeUnityFragment opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoomojiSharePhotoActivity.class);
        intent.putExtra(BoomojiSharePhotoActivity.MEDIA_PATH, photo.getAbsolutePath());
        // Only the path and share type are passed, with no camera or lens extras, so this photo
        // should not be marked.
        intent.putExtra(BoomojiSharePhotoActivity.SHARE_TYPE, "home_cam_pic");
        BoomojiSharePhotoActivity activity = Robolectric.buildActivity(BoomojiSharePhotoActivity.class, intent).setup().get();
        waitFor(() -> activity.ivPhoto.getDrawable() != null);
        assertEquals(200, ((BitmapDrawable) activity.ivPhoto.getDrawable()).getBitmap().getWidth());
        // Equal bytes show that the load left a non-camera photo as it was.
        assertArrayEquals("not a camera photo: no watermark", original, Files.readAllBytes(photo.toPath()));
        assertEquals(activity.getString(R.string.s_common_share), activity.navTvTitle2.getText().toString());

        assertEquals("Instagram, story, message, save, more", 5, activity.recycleShare.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition works only once the list is laid out, which setup() and
        // the waits above have done.
        TextView save = activity.recycleShare.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.share_name);
        assertEquals("Save", save.getText().toString());
        ((android.view.View) save.getParent()).performClick();
        // The save finishes off the main thread, so the test polls until exactly one file appears.
        waitFor(() -> saved().length == 1);
        // The saved copy matches the original bytes, so saving adds nothing to a photo that was
        // never marked.
        assertArrayEquals(original, Files.readAllBytes(saved()[0].toPath()));
    }

    @Test
    public void cameraPhotoCarriesTheWatermark() throws Exception {
        File photo = photo("camera.png");
        byte[] original = Files.readAllBytes(photo.toPath());
        openCameraPhoto(photo);
        // Different bytes after opening show that the load wrote the photo back with the mark.
        assertFalse("the photo is written again with the mark",
                Arrays.equals(original, Files.readAllBytes(photo.toPath())));
    }

    @Test
    public void aCameraPhotoIsNotMarkedAgainWhenShared() throws Exception {
        // as ArCameraActivity opens it, the photo in a folder the share's FileProvider serves
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shared.png");
        // The photo is moved from the cache folder into the files folder before the activity opens
        // it.
        Files.move(photo("shared.png").toPath(), photo.toPath());
        BoomojiSharePhotoActivity activity = openCameraPhoto(photo);
        // marked by the load; marking it again would write it again
        assertTrue(photo.setLastModified(1000));

        // Position 2 in the share list is the message target.
        TextView message = activity.recycleShare.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.share_name);
        ((android.view.View) message.getParent()).performClick();
        // Sharing by message starts an ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
        // The time set after the load is unchanged, so sharing did not write the file again.
        assertEquals(1000, photo.lastModified());
    }
}
