/*
 * ObjectBox entity that stores one owned product's resource name, type, version and gender as
 * plain fields, which the box reads and writes through the getters and setters.
 */
package com.telmetia.boomoji.home.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Stored entity for a product the user owns: its resource name, type, version and gender.
 */
@Entity
public class ProductModel {

    /**
     * ObjectBox assigns the id on the first put when it is 0, and a put with a nonzero id
     * overwrites the stored object with that id.
     */
    @Id
    private long id;
    private String resName;
    private int resType;
    private String resVersion;
    private String gender;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public int getResType() {
        return resType;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public String getResVersion() {
        return resVersion;
    }

    public void setResVersion(String resVersion) {
        this.resVersion = resVersion;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
