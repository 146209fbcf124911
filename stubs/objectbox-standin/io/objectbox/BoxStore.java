/*
 * Stand-in for ObjectBox 2.9.1 (io.objectbox:objectbox-java), built only on Arm, where no native
 * ObjectBox library is served (see the objectbox-standin profile in pom.xml). It keeps the store in
 * memory and has only the members that the app and its generated ObjectBox code call.
 */
package io.objectbox;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The store: one table of rows per entity, each row a map from property id to value. All access
 * goes through one lock; runInTx holds it for the whole runnable and undoes its writes if it throws.
 */
public class BoxStore implements Closeable {
    final ReentrantLock lock = new ReentrantLock();
    private final Map<Class<?>, EntityInfo<?>> infos = new HashMap<>();
    private final Map<Class<?>, Table> tables = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final Transaction tx = new Transaction(this);
    private volatile boolean closed;

    /** Rows of one entity by id, and the last id handed out. */
    static final class Table {
        final ModelBuilder.EntityModel model;
        TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
        long lastId;

        Table(ModelBuilder.EntityModel model) {
            this.model = model;
        }
    }

    BoxStore(BoxStoreBuilder builder) {
        Map<String, ModelBuilder.EntityModel> model = new HashMap<>();
        for (ModelBuilder.EntityModel entity : ModelBuilder.read(builder.model)) {
            model.put(entity.name, entity);
        }
        for (EntityInfo<?> info : builder.entityInfoList) {
            ModelBuilder.EntityModel entity = model.get(info.getDbName());
            if (entity == null || entity.id != info.getEntityId()) {
                throw new IllegalStateException("Entity " + info.getDbName() + " (ID " + info.getEntityId()
                        + ") is not in the model");
            }
            for (Property<?> property : info.getAllProperties()) {
                ModelBuilder.PropertyModel stored = entity.property(property.id);
                if (stored == null || !stored.name.equals(property.name)) {
                    throw new IllegalStateException(property + " of " + entity.name + " is not in the model");
                }
            }
            infos.put(info.getEntityClass(), info);
            tables.put(info.getEntityClass(), new Table(entity));
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        lock.lock();
        try {
            Box<T> box = (Box<T>) boxes.get(entityClass);
            if (box == null) {
                box = new Box<>(this, (EntityInfo<T>) info(entityClass));
                boxes.put(entityClass, box);
            }
            return box;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Runs the runnable with the store locked. If it throws, every table is put back as it was
     * before, and the exception goes on to the caller. Nested calls join the outer transaction.
     */
    public void runInTx(Runnable runnable) {
        lock.lock();
        try {
            if (lock.getHoldCount() > 1) {
                runnable.run();
                return;
            }
            Map<Class<?>, TreeMap<Long, Map<Integer, Object>>> rows = new HashMap<>();
            Map<Class<?>, Long> lastIds = new HashMap<>();
            for (Map.Entry<Class<?>, Table> entry : tables.entrySet()) {
                rows.put(entry.getKey(), new TreeMap<>(entry.getValue().rows));
                lastIds.put(entry.getKey(), entry.getValue().lastId);
            }
            try {
                runnable.run();
            } catch (RuntimeException | Error e) {
                for (Map.Entry<Class<?>, Table> entry : tables.entrySet()) {
                    entry.getValue().rows = rows.get(entry.getKey());
                    entry.getValue().lastId = lastIds.get(entry.getKey());
                }
                throw e;
            }
        } finally {
            lock.unlock();
        }
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }

    EntityInfo<?> info(Class<?> entityClass) {
        EntityInfo<?> info = infos.get(entityClass);
        if (info == null) {
            throw new IllegalArgumentException(entityClass + " is not a known entity");
        }
        return info;
    }

    Table table(Class<?> entityClass) {
        if (closed) {
            throw new IllegalStateException("Store is closed");
        }
        info(entityClass);
        return tables.get(entityClass);
    }

    @SuppressWarnings("unchecked")
    <T> Cursor<T> cursor(Class<T> entityClass) {
        EntityInfo<T> info = (EntityInfo<T>) info(entityClass);
        return info.getCursorFactory().createCursor(tx, Cursor.newHandle(), this);
    }

    /**
     * Builds the object of a stored row the way the native library does: the no-arg constructor,
     * then each property's field by name; a virtual to-one id goes into its ToOne field, and a
     * field named __boxStore receives this store.
     */
    <T> T read(EntityInfo<T> info, long id, Map<Integer, Object> row) {
        Class<T> cls = info.getEntityClass();
        Table table = tables.get(cls);
        try {
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Property<T> property : info.getAllProperties()) {
                Object value = property.isId ? Long.valueOf(id) : row.get(property.id);
                if (property.isVirtual) {
                    Object toOne = field(cls, table.model.property(property.id).virtualTarget).get(entity);
                    ((io.objectbox.relation.ToOne<?>) toOne).setTargetId(value == null ? 0 : ((Number) value).longValue());
                } else if (value != null) {
                    set(field(cls, property.name), entity, value);
                }
            }
            Field boxStore = findField(cls, "__boxStore");
            if (boxStore != null) {
                boxStore.set(entity, this);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + cls.getName(), e);
        }
    }

    private static void set(Field field, Object entity, Object value) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == String.class) {
            field.set(entity, value);
        } else if (type == long.class || type == Long.class) {
            field.set(entity, ((Number) value).longValue());
        } else if (type == int.class || type == Integer.class) {
            field.set(entity, ((Number) value).intValue());
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(entity, ((Number) value).longValue() != 0);
        } else if (type == float.class || type == Float.class) {
            field.set(entity, ((Number) value).floatValue());
        } else if (type == double.class || type == Double.class) {
            field.set(entity, ((Number) value).doubleValue());
        } else {
            throw new IllegalStateException("Unsupported field type " + type + " of " + field.getName());
        }
    }

    private static Field field(Class<?> cls, String name) throws NoSuchFieldException {
        Field field = findField(cls, name);
        if (field == null) {
            throw new NoSuchFieldException(cls.getName() + "." + name);
        }
        return field;
    }

    static Field findField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }
}
