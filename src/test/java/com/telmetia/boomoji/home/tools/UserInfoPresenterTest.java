package com.telmetia.boomoji.home.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.api.ShoppingService;
import com.telmetia.boomoji.character.database.CharacterLocalData;
import com.telmetia.boomoji.character.database.CharacterLocalData_;
import com.telmetia.boomoji.character.database.CharacterTypeLocalData;
import com.telmetia.boomoji.character.database.StoreLocalData;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.greeting.creation.main.model.ActivityModel;
import com.telmetia.boomoji.greeting.creation.model.GreetingCategory;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData;
import com.telmetia.boomoji.home.model.ProductModel;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.server.BackendRule;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.fileutils.KeyAes;

import io.objectbox.BoxStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The user-data sync (UserInfoPresenter) against the backend stand-in: campaign, greetings, avatar
 * features and store by version, their default archives, purchases, the user's saved BooMoji.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoPresenterTest {

    /**
     * The feature catalog has one Hair type with one subtype and two items: hair01 at version 3,
     * marked default and free, and hair02 with a price of 50. Both icon fields take the first
     * format argument, which is the served icon's address.
     */
    private static final String CHARACTER = "[{\"uid\":\"t1\",\"name\":\"Hair\",\"gender\":\"1\",\"visible\":1,\"u3d_type\":5,"
            + "\"category_type\":\"1\",\"normal_icon\":\"%1$s\",\"pressed_icon\":\"%1$s\",\"subtype\":[{\"uid\":\"st1\",\"gender\":\"1\","
            + "\"hsb\":[{\"h\":10,\"s\":50,\"b\":60}],\"info\":["
            + "{\"uid\":\"c1\",\"gender\":\"1\",\"u3d_type\":5,\"res_name\":\"hair01\",\"res_version\":\"3\",\"is_default\":1,\"pay_info\":{},\"hsb\":[]},"
            + "{\"uid\":\"c2\",\"gender\":\"1\",\"u3d_type\":5,\"res_name\":\"hair02\",\"res_version\":\"1\",\"pay_info\":{\"price\":50},\"hsb\":[]}]}]}]";
    /**
     * The store catalog has one type with a single default item, suit01 at version 2.
     */
    private static final String STORE = "[{\"uid\":\"t2\",\"gender\":\"1\",\"u3d_type\":7,\"category_type\":\"1\",\"normal_icon\":\"%1$s\","
            + "\"pressed_icon\":\"%1$s\",\"subtype\":[{\"uid\":\"st2\",\"info\":[{\"uid\":\"s1\",\"gender\":\"1\",\"u3d_type\":7,"
            + "\"res_name\":\"suit01\",\"res_version\":\"2\",\"is_default\":1,\"pay_info\":{}}]}]}]";
    /**
     * Greeting category g1 holds one greeting, "hi". Category g2 is tied to campaign a1 through
     * active_id and holds none, which is why it is dropped when no campaign exists.
     */
    private static final String GREETINGS = "[{\"uid\":\"g1\",\"gender\":\"1\",\"category_type\":\"1\",\"info\":[{\"uid\":\"h1\","
            + "\"res_name\":\"hi\",\"res_version\":\"2\",\"gender\":\"1\",\"visible\":1}]},"
            + "{\"uid\":\"g2\",\"gender\":\"1\",\"category_type\":\"2\",\"active_id\":\"a1\",\"info\":[]}]";

    @Rule
    public final BackendRule backend = new BackendRule();

    private BoxStore store;
    private LocalData localData;
    private String booid;
    private String token;
    /**
     * Each callback of the fake view below adds one entry, so told.size() counts how many syncs
     * have finished.
     */
    private final List<String> told = new ArrayList<>();
    private final UserInfoContract.View view = new UserInfoContract.View() {
        @Override
        public void showNoBooMojiView() {
            told.add("no BooMoji");
        }

        @Override
        public void showNetErro() {
            told.add("net error");
        }

        @Override
        public void notifyUserInfo(UserInfoData userInfo) {
            told.add("user info " + userInfo.getUserResoucePath());
        }
    };

    @Before
    public void setUp() throws Exception {
        // the presenter is the process's one; this test's Application has a store of its own
        Field presenter = UserInfoPresenter.class.getDeclaredField("mUserInfoPresenter");
        presenter.setAccessible(true);
        presenter.set(null, null);
        // The store and local data belong to this test's Application, so every assertion reads
        // what the presenter under test wrote.
        store = BooMojiApplication.getInstance().getBoxStore();
        localData = BooMojiApplication.getLocalData();
        // Registration sends its JSON AES-encrypted under "data" with Constant.AES256KEY. The
        // reply's "data" is decrypted the same way to read the new user's booid and token.
        JSONObject body = new JSONObject().fluentPut("data", KeyAes.encode(Constant.AES256KEY,
                "{\"account\":\"sync@mail.example\",\"password\":\"pw1\",\"appkey\":\"android\"}"));
        JSONObject user = JSONObject.parseObject(KeyAes.decode(Constant.AES256KEY,
                JSONObject.parseObject(post("api/register", null, body.toJSONString())).getString("data")));
        booid = user.getString("booid");
        token = user.getString("token");
        // Storing the booid and token makes the presenter's requests act as the user just
        // registered.
        PreferenceManager.getInstance().setRegisterBooId(booid);
        PreferenceManager.getInstance().setAccessToken(token);
    }

    @Test
    public void unityInitBringsAReturningUsersDataUpToDate() throws Exception {
        // putFile returns the address the file is served at, which the catalogs below use as their
        // icon.
        String icon = backend.server().putFile("icon.png", new byte[]{1});
        backend.server().publishResources("greeting/activity", 0, "[{\"uid\":\"a1\",\"name\":\"Summer\",\"url\":\"https://events.example/a1\"}]");
        backend.server().publishResources("greeting", 2, GREETINGS);
        backend.server().publishResources("character", 1, String.format(CHARACTER, icon));
        backend.server().publishResources("store", 1, String.format(STORE, icon));
        // The archives for the default items are stored under names built from the res_name and
        // res_version the catalogs give them.
        backend.server().putSourceFile("hair01_3_1_android", zip("hair01/hair.bundle"));
        backend.server().putSourceFile("suit01_2_1_android", zip("suit01/suit.bundle"));
        // what he bought, and his BooMoji, saved from another device
        backend.server().setCoins(booid, 60);
        JSONArray items = new JSONArray();
        // Item rug02 has res_type 3 and ends up as a ProductModel. Item hair02 has res_type 1 and
        // is marked as bought among the avatar items.
        items.add(new JSONObject().fluentPut("res_type", 1).fluentPut("res_name", "hair02").fluentPut("gender", "1").fluentPut("price", 50));
        items.add(new JSONObject().fluentPut("res_type", 3).fluentPut("res_name", "rug02").fluentPut("gender", "1").fluentPut("price", 10));
        assertEquals(200, new ShoppingService().getShoppingApi().purchase(new JSONObject().fluentPut("booid", booid)
                .fluentPut("items", items)).blockingFirst().getIntValue("code"));
        // The saved BooMoji is a zip holding Character.json, stored on the profile by its address
        // as json_str.
        String archive = backend.server().putFile("Character.zip", zip("Character.json"));
        post("api/set_profile", token, new JSONObject().fluentPut("data", KeyAes.encode(Constant.AES256KEY,
                new JSONObject().fluentPut("json_str", archive).toJSONString())).toJSONString());

        // Building and setting up UnityInitactivity is what starts the sync here; nothing else
        // calls the presenter.
        UnityInitactivity init = Robolectric.buildActivity(UnityInitactivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UnityInitactivity.class)).setup().get();
        // the purchases are marked last, the products before the avatar items
        waitFor(() -> store.boxFor(ProductModel.class).count() == 1 && item("hair02") != null && item("hair02").getStatus() == 1);

        // The campaign is stored, and both greeting categories remain because g2's campaign a1 now
        // exists.
        assertEquals("Summer", store.boxFor(ActivityModel.class).getAll().get(0).getName());
        assertEquals("the campaign's greetings stay", 2, store.boxFor(GreetingCategory.class).count());
        assertEquals(1, store.boxFor(GreetingInfo.class).count());
        // res_version takes the greeting catalog's published version of 2, and the character and
        // store versions take 1.
        assertEquals(2, localData.getInt("res_version"));
        assertEquals(1, store.boxFor(CharacterTypeLocalData.class).count());
        assertEquals(1, localData.getInt("character_res_version"));
        assertEquals(1, localData.getInt("store_res_version"));
        // The default hair's archive was fetched and unpacked into its bundle folder.
        assertTrue("the default item is unpacked", new File(item("hair01").getLocalBundlePath(), "hair.bundle").exists());
        assertTrue(new File(store.boxFor(StoreLocalData.class).getAll().get(0).getLocalBundlePath(), "suit.bundle").exists());
        // Item hair02 has status 1 as bought, while hair01 is free and stays at 0.
        assertEquals(1, item("hair02").getStatus());
        assertEquals(0, item("hair01").getStatus());
        assertEquals("rug02", store.boxFor(ProductModel.class).getAll().get(0).getResName());

        // with his BooMoji back, the home screen opens without the gender picker
        assertTrue(new File(new BundlePathManager().getuserInfoPathNew()).exists());
        // The clock is moved ahead 2 s so that a delayed start of the next screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Exactly one screen is started, and it is HomeActivity; the second read returning null
        // shows no gender picker followed it.
        assertEquals(HomeActivity.class.getName(), shadowOf(init).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(init).getNextStartedActivity());
    }

    @Test
    public void onlyNewerCatalogsAreSyncedAndAFailedDefaultDownloadIsTriedAgain() throws Exception {
        String icon = backend.server().putFile("icon.png", new byte[]{1});
        backend.server().publishResources("greeting", 2, GREETINGS);
        backend.server().publishResources("character", 1, String.format(CHARACTER, icon));
        backend.server().publishResources("store", 1, String.format(STORE, icon));
        // The local greeting and store versions equal the published ones, so only the feature
        // catalog counts as newer.
        localData.setInt("res_version", 2);
        localData.setInt("store_res_version", 1);

        // the default hair's archive is not on the server yet
        UserInfoPresenter.newInstance(view).getActivityInfo();
        waitFor(() -> told.size() == 1);
        // A failed default download reports a net error.
        assertEquals("net error", told.get(0));
        // The character version is left at -1 rather than 1, so the next sync sees the catalog as
        // newer and tries again.
        assertEquals(-1, localData.getInt("character_res_version"));
        // Both hair items are already stored, even though the download failed.
        assertEquals(2, store.boxFor(CharacterLocalData.class).count());

        backend.server().putSourceFile("hair01_3_1_android", zip("hair01/hair.bundle"));
        // The second sync runs after the archive has been published.
        UserInfoPresenter.newInstance(view).getActivityInfo();
        waitFor(() -> told.size() == 2);
        // No profile was saved for this user, so this sync ends with no BooMoji rather than user
        // info.
        assertEquals("a user without BooMoji", "no BooMoji", told.get(1));
        assertEquals(1, localData.getInt("character_res_version"));
        assertNotNull(item("hair01").getLocalBundlePath());
        // Nothing was written for greetings or the store, because their versions were current.
        assertEquals("greetings and store were current", 0, store.boxFor(GreetingCategory.class).count());
        assertEquals(0, store.boxFor(StoreLocalData.class).count());
    }

    @Test
    public void aFailedFeatureCatalogReplyKeepsTheStoredFeatures() throws Exception {
        // A stored Hair type with uid t1 is put in place before a sync that can only fail.
        CharacterTypeLocalData hair = new CharacterTypeLocalData();
        hair.setUid("t1");
        hair.setCategoryType("2");
        store.boxFor(CharacterTypeLocalData.class).put(hair);

        // nothing published: the feature list answers code 404
        UserInfoPresenter.newInstance(view).getActivityInfo();
        waitFor(() -> told.size() == 1);
        assertEquals("no BooMoji", told.get(0));
        // The 404 reply leaves the stored type where it was instead of clearing the table.
        assertEquals(1, store.boxFor(CharacterTypeLocalData.class).count());
    }

    @Test
    public void withoutACampaignItsGreetingsAreDropped() throws Exception {
        // A campaign "old" is stored, while the server publishes no campaign at all.
        ActivityModel ended = new ActivityModel();
        ended.setUid("old");
        store.boxFor(ActivityModel.class).put(ended);
        backend.server().publishResources("greeting", 1, GREETINGS);

        UserInfoPresenter.newInstance(view).getActivityInfo();
        waitFor(() -> told.size() == 1);
        assertEquals("no BooMoji", told.get(0));
        // With no campaign published, the stored one is removed.
        assertEquals(0, store.boxFor(ActivityModel.class).count());
        // Only g1 remains with its single greeting, since g2 belonged to campaign a1, which does
        // not exist.
        assertEquals("g1", store.boxFor(GreetingCategory.class).getAll().get(0).getUid());
        assertEquals(1, store.boxFor(GreetingCategory.class).count());
        assertEquals(1, store.boxFor(GreetingInfo.class).count());
    }

    @Test
    public void theHomeJsonGetsTheLocalFilesOfItsResources() throws Exception {
        String icon = backend.server().putFile("icon.png", new byte[]{1});
        // The home catalog lists wall01 as png and rug02 as gif, and their files are 2 bytes and 1
        // byte.
        backend.server().publishResources("home", 1, "[{\"uid\":\"w\",\"normal_icon\":\"" + icon + "\",\"pressed_icon\":\"" + icon
                + "\",\"info\":[{\"res_name\":\"wall01\",\"res_version\":\"1\",\"gender\":\"1\",\"res_format\":\"png\",\"pay_info\":{}},"
                + "{\"res_name\":\"rug02\",\"res_version\":\"5\",\"gender\":\"1\",\"res_format\":\"gif\",\"pay_info\":{}}]}]");
        backend.server().putSourceFile("wall01_1_1_android", new byte[]{1, 2});
        backend.server().putSourceFile("rug02_5_1_android", new byte[]{3});

        // The input names wall01 as the wall and the text "null" as the floor. Its sticker_config
        // is a JSON string listing rug02 at scale "150" and an uncatalogued "gone" at scale "2".
        JSONObject home = JSONObject.parseObject(UserInfoPresenter.newInstance(view).writeHomeJson("{\"home_wall\":\"wall01\","
                + "\"home_wall_url\":\"\",\"home_floor\":\"null\",\"home_floor_url\":\"\","
                + "\"sticker_config\":\"[{\\\"res\\\":\\\"rug02\\\",\\\"scale\\\":\\\"150\\\"},{\\\"res\\\":\\\"gone\\\",\\\"scale\\\":\\\"2\\\"}]\"}"));

        // the catalog, missing here, was fetched first
        assertEquals(2, store.boxFor(HomeResInfoLocalData.class).count());
        // The wall's URL becomes a local file path, and the 2-byte length shows it is wall01's
        // downloaded file.
        assertEquals(2, new File(home.getString("home_wall_url")).length());
        // A floor of "null" gets an empty URL.
        assertEquals("", home.getString("home_floor_url"));
        JSONObject rug = home.getJSONArray("sticker_config").getJSONObject(0);
        // The rug's local file keeps the catalog's gif format.
        assertTrue(rug.getString("res_url").endsWith(".gif"));
        // A found sticker's scale "150" comes back as "1.000".
        assertEquals("1.000", rug.getString("scale"));
        JSONObject gone = home.getJSONArray("sticker_config").getJSONObject(1);
        // An unknown sticker gets an empty URL and keeps its scale of "2".
        assertEquals("", gone.getString("res_url"));
        assertEquals("2", gone.getString("scale"));
    }

    /**
     * Looks up an avatar item by res_name and returns the first match, or null when none is
     * stored.
     */
    private CharacterLocalData item(String resName) {
        return (CharacterLocalData) store.boxFor(CharacterLocalData.class).query().equal(CharacterLocalData_.resName, resName).build().findFirst();
    }

    /**
     * Runs what the background work hands to the main thread (without moving its clock), failing
     * after 20 s.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Builds an in-memory zip with one entry named by the argument, containing a small JSON object
     * with gender "1".
     */
    private static byte[] zip(String name) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry(name));
        zip.write("{\"gender\":\"1\"}".getBytes("UTF-8"));
        zip.close();
        return bytes.toByteArray();
    }

    private String post(String path, String bearer, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(backend.server().getUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        // The Bearer header is added only when a token is given, so registration can be sent
        // before the user has one.
        if (bearer != null) {
            request.header("Authorization", "Bearer " + bearer);
        }
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }
}
