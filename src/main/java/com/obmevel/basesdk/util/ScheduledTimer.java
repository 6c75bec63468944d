/*
 * Abstract Timer holding the countdown state that ScheduledTimerTask reads and updates, plus the
 * two callbacks it calls.
 */
package com.obmevel.basesdk.util;

import java.util.Timer;

/**
 * 定时器：任务通过 scheduleNext 回报剩余时间，到期时回调 onExpired
 */
public abstract class ScheduledTimer extends Timer {

    public abstract void scheduleNext(final long delay);

    public abstract void onExpired();

    long startTime;
    boolean resetRequested;
}
