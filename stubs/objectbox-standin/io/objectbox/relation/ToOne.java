/*
 * Stand-in for ObjectBox 2.9.1 (io.objectbox:objectbox-java), built only on Arm, where no native
 * ObjectBox library is served (see the objectbox-standin profile in pom.xml). It keeps the store in
 * memory and has only the members that the app and its generated ObjectBox code call.
 */
package io.objectbox.relation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * The target of a to-one relation, kept by its id. getTarget() loads it from the store that the
 * source entity's __boxStore field names, and keeps it until the id changes.
 */
public class ToOne<TARGET> implements Serializable {
    private final Object entity;
    private final RelationInfo<?, TARGET> relationInfo;
    private TARGET target;
    private long targetId;
    private long resolvedTargetId;

    public ToOne(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        if (sourceEntity == null) {
            throw new IllegalArgumentException("No source entity given (null)");
        }
        if (relationInfo == null) {
            throw new IllegalArgumentException("No relation info given (null)");
        }
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
    }

    /**
     * Returns null when no target is set. Throws IllegalStateException for a stored target id of an
     * entity that was neither put nor read through a box.
     */
    public synchronized TARGET getTarget() {
        if (resolvedTargetId == targetId) {
            return target;
        }
        if (targetId == 0) {
            target = null;
            resolvedTargetId = 0;
            return null;
        }
        BoxStore store = null;
        try {
            Field field = entity.getClass().getDeclaredField("__boxStore");
            field.setAccessible(true);
            store = (BoxStore) field.get(entity);
        } catch (ReflectiveOperationException ignored) {
            // no field: the entity cannot load relations
        }
        if (store == null) {
            throw new IllegalStateException("Cannot resolve relation for detached entities");
        }
        target = store.boxFor(relationInfo.targetInfo.getEntityClass()).get(targetId);
        resolvedTargetId = targetId;
        return target;
    }

    public synchronized void setTarget(TARGET target) {
        this.targetId = target == null ? 0 : relationInfo.targetInfo.getIdGetter().getId(target);
        this.target = target;
        this.resolvedTargetId = targetId;
    }

    public synchronized long getTargetId() {
        return targetId;
    }

    public synchronized void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    /**
     * True for a target that was set but has not been stored yet.
     */
    public synchronized boolean internalRequiresPutTarget() {
        return target != null && targetId == 0;
    }

    public synchronized void internalPutTarget(Cursor<TARGET> targetCursor) {
        targetId = targetCursor.put(target);
        resolvedTargetId = targetId;
    }
}
