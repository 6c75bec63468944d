/*
 * The one-argument parse methods delegate to the two-argument forms with zero as the default, and
 * each of those returns def for null before trimming and parsing.
 */
package com.yy.mobile.util;

/** String tests and parsing that never throw: a bad number gives the default (0 unless given). */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        // Same test as isEmpty; neither trims, so " " counts as not empty here, unlike
        // isEmptyString.
        return s == null || s.length() == 0;
    }

    /** Empty also when the text is only white space or the word "null". */
    public static boolean isEmptyString(CharSequence s) {
        if (s == null) {
            return true;
        }
        String t = s.toString().trim();
        // Example: " NULL " trims to "NULL" and counts as empty, while "nul" does not.
        return t.length() == 0 || "null".equalsIgnoreCase(t);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean equal(String a, String b) {
        // Two nulls are equal, a null and any string are not, and no method is called on a null a.
        return a == null ? b == null : a.equals(b);
    }

    public static int safeParseInt(String s) {
        return safeParseInt(s, 0);
    }

    public static int safeParseInt(String s, int def) {
        if (s == null) {
            return def;
        }
        try {
            // Trimming lets " 42 " parse as 42; text beyond int range, such as "3000000000",
            // throws NumberFormatException and gives def.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static long safeParseLong(String s) {
        return safeParseLong(s, 0L);
    }

    public static long safeParseLong(String s, long def) {
        if (s == null) {
            return def;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static float safeParseFloat(String s) {
        return safeParseFloat(s, 0f);
    }

    public static float safeParseFloat(String s, float def) {
        if (s == null) {
            return def;
        }
        try {
            // Float.parseFloat also accepts forms such as "1e3" and "NaN", so these parse instead
            // of falling back to def.
            return Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static double safeParseDouble(String s) {
        return safeParseDouble(s, 0d);
    }

    public static double safeParseDouble(String s, double def) {
        if (s == null) {
            return def;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
