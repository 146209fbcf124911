/*
 * Stand-in for ObjectBox 2.9.1 (io.objectbox:objectbox-java), built only on Arm, where no native
 * ObjectBox library is served (see the objectbox-standin profile in pom.xml). It keeps the store in
 * memory and has only the members that the app and its generated ObjectBox code call.
 */
package io.objectbox;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Base of the generated cursors. A generated put() hands the values over in collect calls, each
 * value tagged with its property id (0 = slot unused); the first call carries PUT_FLAG_FIRST and
 * the last one PUT_FLAG_COMPLETE with the key, which stores the row and returns its id.
 */
public abstract class Cursor<T> implements Closeable {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 1 << 1;

    private static final AtomicLong HANDLES = new AtomicLong();
    private static final Map<Long, Cursor<?>> OPEN = new ConcurrentHashMap<>();

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    private Map<Integer, Object> pending;
    private boolean scalarsCollected;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
        OPEN.put(cursor, this);
    }

    static long newHandle() {
        return HANDLES.incrementAndGet();
    }

    protected abstract long getId(T entity);

    public abstract long put(T entity);

    @Override
    public void close() {
        OPEN.remove(cursor);
    }

    protected <TARGET> Cursor<TARGET> getRelationTargetCursor(Class<TARGET> targetClass) {
        return boxStoreForEntities.cursor(targetClass);
    }

    /**
     * Starts one collect call. As in the native store, a call with string slots may not follow a
     * call that had scalar slots.
     */
    private static Cursor<?> begin(long cursor, int flags, boolean strings, boolean scalars) {
        Cursor<?> c = OPEN.get(cursor);
        if (c == null) {
            throw new IllegalStateException("Cursor " + cursor + " is closed");
        }
        if ((flags & PUT_FLAG_FIRST) != 0) {
            c.pending = new HashMap<>();
            c.scalarsCollected = false;
        } else if (c.pending == null) {
            throw new IllegalStateException("Put was not started with PUT_FLAG_FIRST");
        }
        if (strings && c.scalarsCollected) {
            throw new IllegalStateException("Collecting this type must precede scalar collecting");
        }
        c.scalarsCollected |= scalars;
        return c;
    }

    private Cursor<?> value(int propertyId, Object value) {
        if (propertyId != 0) {
            pending.put(propertyId, value);
        }
        return this;
    }

    /**
     * Ends a put on PUT_FLAG_COMPLETE: stores the row under the key, or under a new id when the key
     * is 0. Like the native store, a key above the last id handed out is refused.
     */
    private long end(long key, int flags) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        Map<Integer, Object> row = pending;
        pending = null;
        BoxStore.Table table = boxStoreForEntities.table(entityInfo.getEntityClass());
        for (Integer propertyId : row.keySet()) {
            if (table.model.property(propertyId) == null) {
                throw new IllegalArgumentException("Property ID " + propertyId + " not found in " + table.model.name);
            }
        }
        if (key == 0) {
            key = ++table.lastId;
        } else if (key > table.lastId) {
            throw new IllegalArgumentException("ID is higher or equal to internal ID sequence: " + key + " (vs. "
                    + (table.lastId + 1) + "). Use ID 0 (zero) to insert new entities.");
        }
        table.rows.put(key, row);
        return key;
    }

    protected static long collect400000(long cursor, long keyIfComplete, int flags,
                                         int idStr1, String valueStr1, int idStr2, String valueStr2,
                                         int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return begin(cursor, flags, true, false).value(idStr1, valueStr1).value(idStr2, valueStr2).value(idStr3, valueStr3)
                .value(idStr4, valueStr4).end(keyIfComplete, flags);
    }

    protected static long collect313311(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idInt1, int valueInt1,
                                        int idInt2, int valueInt2, int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        return begin(cursor, flags, true, true).value(idStr1, valueStr1).value(idStr2, valueStr2).value(idStr3, valueStr3)
                .value(idBA1, valueBA1).value(idLong1, valueLong1).value(idLong2, valueLong2)
                .value(idLong3, valueLong3).value(idInt1, valueInt1).value(idInt2, valueInt2)
                .value(idInt3, valueInt3).value(idFloat1, valueFloat1).value(idDouble1, valueDouble1)
                .end(keyIfComplete, flags);
    }

    protected static long collect004000(long cursor, long keyIfComplete, int flags,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idLong4, long valueLong4) {
        return begin(cursor, flags, false, true).value(idLong1, valueLong1).value(idLong2, valueLong2)
                .value(idLong3, valueLong3).value(idLong4, valueLong4).end(keyIfComplete, flags);
    }

    protected static long collect002033(long cursor, long keyIfComplete, int flags,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idFloat1, float valueFloat1, int idFloat2, float valueFloat2,
                                        int idFloat3, float valueFloat3, int idDouble1, double valueDouble1,
                                        int idDouble2, double valueDouble2, int idDouble3, double valueDouble3) {
        return begin(cursor, flags, false, true).value(idLong1, valueLong1).value(idLong2, valueLong2)
                .value(idFloat1, valueFloat1).value(idFloat2, valueFloat2).value(idFloat3, valueFloat3)
                .value(idDouble1, valueDouble1).value(idDouble2, valueDouble2).value(idDouble3, valueDouble3)
                .end(keyIfComplete, flags);
    }
}
