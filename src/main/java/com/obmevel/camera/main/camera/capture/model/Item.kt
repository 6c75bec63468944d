/*
 * Holds one feed entry, with position as lat and long strings and its Condition nested.
 */
package com.obmevel.camera.main.camera.capture.model

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class Item(
        val title: String,
        val lat: String,
        val long: String,
        val link: String,
        val pubDate: String,
        val condition: Condition
)
