/*
 * Caches SimpleDateFormat instances per thread and per pattern, so each thread reuses its own
 * format and never shares one with another thread.
 */
package com.obmevel.basesdk.util;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Time helpers. */
public class TimeUtils {

    private static final ThreadLocal<Map<String, SimpleDateFormat>> FORMATS =
            new ThreadLocal<Map<String, SimpleDateFormat>>() {
                @Override
                protected Map<String, SimpleDateFormat> initialValue() {
                    return new HashMap<>();
                }
            };

    /** A date format of the pattern, cached per thread (SimpleDateFormat is not thread-safe). */
    public static SimpleDateFormat getDateFormat(String pattern) {
        Map<String, SimpleDateFormat> formats = FORMATS.get();
        // The first request for a pattern on a thread builds the format with the default locale of
        // that moment. Later requests on that thread return the same instance.
        SimpleDateFormat format = formats.get(pattern);
        if (format == null) {
            format = new SimpleDateFormat(pattern, Locale.getDefault());
            formats.put(pattern, format);
        }
        return format;
    }
}
