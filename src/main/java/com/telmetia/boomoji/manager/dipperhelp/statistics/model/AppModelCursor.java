package com.telmetia.boomoji.manager.dipperhelp.statistics.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "AppModel": writes each of its properties under the property id from AppModel_.
 */
public final class AppModelCursor extends Cursor<AppModel> {
    private final static AppModel_.AppModelIdGetter ID_GETTER = AppModel_.__ID_GETTER;

    private final static int __ID_displayName = AppModel_.displayName.id;
    private final static int __ID_bundleId = AppModel_.bundleId.id;
    private final static int __ID_version = AppModel_.version.id;

    public AppModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AppModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AppModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null string passes property id 0 and is not written; an id
     * of 0 makes the store assign a new one, which is written back to the entity.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(AppModel entity) {
        String displayName = entity.getDisplayName();
        int __id2 = displayName != null ? __ID_displayName : 0;
        String bundleId = entity.getBundleId();
        int __id3 = bundleId != null ? __ID_bundleId : 0;
        String version = entity.getVersion();
        int __id4 = version != null ? __ID_version : 0;
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, displayName, __id3, bundleId, __id4, version, 0, null,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);

        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<AppModel> {
        @Override
        public Cursor<AppModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AppModelCursor(tx, cursor, boxStore);
        }
    }
}
