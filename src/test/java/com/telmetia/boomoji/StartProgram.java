/*
 * Runs the whole program inside Robolectric as a single test, with a backend server started by a
 * class rule first. It prints what the application set up in onCreate: the ObjectBox store, local
 * data, device helpers, install-version preferences and the crash handler. It then builds the
 * launcher activity that the manifest declares, or returns early if there is none.
 */
package com.telmetia.boomoji;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.StatisticsModel;
import com.telmetia.boomoji.server.BackendRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the program the way a device does: Robolectric creates the Application named in the
 * manifest and runs its onCreate, then the activity the manifest names as launcher is started.
 * It prints what it did. Run it with:
 * mvn -B -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    /**
     * The backend stand-in, started beside the program before the Application, which boomoji.server.url
     * points at it.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    /**
     * Prints values instead of asserting on them. The only check is that the manifest's
     * application is a BooMojiApplication.
     */
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Backend stand-in: " + backend.server().getUrl());
        System.out.println("Application started from the manifest: " + app.getClass().getName());
        assertTrue(app instanceof BooMojiApplication);
        BooMojiApplication boo = (BooMojiApplication) app;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        System.out.println("onCreate set up:");
        System.out.println("  ObjectBox store open: " + !boo.getBoxStore().isClosed() + ", statistics sessions stored: "
                + boo.getBoxStore().boxFor(StatisticsModel.class).count());
        System.out.println("  local data: phone model " + BooMojiApplication.getLocalData().getString(
                com.telmetia.boomoji.config.LocalData.KEY_USE_PHONE));
        System.out.println("  device specific: " + BooMojiApplication.getDeviceSpecific().getClass().getSimpleName());
        System.out.println("  keyboard factories: " + (BooMojiApplication.getKeyboardFactory(app) != null)
                + ", prefs: " + (BooMojiApplication.prefs(app) != null));
        // Both keys are read with a default of 0, so 0 means that onCreate did not write them.
        System.out.println("  first installed version " + prefs.getInt("settings_key_first_app_version_installed", 0)
                + ", last installed version " + prefs.getInt("settings_key_last_app_version_installed", 0));
        System.out.println("  crash handler: " + Thread.getDefaultUncaughtExceptionHandler().getClass().getName());

        // A missing launch intent, or one without a component, ends the run without failing.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            System.out.println("No launcher activity is declared in the manifest yet.");
            return;
        }
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the launcher through create, start and resume. The printed value is
        // whether it is not finishing.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        System.out.println("Launcher started: " + launcher.getName() + ", resumed: "
                + !controller.get().isFinishing());
    }
}
