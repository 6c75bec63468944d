/*
 * Declares an empty class that holds no state and defines no behavior.
 */
package com.obmevel.camera.main.camera.capture.config;

public class CaptureFlags {
}
