package com.telmetia.boomoji.Model;

import java.util.List;

/**
 * The sticker manifest Unity sends: every frame folder, and those it has already generated.
 */
public class GifMainfestModel {
    private List<String> folders;
    private List<String> generatedFolders;

    public List<String> getFolders() {
        return folders;
    }

    public List<String> getGeneratedFolders() {
        return generatedFolders;
    }
}
