/*
 * Checks that unityclass shows one loading view on MyUnityPlayer for scene requests. That view is
 * removed only when BooMojiUnityPlus reports that the most recently requested scene's assets have
 * loaded.
 */
package com.telmetia.boomoji.unity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnityLoadingTest {

    @Test
    public void loadingViewStaysUntilItsSceneHasLoaded() {
        Application app = RuntimeEnvironment.getApplication();
        MyUnityPlayer player = new MyUnityPlayer(app);
        unityclass unity = new unityclass(app, player);
        unity.SetLoadScene(unityclass.SCENE_HOME);
        unity.SetLoadScene(unityclass.SCENE_MYHOME);
        // Two requests in a row still leave one child, so the second request does not stack
        // another loading view.
        assertEquals("one loading view", 1, player.getChildCount());

        BooMojiUnityPlus.loadSceneAssetsComplete(unityclass.SCENE_HOME);
        // Home is no longer the requested scene, so its completion leaves the view in place.
        assertEquals("Home's completion leaves MyHome's loading view", 1, player.getChildCount());
        BooMojiUnityPlus.loadSceneAssetsComplete(unityclass.SCENE_MYHOME);
        assertEquals(0, player.getChildCount());

        // A repeated request for the current scene shows no loading view.
        unity.SetLoadScene(unityclass.SCENE_MYHOME);
        assertEquals(0, player.getChildCount());
    }
}
