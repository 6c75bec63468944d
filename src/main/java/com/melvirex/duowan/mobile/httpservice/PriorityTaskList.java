/*
 * Pairs one fixed priority with a list of HTTP tasks. getTasks hands out the live ArrayList, so
 * callers add and remove tasks on it directly, and the class does no locking of its own.
 */
package com.melvirex.duowan.mobile.httpservice;

import java.util.ArrayList;
import java.util.List;

/**
 * The queue of tasks of one priority.
 */
public class PriorityTaskList {
    private final YyHttpRequestWrapper.YyHttpRequestPriority priority;
    private final List<HttpTask> tasks = new ArrayList<>();

    public PriorityTaskList(YyHttpRequestWrapper.YyHttpRequestPriority priority) {
        this.priority = priority;
    }

    public List<HttpTask> getTasks() {
        return tasks;
    }

    public YyHttpRequestWrapper.YyHttpRequestPriority getPriority() {
        return priority;
    }
}
