package com.telmetia.boomoji.discover.discovertab;

import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;

import java.util.List;

/**
 * A row of VR theater films (the films of one theater type).
 */
public class DiscoverVideo {

    private List<ThreaterInfoLocalData> vrFilmModels;

    public List<ThreaterInfoLocalData> getVrFilmModels() {
        return vrFilmModels;
    }

    public void setVrFilmModels(List<ThreaterInfoLocalData> vrFilmModels) {
        this.vrFilmModels = vrFilmModels;
    }
}
