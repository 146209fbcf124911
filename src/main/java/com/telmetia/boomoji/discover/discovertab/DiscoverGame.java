/*
 * Holds the game models shown in the discover tab's games row; the list is null until set and is
 * kept by reference, not copied.
 */
package com.telmetia.boomoji.discover.discovertab;

import com.telmetia.boomoji.discover.game.model.TabGameModel;

import java.util.List;

/**
 * The games row of the discover tab.
 */
public class DiscoverGame {

    private List<TabGameModel> tabGameModelList;

    public List<TabGameModel> getTabGameModelList() {
        return tabGameModelList;
    }

    public void setTabGameModelList(List<TabGameModel> tabGameModelList) {
        this.tabGameModelList = tabGameModelList;
    }
}
