package com.yy.mobile.util.taskexecutor;

/** A task with a priority; larger runs first. */
public interface Prioritized {
    int getPriority();
}
