package com.melvirex.duowan.mobile.utils;

import java.util.regex.Pattern;

/**
 * String checks used by the HTTP service and the server address manager.
 */
public final class StringUtils {
    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** True for a dotted IPv4 literal or an IPv6 literal (contains ':' and only hex digits). */
    public static boolean isIpAddress(String host) {
        if (isEmpty(host)) {
            return false;
        }
        if (IPV4.matcher(host).matches()) {
            return true;
        }
        // Only the characters are checked, so "a:b" or "::::" also passes.
        return host.indexOf(':') >= 0 && host.matches("^[0-9a-fA-F:.]+$");
    }
}
