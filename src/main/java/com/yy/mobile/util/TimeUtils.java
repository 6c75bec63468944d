package com.yy.mobile.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Time units, conversions and formatting. */
public class TimeUtils {
    public static final TimeUnit SECONDS = TimeUnit.SECONDS;
    public static final TimeUnit MINUTES = TimeUnit.MINUTES;
    public static final TimeUnit HOURS = TimeUnit.HOURS;
    public static final TimeUnit DAYS = TimeUnit.DAYS;

    /** A span of time in one unit. */
    public static class Interval {
        public final long value;
        public final TimeUnit unit;

        public Interval(long value, TimeUnit unit) {
            this.value = value;
            this.unit = unit;
        }

        /**
         * TimeUnit saturates on overflow, at Long.MAX_VALUE or Long.MIN_VALUE.
         */
        public long toMillis() {
            return unit.toMillis(value);
        }
    }

    /** Converts between units. */
    public static class Converter {
        /**
         * Truncates toward zero: 90 seconds in MINUTES gives 1. Saturates on overflow.
         */
        public static long convert(long value, TimeUnit from, TimeUnit to) {
            return to.convert(value, from);
        }
    }

    /** The current time in whole seconds since the epoch. */
    public static long curSec() {
        // Truncated: 1999 ms is second 1.
        return System.currentTimeMillis() / 1000;
    }

    public static SimpleDateFormat getDateFormat(String pattern) {
        // A new instance on each call, because SimpleDateFormat is not thread-safe. It uses the
        // default locale and time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /**
     * Fills a template whose words "year", "mon", "day", "hour", "min" and "sec" are replaced by
     * the time's fields (two digits, the year four).
     */
    public static String getFormatTimeString(long millis, String template) {
        // Uses the default time zone.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        // Each word is replaced wherever it occurs, even inside another word, so "admin" becomes
        // "ad" plus the minutes. Calendar months count from 0, hence the + 1.
        return template
                .replace("year", String.format(Locale.US, "%04d", c.get(Calendar.YEAR)))
                .replace("mon", String.format(Locale.US, "%02d", c.get(Calendar.MONTH) + 1))
                .replace("day", String.format(Locale.US, "%02d", c.get(Calendar.DAY_OF_MONTH)))
                .replace("hour", String.format(Locale.US, "%02d", c.get(Calendar.HOUR_OF_DAY)))
                .replace("min", String.format(Locale.US, "%02d", c.get(Calendar.MINUTE)))
                .replace("sec", String.format(Locale.US, "%02d", c.get(Calendar.SECOND)));
    }
}
