/*
 * Packs files into a zip archive and unpacks archives into a folder; both directions share copy,
 * which moves bytes through an 8 KB buffer. zipFiles opens one output stream and hands each listed
 * file to zipFile, which recurses into folders and builds entry names from the path below the
 * listed file. upZipFile walks the archive's entries, checks each resolved path against the target
 * folder, then creates that folder or writes that file.
 */
package com.telmetia.boomoji.utils.fileutils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Zips files for upload and unpacks downloaded archives.
 */
public class ZipUtils {

    /**
     * Writes the files (folders with their contents) into zipFile, each under its own name.
     */
    public static void zipFiles(Collection<File> resFileList, File zipFile) throws IOException {
        File parent = zipFile.getParentFile();
        // Making the missing parent first lets FileOutputStream open a zipFile whose folder does
        // not exist yet.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Closing the ZipOutputStream writes the archive's central directory, so the
        // try-with-resources is what makes the zip readable.
        try (ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)))) {
            for (File file : resFileList) {
                // An empty root puts each listed file or folder at the archive's top level.
                zipFile(file, out, "");
            }
        }
    }

    private static void zipFile(File file, ZipOutputStream out, String root) throws IOException {
        String name = root + file.getName();
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // A folder gets its own entry ending in "/", so even an empty folder is kept; its
            // children are named below it, like "pics/a.png".
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            if (children != null) {
                for (File child : children) {
                    zipFile(child, out, name + "/");
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            copy(in, out);
        }
        out.closeEntry();
    }

    /**
     * Unpacks zipFile into folderPath, making the folders it needs. An entry that would land
     * outside folderPath stops the unpacking with an IOException.
     */
    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The separator on the canonical base means an entry "../y" under /data/x resolves to
        // /data/y and is rejected, and /data/xy does not pass as inside /data/x.
        String base = folder.getCanonicalPath() + File.separator;
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(folder, entry.getName());
                if (!target.getCanonicalPath().startsWith(base)) {
                    throw new IOException("zip entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Archives may list a file without its folder entry, so the parent is made before
                // each file is written.
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (InputStream in = zip.getInputStream(entry);
                     OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
                    copy(in, out);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
