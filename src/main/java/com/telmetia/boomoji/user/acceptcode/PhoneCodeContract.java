package com.telmetia.boomoji.user.acceptcode;

/**
 * What PhonePresenter tells the screen that signs a user in or up.
 */
public interface PhoneCodeContract {

    interface View {
        /**
         * The verified phone number has no account yet: the user creates one.
         */
        void showRegisterResult();

        void showRegisterError(Throwable e);

        /**
         * The request has ended; one of the other calls follows.
         */
        void hideLoading();

        /**
         * The account server has signed the user in; his session is stored.
         */
        void showHome();
    }
}
