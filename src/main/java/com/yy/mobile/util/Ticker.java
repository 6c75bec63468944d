/*
 * Measures wall-clock durations of named code sections and renders them as a table. Each name maps
 * to a Pair whose first field holds the start timestamp while running and the duration after stop;
 * THRESHOLD tells the two apart. Misuse such as a repeated start or a stop without start is
 * recorded as text, not thrown, and printed after the table. reset zeroes the creation time, after
 * which start, stop and prettyPrint do nothing.
 */
package com.yy.mobile.util;

import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 这是一个用来代码测算统计方法调用时间等等工具，用法：<br/>
 * Ticker ticker = new Ticker(tickerId); // tickerId 划分统计组<br/>
 * ticker.start(taskName);  // taskName 标示统计内容<br/>
 * // xxx  这里执行一段代码<br/>
 * ticker.stop(taskName);    // 统计一段代码时间  <br/>
 * ticker.prettyPrint  //打印结果<br/>
 *example:
 * Ticker ticker = new Ticker("Ticker");
 * ticker.start("count");
 * for (int i = 0; i < 20; ++i) {
 *     MLog.info("Ticker", "Test error " + i);
 * }
 * ticker.stop("count");
 * ticker.prettyPrint();
 *
 */
public class Ticker {
    /**
     * Any current epoch-millisecond timestamp lies far above one year in milliseconds, while a
     * measured duration is expected to stay below it.
     */
    private static final long THRESHOLD = 31536000000L; // 60 * 60 * 24 * 365 * 1000 = 1y ~ 12month ~ 365days

    private long tickerStartMillis;

    private final String id;
    /**
     * Synchronized LinkedHashMap, so prettyPrint lists tasks in first-start order; iteration must
     * hold the map's lock, as prettyPrint does.
     */
    private final Map<String, Pair> taskMap;
    private final List<String> errorCallSequence;
    public Ticker(String id) {
        this.taskMap = Collections.synchronizedMap(new LinkedHashMap<String,Pair>());
        this.errorCallSequence = Collections.synchronizedList(new ArrayList<String>());
        tickerStartMillis = System.currentTimeMillis();
        this.id = id;
    }

    public Ticker() {
        this("");
    }

    public String getId() {
        return this.id;
    }

    // use System.currentTimeMillis() as start time
    public void start(String name) {
        start(name, true);
    }

    /**
     * A name is timed only once: calling start again, even after stop, finds the existing Pair and
     * just records an error, keeping the original timing.
     */
    public void start(String name, boolean withLog) {
        if (!checkState()) return;

        Pair pair = taskMap.get(name);
        if (pair == null) {
            Pair tmp = new Pair(System.currentTimeMillis(), 0);
            taskMap.put(name, tmp);
            if(withLog) MLog.info("Stub",name + " start");
        } else {
            errorCallSequence.add(name + " has started, call start again");
        }

    }

    public void stop(String name) {
        stop(name, true);
    }

    public void stop(String name, boolean withLog) {
        if (!checkState()) return;

        long endTime = System.currentTimeMillis();
        Pair pair = taskMap.get(name);
        if (pair == null) {
            errorCallSequence.add("[" + name + "] never started, but call stop");
        } else {
            // Example: Ticker created at T, start("a") at T+10, stop at T+60 gives first = 50 and
            // second = 60; a second stop sees 50, below THRESHOLD, and records an error.
            if (pair.first > THRESHOLD) {
                pair.first = endTime - pair.first;
                pair.second = endTime - tickerStartMillis;
                if(withLog) MLog.info("Stub",name + " end timecost=" + pair.first);
            } else {
                errorCallSequence.add("[" + name + "] has stopped, call stop again");
            }
        }
    }

    public String prettyPrint() {
        if (!checkState()) return "";
        StringBuilder buffer = new StringBuilder();
        buffer.append("Ticker[").append(getId()).append("] :").append("\n");
        buffer.append("Exec ms | Elapse ms | Task name").append("\n");

        synchronized (taskMap) {
            for (Map.Entry<String, Pair> entry : taskMap.entrySet()) {
                final String key = entry.getKey();
                final Pair value = entry.getValue();
                // A running task's row is computed against the current clock and marked (Running).
                if (value.first > THRESHOLD) {
                    // 还在计算中的Task!
                    final long runningTaskExecTime = System.currentTimeMillis() - value.first;
                    final long elapseTime = System.currentTimeMillis() - tickerStartMillis;
                    buffer.append(String.format(Locale.getDefault(), "%7d", runningTaskExecTime)).append(" | ").append(String.format(Locale.getDefault(), "%6d", elapseTime)).append(" | ").append(key).append(" (Running)").append("\n");
                } else {
                    buffer.append(String.format(Locale.getDefault(), "%7d", value.first)).append(" | ").append(String.format(Locale.getDefault(), "%6d", value.second)).append(" | ").append(key).append("\n");
                }
            }
        }

        synchronized (errorCallSequence) {
            if (errorCallSequence.size() != 0) {
                buffer.append("Error task Calls:").append("\n");
                for (String errorTaskName : errorCallSequence) {
                    buffer.append(errorTaskName).append("\n");
                }
            }
        }
        return buffer.toString();
    }

    /**
     * Nothing sets tickerStartMillis again, so measuring anew needs a new Ticker.
     */
    public void reset() {
        taskMap.clear();
        errorCallSequence.clear();
        tickerStartMillis = 0;
    }

    private boolean checkState() {
        return tickerStartMillis > 0;
    }

    private static class Pair {
        long first;
        long second;

        Pair(long first, long second) {
            this.first = first;
            this.second = second;
        }
    }

    @Override
    public String toString() {
        // After reset only the id is printed; otherwise the full table.
        if (!checkState()) {
            return "Ticker(id=" + id + ")";
        }

        return prettyPrint();
    }

}
