/*
 * Writes a ThreaterInfoLocalData into the store through five native collect calls that must run in
 * order. The first opens the record, and the next three add the remaining strings and the int
 * fields. The last carries the key, writes the record and returns the id, which put sets back on
 * the entity. Property ids are cached from ThreaterInfoLocalData_ when the class loads, and
 * Factory builds a cursor over a given transaction and native cursor handle.
 */
package com.telmetia.boomoji.discover.vrfilm.model.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "ThreaterInfoLocalData": writes each of its properties under the property id from ThreaterInfoLocalData_.
 */
public final class ThreaterInfoLocalDataCursor extends Cursor<ThreaterInfoLocalData> {
    /**
     * Shared with ThreaterInfoLocalData_, so getId reads the same id field that put sends as the
     * key.
     */
    private final static ThreaterInfoLocalData_.ThreaterInfoLocalDataIdGetter ID_GETTER = ThreaterInfoLocalData_.__ID_GETTER;

    /**
     * Cached property ids. Most equal the ordinal plus one, but userCount is 21 and status is 22,
     * while temp1, localPath and localZipPath keep 18, 19 and 20. Each id must therefore be read
     * from its Property, not worked out from its position.
     */
    private final static int __ID_isDefault = ThreaterInfoLocalData_.isDefault.id;
    private final static int __ID_size = ThreaterInfoLocalData_.size.id;
    private final static int __ID_visible = ThreaterInfoLocalData_.visible.id;
    private final static int __ID_gender = ThreaterInfoLocalData_.gender.id;
    private final static int __ID_resId = ThreaterInfoLocalData_.resId.id;
    private final static int __ID_resName = ThreaterInfoLocalData_.resName.id;
    private final static int __ID_iconUrl = ThreaterInfoLocalData_.iconUrl.id;
    private final static int __ID_lastAppVersion = ThreaterInfoLocalData_.lastAppVersion.id;
    private final static int __ID_extraInfo = ThreaterInfoLocalData_.extraInfo.id;
    private final static int __ID_uid = ThreaterInfoLocalData_.uid.id;
    private final static int __ID_order = ThreaterInfoLocalData_.order.id;
    private final static int __ID_resVersion = ThreaterInfoLocalData_.resVersion.id;
    private final static int __ID_showName = ThreaterInfoLocalData_.showName.id;
    private final static int __ID_lockType = ThreaterInfoLocalData_.lockType.id;
    private final static int __ID_lockStatus = ThreaterInfoLocalData_.lockStatus.id;
    private final static int __ID_threaterInfoTypeUid = ThreaterInfoLocalData_.threaterInfoTypeUid.id;
    private final static int __ID_userCount = ThreaterInfoLocalData_.userCount.id;
    private final static int __ID_temp1 = ThreaterInfoLocalData_.temp1.id;
    private final static int __ID_localPath = ThreaterInfoLocalData_.localPath.id;
    private final static int __ID_localZipPath = ThreaterInfoLocalData_.localZipPath.id;
    private final static int __ID_status = ThreaterInfoLocalData_.status.id;

    /**
     * The entity info passed up is the single ThreaterInfoLocalData_ instance.
     */
    public ThreaterInfoLocalDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ThreaterInfoLocalData_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ThreaterInfoLocalData entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null string passes property id 0 and is not written; an id
     * of 0 makes the store assign a new one, which is written back to the entity.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ThreaterInfoLocalData entity) {
        // Thirteen strings are sent in all: four in each of the first three calls and localZipPath
        // in the fourth. A null string gets slot id 0.
        String gender = entity.getGender();
        int __id5 = gender != null ? __ID_gender : 0;
        String resId = entity.getResId();
        int __id6 = resId != null ? __ID_resId : 0;
        String resName = entity.getResName();
        int __id7 = resName != null ? __ID_resName : 0;
        String iconUrl = entity.getIconUrl();
        int __id8 = iconUrl != null ? __ID_iconUrl : 0;
        // Key 0 with PUT_FLAG_FIRST starts the record; the real key goes only into the closing
        // call.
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
        // Flags 0: the middle calls only add values to the open record.
        collect400000(cursor, 0, 0,
                __id9, lastAppVersion, __id10, extraInfo, __id11, uid, __id13, resVersion);

        String showName = entity.getShowName();
        int __id14 = showName != null ? __ID_showName : 0;
        String threaterInfoTypeUid = entity.getThreaterInfoTypeUid();
        int __id17 = threaterInfoTypeUid != null ? __ID_threaterInfoTypeUid : 0;
        String temp1 = entity.getTemp1();
        int __id18 = temp1 != null ? __ID_temp1 : 0;
        String localPath = entity.getLocalPath();
        int __id19 = localPath != null ? __ID_localPath : 0;
        collect400000(cursor, 0, 0,
                __id14, showName, __id17, threaterInfoTypeUid, __id18, temp1, __id19, localPath);

        String localZipPath = entity.getLocalZipPath();
        int __id20 = localZipPath != null ? __ID_localZipPath : 0;
        // localZipPath fills the first string slot and the other three string-like slots are
        // unused. order, lockType and lockStatus fill the first number group, and isDefault, size
        // and visible fill the second. The trailing zero pairs are unused slots.
        collect313311(cursor, 0, 0,
                __id20, localZipPath, 0, null, 0, null, 0, null,
                __ID_order, entity.getOrder(), __ID_lockType, entity.getLockType(), __ID_lockStatus, entity.getLockStatus(),
                __ID_isDefault, entity.getIsDefault(), __ID_size, entity.getSize(), __ID_visible, entity.getVisible(),
                0, 0, 0, 0);

        // Closing call with the entity's id and PUT_FLAG_COMPLETE: it adds userCount and status,
        // leaves two slots unused, writes the record and returns its id.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_userCount, entity.getUserCount(), __ID_status, entity.getStatus(), 0, 0, 0, 0);

        // Kept on the entity so a later put of it updates this row instead of adding one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Returned by ThreaterInfoLocalData_.__CURSOR_FACTORY. Creating it does not initialize this
     * cursor class, whose static ids need ThreaterInfoLocalData_'s properties set first.
     */
    @Internal
    static final class Factory implements CursorFactory<ThreaterInfoLocalData> {
        @Override
        public Cursor<ThreaterInfoLocalData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ThreaterInfoLocalDataCursor(tx, cursor, boxStore);
        }
    }
}
