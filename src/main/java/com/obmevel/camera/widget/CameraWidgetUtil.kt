/*
 * Declares an empty class with no members, state or behavior.
 */
package com.obmevel.camera.widget

class CameraWidgetUtil
