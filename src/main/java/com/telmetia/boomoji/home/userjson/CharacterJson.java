package com.telmetia.boomoji.home.userjson;

import com.telmetia.boomoji.character.character.ChangeFeature;

import java.util.ArrayList;
import java.util.List;

/**
 * The avatar file (Character.json, temp.json): {"gender", "version", "features": [{"type",
 * "name", "path", "version", "color"}]}. The character scene builds the avatar from it.
 */
public class CharacterJson {

    private String gender;
    private int version;
    private List<ChangeFeature.Feature> features = new ArrayList<>();

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<ChangeFeature.Feature> getFeatures() {
        return features;
    }

    public void setFeatures(List<ChangeFeature.Feature> features) {
        this.features = features;
    }
}
