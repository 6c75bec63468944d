/*
 * Emptiness checks that treat null like an empty collection or a zero-length string, so each
 * returns true in either case.
 */
package com.melvirex.duowan.mobile.utils;

import java.util.Collection;

/**
 * Emptiness checks for collections and strings.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
