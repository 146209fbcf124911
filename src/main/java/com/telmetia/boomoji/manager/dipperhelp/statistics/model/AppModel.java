/*
 * Holds the facts that identify the sending app. initAppInfo fills the three text fields from the
 * package manager, and AppModelCursor stores them and writes the id the store assigns back through
 * setId.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import android.content.Context;
import android.content.pm.PackageManager;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Stored entity for the app the statistics are sent from.
 */
@Entity
public class AppModel {

    @Id
    private long id;
    private String displayName;
    private String bundleId;
    private String version;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Takes the app's label, package name and version name.
     */
    public void initAppInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        displayName = String.valueOf(context.getApplicationInfo().loadLabel(packageManager));
        bundleId = context.getPackageName();
        try {
            version = packageManager.getPackageInfo(bundleId, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup of the app's own package fails, version stays null, and the cursor
            // then leaves it out of the stored record.
            version = null;
        }
    }
}
