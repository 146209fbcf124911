/*
 * Copies one file to another with plain streams. When the source is absent or any copy step fails,
 * it logs and returns instead of throwing. Callers learn the outcome only by checking whether the
 * destination exists afterwards.
 */
package com.telmetia.ads.download.file;

import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Boo文件处理类
 *
 */
public class FileMangerUtils {

    private final static String TAG = FileMangerUtils.class.getSimpleName();

    public static void copyfile(File fromFile, File toFile) {
        if (!fromFile.exists()) {
            Log.e(TAG ,"copyfile:exists ");
            return;
        }
        if (!fromFile.isFile()) {
            Log.e(TAG ,"copyfile:isFile ");
            return;
        }
        // mkdir creates only the immediate parent, so the copy can succeed only when the folder
        // above that parent already exists.
        if (!toFile.getParentFile().exists()) {
            toFile.getParentFile().mkdir();
            Log.e(TAG ,"copyfile:ParentFile().exists ");
        }

        FileInputStream fosfrom = null;
        FileOutputStream fosto = null;
        try {
            fosfrom = new FileInputStream(fromFile);
            fosto = new FileOutputStream(toFile);
            byte[] buf = new byte[1024];
            int c;
            try {
                // read returns -1 at end of file, which ends the loop; the 1 KB buffer keeps
                // memory use the same whatever the file size.
                while ((c = fosfrom.read(buf)) > 0) {
                    fosto.write(buf, 0, c);
                }

                fosfrom.close();
                fosto.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path. Closing a stream that was already closed above has no effect,
            // and a stream left null by a failed open is skipped.
            closeQuietly(fosfrom);
            closeQuietly(fosto);
        }

    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
