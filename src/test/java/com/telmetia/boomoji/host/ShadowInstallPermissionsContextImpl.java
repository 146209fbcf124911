package com.telmetia.boomoji.host;

import android.Manifest;
import android.content.pm.PackageManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Android grants the normal (install-time) permissions an app's manifest asks for when it is
 * installed; Robolectric grants none until a test does. This host grants those the app's manifest
 * asks for. Dangerous (runtime) permissions stay with the test, as with the user on a device.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ShadowInstallPermissionsContextImpl extends ShadowContextImpl {

    static final Set<String> INSTALL_TIME = new HashSet<>(Arrays.asList(
            Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK));

    @Implementation
    @Override
    protected int checkPermission(String permission, int pid, int uid) {
        if (INSTALL_TIME.contains(permission)) {
            return PackageManager.PERMISSION_GRANTED;
        }
        return super.checkPermission(permission, pid, uid);
    }

    @Implementation
    @Override
    protected int checkCallingPermission(String permission) {
        if (INSTALL_TIME.contains(permission)) {
            return PackageManager.PERMISSION_GRANTED;
        }
        return super.checkCallingPermission(permission);
    }
}
