package com.telmetia.boomoji.character.model;

/**
 * Heading row of one sub-type in the feature grid: its name, icon url, palette (JSON) and uid.
 */
public class Label {

    private String name;
    private String url;
    private String colors;
    private String subTypeId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }

    public void setSubTypeId(String subTypeId) {
        this.subTypeId = subTypeId;
    }
}
