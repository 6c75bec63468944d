/*
 * Empty class with no fields or methods in the shown code.
 */
package com.obmevel.camera.core;

public class VideoTagTypes {
}
