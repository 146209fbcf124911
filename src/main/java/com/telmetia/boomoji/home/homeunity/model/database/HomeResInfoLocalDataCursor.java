/*
 * Writes HomeResInfoLocalData objects into an ObjectBox store through the native collect calls of
 * the Cursor base class. The property ids are copied once from HomeResInfoLocalData_ into static
 * ints, so this cursor and that entity info must describe the same model. put reads every getter
 * and passes the values in five collect calls grouped by value kind. It then writes the id
 * returned by the last call back into the entity. The nested Factory is the cursor factory that
 * HomeResInfoLocalData_ returns, so the store builds this cursor from a transaction and a native
 * handle.
 */
package com.telmetia.boomoji.home.homeunity.model.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "HomeResInfoLocalData": writes each of its properties under the property id from HomeResInfoLocalData_.
 */
public final class HomeResInfoLocalDataCursor extends Cursor<HomeResInfoLocalData> {
    /**
     * Shares the getter instance held by HomeResInfoLocalData_; getId goes through it, and it
     * simply returns entity.getId().
     */
    private final static HomeResInfoLocalData_.HomeResInfoLocalDataIdGetter ID_GETTER = HomeResInfoLocalData_.__ID_GETTER;

    /**
     * These are property ids, not positions in __ALL_PROPERTIES: resFormat sits at position 19 but
     * has id 24, so put must use these constants and never an index.
     */
    private final static int __ID_isDefault = HomeResInfoLocalData_.isDefault.id;
    private final static int __ID_size = HomeResInfoLocalData_.size.id;
    private final static int __ID_visible = HomeResInfoLocalData_.visible.id;
    private final static int __ID_gender = HomeResInfoLocalData_.gender.id;
    private final static int __ID_resId = HomeResInfoLocalData_.resId.id;
    private final static int __ID_resName = HomeResInfoLocalData_.resName.id;
    private final static int __ID_iconUrl = HomeResInfoLocalData_.iconUrl.id;
    private final static int __ID_lastAppVersion = HomeResInfoLocalData_.lastAppVersion.id;
    private final static int __ID_extraInfo = HomeResInfoLocalData_.extraInfo.id;
    private final static int __ID_uid = HomeResInfoLocalData_.uid.id;
    private final static int __ID_order = HomeResInfoLocalData_.order.id;
    private final static int __ID_resVersion = HomeResInfoLocalData_.resVersion.id;
    private final static int __ID_showName = HomeResInfoLocalData_.showName.id;
    private final static int __ID_lockType = HomeResInfoLocalData_.lockType.id;
    private final static int __ID_lockStatus = HomeResInfoLocalData_.lockStatus.id;
    private final static int __ID_homeResInfoTypeUid = HomeResInfoLocalData_.homeResInfoTypeUid.id;
    private final static int __ID_price = HomeResInfoLocalData_.price.id;
    private final static int __ID_discount = HomeResInfoLocalData_.discount.id;
    private final static int __ID_resFormat = HomeResInfoLocalData_.resFormat.id;
    private final static int __ID_temp1 = HomeResInfoLocalData_.temp1.id;
    private final static int __ID_localPath = HomeResInfoLocalData_.localPath.id;
    private final static int __ID_localZipPath = HomeResInfoLocalData_.localZipPath.id;
    private final static int __ID_firstSequencePath = HomeResInfoLocalData_.firstSequencePath.id;
    private final static int __ID_status = HomeResInfoLocalData_.status.id;
    private final static int __ID_productStatus = HomeResInfoLocalData_.productStatus.id;

    /**
     * The handle passed here becomes the cursor value that every collect call in put receives, and
     * __INSTANCE tells the base class which entity it serves.
     */
    public HomeResInfoLocalDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HomeResInfoLocalData_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(HomeResInfoLocalData entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null string passes property id 0 and is not written; an id
     * of 0 makes the store assign a new one, which is written back to the entity.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(HomeResInfoLocalData entity) {
        String gender = entity.getGender();
        int __id5 = gender != null ? __ID_gender : 0;
        String resId = entity.getResId();
        int __id6 = resId != null ? __ID_resId : 0;
        String resName = entity.getResName();
        int __id7 = resName != null ? __ID_resName : 0;
        String iconUrl = entity.getIconUrl();
        int __id8 = iconUrl != null ? __ID_iconUrl : 0;
        // PUT_FLAG_FIRST opens the write and belongs only to this first call; the key is 0 here
        // and in the middle calls because the entity id travels only with the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id5, gender, __id6, resId, __id7, resName, __id8, iconUrl);

        String lastAppVersion = entity.getLastAppVersion();
        int __id9 = lastAppVersion != null ? __ID_lastAppVersion : 0;
        String extraInfo = entity.getExtraInfo();
        int __id10 = extraInfo != null ? __ID_extraInfo : 0;
        String uid = entity.getUid();
        int __id11 = uid != null ? __ID_uid : 0;
        String resVersion = entity.getResVersion();
        int __id13 = resVersion != null ? __ID_resVersion : 0;
        // Middle calls pass flags 0 and add to the write already open, so they must stay between
        // the first call and the completing call.
        collect400000(cursor, 0, 0,
                __id9, lastAppVersion, __id10, extraInfo, __id11, uid, __id13, resVersion);

        String showName = entity.getShowName();
        int __id14 = showName != null ? __ID_showName : 0;
        String homeResInfoTypeUid = entity.getHomeResInfoTypeUid();
        int __id17 = homeResInfoTypeUid != null ? __ID_homeResInfoTypeUid : 0;
        String resFormat = entity.getResFormat();
        // The suffix follows resFormat's property id 24 rather than its place among the getters,
        // which is why __id24 appears between __id17 and __id20.
        int __id24 = resFormat != null ? __ID_resFormat : 0;
        String temp1 = entity.getTemp1();
        int __id20 = temp1 != null ? __ID_temp1 : 0;
        collect400000(cursor, 0, 0,
                __id14, showName, __id17, homeResInfoTypeUid, __id24, resFormat, __id20, temp1);

        String localPath = entity.getLocalPath();
        int __id21 = localPath != null ? __ID_localPath : 0;
        String localZipPath = entity.getLocalZipPath();
        int __id22 = localZipPath != null ? __ID_localZipPath : 0;
        String firstSequencePath = entity.getFirstSequencePath();
        int __id25 = firstSequencePath != null ? __ID_firstSequencePath : 0;
        // Slot layout of this call: three strings, then an unused 0, null slot, then price with
        // order and lockType (the ints widen to long), then isDefault, size and visible, then
        // discount, and a trailing unused 0, 0. Numbers always go with their real id, so a price
        // of 0 is stored, unlike a null string.
        collect313311(cursor, 0, 0,
                __id21, localPath, __id22, localZipPath, __id25, firstSequencePath, 0, null,
                __ID_price, entity.getPrice(), __ID_order, entity.getOrder(), __ID_lockType, entity.getLockType(),
                __ID_isDefault, entity.getIsDefault(), __ID_size, entity.getSize(), __ID_visible, entity.getVisible(),
                __ID_discount, entity.getDiscount(), 0, 0);

        // The completing call carries the entity's current id with PUT_FLAG_COMPLETE and is the
        // only one whose return value is kept; the last 0, 0 pair leaves its fourth numeric slot
        // unused.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_lockStatus, entity.getLockStatus(), __ID_status, entity.getStatus(), __ID_productStatus, entity.getProductStatus(), 0, 0);

        // Writing the id back means a later put of the same object passes this non-zero id to the
        // store instead of 0.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Stateless; each createCursor call builds a new cursor over the given transaction and handle.
     */
    @Internal
    static final class Factory implements CursorFactory<HomeResInfoLocalData> {
        @Override
        public Cursor<HomeResInfoLocalData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HomeResInfoLocalDataCursor(tx, cursor, boxStore);
        }
    }
}
