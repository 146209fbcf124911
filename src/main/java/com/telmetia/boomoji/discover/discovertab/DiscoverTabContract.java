package com.telmetia.boomoji.discover.discovertab;

/**
 * What DiscoverTabPresenter hands the discover tab.
 */
public interface DiscoverTabContract {

    interface View {
        void showData(DiscoverTabData discoverTabData);

        void showNetErro();

        void showNoDataView();
    }
}
