/*
 * Turns a HomeDesignTypeModel into the store's put calls. The property ids are read once from
 * HomeDesignTypeModel_ into static fields. put then passes the values in two batched calls: the
 * first opens the record and the second closes it with the key. The key the store returns is
 * written back onto the entity, and Factory lets the store build this cursor for a transaction.
 */
package com.telmetia.boomoji.home.homeunity.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "HomeDesignTypeModel": writes each of its properties under the property id from HomeDesignTypeModel_.
 */
public final class HomeDesignTypeModelCursor extends Cursor<HomeDesignTypeModel> {
    private final static HomeDesignTypeModel_.HomeDesignTypeModelIdGetter ID_GETTER = HomeDesignTypeModel_.__ID_GETTER;

    /**
     * Cached property ids, each equal to the third argument of the matching Property in
     * HomeDesignTypeModel_; for example __ID_name is 3 and __ID_activeId is 10.
     */
    private final static int __ID_typeId = HomeDesignTypeModel_.typeId.id;
    private final static int __ID_name = HomeDesignTypeModel_.name.id;
    private final static int __ID_activeId = HomeDesignTypeModel_.activeId.id;
    private final static int __ID_categoryType = HomeDesignTypeModel_.categoryType.id;
    private final static int __ID_activeName = HomeDesignTypeModel_.activeName.id;
    private final static int __ID_normalImgUrl = HomeDesignTypeModel_.normalImgUrl.id;
    private final static int __ID_pressImgUrl = HomeDesignTypeModel_.pressImgUrl.id;
    private final static int __ID_order = HomeDesignTypeModel_.order.id;
    private final static int __ID_extraInfo = HomeDesignTypeModel_.extraInfo.id;

    public HomeDesignTypeModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HomeDesignTypeModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(HomeDesignTypeModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null string passes property id 0 and is not written; an id
     * of 0 makes the store assign a new one, which is written back to the entity.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(HomeDesignTypeModel entity) {
        String typeId = entity.getTypeId();
        // Locals are named after the property id they carry, so __id10 holds activeId's id 10 when
        // activeId is not null; the names therefore do not follow field order.
        int __id2 = typeId != null ? __ID_typeId : 0;
        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;
        String activeId = entity.getActiveId();
        int __id10 = activeId != null ? __ID_activeId : 0;
        String activeName = entity.getActiveName();
        int __id5 = activeName != null ? __ID_activeName : 0;
        // First batch: four strings with PUT_FLAG_FIRST and key 0, since the real key is passed
        // only in the final call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, typeId, __id3, name, __id10, activeId, __id5, activeName);

        String normalImgUrl = entity.getNormalImgUrl();
        int __id6 = normalImgUrl != null ? __ID_normalImgUrl : 0;
        String pressImgUrl = entity.getPressImgUrl();
        int __id7 = pressImgUrl != null ? __ID_pressImgUrl : 0;
        String extraInfo = entity.getExtraInfo();
        int __id9 = extraInfo != null ? __ID_extraInfo : 0;
        // Final batch: the last three strings, an empty byte-array slot, then categoryType and
        // order in two long slots, with the remaining zero pairs left unused. PUT_FLAG_COMPLETE
        // ends the record, and the entity's key goes here, so an entity with id 5 replaces the
        // object stored under 5.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id6, normalImgUrl, __id7, pressImgUrl, __id9, extraInfo, 0, null,
                __ID_categoryType, entity.getCategoryType(), __ID_order, entity.getOrder(), 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);

        // From here on the entity carries its stored key, so a second put of the same object
        // updates that object instead of adding one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<HomeDesignTypeModel> {
        @Override
        public Cursor<HomeDesignTypeModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HomeDesignTypeModelCursor(tx, cursor, boxStore);
        }
    }
}
