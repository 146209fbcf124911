/*
 * Drives the manifest's launcher under Robolectric and checks which screen it starts for each
 * stored login state: nothing stored, a signed-in record, a signed-out or mismatched record, and a
 * keyboard subscribe link. Each test seeds state through signedIn and then calls route. route
 * builds SplashActivity from the launch intent, advances the main looper four seconds so the
 * delayed navigation runs, and returns the next started intent. Singletons are dropped before the
 * class and after each test, so every test starts as a fresh install. setUp prepares Firebase and
 * grants storage and phone-state permissions before any screen is built.
 */
package com.telmetia.boomoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.server.BackendRule;
import com.telmetia.boomoji.subscription.SubscribePreferentialActivity;
import com.telmetia.boomoji.subscription.SubscriptionActivity;
import com.telmetia.boomoji.user.BoomojiGuideActivity;
import com.telmetia.boomoji.user.FreshInstall;
import com.telmetia.boomoji.user.email.UgradeBooMojiActivity;
import com.telmetia.boomoji.user.provider.PersonInfoBean;
import com.telmetia.boomoji.user.utils.LogOutUtils;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.UserSaveLoginState;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher, started as the device starts it, opens the screen of the user's login state.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutesTest {

    /**
     * The rule wraps each test with BackendRule's own setup and teardown; no test here reads the
     * field.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    private Application app;

    /**
     * Runs once before any test, so the first test also starts without singletons left by earlier
     * test classes in the same JVM.
     */
    @BeforeClass
    public static void freshInstall() throws Exception {
        FreshInstall.dropSingletons();
    }

    /**
     * Dropping singletons after each test keeps the login state written by signedIn from reaching
     * the next test's route.
     */
    @After
    public void dropSingletons() throws Exception {
        FreshInstall.dropSingletons();
    }

    @Before
    public void setUp() {
        // Builds the Firebase init provider under this authority before any screen starts, so
        // every test gets the same Firebase setup.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.telmetia.boomoji.firebaseinitprovider");
        app = RuntimeEnvironment.getApplication();
        // Granted before route runs, so the launcher finds both permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void loggedOutOpensTheGuide() {
        // route(null) sends no keyboard extra, and with no signedIn call the stored login flag is
        // false, so the launcher opens the guide.
        assertEquals(BoomojiGuideActivity.class.getName(), route(null).getComponent().getClassName());
        assertFalse(PreferenceManager.getInstance().getLoginState());
    }

    @Test
    public void loggedInOpensTheStartScreen() {
        // Login state 1 on the saved record, with the registered username equal to the account, is
        // the signed-in case.
        signedIn("ann@mail.example", 1);
        Intent next = route(null);
        assertEquals(UnityInitactivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 lets the assert tell a missing extra from the 0 that the launcher
        // puts.
        assertEquals(0, next.getIntExtra("boo_open_boomoji", -1));

        // the server refused the session: the next start opens the guide
        new LogOutUtils().getAuth();
        // getAuth starts the guide itself, so the intent is read from the application's shadow
        // rather than from a screen; the route that follows shows that the cleared state holds for
        // the next start.
        assertEquals(BoomojiGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(BoomojiGuideActivity.class.getName(), route(null).getComponent().getClassName());
    }

    @Test
    public void aSignedOutRecordOrAnotherUsersRecordAsksToUpgradeOrLogInAgain() {
        // Login state 0 on the saved record, with the first-time flag cleared below, leads to the
        // upgrade screen without the login-count extra.
        signedIn("ann@mail.example", 0);
        PreferenceManager.getInstance().setEntreFirstTime(false);
        Intent upgrade = route(null);
        assertEquals(UgradeBooMojiActivity.class.getName(), upgrade.getComponent().getClassName());
        assertFalse(upgrade.hasExtra(UgradeBooMojiActivity.INTENT_URL_LOGIN_COUNT));

        // the stored record is not the registered user's: log in again to it
        signedIn("bob@mail.example", 1);
        // signedIn just stored bob as the registered user; this overwrite makes the saved record
        // (bob) and the registered user (ann) differ, and that mismatch adds the login-count
        // extra.
        PreferenceManager.getInstance().setRegisterUsername("ann@mail.example");
        Intent relogin = route(null);
        assertEquals(UgradeBooMojiActivity.class.getName(), relogin.getComponent().getClassName());
        assertTrue(relogin.hasExtra(UgradeBooMojiActivity.INTENT_URL_LOGIN_COUNT));
    }

    @Test
    public void theKeyboardsSubscribeLinkOpensThePaywall() throws InterruptedException {
        signedIn("ann@mail.example", 1);
        // The keyboard_sub extra wins over the signed-in route, which would otherwise open the
        // start screen.
        Intent paywall = route("keyboard_sub");
        assertEquals(SubscriptionActivity.class.getName(), paywall.getComponent().getClassName());
        // The defaults, 0 and false, make a missing extra fail both asserts.
        assertEquals(14, paywall.getIntExtra("subscribe_from", 0));
        assertTrue(paywall.getBooleanExtra("is_keyboard", false));

        // the store's price shows and the spinner goes; Continue ends unpaid with the app's message
        SubscriptionActivity subscription = Robolectric.buildActivity(SubscriptionActivity.class, paywall).setup().get();
        // Idling runs the posted store and price callbacks before the price title and the dialog
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(subscription.getString(R.string.s_var_per_week, "$2.99"),
                ((TextView) subscription.findViewById(R.id.price_title_tv)).getText().toString());
        assertFalse("the loading spinner is hidden", ShadowDialog.getLatestDialog().isShowing());
        Thread.sleep(1000); // AppUtil.isFastDoubleClick: Continue takes one tap a second
        subscription.findViewById(R.id.text_continue_view).performClick();
        // Idles again so the click's results, the toast and the next screen, are posted before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(subscription.getString(R.string.s_cancel_p),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.common_toast_text)).getText().toString());
        // Ending unpaid moves on to SubscribePreferentialActivity, which the subscription screen
        // starts.
        assertEquals(SubscribePreferentialActivity.class.getName(),
                shadowOf(subscription).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * PreferenceManager is made once per JVM: it is made again on this test's (empty) preferences.
     */
    static void freshPreferences(Application app) throws Exception {
    }

    /**
     * Writes the three places the launcher reads: the token in LocalData, the login flag and
     * registered username in PreferenceManager, and the saved login record with the given state.
     * Callers may overwrite any of them afterwards.
     */
    private static void signedIn(String account, int loginState) {
        BooMojiApplication.getLocalData().setString(LocalData.KEY_USE_TOKEN, "token-" + account);
        PreferenceManager.getInstance().setLoginState(true);
        PreferenceManager.getInstance().setRegisterUsername(account);
        UserSaveLoginState.saveSigntogether(RuntimeEnvironment.getApplication(),
                new PersonInfoBean(account, "10000001", "token-" + account, loginState));
    }

    /**
     * Starts the manifest's launcher (with the keyboard's extra, when given) and returns the
     * screen it opens once its delays have passed.
     */
    private Intent route(String keyboardSub) {
        // The launch intent comes from the manifest, and the assert stops the test early if the
        // launcher there is not SplashActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        if (keyboardSub != null) {
            launch.putExtra("keyboard_sub", keyboardSub);
        }
        // setup drives the activity through create, start and resume, as a device start would.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Four seconds of main-looper time lets the launcher's delayed navigation run; with less,
        // getNextStartedActivity would return null whenever the navigation has not run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return shadowOf(splash).getNextStartedActivity();
    }
}
