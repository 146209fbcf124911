/*
 * Holds the parsed purchase history: a result code plus a list of Data entries, each naming one
 * bought resource by type, name, version and gender. The @JSONField names map the server's
 * snake_case keys onto the camelCase fields.
 */
package com.telmetia.boomoji.character.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * The shop's answer listing what the user has bought: one entry per resource, res_type 1 for a
 * character item, 2 for a store item, 3 for a home product.
 */
public class ProductResponseBean {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {

        @JSONField(name = "res_type")
        private int resType;
        @JSONField(name = "res_name")
        private String resName;
        /**
         * Kept as a String here, unlike the int res_version of CharacterVersion.
         */
        @JSONField(name = "res_version")
        private String resVersion;
        private String gender;

        public int getResType() {
            return resType;
        }

        public void setResType(int resType) {
            this.resType = resType;
        }

        public String getResName() {
            return resName;
        }

        public void setResName(String resName) {
            this.resName = resName;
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
}
