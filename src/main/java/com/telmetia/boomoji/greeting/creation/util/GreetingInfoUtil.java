package com.telmetia.boomoji.greeting.creation.util;

import com.telmetia.boomoji.utils.fileutils.ZipUtils;

import java.io.File;
import java.io.IOException;

/**
 * Greeting bundles on disk.
 */
public class GreetingInfoUtil {

    /**
     * Unpacks the downloaded greeting bundle zipPath into its own folder under unZipDir, named after
     * the bundle file (without an extension) and the avatar sex it is played with, e.g.
     * ".../unzip/hello_3_1_android_1/", and returns that folder's path.
     */
    public static String unzipFile(String zipPath, String unZipDir, int sex) throws IOException {
        String name = new File(zipPath).getName();
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        String folder = new File(unZipDir, name + "_" + sex).getPath() + File.separator;
        ZipUtils.upZipFile(new File(zipPath), folder);
        return folder;
    }
}
