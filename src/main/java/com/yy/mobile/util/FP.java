/*
 * Static helpers that treat null as empty or as size zero for strings, collections, maps, arrays
 * and SparseArray, plus a byte-size formatter. The two function interfaces are declared here for
 * callers to implement.
 */
package com.yy.mobile.util;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/** Small functional helpers: emptiness tests over the usual containers, and size formatting. */
public class FP {

    /** A one-argument function. */
    public interface UnaryFunc<R, T> {
        R apply(T arg);
    }

    /** A two-argument function. */
    public interface BinaryFunc<R, T1, T2> {
        R apply(T1 arg1, T2 arg2);
    }

    public static boolean empty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean empty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean empty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static <T> boolean empty(T[] a) {
        return a == null || a.length == 0;
    }

    public static boolean empty(int[] a) {
        return a == null || a.length == 0;
    }

    public static boolean empty(long[] a) {
        return a == null || a.length == 0;
    }

    public static boolean empty(byte[] a) {
        return a == null || a.length == 0;
    }

    public static boolean empty(float[] a) {
        return a == null || a.length == 0;
    }

    public static boolean empty(android.util.SparseArray<?> a) {
        return a == null || a.size() == 0;
    }

    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    public static int size(Map<?, ?> m) {
        return m == null ? 0 : m.size();
    }

    public static int size(CharSequence s) {
        return s == null ? 0 : s.length();
    }

    /** Bytes as B, K, M or G with at most one decimal, e.g. 1536 gives "1.5K", 10485760 gives "10M". */
    public static String formatSize(long bytes) {
        // Below 1024, including negative counts, the raw number is returned with "B".
        if (bytes < 1024) {
            return bytes + "B";
        }
        // Since bytes is at least 1024 here, the loop runs at least once and the unit index starts
        // at K. It stops at T, so larger values stay in T as a large number.
        String[] units = {"K", "M", "G", "T"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US forces a dot as the decimal mark, so the ".0" test below works in every
        // locale.
        String text = String.format(Locale.US, "%.1f", value);
        // A whole value drops its ".0". Rounding happens after the unit is chosen, so 1048575
        // bytes gives 1023.999 K, printed as "1024.0" and returned as "1024K".
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + units[unit];
    }
}
