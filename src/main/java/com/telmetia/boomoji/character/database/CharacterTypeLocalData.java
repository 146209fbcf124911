/*
 * Holds one locally stored character-type record as an ObjectBox entity: an id key plus plain
 * fields, each with a matching getter and setter, and a toString that prints every field. No
 * method checks or converts its input, so any value set, including null strings and negative ints,
 * is kept as given.
 */
package com.telmetia.boomoji.character.database;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class CharacterTypeLocalData {

    /**
     * The key stays 0 until the object is first put; the store then assigns a nonzero id. Calling
     * setId with a value chosen elsewhere makes the next put write under that id.
     */
    @Id
    private long id;

    /**
     * Int fields are 0 and String fields are null until set, and those defaults are what get
     * stored.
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
    private String localNormalIconPath;
    private String localPressedIconPath;
    private String categoryType;
    private int productType;

    public long getId() {
        return id;
    }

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

    public String getLocalNormalIconPath() {
        return localNormalIconPath;
    }

    public void setLocalNormalIconPath(String localNormalIconPath) {
        this.localNormalIconPath = localNormalIconPath;
    }

    public String getLocalPressedIconPath() {
        return localPressedIconPath;
    }

    public void setLocalPressedIconPath(String localPressedIconPath) {
        this.localPressedIconPath = localPressedIconPath;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    /**
     * Strings are wrapped in single quotes and numbers are not, and a null string prints as
     * 'null'. For example, with id 3 and uid "a", the output begins CharacterTypeLocalData{id=3,
     * u3dType=0, uid='a'.
     */
    @Override
    public String toString() {
        return "CharacterTypeLocalData{" +
                "id=" + id +
                ", u3dType=" + u3dType +
                ", uid='" + uid + '\'' +
                ", normalIcon='" + normalIcon + '\'' +
                ", visible=" + visible +
                ", gender='" + gender + '\'' +
                ", extraInfo='" + extraInfo + '\'' +
                ", pressedIcon='" + pressedIcon + '\'' +
                ", order=" + order +
                ", name='" + name + '\'' +
                ", localNormalIconPath='" + localNormalIconPath + '\'' +
                ", localPressedIconPath='" + localPressedIconPath + '\'' +
                ", categoryType='" + categoryType + '\'' +
                ", productType=" + productType +
                '}';
    }
}
