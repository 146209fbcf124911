/*
 * Builds a FileProvider authority by appending ".provider" to the app's package name, so
 * com.example.app becomes com.example.app.provider.
 */
package com.telmetia.boomoji.utils.generalutils;

import android.content.Context;

public class ProviderUtil {

    /**
     * create FileProviderName
     */
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".provider";
    }
}
