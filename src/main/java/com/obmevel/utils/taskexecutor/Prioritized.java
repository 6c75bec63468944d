/*
 * Contract for tasks that report an integer priority; higher values sort first in
 * FifoPriorityThreadPoolExecutor.
 */
package com.obmevel.utils.taskexecutor;

public interface Prioritized {

    int getPriority();
}
