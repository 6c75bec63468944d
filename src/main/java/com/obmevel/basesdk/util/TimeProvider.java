package com.obmevel.basesdk.util;

/** The current time in milliseconds, as the app reads it. */
public class TimeProvider {

    private static final TimeProvider INSTANCE = new TimeProvider();

    public static TimeProvider getInstance() {
        return INSTANCE;
    }

    public long currentTime() {
        // This is wall-clock time, so it jumps when the device clock is changed.
        return System.currentTimeMillis();
    }
}
