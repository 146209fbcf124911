/*
 * Declares the two sides of a user info screen. The view shows a no-BooMoji state, a network
 * error, or UserInfoData, and the presenter declares purchase, activity and user info requests.
 */
package com.telmetia.boomoji.home.tools;

import com.telmetia.boomoji.Friends.BasePresenter;
import com.telmetia.boomoji.Friends.BaseView;

public interface UserInfoContract {

    interface View extends BaseView {

        void showNoBooMojiView();

        void showNetErro();

        void notifyUserInfo(UserInfoData userInfo);

    }

    abstract class Presenter extends BasePresenter {
        abstract void getPurchase(int type);
        public abstract void getActivityInfo();
        protected abstract void getBoomojiuserInfo(String currentUserId);
    }

}
