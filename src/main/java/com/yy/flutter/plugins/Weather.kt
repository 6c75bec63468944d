/*
 * Holds weather readings for a photo, including wind and a weather code, as nullable strings.
 */
package com.yy.flutter.plugins

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class Weather(
    val temperature: String?,
    val pressure: String?,
    val humidity: String?,
    val wind_direction: String?,
    val wind_speed: String?,
    val weather_code: String?
)
