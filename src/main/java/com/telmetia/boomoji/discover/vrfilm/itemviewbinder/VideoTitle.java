package com.telmetia.boomoji.discover.vrfilm.itemviewbinder;

/**
 * The title row above a row of films: the theater type's name.
 */
public class VideoTitle {

    private String titleName;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}
