/*
 * Holds one condition reading as strings; Channel parses temp to Int.
 */
package com.obmevel.camera.main.camera.capture.model

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class Condition(
        val code: String,
        val date: String,
        val temp: String,
        val text: String
)
