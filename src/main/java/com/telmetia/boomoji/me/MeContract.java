/*
 * Pairs the me screen's view callbacks with an abstract presenter that fetches or clears a point
 * count and saves a nickname.
 */
package com.telmetia.boomoji.me;

import com.telmetia.boomoji.app.BasePresenter;
import com.telmetia.boomoji.app.BaseView;
import com.telmetia.boomoji.me.bean.NickNameBean;

public interface MeContract {

    interface View extends BaseView {

        /**
         * Receives the count the presenter fetched.
         */
        void showCrushPoint(int count);

        void clearScuss();


    }
    abstract class Presenter implements BasePresenter {

        protected abstract void getCrushPoint();

        protected abstract void clearCrushPoint();

        protected abstract void setProfile(NickNameBean data, String mNickName);


    }
}
