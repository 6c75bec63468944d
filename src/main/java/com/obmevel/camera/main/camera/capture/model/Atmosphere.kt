/*
 * Holds atmosphere readings as strings; Channel.getPressureInPa parses pressure and scales it by
 * the units.
 */
package com.obmevel.camera.main.camera.capture.model

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class Atmosphere(
        val humidity: String,
        val pressure: String,
        val rising: String,
        val visibility: String
)
