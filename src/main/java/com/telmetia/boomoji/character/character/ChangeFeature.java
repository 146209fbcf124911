package com.telmetia.boomoji.character.character;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.home.userjson.UserJson;
import com.telmetia.boomoji.unity.unityclass;

/**
 * Applies one picked feature to the avatar being edited: the editor's current json takes it, and
 * the character scene is told to show it.
 */
public class ChangeFeature {

    /**
     * One feature of the avatar json: its u3dType, the resource name, version and unzipped bundle
     * path, and its colour(s) as "HSB(h,s,b)" joined by commas (s and b as fractions).
     */
    public static class Feature {

        private String type;
        private String name;
        private String path;
        private String version;
        private String color;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }

    /**
     * The feature replaces the one of its type (keeping that one's colour when it brings none).
     */
    public void ChangeFeature(Feature feature) {
        UserJson.newInstance(BooMojiApplication.getAppContext()).putFeature(feature, false);
        unityclass.getMunityclass().ChangeFeatureWithJson(JSON.toJSONString(feature));
    }

    /**
     * Only the colour of the feature of that type changes.
     */
    public void ChangeFeatureColorJson(Feature feature) {
        UserJson.newInstance(BooMojiApplication.getAppContext()).putFeature(feature, true);
        unityclass.getMunityclass().ChangeFeatureColorJson(JSON.toJSONString(feature));
    }
}
