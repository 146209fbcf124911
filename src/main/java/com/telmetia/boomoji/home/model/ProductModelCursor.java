/*
 * Reads the fields of a ProductModel and writes them to the ObjectBox store in a single native
 * collect call, returning the assigned ID. The Factory builds cursors for the store from a
 * transaction and native handle. Property IDs are copied from ProductModel_ so both classes agree
 * on the schema.
 */
package com.telmetia.boomoji.home.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * CAUTION: Generated code - do not modify.
 */
public final class ProductModelCursor extends Cursor<ProductModel> {
    /**
     * Reads an entity's current ID, which tells the store whether put inserts or updates.
     */
    private final static ProductModel_.ProductModelIdGetter ID_GETTER = ProductModel_.__ID_GETTER;

    private final static int __ID_resName = ProductModel_.resName.id;
    private final static int __ID_resType = ProductModel_.resType.id;
    private final static int __ID_resVersion = ProductModel_.resVersion.id;
    private final static int __ID_gender = ProductModel_.gender.id;

    @Internal
    static final class Factory implements CursorFactory<ProductModel> {

        @Override
        public Cursor<ProductModel> createCursor(Transaction tx, long cursorHandle,
                                                BoxStore boxStoreForEntities) {
            return new ProductModelCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public ProductModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ProductModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ProductModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the given ProductModel in the box and assigns an ID.
     *
     * @return The entity ID.
     */
    @Override
    public final long put(ProductModel entity) {
        String resName = entity.getResName();
        // A property ID of 0 tells the native call to skip that slot, so null strings are not
        // written.
        int __id1 = resName != null ? __ID_resName : 0;
        String resVersion = entity.getResVersion();
        int __id2 = resVersion != null ? __ID_resVersion : 0;
        String gender = entity.getGender();
        int __id3 = gender != null ? __ID_gender : 0;

        // The call takes four string slots, of which the fourth is unused (0, null), then one int
        // slot for resType, and zero pairs for the unused numeric slots; an entity ID of 0 makes
        // the store assign a new one.
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id1, resName, __id2, resVersion, __id3, gender, 0, null,
                __ID_resType, entity.getResType(),0, 0,0, 0,0, 0,0, 0,0, 0,0, 0,0, 0);
        // Writing the assigned ID back means a later put of the same object updates its row
        // instead of inserting another.
        entity.setId(__assignedId);

        return __assignedId;
    }

}
