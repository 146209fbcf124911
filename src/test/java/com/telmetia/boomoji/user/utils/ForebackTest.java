/*
 * Checks that Foreback reports foreground and background for the app as a whole, not for each
 * activity. listen() initialises Foreback with the Robolectric application before every test and
 * registers a listener that appends each callback's name to events. Each test then drives activity
 * lifecycles through Robolectric controllers and compares the recorded sequence.
 */
package com.telmetia.boomoji.user.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.Configuration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ForebackTest {

    /**
     * Records callback names in the order they fire. It is an instance field, so JUnit gives each
     * test method an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void listen() {
        Foreback.init(RuntimeEnvironment.getApplication());
        Foreback.registerListener(new Foreback.Listener() {
            @Override
            public void onApplicationEnterForeground(Activity activity) {
                events.add("foreground");
            }

            @Override
            public void onApplicationEnterBackground(Activity activity) {
                events.add("background");
            }
        });
    }

    @Test
    public void firstStartIsForegroundAndLastStopBackground() {
        // setup() runs each activity through create, start and resume. Only the first start should
        // add "foreground"; the second activity starts while one is already showing.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // The second activity is still started when the first stops, so no background event may
        // arrive yet and the count stays at 1.
        first.pause().stop();
        assertEquals("a screen still shows", 1, events.size());
        second.pause().stop();
        // Both activities are stopped before this call, so the restart brings the app back and
        // adds a third event, "foreground".
        first.restart();
        assertEquals("[foreground, background, foreground]", events.toString());
    }

    @Test
    public void rotationIsNoBackground() {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        Configuration landscape = new Configuration(activity.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Robolectric recreates the activity on a configuration change the activity does not
        // handle. The old instance stops while the new one starts, and the assertion expects that
        // switch to add no background event.
        activity.configurationChange(landscape);
        assertEquals("[foreground]", events.toString());
    }
}
