/*
 * Empty class with no fields or methods beyond the implicit default constructor.
 */
package com.obmevel.camera.camera;

public class ResourceManager {
}
