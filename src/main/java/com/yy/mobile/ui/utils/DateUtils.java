/*
 * Formats dates with a new SimpleDateFormat on each call, using the default locale and time zone.
 * Because of this, calls from different threads never share a formatter.
 */
package com.yy.mobile.ui.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date texts. */
public class DateUtils {

    public static final String DAY_PATTERN = "yyyy-MM-dd";

    /** Today's date as yyyy-MM-dd. */
    public static String getNow() {
        // The date is read from the device clock at the moment of the call.
        return formatDate(new Date(), DAY_PATTERN);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDate(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }
}
