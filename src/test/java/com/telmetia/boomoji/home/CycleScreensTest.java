/*
 * Starts HomeActivity and checks the screens its tabs and buttons open: the theater list, the
 * camera chooser and paywall, the avatar editor and the gender picker. Each of these is built from
 * the Intent the home screen recorded. setUp registers a user id and creates the shared Unity
 * bridge once per process. tearDown runs pending work, takes home through pause, stop and destroy,
 * and clears TestStore so offers do not carry over. Data comes from the backend rule and from
 * ObjectBox boxes filled directly.
 */
package com.telmetia.boomoji.home;

import static com.telmetia.boomoji.home.HomeTests.click;
import static com.telmetia.boomoji.home.HomeTests.saveAvatar;
import static com.telmetia.boomoji.home.HomeTests.tap;
import static com.telmetia.boomoji.home.HomeTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nx.pay.subscribe.TestStore;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.CharacterNewActivity;
import com.telmetia.boomoji.character.database.CharacterLocalData;
import com.telmetia.boomoji.character.database.CharacterTypeLocalData;
import com.telmetia.boomoji.discover.arcamera.arlens.view.CameraDialog;
import com.telmetia.boomoji.discover.vrfilm.VideoListActivity;
import com.telmetia.boomoji.discover.vrfilm.itemviewbinder.VideoTitle;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.server.BackendRule;
import com.telmetia.boomoji.subscription.SubscriptionActivity;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import io.objectbox.Box;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screens the home screen's tabs lead to, each started with the Intent its caller builds.
 */
@RunWith(RobolectricTestRunner.class)
public class CycleScreensTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    private Application app;
    /**
     * Set by startHome; tearDown destroys this controller, so every test must call startHome.
     */
    private ActivityController<HomeActivity> home;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PreferenceManager.getInstance().setRegisterBooId("10000001");
        PreferenceManager.getInstance().setShowActionDialog(true);
        if (unityclass.getMunityclass() == null) {
            new unityclass(app, MyUnityPlayer.getInstance(app));
        }
    }

    @After
    public void tearDown() {
        // Runs the work due in the next 50 ms before home is torn down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        home.pause().stop().destroy();
        TestStore.clear();
    }

    private HomeActivity startHome() {
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        return home.get();
    }

    @Test
    public void theDiscoverTabOpensTheTheatersAndTheCameraChooserTheSubscription() throws Exception {
        // One theater with one visible film; the list is then expected to hold two items, the
        // Comedy title first.
        backend.server().publishResources("theater", 1, "[{\"uid\":\"t1\",\"name\":\"Comedy\",\"visible\":1,\"info\":["
                + "{\"uid\":\"f1\",\"resName\":\"city\",\"resVersion\":\"1\",\"visible\":1}]}]");
        HomeActivity activity = startHome();
        click(activity.findViewById(R.id.home_tab_discover));

        tap(activity.findViewById(R.id.discover_theater_iv));
        Intent theaters = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), theaters.getComponent().getClassName());
        // The theater button is expected to pass theatertype "1".
        assertEquals("1", theaters.getStringExtra("theatertype"));
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, theaters).setup().get();
        RecyclerView films = list.findViewById(R.id.rv_video_list);
        waitFor(() -> films.getAdapter().getItemCount() == 2);
        assertEquals("Comedy", ((VideoTitle) ((MultiTypeAdapter) films.getAdapter()).getItems().get(0)).getTitleName());

        tap(activity.findViewById(R.id.discover_camera_iv));
        CameraDialog chooser = (CameraDialog) ShadowDialog.getLatestDialog();
        // no subscription: the memoji camera is locked and leads to the paywall
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.lock_iv).getVisibility());
        click(chooser.findViewById(R.id.ibtn_memoji));
        Intent paywall = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals(4, paywall.getIntExtra("subscribe_from", 0));

        // Offers a price for the app's subscription product id; the paywall's title is polled
        // until it shows $1.99.
        TestStore.offer(PreferenceManager.getInstance().getSubscribeProId(), "$1.99", 1990000, "P3D");
        SubscriptionActivity subscription = Robolectric.buildActivity(SubscriptionActivity.class, paywall).setup().get();
        TextView price = subscription.findViewById(R.id.price_title_tv);
        waitFor(() -> price.getText().toString().contains("$1.99"));
    }

    @Test
    public void theFaceButtonOpensTheAvatarEditorWithItsFeaturePages() throws Exception {
        saveAvatar();
        Box<CharacterTypeLocalData> types = BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterTypeLocalData.class);
        // Replaces the stored feature types with three: face and hair for gender 1 and dress for
        // gender 2. The editor below is expected to show two pages.
        types.removeAll();
        String icon = backend.server().putFile("feature.png", new byte[]{1, 2, 3});
        types.put(Arrays.asList(feature("face", 1, 2, "1", icon), feature("hair", 2, 1, "1", icon), feature("dress", 3, 3, "2", icon)));
        // a face not yet on the device, whose archive the source-file host holds
        Box<CharacterLocalData> faces = BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterLocalData.class);
        // A visible face record for gender 1 with no local bundle yet; tapping it in the editor
        // starts the download.
        CharacterLocalData eyes = new CharacterLocalData();
        eyes.setUid("eyes01");
        eyes.setResName("eyes01");
        eyes.setResVersion("1");
        eyes.setU3dType(1);
        eyes.setGender("1");
        eyes.setVisible(1);
        eyes.setCategoryType("1");
        eyes.setIconUrl(icon);
        faces.put(Collections.singletonList(eyes));
        // The archive holds a one-byte eyes01/eyes.bundle, served on the source-file host under
        // the key eyes01_1_1_android.
        ByteArrayOutputStream archive = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(archive);
        zip.putNextEntry(new ZipEntry("eyes01/eyes.bundle"));
        zip.write(1);
        zip.close();
        backend.server().putSourceFile("eyes01_1_1_android", archive.toByteArray());

        HomeActivity activity = startHome();
        // Lets 2.5 s of main looper time pass before the face button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        tap(activity.findViewById(R.id.ibtn_face));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CharacterNewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(CharacterNewActivity.TYPE_ONE, intent.getStringExtra(CharacterNewActivity.FROM_TYPE));

        CharacterNewActivity editor = Robolectric.buildActivity(CharacterNewActivity.class, intent).setup().get();
        ViewPager pages = editor.findViewById(R.id.character_new_vp);
        // the features of the avatar's gender
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);

        // the face page (highest order first): a tap on the face downloads it
        RecyclerView cells = editor.findViewById(R.id.character_rv);
        // The first cell may bind only after later looper passes, so the test waits for it.
        waitFor(() -> cells.findViewHolderForAdapterPosition(0) != null);
        tap(cells.findViewHolderForAdapterPosition(0).itemView);
        // The download counts as finished once eyes01 leaves the application's downloading map.
        // The record is then read back from the box, so its local bundle path is the stored one.
        waitFor(() -> !BooMojiApplication.getInstance().getDownloadingMap().containsKey("eyes01"));
        assertTrue(new File(faces.get(eyes.getId()).getLocalBundlePath(), "eyes.bundle").exists());
    }

    @Test
    public void theGenderPickerStartsTheEditorWithTheChosenGender() throws Exception {
        // Called so tearDown has a home controller to destroy.
        startHome();
        // UnityInitactivity, for a user without a BooMoji
        Intent intent = new Intent(app, GenderActivity.class).putExtra("is_register", true);
        GenderActivity picker = Robolectric.buildActivity(GenderActivity.class, intent).setup().get();
        tap(picker.findViewById(R.id.boyiv));

        // Choosing a gender writes the temporary user info file before the editor starts.
        assertTrue(new File(new BundlePathManager().getuserInfoPathTemp()).exists());
        Intent editor = shadowOf(picker).getNextStartedActivity();
        assertEquals(CharacterNewActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("1", editor.getStringExtra(CharacterNewActivity.GENDER));
        // The editor is expected to be started with from 1 and to keep the is_register flag.
        assertEquals(1, editor.getIntExtra("from", 0));
        assertTrue(editor.getBooleanExtra("is_register", false));
    }

    /**
     * Builds a visible feature type whose uid and name are both the given name, using the same
     * icon for its normal and pressed states.
     */
    private static CharacterTypeLocalData feature(String name, int u3dType, int order, String gender, String icon) {
        CharacterTypeLocalData type = new CharacterTypeLocalData();
        type.setUid(name);
        type.setName(name);
        type.setU3dType(u3dType);
        type.setOrder(order);
        type.setGender(gender);
        type.setVisible(1);
        type.setNormalIcon(icon);
        type.setPressedIcon(icon);
        return type;
    }
}
