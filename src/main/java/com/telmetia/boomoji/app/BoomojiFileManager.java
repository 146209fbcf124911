package com.telmetia.boomoji.app;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its downloaded and generated files: folders under the app's external files
 * folder (internal files when there is no external storage). Every path ends with "/", so callers
 * append file names directly.
 */
public class BoomojiFileManager {

    private final String mRoot;

    private BoomojiFileManager(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        mRoot = dir.getAbsolutePath() + "/";
    }

    public static BoomojiFileManager newInstance(Context context) {
        return new BoomojiFileManager(context);
    }

    /**
     * Makes all the folders.
     */
    public void boomojifile() {
        String[] paths = {getboomojiBundlePath(), getCharacterPath(), getCharacterBundlePath(), getStorePath(),
                getHomeResTypePath(), getHomeresPicPath(), getPhotoboothTypePath(), getPhotoboothBundlePath(),
                getSysPhotoboothJsonPath(), getstickerBundlePath(), getstickerVideoPath(), getVrfilmBundlePath(),
                getMessageAudoPath(), getMsharePath(), getFriendsDbPath()};
        for (String path : paths) {
            new File(path).mkdirs();
        }
    }

    /**
     * The avatar bundles copied from the assets at first start.
     */
    public String getboomojiBundlePath() {
        return mRoot + "boomoji/";
    }

    public String getCharacterPath() {
        return mRoot + "character/";
    }

    public String getCharacterBundlePath() {
        return mRoot + "character/bundle/";
    }

    public String getStorePath() {
        return mRoot + "store/";
    }

    public String getHomeResTypePath() {
        return mRoot + "homeres/type/";
    }

    public String getHomeresPicPath() {
        return mRoot + "homeres/pic/";
    }

    public String getPhotoboothTypePath() {
        return mRoot + "photobooth/type/";
    }

    private String getPhotoboothBundlePath() {
        return mRoot + "photobooth/bundle/";
    }

    private String getSysPhotoboothJsonPath() {
        return mRoot + "photobooth/sys/";
    }

    public String getstickerBundlePath() {
        return mRoot + "sticker/bundle/";
    }

    public String getstickerVideoPath() {
        return mRoot + "sticker/video/";
    }

    public String getVrfilmBundlePath() {
        return mRoot + "vrfilm/";
    }

    public String getMessageAudoPath() {
        return mRoot + "message/audio/";
    }

    public String getMsharePath() {
        return mRoot + "share/";
    }

    /**
     * The friends database files and their version file dbv.txt.
     */
    public String getFriendsDbPath() {
        return mRoot + "friendsdb/";
    }

    /**
     * Empties the photo booth bundle folder (a new photo booth version is coming).
     */
    public void deletePhotoBoothBundleFile() {
        clear(new File(getPhotoboothBundlePath()));
    }

    /**
     * Empties the folder of the cached system photo booth json.
     */
    public void deleteSysPhotoBoothJsonFile() {
        clear(new File(getSysPhotoboothJsonPath()));
    }

    private static void clear(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                clear(child);
            }
            child.delete();
        }
    }
}
