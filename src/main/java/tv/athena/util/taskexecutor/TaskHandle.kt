/*
 * Holds the launched task's Job, which may be null and is set only internally.
 */
package tv.athena.util.taskexecutor

import kotlinx.coroutines.Job

/**
 * Task句柄.
 */
class TaskHandle() {
    private var job: Job? = null

    internal constructor(job: Job?) : this() {
        this.job = job
    }
}
