/*
 * Null-safe emptiness tests in which null counts as empty. The array overload takes object arrays
 * only, so primitive arrays such as int[] do not match it.
 */
package com.yy.mobile.util;

import java.util.Collection;
import java.util.Map;

/** Emptiness tests for collections. */
public class CollectionsHelper {
    public static boolean isNullOrEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNullOrEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static <T> boolean isNullOrEmpty(T[] a) {
        return a == null || a.length == 0;
    }
}
