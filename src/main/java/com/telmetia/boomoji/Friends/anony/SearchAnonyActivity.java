package com.telmetia.boomoji.Friends.anony;

import com.telmetia.boomoji.activity.BaseActivityLogin;

/**
 * The anonymous search screen. The screen itself is not in these sources; its result dialog
 * (AnonySearchFriendDialog) casts its host to this type, so only what the dialog calls is declared.
 */
public abstract class SearchAnonyActivity extends BaseActivityLogin {

    /**
     * Runs the anonymous search again, after a result dialog closed.
     */
    public abstract void getSearchAnonymous();
}
