/*
 * Exercises PermissionBaseUtil for the contacts permission. The answers are fed straight into its
 * headless RequestFragment, and the results are collected from EventBus. askAndAnswer sets whether
 * Android would show a rationale, asks through the singleton, and checks the system request
 * intent. It then hands the fragment a result under request code 4001. Settings results come back
 * under code 4002.
 */
package com.telmetia.boomoji.Friends.util.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionBaseUtilTest {

    private static final String CONTACTS = Manifest.permission.READ_CONTACTS;
    /**
     * Filled by the EventBus subscriber below, in the order the events are posted.
     */
    private final List<PermissionEvent> events = new ArrayList<>();
    private Activity activity;

    @Subscribe
    public void onEvent(PermissionEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        // The test registers before any request is made, so no event is missed. It unregisters
        // after each test, so that the default bus stops delivering events to an old test
        // instance.
        EventBus.getDefault().register(this);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The rationale flag decides what a denial means. With true, the denial is reported as an
     * event; with false, it counts as final and the settings screen is opened instead.
     */
    private PermissionBaseUtil.RequestFragment askAndAnswer(boolean rationale, int result) {
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CONTACTS, rationale);
        PermissionBaseUtil.getInstance().getPermission(activity, CONTACTS, true);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CONTACTS, request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        PermissionBaseUtil.RequestFragment fragment =
                (PermissionBaseUtil.RequestFragment) activity.getFragmentManager().findFragmentByTag("PermissionBaseUtil");
        // Calls the fragment's callback directly with request code 4001, the same way the system
        // would deliver the answer.
        fragment.onRequestPermissionsResult(4001, new String[]{CONTACTS}, new int[]{result});
        return fragment;
    }

    @Test
    public void answersArriveAsEvents() {
        assertFalse(PermissionBaseUtil.getInstance().hasPermission(CONTACTS));
        askAndAnswer(true, PackageManager.PERMISSION_DENIED);
        assertEquals(1, events.size());
        // A denial that can still be asked again is reported as neither granted nor a settings
        // return.
        assertFalse(events.get(0).isGranted() || events.get(0).isSetting());

        askAndAnswer(true, PackageManager.PERMISSION_GRANTED);
        assertTrue(events.get(1).isGranted());
        assertEquals(CONTACTS, events.get(1).getName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CONTACTS);
        assertTrue(PermissionBaseUtil.getInstance().hasPermission(CONTACTS));
        // Once the permission is already held, asking again posts a granted event at once, with no
        // new request.
        PermissionBaseUtil.getInstance().getPermission(activity, CONTACTS, true);
        assertTrue(events.get(2).isGranted());
    }

    @Test
    public void aFinalRefusalOpensTheSettingsAndReportsTheirClosing() {
        // With no rationale, the denial posts nothing. Instead it starts the app's details
        // settings page for this package.
        PermissionBaseUtil.RequestFragment fragment = askAndAnswer(false, PackageManager.PERMISSION_DENIED);
        assertTrue(events.isEmpty());
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        // Closing the settings page (code 4002, cancelled) posts one event flagged isSetting.
        fragment.onActivityResult(4002, Activity.RESULT_CANCELED, null);
        assertEquals(1, events.size());
        assertTrue(events.get(0).isSetting());
    }
}
