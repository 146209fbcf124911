package com.telmetia.boomoji.Friends.anony;

import com.telmetia.boomoji.activity.BaseActivityLogin;

/**
 * The anonymous-contacts screen. The screen itself is not in these sources; its result dialog
 * (AnonyFriendDialog) casts its host to this type, so only what the dialog calls is declared.
 */
public abstract class AnonymousContactsActivity extends BaseActivityLogin {

    /**
     * Reloads the anonymous contacts and what is left to send, after a result dialog closed.
     */
    public abstract void getAnonymous();
}
