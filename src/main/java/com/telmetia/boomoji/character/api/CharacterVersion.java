package com.telmetia.boomoji.character.api;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The resource server's current version of the character or the store catalog.
 */
public class CharacterVersion {

    @JSONField(name = "res_version")
    private int resVersion;

    public int getResVersion() {
        return resVersion;
    }

    public void setResVersion(int resVersion) {
        this.resVersion = resVersion;
    }
}
