/*
 * Runs the older version's sign-up, log-in, password reset, guide, terms and Unity screens in
 * Robolectric, each built from the Intent the screen before it started. Its static helpers also
 * serve OldHomeTest and OldRecordingTest. signUp fills RegisterEmailActivity and confirms the
 * email popup. click sleeps past the one-second fast-click guard and then idles the looper, and
 * next takes the next started Intent. waitFor and waitForNext turn the main looper until an answer
 * from the server has been handled. sentToUnity searches the UnityPlayer log tag for a message.
 */
package com.telmetia.boomoji.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.Activity.booguide.GuideActivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.server.BackendRule;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.unity3d.player.UnityPlayer;
import com.telmetia.boomoji.user.net.BooRepository;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.View.GeneralView.MyViewPager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.disposables.Disposable;

/**
 * The older version's screens, started as the host starts them (PreRegisterActivity first), with
 * the backend stand-in behind the boomoji.server.url setting.
 */
@RunWith(RobolectricTestRunner.class)
public class OldVersionTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void startFirebase() {
        // on a device the provider starts Firebase before the Application
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.telmetia.boomoji.firebaseinitprovider");
    }

    @Test
    public void preRegisterOpensSignUpAndLogIn() throws Exception {
        // setupActivity takes the screen to resumed, so its clicks are wired.
        PreRegisterActivity screen = Robolectric.setupActivity(PreRegisterActivity.class);
        click(screen, R.id.btn_sign_up);
        // next removes the Intent it returns, so the second check sees the log-in screen's.
        assertEquals(RegisterEmailActivity.class.getName(), next(screen).getComponent().getClassName());
        click(screen, R.id.tv_login);
        assertEquals(LoginActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void signUpReachesMainActivityAndATakenEmailOffersLogIn() throws Exception {
        RegisterEmailActivity screen = signUp("ann@mail.example", "secret1");
        // The sign-up answer comes from the server, so this polls instead of reading at once.
        Intent main = waitForNext(screen);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("login", main.getStringExtra(Constant.ISLOGIN));
        // The token must be kept both in local data and in PreferenceManager.
        String token = BooMojiApplication.getLocalData().getString(LocalData.KEY_USE_TOKEN);
        assertTrue(token.length() > 0);
        assertEquals(token, PreferenceManager.getInstance().getAccessToken());
        // MainActivity asks for the new user's profile with that token and, as there is no
        // character yet, has Unity start without one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Only storage permissions are granted here, unlike openHome.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        waitFor(() -> ShadowLog.getLogsForTag("UnityPlayer").stream()
                .anyMatch(log -> log.msg.contains("home.DownloadCharacterFeatures()")));
        // Unity's photo opens the player, whose save writes a marked copy to the BooMoji folder
        File photo = new File(home.getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
        // 300 ms of looper time, as in openHome, before Unity's callbacks reach the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Reporting a photo path makes the home screen start VideoPlayActivity with it.
        BooMojiUnityPlus.UnityTakePhotePath(photo.getPath());
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, waitForNext(home)).setup().get();
        // A width of 60 shows the player loaded this 60x40 photo.
        assertEquals(60, ((BitmapDrawable) ((ImageView) player.findViewById(R.id.iv_take_phone)).getDrawable()).getBitmap().getWidth());
        click(player, R.id.btn_video_save);
        // After one save the button is disabled, and exactly one copy is in the BooMoji folder.
        assertFalse(player.findViewById(R.id.btn_video_save).isEnabled());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "BooMoji").listFiles();
        assertEquals(1, saved.length);
        BufferedImage copy = ImageIO.read(saved[0]);
        assertEquals(60, copy.getWidth());
        // (1, 38) is one pixel in from the left and one row above the bottom of the 60x40 copy.
        assertEquals("the mark at the bottom left", 0xfffacf02, copy.getRGB(1, 38));

        // The same email with another password; the server's answer shows ll_hasSingUp.
        RegisterEmailActivity again = signUp("ann@mail.example", "secret2");
        View hasSignUp = again.findViewById(R.id.ll_hasSingUp);
        waitFor(() -> hasSignUp.getVisibility() == View.VISIBLE);
        click(again, R.id.tv_can_loginIn);
        Intent login = next(again);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FORGETPSDEMSIL carries the email on to the log-in screen.
        assertEquals("ann@mail.example", login.getStringExtra(Constant.FORGETPSDEMSIL));
    }

    @Test
    public void logInRefusesAnEmptyEmailAndAWrongPasswordAndGoesOnWithTheRightOne() throws Exception {
        // Creates bob's account; waitForNext also drains the sign-up screen's Intent.
        waitForNext(signUp("bob@mail.example", "secret1"));

        LoginActivity screen = Robolectric.setupActivity(LoginActivity.class);
        TextView info = screen.findViewById(R.id.tv_incorrectinfo);
        // With the email empty, the message is checked at once, without waiting for a server
        // answer.
        type(screen, R.id.et_login_password, "secret1");
        click(screen, R.id.btn_log_in);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals(screen.getString(R.string.s_enter_vaild_email_adrs), info.getText().toString());

        type(screen, R.id.et_login_username, "bob@mail.example");
        type(screen, R.id.et_login_password, "secret9");
        click(screen, R.id.btn_log_in);
        // The wrong password is expected to come back as error code 1003, whose message this
        // gives.
        String wrong = Constant.gerErroMsg(1003, screen);
        waitFor(() -> wrong.equals(info.getText().toString()));
        // Null: no screen was started.
        assertNull(shadowOf(screen).getNextStartedActivity());

        type(screen, R.id.et_login_password, "secret1");
        click(screen, R.id.btn_log_in);
        assertEquals(MainActivity.class.getName(), waitForNext(screen).getComponent().getClassName());
    }

    @Test
    public void passwordResetMailsACodeAndTakesOnlyThatOne() throws Exception {
        waitForNext(signUp("cat@mail.example", "secret1"));
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_login_username, "cat@mail.example");
        // The forget-password link opens a popup whose btn_via_email chooses reset by email.
        click(login, R.id.tv_forget_password);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_via_email).performClick();

        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, next(login)).setup().get();
        // The email typed on log-in arrives filled in.
        assertEquals("cat@mail.example", ((EditText) forget.findViewById(R.id.et_reset_username)).getText().toString());
        click(forget, R.id.btn_reset_coninue);
        // btn_sent_ok closes the notice; the verification screen starts once the server has
        // answered.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_sent_ok).performClick();
        Intent verify = waitForNext(forget);
        // The code the backend mailed, read from it directly.
        String code = backend.server().getEmailCode("cat@mail.example");

        VerificationCodeActivity screen = Robolectric.buildActivity(VerificationCodeActivity.class, verify).setup().get();
        // Child 1 of verify_code_view is the EditText that takes all digits.
        EditText boxes = (EditText) ((ViewGroup) screen.findViewById(R.id.verify_code_view)).getChildAt(1);
        // Any six digits other than the real code: "000000", or "111111" when the code is
        // "000000".
        boxes.setText(code.equals("000000") ? "111111" : "000000");
        TextView info = screen.findViewById(R.id.tv_ver_code_info);
        waitFor(() -> info.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.s_wrong_verification_code), info.getText().toString());
        // A wrong code empties the boxes.
        assertEquals("", boxes.getText().toString());
        boxes.setText(code);
        Intent reset = waitForNext(screen);
        // The reset screen is in the lowercase activity package, not this one.
        assertEquals("com.telmetia.boomoji.activity.ResetPasswordActivity", reset.getComponent().getClassName());
        assertEquals("cat@mail.example", reset.getStringExtra(Constant.FORGETPSDEMSIL));

        // a new password of 20 characters, the most sign-up and log-in take, is set
        Activity resetScreen = Robolectric.buildActivity(com.telmetia.boomoji.activity.ResetPasswordActivity.class, reset).setup().get();
        type(resetScreen, R.id.et_reset_pwd, "abcdefghij0123456789");
        type(resetScreen, R.id.et_reset_confirm_pwd, "abcdefghij0123456789");
        click(resetScreen, R.id.btn_submit);
        assertEquals(com.telmetia.boomoji.activity.ResetDoneActivity.class.getName(), waitForNext(resetScreen).getComponent().getClassName());

        // once the new password is set, the done screen goes back to log-in by itself
        Activity done = Robolectric.buildActivity(com.telmetia.boomoji.activity.ResetDoneActivity.class,
                new Intent().putExtra(Constant.FORGETPSDEMSIL, "cat@mail.example")).setup().get();
        // 500 ms of looper time lets the done screen's delayed return to log-in run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent back = next(done);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("cat@mail.example", back.getStringExtra(Constant.FORGETPSDEMSIL));
    }

    @Test
    public void guidePagerShowsItsSixTabs() {
        // The controller is kept so that destroy can be called later.
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class).setup();
        GuideActivity guide = controller.get();
        MyViewPager pager = guide.findViewById(R.id.vPager);
        assertEquals(6, pager.getAdapter().getCount());
        int[] tabs = {R.id.rel_tab1, R.id.rel_tab2, R.id.rel_tab3, R.id.rel_tab4, R.id.rel_tab5, R.id.rel_tab6};
        for (int i = 0; i < tabs.length; i++) {
            // No smooth scroll; idle lets the page be laid out before its children are counted.
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(pager.getChildCount() > 0);
        }
        // On the third page the third dot is white and the first grey.
        pager.setCurrentItem(2, false);
        ImageView third = guide.findViewById(R.id.image_login_name_icon_three);
        ImageView first = guide.findViewById(R.id.image_login_name_icon_one);
        assertEquals(R.drawable.white_login_point2x, shadowOf(third.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.grey_login_point_2x, shadowOf(first.getDrawable()).getCreatedFromResId());
        // gone, it stops turning the pages
        controller.destroy();
        // autoPlay is read by reflection; after destroy its Disposable must be disposed.
        assertTrue(((Disposable) ReflectionHelpers.getField(guide, "autoPlay")).isDisposed());
    }

    @Test
    public void termsScreenLoadsItsPageFromTheServer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TermActivity.class)
                .putExtra(Constant.TERM, RuntimeEnvironment.getApplication().getString(R.string.s_menu_privacy));
        TermActivity terms = Robolectric.buildActivity(TermActivity.class, intent).setup().get();
        WebView web = terms.findViewById(R.id.custom_web);
        assertEquals(BooRepository.replaceHost(Constant.BOOMOJITERMURL), shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(backend.server().getUrl()));
    }

    @Test
    public void unityScreenShowsThePlayerAndSendsTheSceneThenTheCloth() {
        // nothing opens it; it reads the scene and the cloth from its Intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnityActivity.class)
                .putExtra("sencename", "home").putExtra("cloth", "shirt");
        // Window focus is given after setup, as the screen's Unity player gets it on a device.
        UnityActivity screen = Robolectric.buildActivity(UnityActivity.class, intent).setup().windowFocusChanged(true).get();
        assertTrue(((ViewGroup) screen.findViewById(R.id.rl_unity)).getChildAt(0) instanceof MyUnityPlayer);
        assertTrue(sentToUnity("home.toSceneWithName()"));
        // The cloth is not sent at once; one second of looper time later it is.
        assertFalse(sentToUnity("Top bar.SelectCloth()"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(sentToUnity("Top bar.SelectCloth()"));
    }

    @Test
    public void unityTestScreenShowsThePlayerAndSendsTheScene() {
        // nothing opens it; it reads the scene from its Intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnityTestActivity.class).putExtra("sencename", "home");
        UnityTestActivity screen = Robolectric.buildActivity(UnityTestActivity.class, intent).setup().get();
        assertTrue(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        assertTrue(sentToUnity("home.toSceneWithName()"));
    }

    static boolean sentToUnity(String message) {
        // Matches the message anywhere in any UnityPlayer-tagged log so far.
        return ShadowLog.getLogsForTag("UnityPlayer").stream().anyMatch(log -> log.msg.contains(message));
    }

    /**
     * Returns without waiting; callers use waitForNext for the server's answer.
     */
    static RegisterEmailActivity signUp(String email, String password) throws Exception {
        RegisterEmailActivity screen = Robolectric.setupActivity(RegisterEmailActivity.class);
        type(screen, R.id.et_reg_username, email);
        type(screen, R.id.et_reg_password, password);
        click(screen, R.id.btn_reg_sign_up);
        // The confirmation popup must show the typed email; btn_yes confirms it.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(email, ((TextView) popup.findViewById(R.id.tv_signup_email)).getText().toString());
        popup.findViewById(R.id.btn_yes).performClick();
        return screen;
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks a view; the old screens take a click only a second after the last (DevUtil.isFastClick). */
    static void click(Activity screen, int id) throws InterruptedException {
        // 1001 ms is just over the guard's one second.
        Thread.sleep(1001);
        screen.findViewById(id).performClick();
        // Runs the work the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity screen) {
        // Removes the Intent it returns; null when nothing was started.
        return shadowOf(screen).getNextStartedActivity();
    }

    static Intent waitForNext(Activity screen) throws InterruptedException {
        // A one-element array lets the lambda keep the Intent it found.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next(screen)) != null);
        return started[0];
    }

    interface Condition {
        boolean met();
    }

    /** Runs the main looper until the server's answer has been handled. */
    static void waitFor(Condition condition) throws InterruptedException {
        // 200 tries with 25 ms sleeps give the server about 5 seconds of real time before the
        // AssertionError; the looper is idled before each check so answers already posted are
        // handled.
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
