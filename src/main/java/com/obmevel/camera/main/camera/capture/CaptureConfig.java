/*
 * Declares a class with no fields or methods, so it carries no settings.
 */
package com.obmevel.camera.main.camera.capture;

public class CaptureConfig {
}
