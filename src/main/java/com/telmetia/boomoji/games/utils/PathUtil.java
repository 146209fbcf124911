package com.telmetia.boomoji.games.utils;

import com.telmetia.boomoji.app.BooMojiApplication;

import java.io.File;

/**
 * Folders of the games in the app's storage, each ending with "/".
 */
public class PathUtil {

    private static String root() {
        File dir = BooMojiApplication.getAppContext().getExternalFilesDir(null);
        if (dir == null) {
            dir = BooMojiApplication.getAppContext().getFilesDir();
        }
        return dir.getAbsolutePath() + "/game/";
    }

    /**
     * The folder of one archive of a game, named by the archive's MD5, so a new archive gets a new
     * folder.
     */
    public static String getBooMojiGameUrl(String gameId, String md5) {
        return root() + gameId + "/" + md5 + "/";
    }

    /**
     * The pictures that games hand to the share screen.
     */
    public static String getBooMojiPictureUrl() {
        return root() + "picture/";
    }
}
