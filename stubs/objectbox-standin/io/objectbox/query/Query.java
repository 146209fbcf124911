/*
 * Stand-in for ObjectBox 2.9.1 (io.objectbox:objectbox-java), built only on Arm, where no native
 * ObjectBox library is served (see the objectbox-standin profile in pom.xml). It keeps the store in
 * memory and has only the members that the app and its generated ObjectBox code call.
 */
package io.objectbox.query;

import io.objectbox.Box;

import java.io.Closeable;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * A built query. Results come in the order of their ids unless the builder set an order; each call
 * reads the store again.
 */
public class Query<T> implements Closeable {
    private final Box<T> box;
    private final List<QueryBuilder.Condition> conditions;
    private final List<Comparator<Map.Entry<Long, Map<Integer, Object>>>> orders;

    Query(Box<T> box, List<QueryBuilder.Condition> conditions,
          List<Comparator<Map.Entry<Long, Map<Integer, Object>>>> orders) {
        this.box = box;
        this.conditions = conditions;
        this.orders = orders;
    }

    public List<T> find() {
        List<Map.Entry<Long, Map<Integer, Object>>> rows = new ArrayList<>();
        box.internalVisitRows((id, row) -> {
            for (QueryBuilder.Condition condition : conditions) {
                if (!condition.matches(id, row)) {
                    return;
                }
            }
            rows.add(new AbstractMap.SimpleEntry<>(id, row));
        });
        for (int i = orders.size() - 1; i >= 0; i--) {
            rows.sort(orders.get(i));
        }
        List<T> result = new ArrayList<>();
        for (Map.Entry<Long, Map<Integer, Object>> row : rows) {
            result.add(box.internalRead(row.getKey(), row.getValue()));
        }
        return result;
    }

    /**
     * Returns null when nothing matches.
     */
    public T findFirst() {
        List<T> all = find();
        return all.isEmpty() ? null : all.get(0);
    }

    @Override
    public void close() {
    }
}
