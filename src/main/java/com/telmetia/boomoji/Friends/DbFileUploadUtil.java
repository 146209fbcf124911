/*
 * Static helpers for a small version file, using fastjson. getVersion reads the whole file, trims
 * it, checks for the version key and maps it to DbVersion. saveDbVersion creates the folder and
 * writes {"version":n} over any old content. Both methods swallow their errors into a log line and
 * a null or false result, and close their stream through close.
 */
package com.telmetia.boomoji.Friends;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.db.DbVersion;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Reads and writes the friends database version file (dbv.txt), which holds {"version":n}.
 */
public class DbFileUploadUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static boolean isFileExists(String path) {
        // False for a missing path and for a directory.
        return new File(path).isFile();
    }

    /**
     * Returns null when the file cannot be read or holds no version.
     */
    public static DbVersion getVersion(String path) {
        InputStream in = null;
        try {
            File file = new File(path);
            // The buffer is sized from the file's length. A missing file gives 0 here, and the
            // FileInputStream then throws, which the catch turns into null.
            byte[] data = new byte[(int) file.length()];
            in = new FileInputStream(file);
            int read = 0;
            // read may return fewer bytes than asked for, so the loop repeats until the buffer is
            // full. It stops early if the file shrank.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            String text = new String(data, 0, read, UTF8).trim();
            // Parsing first as a plain object makes "{}" give null instead of a DbVersion of 0.
            // Examples: "{"version":3}" gives 3, "" gives null, and "[1]" throws and gives null.
            if (text.length() == 0 || !JSON.parseObject(text).containsKey("version")) {
                return null;
            }
            return JSON.parseObject(text, DbVersion.class);
        } catch (Exception e) {
            LOGUtils.LOGE("DbFileUploadUtil getVersion " + e.getMessage());
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Creates the folder when it is missing and replaces the file's content.
     */
    public static boolean saveDbVersion(int version, String dirPath, String fileName) {
        OutputStream out = null;
        try {
            File dir = new File(dirPath);
            // A folder that already exists is used as is. False only when it is missing and cannot
            // be created.
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            // FileOutputStream truncates an existing file, so the new content always replaces the
            // old.
            out = new FileOutputStream(new File(dir, fileName));
            // fastjson writes the object through its getter, for example {"version":2}, as UTF-8
            // bytes.
            out.write(JSON.toJSONString(new DbVersion(version)).getBytes(UTF8));
            return true;
        } catch (IOException e) {
            LOGUtils.LOGE("DbFileUploadUtil saveDbVersion " + e.getMessage());
            return false;
        } finally {
            // The stream is closed on success and failure alike, and an error from close is
            // ignored.
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
