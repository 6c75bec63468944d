/*
 * Tracks one timed run using elapsedRealtime. onEventBegin resets state, records the start and can
 * schedule a timeout through the shared ScheduledTask; onEventEnd returns the elapsed milliseconds
 * and resets. The timeout ends the run only when it was armed with ignoreEnd true; otherwise the
 * run continues and a later end still measures from the original start. reset cancels any pending
 * timeout, so a new begin never inherits the previous callback.
 */
package com.yy.mobile.statistic;

import android.os.SystemClock;

import com.yy.mobile.util.asynctask.ScheduledTask;
import com.yy.mobile.util.log.MLog;

public abstract class DurationStatisticDataModel extends StatisticDataModelBase {

	private long beginTime;
	private boolean ignoreEnd;
	private long timeoutMillis;
	private final ScheduledTask mTimeoutCheckTask = ScheduledTask.getInstance();
	/**
	 * Held in a field so removeTimeout cancels exactly this callback.
	 */
	private Runnable mTimeoutCommand = new Runnable() {
        public void run() {
            onTimeout();
        }
    };
	private boolean isRunning;

	public boolean isRunning() {
		return isRunning;
	}

	protected long onTimeout() {
		if (isRunning) {
			// With ignoreEnd false the run stays active and only the timeout value is returned.
			if (ignoreEnd) {
				isRunning = false;
			}
			return timeoutMillis;
		}
		return 0L;
	}

	protected final void removeTimeout() {
		mTimeoutCheckTask.removeCallbacks(mTimeoutCommand);
	}

	protected final long onEventBegin() {
		return onEventBegin(0, false);
	}

	protected final long onEventBegin(long timeoutMillis, boolean ignoreEnd) {
		// reset first cancels a pending timeout and clears the old run.
		reset();
		beginTime = getTime();
		isRunning = true;
		// Zero or a negative value schedules nothing and leaves ignoreEnd false from reset.
		if (timeoutMillis > 0) {
			this.timeoutMillis = timeoutMillis;
			this.ignoreEnd = ignoreEnd;
			mTimeoutCheckTask.scheduledDelayed(mTimeoutCommand, timeoutMillis);
		}
		return beginTime;
	}

	protected final long onEventEnd() {
	    if(!MLog.isLogLevelAboveDebug()){
	        MLog.debug("DurationStatisticDataModel", "%s --> isRunning=%b, start:%d, timeNow:%d", getActionName(), isRunning, beginTime, getTime());
	    }
		long duration = 0;
		// Returns 0 when not running, e.g. after a timeout that stopped the run or after a second
		// end.
		if (isRunning) {
			duration = getTimeSinceBegin();
			reset();
		}
		return duration;
	}

	/**
	 * 以传入的开始时间计算时长
	 */
	protected final long onEventEnd(long coreBeginTime) {
	    if(!MLog.isLogLevelAboveDebug()){
	        MLog.debug("DurationStatisticDataModel", "%s --> isRunning=%b, start:%d, timeNow:%d", getActionName(), isRunning, beginTime, getTime());
	    }
		long duration = 0;
		if (isRunning) {
			if (isRunning) {
				// Measured from the caller's start instead of beginTime; e.g. coreBeginTime 1000
				// and now 4000 give 3000.
				duration = getTime() - coreBeginTime;
			}
			reset();
		}
		return duration;
	}

	protected abstract String getActionName();

	protected void sendToContainer() {
		super.sendToContainer();
	}

	protected void reset() {
		super.reset();
		removeTimeout();
		isRunning = false;
		ignoreEnd = false;
		beginTime = 0;
		timeoutMillis = 0;
	}

	private long getTime() {
	    return SystemClock.elapsedRealtime();
	}

	public long getTimeSinceBegin() {
		// 0 when not running.
		return isRunning ? getTime() - beginTime : 0;
	}
}
