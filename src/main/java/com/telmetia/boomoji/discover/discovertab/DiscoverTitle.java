package com.telmetia.boomoji.discover.discovertab;

/**
 * A section title row of the discover tab. type names the section; a click on the title hands it
 * back to the tab, which opens the section's screen.
 */
public class DiscoverTitle {

    private String title;
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
