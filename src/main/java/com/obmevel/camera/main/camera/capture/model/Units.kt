/*
 * Holds the unit labels for distance, pressure, speed and temperature as strings.
 */
package com.obmevel.camera.main.camera.capture.model

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class Units(val distance: String, val pressure: String, val speed: String, val temperature: String)
