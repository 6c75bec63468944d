/*
 * Groups one parsed weather feed and converts some of its string readings into numbers. Each
 * helper parses a nested value and scales it by the matching unit string in units.
 */
package com.obmevel.camera.main.camera.capture.model

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class Channel(
        val title: String,
        val link: String,
        val description: String,
        val language: String,
        val lastBuildDate: String,
        val units: Units,
        val location: Location,
        val wind: Wind,
        val atmosphere: Atmosphere,
        val astronomy: Astronomy,
        val item: Item
) {


    // 如果是Fahrenheit 转换温度
    fun getTemperatureInCelsius(): Int {
        // toInt throws NumberFormatException on a decimal such as "72.5" or on an empty string.
        var temperature: Int = item.condition.temp.toInt()

        // Conversion
        if ("F" == units.temperature) {
            // Integer math truncates toward zero: 75 F gives 43*5/9 = 23, and 20 F gives -60/9 =
            // -6.
            temperature = (temperature - 32) * 5 / 9
        }

        return temperature
    }

    // 如果是Inches of mercury (inHg)和 millibars (mb) 转到 pascals (Pa)
    fun getPressureInPa(): Double {
        var pressure: Double = atmosphere.pressure.toDouble()

        // Conversion
        if ("in" == units.pressure) {
            // 1 inHg is about 3386.389 Pa, so 30 becomes about 101592.
            pressure *= 3386.389
        } else if ("mb" == units.pressure) {
            // 1 mb is 100 Pa, so 1013.25 becomes 101325.0.
            pressure *= 100
        }

        // Any other unit string returns the parsed number unscaled.
        return pressure
    }

}
