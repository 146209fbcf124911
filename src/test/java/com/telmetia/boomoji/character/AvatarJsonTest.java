/*
 * Builds an avatar json through UserJson, edits it with ChangeFeature, saves it, and reads
 * selections back with CharacterUtil, all against items in the ObjectBox store. setUp sets booid
 * b1, creates unityclass for the editor, gets a UserJson instance and stores three hairs, one eye
 * item and one suit, all for gender 2. The booid and stored items must exist before CreateJson and
 * updateSelectedFiled look them up. paletteFractionsRoundToPercents checks the rounding of palette
 * fractions to whole percents.
 */
package com.telmetia.boomoji.character;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.character.ChangeFeature;
import com.telmetia.boomoji.character.database.CharacterLocalData;
import com.telmetia.boomoji.character.database.StoreLocalData;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.home.userjson.CharacterJson;
import com.telmetia.boomoji.home.userjson.UserJson;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The avatar json of the editor: a new avatar from the gender picker, what a picked feature
 * changes, saving, and the selection the editor reads back from it.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarJsonTest {

    private UserJson userJson;
    private final BundlePathManager paths = new BundlePathManager();

    @Before
    public void setUp() {
        PreferenceManager.getInstance().setRegisterBooId("b1");
        new unityclass(RuntimeEnvironment.getApplication(), MyUnityPlayer.getInstance(RuntimeEnvironment.getApplication()));
        userJson = UserJson.newInstance(RuntimeEnvironment.getApplication());
        // hair (type 101): two defaults, the higher order one is worn; a paid hair is not
        BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterLocalData.class).put(item("h1", 101, "hair_a", 1, 1,
                "[{\"h\":30,\"s\":80,\"b\":60,\"wb\":20}]"));
        BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterLocalData.class).put(item("h2", 101, "hair_b", 1, 5, "[]"));
        BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterLocalData.class).put(item("h3", 101, "hair_c", 0, 9, "[]"));
        BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterLocalData.class).put(item("e1", 102, "eyes_a", 1, 1,
                "[{\"h\":200,\"s\":50,\"b\":100,\"wb\":0}]"));
        StoreLocalData suit = new StoreLocalData();
        suit.setUid("s1");
        suit.setU3dType(301);
        suit.setGender("2");
        suit.setResName("suit_a");
        BooMojiApplication.getInstance().getBoxStore().boxFor(StoreLocalData.class).put(suit);
    }

    /**
     * Builds a gender-2 item at resource version 3; isDefault 1 marks a default, and colors holds
     * a json array of h, s, b and wb values.
     */
    private static CharacterLocalData item(String uid, int type, String resName, int isDefault, int order, String colors) {
        CharacterLocalData item = new CharacterLocalData();
        item.setUid(uid);
        item.setU3dType(type);
        item.setGender("2");
        item.setResName(resName);
        item.setResVersion("3");
        item.setIsDefault(isDefault);
        item.setOrder(order);
        item.setColors(colors);
        return item;
    }

    @Test
    public void genderPickerAvatarIsEditedThenSaved() throws Exception {
        // GenderActivity writes the new avatar as temp.json, the editor starts from it (form 1)
        userJson.write(BundlePathManager.userInfoPath + "b1", "temp.json", userJson.CreateJson("2"));
        assertEquals("2", userJson.getsex(paths.getuserInfoPathTemp()));
        // Form 1 starts from temp.json and leaves the saved avatar json empty.
        userJson.getTempUserjson(1);
        assertEquals("", userJson.getMeUserjson());
        CharacterJson created = userJson.getCurrentJsonClass();
        // The new avatar has one feature per stored type: hair_b is the default with the higher
        // order (5 against 1), and hair_c is skipped despite order 9 because it is not a default.
        assertEquals(2, created.getFeatures().size());
        assertEquals("hair_b", created.getFeatures().get(0).getName());
        // hair_b has an empty colour list, so it wears no colour; the eye colour comes from the
        // stored HSB values, with s 50 and b 100 scaled to 0.5 and 1.0.
        assertNull(created.getFeatures().get(0).getColor());
        assertEquals("HSB(200,0.5,1.0)", created.getFeatures().get(1).getColor());

        // a picked hair without colours keeps the worn colour; a colour change keeps the item
        ChangeFeature.Feature hair = feature("101", "hair_a", null);
        hair.setColor("HSB(10,0.2,0.3)");
        // Picking hair_a with an explicit colour sets that colour; the next pick, hair_c with no
        // colour, keeps it.
        new ChangeFeature().ChangeFeature(hair);
        new ChangeFeature().ChangeFeature(feature("101", "hair_c", null));
        // Changing only the colour of type 102 keeps eyes_a and stores the gradient string as
        // given.
        new ChangeFeature().ChangeFeatureColorJson(feature("102", null, "HSB(1,0.1,0.1),HSB(2,0.2,0.2)"));
        CharacterJson edited = userJson.getCurrentJsonClass();
        assertEquals(2, edited.getFeatures().size());
        ChangeFeature.Feature worn = byType(edited, "101");
        assertEquals("hair_c", worn.getName());
        assertEquals("HSB(10,0.2,0.3)", worn.getColor());
        assertEquals("eyes_a", byType(edited, "102").getName());
        assertEquals("HSB(1,0.1,0.1),HSB(2,0.2,0.2)", byType(edited, "102").getColor());

        // saving bumps the version; the next edit starts from the saved avatar
        userJson.UpdtateVersion();
        userJson.write(BundlePathManager.userInfoPath + "b1/b1", "Character.json", userJson.getCurrentjson());
        // Form 0 reloads from the saved Character.json, so the current and saved json match.
        userJson.getTempUserjson(0);
        assertEquals(1, userJson.getCurrentJsonClass().getVersion());
        assertEquals(userJson.getMeUserjson(), userJson.getCurrentjson());
        assertEquals("2", userJson.getsex(paths.getuserInfoPathNew()));
        // A missing file yields an empty gender.
        assertEquals("", userJson.getsex(new File(BundlePathManager.userInfoPath, "none.json").getPath()));
    }

    @Test
    public void wornFeaturesAreMarkedSelected() {
        CharacterJson json = new CharacterJson();
        json.setGender("2");
        json.getFeatures().add(feature("101", "hair_a", "HSB(30,0.8,0.6)"));
        json.getFeatures().add(feature("102", "eyes_a", "HSB(1,0.1,0.1),HSB(2,0.2,0.2)"));
        json.getFeatures().add(feature("301", "suit_a", null));
        json.getFeatures().add(feature("103", "gone", "HSB(5,0.5,0.5)"));
        // Writing the json out and parsing it back with fastjson hands the method a freshly parsed
        // object rather than the one built here.
        CharacterUtil.updateSelectedFiled(JSON.parseObject(JSON.toJSONString(json), CharacterJson.class));

        LocalData localData = BooMojiApplication.getLocalData();
        // Keys are selected_<gender>_<type>, and h1 is the stored uid of hair_a.
        assertEquals("h1", localData.getString("selected_2_101"));
        // The colour key keeps the three HSB fields without the HSB( ) wrapper.
        assertEquals("30,0.8,0.6", localData.getString("selected_color_2_101"));
        // a gradient is not one palette colour
        assertEquals("e1", localData.getString("selected_2_102"));
        assertEquals("", localData.getString("selected_color_2_102"));
        // The suit is found in StoreLocalData, not in CharacterLocalData.
        assertEquals("s1", localData.getString("selected_2_301"));
        // A name with no stored item gives an empty selection.
        assertEquals("", localData.getString("selected_2_103"));
    }

    @Test
    public void paletteFractionsRoundToPercents() {
        assertEquals(60, CharacterUtil.formatDoubleToInt("0.6"));
        // 0.955 becomes 96, so a half percent rounds up.
        assertEquals(96, CharacterUtil.formatDoubleToInt("0.955"));
        // The value is (60 - 20 + 0.4 * 42) / 100 = 0.568, which rounds to 57.
        assertEquals(57, CharacterUtil.formatDoubleToInt(String.valueOf((60 - 20 + 20 * 2 / 100d * 42) / 100)));
    }

    private static ChangeFeature.Feature feature(String type, String name, String color) {
        ChangeFeature.Feature feature = new ChangeFeature.Feature();
        feature.setType(type);
        feature.setName(name);
        feature.setColor(color);
        return feature;
    }

    /**
     * Returns the first feature of the given type, or null when none has it.
     */
    private static ChangeFeature.Feature byType(CharacterJson json, String type) {
        for (ChangeFeature.Feature feature : json.getFeatures()) {
            if (type.equals(feature.getType())) return feature;
        }
        return null;
    }
}
