package tv.athena.util.taskexecutor

import kotlinx.coroutines.CoroutineScope

/**
 * 创建一个Task [TaskBuilder]
 */
fun <T> createTask(heavyFunction: (CoroutineScope) -> T) = TaskBuilder(heavyFunction)
