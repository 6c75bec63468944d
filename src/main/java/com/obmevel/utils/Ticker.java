/*
 * Collects named task timing records and renders them, with a list of failed task names, as a text
 * table. Both collections are synchronized wrappers, and the insertion-ordered map keeps rows in
 * the order tasks were added.
 */
package com.obmevel.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

public class Ticker {
  private final String name;
  private final Map<String, TaskRecord> taskMap;
  private final List<String> errorList;
  /**
   * Set to the wall clock at construction; isStarted treats any positive value as started, and
   * running tasks measure elapsed time from it.
   */
  private long startTime;

  public Ticker(String name) {
    this.taskMap = Collections.synchronizedMap(new LinkedHashMap());
    this.errorList = Collections.synchronizedList(new ArrayList());
    this.name = name;
    this.startTime = System.currentTimeMillis();
  }

  public Ticker() {
    this("");
  }

  public String getName() {
    return this.name;
  }

  public String dump() {
    if (!this.isStarted()) {
      return "";
    } else {
      StringBuilder sb = new StringBuilder("Ticker[");
      sb.append(this.getName());
      sb.append("] :\n");
      sb.append("Exec ms | Elapse ms | Task name\n");
      // Iterating a synchronized wrapper needs a lock on the wrapper itself, otherwise a
      // concurrent put could throw ConcurrentModificationException.
      synchronized(this.taskMap) {
        Iterator taskIterator = this.taskMap.entrySet().iterator();

        while(true) {
          if (!taskIterator.hasNext()) {
            break;
          }

          Entry<String, TaskRecord> task = (Entry)taskIterator.next();
          String taskName = task.getKey();
          Ticker.TaskRecord record = task.getValue();
          long execTime;
          long elapseTime;
          // 31536000000 ms is 365 days, so a larger startedAt is read as the wall-clock start of a
          // running task. Example: ticker started at 1,000,000,000,000, task at 1,000,000,000,500,
          // now 1,000,000,002,000 gives exec 1500 and elapse 2000.
          if (record.startedAt > 31536000000L) {
            execTime = System.currentTimeMillis() - record.startedAt;
            elapseTime = System.currentTimeMillis() - this.startTime;
            sb.append(String.format(Locale.getDefault(), "%7d", execTime));
            sb.append(" | ");
            sb.append(String.format(Locale.getDefault(), "%6d", elapseTime));
            sb.append(" | ");
            sb.append(taskName);
            sb.append(" (Running)");
            sb.append("\n");
          } else {
            // Below that threshold startedAt and execTime are printed as stored, without reference
            // to the current time.
            elapseTime = record.startedAt;
            execTime = record.execTime;
            sb.append(String.format(Locale.getDefault(), "%7d", elapseTime));
            sb.append(" | ");
            sb.append(String.format(Locale.getDefault(), "%6d", execTime));
            sb.append(" | ");
            sb.append(taskName);
            sb.append("\n");
          }
        }
      }

      synchronized(this.errorList) {
        if (this.errorList.size() != 0) {
          sb.append("Error task Calls:\n");
          Iterator it = this.errorList.iterator();

          while(it.hasNext()) {
            String taskName = (String)it.next();
            sb.append(taskName);
            sb.append("\n");
          }
        }
      }

      return sb.toString();
    }
  }

  private boolean isStarted() {
    return this.startTime > 0L;
  }

  public String toString() {
    return !this.isStarted() ? "Ticker(id=" + this.name + ")" : this.dump();
  }

  private static class TaskRecord {
    long startedAt;
    long execTime;

    private TaskRecord() {
    }
  }
}
