/*
 * Opens HomeGiftsActivity with the server setting pointed at a local host. It checks the title and
 * the URL the WebView loaded, first for an event named in the intent extras and then for one
 * stored in the ObjectBox store with no extras. The loaded URL keeps the event's path and query
 * but puts them after the host from the server setting.
 */
package com.telmetia.boomoji.action;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.greeting.creation.main.model.ActivityModel;
import com.telmetia.boomoji.user.net.BooRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The event page opened from a locked item: the event the caller names, else the stored one, served
 * by the host the server setting names.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeGiftsActivityTest {

    /**
     * Clears the server property after each test so that later tests do not inherit the host.
     */
    @After
    public void tearDown() {
        System.clearProperty(BooRepository.SERVER_URL_PROPERTY);
    }

    @Test
    public void showsTheNamedEventElseTheStoredOne() {
        System.setProperty(BooRepository.SERVER_URL_PROPERTY, "http://127.0.0.1:8089/");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeGiftsActivity.class)
                .putExtra("gift_action_name", "Spring party").putExtra("gift_h5_url", "https://events.example/spring?id=2");
        HomeGiftsActivity named = Robolectric.buildActivity(HomeGiftsActivity.class, intent).setup().get();
        assertEquals("Spring party", ((TextView) named.findViewById(R.id.home_gifts_title_tv)).getText().toString());
        // The event's own host is dropped, and only the path and query "/spring?id=2" follow the
        // configured host.
        assertEquals("http://127.0.0.1:8089/spring?id=2", shadowOf((WebView) named.findViewById(R.id.home_gifts_web)).getLastLoadedUrl());

        // as the server's activity answer stores it
        ActivityModel event = JSON.parseObject("{\"uid\":\"a1\",\"name\":\"Summer party\",\"url\":\"https://events.example/summer\"}",
                ActivityModel.class, Feature.SupportNonPublicField);
        BooMojiApplication.getInstance().getBoxStore().boxFor(ActivityModel.class).put(event);
        // With no extras, the activity falls back to the event stored in the ActivityModel box.
        HomeGiftsActivity stored = Robolectric.buildActivity(HomeGiftsActivity.class).setup().get();
        assertEquals("Summer party", ((TextView) stored.findViewById(R.id.home_gifts_title_tv)).getText().toString());
        assertEquals("http://127.0.0.1:8089/summer", shadowOf((WebView) stored.findViewById(R.id.home_gifts_web)).getLastLoadedUrl());
    }
}
