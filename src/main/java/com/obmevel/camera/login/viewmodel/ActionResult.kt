/*
 * Pairs a numeric state code with a tips value that defaults to 0.
 */
package com.obmevel.camera.login.viewmodel

data class ActionResult(val state: Int, val tips: Int = 0)
