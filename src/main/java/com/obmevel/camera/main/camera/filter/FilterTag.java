/*
 * Empty class with no fields or methods.
 */
package com.obmevel.camera.main.camera.filter;

public class FilterTag {
}
