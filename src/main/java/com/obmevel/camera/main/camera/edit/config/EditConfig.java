/*
 * Declares an empty configuration class with no fields or methods.
 */
package com.obmevel.camera.main.camera.edit.config;

public class EditConfig {
}
