/*
 * Writes a CharacterSubTypeLocalData into the object store as one record built from two collect
 * calls. The first call opens the record with four strings, and the second adds the last two
 * strings and the three ints and completes it. The property ids it sends are copied once from
 * CharacterSubTypeLocalData_ into static fields, and Factory lets the store build this cursor for
 * a transaction. The id returned by the completing call is copied back into the entity, which is
 * how a new row learns its id.
 */
package com.telmetia.boomoji.character.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "CharacterSubTypeLocalData": writes each of its properties under the property id from CharacterSubTypeLocalData_.
 */
public final class CharacterSubTypeLocalDataCursor extends Cursor<CharacterSubTypeLocalData> {
    private final static CharacterSubTypeLocalData_.CharacterSubTypeLocalDataIdGetter ID_GETTER = CharacterSubTypeLocalData_.__ID_GETTER;

    /**
     * These hold the property ids, the third constructor argument of each Property in
     * CharacterSubTypeLocalData_. For example, __ID_uid is 3, matching the suffix of the local
     * __id3 in put.
     */
    private final static int __ID_u3dType = CharacterSubTypeLocalData_.u3dType.id;
    private final static int __ID_uid = CharacterSubTypeLocalData_.uid.id;
    private final static int __ID_iconUrl = CharacterSubTypeLocalData_.iconUrl.id;
    private final static int __ID_visible = CharacterSubTypeLocalData_.visible.id;
    private final static int __ID_gender = CharacterSubTypeLocalData_.gender.id;
    private final static int __ID_order = CharacterSubTypeLocalData_.order.id;
    private final static int __ID_name = CharacterSubTypeLocalData_.name.id;
    private final static int __ID_categoryType = CharacterSubTypeLocalData_.categoryType.id;
    private final static int __ID_colors = CharacterSubTypeLocalData_.colors.id;

    public CharacterSubTypeLocalDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CharacterSubTypeLocalData_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CharacterSubTypeLocalData entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null string passes property id 0 and is not written; an id
     * of 0 makes the store assign a new one, which is written back to the entity.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(CharacterSubTypeLocalData entity) {
        String uid = entity.getUid();
        int __id3 = uid != null ? __ID_uid : 0;
        String iconUrl = entity.getIconUrl();
        int __id4 = iconUrl != null ? __ID_iconUrl : 0;
        String gender = entity.getGender();
        int __id6 = gender != null ? __ID_gender : 0;
        String name = entity.getName();
        int __id8 = name != null ? __ID_name : 0;
        // Opens the record with PUT_FLAG_FIRST and key 0. Only the later call carries the entity
        // id, so this call has to come first and its return value is not used.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id3, uid, __id4, iconUrl, __id6, gender, __id8, name);

        String categoryType = entity.getCategoryType();
        int __id9 = categoryType != null ? __ID_categoryType : 0;
        String colors = entity.getColors();
        int __id10 = colors != null ? __ID_colors : 0;
        // The empty string and byte slots and the six zero long slots are unused, and the int
        // slots carry u3dType, visible and order. Ints always go with their real id, so a value of
        // 0 is stored rather than skipped, unlike a null string.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id9, categoryType, __id10, colors, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                __ID_u3dType, entity.getU3dType(), __ID_visible, entity.getVisible(), __ID_order, entity.getOrder(),
                0, 0, 0, 0);

        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<CharacterSubTypeLocalData> {
        @Override
        public Cursor<CharacterSubTypeLocalData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CharacterSubTypeLocalDataCursor(tx, cursor, boxStore);
        }
    }
}
