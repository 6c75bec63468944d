/*
 * Marker annotation for action state values, kept only in source.
 */
package com.obmevel.camera.login.viewmodel

@Retention(AnnotationRetention.SOURCE)
annotation class ActionState
