/*
 * Drives the app's start chain and home screen under Robolectric, building each activity from the
 * Intent its caller recorded while a BackendRule serves the HTTP calls. setUp signs up one user
 * through the encrypted register call and stores its id and token in preferences. It then makes
 * sure a shared Unity bridge exists and clears three static holders so no instance from an earlier
 * test lingers. Tests start the home screen through startHome, which keeps the controller in the
 * home field so tearDown can drain the main looper and destroy it. Background work is awaited by
 * polling with waitFor, and Unity traffic is checked with awaitUnityMessage or answered by calling
 * the bridge's static callbacks directly.
 */
package com.telmetia.boomoji.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.telmetia.boomoji.home.HomeTests.awaitUnityMessage;
import static com.telmetia.boomoji.home.HomeTests.click;
import static com.telmetia.boomoji.home.HomeTests.saveAvatar;
import static com.telmetia.boomoji.home.HomeTests.tap;
import static com.telmetia.boomoji.home.HomeTests.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.action.HomeGiftsActivity;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.shoppingcart.ShoppingCartFragment;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.discovertab.DiscoverTitle;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;
import com.telmetia.boomoji.discover.photobooth.service.PhototBoothDelegate;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;
import com.telmetia.boomoji.greeting.creation.main.CreationActivity;
import com.telmetia.boomoji.greeting.creation.model.GreetingCategory;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.home.homeunity.HomeDesignActivity;
import com.telmetia.boomoji.home.homeunity.HomeUnityFragment;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData_;
import com.telmetia.boomoji.home.homeunity.service.HomeResDelegate;
import com.telmetia.boomoji.home.homeunity.homecamera.BoomojiSharePhotoActivity;
import com.telmetia.boomoji.home.popinfo.BoomojiOperationDialog;
import com.telmetia.boomoji.home.popinfo.bean.PopInfoBean;
import com.telmetia.boomoji.home.tools.UserInfoPresenter;
import com.telmetia.boomoji.home.visitors.RecentVisitorsActivity;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.server.BackendRule;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.fileutils.KeyAes;

import io.objectbox.Box;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start cycle from UnityInitactivity into the home screen, each screen started with the Intent its caller builds,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeChainTest {

    /**
     * The rule's server holds what each test sets up: published resources, coin balances and
     * files. Its getUrl is the base that call prefixes to every path.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Taken from RuntimeEnvironment in setUp, and used for intents, string resources and the files
     * directory.
     */
    private Application app;
    /**
     * Controller of the last home screen startHome built. A second startHome overwrites it, so a
     * test that starts the screen twice must destroy the first one itself, as the popup test does.
     * tearDown only ever destroys the one left here.
     */
    private ActivityController<HomeActivity> home;
    /**
     * Decrypted register answer for the test's own user. Tests read its booid and token keys.
     */
    private JSONObject user;

    /**
     * Runs before every test, so each test starts signed in as a fresh account. The id and token
     * go into PreferenceManager before any activity is built.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        user = signUp("home@mail.example");
        PreferenceManager.getInstance().setRegisterBooId(user.getString("booid"));
        PreferenceManager.getInstance().setAccessToken(user.getString("token"));
        PreferenceManager.getInstance().setShowActionDialog(false);
        // the Unity bridge UnityInitactivity made before the home screen
        if (unityclass.getMunityclass() == null) {
            // A new bridge is made only when getMunityclass returns null, so one bridge is shared
            // across tests in the same process.
            new unityclass(app, MyUnityPlayer.getInstance(app));
        }
        // the syncs the home screen starts are the process's; this test's Application has a store of its own
        forget(HomeResDelegate.class, "sHolder");
        forget(PhototBoothDelegate.class, "sHolder");
        forget(UserInfoPresenter.class, "mUserInfoPresenter");
        // Empties Robolectric's captured log so entries from earlier tests do not remain.
        ShadowLog.clear();
    }

    /**
     * Writes null into a static field by reflection. setAccessible lets a private field be set,
     * and passing null as the target object is what makes it a static write. A misspelt field name
     * throws NoSuchFieldException and fails setUp.
     */
    private static void forget(Class<?> singleton, String field) throws Exception {
        Field holder = singleton.getDeclaredField(field);
        holder.setAccessible(true);
        holder.set(null, null);
    }

    /**
     * home is null when a test never called startHome, and the null check skips the destroy then.
     * Activities built directly with Robolectric.buildActivity, such as UnityInitactivity or
     * RecentVisitorsActivity, are not destroyed here.
     */
    @After
    public void tearDown() {
        // runs what the last click left queued (ButterKnife re-enables all clicks from there)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        if (home != null) {
            home.pause().stop().destroy();
        }
    }

    @Test
    public void unityInitStartsUnityThenOpensTheHomeScreenWithItsTabs() throws Exception {
        saveAvatar();
        // One theater and one photo booth entry are published. These are what the counts of 1 in
        // the waitFor below wait for.
        backend.server().publishResources("theater", 1, "[{\"uid\":\"t1\",\"name\":\"Comedy\",\"visible\":1,\"info\":["
                + "{\"uid\":\"f1\",\"resName\":\"city\",\"visible\":1}]}]");
        backend.server().publishResources("photobooth/sys", 1, "[{\"type\":3,\"info\":[{\"id\":\"b1\",\"showName\":\"Beach\"}]}]");
        // SplashActivity, signed in
        Intent splash = new Intent(app, UnityInitactivity.class).putExtra("boo_open_boomoji", 2);
        // setup() runs the activity through create, start and resume. Right after it the shared
        // player already sits in the init layout and nothing has been started yet, so the move to
        // home has to come from delayed work.
        UnityInitactivity init = Robolectric.buildActivity(UnityInitactivity.class, splash).setup().get();
        MyUnityPlayer player = unityclass.getMunityclass().getUnityView();
        assertSame(init.findViewById(R.id.rl_unity_init), player.getParent());
        assertNull(shadowOf(init).getNextStartedActivity());

        // Advancing the main looper 2000 ms runs the delayed start of the home screen that was
        // still pending after setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(init).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The extra value 2 set on the splash intent must reach the home intent unchanged.
        assertEquals(2, next.getIntExtra("boo_open_boomoji", 0));
        assertTrue(init.isFinishing());

        HomeActivity activity = startHome(next);
        HomeUnityFragment myHome = (HomeUnityFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeUnityFragment");
        // The home screen opens on the MyHome tab. The lookups use the fragment tags HomeActivity
        // registers.
        assertEquals(HomeActivity.POSITION_MYHOME, activity.getCurrentPosition());
        assertTrue(myHome.isVisible());
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("DiscoveTabFragment").isVisible());
        // the shared player went into the MyHome tab, which loads its scene
        assertSame(myHome.getView().findViewById(R.id.rl_home_unity_views), player.getParent());
        awaitUnityMessage("home.LoadScene(MyHome)");
        // the start fetched the discover tab's catalogs
        waitFor(() -> BooMojiApplication.getInstance().getBoxStore().boxFor(ThreaterInfoLocalData.class).count() == 1
                && BooMojiApplication.getInstance().getBoxStore().boxFor(PhotoBoothModel.class).count() == 1);

        activity.findViewById(R.id.home_tab_discover).performClick();
        assertEquals(HomeActivity.POSITION_DISCOVER, activity.getCurrentPosition());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("DiscoveTabFragment").isVisible());
        assertFalse(myHome.isVisible());
        // its sections: the camera's and those of the published catalogs
        RecyclerView discover = activity.findViewById(R.id.recycler_view_discover_tab);
        // The list fills from the stored catalogs after the tab switch, hence the polling.
        // containsAll lets other title rows exist, so only these three titles are required.
        waitFor(() -> titles(discover).containsAll(Arrays.asList(app.getString(R.string.s_common_camera),
                app.getString(R.string.s_vr_film), app.getString(R.string.s_photo_booth))));

        // The camera tab keeps the MyHome fragment visible. The camera is a mode of that fragment,
        // reported by IsHomeCameraFragment, and Unity is told to open the camera with argument 1.
        activity.findViewById(R.id.home_tab_camera).performClick();
        assertEquals(HomeActivity.POSITION_CAMERA, activity.getCurrentPosition());
        assertTrue(myHome.isVisible());
        assertTrue(activity.IsHomeCameraFragment());
        awaitUnityMessage("MyhomeComponent.OpenOrCloseCamera(1)");
        // a video take hides the close button; the camera reopened shows it again
        click(activity.findViewById(R.id.home_takevideo_text));
        // Advancing one second runs the work the first click posted. Per the tearDown note, that
        // work re-enables clicks, so without it the second click would not count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(activity.findViewById(R.id.rel_switch_photo));
        awaitUnityMessage("MyhomeComponent.StartRecordVideo");
        assertEquals(View.GONE, activity.findViewById(R.id.btn_ar_cancel).getVisibility());
        // Leaving for MyHome and coming back to the camera is what brings the hidden close button
        // back.
        activity.findViewById(R.id.home_tab_myhome).performClick();
        activity.findViewById(R.id.home_tab_camera).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_ar_cancel).getVisibility());
        // the camera's own close button
        click(activity.findViewById(R.id.btn_ar_cancel));
        // The close button both leaves camera mode and returns the position to MyHome.
        assertFalse(activity.IsHomeCameraFragment());
        assertEquals(HomeActivity.POSITION_MYHOME, activity.getCurrentPosition());
    }

    @Test
    public void theHomeScreenKeepsTheUiResourceStickersAndCountsThoseOfTheUsersGender() throws Exception {
        // SEX 1 is the user's gender. Of the stickers that have a downloadUrl, s1 and s4 are sex 1
        // and carry extraInfo collect, so COLLECT_SIZE becomes 2. s1 is the only sex 1 mission
        // with a file, so MISSION_SIZE becomes 1. s3 has no downloadUrl, which leaves s1, s2 and
        // s4 in the store: 3.
        BooMojiApplication.getLocalData().setString(Constant.SEX, "1");
        backend.server().publishResources("uires", 3, "[{\"type\":\"mission\",\"info\":["
                + "{\"stickerId\":\"s1\",\"downloadUrl\":\"http://x/1\",\"showName\":\"icon\",\"sex\":1,\"extraInfo\":\"collect\"},"
                + "{\"stickerId\":\"s2\",\"downloadUrl\":\"http://x/2\",\"showName\":\"flag\",\"sex\":2},"
                + "{\"stickerId\":\"s3\",\"showName\":\"no file\",\"sex\":1}]},"
                + "{\"type\":\"reward\",\"info\":[{\"stickerId\":\"s4\",\"downloadUrl\":\"http://x/4\",\"showName\":\"cup\",\"sex\":1,"
                + "\"extraInfo\":\"collect\"}]}]");

        startHome(new Intent(app, HomeActivity.class));
        // The sync runs after the screen starts, so the test polls until the stored collect count
        // reads 2.
        waitFor(() -> "2".equals(BooMojiApplication.getLocalData().getString(Constant.COLLECT_SIZE)));
        assertEquals("1", BooMojiApplication.getLocalData().getString(Constant.MISSION_SIZE));
        // both genders are kept, the one without a file is not
        assertEquals(3, BooMojiApplication.getInstance().getBoxStore().boxFor(StickerModel.class).count());
    }

    @Test
    public void theHomeShowsTheCoinServersBalanceAndReadsItAgainOnReturn() throws Exception {
        // The server's balance for this user is 120 before the screen starts.
        backend.server().setCoins(user.getString("booid"), 120);
        HomeActivity activity = startHome(new Intent(app, HomeActivity.class));
        TextView coins = activity.findViewById(R.id.tv_luck_boo_coins_count);
        waitFor(() -> "120".equals(coins.getText().toString()));
        // Besides showing it, the screen caches the balance in local data under userboocoins.
        assertEquals(120, BooMojiApplication.getLocalData().getLong("userboocoins"));

        // coins added elsewhere (the lucky slot, the coins shop), then back on the home screen
        backend.server().setCoins(user.getString("booid"), 130);
        // pause().resume() stands for coming back to the screen. The new balance of 130 must show
        // without the activity being rebuilt.
        home.pause().resume();
        waitFor(() -> "130".equals(coins.getText().toString()));
        assertEquals(130, BooMojiApplication.getLocalData().getLong("userboocoins"));
    }

    @Test
    public void aUserWithoutBooMojiGetsTheGenderPickerOverTheHomeScreen() {
        // With the file at getuserInfoPathNew gone, this start has no saved user avatar. The
        // intent also carries no boo_open_boomoji extra.
        new File(new BundlePathManager().getuserInfoPathNew()).delete();
        UnityInitactivity init = Robolectric.buildActivity(UnityInitactivity.class,
                new Intent(app, UnityInitactivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // the latest first: the picker, over the home screen
        Intent gender = shadowOf(init).getNextStartedActivity();
        Intent below = shadowOf(init).getNextStartedActivity();
        assertEquals(GenderActivity.class.getName(), gender.getComponent().getClassName());
        // The picker is started with is_register set to true.
        assertTrue(gender.getBooleanExtra("is_register", false));
        assertEquals(HomeActivity.class.getName(), below.getComponent().getClassName());
    }

    @Test
    public void theHomeTabShowsTheVisitsAndOpensTheRecentVisitors() throws Exception {
        // A second account plays the visitor.
        JSONObject visitor = signUp("visitor@mail.example");
        // Sets the nickname that the visitors row must show later.
        call("user/v1/profile", visitor.getString("token"), "{\"nickname\":\"Vic\"}");
        // Records one visit by the second account to the test user. That visit is the total of 1
        // the home tab waits for.
        call("friend/v1/visitor/access", visitor.getString("token"), "{\"booid\":\"" + user.getString("booid") + "\"}");

        HomeActivity activity = startHome(new Intent(app, HomeActivity.class));
        TextView total = activity.findViewById(R.id.tv_total_vistor);
        RecyclerView visitors = activity.findViewById(R.id.rcv_visitors);
        // The expected text is s_var_total_visit formatted with the string "1".
        waitFor(() -> app.getString(R.string.s_var_total_visit, "1").equals(total.getText().toString()));
        assertEquals(1, visitors.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, visitors.getVisibility());

        // the buttons wait for the scene: 2.5 s after the tab resumed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // isMyHomeLoadDone is a static flag. After the 2500 ms it must be set before the buttons
        // react.
        assertTrue(HomeActivity.isMyHomeLoadDone);
        tap(activity.findViewById(R.id.iv_more_visitors));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecentVisitorsActivity.class.getName(), intent.getComponent().getClassName());
        // The visitors page is opened for the user's own booid.
        assertEquals(user.getString("booid"), intent.getStringExtra("visitorsbooid"));

        RecentVisitorsActivity recent = Robolectric.buildActivity(RecentVisitorsActivity.class, intent).setup().get();
        RecyclerView list = recent.findViewById(R.id.rcv_recent_visitors);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The row is created and bound through the adapter directly. This gives a view to read
        // without depending on the list laying out its children.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("Vic", ((TextView) row.itemView.findViewById(R.id.tv_visitor_name)).getText().toString());
    }

    @Test
    public void operationPopupsFollowOneAnotherAndTheirButtonOpensThePage() throws Exception {
        // p1 is listed second but has order 1, and it is expected first, so popups follow the
        // order field, not list position. p1's url is empty.
        backend.server().publishResources("home/pop_info", 0, "["
                + "{\"uid\":\"p2\",\"order\":2,\"button_content\":\"Second\",\"title\":\"Sale\",\"url\":\"https://pop.example/sale\"},"
                + "{\"uid\":\"p1\",\"order\":1,\"button_content\":\"First\",\"url\":\"\"}]");
        HomeActivity activity = startHome(new Intent(app, HomeActivity.class));
        waitFor(() -> popup(activity) != null && popup(activity).getView() != null);
        assertEquals("First", ((TextView) popup(activity).getView().findViewById(R.id.action_commit_tv)).getText().toString());
        // "not again" on the first popup
        click(popup(activity).getView().findViewById(R.id.action_switch_tv));

        // Closing the first popup brings up the next one under the same tag. The wait checks the
        // button text to tell the new dialog from the old one.
        click(popup(activity).getView().findViewById(R.id.action_close_iv));
        waitFor(() -> popup(activity) != null && popup(activity).getView() != null
                && "Second".equals(((TextView) popup(activity).getView().findViewById(R.id.action_commit_tv)).getText().toString()));
        // The Second popup's button opens HomeGiftsActivity, carrying its url and title as extras.
        click(popup(activity).getView().findViewById(R.id.action_commit_tv));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeGiftsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://pop.example/sale", page.getStringExtra("gift_h5_url"));
        assertEquals("Sale", page.getStringExtra("gift_action_name"));

        // the next start leaves the first popup out
        home.pause().stop().destroy();
        // startHome now replaces home with the new controller. Because "not again" was chosen on
        // p1, the first popup this start shows is Second.
        HomeActivity again = startHome(new Intent(app, HomeActivity.class));
        waitFor(() -> popup(again) != null && popup(again).getView() != null);
        assertEquals("Second", ((TextView) popup(again).getView().findViewById(R.id.action_commit_tv)).getText().toString());
    }

    @Test
    public void anOperationPopupShowsItsOwnButtonThoughAnotherWasMadeSince() {
        PopInfoBean.DataBean first = new PopInfoBean.DataBean();
        first.setButton_content("First");
        PopInfoBean.DataBean second = new PopInfoBean.DataBean();
        second.setButton_content("Second");
        // A second newInstance call comes between making the first dialog and showing it. The
        // shown dialog must still read First, so each instance has to carry its own content rather
        // than one shared by newInstance calls.
        BoomojiOperationDialog dialog = BoomojiOperationDialog.newInstance(first);
        BoomojiOperationDialog.newInstance(second);
        // A plain Activity's framework FragmentManager hosts the dialog. idle runs the pending
        // show transaction so getView is non-null.
        dialog.show(Robolectric.buildActivity(Activity.class).setup().get().getFragmentManager(), "pop");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("First", ((TextView) dialog.getView().findViewById(R.id.action_commit_tv)).getText().toString());
    }

    @Test
    public void aPhotoUnityTookInTheHomeCameraOpensTheShareScreen() throws Exception {
        HomeActivity activity = startHome(new Intent(app, HomeActivity.class));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, HomeActivity.class);
        // The ActivityManager shadow now reports a single task with HomeActivity on top. Code that
        // asks which activity is in front therefore sees the home screen.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        activity.findViewById(R.id.home_tab_camera).performClick();
        // The image button takes a photo, while the text button used in the first test switches to
        // video.
        click(activity.findViewById(R.id.home_takevideo_image));
        awaitUnityMessage("MyhomeComponent.TakePhoto");
        // Unity's answer through the plug-in's bridge
        BooMojiUnityPlus.unityMyHomePhotoSaveDone("/sdcard/home_1.png");
        // Advancing 50 ms runs the work the callback posted to the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        assertFalse(activity.IsHomeCameraFragment());
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoomojiSharePhotoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("/sdcard/home_1.png", share.getStringExtra(BoomojiSharePhotoActivity.MEDIA_PATH));
        // The share screen gets the path Unity reported and the share type home_cam_pic.
        assertEquals("home_cam_pic", share.getStringExtra(BoomojiSharePhotoActivity.SHARE_TYPE));
    }

    @Test
    public void theHomeButtonOpensTheDesignPagesAndWhatUnityPlacesFillsTheCartToBuy() throws Exception {
        // Box of home resources. cat queries it by resource name.
        Box<HomeResInfoLocalData> items = BooMojiApplication.getInstance().getBoxStore().boxFor(HomeResInfoLocalData.class);
        // putFile returns the reference that serves as both icons of each published type.
        String icon = backend.server().putFile("tab.png", new byte[]{1});
        // Two types are published: Walls with order 2 and no resources, and Stickers with order 1
        // and one resource, r1, priced 30 through pay_info.
        backend.server().publishResources("home", 1, "[" + type("t_wall", "Walls", 2, icon, "") + "," + type("t_sticker", "Stickers", 1, icon,
                "{\"uid\":\"r1\",\"res_id\":\"11\",\"res_name\":\"sticker_cat\",\"res_version\":\"1\",\"gender\":\"1\","
                + "\"visible\":1,\"res_format\":\"png\",\"pay_info\":{\"price\":30}}") + "]");
        // the picture, on the source-file host
        backend.server().putSourceFile("sticker_cat_1_1_android", "png".getBytes());

        HomeActivity activity = startHome(new Intent(app, HomeActivity.class));
        // The same 2500 ms as in the visitors test, so the home buttons respond.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        tap(activity.findViewById(R.id.ibtn_home));
        // The design page is started for a result. Its RESULT_OK at the end is the answer back to
        // the home screen.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(HomeDesignActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<HomeDesignActivity> controller = Robolectric.buildActivity(HomeDesignActivity.class, intent).setup();
        HomeDesignActivity design = controller.get();
        // Opening the design page puts Unity into edit mode with argument 1.
        awaitUnityMessage("MyhomeComponent.OpenOrCloseEditModle(1)");
        TabLayout tabs = design.findViewById(R.id.m_creat_tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Walls", tabs.getTabAt(0).getText().toString());
        ViewPager pages = design.findViewById(R.id.m_creat_view_pager);
        pages.setCurrentItem(1);
        // Page index 1 is the Stickers page. Its fragment is found in the framework
        // FragmentManager under the tag home_design_1.
        RecyclerView list = design.getFragmentManager().findFragmentByTag("home_design_1").getView().findViewById(R.id.m_recycler_view);
        // Waits for both the list row and status 1 on the stored sticker_cat record. The status
        // changes once the picture has been fetched.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && cat(items).getStatus() == 1);
        // The stored first sequence file is 3 bytes long, the length of the "png" bytes put on the
        // source-file host, so the picture was saved with exactly that content.
        assertEquals(3, new File(cat(items).getFirstSequencePath()).length());
        // Runs the UI updates queued while the download finished.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        // The price shown in the row is the 30 from pay_info.
        assertEquals("30", ((TextView) row.itemView.findViewById(R.id.tv_home_res_price)).getText().toString());
        // Tapping the image asks Unity to place the resource.
        tap(row.itemView.findViewById(R.id.sdv_image));
        awaitUnityMessage("MyhomeComponent.ChangeHomeRes");
        // Unity placed it: an unbought priced resource goes into the cart
        BooMojiUnityPlus.unityAddStickerSuccess("sticker_cat");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, design.findViewById(R.id.home_purchase_ll).getVisibility());
        // With one unbought item placed, the cart reads 1 and the OK button is hidden.
        assertEquals("1", ((TextView) design.findViewById(R.id.home_shopping_cart_count)).getText().toString());
        assertEquals(View.GONE, design.findViewById(R.id.nac_btn_ok).getVisibility());
        // and took it away again
        BooMojiUnityPlus.unityDelStickerName("sticker_cat");
        shadowOf(Looper.getMainLooper()).idle();
        // With the only item removed, the purchase bar hides again.
        assertEquals(View.GONE, design.findViewById(R.id.home_purchase_ll).getVisibility());
        // placed again and bought: the cart takes its price and the resource is owned
        backend.server().setCoins(user.getString("booid"), 100);
        BooMojiUnityPlus.unityAddStickerSuccess("sticker_cat");
        shadowOf(Looper.getMainLooper()).idle();
        tap(design.findViewById(R.id.home_purchase_ll));
        View cart = ((ShoppingCartFragment) design.getSupportFragmentManager().findFragmentByTag("ShoppingCartFragment")).getView();
        assertEquals("30", ((TextView) cart.findViewById(R.id.shopping_cart_total_tv)).getText().toString());
        waitFor(() -> "100".equals(((TextView) cart.findViewById(R.id.shopping_cart_coins_tv)).getText().toString()));
        tap(cart.findViewById(R.id.shopping_cart_buy_tv));
        waitFor(() -> cat(items).getProductStatus() == 3);
        assertEquals(70, backend.server().getCoins(user.getString("booid")));
        assertEquals(View.GONE, design.findViewById(R.id.home_purchase_ll).getVisibility());

        // With the cart settled, OK returns RESULT_OK and finishes the page.
        click(design.findViewById(R.id.nac_btn_ok));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(design).getResultCode());
        assertTrue(design.isFinishing());
        // This controller is not the home field, so the test destroys it here; tearDown does not.
        controller.pause().stop().destroy();
    }

    @Test
    public void theGreetingButtonOpensTheGreetingsOfTheUsersGender() throws Exception {
        saveAvatar();
        Box<GreetingCategory> categories = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingCategory.class);
        Box<GreetingInfo> greetings = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class);
        // Both boxes are emptied so only the rows put below count.
        categories.removeAll();
        greetings.removeAll();
        // Category c1, gender 1. Every greeting made by greeting belongs to it.
        GreetingCategory hello = new GreetingCategory();
        hello.setUid("c1");
        hello.setName("Hello");
        hello.setGender(1);
        categories.put(hello);
        File bundle = new File(app.getFilesDir(), "wave.zip");
        // A three-byte file in the files directory. Every greeting shares its path as its local
        // zip path.
        new FileWriter(bundle).append("zip").close();
        // Wave is gender 1 and shown, Curtsy is gender 2, and Hidden is gender 1 but not shown.
        // The expected list is therefore the header, the category and Wave alone: 3 items.
        greetings.put(Arrays.asList(greeting("Wave", 1, true, bundle.getPath()), greeting("Curtsy", 2, true, bundle.getPath()),
                greeting("Hidden", 1, false, bundle.getPath())));

        HomeActivity activity = startHome(new Intent(app, HomeActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        tap(activity.findViewById(R.id.ibtn_greeting));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreationActivity.class.getName(), intent.getComponent().getClassName());

        CreationActivity creation = Robolectric.buildActivity(CreationActivity.class, intent).setup().get();
        awaitUnityMessage("home.LoadScene(Greeting)");
        RecyclerView list = creation.findViewById(R.id.rcv_greeting_creation);
        // the header, the category, its one shown greeting of the user's gender
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(2));
        list.getAdapter().bindViewHolder(row, 2);
        assertEquals("Wave", ((TextView) row.itemView.findViewById(R.id.tv_greeting_name)).getText().toString());
        row.itemView.performClick();
        // Clicking the row sends Unity a selection message whose JSON begins with the greeting's
        // bundle path as animPath.
        awaitUnityMessage("GreetingComponent.NativeSelectGreetingItem({\"animPath\":\"" + bundle.getPath());
    }

    /**
     * A type of the home catalog as the resource server publishes it, with its resources.
     */
    private static String type(String uid, String name, int order, String icon, String resources) {
        // The type object is assembled as text. resources goes between the info brackets as given,
        // so an empty string yields an empty list and one object yields a list of one.
        return "{\"uid\":\"" + uid + "\",\"name\":\"" + name + "\",\"order\":" + order + ",\"visible\":1,\"normal_icon\":\"" + icon
                + "\",\"pressed_icon\":\"" + icon + "\",\"info\":[" + resources + "]}";
    }

    private static HomeResInfoLocalData cat(Box<HomeResInfoLocalData> items) {
        // Queries afresh on every call, so each poll inside waitFor sees the latest stored status.
        return items.query().equal(HomeResInfoLocalData_.resName, "sticker_cat").build().findFirst();
    }

    /**
     * Collects the titles of DiscoverTitle rows in adapter order and skips every other row type.
     * The cast expects the list's adapter to be a MultiTypeAdapter.
     */
    private static List<String> titles(RecyclerView discover) {
        List<String> titles = new ArrayList<>();
        for (Object row : ((MultiTypeAdapter) discover.getAdapter()).getItems()) {
            if (row instanceof DiscoverTitle) {
                titles.add(((DiscoverTitle) row).getTitle());
            }
        }
        return titles;
    }

    /**
     * Every greeting gets categoryId c1, which ties it to the category the greeting test stores.
     */
    private static GreetingInfo greeting(String name, int gender, boolean shown, String bundle) {
        GreetingInfo greeting = new GreetingInfo();
        greeting.setCategoryId("c1");
        greeting.setShowName(name);
        greeting.setGender(gender);
        greeting.setShow(shown);
        greeting.setLocalZipPath(bundle);
        return greeting;
    }



    /**
     * setup() runs create, start, resume and makes the screen visible. The controller is kept in
     * home for tearDown and for later lifecycle calls in tests.
     */
    private HomeActivity startHome(Intent intent) {
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        return home.get();
    }

    /**
     * Looks in the framework FragmentManager, not the support one. The result is null before the
     * dialog is added, and its view is null until the transaction runs, which is why the waits
     * check both.
     */
    private static BoomojiOperationDialog popup(HomeActivity activity) {
        return (BoomojiOperationDialog) activity.getFragmentManager().findFragmentByTag("BoomojiOperationDialog");
    }


    /**
     * The data field carries the account JSON encrypted with AES256KEY, and the answer's data
     * field is decrypted with the same key. The result is the user object whose booid and token
     * the tests read.
     */
    private JSONObject signUp(String email) throws Exception {
        JSONObject body = new JSONObject().put("data", KeyAes.encode(Constant.AES256KEY,
                "{\"account\":\"" + email + "\",\"password\":\"pw1\",\"appkey\":\"android\"}"));
        JSONObject answer = new JSONObject(call("api/register", null, body.toString()));
        return new JSONObject(KeyAes.decode(Constant.AES256KEY, answer.getString("data")));
    }

    /**
     * Posts JSON to a path on the rule's server and returns the response body as a string. The
     * Bearer header is added only when a token is given, as for register, which passes null.
     */
    private String call(String path, String token, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(backend.server().getUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        // Each call builds its own OkHttpClient, and execute blocks the test thread until the
        // answer arrives.
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }


}
