/*
 * Empty class with no members; unlike its siblings it can be subclassed.
 */
package com.obmevel.camera.content.marker;

public class EmptyHolder {
}
