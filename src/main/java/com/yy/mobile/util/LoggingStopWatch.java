/*
 * Records a start time with SystemClock.elapsedRealtime, which keeps counting during deep sleep,
 * and measures against it. lap and stop print through an optional Printer and return the elapsed
 * milliseconds.
 */
package com.yy.mobile.util;

import android.os.SystemClock;
import android.util.Printer;

/** Measures elapsed time from start() and prints it through a Printer on stop()/lap(). */
public class LoggingStopWatch {
    private final String tag;
    private Printer printer;
    private long startTime;

    public LoggingStopWatch(String tag) {
        this.tag = tag;
    }

    public void setPrinter(Printer printer) {
        this.printer = printer;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public long getElapsedTime() {
        return SystemClock.elapsedRealtime() - startTime;
    }

    /**
     * The start time is not reset, so successive laps grow. Without a printer nothing is printed,
     * but the value is still returned. Before start() the time is measured from boot.
     */
    public long lap(String message) {
        long elapsed = getElapsedTime();
        if (printer != null) {
            printer.println(tag + " " + message + " " + elapsed + "ms");
        }
        return elapsed;
    }

    public long stop() {
        // stop is a lap labelled "stop" and does not end the timing.
        return lap("stop");
    }
}
