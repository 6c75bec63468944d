/*
 * Builds a coroutine task: a blocking function runs on a background context, and its result or
 * exception goes to optional callbacks that run on the main dispatcher by default. Configure it
 * with the chained setters, then call execute or executeAfter, which launches the task in
 * GlobalScope and wraps its Job in a TaskHandle.
 */
package tv.athena.util.taskexecutor

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Task构造者. 所有callback默认执行在UI线程中
 */
class TaskBuilder<T> {
    /**
     * Runs on taskContext and gets the launched coroutine's scope, so it can check isActive or
     * launch children.
     */
    private val heavyFunction: ((CoroutineScope) -> T)

    companion object {
        @JvmField
        val uiContext: CoroutineContext = Dispatchers.Main

        @JvmField
        val backgroundContext: CoroutineContext = Dispatchers.Default
    }

    private var onError: ((Throwable) -> Unit)? = null
    private var onResponse: ((T) -> Unit)? = null

    /**
     * These contexts are read only when executeAfter runs, so the setters must be called before
     * it.
     */
    private var taskContext: CoroutineContext = backgroundContext
    private var errorContext: CoroutineContext = uiContext
    private var responseContext: CoroutineContext = uiContext

    constructor(mHeavyFunction: ((CoroutineScope) -> T)) {
        this.heavyFunction = mHeavyFunction
    }

    /**
     * 以 [contextType] 作为Task上下文, 默认为 [backgroundContext]
     */
    fun setTaskContext(contextType: CoroutineContext): TaskBuilder<T> {
        taskContext = contextType; return this
    }

    /**
     * 以 [onError] 响应错误. 执行在 [errorContext] 上下文中, 默认为 [uiContext]
     */
    fun onError(onError: (Throwable) -> Unit): TaskBuilder<T> {
        this.onError = onError; return this
    }

    /**
     * 以 [onResponse] 响应结果. 执行在 [responseContext] 上下文中, 默认为 [uiContext]
     */
    fun onResponse(onResponse: (T) -> Unit): TaskBuilder<T> {
        this.onResponse = onResponse; return this
    }

    /**
     * 立即执行Task, 返回 [TaskHandle].
     * 默认在 [backgroundContext] 中执行.
     */
    fun execute(): TaskHandle? = executeAfter(0)

    /**
     * 在 [time] 毫秒后执行Task, 返回 [TaskHandle]
     * 默认在 [backgroundContext] 中执行.
     */
    fun executeAfter(time: Long): TaskHandle? {
        var job: Job? = null
        try {
            job = GlobalScope.launch(taskContext) {
                if (isActive) {
                    // Suspends for time milliseconds; zero continues at once, and cancelling the
                    // job during the wait ends it before heavyFunction runs.
                    delay(time)
                    try {
                        val result = heavyFunction(this)
                        // The result is dropped when no onResponse is set; exceptions thrown by
                        // the callback are not caught below, since it runs in its own child
                        // coroutine.
                        onResponse?.also { onResponse ->
                            launch(responseContext) {
                                onResponse(result)
                            }
                        }
                    } catch (e: Exception) {
                        val onError = onError
                        // Only Exception subclasses reach here; without onError the exception is
                        // rethrown from a coroutine on uiContext.
                        if (onError == null || launch(errorContext) { onError(e) } == null)
                            launch(uiContext) { throw e }
                    }
                }
            }
        } catch (e: Exception) {
            val onError = onError
            // Reached only if launching the task fails, in which case job stays null in the
            // returned handle.
            if (onError == null || GlobalScope.launch(errorContext) { onError(e) } == null)
                GlobalScope.launch(uiContext) { throw e }
        }
        return TaskHandle(job)
    }
}
