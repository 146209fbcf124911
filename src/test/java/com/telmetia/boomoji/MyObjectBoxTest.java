/*
 * Works with the ObjectBox store that BooMojiApplication opens at start, reaching it through
 * getBoxStore. One test stores character items and reads them back by id and by a default-item
 * query. The other stores a statistics record with its to-one targets and checks how updates and
 * removals reach the related rows.
 */
package com.telmetia.boomoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telmetia.boomoji.app.BooMojiApplication;

import com.telmetia.boomoji.character.database.CharacterLocalData;
import com.telmetia.boomoji.character.database.CharacterLocalData_;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.SessionModel;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.StatisticsModel;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The store BooMojiApplication opens at start: the real ObjectBox on x86_64, the stand-in on Arm.
 */
@RunWith(RobolectricTestRunner.class)
public class MyObjectBoxTest {
    /**
     * Taken from the application before each test, so it is the store the app itself uses and not
     * a separate one.
     */
    private BoxStore store;

    @Before
    public void openStore() {
        // The store BooMojiApplication opened at start.
        store = ((BooMojiApplication) RuntimeEnvironment.getApplication()).getBoxStore();
    }

    /**
     * Builds an unsaved item with only the fields that the default query filters on, plus the
     * resource name.
     */
    private static CharacterLocalData item(String resName, int u3dType, String gender, int isDefault) {
        CharacterLocalData data = new CharacterLocalData();
        data.setResName(resName);
        data.setU3dType(u3dType);
        data.setGender(gender);
        data.setIsDefault(isDefault);
        return data;
    }

    @Test
    public void putReadBackAndQueryDefaults() {
        Box<CharacterLocalData> box = store.boxFor(CharacterLocalData.class);
        CharacterLocalData hair = item("hair_01", 3, "1", 1);
        hair.setPrice(120);
        hair.setDiscount(0.5f);
        hair.setLockStatus(2);
        // put gives the new entity its id and returns the same value, which the next assert relies
        // on.
        long id = box.put(hair);
        box.put(item("hair_02", 3, "1", 0));
        box.put(item("hair_03", 3, "2", 1));

        assertEquals(id, hair.getId());
        CharacterLocalData stored = box.get(id);
        assertEquals("hair_01", stored.getResName());
        assertEquals(120, stored.getPrice());
        assertEquals(0.5f, stored.getDiscount(), 0f);
        assertEquals(2, stored.getLockStatus());
        // A field that was never set reads back as null.
        assertNull(stored.getLocalBundlePath());

        // The lookup UserInfoPresenter makes for the default item of a type and gender.
        List<CharacterLocalData> defaults = box.query()
                .equal(CharacterLocalData_.isDefault, 1)
                .equal(CharacterLocalData_.u3dType, 3)
                .equal(CharacterLocalData_.gender, "1")
                .build().find();
        assertEquals(1, defaults.size());
        assertEquals(id, defaults.get(0).getId());

        stored.setLocalBundlePath("/bundles/hair_01");
        // Putting an entity that already has an id updates that row, so the count stays at 3.
        box.put(stored);
        assertEquals(3, box.count());
        assertEquals("/bundles/hair_01", box.get(id).getLocalBundlePath());
    }

    @Test
    public void statisticsRecordKeepsItsTargets() {
        // PreferenceManager is initialised before StatisticsModel.create, the same order the test
        // keeps for every use.
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        StatisticsModel model = StatisticsModel.create();
        model.userModelToOne.getTarget().setLatitude(48.5);
        Box<StatisticsModel> box = store.boxFor(StatisticsModel.class);
        // A single put stores the record, and reading it back shows that its session, user and app
        // targets were stored with it.
        box.put(model);

        // Read back the way Statistics.checkOldInfo does, then fail the upload as onUploadFailed does.
        StatisticsModel stored = box.query().build().find().get(0);
        SessionModel session = stored.sessionModelToOne.getTarget();
        assertEquals(model.sessionModelToOne.getTarget().getSessionId(), session.getSessionId());
        assertEquals(0, session.getSessionStatus());
        assertEquals(48.5, stored.userModelToOne.getTarget().getLatitude(), 0);
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), stored.appModelToOne.getTarget().getBundleId());
        session.setSessionStatus(2);
        // The session is saved through its own box, and the update shows up when the record is
        // reloaded. This proves that the relation points at that same session row.
        store.boxFor(SessionModel.class).put(session);

        assertEquals(2, box.get(model.id).sessionModelToOne.getTarget().getSessionStatus());
        // Removing the record leaves its session in place, so one session row remains.
        box.remove(stored);
        assertTrue(box.getAll().isEmpty());
        assertEquals(1, store.boxFor(SessionModel.class).count());
    }
}
