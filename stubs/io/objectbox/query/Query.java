// Stand-in for ObjectBox (io.objectbox, 1.x/2.x Java API): a plain in-memory store, no native library.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataPublisher;
import io.objectbox.reactive.ErrorObserver;
import io.objectbox.reactive.SubscriptionBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/** A built query; it runs against the store each time it is asked, and can be observed for changes. */
public class Query<T> {
    /**
     * This stub has no close(). In ObjectBox, a Query holds a native handle that should be
     * released with close() once the query is no longer used.
     */
    private final Box<T> box;
    private final List<Predicate<Map<Integer, Object>>> conditions;
    private final QueryFilter<T> filter;
    private final List<Property> orderProperties;
    private final List<Integer> orderFlags;
    private final Map<DataObserver<List<T>>, Runnable> observers = new ConcurrentHashMap<>();

    Query(Box<T> box, List<Predicate<Map<Integer, Object>>> conditions, QueryFilter<T> filter,
          List<Property> orderProperties, List<Integer> orderFlags) {
        this.box = box;
        this.conditions = conditions;
        this.filter = filter;
        this.orderProperties = orderProperties;
        this.orderFlags = orderFlags;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String && b instanceof String) {
            return ((String) a).compareToIgnoreCase((String) b);
        }
        return ((Comparable) a).compareTo(b);
    }

    public List<T> find() {
        List<Map<Integer, Object>> rows = new ArrayList<>();
        for (Map<Integer, Object> row : box.internalRows()) {
            boolean keep = true;
            for (Predicate<Map<Integer, Object>> condition : conditions) {
                if (!condition.test(row)) {
                    keep = false;
                    break;
                }
            }
            if (keep) {
                rows.add(row);
            }
        }
        if (!orderProperties.isEmpty()) {
            Comparator<Map<Integer, Object>> comparator = (r1, r2) -> {
                for (int i = 0; i < orderProperties.size(); i++) {
                    Property p = orderProperties.get(i);
                    int c = compare(r1.get(p.id), r2.get(p.id));
                    if ((orderFlags.get(i) & QueryBuilder.DESCENDING) != 0) {
                        c = -c;
                    }
                    if (c != 0) {
                        return c;
                    }
                }
                return 0;
            };
            rows.sort(comparator);
        }
        List<T> result = new ArrayList<>();
        for (Map<Integer, Object> row : rows) {
            T entity = box.internalToEntity(row);
            if (filter == null || filter.keep(entity)) {
                result.add(entity);
            }
        }
        return result;
    }

    public T findFirst() {
        List<T> list = find();
        return list.isEmpty() ? null : list.get(0);
    }

    public long count() {
        return find().size();
    }

    private void publish(DataObserver<List<T>> observer) {
        List<T> result;
        try {
            result = find();
        } catch (RuntimeException e) {
            if (observer instanceof ErrorObserver) {
                ((ErrorObserver) observer).onError(e);
                return;
            }
            throw e;
        }
        observer.onData(result);
    }

    /** Observes the query: each observer gets the result again after every change of the entity's box. */
    public SubscriptionBuilder<List<T>> subscribe() {
        // The returned builder delivers the current result only if b() is called. In ObjectBox, an
        // observer gets the current result at once by default, unless onlyChanges() is set.
        return new SubscriptionBuilder<>(new DataPublisher<List<T>>() {
            @Override
            public void subscribe(DataObserver<List<T>> observer, Object param) {
                Runnable onChange = () -> publish(observer);
                observers.put(observer, onChange);
                box.getStore().internalAddObserver(box.getEntityClass(), onChange);
            }

            @Override
            public void publishSingle(DataObserver<List<T>> observer, Object param) {
                publish(observer);
            }

            @Override
            public void unsubscribe(DataObserver<List<T>> observer, Object param) {
                Runnable onChange = observers.remove(observer);
                if (onChange != null) {
                    box.getStore().internalRemoveObserver(box.getEntityClass(), onChange);
                }
            }
        }, null);
    }
}
