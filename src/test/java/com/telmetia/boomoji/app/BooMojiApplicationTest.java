/*
 * Checks the application class's start-up work through Robolectric's application instance. The
 * areas covered are the object store and first-install preference keys from onCreate, session
 * records kept in ObjectBox as screens come and go, the IM start guard with the friends timer, and
 * the rule that reconciles the friends database version with a version file. The session test
 * polls the box through waitForSession because records appear some time after the screen changes.
 * DbOpenHelper.DATABASE_VERSION is static and shared across tests, so dbVersionFileRule puts it
 * back in a finally block.
 */
package com.telmetia.boomoji.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.telmetia.boomoji.Friends.DbFileUploadUtil;
import com.telmetia.boomoji.Friends.db.DbOpenHelper;
import com.telmetia.boomoji.Friends.util.FriendsUtil;
import com.telmetia.boomoji.app.im.history.ChatHistoryEvent;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.SessionModel;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.StatisticsModel;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.pubnubsdk.ImGenericFramework;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;
import java.util.List;

import io.objectbox.Box;

@RunWith(RobolectricTestRunner.class)
public class BooMojiApplicationTest {

    /**
     * The cast holds because Robolectric creates the application class named in the manifest.
     */
    private final BooMojiApplication app = (BooMojiApplication) RuntimeEnvironment.getApplication();

    @Test
    public void onCreateOpensStoreAndWritesFirstInstallKeys() {
        assertFalse(app.getBoxStore().isClosed());
        SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(app);
        // Both keys hold 74: on a first install the first and last installed versions are the same
        // value.
        assertEquals(74, prefs.getInt(BooMojiApplication.PREF_KEYS_FIRST_INSTALLED_APP_VERSION, 0));
        assertEquals(74, prefs.getInt(BooMojiApplication.PREF_KEYS_LAST_INSTALLED_APP_VERSION, 0));
        // Only a positive value is checked, since the stored time is the clock reading taken at
        // install.
        assertTrue(prefs.getLong(BooMojiApplication.PREF_KEYS_FIRST_INSTALLED_APP_TIME, 0) > 0);
    }

    @Test
    public void foregroundAndBackgroundRecordTheSession() throws Exception {
        Box<StatisticsModel> box = app.getBoxStore().boxFor(StatisticsModel.class);
        // UserInfoManager keeps the advertising id it looked up; the stored device takes it.
        PreferenceManager.getInstance().setAdsId("gaid-1");
        // The first screen brings the app to the foreground: Statistics stores a new session.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // Polls until a session without an end time exists; status 0 marks it running.
        SessionModel session = waitForSession(box, false);
        assertEquals(0, session.getSessionStatus());
        assertNotNull(session.getSessionId());
        // The device row linked to the statistics record carries the advertising id set above.
        assertEquals("gaid-1", box.getAll().get(0).deviceModelToOne.getTarget().getDeviceGAID());
        // The last screen stops: the stored session ends (status 1, or 2 when its upload failed).
        screen.pause().stop();
        // Polls again, now for a session with an end time, because the end is stored after stop
        // returns.
        session = waitForSession(box, true);
        assertTrue(session.getSessionStatus() > 0);
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), and looks only at the first statistics
     * record's session. It returns once that session's state matches ended (end time > 0 counts as
     * ended) and throws AssertionError when time runs out.
     */
    private static SessionModel waitForSession(Box<StatisticsModel> box, boolean ended) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            List<StatisticsModel> all = box.getAll();
            if (!all.isEmpty()) {
                SessionModel session = all.get(0).sessionModelToOne.getTarget();
                if (session != null && (session.getEndTime() > 0) == ended) {
                    return session;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + (ended ? "ended" : "running") + " session stored");
    }

    @Test
    public void imStartsOnceInFiveSecondsAndBackgroundStopsFriendsTimer() {
        PreferenceManager prefs = PreferenceManager.getInstance();
        prefs.setLoginState(true);
        prefs.setAccessToken("token");
        prefs.setRegisterBooId("boo1");
        // With the login flag, token and booid set, startImSdk opens PubNub, stores a login time,
        // posts a sticky chat-history event and starts the friends timer.
        app.startImSdk();
        assertNotNull(ImGenericFramework.getInstance().getPubNub());
        assertTrue(prefs.getPubnubLoginTime() > 0);
        assertNotNull(EventBus.getDefault().getStickyEvent(ChatHistoryEvent.class));
        assertNotNull(FriendsUtil.disposableFriendsTimer);

        ImGenericFramework.getInstance().stop();
        app.startImSdk();
        // stop cleared the PubNub instance, so a null after this second start shows the start was
        // refused within five seconds of the first.
        assertNull("started again within 5 s", ImGenericFramework.getInstance().getPubNub());

        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        // A cached importance makes the process look backgrounded when chatIMEventBus(false)
        // checks it, and it then disposes the friends timer.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        app.chatIMEventBus(false);
        assertNull(FriendsUtil.disposableFriendsTimer);
    }

    @Test
    public void dbVersionFileRule() throws Exception {
        // Kept so the finally block can restore the static version that the steps below raise.
        int codeVersion = DbOpenHelper.DATABASE_VERSION;
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The version file lives in the friends database folder, which needs the write permission
        // granted just above.
        String dir = BoomojiFileManager.newInstance(app).getFriendsDbPath();
        String path = dir + "dbv.txt";
        try {
            // No file: it is written with the code's version.
            BooMojiApplication.dbFriendsUpdalod();
            assertEquals(codeVersion, DbFileUploadUtil.getVersion(path).getVersion());
            // A higher version in the file raises the code's.
            DbFileUploadUtil.saveDbVersion(codeVersion + 2, dir, "dbv.txt");
            BooMojiApplication.dbFriendsUpdalod();
            assertEquals(codeVersion + 2, DbOpenHelper.DATABASE_VERSION);
            // A lower one is overwritten.
            DbFileUploadUtil.saveDbVersion(codeVersion, dir, "dbv.txt");
            BooMojiApplication.dbFriendsUpdalod();
            assertEquals(codeVersion + 2, DbFileUploadUtil.getVersion(path).getVersion());
            // An unreadable file changes nothing.
            try (FileWriter writer = new FileWriter(new File(path))) {
                writer.write("not a version");
            }
            BooMojiApplication.dbFriendsUpdalod();
            assertEquals(codeVersion + 2, DbOpenHelper.DATABASE_VERSION);
            // getVersion returns null for content it cannot parse, and the static version keeps
            // the raised value.
            assertNull(DbFileUploadUtil.getVersion(path));
        } finally {
            DbOpenHelper.DATABASE_VERSION = codeVersion;
        }
    }
}
