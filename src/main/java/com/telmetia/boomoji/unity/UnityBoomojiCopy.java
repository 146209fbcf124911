package com.telmetia.boomoji.unity;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the BooMoji bundles shipped in the assets into the folder Unity loads them from.
 */
public class UnityBoomojiCopy {
    private static final String TAG = "UnityBoomojiCopy";

    /**
     * Copies the asset folder assetPath with all its sub-folders into destPath, replacing files
     * that are already there. destPath is a folder path; a missing folder is created. Returns the
     * number of files copied.
     */
    public int CopyAssets(Context context, String assetPath, String destPath) {
        AssetManager assets = context.getAssets();
        int copied = 0;
        try {
            String[] names = assets.list(assetPath);
            if (names == null || names.length == 0) {
                // A file, not a folder: copy it under its own name.
                return copyFile(assets, assetPath, new File(destPath)) ? 1 : 0;
            }
            File dir = new File(destPath);
            if (!dir.exists() && !dir.mkdirs()) {
                Log.e(TAG, "cannot create " + destPath);
                return 0;
            }
            for (String name : names) {
                copied += CopyAssets(context, assetPath + "/" + name, new File(dir, name).getPath());
            }
        } catch (IOException e) {
            Log.e(TAG, "copy " + assetPath + " failed: " + e.getMessage());
        }
        return copied;
    }

    private boolean copyFile(AssetManager assets, String assetPath, File dest) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assets.open(assetPath);
            File parent = dest.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            // assets.list gives an empty list for a missing path too; that ends here.
            Log.e(TAG, "copy " + assetPath + " failed: " + e.getMessage());
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
