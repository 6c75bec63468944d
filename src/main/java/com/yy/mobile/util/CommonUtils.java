/*
 * Caches SimpleDateFormat instances per thread and per pattern. Each one is created on first
 * request with the locale that is the default at that moment.
 */
package com.yy.mobile.util;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Shared helpers. */
public class CommonUtils {

    private static final ThreadLocal<Map<String, SimpleDateFormat>> FORMATS =
            new ThreadLocal<Map<String, SimpleDateFormat>>() {
                @Override
                protected Map<String, SimpleDateFormat> initialValue() {
                    return new HashMap<String, SimpleDateFormat>();
                }
            };

    /** A date format for the pattern, kept per thread since SimpleDateFormat is not thread-safe. */
    public static SimpleDateFormat getSimpleDateFormat(String pattern) {
        Map<String, SimpleDateFormat> map = FORMATS.get();
        // The same instance comes back on later calls from this thread with the same pattern.
        // Changes a caller makes to it, such as its time zone, persist for other callers on the
        // thread, and it must not be handed to another thread.
        SimpleDateFormat format = map.get(pattern);
        if (format == null) {
            format = new SimpleDateFormat(pattern, Locale.getDefault());
            map.put(pattern, format);
        }
        return format;
    }
}
