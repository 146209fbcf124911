/*
 * Stand-in for ObjectBox 2.9.1 (io.objectbox:objectbox-java), built only on Arm, where no native
 * ObjectBox library is served (see the objectbox-standin profile in pom.xml). It keeps the store in
 * memory and has only the members that the app and its generated ObjectBox code call.
 */
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the model bytes and the EntityInfo of each entity, and opens the store.
 */
public class BoxStoreBuilder {
    final byte[] model;
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();
    Object context;
    int debugFlags;
    int maxReaders;

    public BoxStoreBuilder(byte[] model) {
        if (model == null) {
            throw new IllegalArgumentException("Model may not be null");
        }
        this.model = model;
    }

    public BoxStoreBuilder androidContext(Object context) {
        if (context == null) {
            throw new NullPointerException("Context may not be null");
        }
        this.context = context;
        return this;
    }

    public BoxStoreBuilder debugFlags(int debugFlags) {
        this.debugFlags = debugFlags;
        return this;
    }

    public BoxStoreBuilder maxReaders(int maxReaders) {
        this.maxReaders = maxReaders;
        return this;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
