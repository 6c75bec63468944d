/*
 * One timer step: it reports the remaining countdown to its ScheduledTimer and fires onExpired
 * once the full delay has passed.
 */
package com.obmevel.basesdk.util;

import java.util.TimerTask;

class ScheduledTimerTask extends TimerTask {
    ScheduledTimer timer;
    long delay;

    @Override
    public void run() {
        final long delay;
        // A negative startTime or a pending reset starts a new countdown from this run's scheduled
        // time.
        if (timer.startTime < 0 || timer.resetRequested) {
            timer.startTime = scheduledExecutionTime();
            delay = ScheduledTimerTask.this.delay;
            timer.resetRequested = false;
        } else {
            // Remaining time is delay minus elapsed time: delay 5000, start 1000, run at 4000
            // gives 2000; at 6000 it is -1000, so the task expires.
            delay = ScheduledTimerTask.this.delay - (scheduledExecutionTime() - timer.startTime);
            if (delay <= 0) {
                cancel();
                timer.startTime = -1;
                timer.onExpired();
                return;
            }
        }
        timer.scheduleNext(delay);
    }
}
