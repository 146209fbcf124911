package com.telmetia.boomoji.Model;

import java.util.List;

/**
 * The avatar's character file ("Character Profile.json") as Gson reads it: the sex and one
 * key/value pair per chosen feature.
 */
public class CharacterJsonModel {
    private String sex;
    private List<FeaturesBean> features;

    public String getSex() {
        return sex;
    }

    public List<FeaturesBean> getFeatures() {
        return features;
    }

    public static class FeaturesBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
