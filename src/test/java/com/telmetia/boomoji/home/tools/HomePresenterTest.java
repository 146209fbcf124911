package com.telmetia.boomoji.home.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.server.BackendRule;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen's UI resource stickers (HomePresenter): the cache or the server, and no list
 * without its "icon" sticker.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePresenterTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Answers are added in arrival order, so told.get(n) is the answer to the (n+1)th request.
     */
    private final List<String> told = new ArrayList<>();
    private final HomeView view = new HomeView() {
        @Override
        public void updataUiResHomeData(List<StickerModel> stickerModels) {
            told.add(stickerModels.size() + " stickers");
        }

        @Override
        public void showDataError() {
            told.add("error");
        }
    };

    @Test
    public void aListWithoutItsIconIsAnErrorAndACachedOneNeedsNoServer() throws Exception {
        // Version 3 of "uires" holds a single mission sticker named "flag" and none named "Icon".
        backend.server().publishResources("uires", 3, "[{\"type\":\"mission\",\"info\":[{\"stickerId\":\"s1\","
                + "\"downloadUrl\":\"http://x/1\",\"showName\":\"flag\",\"sex\":1}]}]");
        new HomePresenter(view).initUiResStickerData("1");
        await(1);
        assertEquals("error", told.get(0));

        // An Icon sticker for sex 1 is saved locally, and then the server is given an empty list.
        StickerModel icon = new StickerModel();
        icon.setShowName("Icon");
        icon.setSex(1);
        BooMojiApplication.getInstance().getBoxStore().boxFor(StickerModel.class).put(icon);
        backend.server().publishResources("uires", 3, "[]");
        new HomePresenter(view).initUiResStickerData("1");
        await(2);
        // Two stickers come back although the published list is empty, so the answer is built from
        // local data.
        assertEquals("2 stickers", told.get(1));
    }

    @Test
    public void theSavedSelfieIsAddedOnceHoweverOftenTheHomeStarts() throws Exception {
        StickerModel icon = new StickerModel();
        icon.setShowName("Icon");
        icon.setSex(1);
        // Saving the Icon lets the list build at all, as the first test showed an error without
        // one.
        BooMojiApplication.getInstance().getBoxStore().boxFor(StickerModel.class).put(icon);
        ProfileModel selfie = new ProfileModel();
        selfie.setSex(1);
        selfie.setResName("me");
        selfie.setDownloadUrl("http://x/me");
        BooMojiApplication.getInstance().getBoxStore().boxFor(ProfileModel.class).put(selfie);
        BooMojiApplication.getLocalData().setString(Constant.SEX, "1");
        // The SEX and USER_SELFIE values point the presenter at the "me" profile saved above.
        BooMojiApplication.getLocalData().setString(Constant.USER_SELFIE, "me");

        // Each start is awaited before the next, so the third answer is told.get(2); two stickers
        // there means the selfie was not added a second or third time.
        for (int start = 1; start <= 3; start++) {
            new HomePresenter(view).initUiResStickerData("1");
            await(start);
        }
        assertEquals("the icon and the selfie", "2 stickers", told.get(2));
    }

    /**
     * Polls idle() every 20 ms until told holds the given number of answers, failing after 20 s.
     */
    private void await(int answers) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (told.size() < answers) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
