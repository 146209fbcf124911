/*
 * Writes StoreTypeLocalData objects into ObjectBox. Property ids are copied once from
 * StoreTypeLocalData_ into static fields. put then streams an entity's values to the native cursor
 * in three calls: two carry four strings each, and the last carries the remaining string and every
 * numeric field. The first call carries PUT_FLAG_FIRST, and the last carries PUT_FLAG_COMPLETE
 * with the entity's id, which the store answers with the id it used. StoreTypeLocalData_ hands the
 * Factory to the store to build these cursors.
 */
package com.telmetia.boomoji.character.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "StoreTypeLocalData": writes each of its properties under the property id from StoreTypeLocalData_.
 */
public final class StoreTypeLocalDataCursor extends Cursor<StoreTypeLocalData> {
    /**
     * Same instance StoreTypeLocalData_ hands out through getIdGetter, so getId and the store read
     * ids the same way.
     */
    private final static StoreTypeLocalData_.StoreTypeLocalDataIdGetter ID_GETTER = StoreTypeLocalData_.__ID_GETTER;

    /**
     * These are property ids, not positions: u3dType resolves to 2 and uid to 3, the second number
     * in each Property of StoreTypeLocalData_.
     */
    private final static int __ID_u3dType = StoreTypeLocalData_.u3dType.id;
    private final static int __ID_uid = StoreTypeLocalData_.uid.id;
    private final static int __ID_normalIcon = StoreTypeLocalData_.normalIcon.id;
    private final static int __ID_visible = StoreTypeLocalData_.visible.id;
    private final static int __ID_gender = StoreTypeLocalData_.gender.id;
    private final static int __ID_extraInfo = StoreTypeLocalData_.extraInfo.id;
    private final static int __ID_pressedIcon = StoreTypeLocalData_.pressedIcon.id;
    private final static int __ID_order = StoreTypeLocalData_.order.id;
    private final static int __ID_name = StoreTypeLocalData_.name.id;
    private final static int __ID_localNormalIconPath = StoreTypeLocalData_.localNormalIconPath.id;
    private final static int __ID_localPressedIconPath = StoreTypeLocalData_.localPressedIconPath.id;
    private final static int __ID_categoryType = StoreTypeLocalData_.categoryType.id;
    private final static int __ID_productType = StoreTypeLocalData_.productType.id;
    private final static int __ID_isFromChacater = StoreTypeLocalData_.isFromChacater.id;

    public StoreTypeLocalDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Binds the native cursor handle to this entity's metadata, so the base class knows which
        // schema it writes.
        super(tx, cursor, StoreTypeLocalData_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(StoreTypeLocalData entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null string passes property id 0 and is not written; an id
     * of 0 makes the store assign a new one, which is written back to the entity.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(StoreTypeLocalData entity) {
        String uid = entity.getUid();
        int __id3 = uid != null ? __ID_uid : 0;
        String normalIcon = entity.getNormalIcon();
        int __id4 = normalIcon != null ? __ID_normalIcon : 0;
        String gender = entity.getGender();
        int __id6 = gender != null ? __ID_gender : 0;
        String extraInfo = entity.getExtraInfo();
        int __id7 = extraInfo != null ? __ID_extraInfo : 0;
        // Opens the put with PUT_FLAG_FIRST and key 0; only the completing call passes the real
        // key.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id3, uid, __id4, normalIcon, __id6, gender, __id7, extraInfo);

        String pressedIcon = entity.getPressedIcon();
        int __id8 = pressedIcon != null ? __ID_pressedIcon : 0;
        String name = entity.getName();
        int __id10 = name != null ? __ID_name : 0;
        String localNormalIconPath = entity.getLocalNormalIconPath();
        int __id11 = localNormalIconPath != null ? __ID_localNormalIconPath : 0;
        String localPressedIconPath = entity.getLocalPressedIconPath();
        int __id12 = localPressedIconPath != null ? __ID_localPressedIconPath : 0;
        // Middle batch: flag 0 neither starts nor finishes the put, so this call must sit between
        // the first and last calls.
        collect400000(cursor, 0, 0,
                __id8, pressedIcon, __id10, name, __id11, localNormalIconPath, __id12, localPressedIconPath);

        String categoryType = entity.getCategoryType();
        int __id13 = categoryType != null ? __ID_categoryType : 0;
        // Finishes the put. Slots with id 0 are padding for value kinds this entity does not fill.
        // productType and isFromChacater go in the wide integer slots, and u3dType, visible and
        // order go in the int ones. Numbers are always sent with their ids, so a 0 value is stored
        // as 0.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id13, categoryType, 0, null, 0, null, 0, null,
                __ID_productType, entity.getProductType(), __ID_isFromChacater, entity.getIsFromChacater(), 0, 0,
                __ID_u3dType, entity.getU3dType(), __ID_visible, entity.getVisible(), __ID_order, entity.getOrder(),
                0, 0, 0, 0);

        // Writes the assigned id back, so a second put of the same object updates its record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<StoreTypeLocalData> {
        @Override
        public Cursor<StoreTypeLocalData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new StoreTypeLocalDataCursor(tx, cursor, boxStore);
        }
    }
}
