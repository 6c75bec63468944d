/*
 * Supplies a task priority; the pool executor dequeues higher values first.
 */
package com.obmevel.basesdk.thread;

public interface Prioritized {

    int getPriority();
}
