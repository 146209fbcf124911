package com.telmetia.boomoji.greeting.creation.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "GreetingCategory": writes each of its properties under the property id from GreetingCategory_.
 */
public final class GreetingCategoryCursor extends Cursor<GreetingCategory> {
    private final static GreetingCategory_.GreetingCategoryIdGetter ID_GETTER = GreetingCategory_.__ID_GETTER;

    private final static int __ID_name = GreetingCategory_.name.id;
    private final static int __ID_categoryType = GreetingCategory_.categoryType.id;
    private final static int __ID_activityName = GreetingCategory_.activityName.id;
    private final static int __ID_activityId = GreetingCategory_.activityId.id;
    private final static int __ID_gender = GreetingCategory_.gender.id;
    private final static int __ID_uid = GreetingCategory_.uid.id;
    private final static int __ID_order = GreetingCategory_.order.id;
    private final static int __ID_extraInfo = GreetingCategory_.extraInfo.id;

    public GreetingCategoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GreetingCategory_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(GreetingCategory entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null string passes property id 0 and is not written; an id
     * of 0 makes the store assign a new one, which is written back to the entity.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(GreetingCategory entity) {
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String activityName = entity.getActivityName();
        int __id4 = activityName != null ? __ID_activityName : 0;
        String activityId = entity.getActivityId();
        int __id9 = activityId != null ? __ID_activityId : 0;
        String uid = entity.getUid();
        int __id6 = uid != null ? __ID_uid : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, name, __id4, activityName, __id9, activityId, __id6, uid);

        String extraInfo = entity.getExtraInfo();
        int __id8 = extraInfo != null ? __ID_extraInfo : 0;
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id8, extraInfo, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                __ID_categoryType, entity.getCategoryType(), __ID_gender, entity.getGender(), __ID_order, entity.getOrder(),
                0, 0, 0, 0);

        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<GreetingCategory> {
        @Override
        public Cursor<GreetingCategory> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GreetingCategoryCursor(tx, cursor, boxStore);
        }
    }
}
