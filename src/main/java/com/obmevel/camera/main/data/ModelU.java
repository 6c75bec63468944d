/*
 * Declares an empty final class with no fields or methods.
 */
package com.obmevel.camera.main.data;

public final class ModelU {
}
