/*
 * Follows the saved sign-in list through several stages. It starts empty. Next comes an entry
 * built from the LocalData account and token keys. Then two accounts are saved through
 * UserSaveLoginState. Finally the token is cleared and the entry reads as logged out.
 */
package com.telmetia.boomoji.user.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.user.provider.PersonInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserSaveLoginStateTest {

    @Test
    public void theLatestSignInComesFirstAndTheOlderVersionsSignInIsRead() {
        Context context = RuntimeEnvironment.getApplication();
        LocalData localData = new LocalData(context);
        // Nothing is stored yet, so queryBooAll returns an empty list.
        assertTrue(UserSaveLoginState.queryBooAll(context).isEmpty());
        localData.setString(LocalData.KEY_USE_ACCOUNT, "old@mail.example");
        localData.setString(LocalData.KEY_USE_TOKEN, "t0");
        // Once KEY_USE_ACCOUNT and KEY_USE_TOKEN are set, queryBooAll builds an entry from them
        // with login state 1.
        PersonInfoBean old = UserSaveLoginState.queryBooAll(context).get(0);
        assertEquals("old@mail.example", old.getUsername());
        assertEquals(1, old.isLoginState());

        UserSaveLoginState.saveSigntogether(context, old);
        PreferenceManager.getInstance().setRegisterUsername("ann@mail.example");
        UserSaveLoginState.saveSignLogin(context);
        // Saving the old account again with state 0 does not add a third entry. The list stays at
        // two, with the old account first at state 0 and ann second at state 1.
        UserSaveLoginState.saveSigntogether(context, new PersonInfoBean("old@mail.example", "", "", 0));
        List<PersonInfoBean> all = UserSaveLoginState.queryAll(context);
        assertEquals(2, all.size());
        assertEquals(0, all.get(0).isLoginState());
        assertEquals("ann@mail.example", all.get(1).getUsername());
        assertEquals(1, all.get(1).isLoginState());

        // Emptying the token alone is enough for queryBooAll to report the LocalData account as
        // logged out (state 0).
        localData.setString(LocalData.KEY_USE_TOKEN, "");
        assertEquals(0, UserSaveLoginState.queryBooAll(context).get(0).isLoginState());
    }
}
