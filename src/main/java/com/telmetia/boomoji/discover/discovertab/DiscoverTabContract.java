package com.telmetia.boomoji.discover.discovertab;

/**
 * The discover tab and its presenter.
 */
public interface DiscoverTabContract {

    interface View {
        void showData(DiscoverTabData discoverTabData);

        void showNetErro();

        void showNoDataView();
    }

    interface Presenter {
        void getDiscoverData();
    }
}
