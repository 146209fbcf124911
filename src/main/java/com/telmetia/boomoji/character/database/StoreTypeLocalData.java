/*
 * Holds one locally stored store-type entry as an ObjectBox entity, with no logic beyond plain
 * getters, setters and a toString. ObjectBox reads and writes each field through these accessors.
 * The fields mirror CharacterResponseData under different names for the two icon URLs, without its
 * subtype list. It adds four fields: the id, two local icon paths and isFromChacater.
 */
package com.telmetia.boomoji.character.database;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * The class relies on its implicit no-argument constructor, which ObjectBox needs to create
 * instances when it reads rows back.
 */
@Entity
public class StoreTypeLocalData {

    /**
     * ObjectBox requires a long id; an object whose id is 0 is new, and putting it assigns the
     * next id and writes it back into this field.
     */
    @Id
    private long id;

    /**
     * Every setter stores its argument as given with no checks, so null strings and any int value
     * are saved unchanged.
     */
    private int u3dType;
    private String uid;
    private String normalIcon;
    private int visible;
    private String gender;
    private String extraInfo;
    private String pressedIcon;
    /**
     * Only stored here; nothing in this class sorts or compares by it.
     */
    private int order;
    private String name;

    //本机保存的icon地址
    private String localNormalIconPath;
    /**
     * The remote URL and its local path are separate fields, and neither setter updates the other,
     * so they can drift apart.
     */
    private String localPressedIconPath;
    private String categoryType;

    private int productType;
    /**
     * ObjectBox maps properties by field name, so renaming this or any field changes the stored
     * schema rather than just the Java name.
     */
    private int isFromChacater;


    public long getId() {
        return id;
    }

    /**
     * Setting a non-zero id before a put makes ObjectBox treat the object as the row with that id
     * rather than as a new one.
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

    public int getIsFromChacater() {
        return isFromChacater;
    }

    public void setIsFromChacater(int isFromChacater) {
        this.isFromChacater = isFromChacater;
    }

    @Override
    public String toString() {
        // Every field is included; string fields are wrapped in single quotes, so a null prints as
        // 'null' and can't be told apart from the literal text null.
        return "StoreTypeLocalData{" +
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
                ", isFromChacater=" + isFromChacater +
                '}';
    }
}
