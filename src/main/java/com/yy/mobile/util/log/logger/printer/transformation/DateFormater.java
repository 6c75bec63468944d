package com.yy.mobile.util.log.logger.printer.transformation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats log times as "yyyy-MM-dd HH:mm:ss.SSS". One instance is used from one thread. */
public class DateFormater {
    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";
    private final SimpleDateFormat mFormat;
    private final Date mDate = new Date();

    public DateFormater() {
        this(PATTERN);
    }

    public DateFormater(String pattern) {
        mFormat = new SimpleDateFormat(pattern, Locale.US);
    }

    public String getDateAndTime(long time) {
        mDate.setTime(time);
        return mFormat.format(mDate);
    }
}
