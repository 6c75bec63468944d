/*
 * Bundles one photo's id with its location, weather and EXIF records, none of which may be null.
 */
package com.yy.flutter.plugins

import com.google.gson.annotations.SerializedName
import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class PhotoData(
    @SerializedName(value = "albumId")
    val id: Long,
    val location: Location,
    val weather: Weather,
    val exif: EXIF
)
