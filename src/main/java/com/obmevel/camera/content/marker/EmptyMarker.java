/*
 * Final class declaring no fields, methods or constructors; it cannot be extended.
 */
package com.obmevel.camera.content.marker;

public final class EmptyMarker {
}
