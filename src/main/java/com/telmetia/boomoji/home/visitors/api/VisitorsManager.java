package com.telmetia.boomoji.home.visitors.api;

import com.telmetia.boomoji.home.visitors.model.VisitorsListModel;
import com.telmetia.boomoji.home.visitors.model.VisitorsModel;

/**
 * The home visitors' contract: a screen that shows them and the presenter that fetches them.
 */
public interface VisitorsManager {

    interface View {
        void showVisitorsData(VisitorsListModel visitorsListModel);

        void showAccessData(VisitorsModel visitorsModel);

        void showError();
    }

    interface Presenter {
        void access(String booId);

        void getVisitorsList(String booId, int count);
    }
}
