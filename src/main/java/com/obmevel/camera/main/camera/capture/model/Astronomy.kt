/*
 * Carries sunrise and sunset times as plain strings, with no parsing.
 */
package com.obmevel.camera.main.camera.capture.model

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class Astronomy(
        val sunrise: String,
        val sunset: String
)
