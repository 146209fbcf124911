/*
 * Drives the sign-in and sign-up screens reached from BoomojiGuideActivity and
 * UgradeBooMojiActivity, with BackendRule answering the account requests. Each test opens a bottom
 * sheet (a DialogFragment tagged "OK"), types into fields, checks the error a screen shows for a
 * missing field, then waits for the server answer. assertSignedIn then checks the start screen and
 * the recorded sign-in. The PreferenceManager and Statistics singletons are dropped before the
 * class and after each test, so every test starts from its own Application's preferences. Server
 * answers arrive off the main thread, so waitFor alternates idling the main looper with real
 * sleeps until the expected result appears.
 */
package com.telmetia.boomoji.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.accountkit.ui.AccountKitActivity;
import com.google.firebase.provider.FirebaseInitProvider;
import com.telmetia.boomoji.Activity.ForgetPasswordActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.ResetDoneActivity;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.server.BackendRule;
import com.telmetia.boomoji.user.account.AccountActivity;
import com.telmetia.boomoji.user.email.UgradeBooMojiActivity;
import com.telmetia.boomoji.user.phone.PhoneRegisterActivity;
import com.telmetia.boomoji.user.provider.PersonInfoBean;
import com.telmetia.boomoji.user.sign.SignInActivity;
import com.telmetia.boomoji.user.sign.SignUpActivity;
import com.telmetia.boomoji.user.utils.FacebookAccountKitClass;
import com.telmetia.boomoji.user.utils.LogOutUtils;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.UserSaveLoginState;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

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
 * The guide's and the upgrade screen's ways in, each against the backend stand-in: checks first,
 * then the account server, then the sign-in recorded for the launcher and the start screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInSignUpTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    private Application app;

    /**
     * An earlier test class in the same process may have left the singletons tied to its own
     * Application. Dropping them here keeps the first test from reading another test's
     * preferences.
     */
    @BeforeClass
    public static void freshInstall() throws Exception {
        FreshInstall.dropSingletons();
    }

    /**
     * This lets the next test's Application build fresh singletons, as on a fresh install.
     */
    @After
    public void dropSingletons() throws Exception {
        FreshInstall.dropSingletons();
    }

    @Before
    public void setUp() {
        // FirebaseInitProvider is set up under the app's provider authority before any screen
        // starts, so Firebase is initialised when the activities need it.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.telmetia.boomoji.firebaseinitprovider");
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void guideSheetsOpenTheirScreens() {
        BoomojiGuideActivity guide = Robolectric.setupActivity(BoomojiGuideActivity.class);
        click(guide, R.id.btn_sign_up);
        // On the sign-up sheet, the view with id text_sigin_phone_number carries the email sign-up
        // label, whatever its id says.
        View sheet = sheet(guide);
        assertEquals(guide.getString(R.string.s_sign_email_button),
                ((TextView) sheet.findViewById(R.id.text_sigin_phone_number)).getText().toString());
        sheet.findViewById(R.id.text_sigin_phone_number).performClick();
        Intent email = shadowOf(guide).getNextStartedActivity();
        assertEquals(PhoneRegisterActivity.class.getName(), email.getComponent().getClassName());
        assertTrue(email.hasExtra(BoomojiGuideActivity.INTENT_URL_SIGN_FIRST));
        // Given INTENT_URL_SIGN_FIRST, PhoneRegisterActivity at once starts SignUpActivity and
        // finishes.
        PhoneRegisterActivity handOn = Robolectric.buildActivity(PhoneRegisterActivity.class, email).setup().get();
        assertEquals(SignUpActivity.class.getName(), shadowOf(handOn).getNextStartedActivity().getComponent().getClassName());
        assertTrue(handOn.isFinishing());

        // On the log-in sheet, the same view opens SignInActivity and text_sigin_phone_account
        // opens Account Kit.
        click(guide, R.id.tv_login);
        sheet(guide).findViewById(R.id.text_sigin_phone_number).performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Each click first advances the looper clock by a second, so reopening the sheet is not
        // dropped as a repeat tap.
        click(guide, R.id.tv_login);
        sheet(guide).findViewById(R.id.text_sigin_phone_account).performClick();
        assertEquals(AccountKitActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void upgradeLogInSheetOpensEmailAndPhoneLogIn() {
        UgradeBooMojiActivity upgrade = Robolectric.setupActivity(UgradeBooMojiActivity.class);
        click(upgrade, R.id.tv_login);
        sheet(upgrade).findViewById(R.id.text_sigin_phone_number).performClick();
        Intent email = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), email.getComponent().getClassName());
        // Email log-in from the upgrade screen carries this exact extra key.
        assertTrue(email.hasExtra("package com.telmetia.user.phone.UserActivity"));
        click(upgrade, R.id.tv_login);
        sheet(upgrade).findViewById(R.id.text_sigin_phone_account).performClick();
        Intent phone = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(PhoneRegisterActivity.class.getName(), phone.getComponent().getClassName());
        click(upgrade, R.id.tv_login);
        sheet(upgrade).findViewById(R.id.tv_cancel).performClick();
        // Idling lets the cancel's dismissal run before the fragment lookup. Otherwise the sheet
        // would still be found.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(upgrade.getFragmentManager().findFragmentByTag("OK"));
        assertNull(shadowOf(upgrade).getNextStartedActivity());
    }

    @Test
    public void aSignedOutUserIsToldOnceOnTheGuide() {
        // getAuth starts the guide from the application context. The test takes that intent from
        // the app's shadow and builds the guide with it, so the guide shows the signed-out dialog.
        new LogOutUtils().getAuth();
        Intent intent = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(BoomojiGuideActivity.class, intent).setup();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_contact);
        assertEquals(app.getString(R.string.s_common_sign_out_log_again), text.getText().toString());
        // The dialog's button closes it and clears the connection-conflict flag, so the notice is
        // not shown again.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button1).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(PreferenceManager.getInstance().isConnectionConflict());
    }

    @Test
    public void aVerifiedNumberWithoutAccountMakesOneAndThenSignsIn() throws Exception {
        BoomojiGuideActivity guide = Robolectric.setupActivity(BoomojiGuideActivity.class);
        // A verified number with no account goes to AccountActivity to create one.
        verifiedByAccountKit(guide, "+86 138 0000 0000");
        Intent account = waitForNext(guide);
        assertEquals(AccountActivity.class.getName(), account.getComponent().getClassName());

        AccountActivity screen = Robolectric.buildActivity(AccountActivity.class, account).setup().get();
        TextView error = screen.findViewById(R.id.login_password_error);
        type(screen, R.id.user_password, "secret1");
        // With only a password filled in, the screen shows the missing-username error and sends
        // nothing.
        screen.findViewById(R.id.loading_button).performClick();
        assertEquals(screen.getString(R.string.s_account_enter_username), error.getText().toString());
        type(screen, R.id.user_name, "ann");
        screen.findViewById(R.id.loading_button).performClick();
        assertSignedIn(screen, "ann");

        BoomojiGuideActivity again = Robolectric.setupActivity(BoomojiGuideActivity.class);
        // The same number without the +86 prefix and spaces, verified under country 86, now finds
        // ann's account and goes straight to the start screen.
        verifiedByAccountKit(again, "13800000000");
        Intent home = waitForNext(again);
        assertEquals(UnityInitactivity.class.getName(), home.getComponent().getClassName());
        assertEquals("ann", UserSaveLoginState.queryAll(app).get(0).getUsername());
    }

    @Test
    public void emailSignUpSignInAndPasswordResetCheckTheirFieldsAndSignIn() throws Exception {
        UgradeBooMojiActivity upgrade = Robolectric.setupActivity(UgradeBooMojiActivity.class);
        click(upgrade, R.id.btn_sign_up);
        Intent signUpIntent = shadowOf(upgrade).getNextStartedActivity();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, signUpIntent).setup().get();
        type(signUp, R.id.et_reg_password, "secret1");
        signUp.findViewById(R.id.btn_reg_sign_up).performClick();
        // With no email, the sign-up shows the invalid-email line instead of sending.
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.tv_unvaild_email).getVisibility());
        type(signUp, R.id.et_reg_username, "bob@mail.example");
        signUp.findViewById(R.id.btn_reg_sign_up).performClick();
        // Sign-up completes only after the confirmation popup's yes button.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_yes).performClick();
        assertSignedIn(signUp, "bob@mail.example");

        // This marks the session signed out, so the next assertSignedIn sees the login state set
        // by this flow and not left over from sign-up.
        PreferenceManager.getInstance().setLoginState(false);
        SignInActivity signIn = Robolectric.setupActivity(SignInActivity.class);
        TextView info = signIn.findViewById(R.id.tv_incorrectinfo);
        type(signIn, R.id.et_login_password, "secret1");
        signIn.findViewById(R.id.btn_log_in).performClick();
        assertEquals(signIn.getString(R.string.s_enter_vaild_email_adrs), info.getText().toString());
        type(signIn, R.id.et_login_username, "bob@mail.example");
        signIn.findViewById(R.id.btn_log_in).performClick();
        assertSignedIn(signIn, "bob@mail.example");

        // a password reset begun here ends back at this log-in, which signs in to the start screen
        PreferenceManager.getInstance().setLoginState(false);
        SignInActivity forgot = Robolectric.setupActivity(SignInActivity.class);
        type(forgot, R.id.et_login_username, "bob@mail.example");
        Thread.sleep(1001); // DevUtil.isFastClick: one tap a second
        forgot.findViewById(R.id.tv_forget_password).performClick();
        // The email reset option opens ForgetPasswordActivity. The test does not drive that screen
        // and instead starts ResetDoneActivity with the email it would pass on.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_via_email).performClick();
        assertEquals(ForgetPasswordActivity.class.getName(), shadowOf(forgot).getNextStartedActivity().getComponent().getClassName());
        Activity done = Robolectric.buildActivity(ResetDoneActivity.class,
                new Intent().putExtra(Constant.FORGETPSDEMSIL, "bob@mail.example")).setup().get();
        // Idling 500 ms of looper time lets ResetDoneActivity start the log-in screen again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent back = shadowOf(done).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), back.getComponent().getClassName());
        SignInActivity again = Robolectric.buildActivity(SignInActivity.class, back).setup().get();
        // Only the password is typed. The email reaches the screen through the intent
        // ResetDoneActivity sent.
        type(again, R.id.et_login_password, "secret1");
        again.findViewById(R.id.btn_log_in).performClick();
        assertSignedIn(again, "bob@mail.example");
    }

    @Test
    public void phoneNumberSignUpRefusesEmptyFieldsAndItsLogInTakesOnlyThePassword() throws Exception {
        PhoneRegisterActivity signUp = Robolectric.buildActivity(PhoneRegisterActivity.class, new Intent()).setup().get();
        type(signUp, R.id.et_reg_password, "secret1");
        signUp.findViewById(R.id.btn_register).performClick();
        // The toast shown when the number field is empty.
        assertEquals("请输入...", ShadowToast.getTextOfLatestToast());
        type(signUp, R.id.et_reg_username, "13900000000");
        signUp.findViewById(R.id.btn_register).performClick();
        // The typed number is recorded with the +86 prefix.
        assertSignedIn(signUp, "+8613900000000");

        PreferenceManager.getInstance().setLoginState(false);
        // This extra turns the register screen into the phone log-in.
        Intent logIn = new Intent().putExtra(BoomojiGuideActivity.INTENT_URL_LOGIN_FIRST, BoomojiGuideActivity.INTENT_URL_LOGIN_FIRST);
        PhoneRegisterActivity screen = Robolectric.buildActivity(PhoneRegisterActivity.class, logIn).setup().get();
        type(screen, R.id.et_reg_username, "13900000000");
        type(screen, R.id.et_reg_password, "secret2");
        screen.findViewById(R.id.btn_register).performClick();
        // This is the message the app maps from error code 1003, which the server returns for the
        // wrong password.
        String wrong = Constant.gerErroMsg(1003, screen);
        // The toast comes only after the server's answer, so the test waits for it.
        waitFor(() -> wrong.equals(ShadowToast.getTextOfLatestToast()));
        // A failed log-in starts no screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        type(screen, R.id.et_reg_password, "secret1");
        screen.findViewById(R.id.btn_register).performClick();
        assertSignedIn(screen, "+8613900000000");
    }

    /**
     * Account Kit's screen is opened from the guide's sheet; its answer (a verified number) is
     * handed to the guide's listener as FacebookAccountKitClass hands it on.
     */
    private void verifiedByAccountKit(BoomojiGuideActivity guide, String phone) throws Exception {
        click(guide, R.id.btn_sign_up);
        sheet(guide).findViewById(R.id.text_sigin_phone_account).performClick();
        assertEquals(AccountKitActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The listener that FacebookAccountKitClass holds is read through reflection and called
        // with scuess, as if Account Kit had returned this number.
        Field listener = FacebookAccountKitClass.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The MCC is set to 86 before the answer is handed on.
        PreferenceManager.getInstance().setMccThisMcc("86");
        ((FacebookAccountKitClass.IFacebookAccountKitClassChangedListener) listener.get(FacebookAccountKitClass.getInstance(guide)))
                .scuess(phone, "86");
    }

    /**
     * The screen went on to the start screen in a new task, with the account recorded as signed
     * in for the launcher.
     */
    private void assertSignedIn(Activity screen, String account) throws InterruptedException {
        // The start screen is launched only after the server answers, so the test waits for the
        // intent.
        Intent home = waitForNext(screen);
        assertEquals(UnityInitactivity.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK means the start screen opens in a new task.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(PreferenceManager.getInstance().getLoginState());
        assertEquals(account, PreferenceManager.getInstance().getRegisterUsername());
        assertTrue(PreferenceManager.getInstance().getRegisterBooId().startsWith("1000000"));
        // The first saved record is this account, marked as signed in (1).
        List<PersonInfoBean> records = UserSaveLoginState.queryAll(app);
        assertEquals(account, records.get(0).getUsername());
        assertEquals(1, records.get(0).isLoginState());
    }

    private static View sheet(Activity host) {
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fails with a NullPointerException if the click showed no sheet tagged "OK".
        return ((DialogFragment) host.getFragmentManager().findFragmentByTag("OK")).getView();
    }

    /**
     * A click on the guide or the upgrade screen, which take one click a second.
     */
    private static void click(Activity screen, int id) {
        // Advancing the looper clock by a second gets the click past the screen's
        // one-click-a-second guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(id).performClick();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private interface Condition {
        boolean met();
    }

    /**
     * getNextStartedActivity removes the intent it returns. The lambda stores it in the array so
     * the intent it found is not lost.
     */
    private static Intent waitForNext(Activity screen) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Runs the main looper until the server's answer has been handled.
     */
    private static void waitFor(Condition condition) throws InterruptedException {
        // The loop tries 200 times with 25 ms sleeps, about five seconds of real time, before
        // failing.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("the screen did not get the server's answer");
    }
}
