/*
 * Holds wind chill, direction and speed as strings for a weather Channel.
 */
package com.obmevel.camera.main.camera.capture.model

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class Wind(val chill: String, val direction: String, val speed: String)
