/*
 * Writes a CharacterTypeLocalData into the object store as one record spread over three collect
 * calls. Two calls carry four strings each. The final call carries the last string, productType as
 * a long, the three ints u3dType, visible and order, and the entity id. Property ids are cached in
 * static fields from CharacterTypeLocalData_, Factory lets the store create this cursor per
 * transaction, and the completing call's id is copied back into the entity.
 */
package com.telmetia.boomoji.character.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "CharacterTypeLocalData": writes each of its properties under the property id from CharacterTypeLocalData_.
 */
public final class CharacterTypeLocalDataCursor extends Cursor<CharacterTypeLocalData> {
    private final static CharacterTypeLocalData_.CharacterTypeLocalDataIdGetter ID_GETTER = CharacterTypeLocalData_.__ID_GETTER;

    /**
     * These are the cached property ids from CharacterTypeLocalData_; for example, u3dType is 2
     * and productType is 14. Each local name __id3 to __id13 in put carries the id of the string
     * it flags.
     */
    private final static int __ID_u3dType = CharacterTypeLocalData_.u3dType.id;
    private final static int __ID_uid = CharacterTypeLocalData_.uid.id;
    private final static int __ID_normalIcon = CharacterTypeLocalData_.normalIcon.id;
    private final static int __ID_visible = CharacterTypeLocalData_.visible.id;
    private final static int __ID_gender = CharacterTypeLocalData_.gender.id;
    private final static int __ID_extraInfo = CharacterTypeLocalData_.extraInfo.id;
    private final static int __ID_pressedIcon = CharacterTypeLocalData_.pressedIcon.id;
    private final static int __ID_order = CharacterTypeLocalData_.order.id;
    private final static int __ID_name = CharacterTypeLocalData_.name.id;
    private final static int __ID_localNormalIconPath = CharacterTypeLocalData_.localNormalIconPath.id;
    private final static int __ID_localPressedIconPath = CharacterTypeLocalData_.localPressedIconPath.id;
    private final static int __ID_categoryType = CharacterTypeLocalData_.categoryType.id;
    private final static int __ID_productType = CharacterTypeLocalData_.productType.id;

    public CharacterTypeLocalDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CharacterTypeLocalData_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CharacterTypeLocalData entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null string passes property id 0 and is not written; an id
     * of 0 makes the store assign a new one, which is written back to the entity.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(CharacterTypeLocalData entity) {
        String uid = entity.getUid();
        int __id3 = uid != null ? __ID_uid : 0;
        String normalIcon = entity.getNormalIcon();
        int __id4 = normalIcon != null ? __ID_normalIcon : 0;
        String gender = entity.getGender();
        int __id6 = gender != null ? __ID_gender : 0;
        String extraInfo = entity.getExtraInfo();
        int __id7 = extraInfo != null ? __ID_extraInfo : 0;
        // Starts the record with PUT_FLAG_FIRST and key 0, so it has to run before the other two
        // calls.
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
        // Flags 0 and key 0 add these strings to the record that is still open. Each collect400000
        // takes exactly four strings, so the nine strings of this entity need two such calls plus
        // one slot of the final call: 4+4+1.
        collect400000(cursor, 0, 0,
                __id8, pressedIcon, __id10, name, __id11, localNormalIconPath, __id12, localPressedIconPath);

        String categoryType = entity.getCategoryType();
        int __id13 = categoryType != null ? __ID_categoryType : 0;
        // productType goes in the first long slot, widened from int, while the three int slots
        // take u3dType, visible and order. Numbers are always sent with their real id, so a value
        // of 0 is stored, unlike a null string.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id13, categoryType, 0, null, 0, null, 0, null,
                __ID_productType, entity.getProductType(), 0, 0, 0, 0,
                __ID_u3dType, entity.getU3dType(), __ID_visible, entity.getVisible(), __ID_order, entity.getOrder(),
                0, 0, 0, 0);

        // Copying the id back means a second put of the same object updates its row instead of
        // adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<CharacterTypeLocalData> {
        @Override
        public Cursor<CharacterTypeLocalData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CharacterTypeLocalDataCursor(tx, cursor, boxStore);
        }
    }
}
