/*
 * Writes a StoreLocalData into the object store as one record split over five collect calls. Three
 * calls carry four strings each. A fourth carries the last string plus the long, int and float
 * properties. A final call of four longs completes the record with the entity id. Property ids
 * come from StoreLocalData_ and are cached in static fields, and Factory lets the store create
 * this cursor per transaction. progress has no id here, so it is never written, and the id
 * returned by the last call is set back on the entity.
 */
package com.telmetia.boomoji.character.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "StoreLocalData": writes each of its properties under the property id from StoreLocalData_.
 */
public final class StoreLocalDataCursor extends Cursor<StoreLocalData> {
    private final static StoreLocalData_.StoreLocalDataIdGetter ID_GETTER = StoreLocalData_.__ID_GETTER;

    /**
     * These ids are read once from StoreLocalData_ when this class initializes. put sends them for
     * non-null strings and for every number.
     */
    private final static int __ID_subtypeId = StoreLocalData_.subtypeId.id;
    private final static int __ID_isDefault = StoreLocalData_.isDefault.id;
    private final static int __ID_size = StoreLocalData_.size.id;
    private final static int __ID_visible = StoreLocalData_.visible.id;
    private final static int __ID_gender = StoreLocalData_.gender.id;
    private final static int __ID_resName = StoreLocalData_.resName.id;
    private final static int __ID_iconUrl = StoreLocalData_.iconUrl.id;
    private final static int __ID_lastAppVersion = StoreLocalData_.lastAppVersion.id;
    private final static int __ID_extraInfo = StoreLocalData_.extraInfo.id;
    private final static int __ID_uid = StoreLocalData_.uid.id;
    private final static int __ID_order = StoreLocalData_.order.id;
    private final static int __ID_resVersion = StoreLocalData_.resVersion.id;
    private final static int __ID_showName = StoreLocalData_.showName.id;
    private final static int __ID_lockType = StoreLocalData_.lockType.id;
    private final static int __ID_lockStatus = StoreLocalData_.lockStatus.id;
    private final static int __ID_u3dType = StoreLocalData_.u3dType.id;
    private final static int __ID_price = StoreLocalData_.price.id;
    private final static int __ID_status = StoreLocalData_.status.id;
    private final static int __ID_discount = StoreLocalData_.discount.id;
    private final static int __ID_localZipPath = StoreLocalData_.localZipPath.id;
    private final static int __ID_localBundlePath = StoreLocalData_.localBundlePath.id;
    private final static int __ID_resId = StoreLocalData_.resId.id;
    private final static int __ID_colors = StoreLocalData_.colors.id;
    private final static int __ID_isFromChacater = StoreLocalData_.isFromChacater.id;

    public StoreLocalDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StoreLocalData_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(StoreLocalData entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null string passes property id 0 and is not written; an id
     * of 0 makes the store assign a new one, which is written back to the entity.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(StoreLocalData entity) {
        String subtypeId = entity.getSubtypeId();
        int __id2 = subtypeId != null ? __ID_subtypeId : 0;
        String gender = entity.getGender();
        int __id6 = gender != null ? __ID_gender : 0;
        String resName = entity.getResName();
        int __id7 = resName != null ? __ID_resName : 0;
        String iconUrl = entity.getIconUrl();
        int __id8 = iconUrl != null ? __ID_iconUrl : 0;
        // Opens the record with PUT_FLAG_FIRST and key 0, so it must be the first of the five
        // calls.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, subtypeId, __id6, gender, __id7, resName, __id8, iconUrl);

        String lastAppVersion = entity.getLastAppVersion();
        int __id9 = lastAppVersion != null ? __ID_lastAppVersion : 0;
        String extraInfo = entity.getExtraInfo();
        int __id10 = extraInfo != null ? __ID_extraInfo : 0;
        String uid = entity.getUid();
        int __id11 = uid != null ? __ID_uid : 0;
        String resVersion = entity.getResVersion();
        int __id13 = resVersion != null ? __ID_resVersion : 0;
        // Flags 0 and key 0 append to the open record. Each collect400000 takes exactly four
        // strings, so the thirteen strings need three such calls plus one slot in the next call:
        // 4+4+4+1.
        collect400000(cursor, 0, 0,
                __id9, lastAppVersion, __id10, extraInfo, __id11, uid, __id13, resVersion);

        String showName = entity.getShowName();
        int __id14 = showName != null ? __ID_showName : 0;
        String localZipPath = entity.getLocalZipPath();
        int __id21 = localZipPath != null ? __ID_localZipPath : 0;
        String localBundlePath = entity.getLocalBundlePath();
        int __id22 = localBundlePath != null ? __ID_localBundlePath : 0;
        String resId = entity.getResId();
        int __id23 = resId != null ? __ID_resId : 0;
        collect400000(cursor, 0, 0,
                __id14, showName, __id21, localZipPath, __id22, localBundlePath, __id23, resId);

        String colors = entity.getColors();
        int __id26 = colors != null ? __ID_colors : 0;
        // Still flags 0 and key 0, so its returned value is ignored. The slots in order are colors
        // and three empty string or byte slots, then price, order and lockType as longs (the last
        // two widened from int), then isDefault, size and visible as ints, then discount as the
        // float, and finally an unused double.
        collect313311(cursor, 0, 0,
                __id26, colors, 0, null, 0, null, 0, null,
                __ID_price, entity.getPrice(), __ID_order, entity.getOrder(), __ID_lockType, entity.getLockType(),
                __ID_isDefault, entity.getIsDefault(), __ID_size, entity.getSize(), __ID_visible, entity.getVisible(),
                __ID_discount, entity.getDiscount(), 0, 0);

        // collect004000 takes four longs, so lockStatus, u3dType, status and isFromChacater are
        // widened from int. PUT_FLAG_COMPLETE with entity.getId() closes the record, and only this
        // call's return is the row id.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_lockStatus, entity.getLockStatus(), __ID_u3dType, entity.getU3dType(), __ID_status, entity.getStatus(), __ID_isFromChacater, entity.getIsFromChacater());

        // Writing the id back lets a later put of the same object update its row.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<StoreLocalData> {
        @Override
        public Cursor<StoreLocalData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new StoreLocalDataCursor(tx, cursor, boxStore);
        }
    }
}
