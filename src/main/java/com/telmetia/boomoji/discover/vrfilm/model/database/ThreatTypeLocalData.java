/*
 * Plain fields with one getter and one setter each. ThreatTypeLocalDataCursor.put reads every
 * getter to write a row and then sets id.
 */
package com.telmetia.boomoji.discover.vrfilm.model.database;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Stored entity for a VR-theater category.
 */
@Entity
public class ThreatTypeLocalData {

    /**
     * Store key: 0 until the first put, then the id the cursor writes back through setId.
     */
    @Id
    private long id;
    /**
     * The int fields default to 0 and are written on every put, while the String fields are
     * skipped when null.
     */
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

    /**
     * Called by the cursor after each put with the assigned id, so a second put of the same object
     * updates that row.
     */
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

    public void setU3dType(int u3dType) {
        this.u3dType = u3dType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNormalIcon(String normalIcon) {
        this.normalIcon = normalIcon;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setPressedIcon(String pressedIcon) {
        this.pressedIcon = pressedIcon;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }
}
