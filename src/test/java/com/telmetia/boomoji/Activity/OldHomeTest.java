/*
 * Drives the older home screen in Robolectric against the BackendRule server. openHome signs a new
 * user up through OldVersionTest.signUp, grants storage, camera and audio permissions, builds
 * MainActivity from the Intent the sign-up screen started, and waits for
 * "home.DownloadCharacterFeatures()" in the UnityPlayer log. Tests then call BooMojiUnityPlus's
 * static callbacks directly, as Unity would. They move the paused main looper's clock with idle so
 * that delayed UI work runs. popup reads the latest PopupWindow the application shadow recorded,
 * so each check sees whatever was shown last.
 */
package com.telmetia.boomoji.Activity;

import static com.telmetia.boomoji.Activity.OldVersionTest.next;
import static com.telmetia.boomoji.Activity.OldVersionTest.sentToUnity;
import static com.telmetia.boomoji.Activity.OldVersionTest.waitFor;
import static com.telmetia.boomoji.Activity.OldVersionTest.waitForNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;
import com.telmetia.boomoji.BooMojiKeyBoard.KeyBoardPopView;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.View.RatePopView;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.server.BackendRule;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.user.net.BooRepository;
import com.telmetia.boomoji.utils.generalutils.PrefUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older home screen's jobs (sticker GIFs, keyboard hint, rating), reached as
 * OldVersionTest reaches it: sign up, then MainActivity with Unity's callbacks simulated.
 */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {

    /**
     * Gives each test the backend whose URL the app's requests use.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void startFirebase() {
        // Runs FirebaseInitProvider under its authority before any screen is built, so Firebase is
        // ready when the app's code reaches it.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.telmetia.boomoji.firebaseinitprovider");
    }

    @Test
    public void gifsUnityMakesFillTheStickersThenTheKeyboardHintOpensTheSettings() throws Exception {
        // openHome returns only after MainActivity has asked Unity for the character and 300 ms of
        // looper time have passed.
        MainActivity home = openHome("dan@mail.example");
        // Each folder holds two differing PNG frames, 0.png and 1.png, under external storage.
        File a = frames("a"), b = frames("b");
        // "True" reports that the avatar download finished.
        BooMojiUnityPlus.UnityDowndataStatus("True");
        idle(300); // the avatar is in: the loading view goes
        BooMojiUnityPlus.UnityGifMainfest("{\"folders\":[\"" + a + "\",\"" + b + "\"],\"generatedFolders\":[]}");
        // Each reload names one finished folder, so the slots fill only after both calls.
        BooMojiUnityPlus.UnityReloadData(a.getPath());
        BooMojiUnityPlus.UnityReloadData(b.getPath());
        // once every slot has its GIF, the keyboard hint shows by itself
        waitFor(() -> popup() != null && popup().getContentView() instanceof KeyBoardPopView);
        RecyclerView stickers = home.findViewById(R.id.recycle_sticker);
        assertEquals(3, stickers.getAdapter().getItemCount()); // the header and the two stickers
        // The list is stored as a Gson JSON array in manifest order, e.g.
        // ["/.../a.gif","/.../b.gif"].
        assertEquals(new Gson().toJson(Arrays.asList(a + ".gif", b + ".gif")), PrefUtils.getString(home, Constant.GIFLISTKEY, null));
        // Reads a.gif back; getNumImages(true) scans the whole stream, so the count is the real
        // number of frames, two from frames("a").
        try (ImageInputStream in = ImageIO.createImageInputStream(new File(a + ".gif"))) {
            ImageReader gif = ImageIO.getImageReaders(in).next();
            gif.setInput(in);
            assertEquals(2, gif.getNumImages(true));
        }

        View hint = popup().getContentView();
        // next returns and removes the Intent the activity started.
        hint.findViewById(R.id.ll_enable_keyboard).performClick();
        assertEquals("android.settings.INPUT_METHOD_SETTINGS", next(home).getAction());
        // chosen as the input method, the hint congratulates and the keyboard button goes
        Settings.Secure.putString(home.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, Constant.KEYBOARDID);
        // The setting is written first so that the screen, told of the change by this broadcast,
        // reads the new input method.
        home.sendBroadcast(new Intent("android.intent.action.INPUT_METHOD_CHANGED"));
        // idle(0) runs the receiver's posted work without moving the clock.
        idle(0);
        assertEquals(home.getString(R.string.s_congrats), ((TextView) hint.findViewById(R.id.tv_keyboard_hint)).getText().toString());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.btn_keyboard).getVisibility());
    }

    @Test
    public void theShareOfAStoredStickerThatMakesTwoAsksForARatingThatLeadsToTheStore() throws Exception {
        // A single 20x20 black GIF acts as a sticker saved before this run.
        File gif = new File(Environment.getExternalStorageDirectory(), "sticker.gif");
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "gif", gif);
        // Seeding GIFLISTKEY before the screen opens makes the sticker list load this one path
        // from preferences.
        PrefUtils.setString(RuntimeEnvironment.getApplication(), Constant.GIFLISTKEY,
                new Gson().toJson(Collections.singletonList(gif.getPath())));
        BooMojiApplication.getLocalData().setInt(LocalData.KEY_SHARE_COUNT, 1);
        MainActivity home = openHome("eve@mail.example");
        RecyclerView stickers = home.findViewById(R.id.recycle_sticker);
        // Waits out the one-second fast-click guard, counted from the click in signUp.
        Thread.sleep(1001);
        stickers.findViewHolderForAdapterPosition(1).itemView.performClick(); // 0 is the header
        // The share goes through a chooser, so the ACTION_SEND Intent is the one carried in
        // EXTRA_INTENT.
        Intent share = next(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Checking only the end of the URI holds whether it is a file or a content URI.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/sticker.gif"));
        assertEquals(2, BooMojiApplication.getLocalData().getInt(LocalData.KEY_SHARE_COUNT));

        // The rating popup is posted with a delay; one second of looper time lets it show.
        idle(1000);
        View rate = popup().getContentView();
        assertTrue(rate instanceof RatePopView);
        // Four stars swap the popup's content; after 300 ms the latest popup holds
        // btn_more_star_sure.
        rate.findViewById(R.id.rate_star_4).performClick();
        idle(300);
        popup().getContentView().findViewById(R.id.btn_more_star_sure).performClick();
        // The store link must end with details?id= and this app's package name.
        assertTrue(next(home).getDataString().endsWith("details?id=" + home.getPackageName()));
    }

    @Test
    public void aFailedProfileRequestStillLoadsTheAvatarScene() throws Exception {
        // Same screen size as openHome, since this test builds MainActivity itself.
        BooMojiApplication.getLocalData().setInt(Constant.SCREEN_WIDTH, 720);
        BooMojiApplication.getLocalData().setInt(Constant.SCREEN_HEIGH, 1280);
        // Sign-up runs while the backend is reachable; only the later profile request is sent
        // elsewhere.
        Intent main = waitForNext(OldVersionTest.signUp("hal@mail.example", "secret1"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // the server can no longer be reached, so get_profile fails
        System.setProperty(BooRepository.SERVER_URL_PROPERTY, "http://127.0.0.1:9/");
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // Unity loads the scene without a profile, as when offline
        waitFor(() -> sentToUnity("home.DownloadCharacterFeatures()"));
    }

    /**
     * Needs the BackendRule and Firebase set up as in the tests; the email must be new to the
     * backend.
     */
    static MainActivity openHome(String email) throws Exception {
        // the old screens come after the launcher's splash, which records the screen's size
        BooMojiApplication.getLocalData().setInt(Constant.SCREEN_WIDTH, 720);
        BooMojiApplication.getLocalData().setInt(Constant.SCREEN_HEIGH, 1280);
        // waitForNext returns once the server's sign-up answer has started MainActivity.
        Intent main = waitForNext(OldVersionTest.signUp(email, "secret1"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // setup takes the activity through create, start and resume.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        waitFor(() -> sentToUnity("home.DownloadCharacterFeatures()"));
        idle(300); // Unity's callbacks reach the screen from now on
        return home;
    }

    /** A folder of two frames, as Unity leaves them for a sticker. */
    private static File frames(String name) throws Exception {
        // mkdirs leaves an existing folder as it is.
        File folder = new File(Environment.getExternalStorageDirectory(), name);
        folder.mkdirs();
        for (int i = 0; i < 2; i++) {
            BufferedImage frame = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
            // One white pixel at (i, i), (0,0) then (1,1), so the two frames differ.
            frame.setRGB(i, i, 0xffffff);
            ImageIO.write(frame, "png", new File(folder, i + ".png"));
        }
        return folder;
    }

    static PopupWindow popup() {
        // Null when nothing has shown a popup yet.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs the tasks due by then; 0 runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
