/*
 * Writes CharacterLocalData objects into an ObjectBox store. put reads each property through the
 * entity's getters and passes the values to the native cursor in five batched collect calls, each
 * taking a fixed mix of value kinds. The first call opens the record. The last call completes it
 * and returns the id, which is written back onto the entity. Property ids come from
 * CharacterLocalData_, so the two classes must agree on every property. The nested Factory is what
 * CharacterLocalData_ hands out to build a cursor for a transaction.
 */
package com.telmetia.boomoji.character.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor 提供对底层数据源的读取和写入访问。
 * 它抽象了数据源的实现，并提供了访问数据的统一方法。
 */
public final class CharacterLocalDataCursor extends Cursor<CharacterLocalData> {

    /**
     * Reads keys through the same getter CharacterLocalData_ exposes, so getId and the store share
     * one definition of the key.
     */
    private final static CharacterLocalData_.CharacterLocalDataIdGetter ID_GETTER = CharacterLocalData_.__ID_GETTER;

    /**
     * These hold property ids, the third constructor argument of each Property, not positions. For
     * example, __ID_iconUrl is 2 even though iconUrl sits at position 7.
     */
    private final static int __ID_subtypeId = CharacterLocalData_.subtypeId.id;
    private final static int __ID_isDefault = CharacterLocalData_.isDefault.id;
    private final static int __ID_size = CharacterLocalData_.size.id;
    private final static int __ID_visible = CharacterLocalData_.visible.id;
    private final static int __ID_gender = CharacterLocalData_.gender.id;
    private final static int __ID_resName = CharacterLocalData_.resName.id;
    private final static int __ID_iconUrl = CharacterLocalData_.iconUrl.id;
    private final static int __ID_lastAppVersion = CharacterLocalData_.lastAppVersion.id;
    private final static int __ID_extraInfo = CharacterLocalData_.extraInfo.id;
    private final static int __ID_uid = CharacterLocalData_.uid.id;
    private final static int __ID_order = CharacterLocalData_.order.id;
    private final static int __ID_resVersion = CharacterLocalData_.resVersion.id;
    private final static int __ID_showName = CharacterLocalData_.showName.id;
    private final static int __ID_lockType = CharacterLocalData_.lockType.id;
    private final static int __ID_lockStatus = CharacterLocalData_.lockStatus.id;
    private final static int __ID_u3dType = CharacterLocalData_.u3dType.id;
    private final static int __ID_price = CharacterLocalData_.price.id;
    private final static int __ID_discount = CharacterLocalData_.discount.id;
    private final static int __ID_localZipPath = CharacterLocalData_.localZipPath.id;
    private final static int __ID_localBundlePath = CharacterLocalData_.localBundlePath.id;
    private final static int __ID_categoryType = CharacterLocalData_.categoryType.id;
    private final static int __ID_resId = CharacterLocalData_.resId.id;
    private final static int __ID_colors = CharacterLocalData_.colors.id;
    private final static int __ID_selectedColor = CharacterLocalData_.selectedColor.id;
    private final static int __ID_status = CharacterLocalData_.status.id;

    /**
     * Takes the transaction and the native cursor handle from the factory. The entity info passed
     * up tells the base class which properties and which key belong to this cursor.
     */
    public CharacterLocalDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CharacterLocalData_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CharacterLocalData entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(CharacterLocalData entity) {
        // A property id of 0 marks a slot as empty, so a null string is left out of the record
        // rather than stored. For example, if getGender returns null, __id6 becomes 0 and gender
        // is skipped.
        String subtypeId = entity.getSubtypeId();
        int __id1 = subtypeId != null ? __ID_subtypeId : 0;
        String gender = entity.getGender();
        int __id6 = gender != null ? __ID_gender : 0;
        String resName = entity.getResName();
        int __id7 = resName != null ? __ID_resName : 0;
        String iconUrl = entity.getIconUrl();
        int __id8 = iconUrl != null ? __ID_iconUrl : 0;

        // PUT_FLAG_FIRST starts a new record. The key argument stays 0 here because only the
        // completing call carries the entity's id.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, subtypeId, __id6, gender, __id7, resName, __id8, iconUrl);

        String lastAppVersion = entity.getLastAppVersion();
        int __id19 = lastAppVersion != null ? __ID_lastAppVersion : 0;
        String extraInfo = entity.getExtraInfo();
        int __id20 = extraInfo != null ? __ID_extraInfo : 0;
        String uid = entity.getUid();
        int __id11 = uid != null ? __ID_uid : 0;
        String resVersion = entity.getResVersion();
        int __id13 = resVersion != null ? __ID_resVersion : 0;

        // Middle batches pass flag 0 and continue the record the first call opened, so they must
        // stay between the first call and the completing one.
        collect400000(cursor, 0, 0, __id19, lastAppVersion, __id20, extraInfo, __id11, uid, __id13, resVersion);

        String showName = entity.getShowName();
        int __id26 = showName != null ? __ID_showName : 0;
        String localZipPath = entity.getLocalZipPath();
        int __id22 = localZipPath != null ? __ID_localZipPath : 0;
        String localBundlePath = entity.getLocalBundlePath();
        int __id23 = localBundlePath != null ? __ID_localBundlePath : 0;
        String categoryType = entity.getCategoryType();
        int __id24 = categoryType != null ? __ID_categoryType : 0;

        collect400000(cursor, 0, 0, __id26, showName, __id22, localZipPath, __id23, localBundlePath, __id24, categoryType);

        String resId = entity.getResId();
        int __id25 = resId != null ? __ID_resId : 0;
        String colors = entity.getColors();
        int __id29 = colors != null ? __ID_colors : 0;
        String selectedColor = entity.getSelectedColor();
        int __id30 = selectedColor != null ? __ID_selectedColor : 0;

        // This batch takes three strings, then an unused byte-array slot, then price, isDefault
        // and size, then visible, order and lockType, then the float discount and a final unused
        // slot. isDefault and size are ints and are widened to long in their slots.
        collect313311(cursor, 0, 0, __id25, resId, __id29, colors, __id30, selectedColor, 0, null, __ID_price, entity.getPrice(), __ID_isDefault, entity.getIsDefault(),
                __ID_size, entity.getSize(), __ID_visible, entity.getVisible(), __ID_order, entity.getOrder(), __ID_lockType, entity.getLockType(), __ID_discount, entity.getDiscount(), 0, 0);

        // Only this call carries the entity's id and PUT_FLAG_COMPLETE. An id of 0 makes the store
        // assign a new one, while a nonzero id replaces the stored object with that id. The call
        // holds lockStatus, u3dType and status, plus one unused slot.
        long __id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_lockStatus, entity.getLockStatus(), __ID_u3dType, entity.getU3dType(), __ID_status, entity.getStatus(),
                0, 0);

        // Writing the returned id back means a second put of the same object updates it instead of
        // inserting a copy.
        entity.setId(__id);
        return __id;
    }

    @Internal
    static final class Factory implements CursorFactory<CharacterLocalData> {
        @Override
        public Cursor<CharacterLocalData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CharacterLocalDataCursor(tx, cursor, boxStore);
        }
    }
}
