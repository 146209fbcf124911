package com.telmetia.boomoji.Friends.data.item;

import com.telmetia.boomoji.Friends.service.model.BoomojiList;

/**
 * One tile of the friends grid (BoomojiFriendsViewBinder): a friend, or the add-friend tile when
 * his booid is empty.
 */
public class BoomojiFriendtem {

    public BoomojiList inviteMessage;

    public BoomojiFriendtem(BoomojiList inviteMessage) {
        this.inviteMessage = inviteMessage;
    }
}
