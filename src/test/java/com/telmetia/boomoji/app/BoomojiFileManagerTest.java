/*
 * Checks BoomojiFileManager's folder layout under the app's external files directory and
 * BundlePathManager's per-user avatar paths. The first test makes the folders with boomojifile,
 * then shows that deletePhotoBoothBundleFile empties the photobooth bundle folder but keeps the
 * folder itself and the photobooth type files. The second test shows that the avatar paths are
 * built from the booid held in PreferenceManager, so PreferenceManager is set up and given the
 * booid before the path object is used.
 */
package com.telmetia.boomoji.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class BoomojiFileManagerTest {

    @Test
    public void foldersAreMadeUnderTheAppFilesAndEmptiedOnNewVersions() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        BoomojiFileManager manager = BoomojiFileManager.newInstance(context);
        String root = context.getExternalFilesDir(null).getAbsolutePath() + "/";
        assertEquals(root + "boomoji/", manager.getboomojiBundlePath());
        assertTrue(manager.getHomeResTypePath().endsWith("/"));

        manager.boomojifile();
        assertTrue(new File(manager.getCharacterBundlePath()).isDirectory());
        assertTrue(new File(manager.getFriendsDbPath()).isDirectory());

        File bundle = new File(root + "photobooth/bundle/b1/x.bundle");
        bundle.getParentFile().mkdirs();
        assertTrue(bundle.createNewFile());
        File type = new File(manager.getPhotoboothTypePath() + "t.png");
        assertTrue(type.createNewFile());
        // Removes the b1 subfolder with its bundle but leaves the bundle folder and the type path
        // untouched.
        manager.deletePhotoBoothBundleFile();
        assertFalse(new File(root + "photobooth/bundle/b1").exists());
        assertTrue(new File(root + "photobooth/bundle").isDirectory());
        assertTrue(type.exists());
    }

    @Test
    public void avatarPathsFollowTheSignedInBooId() {
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        PreferenceManager.getInstance().setRegisterBooId("b42");
        BundlePathManager paths = new BundlePathManager();
        // The booid appears twice in the saved avatar path, as the user folder and again inside
        // it, while temp.json sits one level up.
        assertEquals(BundlePathManager.userInfoPath + "b42/b42/Character.json", paths.getuserInfoPathNew());
        assertEquals(BundlePathManager.userInfoPath + "b42/temp.json", paths.getuserInfoPathTemp());
    }
}
