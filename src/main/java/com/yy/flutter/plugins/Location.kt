/*
 * Holds where a photo was taken: address parts plus coordinates and altitude, all as nullable
 * strings.
 */
package com.yy.flutter.plugins

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class Location(
    val country: String?,
    val province: String?,
    val city: String?,
    val district: String?,
    val street: String?,
    val longitude: String?,
    val latitude: String?,
    val altitude: String?
)
