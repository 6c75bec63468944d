/*
 * Holds a photo's camera and capture metadata as nullable strings; snake_case names like shot_time
 * become Gson keys as written.
 */
package com.yy.flutter.plugins

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class EXIF(
    val source: String?,
    val model: String?,
    val version: String?,
    val sensitivity: String?,
    val exposure: String?,
    val focus: String?,
    val width: String?,
    val height: String?,
    val shot_time: String?,
    val update_time: String?
)
