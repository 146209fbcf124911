/*
 * Holds one stored HomeResTypeLocalData row: an @Id long plus thirteen plain fields, each with a
 * getter and setter. HomeResTypeLocalDataCursor.put reads every field through its getter and then
 * stores the assigned id with setId.
 */
package com.telmetia.boomoji.home.homeunity.model.database;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Stored entity for a home-decoration category (a tab of the home design screen).
 */
@Entity
public class HomeResTypeLocalData {

    /**
     * Stays 0 until the first put; the cursor passes this value as the key and then overwrites it
     * with the id the store used.
     */
    @Id
    private long id;
    /**
     * Int fields are always written by the cursor, 0 included, whereas a String left null is
     * skipped and not stored.
     */
    private int u3dType;
    private String uid;
    private String resId;
    private String normalIcon;
    private int visible;
    private String gender;
    private String extraInfo;
    private String activeId;
    private String pressedIcon;
    private int order;
    /**
     * name and activeName are stored separately: the cursor writes name in its second call and
     * activeName in its last.
     */
    private String name;
    private String activeName;
    private int categoryType;

    public long getId() {
        return id;
    }

    /**
     * The cursor calls this after every put; setting a non-zero id beforehand makes the next put
     * pass that id to the store instead of 0.
     */
    public void setId(long id) {
        this.id = id;
    }

    public int getU3dType() {
        return u3dType;
    }

    public void setU3dType(int u3dType) {
        this.u3dType = u3dType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getNormalIcon() {
        return normalIcon;
    }

    public void setNormalIcon(String normalIcon) {
        this.normalIcon = normalIcon;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getActiveId() {
        return activeId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public String getPressedIcon() {
        return pressedIcon;
    }

    public void setPressedIcon(String pressedIcon) {
        this.pressedIcon = pressedIcon;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }
}
