/*
 * Null-tolerant string helpers: equality that treats two nulls as equal, emptiness checks, pair
 * formatting, and number parsing that logs errors and falls back instead of throwing.
 */
package com.obmevel.basesdk.util;

import android.util.Pair;

import com.yy.mobile.util.log.MLog;

import java.text.DecimalFormat;

public class StringUtils {

    /**
     * number
     */
    public final static DecimalFormat decimalFormat = new DecimalFormat("#,###");

    /**
     * equals, case sensitive
     *
     * @param lhs string
     * @param rhs string
     * @return if the strings are equal (or both null), return true
     */
    public static boolean isEqual(final String lhs, final String rhs) {
        return isEqualIgnoreCase(lhs, rhs, false);
    }

    /**
     * 判断两个字符串是否相等
     *
     * @return true ：两字符串相等
     */
    public static boolean isEqualIgnoreCase(final String lhs, final String rhs, final boolean ignoreCase) {
        if (lhs == null || rhs == null) {
            // Exactly one null gives false; two nulls give true.
            return lhs == null && rhs == null;
        } else {
            if (ignoreCase) {
                return lhs.equalsIgnoreCase(rhs);
            } else {
                return lhs.equals(rhs);
            }
        }
    }

    /**
     * android.util.Pair -> text
     */
    public static <A, B> String pairToString(Pair<A, B> pair) {
        // Null members print as "null", so (a, null) gives a:null; a null pair throws.
        return pair.first + ":" + pair.second;
    }

    public static Boolean isEmpty(final String value) {

        if (value == null) {
            return true;
        }
        // Returns a boxed Boolean; only null and zero-length text count as empty, so
        // whitespace-only text does not.
        return value.equals("");
    }

    /**
     * 转int
     *
     * @param val
     * @return
     */
    public static int parseInt(String val) {
        if (val == null || val.length() == 0)
            return 0;
        int n = 0;
        try {
            // Input is trimmed first, so " 42 " gives 42; text that fails to parse, such as "4.2"
            // or a value outside int range, is logged and gives 0.
            n = Integer.valueOf(val.trim());
        } catch (Throwable e) {
            MLog.error("StringUtils", "safeParseInt " + val);
        }
        return n;
    }

    /**
     * 转int，异常返回defaultVal的值
     *
     * @param val
     * @param defaultVal
     * @return
     */
    public static int parseIntOrDefault(String val, int defaultVal) {
        if (val == null || val.length() == 0)
            return defaultVal;
        int n = defaultVal;
        try {
            // Parses like parseInt, but null, empty or unparseable input gives defaultVal.
            n = Integer.valueOf(val.trim());
        } catch (Throwable e) {
            MLog.error("StringUtils", "safeParseInt " + val);
        }
        return n;
    }

    /**
     * 转float
     *
     * @param val
     * @return
     */
    public static float parseFloat(String val) {
        if (val == null || val.length() == 0)
            return 0;
        float n = 0;
        try {
            // Trimmed like parseInt; any failure is logged and gives 0.
            n = Float.valueOf(val.trim());
        } catch (Throwable e) {
            MLog.error("StringUtils", "safeParseFloat " + val);
        }
        return n;
    }

    /**
     * 空字符串
     *
     * @param value
     * @return
     */
    public static boolean isNullOrEmptyString(String value) {
        // Unlike isEmpty, this also treats the literal text "null" as empty.
        return value == null || value.length() == 0 || "null".equals(value);
    }
}
