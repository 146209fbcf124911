package com.telmetia.boomoji.discover.vrfilm.model.database;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Stored entity for a VR-theater category.
 */
@Entity
public class ThreatTypeLocalData {

    @Id
    private long id;
    private int u3dType;
    private String uid;
    private String normalIcon;
    private int visible;
    private String gender;
    private String extraInfo;
    private String pressedIcon;
    private int order;
    private String name;
    private String categoryType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getU3dType() {
        return u3dType;
    }

    public String getUid() {
        return uid;
    }

    public String getNormalIcon() {
        return normalIcon;
    }

    public int getVisible() {
        return visible;
    }

    public String getGender() {
        return gender;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getPressedIcon() {
        return pressedIcon;
    }

    public int getOrder() {
        return order;
    }

    public String getName() {
        return name;
    }

    public String getCategoryType() {
        return categoryType;
    }
}
