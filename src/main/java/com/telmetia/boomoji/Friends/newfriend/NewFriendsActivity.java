package com.telmetia.boomoji.Friends.newfriend;

import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.activity.BaseActivityLogin;

/**
 * The new-friends screen. The screen itself is not in these sources; its delete confirmation
 * (FriendDeleteDialog) casts its host to this type, so only what the dialog calls is declared.
 */
public abstract class NewFriendsActivity extends BaseActivityLogin {

    /**
     * Deletes the friend of the confirmed request.
     */
    public abstract void deleteFriend(InviteMessage inviteMessage);
}
