/*
 * Starts the challenge and Unity game screens with the extras their callers set, serves their
 * archives from the backend rule, and plays the Unity and web page sides by hand. Unity calls
 * appear under the UnityPlayer log tag, so unityGot and lastLoadScene read ShadowLog. The page's
 * calls go through the bridge object registered on the web view, and answers come back as
 * evaluated window callbacks. Process-wide state is reset before the class and after each test.
 */
package com.telmetia.boomoji.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.DiscoverTestData;
import com.telmetia.boomoji.home.homeunity.homecamera.BoomojiSharePhotoActivity;
import com.telmetia.boomoji.server.BackendRule;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.unity.unitygame;
import com.telmetia.boomoji.unity.unitysticker;
import com.telmetia.boomoji.utils.fileutils.DigestUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The game screens, started as DiscoveTabFragment and GameListActivity start them, against the
 * server stand-in; the Unity plug-in's answers are played by the test.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * See DiscoverTestData.resetProcessState.
     */
    @BeforeClass
    public static void resetBefore() throws Exception {
        DiscoverTestData.resetProcessState();
    }

    @After
    public void resetAfter() throws Exception {
        DiscoverTestData.resetProcessState();
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The Unity bridge is shared across the process, so it is created only when none exists
        // yet.
        if (unityclass.getMunityclass() == null) {
            new unityclass(app, MyUnityPlayer.getInstance(app));
        }
    }

    /**
     * Takes alternating entry names and contents, so ("a", "x", "b", "y") makes entries a and b.
     * An odd count throws ArrayIndexOutOfBoundsException when it reads the content after the last
     * name.
     */
    private static byte[] zip(String... namesAndContents) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        for (int i = 0; i < namesAndContents.length; i += 2) {
            zip.putNextEntry(new ZipEntry(namesAndContents[i]));
            zip.write(namesAndContents[i + 1].getBytes("UTF-8"));
            zip.closeEntry();
        }
        zip.close();
        return bytes.toByteArray();
    }

    /**
     * DigestUtils.getFileMD5String hashes a file, so the bytes are first written to a cache file
     * named md5, which each call overwrites.
     */
    private String md5(byte[] data) throws Exception {
        File file = new File(app.getCacheDir(), "md5");
        FileOutputStream out = new FileOutputStream(file);
        out.write(data);
        out.close();
        return DigestUtils.getFileMD5String(file);
    }

    /**
     * Up to 400 passes 25 ms apart, about ten seconds, then a final check that fails with "timed
     * out".
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Matches the name followed by "(", so a method whose name only starts with the given text
     * does not count.
     */
    private static boolean unityGot(String gameObjectAndMethod) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            if (item.msg.contains(gameObjectAndMethod + "(")) {
                return true;
            }
        }
        return false;
    }

    /**
     * What the page does: window._dsbridge.call(method, args).
     */
    private static void pageCalls(ShadowWebView web, String method, String args) throws Exception {
        // setAccessible lets the reflective call reach the method even if the bridge's class is
        // not public. Each call is expected to return an empty string; the real answer comes later
        // through the window callback named in _dscbstub.
        Object bridge = web.getJavascriptInterface(MyDWebView.BRIDGE_NAME);
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        assertEquals("", call.invoke(bridge, method, args));
    }

    @Test
    public void challengeGameLoadsItsVerifiedArchivesAndAnswersThePage() throws Exception {
        // The h5 archive holds the page. The build holds robotinf.json, naming pose.bundle for
        // type 1, plus that bundle under config/and/f.
        byte[] h5 = zip("h5/index.html", "<html></html>");
        byte[] build = zip("config/robotinf.json", "[{\"type\":1,\"bundle\":\"pose.bundle\"}]", "config/and/f/pose.bundle", "b");
        String h5Md5 = md5(h5);
        String buildMd5 = md5(build);
        // putFile returns the address the archive is served from; the game JSON carries that
        // address next to each archive's MD5.
        backend.server().publishResources("game", 1, "[{\"game_id\":\"g1\",\"game_name\":\"Jump\",\"game_type\":\"1\","
                + "\"h5_zip\":\"" + backend.server().putFile("jump_h5.zip", h5) + "\",\"h5_md5\":\"" + h5Md5 + "\","
                + "\"bd_zip\":\"" + backend.server().putFile("jump_bd.zip", build) + "\",\"bd_md5\":\"" + buildMd5 + "\"}]");
        // DiscoveTabFragment.onDiscoverGameClick, GameListActivity.ongameItemClick
        Intent intent = new Intent(app, ChallengeGameActivity.class);
        intent.putExtra("gameid", "g1");
        intent.putExtra("gameicon", "http://icons/g1.png");
        intent.putExtra("gameName", "Jump");
        ChallengeGameActivity activity = Robolectric.buildActivity(ChallengeGameActivity.class, intent).setup().get();
        assertEquals("Jump", ((TextView) activity.findViewById(R.id.username)).getText().toString());

        ShadowWebView web = shadowOf((MyDWebView) activity.findViewById(R.id.dwebview));
        // The expected page path is: external files, then game, the game id, the h5 archive's MD5,
        // and the archive's own h5/index.html.
        String page = "file://" + app.getExternalFilesDir(null) + "/game/g1/" + h5Md5 + "/h5/index.html";
        idleUntil(() -> page.equals(web.getLastLoadedUrl()));

        pageCalls(web, "viberate", "{\"data\":{\"type\":\"Long\"},\"_dscbstub\":\"cb1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // A Long vibration is expected to last 400 ms, and the page gets {"status":"viberated"}
        // through cb1.
        assertEquals(400, shadowOf(app.getSystemService(android.os.Vibrator.class)).getMilliseconds());
        assertEquals("window.cb1({\"status\":\"viberated\"})", web.getLastEvaluatedJavascript());

        // Asks for a render of one player, b1, with gender 2 and type 1.
        pageCalls(web, "renderImage", "{\"data\":{\"data\":[{\"booid\":\"b1\",\"gender\":\"2\",\"type\":[\"1\"]}]},\"_dscbstub\":\"cb2\"}");
        // Advances one second of main looper time, then polls the log without idling for up to
        // about five seconds for the render request.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        for (int i = 0; i < 200 && !unityGot("StickerRender.MargeGameGIFFromNative"); i++) {
            Thread.sleep(25);
        }
        // The plugin is also expected to have received the gif bundle path.
        assertTrue(unityGot("BooMojiUnityPlugin.SetCurrentGifBundlePath"));
        // Plays Unity's answer to the render with a picture path.
        unitysticker.margeGifFromNativeReceived("/render/b1_pose.png");
        idleUntil(() -> web.getLastEvaluatedJavascript().startsWith("window.cb2("));
        String answer = web.getLastEvaluatedJavascript();
        // Strips the "window.cb2(" prefix and the closing parenthesis to parse the JSON argument,
        // then takes the first entry of data.
        org.json.JSONObject player = new org.json.JSONObject(answer.substring("window.cb2(".length(), answer.length() - 1))
                .getJSONArray("data").getJSONObject(0);
        assertEquals("b1", player.getString("booId"));
        assertEquals("/render/b1_pose.png", player.getJSONArray("pictures").getString(0));
        // For this gender the expected path is the build's config/and/f/ folder, under a directory
        // named by the build's MD5.
        assertTrue("the female config", player.getString("filePath").endsWith(buildMd5 + "/config/and/f/"));
    }

    @Test
    public void closingAChallengeGameClosesItEvenWhenTheCoinsCannotBeRead() throws Exception {
        // The handler for GET /v1/coins returns null instead of a response; the close button is
        // still expected to finish the screen.
        backend.server().on("GET", "/v1/coins", request -> null);
        Intent intent = new Intent(app, ChallengeGameActivity.class);
        intent.putExtra("gameid", "g1");
        intent.putExtra("gameicon", "http://icons/g1.png");
        intent.putExtra("gameName", "Jump");
        ChallengeGameActivity activity = Robolectric.buildActivity(ChallengeGameActivity.class, intent).setup().get();

        activity.findViewById(R.id.iv_close).performClick();
        // Waits rather than asserting at once, since finishing may follow posted work.
        idleUntil(activity::isFinishing);
    }

    @Test
    public void unityGameLoadsItsBuildAndSharesWhatTheGameAsks() throws Exception {
        // The served address of the build becomes the unitybuild extra.
        String build = backend.server().putFile("dance.zip", zip("dance/game.bundle", "g"));
        // DiscoveTabFragment.onDiscoverGameClick, GameListActivity.ongameItemClick (game type not "1")
        Intent intent = new Intent(app, GameUnityActivity.class);
        intent.putExtra("unitybuild", build);
        Activity activity = Robolectric.buildActivity(GameUnityActivity.class, intent).setup().get();
        // Waits until the last home.LoadScene request names the game scene, so the share below
        // happens inside the game.
        idleUntil(() -> unityGot("home.LoadScene") && lastLoadScene().equals(unityclass.SCENE_GAMESCENE));

        File picture = new File(app.getFilesDir(), "score.png");
        picture.createNewFile();
        // Plays the game's share call with a JSON path to a file that exists.
        unitygame.gameShare("{\"path\":\"" + picture.getPath() + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertNotNull(share);
        assertEquals(BoomojiSharePhotoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(picture.getPath(), share.getStringExtra(BoomojiSharePhotoActivity.MEDIA_PATH));
        assertEquals(BoomojiSharePhotoActivity.FROM_UNITY_GAME, share.getStringExtra(BoomojiSharePhotoActivity.PHOTO_TYPE));

        // Closing is expected to finish the screen and to leave Unity's last requested scene as
        // the home scene.
        unitygame.closeactivity("{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(unityclass.SCENE_HOME, lastLoadScene());
    }

    /**
     * Scans every line of the form "no engine for home.LoadScene(<scene>)" and keeps the last one.
     * The scene is the text between "(" and the final character; e.g. "...LoadScene(X)" gives "X".
     * Returns an empty string when there is none.
     */
    private static String lastLoadScene() {
        String scene = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            if (item.msg.startsWith("no engine for home.LoadScene(")) {
                scene = item.msg.substring("no engine for home.LoadScene(".length(), item.msg.length() - 1);
            }
        }
        return scene;
    }
}
