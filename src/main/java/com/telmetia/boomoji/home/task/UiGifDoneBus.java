package com.telmetia.boomoji.home.task;

/**
 * Posted once the home screen's resource fetches have been started and the profile upload flag is
 * set (HomePresenter.initStickersData).
 */
public class UiGifDoneBus {
}
