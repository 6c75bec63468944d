/*
 * A function over a coroutine scope that ignores the scope, schedules the refresh alarm first and
 * then registers the interval change listener.
 */
package tv.athena.config.manager.trigger

import kotlinx.coroutines.CoroutineScope

internal class ConfigRefreshAlarmLambda(private val alarm: ConfigRefreshAlarm) : (CoroutineScope) -> Unit {

    override fun invoke(event: CoroutineScope) {
        ConfigRefreshAlarm.scheduleFor(alarm)
        ConfigRefreshAlarm.registerFor(alarm)
    }
}
