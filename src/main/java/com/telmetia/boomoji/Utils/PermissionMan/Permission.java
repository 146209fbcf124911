/*
 * Immutable record pairing a permission name with whether it was granted; equality and hashing use
 * both fields, so two records for the same name with different grant states are unequal.
 */
package com.telmetia.boomoji.Utils.PermissionMan;

public class Permission {

    /**
     * permission name
     */
    public final String name;
    /**
     * whether the permission is granted
     */
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Permission that = (Permission) o;
        return granted == that.granted && name.equals(that.name);
    }

    @Override
    public int hashCode() {
        // Mixes the name's hash with 1 or 0 for granted, e.g. hash h gives h*31+1 when granted and
        // h*31 when not; a null name throws here and in equals.
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Permission{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                '}';
    }

}
