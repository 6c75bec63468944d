/*
 * Thin wrappers over android.util.Base64 that return null for null input instead of calling it.
 * The flags, such as Base64.NO_WRAP, are passed on unchanged.
 */
package com.yy.mobile.util;

import android.util.Base64;

/** Base64 with android.util.Base64's flags. */
public class Base64Utils {
    public static String encodeToString(byte[] input, int flags) {
        return input == null ? null : Base64.encodeToString(input, flags);
    }

    public static byte[] decode(String input, int flags) {
        return input == null ? null : Base64.decode(input, flags);
    }
}
