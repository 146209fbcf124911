package com.telmetia.boomoji.utils.fileutils;

import java.io.File;

/**
 * File helpers.
 */
public class AbFileUtil {

    /**
     * Deletes a file, or a folder with everything in it. True when nothing is left at path.
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete() || !file.exists();
    }
}
