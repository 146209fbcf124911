package com.telmetia.boomoji.games.utils;

import android.util.Base64;

import com.telmetia.boomoji.games.model.ConfigModel;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Files of the games.
 */
public class FileUtil {

    /**
     * Within a game build, the list of picture types the game can ask for.
     */
    static final String ROBOT_INF = "config/robotinf.json";

    /**
     * Writes base64 data (without its "data:" prefix) to the file.
     */
    public static void base64ToFile(String base64, String filePath) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(filePath);
            out.write(Base64.decode(base64, Base64.DEFAULT));
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The picture types of a game's unpacked build (the build archive with that MD5); empty when
     * the build has none or is not there.
     */
    public static List<ConfigModel> getRobotInfModel(String gameId, String bdMd5) {
        File file = new File(PathUtil.getBooMojiGameUrl(gameId, bdMd5) + ROBOT_INF);
        String json = DevUtil.getFileContent(file);
        if ("".equals(json)) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<ConfigModel>>() {
        }.getType());
    }
}
