package com.telmetia.boomoji.host;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host has no native library folder for the app, where SoLoader looks on a device: SoLoader
 * is put in test mode, in which Fresco's Java pipeline runs and libraries load from the JVM's path.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    public static void init(Context context, int flags) {
        SoLoader.setInTestMode();
    }
}
