/*
 * Defines the calls between the profile view and its presenter: the presenter loads a user's info
 * and accepts or adds friends, and it reports back through the view's show, refresh and error
 * callbacks.
 */
package com.telmetia.boomoji.me;

import android.content.Context;

import com.telmetia.boomoji.Friends.BasePresenter;
import com.telmetia.boomoji.Friends.BaseView;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolFriendInfo;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.Friends.service.model.Follow;
import com.telmetia.boomoji.Friends.service.model.FriendsSchoolBean;

public interface ProfileShowContract {

    interface View extends BaseView {
        void showBoomojiUser(SchoolFriendInfo data, boolean isAddFriend);

        void showBoomojiUserError(Throwable e);

        void refreshUI(boolean isAccept, EaseUser data);

        void showAccpteFriend(EaseUser data);

        void accpteFriendError(Throwable throwable);

        void showAddSucess();
    }

    /**
     * An abstract class extending the Friends BasePresenter, unlike MeContract's presenter, which
     * implements an interface from the app package.
     */
    abstract class Presenter extends BasePresenter {

        protected abstract void getBoomojiUserInfo(String username, boolean isAddFriend);

        /**
         * Takes a Context, unlike the other presenter methods.
         */
        protected abstract void accpteFriend(Context context, FriendsSchoolBean friendsSchoolBean);

        protected abstract void addFriendList(Follow data, FriendsSchoolBean friend, boolean accept, String reason);

        protected abstract void getBoomojiUserName(String username, boolean isAddFriend);
    }

}
