/*
 * Opens the privacy page the way BoomojiGuideActivity does. The test checks WebActivity's title
 * and that its WebView loaded the privacy URL on BackendRule's server. It then fetches that page
 * and the terms URL over HTTP from the JVM, expecting an HTML document with a title.
 */
package com.telmetia.boomoji.user.term;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.server.BackendRule;
import com.telmetia.boomoji.user.BoomojiGuideActivity;
import com.telmetia.boomoji.user.net.BooRepository;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The terms and privacy pages as the guide opens them, their host pointed at this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Test
    public void guidePrivacyLinkOpensThePrivacyPolicy() throws Exception {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.telmetia.boomoji.firebaseinitprovider");
        BoomojiGuideActivity guide = Robolectric.setupActivity(BoomojiGuideActivity.class);
        // the guide takes one click a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // This starts WebActivity with the privacy page's intent, which the test takes from the
        // guide's shadow.
        guide.findViewById(R.id.bt_priacy).performClick();
        Intent intent = shadowOf(guide).getNextStartedActivity();

        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(page.getString(R.string.s_menu_pole),
                ((TextView) page.findViewById(R.id.nav_tv_title2)).getText().toString());
        String loaded = shadowOf((WebView) page.findViewById(R.id.custom_web)).getLastLoadedUrl();
        // The server URL's trailing slash is removed before "/privacy.html" is added, so the
        // expected URL has no double slash.
        assertEquals(backend.server().getUrl().replaceAll("/$", "") + "/privacy.html", loaded);

        // the stand-in serves a page there, and at the terms link beside it
        for (String url : new String[]{loaded, BooRepository.replaceHost(Constant.BOOMOJITERMURL)}) {
            // The connection is a real HTTP request outside Robolectric's WebView, so the page
            // must actually be served.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(url, 200, connection.getResponseCode());
            assertTrue(connection.getContentType().startsWith("text/html"));
            assertTrue(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("</title>"));
        }
    }
}
