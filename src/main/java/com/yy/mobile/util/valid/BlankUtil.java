package com.yy.mobile.util.valid;

import java.util.Collection;
import java.util.Map;

/** Blank tests: null, empty or white-space text, empty containers and arrays. */
public class BlankUtil {

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean isBlank(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isBlank(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isBlank(Object[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isBlank(byte[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isBlank(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return isBlank((CharSequence) o);
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        if (o instanceof Object[]) {
            return ((Object[]) o).length == 0;
        }
        return false;
    }
}
