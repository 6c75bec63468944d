// Stand-in for ObjectBox (io.objectbox, 1.x/2.x Java API): a plain in-memory store, no native library.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Conditions (all must hold) on stored values, an optional filter on the entities, and an order. */
public class QueryBuilder<T> {
    /**
     * find() reads only the DESCENDING bit of these flags. Passing CASE_SENSITIVE to order()
     * therefore has no effect here, and strings always sort ignoring case. In ObjectBox, that flag
     * makes string ordering case-sensitive.
     */
    public static final int DESCENDING = 1;
    public static final int CASE_SENSITIVE = 2;

    private final Box<T> box;
    private final List<Predicate<Map<Integer, Object>>> conditions = new ArrayList<>();
    private final List<Property> orderProperties = new ArrayList<>();
    private final List<Integer> orderFlags = new ArrayList<>();
    private QueryFilter<T> filter;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    static Object value(Map<Integer, Object> row, Property property) {
        return row.get(property.id);
    }

    public QueryBuilder<T> equal(Property property, long value) {
        conditions.add(row -> {
            Object v = value(row, property);
            if (v instanceof Boolean) {
                return ((Boolean) v ? 1L : 0L) == value;
            }
            return v instanceof Number ? ((Number) v).longValue() == value : value == 0 && v == null;
        });
        return this;
    }

    public QueryBuilder<T> equal(Property property, boolean value) {
        return equal(property, value ? 1L : 0L);
    }

    /** Ignores case, as ObjectBox 1.x and 2.x do by default. */
    public QueryBuilder<T> equal(Property property, String value) {
        conditions.add(row -> {
            Object v = value(row, property);
            return v instanceof String && ((String) v).equalsIgnoreCase(value);
        });
        return this;
    }

    public QueryBuilder<T> filter(QueryFilter<T> filter) {
        if (this.filter != null) {
            throw new UnsupportedOperationException("Multiple filters are not supported at the moment");
        }
        this.filter = filter;
        return this;
    }

    public QueryBuilder<T> order(Property property) {
        return order(property, 0);
    }

    public QueryBuilder<T> order(Property property, int flags) {
        orderProperties.add(property);
        orderFlags.add(flags);
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, new ArrayList<>(conditions), filter, new ArrayList<>(orderProperties),
                new ArrayList<>(orderFlags));
    }
}
