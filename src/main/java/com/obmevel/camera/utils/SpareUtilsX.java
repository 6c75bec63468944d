/*
 * Empty public class with no fields or methods.
 */
package com.obmevel.camera.utils;

public class SpareUtilsX {
}
