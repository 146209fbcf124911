/*
 * Stand-in for ObjectBox 2.9.1 (io.objectbox:objectbox-java), built only on Arm, where no native
 * ObjectBox library is served (see the objectbox-standin profile in pom.xml). It keeps the store in
 * memory and has only the members that the app and its generated ObjectBox code call.
 */
package io.objectbox.internal;

import java.io.Serializable;

/**
 * Reads the key of an entity object; 0 means not stored yet.
 */
public interface IdGetter<T> extends Serializable {
    long getId(T object);
}
