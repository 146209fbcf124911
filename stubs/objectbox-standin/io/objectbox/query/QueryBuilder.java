/*
 * Stand-in for ObjectBox 2.9.1 (io.objectbox:objectbox-java), built only on Arm, where no native
 * ObjectBox library is served (see the objectbox-standin profile in pom.xml). It keeps the store in
 * memory and has only the members that the app and its generated ObjectBox code call.
 */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Collects the conditions of a query; all of them must hold. As in ObjectBox 2.x, equal on a
 * string ignores case, a missing string never matches, and a missing number counts as 0.
 */
public class QueryBuilder<T> {
    private final Box<T> box;
    private final List<Condition> conditions = new ArrayList<>();
    private final List<Comparator<Map.Entry<Long, Map<Integer, Object>>>> orders = new ArrayList<>();

    /** Tests one stored row: its id and its values by property id. */
    interface Condition {
        boolean matches(long id, Map<Integer, Object> row);
    }

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    private static Object value(Property<?> property, long id, Map<Integer, Object> row) {
        return property.isId ? Long.valueOf(id) : row.get(property.id);
    }

    private static long number(Property<?> property, long id, Map<Integer, Object> row) {
        Object value = value(property, id, row);
        return value == null ? 0 : ((Number) value).longValue();
    }

    public QueryBuilder<T> equal(Property<T> property, String value) {
        conditions.add((id, row) -> {
            Object stored = value(property, id, row);
            return stored != null && ((String) stored).equalsIgnoreCase(value);
        });
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        conditions.add((id, row) -> number(property, id, row) == value);
        return this;
    }

    /**
     * Sorts the results by the property, largest first; strings ignore case and a missing value
     * comes last.
     */
    public QueryBuilder<T> orderDesc(Property<T> property) {
        orders.add((a, b) -> {
            Object x = value(property, a.getKey(), a.getValue());
            Object y = value(property, b.getKey(), b.getValue());
            if (x == null || y == null) {
                return x == null ? (y == null ? 0 : 1) : -1;
            }
            if (x instanceof String) {
                return ((String) y).compareToIgnoreCase((String) x);
            }
            return Double.compare(((Number) y).doubleValue(), ((Number) x).doubleValue());
        });
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, new ArrayList<>(conditions), new ArrayList<>(orders));
    }
}
