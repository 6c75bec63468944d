/*
 * Duration model that also collects named, timestamped events while it runs; it clears the
 * subclass's event map at each begin and sends itself to the container on end. The no-argument
 * begin also starts a shared debug stopwatch and arms a one-minute timeout that stops the run,
 * after which end does nothing.
 */
package com.yy.mobile.statistic;

import android.os.SystemClock;
import android.util.Log;
import android.util.LogPrinter;

import com.yy.mobile.util.LoggingStopWatch;
import com.yy.mobile.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseEventStatisticDataModel extends DurationStatisticDataModel {

	public final static long DEFAULT_TIME_OUT_MILLIS = TimeUtils.MINUTES.toMillis(1);
	/**
	 * Static, so each instance's begin replaces the single shared watch.
	 */
	public static LoggingStopWatch stopWatch;

	public void begin() {
		stopWatch = new LoggingStopWatch("VideoTime");
		stopWatch.setPrinter(new android.util.LogPrinter(Log.DEBUG, "TimeCount"));
		stopWatch.start();
		begin(DEFAULT_TIME_OUT_MILLIS, true);
	}

	public void begin(long timeOut, boolean resetWhenTimeout) {
		if (getEventMap() != null) {
			// Cleared before onEventBegin so events from a previous run never mix into the new
			// one.
			getEventMap().clear();
		}
		onEventBegin(timeOut, resetWhenTimeout);
	}

	public abstract Map<String, List<String>> getEventMap();

	public void end() {
		// After a timeout armed with resetWhenTimeout true, or after cancel, isRunning is false
		// and nothing is sent.
		if (!this.isRunning()) {
			return;
		}
		onEventEnd();
		sendToContainer();
	}

	public void cancel() {
		// Stops the run without sending.
		onEventEnd();
	}

	/**
	 * @return <timestamp>_<key>，key为空时为<timestamp>
	 */
	public String getValue(String key) {
		// E.g. elapsed time 12345 and key "a" give "12345_a".
		String value = String.valueOf(SystemClock.elapsedRealtime());
		return key != null && key.length() > 0 ? value + "_" + key : value;
	}

    public void addEvent(String eventName) {
        addEvent(eventName, null);
    }
	public void addEvent(String eventName, String key) {
		// Events added while not running are dropped; a repeated name appends to the same list in
		// call order.
		if (getEventMap() != null && isRunning()) {
			String value = getValue(key);
			List<String> eventValueList = getEventMap().get(eventName);
			if (eventValueList == null) {
				eventValueList = new ArrayList<String>();
				eventValueList.add(value);
				getEventMap().put(eventName, eventValueList);
			} else {
				eventValueList.add(value);
			}
		}
	}
}
