package com.telmetia.boomoji.Friends.schooltool;

import com.telmetia.boomoji.activity.BaseActivityLogin;

/**
 * The suggested-friends screen. The screen itself is not in these sources; its delete confirmation
 * (FriendSchoolDeleteDialog) casts its host to this type, so only what the dialog calls is declared.
 */
public abstract class SuggestionActivity extends BaseActivityLogin {

    /**
     * Removes the suggested friend booid, shown at position in the list.
     */
    public abstract void deleteSchoolFriend(String booid, int position);
}
