/*
 * Runs the ads library end to end under Robolectric and prints what it sees instead of asserting:
 * the server's base address, the fetched app list, whether each entry view is visible, and the
 * class of the dialog that each click adds to the entry's child fragments under the tag OK.
 */
package com.telmetia.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;

import com.telmetia.ads.net.CrossRequestUtils;
import com.telmetia.ads.server.CrossPromotionServer;
import com.telmetia.ads.sp.SPUtil;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Example of the ads library's entry fragments (README, "Cross-promotion ads library"):
 * mvn -B -q test -Dtest=CrossAdsExample -Dsurefire.failIfNoSpecifiedTests=false
 * Publishes one promoted app on the stand-in server, points cross_app_baseurl at it, starts the
 * example host (banner and icon fragments) and clicks each entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrossAdsExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CrossPromotionServer server = new CrossPromotionServer();
        server.publish(app.getPackageName(), 1, List.of(Map.of("package_name", "com.example.promoted",
                "name", "Promoted", "title", "A promoted app", "desc", "Shown by the ads library",
                "icon", server.putFile("icon.png", new byte[]{1}), "banner", server.putFile("banner.png", new byte[]{2}),
                "feature_list", Map.of("media_type", "png", "media_list", List.of(server.putFile("shot.png", new byte[]{3}))))));
        // The address must be saved before the host is built, because the host reads it in
        // onCreate and fetches nothing when it is empty.
        SPUtil.init(app);
        SPUtil.getInstance().save(CrossRequestUtils.CROSS_APP_BASE_URL, server.getBaseUrl());
        System.out.println("cross_app_baseurl = " + server.getBaseUrl());

        CrossAdsHostActivity host = Robolectric.buildActivity(CrossAdsHostActivity.class).setup().get();
        // The fetch runs off the main thread; this polls at most 200 times at 50 ms, about 10 s,
        // until DOWN_LOAD_SUCESSS holds a value, and goes on even if it never does.
        for (int i = 0; i < 200 && SPUtil.getInstance().getString(SPUtil.DOWN_LOAD_SUCESSS).isEmpty(); i++) {
            Thread.sleep(50);
        }
        // Runs pending main-thread work so the fragments reflect the fetched data before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("apps list = " + SPUtil.getInstance().getString(CrossRequestUtils.CROSS_APP_MESSAGE));

        for (String tag : new String[]{"banner", "icon"}) {
            Fragment entry = host.getFragmentManager().findFragmentByTag(tag);
            // The fragment's tag picks which clickable image id to look up.
            View view = entry.getView().findViewById(tag.equals("banner") ? R.id.image_banner : R.id.image_icon);
            System.out.println(tag + " entry visible: " + (view.getVisibility() == View.VISIBLE));
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(tag + " click opens " + entry.getChildFragmentManager().findFragmentByTag("OK").getClass().getSimpleName());
        }
        server.stop();
    }
}
