/*
 * Validates host strings with two precompiled patterns and renders a throwable's stack trace as
 * text; null input gives false or "".
 */
package com.yy.pushsvc.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.Pattern;

/**
 * Checks for the push test-environment host (an IPv4 address or a domain name) and exception text.
 */
public final class StringUtil {
    private static final Pattern IP = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    /**
     * The lookahead caps the whole name at 253 characters. Labels are 1 to 63 characters with no
     * hyphen at either end, and the last label must be 2 to 63 letters, so "push.example.com"
     * matches but "localhost" does not.
     */
    private static final Pattern DOMAIN = Pattern.compile(
            "^(?=.{1,253}$)([a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,63}$");

    private StringUtil() {
    }

    public static boolean isIp(String s) {
        return s != null && IP.matcher(s).matches();
    }

    public static boolean isDomain(String s) {
        return s != null && DOMAIN.matcher(s).matches();
    }

    public static String exception2String(Throwable e) {
        if (e == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
