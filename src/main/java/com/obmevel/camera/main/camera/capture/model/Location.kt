/*
 * Holds city, country and region names as plain, unparsed strings.
 */
package com.obmevel.camera.main.camera.capture.model

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class Location(
        val city: String,
        val country: String,
        val region: String
)
