package com.obmevel.camera.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date strings to milliseconds, and the resource type of a video id.
 */
public class DateFormatUtils {

    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyyMMddHHmmss", "yyyyMMdd"};

    /** Video resource types: 1 a song (K song) video, 2 a user (UGC) video. */
    public static final int RES_TYPE_SONG = 1;
    public static final int RES_TYPE_UGC = 2;

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" (the form TimeUtils' "year-mon-day hour:min:sec" template gives);
     * -1 when the text is not such a date.
     */
    public static long toTimeMillis(String text) {
        if (text == null) {
            return -1;
        }
        try {
            // This parse is lenient, unlike parseToMillis. Out-of-range fields roll over instead
            // of failing, and text after the date is ignored.
            return new SimpleDateFormat(PATTERNS[0], Locale.US).parse(text.trim()).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * Parses a time given as a date string (full, to the minute, or the day) or as plain
     * milliseconds; 0 when it is empty or unreadable.
     */
    public static long parseToMillis(String text) {
        if (text == null || text.trim().isEmpty()) {
            return 0;
        }
        String value = text.trim();
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            try {
                // A pattern is tried only when it has the same length as the value. A 10-character
                // value tries only "yyyy-MM-dd", and a 14-digit value that fails strict parsing
                // falls through to milliseconds.
                if (value.length() == pattern.length()) {
                    return format.parse(value).getTime();
                }
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        try {
            // Any other all-digit text is taken as milliseconds as it stands.
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The resource type of a video id: ids beyond 32 bits are user (UGC) videos, the rest song
     * videos.
     */
    public static int getResourceType(long resId) {
        // For example, 0xFFFFFFFF gives RES_TYPE_SONG and 1L << 32 gives RES_TYPE_UGC. A negative
        // id has its top bits set, so it counts as UGC.
        return (resId >>> 32) != 0 ? RES_TYPE_UGC : RES_TYPE_SONG;
    }
}
