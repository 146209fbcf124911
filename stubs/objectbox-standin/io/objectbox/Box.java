/*
 * Stand-in for ObjectBox 2.9.1 (io.objectbox:objectbox-java), built only on Arm, where no native
 * ObjectBox library is served (see the objectbox-standin profile in pom.xml). It keeps the store in
 * memory and has only the members that the app and its generated ObjectBox code call.
 */
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes the objects of one entity type. Each put goes through the entity's generated
 * cursor, and each read builds a new object, so changing an object has no effect until it is put.
 */
public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    /**
     * Inserts the object when its id is 0 (the new id is written back to it), else overwrites the
     * stored object of that id.
     */
    public long put(T entity) {
        store.lock.lock();
        Cursor<T> cursor = store.cursor(info.getEntityClass());
        try {
            return cursor.put(entity);
        } finally {
            cursor.close();
            store.lock.unlock();
        }
    }

    public void put(Collection<T> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        store.runInTx(() -> {
            for (T entity : entities) {
                put(entity);
            }
        });
    }

    /**
     * Returns null when no object has the id.
     */
    public T get(long id) {
        store.lock.lock();
        try {
            Map<Integer, Object> row = store.table(info.getEntityClass()).rows.get(id);
            return row == null ? null : store.read(info, id, row);
        } finally {
            store.lock.unlock();
        }
    }

    /**
     * All objects in the order of their ids.
     */
    public List<T> getAll() {
        store.lock.lock();
        try {
            List<T> list = new ArrayList<>();
            for (Map.Entry<Long, Map<Integer, Object>> row : store.table(info.getEntityClass()).rows.entrySet()) {
                list.add(store.read(info, row.getKey(), row.getValue()));
            }
            return list;
        } finally {
            store.lock.unlock();
        }
    }

    public long count() {
        store.lock.lock();
        try {
            return store.table(info.getEntityClass()).rows.size();
        } finally {
            store.lock.unlock();
        }
    }

    /**
     * Returns false when no object had the id.
     */
    public boolean remove(long id) {
        store.lock.lock();
        try {
            return store.table(info.getEntityClass()).rows.remove(id) != null;
        } finally {
            store.lock.unlock();
        }
    }

    public void remove(T entity) {
        remove(info.getIdGetter().getId(entity));
    }

    public void remove(Collection<T> entities) {
        store.runInTx(() -> {
            for (T entity : entities) {
                remove(entity);
            }
        });
    }

    /**
     * Removes every object. Ids already handed out are not given again.
     */
    public void removeAll() {
        store.lock.lock();
        try {
            store.table(info.getEntityClass()).rows.clear();
        } finally {
            store.lock.unlock();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /**
     * Runs the visitor over every stored row with the store locked; used by queries.
     */
    public void internalVisitRows(RowVisitor visitor) {
        store.lock.lock();
        try {
            for (Map.Entry<Long, Map<Integer, Object>> row : store.table(info.getEntityClass()).rows.entrySet()) {
                visitor.visit(row.getKey(), row.getValue());
            }
        } finally {
            store.lock.unlock();
        }
    }

    public T internalRead(long id, Map<Integer, Object> row) {
        return store.read(info, id, row);
    }

    /**
     * Receives one stored row: its id and its values by property id.
     */
    public interface RowVisitor {
        void visit(long id, Map<Integer, Object> row);
    }
}
