// Stand-in for a patch the app's vendor made inside RxJava (not part of RxJava itself): finds the
// event class a subscriber chain is filtered on, for EventPublishRelay's per-class delivery. It
// follows the chain from an observer or subscriber through its downstream observers, subscribers
// and predicates to the first predicate that tells its event class (a getEventClass() method), or
// gives null.
package io.reactivex.internal.operators.flowable;

import io.reactivex.Observer;
import io.reactivex.functions.Predicate;

import org.reactivestreams.Subscriber;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.IdentityHashMap;

public final class e {
    private static final int MAX_DEPTH = 16;

    private e() {
    }

    public static Class<?> a(Object observer) {
        return find(observer, 0, new IdentityHashMap<Object, Boolean>());
    }

    public static Class<?> find(Object node, int depth, IdentityHashMap<Object, Boolean> seen) {
        if (node == null || depth > MAX_DEPTH || seen.put(node, Boolean.TRUE) != null) {
            return null;
        }
        if (node instanceof Predicate) {
            Class<?> c = eventClassOf(node);
            if (c != null) {
                return c;
            }
        }
        for (Class<?> k = node.getClass(); k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) {
                    continue;
                }
                Object value;
                try {
                    f.setAccessible(true);
                    value = f.get(node);
                } catch (Exception ex) {
                    continue;
                }
                if (value instanceof Predicate || value instanceof Observer || value instanceof Subscriber) {
                    Class<?> c = find(value, depth + 1, seen);
                    if (c != null) {
                        return c;
                    }
                }
            }
        }
        return null;
    }

    private static Class<?> eventClassOf(Object predicate) {
        try {
            Method m = predicate.getClass().getMethod("getEventClass");
            Object c = m.invoke(predicate);
            return c instanceof Class ? (Class<?>) c : null;
        } catch (Exception ex) {
            return null;
        }
    }
}
