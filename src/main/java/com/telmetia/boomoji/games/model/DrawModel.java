package com.telmetia.boomoji.games.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures to render for one player: the bundles (model) under filePath, rendered for booId
 * into savePath. pictures gets the rendered files, in the order of model.
 */
public class DrawModel {

    private String filePath;
    private String booId;
    private String savePath;
    private List<ConfigModel> model = new ArrayList<>();
    private List<String> pictures = new ArrayList<>();

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getBooId() {
        return booId;
    }

    public void setBooId(String booId) {
        this.booId = booId;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public List<ConfigModel> getModel() {
        return model;
    }

    public List<String> getPictures() {
        return pictures;
    }
}
