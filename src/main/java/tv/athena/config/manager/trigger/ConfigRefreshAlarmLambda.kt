package tv.athena.config.manager.trigger

import kotlinx.coroutines.experimental.ab

internal class ConfigRefreshAlarmLambda(private val alarm: ConfigRefreshAlarm) : (ab) -> Unit {

    /**
     * Schedules once now, then reschedules whenever the interval key changes.
     */
    override fun invoke(event: ab) {
        ConfigRefreshAlarm.scheduleFor(alarm)
        ConfigRefreshAlarm.registerFor(alarm)
    }
}
