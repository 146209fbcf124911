package com.telmetia.boomoji.greeting.creation.main.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "ActivityModel": writes each of its properties under the property id from ActivityModel_.
 */
public final class ActivityModelCursor extends Cursor<ActivityModel> {
    private final static ActivityModel_.ActivityModelIdGetter ID_GETTER = ActivityModel_.__ID_GETTER;

    private final static int __ID_uid = ActivityModel_.uid.id;
    private final static int __ID_name = ActivityModel_.name.id;
    private final static int __ID_updateTime = ActivityModel_.updateTime.id;
    private final static int __ID_createTime = ActivityModel_.createTime.id;
    private final static int __ID_url = ActivityModel_.url.id;

    public ActivityModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ActivityModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ActivityModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null string passes property id 0 and is not written; an id
     * of 0 makes the store assign a new one, which is written back to the entity.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ActivityModel entity) {
        String uid = entity.getUid();
        int __id2 = uid != null ? __ID_uid : 0;
        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;
        String url = entity.getUrl();
        int __id6 = url != null ? __ID_url : 0;
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, uid, __id3, name, __id6, url, 0, null,
                __ID_updateTime, entity.getUpdateTime(), __ID_createTime, entity.getCreateTime(), 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);

        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<ActivityModel> {
        @Override
        public Cursor<ActivityModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ActivityModelCursor(tx, cursor, boxStore);
        }
    }
}
