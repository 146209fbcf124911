package com.telmetia.boomoji.Friends.db;

/**
 * The content of the dbv.txt version file kept beside the friends database.
 */
public class DbVersion {

    private int version;

    public DbVersion() {
    }

    public DbVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
