/*
 * Writes StoreSubTypeLocalData objects into an ObjectBox store in two batched native calls. The
 * first call opens the record with four strings. The second adds the last two strings and the four
 * ints, completes the record and returns its id, which put stores back on the entity. Property ids
 * come from StoreSubTypeLocalData_, and the nested Factory lets the store build this cursor for
 * each transaction.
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
public final class StoreSubTypeLocalDataCursor extends Cursor<StoreSubTypeLocalData> {
    private final static StoreSubTypeLocalData_.StoreSubTypeLocalDataIdGetter ID_GETTER = StoreSubTypeLocalData_.__ID_GETTER;

    /**
     * Read once when this class loads, from StoreSubTypeLocalData_, so that class initialises
     * first; each value is the property id, not the position.
     */
    private final static int __ID_u3dType = StoreSubTypeLocalData_.u3dType.id;
    private final static int __ID_uid = StoreSubTypeLocalData_.uid.id;
    private final static int __ID_iconUrl = StoreSubTypeLocalData_.iconUrl.id;
    private final static int __ID_visible = StoreSubTypeLocalData_.visible.id;
    private final static int __ID_gender = StoreSubTypeLocalData_.gender.id;
    private final static int __ID_order = StoreSubTypeLocalData_.order.id;
    private final static int __ID_name = StoreSubTypeLocalData_.name.id;
    private final static int __ID_categoryType = StoreSubTypeLocalData_.categoryType.id;
    private final static int __ID_colors = StoreSubTypeLocalData_.colors.id;
    private final static int __ID_isFromChacater = StoreSubTypeLocalData_.isFromChacater.id;

    public StoreSubTypeLocalDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StoreSubTypeLocalData_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(StoreSubTypeLocalData entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(StoreSubTypeLocalData entity) {
        // A null string gets slot id 0 and is left out of the record. For example, a null name
        // leaves __id8 at 0.
        String uid = entity.getUid();
        int __id3 = uid != null ? __ID_uid : 0;
        String iconUrl = entity.getIconUrl();
        int __id4 = iconUrl != null ? __ID_iconUrl : 0;
        String gender = entity.getGender();
        int __id6 = gender != null ? __ID_gender : 0;
        String name = entity.getName();
        int __id8 = name != null ? __ID_name : 0;

        // PUT_FLAG_FIRST opens the record. The key stays 0 because only the completing call
        // carries the entity's id.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id3, uid, __id4, iconUrl, __id6, gender, __id8, name);

        String categoryType = entity.getCategoryType();
        int __id9 = categoryType != null ? __ID_categoryType : 0;
        String colors = entity.getColors();
        int __id10 = colors != null ? __ID_colors : 0;

        // categoryType and colors fill two of the three string slots, and the byte-array slot is
        // unused. u3dType, visible and order go into the long slots, isFromChacater into the first
        // int slot, and zeros fill the rest. An entity id of 0 gets a newly assigned id; otherwise
        // the stored object with that id is replaced.
        long __id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id9, categoryType, __id10, colors, 0, null, 0, null, __ID_u3dType, entity.getU3dType(),
                __ID_visible, entity.getVisible(), __ID_order, entity.getOrder(), __ID_isFromChacater, entity.getIsFromChacater(), 0, 0, 0, 0, 0, 0, 0, 0);

        // Storing the returned id on the entity makes a later put update this object rather than
        // add a copy.
        entity.setId(__id);
        return __id;
    }

    @Internal
    static final class Factory implements CursorFactory<StoreSubTypeLocalData> {

        @Override
        public Cursor<StoreSubTypeLocalData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new StoreSubTypeLocalDataCursor(tx, cursor, boxStore);
        }
    }
}
