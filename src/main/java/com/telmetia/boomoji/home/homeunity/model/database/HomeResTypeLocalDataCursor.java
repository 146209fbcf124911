/*
 * Writes HomeResTypeLocalData objects into an ObjectBox store through three native collect calls
 * of the Cursor base class. It uses property ids copied from HomeResTypeLocalData_ when the class
 * loads. put opens the write with four strings, adds four more, and completes it with the last
 * string and the four ints. It then writes the returned id back into the entity. The nested
 * Factory is the cursor factory that HomeResTypeLocalData_ exposes.
 */
package com.telmetia.boomoji.home.homeunity.model.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "HomeResTypeLocalData": writes each of its properties under the property id from HomeResTypeLocalData_.
 */
public final class HomeResTypeLocalDataCursor extends Cursor<HomeResTypeLocalData> {
    /**
     * Same instance that HomeResTypeLocalData_ holds; getId returns entity.getId() through it.
     */
    private final static HomeResTypeLocalData_.HomeResTypeLocalDataIdGetter ID_GETTER = HomeResTypeLocalData_.__ID_GETTER;

    /**
     * Here every property id equals ordinal + 1, so u3dType, the first after id, is 2 and
     * categoryType is 14.
     */
    private final static int __ID_u3dType = HomeResTypeLocalData_.u3dType.id;
    private final static int __ID_uid = HomeResTypeLocalData_.uid.id;
    private final static int __ID_resId = HomeResTypeLocalData_.resId.id;
    private final static int __ID_normalIcon = HomeResTypeLocalData_.normalIcon.id;
    private final static int __ID_visible = HomeResTypeLocalData_.visible.id;
    private final static int __ID_gender = HomeResTypeLocalData_.gender.id;
    private final static int __ID_extraInfo = HomeResTypeLocalData_.extraInfo.id;
    private final static int __ID_activeId = HomeResTypeLocalData_.activeId.id;
    private final static int __ID_pressedIcon = HomeResTypeLocalData_.pressedIcon.id;
    private final static int __ID_order = HomeResTypeLocalData_.order.id;
    private final static int __ID_name = HomeResTypeLocalData_.name.id;
    private final static int __ID_activeName = HomeResTypeLocalData_.activeName.id;
    private final static int __ID_categoryType = HomeResTypeLocalData_.categoryType.id;

    public HomeResTypeLocalDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HomeResTypeLocalData_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(HomeResTypeLocalData entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null string passes property id 0 and is not written; an id
     * of 0 makes the store assign a new one, which is written back to the entity.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(HomeResTypeLocalData entity) {
        // Variable suffixes follow the property ids, for example __id3 for uid (id 3) and __id13
        // for activeName.
        String uid = entity.getUid();
        int __id3 = uid != null ? __ID_uid : 0;
        String resId = entity.getResId();
        int __id4 = resId != null ? __ID_resId : 0;
        String normalIcon = entity.getNormalIcon();
        int __id5 = normalIcon != null ? __ID_normalIcon : 0;
        String gender = entity.getGender();
        int __id7 = gender != null ? __ID_gender : 0;
        // The first call opens the write with PUT_FLAG_FIRST and key 0; the entity id is passed
        // only by the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id3, uid, __id4, resId, __id5, normalIcon, __id7, gender);

        String extraInfo = entity.getExtraInfo();
        int __id8 = extraInfo != null ? __ID_extraInfo : 0;
        String activeId = entity.getActiveId();
        int __id9 = activeId != null ? __ID_activeId : 0;
        String pressedIcon = entity.getPressedIcon();
        int __id10 = pressedIcon != null ? __ID_pressedIcon : 0;
        String name = entity.getName();
        int __id12 = name != null ? __ID_name : 0;
        // A middle call with flags 0 adds to the open write, so it must stay between the first
        // call and the completing call.
        collect400000(cursor, 0, 0,
                __id8, extraInfo, __id9, activeId, __id10, pressedIcon, __id12, name);

        String activeName = entity.getActiveName();
        int __id13 = activeName != null ? __ID_activeName : 0;
        // Only activeName is left as a string, so the second and third string slots and the slot
        // after them go as 0, null. categoryType takes the first of the next three numeric slots,
        // and u3dType, visible and order take the three after that. The last two pairs are unused.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id13, activeName, 0, null, 0, null, 0, null,
                __ID_categoryType, entity.getCategoryType(), 0, 0, 0, 0,
                __ID_u3dType, entity.getU3dType(), __ID_visible, entity.getVisible(), __ID_order, entity.getOrder(),
                0, 0, 0, 0);

        // Writing the id back lets a later put of the same object pass this id instead of 0.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Stateless; each createCursor call builds a fresh cursor over the given transaction and
     * handle.
     */
    @Internal
    static final class Factory implements CursorFactory<HomeResTypeLocalData> {
        @Override
        public Cursor<HomeResTypeLocalData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HomeResTypeLocalDataCursor(tx, cursor, boxStore);
        }
    }
}
